/*
 * Exercises the app's persistence. One test writes a folio with two articles and a subscription,
 * then reads them back from the tables. The other drops the subscription table and checks that the
 * viewer upgrade restores it only after the stored viewer version is changed, and that the upgrade
 * then records the current version.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.Subscription;
import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.calviza.altyazi.persistence.UpgradeHelper;
import com.calviza.altyazi.purchasing.Product;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.utils.ModificationKey;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Rule public AppTestRule app = new AppTestRule();

    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

    @Test
    public void storesAndReadsBackAFolioWithItsArticlesAndASubscription() throws Exception {
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio("folio-1");
        folio.setTitle(key, "Spring");
        // The articles are passed with position 1 before position 0, and the read below expects
        // First before Second, so the stored order follows those numbers rather than the order in
        // the list.
        folio.setContent(key, "file:///folios/1", 768, 1024, true, Arrays.asList(
                new Article("folio-1", "folio-1/b", "Second", 1, "b.html"),
                new Article("folio-1", "folio-1/a", "First", 0, "a.html")));
        folio.persist();
        Receipt receipt = new Receipt();
        receipt.type = Product.Type.SUBSCRIPTION;
        receipt.productId = "monthly";
        receipt.orderId = "order-7";
        // The read below finds this row by "monthly", so the subscription is keyed by the
        // receipt's product id.
        new Subscription(receipt).persist();

        // Read the rows, not the instance that the folio table's cache keeps.
        Folio.getDao().clearObjectCache();
        Folio read = Folio.getDao().queryForId("folio-1");
        assertEquals("Spring", read.getTitle());
        // The 1024 passed to setContent comes back as the page height.
        assertEquals(1024, read.getPageHeight());
        List<Article> articles = read.getArticles();
        assertEquals(Arrays.asList("First", "Second"), Arrays.asList(articles.get(0).getTitle(), articles.get(1).getTitle()));
        assertEquals("order-7", Subscription.getDao().queryForId("monthly").getOrderId());
    }

    @Test
    public void upgradeRestoresMissingTablesOnlyWhenTheViewerVersionChanged() throws Exception {
        SQLiteDatabase db = _graph.get(ApplicationOpenHelper.class).getWritableDatabase();
        Context context = MainApplication.getAppContext();
        db.execSQL("DROP TABLE subscription");

        // With the stored viewer version unchanged, this upgrade leaves the dropped table missing.
        _graph.get(UpgradeHelper.class).upgradeViewer();
        assertEquals(0, tables(db, "subscription"));

        // Storing an older version makes the next upgrade see a change, and commit writes
        // synchronously, so the upgrade reads the new value.
        context.getSharedPreferences("viewer", Context.MODE_PRIVATE).edit().putString("viewerVersion", "32.5.5").commit();
        _graph.get(UpgradeHelper.class).upgradeViewer();
        assertEquals(1, tables(db, "subscription"));
        // After the upgrade, the stored version is the current 32.5.6 in place of 32.5.5.
        assertEquals("32.5.6", context.getSharedPreferences("viewer", Context.MODE_PRIVATE).getString("viewerVersion", null));
    }

    private static long tables(SQLiteDatabase db, String name) {
        // Counts the sqlite_master entries for a table of that name, which gives 0 or 1.
        return DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {name});
    }
}
