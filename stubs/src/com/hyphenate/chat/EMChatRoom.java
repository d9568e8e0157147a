// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMChatRoom): a chat room; chat rooms are not served here, so none is ever made.
package com.hyphenate.chat;

public class EMChatRoom {
}
