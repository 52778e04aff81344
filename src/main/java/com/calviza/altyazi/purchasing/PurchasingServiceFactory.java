package com.calviza.altyazi.purchasing;

import com.calviza.altyazi.stubs.AppStore;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the app store's service; here the store is the stand-in of stubs/.
 */
@Singleton
public class PurchasingServiceFactory {
    private final PurchasingService _purchasingService = new AppStore();

    @Inject
    public PurchasingServiceFactory() {
    }

    public PurchasingService getPurchasingService() {
        return _purchasingService;
    }
}
