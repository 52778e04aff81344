/*
 * Reports the device's active network and whether it is connected, and re-dispatches each
 * connectivity broadcast through a signal. The constructor registers a receiver on the given
 * context for connectivity changes. getNetworkInfo both answers callers and supplies the payload
 * of each dispatch, so listeners receive the network that is active after the change.
 */
package com.calviza.altyazi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils {
    private final ConnectivityManager _connectivityManager;
    private final Signal<NetworkInfo> _networkChangedSignal = new Signal<NetworkInfo>();

    @Inject
    public NetworkUtils(Context context, ConnectivityManager connectivityManager) {
        _connectivityManager = connectivityManager;
        // Every connectivity change is dispatched with the network that is active after it.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                _networkChangedSignal.dispatch(getNetworkInfo());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetworkInfo getNetworkInfo() {
        return _connectivityManager.getActiveNetworkInfo();
    }

    public boolean isOnline() {
        NetworkInfo info = getNetworkInfo();
        // No active network gives null, which counts as offline, and a network that exists but is
        // not yet connected also counts as offline.
        return info != null && info.isConnected();
    }

    public Signal<NetworkInfo> getNetworkChangedSignal() {
        return _networkChangedSignal;
    }
}
