// Stand-in for the entitlement / sign-in server, an outside server: knows only its data file.
package com.calviza.altyazi.stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the entitlement / sign-in server, on port 8732. Its data file:
 * {"accounts": {"ann": {"password": "secret", "entitlements": [{"productId", "type",
 * "subscriberId", "subscriberType"}]}}, "receipts": [{"orderId": "order-1", "productId": "mag-a"}]}.
 * Besides the sign-in (see StandInServer): GET /entitlements?token=T&productId=P... answers
 * {"entitlements": [...]}, the token's account's among those products; POST /receipts
 * {"orderId", "productId", ...} answers 200 {} for a receipt that the data file holds, else
 * 403 INVALID_PURCHASE.
 * Run: java -cp CLASSPATH com.calviza.altyazi.stubs.EntitlementServer DATA.json
 */
public class EntitlementServer extends StandInServer {
    public static final int PORT = 8732;

    public EntitlementServer(InputStream data) throws Exception {
        super(data);
    }

    @Override
    protected void handle(HttpExchange exchange, String path, Map<String, List<String>> query, JSONObject body)
            throws Exception {
        if (path.equals("/entitlements")) {
            List<String> token = query.get("token");
            JSONObject account = token == null ? null : account(_tokens.get(token.get(0)));
            if (account == null) {
                refuse(exchange, 401, "INVALID_TICKET", "Please sign in again.");
                return;
            }
            JSONArray all = account.optJSONArray("entitlements");
            JSONArray entitlements = new JSONArray();
            for (int i = 0; all != null && i < all.length(); i++) {
                if (query.get("productId").contains(all.getJSONObject(i).optString("productId"))) {
                    entitlements.put(all.getJSONObject(i));
                }
            }
            reply(exchange, 200, new JSONObject().put("entitlements", entitlements));
        } else if (path.equals("/receipts")) {
            JSONArray receipts = _data.optJSONArray("receipts");
            for (int i = 0; receipts != null && i < receipts.length(); i++) {
                JSONObject receipt = receipts.getJSONObject(i);
                if (receipt.optString("orderId").equals(body.optString("orderId"))
                        && receipt.optString("productId").equals(body.optString("productId"))) {
                    reply(exchange, 200, new JSONObject());
                    return;
                }
            }
            refuse(exchange, 403, "INVALID_PURCHASE", "The store does not know this purchase.");
        } else {
            refuse(exchange, 404, "NOT_FOUND", "No such request");
        }
    }

    public static void main(String[] args) throws Exception {
        new EntitlementServer(new FileInputStream(args[0])).start(PORT);
    }
}
