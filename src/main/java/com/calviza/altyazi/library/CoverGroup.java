package com.calviza.altyazi.library;

import android.content.Context;
import android.widget.LinearLayout;

import com.calviza.altyazi.library.preview.FolioPreviewProvider;
import com.calviza.altyazi.library.preview.PreviewLoadPriority;

/**
 * One row of the covers grid.
 */
public class CoverGroup extends LinearLayout {
    private final CoverView[] _coverViews;

    public CoverGroup(Context context, int numColumns, int horizontalSpacing, int verticalSpacing,
            PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
        super(context);
        _coverViews = new CoverView[numColumns];
        for (int i = 0; i < numColumns; i++) {
            _coverViews[i] = new CoverView(context);
            addView(_coverViews[i]);
        }
    }

    public int getNumColumns() {
        return _coverViews.length;
    }

    public CoverView getCoverView(int column) {
        return _coverViews[column];
    }
}
