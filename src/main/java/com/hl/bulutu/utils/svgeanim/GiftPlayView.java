/*
 * Full-screen view that plays gift animations one after another. startPlayAnim wraps a gift id in
 * a message for the MsgLooper, with this view registered as its handler; handleMessage looks up
 * the downloaded SVGA path, shows the SVGA view and plays it. The next message is requested only
 * when playback finishes or the gift is skipped, which keeps the queue serial.
 */
package com.hl.bulutu.utils.svgeanim;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.utils.svgeanim.svga.SvgaInputStreamRequest;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 礼物全屏动画：startPlayAnim 的礼物依次排队播放，一个播完才播下一个。
 * The animation file is the gift's big SVGA that ConfigMananger downloaded; a gift whose file is
 * not (yet) cached is skipped.
 */
public class GiftPlayView extends FrameLayout implements MsgHandler<AnimatorData> {

    private final SVGAImageView svgaView;
    private final MsgLooper<AnimatorData> looper = new MsgLooper<>();

    public GiftPlayView(Context context) {
        this(context, null);
    }

    public GiftPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        svgaView = new SVGAImageView(context);
        svgaView.setVisibility(View.GONE);
        addView(svgaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        looper.addHandler(this);
    }

    /**
     * 播放礼物动画
     *
     * @param giftId 礼物 id
     */
    public void startPlayAnim(String giftId) {
        AnimatorData data = new AnimatorData();
        data.roomGift = giftId;
        looper.sendMsg(new Msg<>(data));
    }

    @Override
    public void handleMessage(Msg<AnimatorData> msg) {
        final AnimatorData data = msg.data;
        String path = DataBus.instance().getConfigMananger().getGiftBigSvgaFolder(data.roomGift);
        if (TextUtils.isEmpty(path)) {
            // A skipped gift still asks for the next message, posted so the queue advances after
            // this call returns rather than inside it.
            post(looper::handleNextMsg);
            return;
        }
        // startPlayAnim sets only roomGift, so playCount and the callback hold whatever a new
        // AnimatorData starts with.
        if (data.playAnimationCallback != null) data.playAnimationCallback.onBegin(data);
        svgaView.setVisibility(View.VISIBLE);
        new SvgaInputStreamRequest(getContext(), path)
                .setLoops(data.playCount)
                .setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        // A failed decode also arrives here, because SvgaRequest reports errors as
                        // onFinished, so the queue moves on either way.
                        svgaView.setVisibility(View.GONE);
                        if (data.playAnimationCallback != null) data.playAnimationCallback.onEnd(data.roomGift);
                        post(looper::handleNextMsg);
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                })
                .into(svgaView);
    }

    /**
     * Pending gifts are dropped when the screen goes away.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing pending messages means no queued gift starts after the view has left the
        // window.
        looper.clearMsgs();
        svgaView.stopAnimation();
    }
}
