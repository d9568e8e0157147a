/*
 * Room entity for one stored message, built in code through one of two argument constructors and
 * read back through getters; only readStatus and playStatus have setters here. The sending
 * constructor delegates to the receiving one, then replaces the status and sets the local file
 * path. Fields that neither constructor takes keep their Java defaults.
 */
package com.hl.bulutu.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One chat message row of the "conversation" table, written by ConversationDao_Impl's insert
 * adapter. location 2000 marks the current user's own messages, 1000 received ones and 3000
 * system notes; sendStatus 0 is sending, 1 failed, 2 sent.
 */
@Entity(tableName = "conversation")
public class ConversationEntity {

    /**
     * With autoGenerate, an id of 0 at insert lets SQLite assign the next rowid. Objects from
     * either constructor keep 0 until their row is read back.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String conversationId;
    private String orderNo;
    private int type;
    private String context;
    private String localPath;
    private int location;
    private String toUserId;
    private String toUserName;
    private String toUserAvatar;
    private String createTime;
    private boolean readStatus;
    private int sendStatus;
    private String num;
    private String length;
    /**
     * No constructor or setter here assigns videoByte, blockStatus, acceptContact, isDelete or
     * hasBeRead, so objects built in code hold null or false for them.
     */
    private String videoByte;
    private boolean playStatus;
    private String imageWidth;
    private String imageHeight;
    private boolean blockStatus;
    private String emMessageId;
    private String quoteId;
    /** Whether the voice may be played (changeRiskStatus sets it by emMessageId); a row that may not shows as failed. */
    private boolean canPlay = true;
    private boolean acceptContact;
    private boolean isDelete;
    private boolean hasBeRead;

    public ConversationEntity() {
    }

    /**
     * A received or system message: it counts as delivered (sendStatus 2); length is that of a
     * voice message or a call record.
     */
    @Ignore
    public ConversationEntity(String conversationId, String orderNo, int type, String context, int location,
                              String toUserId, String toUserName, String toUserAvatar, String createTime,
                              String num, String length, String imageWidth, String imageHeight,
                              String emMessageId, String quoteId) {
        this.conversationId = conversationId;
        this.orderNo = orderNo;
        this.type = type;
        this.context = context;
        this.location = location;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.toUserAvatar = toUserAvatar;
        this.createTime = createTime;
        this.num = num;
        this.length = length;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.emMessageId = emMessageId;
        this.quoteId = quoteId;
        // Set after all other fields. Rows from this constructor keep 2, while the sending
        // constructor overwrites it with whatever status its caller passes.
        this.sendStatus = 2;
    }

    /**
     * A message sent from this device, with its send status and voice length.
     */
    @Ignore
    public ConversationEntity(String conversationId, String orderNo, int type, String context, int location,
                              String toUserId, String toUserName, String toUserAvatar, String createTime,
                              int sendStatus, String num, String localPath, String length,
                              String imageWidth, String imageHeight, String quoteId) {
        // Delegates with an empty emMessageId, so a row sent from this device stores "" there
        // rather than null. Length, width and height pass through unchanged.
        this(conversationId, orderNo, type, context, location, toUserId, toUserName, toUserAvatar,
                createTime, num, length, imageWidth, imageHeight, "", quoteId);
        // Must follow this(...), which wrote 2. A caller passing 0 (sending) ends with 0, but
        // reversing the order would leave every sent row marked delivered.
        this.sendStatus = sendStatus;
        // localPath is assigned only here, so rows from the received-message constructor keep it
        // null.
        this.localPath = localPath;
    }

    public long getId() {
        return id;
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

    public boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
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

    public String getVideoByte() {
        return videoByte;
    }

    public boolean getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public boolean getBlockStatus() {
        return blockStatus;
    }

    public String getEmMessageId() {
        return emMessageId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public boolean getCanPlay() {
        return canPlay;
    }

    public boolean getAcceptContact() {
        return acceptContact;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean getHasBeRead() {
        return hasBeRead;
    }
}
