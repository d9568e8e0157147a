// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a decoded SVGA movie. This stand-in decodes none, so none is ever made.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
