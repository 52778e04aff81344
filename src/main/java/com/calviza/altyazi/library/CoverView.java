package com.calviza.altyazi.library;

import android.content.Context;
import android.widget.FrameLayout;

import com.calviza.altyazi.model.Folio;

public class CoverView extends FrameLayout {
    public CoverView(Context context) {
        super(context);
    }

    public void setFolio(Folio folio) {
    }
}
