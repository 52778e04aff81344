/*
 * A horizontal row that holds a fixed number of cover views, all created at construction and
 * sharing the row's width equally. The row's left padding and each cover's right margin put
 * horizontalSpacing before every cover and after the last one. Callers reach the covers by column
 * index.
 */
package com.calviza.altyazi.library;

import android.content.Context;
import android.widget.LinearLayout;

import com.calviza.altyazi.library.preview.FolioPreviewProvider;
import com.calviza.altyazi.library.preview.PreviewLoadPriority;

/**
 * One row of the covers grid: numColumns covers of equal width, horizontalSpacing apart and from
 * the sides, and verticalSpacing below the row.
 */
public class CoverGroup extends LinearLayout {
    private final CoverView[] _coverViews;

    public CoverGroup(Context context, int numColumns, int horizontalSpacing, int verticalSpacing,
            PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
        super(context);
        // Left padding plus one right margin per cover gives numColumns+1 gaps; with 3 columns and
        // 10 px spacing in a 400 px row, 360 px remain, which is 120 px per cover.
        setPadding(horizontalSpacing, 0, 0, verticalSpacing);
        _coverViews = new CoverView[numColumns];
        for (int i = 0; i < numColumns; i++) {
            _coverViews[i] = new CoverView(context, previewProvider);
            // Zero width with weight 1 splits the width left after the gaps equally among the
            // covers.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.rightMargin = horizontalSpacing;
            addView(_coverViews[i], params);
        }
    }

    public int getNumColumns() {
        return _coverViews.length;
    }

    /**
     * The column must be below getNumColumns, or the array access throws.
     */
    public CoverView getCoverView(int column) {
        return _coverViews[column];
    }
}
