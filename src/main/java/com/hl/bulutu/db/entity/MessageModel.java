package com.hl.bulutu.db.entity;

import com.hl.bulutu.base.entity.BaseListModel;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;

/**
 * The page model of ChatViewModel. Chat rows are read from Room, so no request fills it.
 */
public class MessageModel extends BaseListModel<ConversationItemEntity> {
}
