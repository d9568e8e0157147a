/*
 * Contract for one share channel: share sends the given parameters through it.
 */
package com.hl.bulutu.utils.share

/**
 * 一个分享渠道的实现
 */
interface IShare {
    fun share(params: ShareParams)
}
