/*
 * Order kinds numbered from 0, so they differ from the ChatType codes of the same names.
 */
package com.hl.bulutu.constents

@Retention(AnnotationRetention.SOURCE)
annotation class OrderType {
    companion object {
        /** 0文字 1语音 2视频 */
        const val TEXT = 0
        const val VOICE = 1
        const val VIDEO = 2
    }
}
