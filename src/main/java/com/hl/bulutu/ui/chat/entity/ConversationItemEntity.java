/*
 * A plain row object for a multi-type chat list. Its fields are public and mutable and the getters
 * only read them. getItemType is what the list asks to choose a row layout, and the row type is
 * not stored: it is recomputed from location and type on every call. Changing either field
 * therefore changes the layout the row gets the next time it is asked.
 */
package com.hl.bulutu.ui.chat.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;
import java.util.List;

/**
 * One row of a chat room: the stored message joined with the partner's contact row (notes name,
 * avatar frame and chat bubble as JSON) and, for gift messages, the gift's name and icon.
 */
public class ConversationItemEntity implements MultiItemEntity {

    /**
     * location + type of the messages ChatRoomAdapter has a layout for; any other pair shows as -1.
     */
    private static final List<Integer> ITEM_TYPES = Arrays.asList(1001, 2001, 1006, 1002, 2002, 1003,
            2003, 1005, 2005, 1009, 2009, 1007, 2007, 1008, 2008, 1012, 2012, 3010);

    public String conversationId;
    public String orderNo;
    /**
     * Summed with location in getItemType, so the two together pick the row layout.
     */
    public int type;
    public String context;
    public String localPath;
    public int location;
    public String toUserId;
    public String toUserName;
    public String toUserAvatar;
    public String createTime;
    public boolean readStatus;
    public int sendStatus;
    public String num;
    public String length;
    public String videoByte;
    public long id;
    public String giftName;
    public String giftIcon;
    public boolean playStatus;
    public String imageWidth;
    public String imageHeight;
    public String emMessageId;
    public String referenceId;
    public boolean isDelete;
    public boolean canPlay;
    public String notesName;
    public String chatBubble;
    public String avatarFrame;
    public boolean acceptContact;
    public boolean hasBeRead;

    @Override
    public int getItemType() {
        // For example, a sum of 1001 is in the list and returned as is, while a sum such as 1004
        // is not listed and yields -1.
        int itemType = location + type;
        // contains scans the 18 listed values one by one on every call.
        return ITEM_TYPES.contains(itemType) ? itemType : -1;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public String getContext() {
        return context;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getLocation() {
        return location;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getNum() {
        return num;
    }

    public String getLength() {
        return length;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
