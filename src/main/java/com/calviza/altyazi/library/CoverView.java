package com.calviza.altyazi.library;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviza.altyazi.R;
import com.calviza.altyazi.folioview.FolioActivity;
import com.calviza.altyazi.library.preview.FolioPreviewProvider;
import com.calviza.altyazi.model.Folio;

/**
 * One cover of the grid: the folio's preview image above its title. A tap on the cover of a
 * viewable folio opens it in FolioActivity.
 */
public class CoverView extends FrameLayout {
    private final FolioPreviewProvider _previewProvider;
    private final ImageView _image;
    private final TextView _title;
    private Folio _folio;

    public CoverView(Context context, FolioPreviewProvider previewProvider) {
        super(context);
        _previewProvider = previewProvider;
        LayoutInflater.from(context).inflate(R.layout.cover_view, this, true);
        _image = (ImageView) findViewById(R.id.coverImage);
        _title = (TextView) findViewById(R.id.coverTitle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_folio != null && _folio.isViewable()) {
                    getContext().startActivity(new Intent(getContext(), FolioActivity.class).putExtra("folioId", _folio.getId()));
                }
            }
        });
    }

    /**
     * Shows the folio's title and cover; null clears both.
     */
    public void setFolio(Folio folio) {
        _folio = folio;
        _title.setText(folio == null ? null : folio.getTitle());
        _previewProvider.displayPreview(folio, _image);
    }
}
