/*
 * Stops a voice row's playing animation when MediaPlayer finishes, by calling HomeFragment with
 * the Lottie view, play icon and item of the holder captured at construction.
 */
package com.hl.bulutu.ui.home

import android.media.MediaPlayer
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.databinding.ItemMainScreenInfoBinding
import com.hl.bulutu.ui.home.entity.ScreenItemEntity

internal  class VoicePlayCompletionListener(private val homeFragment: HomeFragment, private val holder: BaseVbHolder<ItemMainScreenInfoBinding>, private val item: ScreenItemEntity):MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        homeFragment.stopVoicePlayAnimation(
            holder.mBinding.lottieVoicePlaying,
            holder.mBinding.ivVoicePlay, item
        )
    }

}
