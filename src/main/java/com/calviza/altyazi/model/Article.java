/*
 * An ORMLite-stored article of a folio, with its position in the folio's order and its content
 * path relative to the folio's root. Folio.getArticles queries these rows by folioId, ordered by
 * articleIndex, and FolioParse appends getContentPath to the folio's root URI to open the content.
 */
package com.calviza.altyazi.model;

import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * An article of a folio: its place in the folio's order and where its content lies, relative to
 * the folio's root.
 */
@DatabaseTable
public class Article extends FolioPart {
    @Inject static ApplicationOpenHelper _openHelper;

    @DatabaseField
    int articleIndex;
    @DatabaseField
    String contentPath;

    /**
     * ORMLite builds rows read from the table through this no-argument constructor.
     */
    Article() {
    }

    public Article(String folioId, String id, String title, int articleIndex, String contentPath) {
        this.folioId = folioId;
        this.id = id;
        this.title = title;
        this.articleIndex = articleIndex;
        this.contentPath = contentPath;
    }

    public static Dao<Article, String> getDao() throws SQLException {
        return _openHelper.getDao(Article.class);
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getLocalStorageId() {
        // Joins the folio id and the article id with a slash; for example, folio "f1" and article
        // "a2" give "f1/a2".
        return folioId + "/" + id;
    }
}
