/*
 * Checks that the in-app browser activity loads the URL from its intent's data. It also checks
 * that recreating the activity leaves exactly one browser fragment, which still shows that URL.
 * The fragment is found by its tag before recreation and by its container afterwards.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void loadsTheUrlAndKeepsOneFragmentAcrossRecreation() {
        String url = "http://localhost:8080/page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class).setData(Uri.parse(url));
        ActivityController<InAppBrowserActivity> controller = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup();

        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag("browser_fragment");
        assertEquals(url, shadowOf(webViewOf(fragment)).getLastLoadedUrl());

        controller.recreate();
        InAppBrowserActivity recreated = controller.get();
        // Exactly one fragment means recreation reused the restored fragment and did not add a
        // second one.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        Fragment kept = recreated.getSupportFragmentManager().findFragmentById(R.id.browserFragmentContainer);
        assertEquals(url, shadowOf(webViewOf(kept)).getLastLoadedUrl());
    }

    // The support library wraps a fragment's view in a frame of its own.
    private static WebView webViewOf(Fragment fragment) {
        // The first child is the WebView that InAppBrowserFragment's onCreateView returns.
        return (WebView) ((ViewGroup) fragment.getView()).getChildAt(0);
    }
}
