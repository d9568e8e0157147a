// Stand-in for SVGAPlayer (com.opensource.svgaplayer): playback callbacks of an SVGA animation.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
