/*
 * Checks the library screen against the library model through Robolectric. Before each test a
 * LibraryActivity is set up, three titled folios are added to the model taken from the application
 * graph, and the main looper is run so the grid has caught up. The helpers rows() and cover() read
 * the grid's CoverGroup children back, either as titles per row or as one flat list of covers, so
 * a test can compare what the screen shows with what the model holds. One test dispatches a change
 * on the model's signal to count whether the activity still listens after it is destroyed.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calviza.altyazi.folioview.FolioActivity;
import com.calviza.altyazi.library.CoverGroup;
import com.calviza.altyazi.library.CoverView;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.PropertyChange;
import com.calviza.altyazi.utils.ModificationKey;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest {
    @Rule public AppTestRule app = new AppTestRule();

    /**
     * One key is used for every change the tests make to the model and to folios; folio() sets
     * each title with a fresh key of its own.
     */
    private final ModificationKey _key = new ModificationKey();
    private ActivityController<LibraryActivity> _controller;
    private LibraryActivity _activity;
    private LibraryModel _libraryModel;
    private Folio _a, _b, _c;

    @Before
    public void startWithThreeFolios() {
        // setup() takes the activity through create, start and resume, so its grid exists before
        // any folio is added. The controller is kept so one test can destroy the activity later.
        _controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        _activity = _controller.get();
        // The tests change this model and expect the grid to follow it.
        _libraryModel = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
        _a = folio("a", "Spring");
        _b = folio("b", "Summer");
        _c = folio("c", "Autumn");
        _libraryModel.addFolios(_key, Arrays.asList(_a, _b, _c));
        // Runs pending main-looper work so that the grid shows all three added folios before any
        // test reads it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * In the expected rows, the empty string is the title of the unused fourth cell: three folios
     * in two columns leave one cell empty.
     */
    @Test
    public void libraryFoliosShowAsCoversInRowsAndFollowTheLibrary() {
        // The default screen is 320dp wide in portrait: two columns.
        assertEquals(Arrays.asList(Arrays.asList("Spring", "Summer"), Arrays.asList("Autumn", "")), rows());
        // A folio without a preview image shows the placeholder.
        assertNotNull(((ImageView) cover(0).findViewById(R.id.coverImage)).getDrawable());

        // With Summer removed, the two folios left fill a single row of two.
        _libraryModel.removeFolios(_key, Arrays.asList(_b));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Arrays.asList("Spring", "Autumn")), rows());
    }

    @Test
    public void tapOnViewableCoverOpensTheFolio() {
        // Index 1 is Summer, which was never made viewable, so tapping it starts nothing.
        cover(1).performClick();
        assertNull(shadowOf(_activity).getNextStartedActivity());

        // Once folio a is viewable, tapping its cover starts FolioActivity with the folio's id in
        // the folioId extra.
        _a.setViewable(_key, true);
        cover(0).performClick();
        Intent started = shadowOf(_activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a", started.getStringExtra("folioId"));
    }

    @Test
    public void aDestroyedLibraryLetsGoOfTheModel() {
        // While the activity is alive, exactly one handler on the model's signal reads a change.
        assertEquals(1, readersOfAChange());
        ListAdapter covers = grid().getAdapter();
        int rows = covers.getCount();
        // After destroy, no handler reads a change, and an adapter kept from before keeps its old
        // count even after the model loses a folio.
        _controller.pause().stop().destroy();
        assertEquals(0, readersOfAChange());
        _libraryModel.removeFolios(_key, Arrays.asList(_b));
        ShadowLooper.idleMainLooper();
        assertEquals(rows, covers.getCount());
    }

    /** How many handlers of the library model's change signal read a change that it sends. */
    private int readersOfAChange() {
        // A one-element array lets the anonymous list's method increment the count.
        final int[] reads = {0};
        // The dispatched list is empty and counts its calls to iterator(). A handler that never
        // iterates the change is therefore not counted.
        _libraryModel.getChangedSignal().dispatch(new ArrayList<PropertyChange<LibraryModel>>() {
            @Override
            public Iterator<PropertyChange<LibraryModel>> iterator() {
                reads[0]++;
                return super.iterator();
            }
        });
        return reads[0];
    }

    private static Folio folio(String id, String title) {
        Folio folio = new Folio(id);
        folio.setTitle(new ModificationKey(), title);
        return folio;
    }

    private ListView grid() {
        return (ListView) _activity.findViewById(R.id.coverGrid);
    }

    /** The titles that the grid's rows show, row by row. */
    private List<List<String>> rows() {
        List<List<String>> rows = new ArrayList<List<String>>();
        // Only CoverGroup children count as rows; any other child of the list is skipped.
        for (int i = 0; i < grid().getChildCount(); i++) {
            View child = grid().getChildAt(i);
            if (child instanceof CoverGroup) {
                List<String> titles = new ArrayList<String>();
                for (int col = 0; col < ((CoverGroup) child).getNumColumns(); col++) {
                    titles.add(((TextView) ((CoverGroup) child).getCoverView(col).findViewById(R.id.coverTitle)).getText().toString());
                }
                rows.add(titles);
            }
        }
        return rows;
    }

    /** The cover at the index, counting across the rows. */
    private CoverView cover(int index) {
        // Covers are collected row by row, left to right, so with two columns index 2 is the first
        // cover of the second row.
        List<CoverView> covers = new ArrayList<CoverView>();
        for (int i = 0; i < grid().getChildCount(); i++) {
            View child = grid().getChildAt(i);
            if (child instanceof CoverGroup) {
                for (int col = 0; col < ((CoverGroup) child).getNumColumns(); col++) {
                    covers.add(((CoverGroup) child).getCoverView(col));
                }
            }
        }
        // An index past the visible covers makes the list throw IndexOutOfBoundsException.
        return covers.get(index);
    }
}
