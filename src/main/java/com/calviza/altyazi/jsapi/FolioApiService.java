package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.PropertyChange;
import com.calviza.altyazi.signal.Signal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the services that describe folios to the page. A folio whose signals are added sends
 * each change of its properties to sendFolioUpdate, as an object of just the changed values.
 */
public abstract class FolioApiService extends JsApiService {
    // The change handler of each folio listened to; a change list does not name its folio
    private Map<Folio, Signal.Handler<List<PropertyChange<Folio>>>> _folioHandlers = null;

    /**
     * Makes the table of folio change handlers, once, so that a repeated activation keeps the
     * handlers already added; call before adding folio signals.
     */
    protected void init() {
        if (_folioHandlers == null) {
            _folioHandlers = new ConcurrentHashMap<Folio, Signal.Handler<List<PropertyChange<Folio>>>>();
        }
    }

    /**
     * Starts sending the folio's changes; a null folio is ignored.
     */
    protected void addFolioSignals(final Folio folio) {
        if (folio == null || _folioHandlers.containsKey(folio)) {
            return;
        }
        Signal.Handler<List<PropertyChange<Folio>>> handler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                try {
                    JSONObject json = new JSONObject();
                    for (PropertyChange<Folio> change : changes) {
                        json.put(change.getPropertyName(), JSONObject.wrap(change.getNewValue()));
                    }
                    sendFolioUpdate(json, folio);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _folioHandlers.put(folio, handler);
        folio.getChangedSignal().add(handler);
    }

    /**
     * Stops sending the folio's changes; a null folio is ignored.
     */
    protected void removeFolioSignals(Folio folio) {
        Signal.Handler<List<PropertyChange<Folio>>> handler = folio == null ? null : _folioHandlers.remove(folio);
        if (handler != null) {
            folio.getChangedSignal().remove(handler);
        }
    }

    /**
     * Describes a folio to the page, under the names its change signal uses.
     * @return the folio's JSON, or null for no folio
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("title", folio.getTitle());
        json.put("description", folio.getDescription());
        json.put("productId", folio.getProductId());
        json.put("price", folio.getPrice());
        json.put("isFree", folio.isFree());
        json.put("entitlementType", folio.getEntitlementType());
        json.put("isInstalled", folio.isInstalled());
        json.put("isViewable", folio.isViewable());
        json.put("isDownloading", folio.isDownloading());
        return json;
    }

    /**
     * Sends the changed values of a folio to the page.
     */
    protected abstract void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException;
}
