/*
 * Starts a payment through WeChat Pay or Alipay, picked by a PayType string, and turns each SDK's
 * result callbacks into one shared (code, message) callback. The order parameters string is handed
 * unchanged to the chosen SDK, and results arrive later through the SDK callbacks, not as a return
 * value. Codes follow one scheme: 1 is success, 0 means Alipay is still processing, -5 is cancel,
 * and -1 to -4 are errors whose meaning differs per channel. The Alipay branch needs the context
 * to be an Activity, because any other Context makes the cast throw ClassCastException.
 */
package com.zalrozo.utils.pay

import android.app.Activity
import android.content.Context
import com.hl.bulutu.pay.Alipay
import com.hl.bulutu.pay.WXPay

object PayUtils {

    /**
     * 支付
     * @param type 支付方式
     * @param params 支付的订单
     */
    @JvmStatic
    @JvmOverloads
    fun goPay(context: Context, @PayType type: String, params: String, callBack: ((Int, String) -> Unit)? = null) {
        // Any type other than the two constants falls through both branches, so no payment starts
        // and the callback is never invoked.
        if (type == PayType.WECHAT) {
            // The WeChat SDK is initialised on every call, before getInstance is used.
            WXPay.init(context, "YOUR_WECHAT_APP_ID")
            WXPay.getInstance().doPay(
                params,
                object : WXPay.WXPayResultCallBack {
                    override fun onSuccess() {
                        callBack?.invoke(1, "支付成功")
                    }

                    override fun onError(error_code: Int) {
                        // WeChat error codes are remapped, e.g. SDK code 2 (bad parameters)
                        // becomes -3 while SDK code 3 becomes -2; unknown codes become -4.
                        when (error_code) {
                            1 -> {
                                callBack?.invoke(-1, "未安装微信或微信版本过低")
                            }
                            2 -> {
                                callBack?.invoke(-3, "支付参数错误")
                            }
                            3 -> {
                                callBack?.invoke(-2, "支付失败")
                            }
                            else -> {
                                callBack?.invoke(-4, "支付失败")
                            }
                        }
                    }

                    override fun onCancel() {
                        callBack?.invoke(-5, "取消支付")
                    }
                })
        } else if (type == PayType.ALIPAY) {
            (Alipay(context as Activity, params,
                object : Alipay.AlipayResultCallBack {
                    override fun onSuccess() {
                        callBack?.invoke(1, "支付成功")
                    }

                    override fun onDealing() {
                        callBack?.invoke(0, "支付处理中...")
                    }

                    override fun onError(error_code: Int) {
                        // Alipay codes map differently from WeChat: here -1 is a result parse
                        // error and -3 a network error, so callers cannot read -1 or -3 without
                        // knowing the channel.
                        when (error_code) {
                            1 -> {
                                callBack?.invoke(-1, "支付结果解析错误")
                            }
                            2 -> {
                                callBack?.invoke(-2, "支付失败")
                            }
                            3 -> {
                                callBack?.invoke(-3, "网络连接错误")
                            }
                            else -> {
                                callBack?.invoke(-4, "支付失败")
                            }
                        }
                    }

                    override fun onCancel() {
                        callBack?.invoke(-5, "取消支付")
                    }
                })).doPay()
        }
    }

}
