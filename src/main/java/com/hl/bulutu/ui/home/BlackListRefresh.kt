package com.hl.bulutu.ui.home

import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a block from the screen rows: the title row has already dropped the position, so the info
 * row drops it too and both keep showing the same items until getScreenShoutList reloads them. A
 * clip that is playing stops, since it may be the blocked user's.
 */
internal suspend fun blackListRefresh(fragment: HomeFragment, position: Int) = withContext(Dispatchers.Main) {
    val adapter = fragment.mScreenInfoAdapter
    if (position in 0 until adapter.data.size) {
        val player = EaseChatRowVoicePlayer.getInstance(fragment.requireContext())
        if (player.isPlaying) {
            player.stop()
        }
        adapter.remove(position)
    }
}
