package com.calviza.altyazi.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.calviza.altyazi.model.vo.FolioDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks, among a folio's renditions, those made for a screen like this device's.
 */
public class RenditionUtils {
    private final Context _context;

    @Inject
    public RenditionUtils(Context context) {
        _context = context;
    }

    /**
     * Keeps the descriptors whose target dimension fits the screen in either orientation, the
     * largest first; one without a target dimension fits any screen and comes last. When none
     * fits, the smallest rendition is kept alone (it is shown scaled down), so a list that has
     * descriptors never comes back empty.
     */
    public List<FolioDescriptor> filterFolioByRenditions(List<FolioDescriptor> descriptors) {
        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        List<FolioDescriptor> fitting = new ArrayList<FolioDescriptor>();
        FolioDescriptor smallest = null;
        for (FolioDescriptor descriptor : descriptors) {
            int[] size = size(descriptor);
            if (size[0] <= screenLong && size[1] <= screenShort) {
                fitting.add(descriptor);
            }
            if (smallest == null || area(descriptor) < area(smallest)) {
                smallest = descriptor;
            }
        }
        Collections.sort(fitting, new Comparator<FolioDescriptor>() {
            @Override
            public int compare(FolioDescriptor a, FolioDescriptor b) {
                return Long.compare(area(b), area(a));
            }
        });
        if (fitting.isEmpty() && smallest != null) {
            fitting.add(smallest);
        }
        return fitting;
    }

    /**
     * @return the long and the short side of the rendition; 0, 0 when it has no target dimension
     */
    private static int[] size(FolioDescriptor descriptor) {
        if (descriptor.targetDimension == null) {
            return new int[] {0, 0};
        }
        String[] sides = descriptor.targetDimension.split("x");
        int width = Integer.parseInt(sides[0].trim());
        int height = Integer.parseInt(sides[1].trim());
        return new int[] {Math.max(width, height), Math.min(width, height)};
    }

    private static long area(FolioDescriptor descriptor) {
        int[] size = size(descriptor);
        return (long) size[0] * size[1];
    }
}
