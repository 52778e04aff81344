package com.calviza.altyazi.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.utils.Version;
import com.calviza.altyazi.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Used to instantiate various JavaScript API Services and send/recieve JavaScript Bridge messages
 */
public class JsApiMediator {
  // Maximum number of characters to send in a single message to the JavaScript Bridge
  static public int MESSAGE_CHUNK_SIZE = 1 * 1024 * 1024;

  /**
   * Package-private so the generated adapter can assign it. It is filled by the inject call in the
   * constructor.
   */
  @Inject
  ThreadUtils _threadUtils;

  // Map of JavaScript API service name to instance
  protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

  private String _bridgeLocation = null;
  private Version _apiVersion = null;
  private String _apiId = null;
  private Boolean _canSendPartialInput = null;
  private WebView _webView = null;

  public JsApiMediator(WebView webView) {
    _webView = webView;

    // Perform dependency injection
    MainApplication.getApplication().getApplicationGraph().inject(this);
  }

  /**
   * Method invoked from the JavaScript Bridge. Used to send information from JavaScript to Java.
   * This method is public as this class is exposed to the JavaScript Bridge.
   * @param jsonRaw JSON Array of all actions destined for the relevant JavaScript service
   */
  @JavascriptInterface
  public void out(String jsonRaw) {
    // Runs on the WebView's JavaScript bridge thread, not the UI thread. Accepts either an array
    // of objects or a single object. Any other top-level value is silently ignored.
    try {
      Object json = new JSONTokener(jsonRaw).nextValue();
      if (json instanceof JSONArray) {
        JSONArray jsonUpdates = (JSONArray)json;
        int length = jsonUpdates.length();
        // A non-object element throws, which stops processing of the rest of the array. The whole
        // raw input is then logged.
        for (int i = 0; i < length; ++i) {
          processJson(jsonUpdates.getJSONObject(i));
        }
      } else if (json instanceof JSONObject) {
        processJson((JSONObject)json);
      }
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", jsonRaw);
    }
  }

  /**
   * Sends JSON update of property not exposed as Signal to Java <code>property</code> pointed to
   * by <code>propertyPath</code>. This is called directly from JsApi services.
   * @param json Serialized JSON delta/remove messages of the associated property or object
   * @param propertyPath Dot-separated path to the property withint the JavaScript API
   */
  public void sendJsonUpdate(JSONObject json, String propertyPath) {
    try {
      // Modifies the caller's object in place. JsApiService passes the same object to every
      // mediator, and each one writes the same path.
      json.put("path", propertyPath);

      JSONArray jsonUpdate = new JSONArray();
      jsonUpdate.put(json);
      sendToBridge(jsonUpdate, "_update");
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }
  }

  /**
   * Event type which the JavaScript API is activated
   * @return JSON API type
   */
  protected String getJsApiReadyEventType() {return "";}

  /**
   * Event type used when JavaScript API is ready to send actions back to Java
   * @return JSON API type
   */
  protected String getJsApiActionsEventType() {return "";}

  /**
   * Send initial information from each service to JavaScript
   */
  private void initializeServices() {
    // Collects every service's activation data in _services insertion order. Services returning
    // null are skipped, and an empty array is still sent.
    JSONArray jsonUpdates = new JSONArray();
    for (JsApiService service : _services.values()) {
      // This registers this mediator with the service. Only the first mediator to activate a
      // service triggers its onActivate.
      JSONObject updateJson = service.activate(this);
      if (updateJson != null) {
        jsonUpdates.put(updateJson);
      }
    }
    sendToBridge(jsonUpdates, "_initialize");
  }

  /**
   * Process a single JSON object (generally corresponding to a JavaScript service)
   * @param json JSON object which contains actions belonging to a single JavaScript service
   * @throws JSONException Thrown when <code>json</code> can't be parsed
   */
  private void processJson(JSONObject json) throws JSONException {
    // A missing "event" or "type" throws, and out() logs it.
    JSONObject jsonEvent = json.getJSONObject("event");
    String type = jsonEvent.getString("type");

    // BridgeInitialized must arrive before anything is sent, because _bridgeLocation names the
    // JavaScript object that loadUrl calls into. Only a dotted JavaScript name is taken, since it is
    // written into that script as code.
    if (type.equals("BridgeInitialized")) {
      String bridgeLocation = jsonEvent.getString("bridgeLocation");
      if (bridgeLocation.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
        _bridgeLocation = bridgeLocation;
      }
    } else if (type.equals(getJsApiReadyEventType())) {
      // Sets _apiVersion, which canSendPartialInput reads. Sends before this event have no version
      // to compare.
      _apiVersion = Version.fromString(jsonEvent.getString("version"));
      _apiId = jsonEvent.getString("id");
      DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);

      // Once the JavaScript API is ready for messages sent from native code, send initial service data
      initializeServices();
    } else if (type.equals(getJsApiActionsEventType())) {
      JSONArray jsonActions = jsonEvent.getJSONArray("actions");
      int length = jsonActions.length();
      for (int i = 0; i < length; ++i) {
        JsApiAction action = new JsApiAction(jsonActions.getJSONObject(i));
        // Actions whose destination has no registered service are dropped without logging.
        if (_services.containsKey(action.getDestination())) {
          _services.get(action.getDestination()).processAction(action);
        }
      }
    }
  }

  /**
   * Detemine if we should send input to the JavaScript Bridge in multiple parts. This also
   * caches the result.
   * @return True if multi-part input should be used
   */
  private boolean canSendPartialInput() {
    // Computed once from the first known API version and never recomputed. For example, version
    // 1.0 gives false; only versions above 1.0 give true.
    if (_canSendPartialInput == null) {
      _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
    }
    return _canSendPartialInput;
  }

  /**
   * Send messages to JavaScript Bridge
   * @param updates JSON array of actions
   * @param method Method to call on the JavaScript Bridge
   */
  private void sendToBridge(JSONArray updates, final String method) {
    final String messageString = updates.toString();

    if (canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE) {
      // Multi-part input is not used; the whole message is always sent inline
    }

    // WebView calls must happen on the UI thread, and this method is reached from the bridge
    // thread. _bridgeLocation is read when the runnable runs, not when the message is queued.
    _threadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The JSON text is inserted as a JavaScript literal, and method is passed as a
        // single-quoted string.
        _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')",
            _bridgeLocation, messageString, method));
      }
    });
  }

  /**
   * Null until the API ready event has been received.
   */
  public String getId() {
    return _apiId;
  }
}
