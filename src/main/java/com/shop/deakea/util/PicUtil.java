package com.shop.deakea.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Loads pictures (urls, local paths or resources) into image views with Glide.
 */
public class PicUtil {

    /**
     * As is, cropped to fill the view.
     */
    public static void loadHttpPicNoCorner(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * Cut to a circle, as for logos.
     */
    public static void loadCirclePic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Cropped to fill the view with rounded corners, as for dish pictures.
     */
    public static void loadFoodPicByGlide(Context context, String url, ImageView imageView) {
        // This is 4 dp in pixels: at density 3.0 the radius is 12 px.
        int radius = (int) (4 * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs first, so the corners are rounded on the cropped picture.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadDrawableByGlide(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Cropped to fill the view and blurred, as a backdrop.
     */
    public static void loadBlurPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new Blur()).into(imageView);
    }

    /**
     * Blurs by shrinking the picture to an eighth and scaling it back up with filtering.
     */
    private static class Blur extends BitmapTransformation {
        /**
         * The text is ASCII, so the bytes are the same under any platform charset.
         */
        private static final byte[] ID = "com.shop.deakea.util.PicUtil.Blur".getBytes();

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Math.max keeps a side from becoming 0, which createScaledBitmap rejects. A 5 px side
            // would otherwise give 0.
            int width = Math.max(1, toTransform.getWidth() / 8);
            int height = Math.max(1, toTransform.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // The bitmap is scaled back to the source size, so the output keeps the size
            // CenterCrop produced.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public boolean equals(Object o) {
            // All Blur instances are equal, matching the fixed disk cache key, so cached results
            // are shared across loads.
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Changing the blur needs a new ID. Otherwise results cached on disk under the old ID
            // are reused.
            messageDigest.update(ID);
        }
    }
}
