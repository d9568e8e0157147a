/*
 * Groups three integer concern-level constants under an annotation kept only in source.
 */
package com.hl.bulutu.ui.user

@Retention(AnnotationRetention.SOURCE)
annotation class ConcernType {
    companion object {
        const val CONCERN = 1
        const val QUIET_CONCERN = 2
        const val SPECIAL_CONCERN = 3
    }
}
