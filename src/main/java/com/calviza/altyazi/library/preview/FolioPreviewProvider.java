package com.calviza.altyazi.library.preview;

import android.widget.ImageView;

import com.calviza.altyazi.R;
import com.calviza.altyazi.model.Folio;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/**
 * Shows folios' preview images (the image that a folio's previewImageUrl names) through the
 * ImageLoader; a folio without one, or whose image fails to load, shows the cover placeholder.
 */
public class FolioPreviewProvider {
    private final ImageLoader _imageLoader;
    private final DisplayImageOptions _options = new DisplayImageOptions.Builder().cacheOnDisc(true)
            .showStubImage(R.drawable.cover_placeholder).showImageForEmptyUri(R.drawable.cover_placeholder)
            .showImageOnFail(R.drawable.cover_placeholder).build();

    @Inject
    public FolioPreviewProvider(ImageLoader imageLoader) {
        _imageLoader = imageLoader;
    }

    /**
     * Shows the folio's preview in the view, or clears the view when the folio is null.
     */
    public void displayPreview(Folio folio, ImageView view) {
        if (folio == null) {
            _imageLoader.cancelDisplayTask(view);
            view.setImageDrawable(null);
        } else {
            _imageLoader.displayImage(folio.getPreviewImageUrl(), view, _options);
        }
    }
}
