/*
 * Listener told when an animation begins, with its data, and when it ends, with a key.
 */
package com.hl.bulutu.utils.svgeanim;

public interface PlayAnimationCallback {

    void onBegin(AnimatorData animatorData);//开始播放动画

    void onEnd(String uniqueKey);//结束播放动画
}
