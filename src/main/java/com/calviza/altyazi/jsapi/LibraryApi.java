package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expose library control to JavaScript
 */
@Singleton
public class LibraryApi extends FolioApiService {
  private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
  private Signal.Handler<List<Folio>> _folioAddedHandler = null;

  private LibraryModel _libraryModel = null;

  /**
   * The service is a singleton, so several mediators share this instance and its activation state.
   */
  @Inject
  LibraryApi(LibraryModel libraryModel) {
    _libraryModel = libraryModel;
  }

  @Override
  public String getName() {
    return "libraryService";
  }

  @Override
  public JSONObject onActivate() {
    // A repeated activation replaces the handlers below, so the old ones are removed first
    if (_libraryModel.getFolios() != null) {
      _libraryModel.getFolios().getAddSignal().remove(_folioAddedHandler);
      _libraryModel.getFolios().getRemoveSignal().remove(_folioRemovedHandler);
    }

    // Must run first because it creates the handlers added below. Otherwise null handlers would be
    // registered.
    init();

    SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
    // With no folio map, additions and removals are not tracked at all.
    if (folioMap != null) {
      folioMap.getAddSignal().add(_folioAddedHandler);
      folioMap.getRemoveSignal().add(_folioRemovedHandler);

      // Connect all current folios
      for (Folio folio: folioMap.values()) {
        addFolioSignals(folio);
      }
    }

    return super.onActivate();
  }

  @Override
  protected JSONObject getInitJson() {
    JSONObject ret = null;
    try {
      ret = new JSONObject();
      ret.put("path", getName());

      JSONObject update = new JSONObject();

      JSONArray foliosJson = new JSONArray();
      SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
      // Iterates the clone rather than the live map.
      Map<String, Folio> folios = folioMap != null ? folioMap.clone() : null;
      if (folios != null) {
        for (Folio folio : folios.values()) {
          foliosJson.put(getFolioJson(folio));
        }
      }
      // "folioMap" is always present and is an empty array when there are no folios.
      update.put("folioMap", foliosJson);

      ret.put("update", update);
    } catch(JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
      // A null result makes the mediator leave this service out of its initialize message.
      ret = null;
    }

    return ret;
  }

  /**
   * Call <code>FolioApiService#init</code> to initialize common events. and configure handlers
   * for library specific operations.
   */
  @Override
  protected void init() {
    // Sets up the common folio handlers before the library-specific ones.
    super.init();

    // Signal handler for when a folio is added to the library
    _folioAddedHandler = new Signal.Handler<List<Folio>>() {
      @Override
      public void onDispatch(List<Folio> folios) {
        onFolioAdded(folios);
      }
    };

    // Signal handler for when a folio is removed from the library
    _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
      @Override
      public void onDispatch(List<Folio> folios) {
        onFolioRemoved(folios);
      }
    };
  }

  @Override
  protected void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException {
    // Address the folio by ID and send the update
    JSONObject obj = new JSONObject();
    obj.put("update", json);
    // For example, folio id "abc" is sent with path "libraryService.folioMap['abc']".
    sendUpdate(obj, "folioMap['" + folio.getId() + "']");
  }

  /**
   * Send an update to the mediator associated with this service
   * @param json JSON update to send to the mediator
   * @throws JSONException Thrown if thre json can't be created or serialized
   */
  private void sendFolioMapUpdate(JSONObject json) throws JSONException {
    sendUpdate(json, "folioMap");
  }

  /**
   * Folios were added to the library, so notify the mediators
   * @param folios Array of folios that have been added
   */
  private void onFolioAdded(List<Folio> folios) {
    try {
      JSONObject obj = new JSONObject();

      // Collect all the folios
      JSONArray folioArray = new JSONArray();
      // Signals are attached before the add message is sent, so later changes to these folios also
      // reach JavaScript.
      for (Folio folio: folios) {
        // Listen to the folio and collect its JSON object
        addFolioSignals(folio);
        folioArray.put(getFolioJson(folio));
      }
      obj.put("add", folioArray);

      sendFolioMapUpdate(obj);
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }
  }

  /**
   * Folios were removed from the library, so notify the mediators
   * @param folios Array of folios that have been removed
   */
  private void onFolioRemoved(List<Folio> folios) {
    try {
      JSONObject obj = new JSONObject();

      // Collect all the folio ids
      JSONArray folioArray = new JSONArray();
      for (Folio folio: folios) {
        // Only ids are sent for removed folios, and their listeners are detached first.
        removeFolioSignals(folio);
        folioArray.put(folio.getId());
      }
      obj.put("remove", folioArray);

      sendFolioMapUpdate(obj);
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }
  }
}
