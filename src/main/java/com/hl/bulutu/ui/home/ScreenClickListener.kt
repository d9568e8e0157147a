package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.databinding.ItemMainScreenInfoBinding
import com.hl.bulutu.ui.home.entity.ScreenItemEntity
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer

/**
 * Plays or stops the voice of one screen row. The player is shared, so a tap while any clip plays
 * stops it; otherwise this row's clip (content is its URL) starts. Taps within interval ms of the
 * last accepted one are dropped.
 */
internal class ScreenClickListener(
    private val target: View,
    private val interval: Long,
    private val adapter: ScreenInfoAdapter,
    private val homeFragment: HomeFragment,
    private val holder: BaseVbHolder<ItemMainScreenInfoBinding>,
    private val item: ScreenItemEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            val player = EaseChatRowVoicePlayer.getInstance(homeFragment.requireContext())
            if (player.isPlaying) {
                player.stop()
                // stop() calls no completion listener, so the rows are rebound to drop the
                // playing animation.
                homeFragment.stopVoicePlayAnimation(holder.mBinding.lottieVoicePlaying, holder.mBinding.ivVoicePlay, item)
                adapter.notifyDataSetChanged()
            } else {
                homeFragment.startVoicePlayAnimation(holder.mBinding.lottieVoicePlaying, holder.mBinding.ivVoicePlay, item)
                player.play(item.content, VoicePlayCompletionListener(homeFragment, holder, item))
            }
        }
    }
}
