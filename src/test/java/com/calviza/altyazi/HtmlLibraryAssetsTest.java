/*
 * Starts the library activity and checks the HTML library and the tracking opt-in prompt. The
 * first test expects the bundled library page with JavaScript on. It then feeds the page's two
 * start-up events to the view's JavaScript interface and expects an initialize call back into the
 * page. After the prompt is accepted, tracking must be on with a single dispatch of true, and a
 * pause and resume must not show a second prompt. The second test declines the prompt and checks
 * that both the stored preference and the tracker are off.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;

import com.calviza.altyazi.analytics.TrackerService;
import com.calviza.altyazi.jsapi.LibraryApiMediator;
import com.calviza.altyazi.library.HtmlLibraryView;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.PreferencesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Runs with the publisher's HTML library among the assets; settings ask for the opt-in prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlLibraryAssetsTest {
    @Rule public AppTestRule app = new AppTestRule();

    /**
     * Idling after setup runs whatever setup posted to the main thread before a test inspects the
     * screen.
     */
    private static ActivityController<LibraryActivity> start() {
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void startShowsTheHtmlLibraryAndAsksForTrackingOnce() {
        TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
        // Collects every value the tracker-enabled signal dispatches, so the test can prove that
        // exactly one true follows the answer.
        final List<Boolean> dispatched = new ArrayList<Boolean>();
        tracker.getTrackerEnabledSignal().add(new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean enabled) {
                dispatched.add(enabled);
            }
        });
        ActivityController<LibraryActivity> controller = start();

        Fragment library = controller.get().getFragmentManager().findFragmentById(R.id.libraryFragmentContainer);
        assertTrue(library instanceof HtmlLibraryFragment);
        HtmlLibraryView view = (HtmlLibraryView) library.getView();
        ShadowWebView web = Shadows.shadowOf(view);
        assertEquals("file:///android_asset/HTMLResources/Library/index.html", web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The page's messages reach the view's own mediator, which answers into this view
        ((LibraryApiMediator) web.getJavascriptInterface(HtmlLibraryView.JS_INTERFACE_NAME)).out(
                "[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
                + "{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.0\",\"id\":\"library\"}}]");
        // The reply arrives as a javascript: URL that calls input on the bridge named in
        // BridgeInitialized, tagged _initialize.
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:bridge.input([{"));
        assertTrue(web.getLastLoadedUrl().endsWith("],'_initialize')"));

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Clicking runs the positive button's handler, and idling then delivers the work it posts
        // to the main thread.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tracker.getTrackerEnabled());
        assertEquals(Collections.singletonList(true), dispatched);

        // After pause and resume, the count of shown dialogs stays at the single prompt.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void answeringNoTurnsTrackingOff() {
        TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
        start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // getBoolean gives null only when nothing was stored, so Boolean.FALSE proves that the
        // refusal was saved.
        assertEquals(Boolean.FALSE, MainApplication.getApplication().getApplicationGraph()
                .get(PreferencesService.class).getBoolean(R.string.pref_usage_tracking_enabled));
        assertFalse(tracker.getTrackerEnabled());
    }
}
