/*
 * Checks that the native library's entitlement banner shows the bundled banner page while signed
 * out and hides after signing in. The fragment is added to a plain activity and committed at once,
 * so its views can be looked up right away. Sign-in goes through the library model taken from the
 * app's graph.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.utils.AssetUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAssetsTest {
    @Rule public AppTestRule app = new AppTestRule();
    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void theBannerShowsWhileSignedOutAndHidesOnSignIn() throws Exception {
        // The native library is hosted alone, since the publisher's HTML library would take its place.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new NativeLibraryFragment()).commitNow();

        View banner = activity.findViewById(R.id.vEntitlementBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is a container whose first child is the web view that loads the banner asset.
        WebView page = (WebView) ((ViewGroup) banner).getChildAt(0);
        assertEquals(AssetUtils.getAssetUrl(AssetUtils.BANNER_PATH), shadowOf(page).getLastLoadedUrl());

        // AutoHideEntitlementBanner is true in the app's settings.
        MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).signIn("ann", "secret");
        // The banner hides only once sign-in completes, so the test polls for the change instead
        // of asserting at once.
        StandInRule.await(() -> banner.getVisibility() == View.GONE);
    }
}
