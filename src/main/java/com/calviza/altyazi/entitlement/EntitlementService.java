package com.calviza.altyazi.entitlement;

import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The entitlement server's client (its address is the setting "EntitlementServer"). It signs the
 * reader in (POST signIn {"userName", "password"} -> {"token"}), keeps the user name and token,
 * registers store receipts (POST receipts) and asks for entitlements (GET entitlements). A refusal
 * answers {"code": ViewerExceptionCode name, "error": reason}.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
    private final Signal<String> _tokenChangedSignal = new Signal<String>();
    private final SettingsService _settingsService;
    private volatile String _userName;
    private volatile String _token;

    @Inject
    public EntitlementService(SettingsService settingsService) {
        _settingsService = settingsService;
    }

    public String getToken() {
        return _token;
    }

    public String getUserName() {
        return _userName;
    }

    public Signal<String> getTokenChangedSignal() {
        return _tokenChangedSignal;
    }

    /**
     * Registers the store receipt of a single folio with the server.
     * @throws EntitlementException when the server does not know the receipt (INVALID_PURCHASE)
     */
    public void registerReceipt(String folioId, Receipt receipt) throws Exception {
        register(receipt, folioId);
    }

    public void registerSubscriptionReceipt(Receipt receipt) throws Exception {
        register(receipt, null);
    }

    /**
     * Asks GET entitlements?token=T&productId=P... -> {"entitlements": [{productId, type,
     * subscriberId, subscriberType}]}.
     * @return the signed-in reader's entitlements among these products; null when signed out or
     * when the server could not tell
     */
    public List<Entitlement> getEntitlements(List<String> productIds) {
        String token = _token;
        if (token == null) {
            return null;
        }
        StringBuilder url = new StringBuilder(_settingsService.getString("EntitlementServer"))
                .append("entitlements?token=").append(HttpUtils.encode(token));
        for (String productId : productIds) {
            url.append("&productId=").append(HttpUtils.encode(productId));
        }
        try {
            JSONArray array = EntitlementException.read(HttpUtils.request(url.toString(), null)).getJSONArray("entitlements");
            List<Entitlement> entitlements = new ArrayList<Entitlement>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Entitlement entitlement = new Entitlement();
                entitlement.productId = json.optString("productId", null);
                entitlement.type = json.optString("type", null);
                entitlement.subscriberId = json.optString("subscriberId", null);
                entitlement.subscriberType = json.optString("subscriberType", null);
                entitlements.add(entitlement);
            }
            return entitlements;
        } catch (IOException | JSONException | EntitlementException e) {
            DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Cannot get the entitlements of %s", productIds);
            return null;
        }
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    @Override
    public boolean isAuthenticated() {
        return _token != null;
    }

    /**
     * Signs in and fires the token and authentication signals. A refusal leaves the earlier
     * session, if any, as it was.
     */
    @Override
    public void signIn(String username, String password) throws Exception {
        String token = EntitlementException.requestToken(_settingsService.getString("EntitlementServer"), username, password);
        _userName = username;
        _token = token;
        _tokenChangedSignal.dispatch(_token);
        _authenticationChangedSignal.dispatch(true);
    }

    private void register(Receipt receipt, String folioId) throws Exception {
        JSONObject body = new JSONObject().put("orderId", receipt.orderId).put("productId", receipt.productId)
                .put("folioId", folioId).put("token", _token);
        EntitlementException.read(HttpUtils.request(_settingsService.getString("EntitlementServer") + "receipts", body));
    }
}
