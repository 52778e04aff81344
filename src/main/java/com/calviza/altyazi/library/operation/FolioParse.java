package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.model.Folio;

/**
 * Parses the content of a folio's articles, beginning at the first article to show.
 */
public class FolioParse extends Operation<FolioParse.Progress> {
    public static class Progress {
    }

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

    @Override
    protected void doWork() throws Throwable {
    }
}
