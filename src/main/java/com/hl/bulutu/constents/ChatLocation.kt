/*
 * Base offsets for where a chat message sits; each is a multiple of 1000 so that ChatTypeLocation
 * can add a ChatType to it.
 */
package com.hl.bulutu.constents

@Retention(AnnotationRetention.SOURCE)
annotation class ChatLocation {
    companion object {
        /**
         * 消息位置(左侧)
         */
        const val LEFT = 1000

        /**
         * 消息位置(右侧)
         */
        const val RIGHT = 2000

        /**
         * 消息位置(中心、例如系统消息)
         */
        const val CENTER = 3000
    }
}
