/*
 * Reports device and network facts to JavaScript and keeps the script informed of connectivity.
 * getInitJson snapshots the device id, OS release, device name, whether purchasing is available
 * and the current network state. onActivate subscribes to the network-changed signal and sends a
 * fresh online flag and network type on each change.
 */
package com.calviza.altyazi.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.purchasing.PurchasingServiceFactory;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.NetworkType;
import com.calviza.altyazi.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {
    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject init = null;
        try {
            init = new JSONObject();
            JSONObject update = new JSONObject();
            init.put("path", getName());
            update.put("deviceId", _deviceUtils.getDeviceId());
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled only when the factory returns a non-null service.
            update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            update.put("isOnline", _networkUtils.isOnline());
            // The type here comes from getNetworkType on whatever NetworkInfo is current, while
            // change updates below substitute UNKNOWN when offline.
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // The visitor id reuses the device id, so both keys always hold the same value.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            init.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            init = null;
        }
        return init;
    }

    @Override
    public JSONObject onActivate() {
        // A repeated activation replaces the handler, so the old one is removed first
        _networkUtils.getNetworkChangedSignal().remove(_networkChangeHandler);
        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch (NetworkInfo networkInfo) {
                // Change updates carry no path key, only the update object.
                JSONObject init = new JSONObject();
                JSONObject update = new JSONObject();
                // A null NetworkInfo, or one that is not connected, counts as offline; offline
                // changes report NetworkType.UNKNOWN instead of asking getNetworkType, so a
                // dropped connection is sent as isOnline false with the UNKNOWN type.
                boolean isOnline = networkInfo != null && networkInfo.isConnected();
                try {
                    update.put("networkType", isOnline ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString());
                    update.put("isOnline", isOnline);
                    init.put("update", update);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
                sendUpdate(init);
            }
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);
        return super.onActivate();
    }
}
