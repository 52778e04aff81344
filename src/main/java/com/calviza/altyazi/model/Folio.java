/*
 * A folio stored as an ORMLite row. Because it extends ContentImpl, each setter records the values
 * that changed and dispatches them together on the folio's changed signal. Server-side values
 * arrive together through updateWith. The content root, page size, binding and article list come
 * through setContent, which dispatches nothing. Articles are loaded from the Article table on the
 * first getArticles and then cached, and persist and unpersist write or delete the folio together
 * with those same articles. The DAO carries a weak object cache, so queries hand back instances
 * already in memory.
 */
package com.calviza.altyazi.model;

import com.calviza.altyazi.model.vo.FolioDescriptor;
import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.calviza.altyazi.utils.ModificationKey;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ReferenceObjectCache;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A folio of the library, or one opened from its folder: what the distribution server says of it,
 * its state on the device, its page size and reading position, and its articles in order.
 */
@DatabaseTable
public class Folio extends ContentImpl<Folio> {
    @Inject static ApplicationOpenHelper _openHelper;

    @DatabaseField(index = true)
    String productId;
    @DatabaseField
    String description;
    @DatabaseField
    boolean isFree;
    @DatabaseField
    String price;
    @DatabaseField
    String entitlementType;
    @DatabaseField
    String subscriberId;
    @DatabaseField
    String subscriberType;
    @DatabaseField
    String storeDescription;
    @DatabaseField
    String previewImageUrl;
    @DatabaseField
    boolean viewable;
    @DatabaseField
    boolean downloading;
    @DatabaseField
    String volumeId;
    @DatabaseField
    String rootUri;
    @DatabaseField
    boolean rightBinding;
    @DatabaseField
    int pageWidth;
    @DatabaseField
    int pageHeight;
    @DatabaseField
    int scrollFocusIndex;
    @DatabaseField
    int scrollPageIndex;

    private transient boolean _shouldPersist = true;
    /**
     * Null until setContent or the first getArticles. It is transient and not a database field,
     * because articles are stored in their own table.
     */
    private transient List<Article> _articles = null;

    /**
     * ORMLite builds rows read from the table through this no-argument constructor.
     */
    Folio() {
    }

    /**
     * Sets only the id; every other field keeps its default until updateWith or setContent fills
     * it.
     */
    public Folio(String id) {
        this.id = id;
    }

    /**
     * Synchronized so that two threads cannot both find no cache and each install a separate one
     * on the shared DAO.
     */
    public static synchronized Dao<Folio, String> getDao() throws SQLException {
        Dao<Folio, String> dao = _openHelper.getDao(Folio.class);
        // A folio read again is the library's own instance, so that updating it updates the library.
        if (dao.getObjectCache() == null) {
            // A weak cache returns a held instance while it is still referenced, but does not keep
            // folios alive on its own.
            dao.setObjectCache(ReferenceObjectCache.makeWeakCache());
        }
        return dao;
    }

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFree() {
        return isFree;
    }

    public String getPrice() {
        return price;
    }

    public String getEntitlementType() {
        return entitlementType;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public boolean isViewable() {
        return viewable;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public String getVolumeId() {
        return volumeId;
    }

    /**
     * The folder or URI that the folio's content lies under.
     */
    public String getRootUri() {
        return rootUri;
    }

    public String getLocalStorageId() {
        return id;
    }

    public boolean isRightBinding() {
        return rightBinding;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public ScrollPosition getScrollPosition() {
        // Builds a new ScrollPosition on each call, so changing the returned object does not
        // change the folio.
        return new ScrollPosition(scrollFocusIndex, scrollPageIndex);
    }

    public void setShouldPersist(ModificationKey key, boolean shouldPersist) {
        _shouldPersist = shouldPersist;
    }

    public void setViewable(ModificationKey key, boolean viewable) {
        List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
        this.viewable = record(changes, "isViewable", this.viewable, viewable);
        dispatch(changes);
    }

    public void setDownloading(ModificationKey key, boolean downloading) {
        List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
        this.downloading = record(changes, "isDownloading", this.downloading, downloading);
        dispatch(changes);
    }

    public void setVolumeId(ModificationKey key, String volumeId) {
        List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
        this.volumeId = record(changes, "volumeId", this.volumeId, volumeId);
        dispatch(changes);
    }

    public void setScrollPosition(ModificationKey key, ScrollPosition position) {
        List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
        // The two indices are recorded separately. For example, a move from (2, 5) to (2, 7)
        // dispatches one change, scrollPageIndex from 5 to 7; the ints are boxed, so record
        // compares them with equals.
        scrollFocusIndex = record(changes, "scrollFocusIndex", scrollFocusIndex, position.getFocusIndex());
        scrollPageIndex = record(changes, "scrollPageIndex", scrollPageIndex, position.getPageIndex());
        dispatch(changes);
    }

    /**
     * Sets what the folio's own XML gives: its content root, page size, binding and articles.
     */
    public void setContent(ModificationKey key, String rootUri, int pageWidth, int pageHeight, boolean rightBinding,
            List<Article> articles) {
        // These assignments skip record and dispatch, so listeners on the changed signal are not
        // told about new content.
        this.rootUri = rootUri;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.rightBinding = rightBinding;
        // Copies the list, so later edits to the caller's list do not reach the folio, and the
        // next getArticles uses this copy without querying the database.
        _articles = new ArrayList<Article>(articles);
    }

    /**
     * Takes the descriptor's values and dispatches those that changed, as one list.
     */
    public void updateWith(ModificationKey key, FolioDescriptor descriptor) {
        List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
        // The id is taken from the descriptor as well, and a change to it is reported like any
        // other field.
        id = record(changes, "id", id, descriptor.id);
        productId = record(changes, "productId", productId, descriptor.productId);
        title = record(changes, "title", title, descriptor.title);
        description = record(changes, "description", description, descriptor.description);
        // The booleans are boxed to Boolean, so record compares them by value.
        isFree = record(changes, "isFree", isFree, descriptor.isFree);
        price = record(changes, "price", price, descriptor.price);
        entitlementType = record(changes, "entitlementType", entitlementType, descriptor.entitlementType);
        subscriberId = record(changes, "subscriberId", subscriberId, descriptor.subscriberId);
        subscriberType = record(changes, "subscriberType", subscriberType, descriptor.subscriberType);
        storeDescription = record(changes, "storeDescription", storeDescription, descriptor.storeDescription);
        previewImageUrl = record(changes, "previewImageUrl", previewImageUrl, descriptor.previewImageUrl);
        // Sends every change in one list, and sends nothing when the descriptor matches the stored
        // values.
        dispatch(changes);
    }

    /**
     * The articles in reading order; a stored folio reads them from the database once.
     */
    public synchronized List<Article> getArticles() {
        // Synchronized so that concurrent first calls run the query once and share one cached
        // list.
        if (_articles == null) {
            try {
                // Reads only this folio's rows, in ascending articleIndex order.
                _articles = Article.getDao().queryBuilder().orderBy("articleIndex", true).where().eq("folioId", id).query();
            } catch (SQLException e) {
                // A failed query caches an empty list, so later calls return empty without
                // retrying, and persist and unpersist then touch no articles.
                _articles = new ArrayList<Article>();
            }
        }
        // Returns a read-only view, so callers cannot change the cached list through it.
        return Collections.unmodifiableList(_articles);
    }

    /**
     * Every part of the folio by its id.
     */
    public Map<String, FolioPart> getPartsMap() {
        // A LinkedHashMap keeps reading order. With a duplicate article id, the later article
        // takes the earlier one's position.
        Map<String, FolioPart> parts = new LinkedHashMap<String, FolioPart>();
        for (Article article : getArticles()) {
            parts.put(article.getId(), article);
        }
        return parts;
    }

    /**
     * Writes the folio and its articles.
     */
    public void persist() throws SQLException {
        // createOrUpdate inserts or updates by id. The article loop that follows calls
        // getArticles, so a folio whose articles were never loaded queries them first.
        getDao().createOrUpdate(this);
        for (Article article : getArticles()) {
            Article.getDao().createOrUpdate(article);
        }
    }

    /**
     * Deletes the folio and its articles.
     */
    public void unpersist() throws SQLException {
        // Skips the delete when there are no articles. The second getArticles call returns the
        // list cached by the first.
        if (!getArticles().isEmpty()) {
            Article.getDao().delete(getArticles());
        }
        // The folio row is deleted after its articles, by its current id.
        getDao().deleteById(id);
    }
}
