// Stand-in for XPopup 2.9 (com.lxj.xpopup): a full-window image viewer, a ViewPager whose pages the XPopupImageLoader fills, with a page indicator and a save button.
package com.lxj.xpopup.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.XPopupUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected FrameLayout photoViewContainer;
    protected ViewPager pager;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    /** Holds the source picture; pages may reuse its drawable (its tag is the position it shows). */
    protected PhotoView snapshotView;
    /** The layout of getImplLayoutId(), inflated over the pager. */
    protected View customView;
    protected final List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    public OnImageViewerLongPressListener longPressListener;
    protected ImageView srcView;
    protected int position;
    protected int bgColor = Color.rgb(32, 36, 46);
    protected boolean isShowIndicator = true;
    protected boolean isShowSaveBtn = true;

    public ImageViewerPopupView(Context context) {
        super(context);
        int dp16 = XPopupUtils.dp2px(context, 16);
        photoViewContainer = new FrameLayout(context);
        snapshotView = new PhotoView(context);
        // The snapshot view is never made visible in this stub, since nothing animates; XPopup
        // shows it while the picture grows out of srcView on opening and shrinks back into it on
        // closing, then hides it.
        snapshotView.setVisibility(INVISIBLE);
        photoViewContainer.addView(snapshotView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager = new ViewPager(context);
        photoViewContainer.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_pager_indicator = new TextView(context);
        tv_pager_indicator.setTextColor(Color.WHITE);
        LayoutParams ip = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ip.bottomMargin = dp16 * 2;
        photoViewContainer.addView(tv_pager_indicator, ip);
        tv_save = new TextView(context);
        tv_save.setText("保存");
        tv_save.setTextColor(Color.WHITE);
        tv_save.setPadding(dp16, dp16 / 2, dp16, dp16 / 2);
        LayoutParams sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        sp.bottomMargin = dp16 * 2;
        sp.rightMargin = dp16;
        photoViewContainer.addView(tv_save, sp);
        addView(photoViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupContentView = photoViewContainer;
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        if (urls != null) this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    /** Shows the one picture {@code url}, opened from srcView. */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        urls.clear();
        urls.add(url);
        return setSrcView(srcView, 0);
    }

    /** The view the viewer belongs to now (the pager moved to another picture). */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        isShowSaveBtn = show;
        return this;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() <= 0) return;
        customView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), photoViewContainer, false);
        photoViewContainer.addView(customView);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        photoViewContainer.setBackgroundColor(bgColor);
        tv_save.setVisibility(isShowSaveBtn ? VISIBLE : GONE);
        tv_save.setOnClickListener(v -> save());
        position = Math.max(0, Math.min(position, urls.size() - 1));
        if (srcView != null && imageLoader != null && !urls.isEmpty()) {
            snapshotView.setTag(position);
            imageLoader.loadSnapshot(urls.get(position), snapshotView, srcView);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                FrameLayout page = new FrameLayout(container.getContext());
                ProgressBar progressBar = new ProgressBar(container.getContext());
                progressBar.setVisibility(GONE);
                if (imageLoader != null) {
                    View v = imageLoader.loadImage(pos, urls.get(pos), ImageViewerPopupView.this, snapshotView, progressBar);
                    page.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                page.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                position = pos;
                showIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, pos);
            }
        });
        showIndicator();
    }

    private void showIndicator() {
        tv_pager_indicator.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        tv_pager_indicator.setText((position + 1) + "/" + urls.size());
    }

    /** Saves the current picture (the loader's file) to the gallery, off the main thread, and says how it went. */
    protected void save() {
        // This stub writes the loader's file to the gallery at once, without asking for storage
        // permission; XPopup first requests that permission and shows a message instead of saving
        // when it is denied.
        if (imageLoader == null || urls.isEmpty()) return;
        final Context context = getContext();
        final Object url = urls.get(position);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            File file = imageLoader.getImageFile(context, url);
            if (file != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), o);
                String mime = o.outMimeType != null ? o.outMimeType : "image/jpeg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + mime.substring(mime.indexOf('/') + 1));
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                }
                try {
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                            ok = true;
                        }
                    }
                } catch (Exception e) {
                    ok = false;
                }
            }
            final boolean saved = ok;
            main.post(() -> Toast.makeText(context, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
