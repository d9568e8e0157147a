/*
 * Carries one animation request: gift string, play count, callback and a type.
 */
package com.hl.bulutu.utils.svgeanim;

public class AnimatorData {
    public String roomGift;
    public int playCount = 1;//默认播放1次

    public PlayAnimationCallback playAnimationCallback;
    public String type = "svga";
}
