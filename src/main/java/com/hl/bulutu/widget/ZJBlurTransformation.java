/*
 * Glide bitmap transformation that draws the source into a bitmap a quarter of its width and
 * height, then blurs it with FastBlur at the given radius. equals, hashCode and the disk cache key
 * all include the radius, so each radius is cached separately.
 */
package com.hl.bulutu.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Glide 高斯模糊：先缩小到 1/4 再做 radius 半径的模糊，用于阅后即焚图片的预览。
 * FastBlur runs in plain Java, so radii above RenderScript's limit of 25 work too.
 */
public class ZJBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.hl.bulutu.widget.ZJBlurTransformation.";
    /**
     * Example: a 1000×800 source is drawn into a 250×200 bitmap before blurring.
     */
    private static final int SAMPLING = 4;

    private final int radius;

    public ZJBlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps a source narrower or shorter than 4 px from giving a zero-sized bitmap.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size source be drawn at 0,0 and fill the small bitmap;
        // FILTER_BITMAP_FLAG smooths the shrink.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // outWidth and outHeight are not used; the size follows the source.
        return FastBlur.blur(bitmap, radius, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZJBlurTransformation && ((ZJBlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Transformations with equal radius give the same hash, matching equals.
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID followed by the radius digits; for example, radius 25 appends "25".
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
