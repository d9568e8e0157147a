package com.hl.bulutu.ui.web.entity

/**
 * The title-bar style an H5 page asks for through JSBridge; colours are "#RRGGBB" strings.
 */
data class WebTitleEntity(
    val statusBarDarkFont: Boolean = true,
    val isFullScreen: Boolean = false,
    val canScroll: Boolean = true,
    val titleColor: String = "#333333",
    val backIconColor: String = "#333333"
)
