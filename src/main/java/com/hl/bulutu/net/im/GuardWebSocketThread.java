package com.hl.bulutu.net.im;

import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.net.socket.IMSocketBase;

/**
 * Keeps the presence socket alive: every 30 s, while a user is signed in, sends a heartbeat over
 * it; IMSocketBase reconnects when that send fails. Started once.
 */
public class GuardWebSocketThread extends Thread {
    private static final long INTERVAL_MS = 30_000;
    private static final String HEARTBEAT = "{\"type\":\"heartbeat\",\"userId\":\"%s\"}";
    private static final GuardWebSocketThread instance = new GuardWebSocketThread();

    private GuardWebSocketThread() {
        super("GuardWebSocketThread");
        setDaemon(true);
    }

    public static GuardWebSocketThread instance() {
        return instance;
    }

    @Override
    public synchronized void start() {
        if (getState() == State.NEW) {
            super.start();
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            // The socket's LiveData are set on the main thread.
            IMSocketBase.instance().handler.post(() -> {
                if (DataBus.instance().isLogin()) {
                    IMSocketBase.instance().sendMessageBySocket(String.format(HEARTBEAT, DataBus.instance().getUid()));
                }
            });
        }
    }
}
