package com.hl.bulutu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载网络点九图作为聊天气泡背景
 */
public class LoadDian9TuUtil {

    /**
     * Keeps the view's padding, since setBackground would replace it with the drawable's padding.
     * A bitmap that carries a nine-patch chunk stretches as a nine-patch; any other image is set as
     * a plain bitmap background. An empty url leaves the background as it is.
     */
    public static void loadDian9Tu(Context context, View view, String url) {
        if (context == null || view == null || TextUtils.isEmpty(url)) return;
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int left = view.getPaddingLeft();
                int top = view.getPaddingTop();
                int right = view.getPaddingRight();
                int bottom = view.getPaddingBottom();
                byte[] chunk = resource.getNinePatchChunk();
                Drawable drawable;
                if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    drawable = new NinePatchDrawable(context.getResources(), resource, chunk, new Rect(), null);
                } else {
                    drawable = new BitmapDrawable(context.getResources(), resource);
                }
                view.setBackground(drawable);
                view.setPadding(left, top, right, bottom);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
