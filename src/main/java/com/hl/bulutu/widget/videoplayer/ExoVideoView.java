/*
 * A DKPlayer video view whose player is always a SourcePlayer, so a url can be handed to ExoPlayer
 * as a ready media source built by the shared ExoMediaSourceHelper, with or without caching. The
 * constructor installs the player factory. prepareDataSource reads isCacheEnabled each time it
 * runs, so a change counts for the next preparation.
 */
package com.hl.bulutu.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.exoplayer2.source.MediaSource;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * 基于 ExoPlayer 的播放器 View（DKPlayer），可选择是否使用边播边缓存。
 */
public class ExoVideoView extends BaseVideoView<ExoVideoView.SourcePlayer> {

    /**
     * Read only in prepareDataSource; false until setCacheEnabled is called.
     */
    private boolean isCacheEnabled;
    /**
     * Shared helper from getInstance that builds the media source from the url and its headers.
     */
    private final ExoMediaSourceHelper mediaSourceHelper;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(context);
        // Every player this view creates is a SourcePlayer, which lets prepareDataSource call
        // setMediaSource on mMediaPlayer directly.
        setPlayerFactory(new PlayerFactory<SourcePlayer>() {
            @Override
            public SourcePlayer createPlayer(Context context) {
                return new SourcePlayer(context);
            }
        });
    }

    /**
     * 是否边播边缓存，在 setUrl 之后、start 之前设置也有效
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        isCacheEnabled = cacheEnabled;
    }

    /**
     * A url is turned into an ExoPlayer media source here, so the cache setting applies; an
     * asset file goes the default way.
     */
    @Override
    protected boolean prepareDataSource() {
        // An empty string counts as no url here and goes to the base class like a null one.
        if (mUrl != null && !mUrl.isEmpty()) {
            mMediaPlayer.setMediaSource(mediaSourceHelper.getMediaSource(mUrl, mHeaders, isCacheEnabled));
            return true;
        }
        return super.prepareDataSource();
    }

    /**
     * 从父布局中移除自己（列表复用播放器时先移除再加到新的位置）
     */
    public void removeViewFormParent() {
        ViewParent parent = getParent();
        // A view with no parent yet has a null parent, so the call does nothing then.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /**
     * ExoMediaPlayer whose media source can be set directly.
     */
    public static class SourcePlayer extends ExoMediaPlayer {
        public SourcePlayer(Context context) {
            super(context);
        }

        /**
         * Package-private, so only code in this package sets the source; it overwrites the
         * inherited mMediaSource.
         */
        void setMediaSource(MediaSource mediaSource) {
            mMediaSource = mediaSource;
        }
    }
}
