package com.hl.bulutu.constents

/**
 * The values are strings, not ints. "5" and "6" fall outside the 1–4 list in the comment below.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CallType {
    companion object {
        /** 1= 無应答 2= 拒绝 3= 挂断 4= 通话结束 */
        /**被叫无应答（铃声振铃结束） */
        const val CALL_NO_ANSWER = "1"

        /**被叫点击挂断 */
        const val CALL_REJECT = "2"

        /**延迟 */
        const val CALL_DROP_CALL = "3"

        /**发起主動呼叫底層收到掛斷回调 */
        const val CALL_DONE = "4"

        /**主动（被主叫）(telephonyManager 回调主动取消) */
        const val CALL_CANCEL = "5"

        /**被動（被主叫）(telephonyManager 回调主动取消) */
        const val PASSIVE_CALL_DONE = "6"
    }

}
