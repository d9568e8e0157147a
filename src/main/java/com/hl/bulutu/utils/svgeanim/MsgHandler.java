/*
 * MsgLooper calls this with each message it takes off its queue.
 */
package com.hl.bulutu.utils.svgeanim;

public interface MsgHandler<T> {
    void handleMessage(Msg<T> msg);
}
