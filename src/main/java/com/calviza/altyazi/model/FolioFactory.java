/*
 * Builds model objects from server and store data: a folio from a server descriptor, filled in
 * through updateWith, and a subscription from an app store receipt.
 */
package com.calviza.altyazi.model;

import com.calviza.altyazi.model.vo.FolioDescriptor;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.utils.ModificationKey;

import javax.inject.Inject;

public class FolioFactory {
    @Inject
    public FolioFactory() {
    }

    public Folio createFolio(FolioDescriptor descriptor) {
        Folio folio = new Folio(descriptor.id);
        folio.updateWith(new ModificationKey(), descriptor);
        return folio;
    }

    public Subscription createSubscription(Receipt receipt) {
        return new Subscription(receipt);
    }
}
