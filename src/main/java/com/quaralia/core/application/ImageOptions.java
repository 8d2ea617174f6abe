/*
 * Builds image-loading options that show the same placeholder while loading, for an empty URI and
 * on failure. Corners are rounded only when roundPx is above 0. The one-argument form means no
 * rounding, with both memory and disk caching.
 */
package com.quaralia.core.application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptions {
    public static DisplayImageOptions getOptions(int defaultImage) {
        return getOptions(0, defaultImage, true, true);
    }

    public static DisplayImageOptions getOptions(int roundPx, int defaultImage, boolean cacheInMemory, boolean cacheOnDisk) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk);
        if (roundPx > 0) {
            builder.displayer(new RoundedBitmapDisplayer(roundPx));
        }
        return builder.build();
    }
}
