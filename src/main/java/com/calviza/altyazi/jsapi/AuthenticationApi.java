/*
 * Exposes the user's sign-in state and session token to JavaScript and lets it ask the native side
 * to show sign-in. The init payload carries the current state under the service path. onActivate
 * then subscribes to the provider's authentication-changed signal and, when the provider is also
 * an EntitlementService, to its token-changed signal, pushing each change through sendUpdate.
 * Token and user name come only from an EntitlementService; for other providers they are sent as
 * empty strings.
 */
package com.calviza.altyazi.jsapi;

import android.app.Activity;

import com.calviza.altyazi.LibraryActivity;
import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.entitlement.EntitlementService;
import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {
    private AuthenticationProvider _authenticationProvider;
    /**
     * Kept so a later onActivate can unsubscribe the handler it registered before.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider) {
        _authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    public JSONObject onActivate() {
        // A repeated activation replaces the handlers, so the old ones are removed first
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        _authenticationChangedHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch (Boolean isAuthenticated) {
                try {
                    // Updates carry a null path, so no path key is written, and include the new
                    // authenticated flag together with the current user name and token.
                    sendUpdate(getUpdateJson(null, isAuthenticated));
                } catch(JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

        if (_authenticationProvider instanceof EntitlementService) {
            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().remove(_tokenChangedHandler);
            _tokenChangedHandler = new Signal.Handler<String>() {
                @Override
                public void onDispatch(String token) {
                    try {
                        // The dispatched token is not used; getUpdateJson reads the current token
                        // from the provider, and the null flag limits the update to the token
                        // field.
                        sendUpdate(getTokenUpdateJson(null));
                    } catch (JSONException e) {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
        }
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject init = null;
        try {
            init = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            init = null;
        }
        return init;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String method = action.data.getString("method");
            if (method.equals("displaySignIn")) {
                // Sign-in is only shown when not already authenticated and when the current
                // activity is a LibraryActivity; a null activity also fails the instanceof test,
                // so the request is dropped.
                if (!_authenticationProvider.isAuthenticated()) {
                    final Activity currentActivity = MainApplication.getCurrentActivity();
                    if (currentActivity instanceof LibraryActivity) {
                        // runOnUiThread makes showAuthentication run on the activity's UI thread
                        // whichever thread delivers the call.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LibraryActivity)currentActivity).showAuthentication();
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            // Any other method name passes through without effect or warning; only a missing
            // method key reaches here.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String path) throws JSONException {
        return getUpdateJson(path, null);
    }

    /**
     * Builds {path, update}. With isAuthenticated null, only token is set in update, e.g.
     * {"update":{"token":"abc"}}; otherwise isUserAuthenticated and userName are added. A null
     * token or user name becomes an empty string, and org.json drops the path key when path is
     * null.
     */
    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException {
        String token = null;
        JSONObject init = new JSONObject();
        JSONObject update = new JSONObject();
        String userName = null;
        if (_authenticationProvider instanceof EntitlementService) {
            EntitlementService es = (EntitlementService)_authenticationProvider;
            token = es.getToken();
            userName = es.getUserName();
        }
        init.put("path", path);
        if (isAuthenticated != null){
            update.put("isUserAuthenticated", isAuthenticated);
            update.put("userName", (userName == null) ? "" : userName);
        }
        update.put("token", (token == null) ? "" : token);
        init.put("update", update);
        return init;
    }
}
