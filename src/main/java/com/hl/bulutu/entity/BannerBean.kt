package com.hl.bulutu.entity

import com.hl.bulutu.widget.BannerView

/**
 * One banner page: an image url.
 */
class BannerBean(val url: String) : BannerView.BannerEntity {
    override fun getBannerImg(): String = url
}
