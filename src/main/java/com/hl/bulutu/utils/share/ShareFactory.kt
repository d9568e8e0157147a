/*
 * Routes a share request by channel number: 1 and 2 go to a new WechatShare, every other value
 * shows a toast instead.
 */
package com.hl.bulutu.utils.share

import com.hl.bulutu.DirectApp
import com.hl.bulutu.utils.ToastUtils

/**
 * 按分享渠道选择实现：1、2 走微信；QQ（3）没有接入 SDK，提示分享失败。
 */
object ShareFactory {

    @JvmStatic
    fun share(params: ShareParams) {
        when (params.shareChannel) {
            1, 2 -> WechatShare().share(params)
            else -> ToastUtils.show(DirectApp.instance, "暂不支持该分享方式")
        }
    }
}
