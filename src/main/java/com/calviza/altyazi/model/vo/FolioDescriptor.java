package com.calviza.altyazi.model.vo;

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
}
