package com.hl.bulutu.ui.web.entity

/**
 * The right-hand buttons an H5 page asks for; only the first one, of type "text", is shown.
 */
data class WebNaviBarEntity(
    val show: Boolean = false,
    val buttonList: List<Button> = emptyList()
) {
    /**
     * Tapping it calls window.<callBackName>() in the page.
     */
    data class Button(
        val type: String = "",
        val text: String = "",
        val textColor: String = "#333333",
        val bgColor: String = "",
        val callBackName: String = ""
    )
}
