/*
 * Shows a one-time image that is first loaded blurred and is revealed only while the tip view is
 * held. Holding the tip view reveals the image after a short delay and starts a countdown that
 * closes the screen. Releasing or cancelling the touch closes it at once. On opening, the
 * conversation is marked in the local database, and screenshots are blocked. Because `timer` is
 * lateinit, initTask must run in initView before any touch or onDestroy uses it.
 */
package com.hl.bulutu.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivitySnapchatBinding
import com.hl.bulutu.db.AppDataBase
import com.hl.bulutu.ui.chat.vm.ChatViewModel
import com.hl.bulutu.widget.ZJBlurTransformation
import com.jeremyliao.liveeventbus.LiveEventBus

class SnapchatActivity : BaseVbActivity<ActivitySnapchatBinding>() {
    private val picUrl by lazy { intent.getStringExtra("url") }
    private val mConversationId by lazy { intent.getStringExtra("conversationId") }
    /**
     * 2000 is the default when no location extra is passed; initView calls lookSnapchat only when
     * a different value was supplied.
     */
    private val mLocation by lazy { intent.getIntExtra("location", 2000) }
    private lateinit var timer: CountDownTimer

    private val viewModel: ChatViewModel by viewModels()

    companion object {
        fun start(context: Context, url: String, conversationId: String, location: Int) {
            context.startActivity(
                Intent(
                    context, SnapchatActivity::class.java
                ).apply {
                    putExtra("url", url)
                    putExtra("conversationId", conversationId)
                    putExtra("location", location)
                })
        }
    }

    override fun providerViewBinding(): ActivitySnapchatBinding {
        return ActivitySnapchatBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (mLocation != 2000) {
            viewModel.lookSnapchat()
        }

        mConversationId?.let {
            //修改查看状态
            AppDataBase.getInstance().conversationDao
                .changePlayStatus(it, true)
        }

        //禁止截图
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)

        //定时器
        initTask()

        // The same url is later reloaded by delayTask with noTransformation, replacing this
        // blurred copy in the same ImageView.
        Glide.with(this).load(picUrl)
            .apply(RequestOptions.bitmapTransform(ZJBlurTransformation(100))).into(mBinding.ivImage)

        //长按
        mBinding.tip.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> delayTask()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish()
            }
            // Returning true consumes ACTION_DOWN, so the later UP or CANCEL events of the same
            // gesture reach this listener and close the screen.
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        // Posts null on this key so any observer of the snapchat count can refresh after the view
        // ends.
        LiveEventBus.get<Any>("refresh_snapchat_num").post(null)
    }

    /**
     * The reveal waits 500 ms after the press, posted so the calling thread is not held.
     */
    private fun delayTask() = mBinding.tip.postDelayed({
        // Glide.with rejects a destroyed activity, so a press released before the 500 ms elapsed
        // must not start the load.
        if (isDestroyed) return@postDelayed
        Glide.with(this@SnapchatActivity).load(picUrl)
            .apply(RequestOptions.noTransformation())
            .transition(DrawableTransitionOptions.withCrossFade()).into(mBinding.ivImage)
        mBinding.tip.visibility = View.INVISIBLE
        mBinding.time.visibility = View.VISIBLE
        timer.start()
    }, 500)

    private fun initTask() {
        // With 5800 ms and 1000 ms ticks, the first tick shows 5800/1000 = 5 seconds. Later ticks
        // count down from there, and onFinish closes the screen about 5.8 s after the reveal.
        timer = object : CountDownTimer(5800, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.time.text = "${(millisUntilFinished / 1000)}秒后自动关闭"
            }

            override fun onFinish() {
                finish()
            }
        }
    }

}
