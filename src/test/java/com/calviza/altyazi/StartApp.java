/*
 * Runs the app rather than checking it. When the products system property is set, each product it
 * names is first refreshed by a GetFolioInfo operation, and the test waits for each one to end.
 * The package's launch activity is then built from its launch intent, and its visible view tree is
 * printed. print() walks that tree depth first, indenting two spaces per level and adding each
 * view's id name, its text or its last loaded URL.
 */
package com.calviza.altyazi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.GetFolioInfo;
import com.calviza.altyazi.library.operation.OperationFactory;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;

import dagger.ObjectGraph;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does: MainApplication, then the launcher activity that the manifest
 * names, and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void start() throws Exception {
        // -Dproducts=a,b first refreshes those products from the distribution server, as
        // GetFolioInfo does, so that the library holds them.
        String products = System.getProperty("products");
        if (products != null) {
            ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
            for (String productId : products.split(",")) {
                GetFolioInfo refresh = graph.get(OperationFactory.class).createGetFolioInfo(graph.get(LibraryModel.class), productId);
                final CountDownLatch done = new CountDownLatch(1);
                // The operation's removed signal is taken as its end; the latch lets the test
                // thread wait for it.
                refresh.getRemovedSignal().add(operation -> done.countDown());
                refresh.start(graph.get(BackgroundExecutor.class));
                // Waits at most 20 seconds per product, and the run goes on even if the wait times
                // out. The printed line adds the operation's throwable when it has one, for
                // example "refreshed a: <throwable>".
                done.await(20, TimeUnit.SECONDS);
                System.out.println("refreshed " + productId + (refresh.getThrowable() == null ? "" : ": " + refresh.getThrowable()));
            }
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loads the class named by the launch intent's component; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed along, so the activity receives it as its starting intent.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        String id = "";
        try {
            // An id of zero or less prints nothing. A positive id with no resource entry prints as
            // its bare number.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Resources.NotFoundException e) {
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // For a web view, prints the URL last passed to loadUrl, as recorded by Robolectric's
        // shadow.
        String url = view instanceof WebView ? " url=" + org.robolectric.Shadows.shadowOf((WebView) view).getLastLoadedUrl() : "";
        System.out.println(indent + name + id + text + url);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
