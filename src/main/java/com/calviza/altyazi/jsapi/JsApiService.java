package com.calviza.altyazi.jsapi;

import com.google.common.base.Strings;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Base class for all JavaScript API services. Reduces interactions with the WebView
 * by create a gateway to/from JavaScript.
 */
public abstract class JsApiService {
  // True if the control has been activated by a a message from a mediator
  protected volatile boolean _active = false;

  // Mediators which bind this object to its associated JavaScript service
  protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

  /**
   * Default JSON string that wull be sent to the API when initializing
   * @return JSON object representing the activation message
   */
  public JSONObject onActivate() {
    return getInitJson();
  }

  /**
   * Activates the owning control
   * @param mediator Mediator sending the acvitation data
   * @return JSON object representing the activation message
   */
  public synchronized JSONObject activate(JsApiMediator mediator) {
    // A set, so a mediator activating twice is registered once. The copy-on-write set lets
    // sendUpdate iterate while another thread adds a mediator.
    _mediators.add(mediator);

    // onActivate runs only for the first activating mediator. Later mediators receive just
    // getInitJson.
    if (!_active) {
      _active = true;
      return onActivate();
    }

    return getInitJson();
  }

  /**
   * Handle any action sent from the JavaScript API associated with this control
   * @param action Action message to process
   */
  public void processAction(JsApiAction action) {
    // Any action other than "add" or "call" is logged and ignored.
    if (action.action.equals("add")) {
      add(action);
    } else if (action.action.equals("call")) {
      call(action);
    } else {
      DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
    }
  }

  /**
   * Default method for updating Javascript service property value on the Javascript service
   * @param json JSON representing the new property value
   */
  protected void sendUpdate(JSONObject json) {
    sendUpdate(json, null);
  }

  /**
   * Default method for updating a Javascript service property or sub-object value
   * @param json JSON representing the new property value or sub-object
   * @param jsPropertyPath Path on the Javascript service where the data should be set
   */
  protected void sendUpdate(JSONObject json, String jsPropertyPath) {
    // Updates sent before activation are dropped.
    if (_active) {
      String path = getName();
      if (!Strings.isNullOrEmpty(jsPropertyPath)) {
        // For example, name "libraryService" and sub-path "folioMap" give
        // "libraryService.folioMap".
        path += "." + jsPropertyPath;
      }

      // Send message to bridge of all valid mediators
      for (JsApiMediator mediator : _mediators) {
        mediator.sendJsonUpdate(json, path);
      }
    }
  }

  /**
   * Default JSON data to send the Javascript service when activating the control
   * @return JSON object with the default data for the control
   */
  protected abstract JSONObject getInitJson();

  /**
   * Javascript service name (path)
   * @return JS service name (path)
   */
  public abstract String getName();

  /**
   * Process an action request from JavaScript
   * @param action Action to process
   */
  protected void add(JsApiAction action) {}

  /**
   * Process an action request from JavaScript
   * @param action Action to process
   */
  protected void call(JsApiAction action) {}
}
