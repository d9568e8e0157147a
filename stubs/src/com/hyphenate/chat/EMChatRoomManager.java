// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMChatRoomManager): chat rooms are not served (the app's jobs use none), so each call answers an error or nothing.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoomManager {
    private static final String NOT_SERVED = "chat rooms are not served here";

    EMChatRoomManager() {
    }

    public List<EMChatRoom> fetchPublicChatRoomsFromServer(int pageNum, int pageSize) throws HyphenateException {
        throw new HyphenateException(ImServer.GENERAL_ERROR, NOT_SERVED);
    }

    public List<EMChatRoom> getAllChatRooms() {
        return new ArrayList<>();
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMClient.getInstance().worker.execute(() -> callback.onError(ImServer.GENERAL_ERROR, NOT_SERVED));
    }

    public void leaveChatRoom(String roomId) {
    }

    public void destroyChatRoom(String roomId) throws HyphenateException {
        throw new HyphenateException(ImServer.GENERAL_ERROR, NOT_SERVED);
    }

    /** No room is joined, so the listener never hears of one. */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
    }
}
