/*
 * Sizes a ScaleImageView for a w by h image. It first fits the image to the screen width, then
 * caps the height at the screen height by shrinking both sides. Finally it sets the scale type and
 * the height-to-width ratio from the final size.
 */
package com.obtezo.gamecenter.utils;

import android.view.ViewGroup;

import com.obtezo.gamecenter.widgets.ScaleImageView;

public class ImageSizeAdjuster {
    public static void adjustSize(ScaleImageView img, int w, int h) {
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        int sW = DensityUtils.getScreenWidth(img.getContext());
        int sH = DensityUtils.getScreenHeight(img.getContext());
        int resultW;
        int resultH;
        if (w > sW) {
            resultW = sW;
            float rate = (float) w / sW;
            resultH = (int) (h / rate);
        } else if(h < sH) {
            resultW = sW;
            float rate = (float) h / w;
            resultH = (int) (sW * rate);
        } else {
            resultW = w;
            resultH = h;
        }
        if (resultH > sH) {
            float rate = (float) resultH / sH;
            resultH = sH;
            resultW = (int) (resultW / rate);
        }
        layoutParams.width = resultW;
        layoutParams.height = resultH;
        img.setLayoutParams(layoutParams);

        float rate = (float)resultH / resultW;
        if(h > w) {
            img.setScaleType(ScaleImageView.ImageScaleType.HEIGHT);
        } else {
            img.setScaleType(ScaleImageView.ImageScaleType.WIDTH);
        }
        img.setScaleRadio(rate);
    }
}
