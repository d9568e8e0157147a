// Stand-in for ExoPlayer's RTSP module (com.google.android.exoplayer2.source.rtsp), which DKPlayer's ExoMediaSourceHelper builds for rtsp:// URLs: it has no RTSP client, so preparing it fails with an IOException the player reports.
package com.google.android.exoplayer2.source.rtsp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public final class RtspMediaSource extends BaseMediaSource {
    private final MediaItem mediaItem;

    private RtspMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    /**
     * Reports no timeline, unlike ExoPlayer's RTSP source, which publishes a placeholder timeline
     * once prepared.
     */
    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
    }

    /**
     * Always throws, so the player reports a source error; ExoPlayer's RTSP source throws nothing
     * here.
     */
    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        throw new IOException("RTSP playback is not available in this build");
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        throw new IllegalStateException("RTSP playback is not available in this build");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }

    public static final class Factory {
        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem);
        }
    }
}
