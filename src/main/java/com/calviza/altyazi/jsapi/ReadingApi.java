package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.folioview.model.FolioViewModel;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.signal.ChangeSignalMessage;
import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expose the folio currently being read to JavaScript
 */
@Singleton
public class ReadingApi extends FolioApiService {
  private FolioViewModel _folioViewModel;
  private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

  @Inject
  public ReadingApi(FolioViewModel folioViewModel) {
    _folioViewModel = folioViewModel;
  }

  @Override
  public String getName() {
    return "readingService";
  }

  @Override
  protected JSONObject getInitJson() {
    JSONObject json = null;

    // Send the current folio to the mediators
    try {
      // The current folio can be null at this point.
      Folio current = getCurrentFolio();
      json = getFolioUpdateJson(current);
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
      json = null;
    }

    return json;
  }

  @Override
  public JSONObject onActivate() {
    // A repeated activation replaces the handler below, so the old one is removed first
    _folioViewModel.getCurrentFolioChangedSignal().remove(_currentFolioChanged);
    // Initialize
    init();

    // Add handler for current folio
    addFolioSignals(getCurrentFolio());
    // The handler was created by init() above, so init() must stay before this call.
    _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

    return super.onActivate();
  }

  /**
   * Call <code>FolioApiService#init</code> to initialize common events. and configure handlers
   * for reading specific operations.
   */
  @Override
  protected void init() {
    super.init();

    _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
      @Override
      public void onDispatch(ChangeSignalMessage<Folio> message) {
        onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
      }
    };
  }

  @Override
  protected void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException {
    // Send the folio JSON to 'currentFolio'
    JSONObject obj = new JSONObject();
    obj.put("update", json);
    // Sent under the path "readingService.currentFolio" whichever folio the update came from.
    sendUpdate(obj, "currentFolio");
  }

  private Folio getCurrentFolio() {
    return _folioViewModel.getCurrentFolio();
  }

  /**
   * Handle when the current folio is changed on the model
   * @param oldVal Old folio before model change
   * @param newVal New folio after model change
   */
  private void onCurrentFolioChanged(Folio oldVal, Folio newVal) {
    // The old folio is detached before the new one is attached, so at most one folio is listened
    // to.
    removeFolioSignals(oldVal);

    // When the current folio becomes null, no update is sent and JavaScript keeps the previous
    // currentFolio.
    if (newVal != null) {
      addFolioSignals(newVal);

      try {
        JSONObject obj = getFolioUpdateJson(newVal);
        // Sent with no sub-path, so the path becomes "readingService", the same value this JSON
        // already carries.
        sendUpdate(obj);
      } catch (JSONException e) {
        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
      }
    }
  }

  /**
   * Get the JSON required to set a new folio on the service
   * @param folio New folio to set on the service
   * @return JSON data to set the folio on a JavaScript service
   * @throws JSONException Thrown when the JSON data can't be generated
   */
  private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
    JSONObject obj = new JSONObject();
    obj.put("path", getName());

    JSONObject update = new JSONObject();
    update.put("currentFolio", getFolioJson(folio));
    obj.put("update", update);

    return obj;
  }
}
