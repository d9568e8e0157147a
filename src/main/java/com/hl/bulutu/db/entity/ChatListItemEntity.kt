package com.hl.bulutu.db.entity

/**
 * Room fills these properties by column name from "select *" on ConversationEntity, so renames
 * must match those columns.
 */
data class ChatListItemEntity(  // 消息列表不存储或者未包含字段
    val conversationId: String, //唯一id
    val orderNo: String,// 涉及到订单相关消息
    val type: Int, // 0 ： 文字，1 ： 语音
    val context: String,
    val location: Int,
    val toUserId: String, // 好友id
    val toUserName: String,
    val toUserAvatar: String,
    val contactName: String?,// 备注
    val contactAvatar: String?,// 头像
    val createTime: String,
    var readStatus: Boolean = false,// 一次性读取后全部已读
    var sendStatus: Int = 2, //  0 ：失败，1 ： 成功，2： 正在发送
    var length: String? = null, // 语音时长
    var videoByte: String? = null,
    var id: Long = 0L, // 联系人id
    var unReadNum: Int = 0, // 未读数
    var topChat: Long = 0L, // 置顶消息 timestamp
    var notesName: String? = "", // 备注
    var intimacy: String? = "",
    var isNoDisturbance: Boolean = false, // 是否设置消息免扰
    var vip_type: String? = "",
    var first_chat_time: String? = ""
)
