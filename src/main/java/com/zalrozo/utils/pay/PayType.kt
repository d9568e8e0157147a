/*
 * String constants naming the payment channel that PayUtils.goPay dispatches on: Alipay or WeChat
 * Pay.
 */
package com.zalrozo.utils.pay

/**
 * 支付类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PayType {
    companion object {
        /**
         * 支付宝
         */
        const val ALIPAY = "alipay"

        /**
         * 微信支付
         */
        const val WECHAT = "wechat"
    }
}
