/*
 * Runs the folio-info refresh operation for single product ids and checks what it leaves in the
 * library model, the folio table and the UI. refresh starts one operation on the background
 * executor and blocks until its removed signal fires, so each assertion sees a finished run. store
 * seeds a persisted folio into the library beforehand. The tests cover which folios are added, how
 * existing folios are replaced, kept or dropped, failures with their codes and dialogs, and the
 * merging of store receipts, prices and sign-in entitlements.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calviza.altyazi.entitlement.EntitlementService;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.GetFolioInfo;
import com.calviza.altyazi.library.operation.OperationFactory;
import com.calviza.altyazi.library.operation.exceptions.DistributionException;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.FolioFactory;
import com.calviza.altyazi.model.vo.FolioDescriptor;
import com.calviza.altyazi.purchasing.Product;
import com.calviza.altyazi.purchasing.PurchasingServiceFactory;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.stubs.AppStore;
import com.calviza.altyazi.utils.ModificationKey;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.TreeSet;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class GetFolioInfoTest {
    @Rule public AppTestRule app = new AppTestRule();
    @Rule public StandInRule servers = new StandInRule();

    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
    private final LibraryModel _library = _graph.get(LibraryModel.class);

    /**
     * Returns the operation so callers can read its throwable. A failing run also ends with the
     * removed signal, since the error tests below read the throwable after this wait.
     */
    private GetFolioInfo refresh(String productId) throws Exception {
        GetFolioInfo operation = _graph.get(OperationFactory.class).createGetFolioInfo(_library, productId);
        // A one-element array lets the lambda set a flag that the wait below polls.
        final boolean[] removed = {false};
        operation.getRemovedSignal().add(done -> removed[0] = true);
        operation.start(_graph.get(BackgroundExecutor.class));
        StandInRule.await(() -> removed[0]);
        return operation;
    }

    /**
     * Builds a folio from a descriptor carrying only an id and a product id, writes its row and
     * adds it to the library model, so a later refresh finds it both in memory and on disk.
     */
    private Folio store(String id, String productId) throws Exception {
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.id = id;
        descriptor.productId = productId;
        Folio folio = _graph.get(FolioFactory.class).createFolio(descriptor);
        folio.persist();
        _library.addFolios(new ModificationKey(), Arrays.asList(folio));
        return folio;
    }

    @Test
    public void eachProductIsAddedInTheRenditionThatFitsAndPersisted() throws Exception {
        assertNull(refresh("mag-a").getThrowable());
        assertNull(refresh("mag-b").getThrowable());

        // Each product leaves exactly one folio, and comparing TreeSets ignores the order of the
        // map's keys.
        assertEquals(new TreeSet<String>(Arrays.asList("a-phone", "b-1")), new TreeSet<String>(_library.getFolios().keySet()));
        assertEquals("mag-a", Folio.getDao().queryForId("a-phone").getProductId());
        assertEquals("Summer", Folio.getDao().queryForId("b-1").getTitle());
    }

    @Test
    public void aChangedIdReplacesAnIdleFolioAndAnUnmatchedFolioIsDropped() throws Exception {
        store("a-old", "mag-a");
        // b-old is marked as downloading, and it survives the refresh below while the idle a-old
        // is replaced.
        store("b-old", "mag-b").setDownloading(new ModificationKey(), true);
        store("gone-1", "mag-gone");

        refresh("mag-a");
        refresh("mag-b");
        // mag-gone gets no matching folio, so gone-1 leaves the library and its row is deleted.
        refresh("mag-gone");

        // a-old gave way to a-phone, the downloading b-old stayed in place of b-1, and gone-1 is
        // gone.
        assertEquals(new TreeSet<String>(Arrays.asList("a-phone", "b-old")), new TreeSet<String>(_library.getFolios().keySet()));
        assertNull(Folio.getDao().queryForId("a-old"));
        assertNull(Folio.getDao().queryForId("gone-1"));
    }

    @Test
    public void aServerErrorAndAnExpiredTicketFailWithTheirCodesAndADialog() throws Exception {
        // The library activity is running so that each failure can raise an alert dialog.
        Robolectric.buildActivity(LibraryActivity.class).setup();

        DistributionException error = (DistributionException) refresh("mag-err").getThrowable();
        assertEquals(ViewerExceptionCode.BAD_RESPONSE, error.getErrorCode());
        assertEquals(500, error.getResponseCode());
        // Idling the main looper runs the pending UI work before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        assertEquals(error.getUserFacingErrorMessage(),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        DistributionException expired = (DistributionException) refresh("mag-expired").getThrowable();
        assertEquals(ViewerExceptionCode.INVALID_TICKET, expired.getErrorCode());
        ShadowLooper.idleMainLooper();
        // For an expired ticket, the dialog shows the distribution_ticket_expired resource string.
        assertEquals(MainApplication.getResourceString(R.string.distribution_ticket_expired),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void storeReceiptsEntitlementsAndPricesAreMerged() throws Exception {
        // The purchasing service here is the AppStore stub, so receipts and products can be added
        // to it directly.
        AppStore store = (AppStore) _graph.get(PurchasingServiceFactory.class).getPurchasingService();
        store.addReceipt(receipt("order-1", "mag-a"));
        // Only order-1 entitles its folio: below, a-phone gets the "receipt" entitlement, while
        // the order-forged receipt leaves b-1 with none.
        store.addReceipt(receipt("order-forged", "mag-b"));
        Product product = new Product();
        product.productId = "mag-a";
        product.price = "2,99 €";
        store.addProduct(product);

        refresh("mag-a");
        refresh("mag-b");
        Folio a = _library.getFolios().get("a-phone");
        assertEquals("receipt", a.getEntitlementType());
        assertEquals("2,99 €", a.getPrice());
        assertNull(_library.getFolios().get("b-1").getEntitlementType());

        // After sign-in, the next refresh of mag-b gives b-1 a subscription entitlement with
        // subscriber S-1 and an empty price.
        _graph.get(EntitlementService.class).signIn("ann", "secret");
        refresh("mag-b");
        Folio b = _library.getFolios().get("b-1");
        assertEquals("subscription", b.getEntitlementType());
        assertEquals("S-1", b.getSubscriberId());
        assertEquals("", b.getPrice());
    }

    private static Receipt receipt(String orderId, String productId) {
        Receipt receipt = new Receipt();
        receipt.type = Product.Type.SINGLE;
        receipt.orderId = orderId;
        receipt.productId = productId;
        return receipt;
    }
}
