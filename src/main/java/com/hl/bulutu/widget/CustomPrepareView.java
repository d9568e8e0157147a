/*
 * Overlay for the doikki video player that shows a cover image and a start button from an inflated
 * layout. The player drives it through IControlComponent: attach stores the ControlWrapper, and
 * onPlayStateChanged shows or hides the overlay and its button by play state. setClickStart makes
 * a tap anywhere on the overlay start playback through that stored wrapper. The other callbacks
 * are left empty.
 */
package com.hl.bulutu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hl.bulutu.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class CustomPrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mStartPlay;


    public CustomPrepareView(Context context) {
        this(context, null);
    }

    public CustomPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the two findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
    }

    /**
     * 设置点击播放
     */
    public void setClickStart() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on attach having stored mControlWrapper before the first click.
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    // 按播放器的播放状态值切换封面和播放按钮的显示
    @Override
    public void onPlayStateChanged(int playState) {
        // States -1 and 3 through 7 hide the whole overlay. State 0 shows the overlay with its
        // button and cover. State 1 shows the overlay but hides only the button, leaving the cover
        // as it was. State 8 only makes the overlay visible again. Any other value changes
        // nothing.
        switch (playState) {
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setVisibility(GONE);
                break;
            case 0:
                setVisibility(VISIBLE);
                // Raises this view above its siblings in the parent's drawing order so the cover
                // and button are drawn on top.
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            case 1:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                break;
            case 8:
                setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Exposes the cover ImageView so callers can set the image it shows.
     */
    public ImageView getThumbView() {
        return mThumb;
    }
}
