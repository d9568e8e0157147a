package com.hl.bulutu.utils.share

import android.graphics.Bitmap

/**
 * 分享参数
 *
 * @param thumbnail    缩略图资源（0 为不指定）
 * @param title        标题
 * @param text         描述
 * @param webUrl       点击后打开的网页
 * @param imageUrl     网络图片，优先于 imagePath
 * @param imagePath    本地图片
 * @param appName      应用名
 * @param imageBt      缩略图 bitmap，ShareUtils 加载或压缩后填入
 * @param shareChannel 分享渠道，1:微信好友，2:微信朋友圈，3:QQ，由 ShareUtils 设置
 * @param filePath     本地文件（当前的分享渠道不读取）
 */
class ShareParams(
    var thumbnail: Int = 0,
    var title: String? = null,
    var text: String? = null,
    webUrl: String? = null,
    var imageUrl: String? = null,
    var imagePath: String? = null,
    var appName: String? = null,
    var imageBt: Bitmap? = null,
    var shareChannel: Int = 0,
    var filePath: String? = null,
) {
    var url: String? = webUrl

    /**
     * Same fields under the names the dynamic detail page uses: shareType is the thumbnail, content
     * the text and author the app name.
     */
    constructor(
        shareType: Int,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        author: String?,
    ) : this(thumbnail = shareType, title = title, text = content, webUrl = url, imageUrl = imageUrl, appName = author)
}
