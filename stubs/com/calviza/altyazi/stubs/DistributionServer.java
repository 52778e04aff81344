// Stand-in for the distribution server, an outside server: serves what its data file holds.
package com.calviza.altyazi.stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the distribution server, on port 8731. Its data file:
 * {"accounts": {...} (see StandInServer), "products": {"mag-a": {"folios": [descriptor, ...]},
 * "mag-err": {"status": 500}, "mag-old": {"ticketIsExpired": true}}}, a descriptor holding
 * id, productId, title, description, isFree, price, previewImageUrl, targetDimension ("WxH").
 * GET /folios?productId=P answers a product's "status" with no body when it names one, else
 * 200 {"ticketIsExpired": bool, "folios": [...]}; a product it does not know has no folios.
 * Run: java -cp CLASSPATH com.calviza.altyazi.stubs.DistributionServer DATA.json
 */
public class DistributionServer extends StandInServer {
    public static final int PORT = 8731;

    public DistributionServer(InputStream data) throws Exception {
        super(data);
    }

    @Override
    protected void handle(HttpExchange exchange, String path, Map<String, List<String>> query, JSONObject body)
            throws Exception {
        if (!path.equals("/folios") || !query.containsKey("productId")) {
            refuse(exchange, 404, "NOT_FOUND", "No such request");
            return;
        }
        JSONObject products = _data.optJSONObject("products");
        JSONObject product = products == null ? null : products.optJSONObject(query.get("productId").get(0));
        if (product == null) {
            product = new JSONObject();
        }
        int status = product.optInt("status", 200);
        if (status != 200) {
            reply(exchange, status, null);
            return;
        }
        JSONArray folios = product.optJSONArray("folios");
        reply(exchange, 200, new JSONObject()
                .put("ticketIsExpired", product.optBoolean("ticketIsExpired"))
                .put("folios", folios == null ? new JSONArray() : folios));
    }

    public static void main(String[] args) throws Exception {
        new DistributionServer(new FileInputStream(args[0])).start(PORT);
    }
}
