/*
 * Plays the page's side of the bridge. JSON messages written with single quotes go into a mediator
 * through out(), and PageView records each javascript: URL the mediator loads, so last() can check
 * the method called and parse its updates. The tests check the service order each mediator
 * announces in _initialize, that actions reach their services and are answered with updates, and
 * that analytics reach a local server only while tracking is on. They also check that library and
 * current-folio changes reach the page and that unusable actions are dropped.
 */
package com.calviza.altyazi.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;

import com.calviza.altyazi.AppTestRule;
import com.calviza.altyazi.LibraryActivity;
import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.analytics.TrackerService;
import com.calviza.altyazi.folioview.model.FolioViewModel;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.settings.SettingsActivity;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.stubs.AnalyticsServer;
import com.calviza.altyazi.utils.ModificationKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Talks to the mediators as a page does: out() with the page's messages, and reads what reaches
 * loadUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Rule public AppTestRule app = new AppTestRule();

    /** Keeps every URL that the mediator loads. */
    static class PageView extends WebView {
        /**
         * Filled in loading order; last() reads only the final entry.
         */
        final List<String> urls = new ArrayList<String>();

        PageView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            // Records the URL without calling super, so nothing is actually loaded.
            urls.add(url);
        }

        /** The updates of the last call, which must be to the given method. */
        JSONArray last(String method) throws Exception {
            // Expects the form javascript:bridge.input(<updates>,'<method>') and fails with the
            // URL as its message otherwise.
            String url = urls.get(urls.size() - 1);
            String prefix = "javascript:bridge.input(";
            assertTrue(url, url.startsWith(prefix) && url.endsWith(",'" + method + "')"));
            // Removes the prefix and the tail ,'method'), which is the method's length plus 4,
            // leaving the JSON array. For _update the tail is 11 characters long.
            return new JSONArray(url.substring(prefix.length(), url.length() - method.length() - 4));
        }
    }

    private static String json(String singleQuoted) {
        // Turns every single quote into a double quote, so a value inside a message must not
        // contain an apostrophe.
        return singleQuoted.replace('\'', '"');
    }

    private static void ready(JsApiMediator mediator, String readyType) {
        // Sends two events in one array, first the bridge location and then the ready event, and
        // the mediator answers with _initialize.
        mediator.out(json("[{'event':{'type':'BridgeInitialized','bridgeLocation':'bridge'}},"
                + "{'event':{'type':'" + readyType + "','version':'1.0','id':'page'}}]"));
    }

    private static void act(JsApiMediator mediator, String actionsType, String destination, String action, String data) {
        // Builds one event holding a single action for the named destination. The data is spliced
        // in raw, so it must be valid JSON.
        mediator.out(json("{'event':{'type':'" + actionsType + "','actions':[{'destination':'" + destination
                + "','action':'" + action + "','data':" + data + "}]}}"));
    }

    private static <T> T get(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    private static List<String> paths(JSONArray updates) throws Exception {
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < updates.length(); i++) {
            paths.add(updates.getJSONObject(i).optString("path"));
        }
        return paths;
    }

    @Test
    public void initializeHoldsEveryServiceInTheMediatorsOrder() throws Exception {
        PageView library = new PageView(MainApplication.getAppContext());
        ready(new LibraryApiMediator(library), "LibraryAPIReady");
        // Readiness produces exactly one URL, the _initialize call.
        assertEquals(1, library.urls.size());
        assertEquals(Arrays.asList("authenticationService", "libraryService", "transactionService", "dialogService",
                "deviceService", "configurationService", "analyticsService", "settingsService"),
                paths(library.last("_initialize")));

        PageView reading = new PageView(MainApplication.getAppContext());
        ready(new ReadingApiMediator(reading), "ReadingAPIReady");
        assertEquals(Arrays.asList("readingService", "transactionService", "dialogService", "deviceService",
                "configurationService", "analyticsService", "folioDataService"), paths(reading.last("_initialize")));
    }

    @Test
    public void actionsReachTheirServices() throws Exception {
        // The page is built on a set-up LibraryActivity, whose fragment manager and started
        // intents the test then reads.
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        PageView page = new PageView(activity);
        LibraryApiMediator mediator = new LibraryApiMediator(page);
        ready(mediator, "LibraryAPIReady");

        act(mediator, "LibraryAPIActions", "authenticationService", "call", "{'method':'displaySignIn'}");
        assertNotNull(activity.getFragmentManager().findFragmentByTag("authDialog"));

        act(mediator, "LibraryAPIActions", "configurationService", "call",
                "{'method':'canOpenURL','url':'nowhere://x','callbackId':'c7'}");
        JSONObject answer = page.last("_update").getJSONObject(0);
        assertEquals("configurationService", answer.getString("path"));
        assertEquals("c7", answer.getJSONObject("update").getString("callbackId"));
        assertFalse(answer.getJSONObject("update").getBoolean("urlCanBeOpened"));

        // The settings screen's switch turns tracking on and off, and the page hears of it
        act(mediator, "LibraryAPIActions", "settingsService", "call", "{'method':'displaySettingsDialog'}");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The settings activity is built from the intent it was started with, because Robolectric
        // records started activities without running them.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        Switch usageTracking = (Switch) settings.findViewById(R.id.swUsageTracking);
        TrackerService tracker = get(TrackerService.class);
        // Tracking starts off, and each click flips both the switch and the tracker. The first
        // flip also reaches the page as an update under settingsService.analytics.
        assertFalse(usageTracking.isChecked());
        usageTracking.performClick();
        assertTrue(tracker.getTrackerEnabled());
        JSONObject enabled = page.last("_update").getJSONObject(0);
        assertEquals("settingsService.analytics", enabled.getString("path"));
        assertTrue(enabled.getJSONObject("update").getBoolean("isEnabled"));
        usageTracking.performClick();
        assertFalse(tracker.getTrackerEnabled());
    }

    @Test
    public void analyticsReachTheServerOnlyWhileTrackingIsOn() throws Exception {
        // The server listens on its fixed port and is stopped in finally, even when an assertion
        // fails.
        AnalyticsServer server = new AnalyticsServer(AnalyticsServer.PORT);
        try {
            PageView page = new PageView(MainApplication.getAppContext());
            ReadingApiMediator mediator = new ReadingApiMediator(page);
            ready(mediator, "ReadingAPIReady");
            String start = "{'method':'trackPurchaseStart','event':{'variables':{'productId':'p1'}}}";
            // This purchase start is sent while tracking is still off, so it is expected not to
            // arrive.
            act(mediator, "ReadingAPIActions", "analyticsService", "call", start);
            get(TrackerService.class).setTrackerEnabled(true);
            // With tracking on, both the custom event and the purchase completion are expected at
            // the server.
            act(mediator, "ReadingAPIActions", "analyticsService", "call",
                    "{'method':'trackCustomEvent','event':{'analyticsEvent':'customEvent3','variables':{'customVariable2':'v2'}}}");
            act(mediator, "ReadingAPIActions", "analyticsService", "call", start.replace("Start", "Complete"));

            // Polls up to 100 times, 50 ms apart, for two bodies. The exact count of 2 checked
            // afterwards shows the earlier start event did not arrive.
            for (int i = 0; i < 100 && server.getReceived().size() < 2; i++) {
                Thread.sleep(50);
            }
            HashSet<String> events = new HashSet<String>();
            for (String body : server.getReceived()) {
                JSONObject event = new JSONObject(body);
                // Each body is keyed by its event name plus its productId or customVariable2.
                // optString gives an empty string for an absent key, so one key reads
                // FOLIO_PURCHASE_COMPLETE p1.
                events.add(event.getString("event") + " " + event.optString("productId") + event.optString("customVariable2"));
            }
            assertEquals(new HashSet<String>(Arrays.asList("CUSTOM_EVENT3 v2", "FOLIO_PURCHASE_COMPLETE p1")), events);
            assertEquals(2, server.getReceived().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void libraryAndFolioChangesReachThePage() throws Exception {
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio("f1");
        PageView library = new PageView(MainApplication.getAppContext());
        ready(new LibraryApiMediator(library), "LibraryAPIReady");
        LibraryModel model = get(LibraryModel.class);

        model.addFolios(key, Collections.singletonList(folio));
        // Adding a folio sends one update whose add list holds the folio, found by its id.
        JSONObject added = library.last("_update").getJSONObject(0);
        assertEquals("libraryService.folioMap", added.getString("path"));
        assertEquals("f1", added.getJSONArray("add").getJSONObject(0).getString("id"));

        folio.setTitle(key, "Spring");
        JSONObject changed = library.last("_update").getJSONObject(0);
        assertEquals("libraryService.folioMap['f1']", changed.getString("path"));
        // A title change sends only the changed property, under the folio's own path.
        assertEquals("{\"title\":\"Spring\"}", changed.getJSONObject("update").toString());

        model.removeFolios(key, Collections.singletonList(folio));
        assertEquals("[\"f1\"]", library.last("_update").getJSONObject(0).getJSONArray("remove").toString());
        // Once the folio is removed from the library, its later changes send nothing.
        int sent = library.urls.size();
        folio.setTitle(key, "Summer");
        assertEquals(sent, library.urls.size());

        // The reading service follows the current folio only, and sends each change once even
        // when it is activated again
        PageView reading = new PageView(MainApplication.getAppContext());
        ready(new ReadingApiMediator(reading), "ReadingAPIReady");
        FolioViewModel viewModel = get(FolioViewModel.class);
        // Setting the current folio sends it to the reading page, with the title Summer that it
        // now has.
        viewModel.setCurrentFolio(folio);
        assertEquals("Summer", reading.last("_update").getJSONObject(0)
                .getJSONObject("update").getJSONObject("currentFolio").getString("title"));
        get(ReadingApi.class).onActivate();
        sent = reading.urls.size();
        folio.setViewable(key, true);
        assertEquals(sent + 1, reading.urls.size());
        JSONObject viewable = reading.last("_update").getJSONObject(0);
        assertEquals("readingService.currentFolio", viewable.getString("path"));
        assertTrue(viewable.getJSONObject("update").getBoolean("isViewable"));
        // With no current folio, the folio's changes are not sent; making it current again sends
        // exactly one update.
        viewModel.setCurrentFolio(null);
        sent = reading.urls.size();
        folio.setViewable(key, false);
        assertEquals(sent, reading.urls.size());
        viewModel.setCurrentFolio(folio);
        assertEquals(sent + 1, reading.urls.size());
    }

    @Test
    public void aBridgeLocationThatIsNoNameIsNotTaken() throws Exception {
        PageView page = new PageView(MainApplication.getAppContext());
        LibraryApiMediator mediator = new LibraryApiMediator(page);
        ready(mediator, "LibraryAPIReady");
        // The location with a space is not taken, so the answer still loads through bridge.input,
        // as last() checks.
        mediator.out(json("{'event':{'type':'BridgeInitialized','bridgeLocation':'the bridge'}}"));
        act(mediator, "LibraryAPIActions", "configurationService", "call", "{'method':'canOpenURL','url':'a:b','callbackId':'1'}");
        assertEquals("configurationService", page.last("_update").getJSONObject(0).getString("path"));
    }

    @Test
    public void actionsForUnknownServicesOrMethodsAreDropped() throws Exception {
        PageView page = new PageView(MainApplication.getAppContext());
        LibraryApiMediator mediator = new LibraryApiMediator(page);
        ready(mediator, "LibraryAPIReady");
        // Each of these is dropped: an unknown service, the method openURL, the action remove,
        // show on dialogService, and a call with no method.
        act(mediator, "LibraryAPIActions", "nowhereService", "call", "{'method':'canOpenURL','url':'a:b','callbackId':'1'}");
        act(mediator, "LibraryAPIActions", "configurationService", "call", "{'method':'openURL','url':'a:b','callbackId':'1'}");
        act(mediator, "LibraryAPIActions", "configurationService", "remove", "{'method':'canOpenURL','url':'a:b','callbackId':'1'}");
        act(mediator, "LibraryAPIActions", "dialogService", "call", "{'method':'show'}");
        act(mediator, "LibraryAPIActions", "settingsService", "call", "{}");
        // An action with no destination is not read at all
        mediator.out(json("{'event':{'type':'LibraryAPIActions','actions':[{'action':'call','data':{}}]}}"));
        // Only the _initialize URL was ever loaded, so none of the actions above got an answer.
        assertEquals(1, page.urls.size());
    }
}
