/*
 * Exercises FolioActivity on folios written to a temporary folder. folioDir writes a Folio.xml
 * with three articles plus their content files, and each test opens the activity either by folder
 * path or by a folio id from the library model. Background work is waited for with sleeps and
 * main-looper runs (settle, finishes), and the drawer's slide is stepped by hand. The tests cover
 * which article opens first, the table of contents, Back, HUD timing and the saved scroll
 * position. They also cover finishing when the folio can't be read, when its page size fits no
 * orientation, or when its storage becomes unwritable.
 */
package com.calviza.altyazi.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calviza.altyazi.AppTestRule;
import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.foliomodel.parser.FolioXmlReader;
import com.calviza.altyazi.folioview.view.FolioDrawerLayout;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.utils.ModificationKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FolioViewerTest {
    @Rule public AppTestRule app = new AppTestRule();
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Base64 text that folioDir decodes into the bytes of photo.png, the middle article.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /** A folio folder with three articles: two HTML pages and an image between them. */
    private File folioDir(String folioAttributes) throws IOException {
        File dir = temp.newFolder();
        // The given attributes are spliced into the folio element, so each test chooses its own
        // width, height and binding.
        write(new File(dir, "Folio.xml"), ("<folio id=\"spring\" title=\"Spring\" " + folioAttributes + ">"
                + "<article id=\"cover\" title=\"Cover\" content=\"cover/index.html\"/>"
                + "<article id=\"photo\" title=\"Photo\" content=\"photo.png\"/>"
                + "<article id=\"end\" title=\"Last words\" content=\"end.html\"/></folio>").getBytes("UTF-8"));
        write(new File(dir, "cover/index.html"), "<p>Cover</p>".getBytes("UTF-8"));
        write(new File(dir, "photo.png"), Base64.getDecoder().decode(PNG));
        write(new File(dir, "end.html"), "<p>The end</p>".getBytes("UTF-8"));
        return dir;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // Creates parent folders first, so nested paths such as cover/index.html can be written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }

    private static Intent open(String key, String value) {
        // The extra key picks how the activity finds its folio: folio_dir carries a folder path,
        // and folioId carries an id from the library.
        return new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra(key, value);
    }

    /** Gives the folio parse on the background executor a moment and runs what it posted. */
    private static void settle() throws InterruptedException {
        // Sleeps first so the parse can finish and post its result, then runs 100 ms of
        // main-looper time.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Waits up to 5 s for the activity to finish (a failed parse finishes it from the background). */
    private static boolean finishes(FolioActivity activity) throws InterruptedException {
        // Up to 50 tries, 100 ms apart, for 5 s in all.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity.isFinishing();
    }

    private static FolioDrawerLayout drawer(FolioActivity activity) {
        // The drawer is the first child of the activity's content frame.
        return (FolioDrawerLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Robolectric draws no frames: runs the drawer's slide, as frames would. */
    private static void slide(FolioDrawerLayout drawer) {
        // 20 steps of 50 ms move the looper clock one second in all, with computeScroll called
        // after each step.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /** The URL of the article's web view, or the class of its view. */
    private static String shownContent(FolioActivity activity) {
        // The drawer's first child is the article frame. Its first child is a WebView for HTML
        // articles; for any other article the name of the view's class is returned.
        FrameLayout frame = (FrameLayout) drawer(activity).getChildAt(0);
        return frame.getChildAt(0) instanceof WebView
                ? shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl() : frame.getChildAt(0).getClass().getSimpleName();
    }

    @Test
    public void folioFromItsFolderOpensOnItsFirstArticleAndTheTocMovesAndBackReturns() throws Exception {
        // Width and height are both given, so the folio opens. The page-size test below gives only
        // a width, and that activity finishes instead.
        File dir = folioDir("width=\"768\" height=\"1024\"");
        FolioActivity activity = Robolectric.buildActivity(FolioActivity.class, open("folio_dir", dir.getPath()))
                .setup().get();
        settle();
        assertFalse(activity.isFinishing());
        assertTrue(shownContent(activity).endsWith("cover/index.html"));
        assertEquals("Spring", activity.getActionBar().getTitle());
        assertFalse(activity.getActionBar().isShowing());
        Menu menu = new RoboMenu(activity);
        // The options menu is filled into a RoboMenu so item visibility can be read; Back is
        // hidden while the first article shows.
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menuMain_itemBack).isVisible());

        FolioDrawerLayout drawer = drawer(activity);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuMain_itemToc));
        // The drawer moves only as slide() steps it, so the step runs before the open state is
        // checked.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        ListView toc = (ListView) drawer.getChildAt(1);
        // Position 2 is the third article. Clicking it closes the drawer, shows end.html and makes
        // Back visible.
        assertEquals("Last words", toc.getItemAtPosition(2));
        toc.performItemClick(null, 2, 2);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(shownContent(activity).endsWith("end.html"));
        assertTrue(menu.findItem(R.id.menuMain_itemBack).isVisible());

        // A single tap shows the HUD; Back in it returns, and the HUD hides after a while.
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 20 ms apart, form the single tap. 500 ms of
        // main-looper time then run before the action bar is checked.
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 200, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.getActionBar().isShowing());
        activity.onOptionsItemSelected(menu.findItem(R.id.menuMain_itemBack));
        assertTrue(shownContent(activity).endsWith("cover/index.html"));
        assertFalse(menu.findItem(R.id.menuMain_itemBack).isVisible());
        // Back returns to the first article, focus index 0, while the action bar is still showing.
        assertEquals(0, activity._viewModel.getCurrentFolio().getScrollPosition().getFocusIndex());
        assertTrue(activity.getActionBar().isShowing());
        // Five seconds of looper time later, the action bar has hidden again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(activity.getActionBar().isShowing());
    }

    @Test
    public void rightBoundFolioOfTheLibraryNeverReadOpensOnItsLastArticleAndKeepsThatPosition() throws Exception {
        // With binding="right", the folio opens on its last article, end.html, rather than the
        // first.
        File dir = folioDir("width=\"768\" height=\"1024\" binding=\"right\"");
        // The folio is read straight from the written Folio.xml, with the folder as its base URI.
        // It is then added to the library as viewable on the internal volume, so it can be opened
        // by id.
        Folio folio = new FolioXmlReader().readTopLevelFolioXml(new FileInputStream(new File(dir, "Folio.xml")),
                Uri.fromFile(dir));
        ModificationKey key = new ModificationKey();
        folio.setViewable(key, true);
        folio.setVolumeId(key, "internal");
        MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class)
                .addFolios(key, Collections.singletonList(folio));

        ActivityController<FolioActivity> controller =
                Robolectric.buildActivity(FolioActivity.class, open("folioId", "spring")).setup();
        settle();
        assertTrue(shownContent(controller.get()).endsWith("end.html"));
        // Pausing stores the position. The loop polls the database up to 50 times, 100 ms apart,
        // until focus index 2, the last article, is stored.
        controller.pause();
        int stored = -1;
        for (int i = 0; i < 50 && stored != 2; i++) {
            Thread.sleep(100);
            Folio persisted = Folio.getDao().queryForId("spring");
            stored = persisted != null ? persisted.getScrollPosition().getFocusIndex() : -1;
        }
        assertEquals(2, stored);
    }

    @Test
    public void folioWhosePageSizeFitsNoOrientationFinishesWithTheMessage() throws Exception {
        // Only a width is given, and the activity finishes with the invalid-page-size toast.
        File dir = folioDir("width=\"768\"");
        // Only create() is run; the finish is checked after one main-looper run.
        FolioActivity activity = Robolectric.buildActivity(FolioActivity.class, open("folio_dir", dir.getPath()))
                .create().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.folio_view_msgPageSizeInvalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folioThatCannotBeReadFinishes() throws Exception {
        // No Folio.xml; an article without its content path; an article whose content is missing.
        File noXml = folioDir("width=\"768\" height=\"1024\"");
        // Three broken folders are built: one without Folio.xml, one whose only article has no
        // content attribute, and one whose Folio.xml lists photo.png after that file was deleted.
        new File(noXml, "Folio.xml").delete();
        File noPath = folioDir("width=\"768\" height=\"1024\"");
        write(new File(noPath, "Folio.xml"), "<folio id=\"f\" width=\"1\" height=\"2\"><article id=\"a\"/></folio>"
                .getBytes("UTF-8"));
        File noContent = folioDir("width=\"768\" height=\"1024\"");
        new File(noContent, "photo.png").delete();
        for (File dir : new File[] {noXml, noPath, noContent}) {
            FolioActivity activity = Robolectric.buildActivity(FolioActivity.class, open("folio_dir", dir.getPath()))
                    .create().get();
            // The folder name is the failure message, so a failure shows which case did not
            // finish.
            assertTrue(dir.getName(), finishes(activity));
        }
    }

    @Test
    public void storageChangeThatLeavesTheFolioVolumeUnwritableFinishes() throws Exception {
        File dir = folioDir("width=\"768\" height=\"1024\"");
        FolioActivity activity = Robolectric.buildActivity(FolioActivity.class, open("folio_dir", dir.getPath()))
                .setup().get();
        settle();
        Intent unmounted = new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard"));
        // The first unmount broadcast leaves the activity open. After getFilesDir().delete(), the
        // same broadcast finishes it.
        activity.sendBroadcast(unmounted);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.getFilesDir().delete();
        activity.sendBroadcast(unmounted);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
