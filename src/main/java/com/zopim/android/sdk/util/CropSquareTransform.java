/*
 * A Picasso Transformation that cuts the largest centred square from a bitmap and frees the input
 * when it is replaced.
 */
package com.zopim.android.sdk.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops a bitmap to its centred square.
 */
public class CropSquareTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 100×60 bitmap, size is 60 and the crop starts at x = (100 − 60) / 2 = 20, y = 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when nothing is cut, so recycling it then
        // would free the result.
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public String key() {
        return "cropSquare()";
    }
}
