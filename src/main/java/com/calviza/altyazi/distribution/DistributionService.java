package com.calviza.altyazi.distribution;

import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.entitlement.EntitlementException;
import com.calviza.altyazi.model.vo.FolioDescriptor;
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
 * The distribution server's client (its address is the setting "DistributionServer"): it gets a
 * product's folio descriptors and, where the app signs in with this server, the reader's ticket
 * (POST signIn {"userName", "password"} -> {"token"}).
 */
@Singleton
public class DistributionService implements AuthenticationProvider {
    /**
     * The server's answer; descriptors is null when it sent none (e.g. for a 304 or an error).
     */
    public static class GetFoliosResponse {
        public List<FolioDescriptor> descriptors;
        public int responseCode;
        public boolean ticketIsExpired;

        @Override
        public String toString() {
            return responseCode + (ticketIsExpired ? " (ticket expired)" : "");
        }
    }

    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
    private final SettingsService _settingsService;
    private volatile String _ticket;

    @Inject
    public DistributionService(SettingsService settingsService) {
        _settingsService = settingsService;
    }

    /**
     * Asks GET folios?productId=P (and &ticket=T once signed in); a success answers
     * {"ticketIsExpired": false, "folios": [descriptor, ...]}.
     * @return the answer, or null when the server cannot be reached or sends no JSON
     */
    public GetFoliosResponse getFolio(String productId) {
        String url = _settingsService.getString("DistributionServer") + "folios?productId=" + HttpUtils.encode(productId)
                + (_ticket != null ? "&ticket=" + HttpUtils.encode(_ticket) : "");
        try {
            HttpUtils.Response answer = HttpUtils.request(url, null);
            GetFoliosResponse response = new GetFoliosResponse();
            response.responseCode = answer.code;
            if (HttpUtils.isHttpSuccessful(answer.code)) {
                JSONObject json = new JSONObject(answer.body);
                response.ticketIsExpired = json.optBoolean("ticketIsExpired");
                JSONArray folios = json.optJSONArray("folios");
                if (folios != null) {
                    response.descriptors = new ArrayList<FolioDescriptor>();
                    for (int i = 0; i < folios.length(); i++) {
                        response.descriptors.add(FolioDescriptor.fromJson(folios.getJSONObject(i)));
                    }
                }
            }
            return response;
        } catch (IOException | JSONException e) {
            DpsLog.e(DpsLogCategory.DISTRIBUTION, e, "Cannot get the folios of %s", productId);
            return null;
        }
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    @Override
    public boolean isAuthenticated() {
        return _ticket != null;
    }

    /**
     * Signs in and keeps the ticket; a refusal throws an EntitlementException with the reason.
     */
    @Override
    public void signIn(String username, String password) throws Exception {
        _ticket = EntitlementException.requestToken(_settingsService.getString("DistributionServer"), username, password);
        _authenticationChangedSignal.dispatch(true);
    }
}
