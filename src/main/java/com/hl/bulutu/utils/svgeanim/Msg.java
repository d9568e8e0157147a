/*
 * Wraps one payload so MsgLooper can queue it and hand it to handlers.
 */
package com.hl.bulutu.utils.svgeanim;

public class Msg<T> {
    T data;

    Msg(T data) {
        this.data = data;
    }
}
