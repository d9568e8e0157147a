/*
 * Mirrors OkHttp's WebSocketListener callbacks so WebSocketImpl can hand socket events to
 * WebSocketManager, which posts them to the main thread.
 */
package com.hl.bulutu.net.socket;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public interface IWebSocketListener {
    void onOpen(WebSocket webSocket, Response response);

    void onMessage(WebSocket webSocket, String text);

    void onMessage(WebSocket webSocket, ByteString bytes);

    void onClosing(WebSocket webSocket, int code, String reason);

    void onClosed(WebSocket webSocket, int code, String reason);

    void onFailure(WebSocket webSocket, Throwable t, Response response);
}
