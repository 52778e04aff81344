package com.calviza.altyazi.library.operation;

import android.content.Context;
import android.net.Uri;

import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

/**
 * Parses the content of a folio's articles, beginning at the first article to show: each article's
 * content must open and read to its end. Then the articles after it, then those before it.
 */
public class FolioParse extends Operation<FolioParse.Progress> {
    public static class Progress {
    }

    @Inject
    Context _context;

    private final Folio _folio;
    private final int _firstArticleIndex;

    public FolioParse(Folio folio, int firstArticleIndex) {
        super(false);
        _folio = folio;
        _firstArticleIndex = firstArticleIndex;
        _isCancelable = true;
    }

    public String getFolioId() {
        return _folio.getId();
    }

    /**
     * The URI of an article's content, under the folio's root.
     */
    public static Uri getContentUri(Folio folio, Article article) {
        return Uri.withAppendedPath(Uri.parse(folio.getRootUri()), article.getContentPath());
    }

    @Override
    protected void doWork() throws Throwable {
        List<Article> articles = _folio.getArticles();
        byte[] buffer = new byte[8192];
        for (int i = 0; i < articles.size(); i++) {
            checkForInterruption();
            Article article = articles.get((_firstArticleIndex + i) % articles.size());
            InputStream in = _context.getContentResolver().openInputStream(getContentUri(_folio, article));
            try {
                while (in.read(buffer) != -1) {
                    checkForInterruption();
                }
            } finally {
                in.close();
            }
        }
    }
}
