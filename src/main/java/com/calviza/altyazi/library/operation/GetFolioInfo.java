/*
 * Refreshes the library record of the single folio that belongs to one product id. doWork first
 * reads any stored Folio row, then fetches descriptors from the distribution service and validates
 * the response, which may alert the user. It keeps the first descriptor that matches a supported
 * rendition. When that descriptor has a product id, doWork reconciles store receipts with the
 * entitlement service and the LibraryModel's subscriptions, reads the folio's entitlement, and
 * takes the price and description from the store. Finally it updates, replaces or adds the Folio
 * in the model, checking for interruption between stages so that a cancel stops the work early.
 */
package com.calviza.altyazi.library.operation;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.calviza.altyazi.LibraryActivity;
import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.ViewerException;
import com.calviza.altyazi.ViewerExceptionCode;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.distribution.DistributionService;
import com.calviza.altyazi.entitlement.Entitlement;
import com.calviza.altyazi.entitlement.EntitlementService;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.exceptions.DistributionException;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.FolioFactory;
import com.calviza.altyazi.model.Subscription;
import com.calviza.altyazi.model.vo.FolioDescriptor;
import com.calviza.altyazi.persistence.PersistenceManager;
import com.calviza.altyazi.purchasing.Product;
import com.calviza.altyazi.purchasing.PurchasingServiceFactory;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.utils.HttpUtils;
import com.calviza.altyazi.utils.RenditionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GetFolioInfo extends Operation<Void> {
    @Inject DistributionService _distributionService;
    @Inject EntitlementService _entitlementService;
    @Inject FolioFactory _folioFactory;
    @Inject PersistenceManager _persistenceManager;
    @Inject PurchasingServiceFactory _purchasingServiceFactory;
    @Inject RenditionUtils _renditionUtils;
    @Inject SettingsService _settingsService;
    /**
     * Holds the folio this operation works on. If it is already set when doWork starts, the
     * database lookup is skipped. After a successful run it holds the updated or newly created
     * folio, which getFolio returns.
     */
    protected Folio _existingFolio = null;
    private LibraryModel _libraryModel;
    private final String _productId;

    public GetFolioInfo(final LibraryModel libraryModel, final String productId) {
        super(true);
        this._libraryModel = libraryModel;
        // Marks the operation as cancelable, which the checkForInterruption calls in doWork rely
        // on to stop between stages.
        this._isCancelable = true;
        this._productId = productId;
    }

    @Override
    public void postConstruct() {
        super.postConstruct();
        // Registers the library model as the owner only after the base class has finished its own
        // post-construction setup.
        setOwner(_libraryModel);
    }

    public Folio getFolio() {
        return _existingFolio;
    }

    @Override
    public void doWork()
            throws Throwable {
        // Query DB for folio
        if (_existingFolio == null) {
            try {
                // ORMLite query for rows whose productId column equals the id. If several rows
                // match, only the first is used. A SQLException is logged and swallowed, which
                // leaves the folio null so that it is treated as new.
                List<Folio> existingFolios = Folio.getDao().queryForEq("productId", _productId);
                if (existingFolios != null && existingFolios.size() > 0) {
                    _existingFolio = existingFolios.get(0);
                } else {
                    _existingFolio = null;
                }
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Failure reading from Folio table");
            }
        }

        DistributionService.GetFoliosResponse response = _distributionService.getFolio(_productId);

        try {
            checkResponse(response);
        } catch (final DistributionException e) {
            // The user alert and the log entry happen before the rethrow, so the caller still sees
            // the failure.
            handleException(e, response);
            throw e;
        }

        DpsLog.d(DpsLogCategory.LIBRARY_UPDATE, "[After 1] GetfolioInfo: checkForInterruption()");
        checkForInterruption();

        FolioDescriptor folioDescriptor = null;
        // Only a successful code with descriptors enters this block. Any other response that
        // passed checkResponse, such as a 304, leaves folioDescriptor null, and the method then
        // ends in the IllegalArgumentException below.
        if ((response != null) && (response.descriptors != null) && HttpUtils.isHttpSuccessful(response.responseCode)) {
            List<FolioDescriptor> renditions = _renditionUtils.filterFolioByRenditions(response.descriptors);
            if (renditions.size() > 0) {
                folioDescriptor = renditions.get(0);
            }

            // No matching descriptor: drop the existing folio
            if (folioDescriptor == null && _existingFolio != null) {
                _libraryModel.removeFolios(this._key, Lists.newArrayList(_existingFolio));
                _existingFolio.unpersist();
                return;
            }
        }

        boolean persistLibrary = false;
        DpsLog.d(DpsLogCategory.LIBRARY_UPDATE, "[After 1A] GetfolioInfo: checkForInterruption()");
        checkForInterruption();

        if (folioDescriptor != null && !Strings.isNullOrEmpty(folioDescriptor.productId)) {
            // Always persist after adding/removing/updating folios
            persistLibrary = true;

            if (_existingFolio != null) {
                // A previously paid folio that is now free gets its price cleared
                if (!_existingFolio.isFree() && folioDescriptor.isFree) {
                    // Example: a stored folio that was paid and whose descriptor now says isFree
                    // gets price "". The store lookup below may overwrite this price, but it stays
                    // empty when no product list is available.
                    folioDescriptor.price = "";
                }
            }

            // This is a snapshot of the current subscriptions. Each subscription found in a
            // receipt is removed from the copy, so whatever is left afterwards has no receipt
            // backing it and gets deleted.
            Map<String, Subscription> oldSubscriptionsMap = _libraryModel.getSubscriptions().clone();
            List<Subscription> subscriptionsToRemove;

            boolean updateSubscriptionFolioLists = false;

            // Get current receipts
            List<Receipt> receipts = null;
            try {
                // With no purchasing service, or when interrupted, receipts stays null. In that
                // case the subscription reconciliation below is skipped entirely and no
                // subscription is removed.
                if (_purchasingServiceFactory.getPurchasingService() != null) {
                    receipts = _purchasingServiceFactory.getPurchasingService().getReceipts();
                }
            } catch (InterruptedException e) {
                DpsLog.e(DpsLogCategory.LIBRARY_UPDATE, e, "Got an interrupted exception while attempting to retrieve receipts from purchasing store.");
            }

            if (receipts != null) {
                // Register single receipts and update subscriptions
                for (Receipt receipt : receipts) {
                    if (receipt.type == Product.Type.SINGLE) {
                        if (receipt.productId.equals(folioDescriptor.productId)) {
                            String entitlementType = null;
                            if (_existingFolio != null) {
                                entitlementType = _existingFolio.getEntitlementType();
                            }

                            // A receipt is registered only when the stored entitlement is unknown
                            // or "UNSYNCED". A folio already entitled in some other way is left
                            // alone, and a folio left UNSYNCED after a failed attempt is tried
                            // again on a later run.
                            if (Strings.isNullOrEmpty(entitlementType) || entitlementType.equals("UNSYNCED")) {
                                try {
                                    _entitlementService.registerReceipt(folioDescriptor.id, receipt);
                                    folioDescriptor.entitlementType = "receipt";
                                } catch (Exception e) {
                                    // These three error codes mean the receipt itself was
                                    // rejected, so entitlementType is left unchanged. Any other
                                    // failure marks the folio UNSYNCED so that it qualifies for a
                                    // retry. The entitlement lookup below can still overwrite
                                    // either result.
                                    if (e instanceof ViewerException
                                            && (((ViewerException) e).getErrorCode() == ViewerExceptionCode.INVALID_PURCHASE
                                            || ((ViewerException) e).getErrorCode() == ViewerExceptionCode.PUBLICATION_CONFIGURATION
                                            || ((ViewerException) e).getErrorCode() == ViewerExceptionCode.NOT_FOUND)) {
                                        DpsLog.e(
                                                DpsLogCategory.LIBRARY_UPDATE,
                                                e,
                                                "Receipt validation for %s failed. Folio not marked entitled.",
                                                folioDescriptor.productId);
                                    } else {
                                        folioDescriptor.entitlementType = "UNSYNCED";
                                        DpsLog.e(
                                                DpsLogCategory.LIBRARY_UPDATE,
                                                e,
                                                "Receipt validation for %s failed. Folio marked as unsynced.",
                                                folioDescriptor.productId);
                                    }
                                }
                            }
                        }
                    } else if (receipt.type == Product.Type.SUBSCRIPTION) {
                        // Get or create new subscription and add it to the model
                        Subscription subscription = _folioFactory.createSubscription(receipt);
                        // A subscription not yet in the model is added only after its receipt
                        // registers successfully. A known subscription is instead updated from the
                        // receipt in place.
                        if (!_libraryModel.getSubscriptions().containsKey(subscription.getHashKey())) {
                            try {
                                _entitlementService.registerSubscriptionReceipt(receipt);
                                _libraryModel.addSubscriptions(this._key, Arrays.asList(subscription));
                                updateSubscriptionFolioLists = true;
                            } catch (Exception e) {
                                DpsLog.e(
                                        DpsLogCategory.LIBRARY_UPDATE,
                                        e,
                                        "Receipt validation for subscription %s failed. Not added to subscription list",
                                        receipt.productId);
                            }
                        } else {
                            if (_libraryModel.getSubscriptions().get(subscription.getHashKey()).updateWith(this._key, receipt)
                                    || updateSubscriptionFolioLists) {
                                updateSubscriptionFolioLists = true;
                            }
                        }

                        // This runs for new and known subscriptions alike, including one whose
                        // registration failed, so none of them count as stale.
                        oldSubscriptionsMap.remove(subscription.getHashKey());
                    }
                }

                // Example: the model holds subscriptions A and B, and the receipts contain only A.
                // B is left in the copy, so it is removed from the model and unpersisted.
                subscriptionsToRemove = new ArrayList<Subscription>(oldSubscriptionsMap.values());
                if (subscriptionsToRemove.size() > 0) {
                    _libraryModel.removeSubscriptions(this._key, subscriptionsToRemove);
                    for (Subscription subscriptionToRemove : subscriptionsToRemove) {
                        subscriptionToRemove.unpersist();
                    }
                }

                DpsLog.d(DpsLogCategory.LIBRARY_UPDATE, "[After 2] GetFolioInfo: checkForInterruption()");
                checkForInterruption();

            }

            // Get Entitlement status on this folio
            List<Entitlement> entitledList = _entitlementService.getEntitlements(Arrays.asList(folioDescriptor.productId));

            // Only the first entitlement is read, since a single product id was asked for. A null
            // list keeps whatever the receipt step set, while an empty list or a null first entry
            // clears the type to "".
            if (entitledList != null) {
                Entitlement entitled = entitledList.size() > 0 ? entitledList.get(0) : null;
                if (entitled != null) {
                    folioDescriptor.entitlementType = Strings.nullToEmpty(entitled.type);
                    folioDescriptor.subscriberId = Strings.nullToEmpty(entitled.subscriberId);
                    folioDescriptor.subscriberType = Strings.nullToEmpty(entitled.subscriberType);
                } else {
                    folioDescriptor.entitlementType = "";
                }
            }

            DpsLog.d(DpsLogCategory.LIBRARY_UPDATE, "[After 3] GetFolioInfo: checkForInterruption()");
            checkForInterruption();

            // Get price from the store
            List<Product> products = getProductInfo(_productId);
            DpsLog.d(DpsLogCategory.LIBRARY_UPDATE, "[After 4] GetFolioInfo: checkForInterruption()");
            checkForInterruption();

            if (products != null) {
                // One product sets both price and description. An empty list clears only the
                // price. With more than one product, or with a null list, the descriptor's price
                // and description are left untouched.
                if (products.size() > 1) {
                    DpsLog.e(DpsLogCategory.LIBRARY_UPDATE, "More then one productInfo returned for a single productId");
                } else if (products.size() == 1) {
                    Product productInfo = products.get(0);
                    updatePrice(folioDescriptor, productInfo.price);
                    updateStoreDescription(folioDescriptor, productInfo.description);
                } else {
                    updatePrice(folioDescriptor, null);
                }
            }
        }

        // This is reached when the response was not a usable success, or when no rendition matched
        // and no folio was stored to remove.
        if (folioDescriptor == null) {
            throw new IllegalArgumentException("No folio found with the provided productId");
        }

        if (this._existingFolio != null) {
            // When the id changed, the old folio is replaced by a new one with the same product id,
            // but only if it is neither installed nor downloading.
            if (_existingFolio.getId().equals(folioDescriptor.id)) {
                _existingFolio.updateWith(this._key, folioDescriptor);
            } else if (!_existingFolio.isInstalled() && !_existingFolio.isDownloading()) {
                // This folio is safe to delete.
                _libraryModel.removeFolios(_key, Lists.newArrayList(_existingFolio));
                _existingFolio.unpersist();

                Folio newFolio = _folioFactory.createFolio(folioDescriptor);
                _libraryModel.addFolios(this._key, Lists.newArrayList(newFolio));
                _existingFolio = newFolio;
            }
        } else {
            // Create the new folio record without persisting it
            final Folio folio = _folioFactory.createFolio(folioDescriptor);
            // The new folio is flagged with this operation's key as not to be persisted before it
            // is added to the model.
            folio.setShouldPersist(this._key, false);
            _libraryModel.addFolios(this._key, Lists.newArrayList(folio));
            _existingFolio = folio;
        }

        // This is true only when a descriptor with a non-empty product id was processed. The
        // removal path above returns before reaching this point.
        if (persistLibrary) {
            _libraryModel.persist();
        }
    }

    /**
     * Returns null when there is no purchasing service or the store call is interrupted. The
     * caller treats a null result as "leave price and description unchanged".
     */
    private List<Product> getProductInfo(String productId) {
        List<Product> products = null;

        try {
            if (_purchasingServiceFactory.getPurchasingService() != null) {
                products = _purchasingServiceFactory.getPurchasingService().getProducts(Lists.newArrayList(productId));
            }
        } catch (InterruptedException e) {
            DpsLog.e(DpsLogCategory.LIBRARY_UPDATE, e, "Got an interrupted exception while attempting to retrieve products from purchasing store.");
        }

        return products;
    }

    /**
     * The checks run in this order: an expired ticket gives INVALID_TICKET, then a null response
     * or a success without descriptors gives UNKNOWN_ERROR, then any other failing code gives
     * BAD_RESPONSE. Example: a 500 response throws BAD_RESPONSE carrying 500, while a 304 passes.
     */
    private void checkResponse(DistributionService.GetFoliosResponse response)
            throws DistributionException {
        if ((response != null) && response.ticketIsExpired) {
            throw new DistributionException(
                    ViewerExceptionCode.INVALID_TICKET,
                    "UpdateLibrary failed due to expired ticket",
                    null,
                    null,
                    0);
        }
        if ((response == null) || (HttpUtils.isHttpSuccessful(response.responseCode) && (response.descriptors == null))) {
            throw new DistributionException(
                    ViewerExceptionCode.UNKNOWN_ERROR,
                    "UpdateLibrary Failed due to null response",
                    null,
                    null,
                    0);
        }

        // "304 (Not Modified)" is accepted
        if (!HttpUtils.isHttpSuccessful(response.responseCode) && response.responseCode != 304) {
            throw new DistributionException(
                    ViewerExceptionCode.BAD_RESPONSE,
                    "UpdateLibrary Failed due to Bad Distribution Response",
                    null,
                    null,
                    response.responseCode);
        }
    }

    /**
     * Logs the failure, and shows a dialog only when the library has no folios yet or the ticket
     * has expired. The dialog also requires that the current activity is a LibraryActivity that
     * has not disabled native alerts.
     */
    private void handleException(final DistributionException e, DistributionService.GetFoliosResponse response) {
        DpsLog.e(DpsLogCategory.LIBRARY_UPDATE, e,
                "Unable to check response code after attempting to get folios from distribution server. Response: %s", response);

        // With no folios or an expired ticket, alert the user
        if (_libraryModel.getFolios().isEmpty() || e.getErrorCode() == ViewerExceptionCode.INVALID_TICKET) {
            final Activity currentActivity = MainApplication.getCurrentActivity();
            if (currentActivity != null && currentActivity instanceof LibraryActivity
                    && !((LibraryActivity) currentActivity).shouldDisableNativeAlert()) {
                // The dialog is built inside runOnUiThread because Android only allows views to be
                // shown from the activity's UI thread.
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMessage = e.getUserFacingErrorMessage();
                        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                        builder.setMessage(errorMessage);
                        builder.setNegativeButton(R.string.error_dialog_close, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
            } else {
                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show exception dialog because the currentActivity is null");
            }
        }
    }

    private void updatePrice(FolioDescriptor folioDescriptor, String price) {
        // Null and empty values are both stored as "", so after this call the price is never null.
        if (!Strings.isNullOrEmpty(price)) {
            folioDescriptor.price = price;
        } else {
            folioDescriptor.price = "";
        }
    }

    private void updateStoreDescription(FolioDescriptor folioDescriptor, String storeDescription) {
        // Like updatePrice, this stores "" for a missing description so the field is never left
        // null.
        if (!Strings.isNullOrEmpty(storeDescription)) {
            folioDescriptor.storeDescription = storeDescription;
        } else {
            folioDescriptor.storeDescription = "";
        }
    }
}
