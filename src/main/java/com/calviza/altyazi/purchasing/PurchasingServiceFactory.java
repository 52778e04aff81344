package com.calviza.altyazi.purchasing;

import javax.inject.Inject;

public class PurchasingServiceFactory {
    @Inject
    public PurchasingServiceFactory() {
    }

    public PurchasingService getPurchasingService() {
        return null;
    }
}
