/*
 * Keeps a first-in, first-out queue of messages and hands them one at a time to handlers held by
 * soft reference. sendMsg and insertMsg queue a message and, while isLooping is false, at once
 * remove the head and pass it to every live handler. After that dispatch isLooping stays true, so
 * later messages only wait in the queue until handleNextMsg is called again to clear the flag and
 * dispatch the next one. The getters, removeNextMsg and clearMsgs only read or change the queue
 * and never dispatch.
 */
package com.hl.bulutu.utils.svgeanim;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgLooper<T> {
    /**
     * Soft references let the collector reclaim handlers; cleared entries stay in the list and
     * dispatch skips them.
     */
    private final List<SoftReference<MsgHandler<T>>> softMsgHandler = new ArrayList<>();
    private List<Msg<T>> msgList = new ArrayList<>();
    /**
     * Set once a message reaches a live handler and cleared by next(); while it is true, new
     * messages are only queued.
     */
    private boolean isLooping;

    public void addHandler(MsgHandler<T> msgHandler) {
        softMsgHandler.add(new SoftReference<>(msgHandler));
    }

    public void removeHandler(MsgHandler<T> msgHandler) {
        for (Iterator<SoftReference<MsgHandler<T>>> iterator = softMsgHandler.iterator(); iterator.hasNext(); ) {
            // Compares by identity, so every entry holding this same handler is removed, including
            // duplicates added twice.
            if (iterator.next().get() == msgHandler) {
                iterator.remove();
            }
        }
    }

    public void sendMsg(Msg<T> msg) {
        if (msgList == null || msg == null) return;
        msgList.add(msg);
        checkAndStartLoop();
    }

    /**
     * 只能取到最后一个
     */
    public Msg<T> getLastMsg() {
        Msg<T> msg = null;
        if (msgList != null && msgList.size() > 0) {
            msg = msgList.get(msgList.size() - 1);
        }
        return msg;
    }

    /**
     * 取出最前一个
     */
    public Msg<T> getNextMsg() {
        Msg<T> msg = null;
        if (msgList != null && msgList.size() > 0) {
            msg = msgList.get(0);
        }
        return msg;
    }

    /**
     * 删除最前一个，一般在被处理过之后
     * 注意这里不是将取出来的对象删掉，而是将队列里的第一个元素删除。
     */
    public void removeNextMsg() {
        if (msgList != null && msgList.size() > 0) {
            msgList.remove(0);
        }
    }

    /**
     * 获取队列长度
     *
     * @return 队列长度
     */
    public int getLen() {
        if (msgList != null) {
            return msgList.size();
        }
        return 0;
    }

    public void insertMsg(Msg<T> msg, int position) {
        if (msgList != null && msg != null) {
            // position follows List.add: 0 puts the message at the head, and a value outside
            // 0..size throws IndexOutOfBoundsException.
            msgList.add(position, msg);
            checkAndStartLoop();
        }
    }

    public void clearMsgs() {
        if (msgList != null && msgList.size() > 0) {
            msgList.clear();
        }
    }

    private void checkAndStartLoop() {
        if (!isLooping) {
            handleNextMsg();
        }
    }

    /**
     * Must be called after each message is handled to advance the queue, since isLooping otherwise
     * stays true and new messages never dispatch.
     */
    public void handleNextMsg() {
        Msg<T> msg = next();
        if (msg != null) {
            for (int i = 0; i < softMsgHandler.size(); i++) {
                MsgHandler<T> msgHandler = softMsgHandler.get(i).get();
                // If every reference has been cleared, isLooping stays false and the message
                // already removed by next() is dropped unseen.
                if (msgHandler != null) {
                    isLooping = true;
                    msgHandler.handleMessage(msg);
                }
            }
        }
    }

    private Msg<T> next() {
        isLooping = false;
        Msg<T> msg = null;
        if (msgList != null && msgList.size() > 0) {
            msg = msgList.remove(0);
        }
        return msg;
    }
}
