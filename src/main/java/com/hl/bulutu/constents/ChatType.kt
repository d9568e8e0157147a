/*
 * Integer codes for chat message kinds, from NONE (-1) for an unknown kind up to 12; there is no
 * code 11.
 */
package com.hl.bulutu.constents

@Retention(AnnotationRetention.SOURCE)
annotation class ChatType {
    /**
     * ALL_TYPE repeats the numbers as literals rather than naming the constants, so adding or
     * renumbering a type means changing both places. Every code stays below 1000, which keeps
     * ChatTypeLocation sums inside their side's thousand.
     */
    companion object {
        /**
         * 未知消息类型
         */
        const val NONE = -1

        /**
         * 文本消息
         */
        const val TEXT = 1

        /**
         * 图片消息
         */
        const val IMAGE = 2

        /**
         * 语音消息
         */
        const val VOICE = 3

        /**
         * 视频消息
         */
        const val VIDEO = 4

        /**
         * 阅后即焚
         */
        const val SNAPCHAT = 5

        /**
         * 外链消息
         */
        const val JUMPLINK = 6

        /**
         * 语音通话消息
         */
        const val VOICECALL = 7

        /**
         * 视频通话消息
         */
        const val VIDEOCALL = 8

        /**
         * 礼物消息
         */
        const val GIFT = 9

        /**
         * 系统通知消息
         */
        const val CHAT_SYSTEM_MSG = 10

        /**
         * 屏显回复
         */
        const val SCREENREPLY = 12

        /**
         * 全部有效消息类型(不含NONE)
         */
        val ALL_TYPE = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12)
    }
}
