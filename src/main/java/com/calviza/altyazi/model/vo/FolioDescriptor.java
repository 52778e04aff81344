package com.calviza.altyazi.model.vo;

import org.json.JSONObject;

/**
 * A folio as the distribution server describes it.
 */
public class FolioDescriptor {
    public String id;
    public String productId;
    public String title;
    public String description;
    public boolean isFree;
    public String price;
    public String entitlementType;
    public String subscriberId;
    public String subscriberType;
    public String storeDescription;
    public String previewImageUrl;
    // The rendition's page size, "WIDTHxHEIGHT"; null where the folio has one rendition only.
    public String targetDimension;

    /**
     * Reads a descriptor as the distribution server sends it: an object with the fields above
     * that the server knows (id, productId, title, description, isFree, price, previewImageUrl,
     * targetDimension); a missing one stays null (false for isFree).
     */
    public static FolioDescriptor fromJson(JSONObject json) {
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.id = string(json, "id");
        descriptor.productId = string(json, "productId");
        descriptor.title = string(json, "title");
        descriptor.description = string(json, "description");
        descriptor.isFree = json.optBoolean("isFree");
        descriptor.price = string(json, "price");
        descriptor.previewImageUrl = string(json, "previewImageUrl");
        descriptor.targetDimension = string(json, "targetDimension");
        return descriptor;
    }

    private static String string(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }
}
