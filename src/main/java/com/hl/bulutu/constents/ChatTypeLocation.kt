/*
 * Combines a message's side and kind into one Int by adding a ChatLocation offset to a ChatType
 * code, for example LEFT_TEXT = 1000 + 1 = 1001 or RIGHT_SCREENR_REPLY = 2000 + 12 = 2012. Because
 * every type code is below 1000, the thousands give the side and the remainder gives the type:
 * 3010 splits into CENTER (3000) and CHAT_SYSTEM_MSG (10). Each constant is a compile-time sum, so
 * changing a ChatType or ChatLocation value changes these as well.
 */
package com.hl.bulutu.constents

@Retention(AnnotationRetention.SOURCE)
annotation class ChatTypeLocation {
    /**
     * JUMPLINK has a left entry and no right one, the system message exists only at the center,
     * and NONE is paired with no side.
     */
    companion object {
        /**
         * 文本消息(左侧)
         */
        const val LEFT_TEXT = ChatLocation.LEFT + ChatType.TEXT

        /**
         * 图片消息(左侧)
         */
        const val LEFT_IMAGE = ChatLocation.LEFT + ChatType.IMAGE

        /**
         * 语音消息(左侧)
         */
        const val LEFT_VOICE = ChatLocation.LEFT + ChatType.VOICE

        /**
         * 视频消息(左侧)
         */
        const val LEFT_VIDEO = ChatLocation.LEFT + ChatType.VIDEO

        /**
         * 阅后即焚(左侧)
         */
        const val LEFT_SNAPCHAT = ChatLocation.LEFT + ChatType.SNAPCHAT

        /**
         * 外链消息(左侧)
         */
        const val LEFT_JUMPLINK = ChatLocation.LEFT + ChatType.JUMPLINK

        /**
         * 语音通话消息(左侧)
         */
        const val LEFT_VOICE_CALL = ChatLocation.LEFT + ChatType.VOICECALL

        /**
         * 视频通话消息(左侧)
         */
        const val LEFT_VIDEO_CALL = ChatLocation.LEFT + ChatType.VIDEOCALL

        /**
         * 礼物消息(左侧)
         */
        const val LEFT_GIFT = ChatLocation.LEFT + ChatType.GIFT

        /**
         * 屏显回复(左侧)
         */
        const val LEFT_SCREENR_REPLY = ChatLocation.LEFT + ChatType.SCREENREPLY

        /**
         * 文本消息(右侧)
         */
        const val RIGHT_TEXT = ChatLocation.RIGHT + ChatType.TEXT

        /**
         * 图片消息(右侧)
         */
        const val RIGHT_IMAGE = ChatLocation.RIGHT + ChatType.IMAGE

        /**
         * 语音消息(右侧)
         */
        const val RIGHT_VOICE = ChatLocation.RIGHT + ChatType.VOICE

        /**
         * 视频消息(右侧)
         */
        const val RIGHT_VIDEO = ChatLocation.RIGHT + ChatType.VIDEO

        /**
         * 阅后即焚(右侧)
         */
        const val RIGHT_SNAPCHAT = ChatLocation.RIGHT + ChatType.SNAPCHAT

        /**
         * 语音通话消息(右侧)
         */
        const val RIGHT_VOICE_CALL = ChatLocation.RIGHT + ChatType.VOICECALL

        /**
         * 视频通话消息(右侧)
         */
        const val RIGHT_VIDEO_CALL = ChatLocation.RIGHT + ChatType.VIDEOCALL

        /**
         * 礼物消息(右侧)
         */
        const val RIGHT_GIFT = ChatLocation.RIGHT + ChatType.GIFT

        /**
         * 屏显回复(右侧)
         */
        const val RIGHT_SCREENR_REPLY = ChatLocation.RIGHT + ChatType.SCREENREPLY

        /**
         * 系统消息
         */
        const val CENTER_CHAT_SYSTEM_MSG = ChatLocation.CENTER + ChatType.CHAT_SYSTEM_MSG
    }
}
