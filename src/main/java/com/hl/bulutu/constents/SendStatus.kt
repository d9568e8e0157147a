/*
 * Five Int codes, 0 to 4, for a message's send state, kept as compile-time constants in the
 * companion of a source-only annotation.
 */
package com.hl.bulutu.constents

@Retention(AnnotationRetention.SOURCE)
annotation class SendStatus {
    companion object {
        /**
         * 发送中
         */
        const val STATUS_SENDING = 0;

        /**
         * 发送失败
         */
        const val STATUS_FAILURE = 1;

        /**
         * 发送发送,成功
         */
        const val STATUS_SUCCESS = 2;

        /**
         * 发送失败不能重试 (系统消息提示)
         */
        const val STATUS_FAILURE_NOT_RETRY = 3;

        /**
         * 已撤回
         */
        const val STATUS_SUCCESS_WITHDRAW = 4;
    }
}
