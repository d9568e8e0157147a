package com.hl.bulutu.base.adapter;

import android.view.View;

import com.hl.bulutu.utils.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * What all cells of one StableAdapter share: the image loader and the click callbacks (item
 * click with its position; a child view click with the view and position; a click inside a
 * nested list with the row position, a view id and the detail).
 */
public class RecyclerSupport {
    private ImageLoader imageLoader;
    private Function1<Integer, Unit> simpleCallback;
    private Function2<View, Integer, Unit> clickViewCallback;
    private Function3<Integer, Integer, Object, Unit> detailClickCallback;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public Function1<Integer, Unit> getSimpleCallback() {
        return simpleCallback;
    }

    public Function2<View, Integer, Unit> getClickViewCallback() {
        return clickViewCallback;
    }

    public Function3<Integer, Integer, Object, Unit> getDetailClickCallback() {
        return detailClickCallback;
    }

    public void onSimpleCallback(Function1<Integer, Unit> callback) {
        this.simpleCallback = callback;
    }

    public void onClickViewCallback(Function2<View, Integer, Unit> callback) {
        this.clickViewCallback = callback;
    }

    public void onDetailClickCallback(Function3<Integer, Integer, Object, Unit> callback) {
        this.detailClickCallback = callback;
    }
}
