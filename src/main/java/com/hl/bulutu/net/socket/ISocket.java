/*
 * Connection operations shared by IMSocketBase and its WebSocket transport.
 */
package com.hl.bulutu.net.socket;

public interface ISocket {
    void initIM(boolean showFray);
    void login();
    void signOut();
    boolean sendMessageBySocket(String message);
}
