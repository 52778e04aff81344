package com.calviza.altyazi.entitlement;

import com.calviza.altyazi.ViewerException;
import com.calviza.altyazi.ViewerExceptionCode;
import com.calviza.altyazi.utils.HttpUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that a sign-in or entitlement server refused, with the reason it gave.
 */
public class EntitlementException extends ViewerException {
    private static final long serialVersionUID = 1L;

    private final String _reason;

    public EntitlementException(ViewerExceptionCode errorCode, String reason) {
        super(errorCode, reason);
        _reason = reason;
    }

    /**
     * The server's own reason, e.g. "Wrong user name or password".
     */
    @Override
    public String getUserFacingErrorMessage() {
        return _reason;
    }

    /**
     * Reads a server's JSON answer.
     * @throws EntitlementException when the server refused, with the code and reason its answer
     * names ({"code": "INVALID_CREDENTIALS", "error": "Wrong user name or password"})
     */
    public static JSONObject read(HttpUtils.Response response) throws JSONException, EntitlementException {
        JSONObject answer = new JSONObject(response.body.isEmpty() ? "{}" : response.body);
        if (!HttpUtils.isHttpSuccessful(response.code)) {
            ViewerExceptionCode code = answer.has("code") ? ViewerExceptionCode.valueOf(answer.getString("code"))
                    : ViewerExceptionCode.BAD_RESPONSE;
            throw new EntitlementException(code, answer.optString("error", "HTTP " + response.code));
        }
        return answer;
    }

    /**
     * Signs in at a server: POST signIn {"userName", "password"} answers {"token"}.
     * @return the token
     * @throws EntitlementException when the server refused, with its reason
     */
    public static String requestToken(String serverUrl, String userName, String password)
            throws IOException, JSONException, EntitlementException {
        return read(HttpUtils.request(serverUrl + "signIn",
                new JSONObject().put("userName", userName).put("password", password))).getString("token");
    }
}
