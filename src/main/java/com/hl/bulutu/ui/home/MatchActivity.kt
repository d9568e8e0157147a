/*
 * Runs a matchmaking screen in one of three modes (chat, video or voice). It shows the user's
 * avatar, a title and a looping animation, then polls the view model until a match comes back. A
 * null matching result makes it create a match using the stored location. A non-null result stops
 * polling and opens a popup of the matched user. From the popup the user can open a chat, place a
 * call by creating an order and launching a call screen, or close it and resume polling; pausing
 * or destroying stops the poll and calls stopMatching.
 */
package com.hl.bulutu.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityMatchBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.call.VideoCallSendActivity
import com.hl.bulutu.ui.call.VoiceSendActivity
import com.hl.bulutu.ui.chat.ChatActivity
import com.hl.bulutu.ui.chat.api.ChatBiz
import com.hl.bulutu.ui.chat.entity.CallOrderModel
import com.hl.bulutu.ui.dialog.UserInfoPopup
import com.hl.bulutu.ui.home.entity.MatchEntity
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.svgeanim.svga.SvgaAssetsRequest
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.RequestListener
import com.yly.storage.Key
import com.yly.storage.Storage
import kotlin.properties.Delegates

class MatchActivity : BaseVbActivity<ActivityMatchBinding>() {
    private val viewModel: HomeVM by viewModels()
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Must be assigned before any read, and every read before initView or onNewIntent sets it
     * throws IllegalStateException; timerRunnable and both popup callbacks read it.
     */
    private var mType by Delegates.notNull<Int>()
    /**
     * Holds the intent for the most recent call screen started by call.
     */
    private var callIntent: Intent? = null
    /**
     * Built on first use in initSvga and then reused, so a reused instance replays the same
     * request into the view.
     */
    private val svgaAssetsRequest: SvgaAssetsRequest by lazy {
        val svgaAssetsRequest = SvgaAssetsRequest(this, "match.svga")
        svgaAssetsRequest
    }

    override fun providerViewBinding(): ActivityMatchBinding {
        return ActivityMatchBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // A missing extra falls back to CHAT, so a bare intent starts a chat match.
        mType = intent.getIntExtra("type", CHAT)
        initListener()
        initAll()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent!=null){
            // A reused instance re-reads the type and reinitialises the title, animation and
            // polling for the new mode; the observers from initView stay registered once.
            mType = intent.getIntExtra("type", CHAT)
            initAll()
        }
    }

    private fun initAll() {
        mBinding.ivAvatar.apply {
            ImageLoader.getInstance(this)
                .display(this, DataBus.instance().avatar,R.mipmap.ic_default_header,R.mipmap.ic_default_header)
        }
        // Any value other than the three codes leaves the layout's title text as it is.
        when (mType) {
            CHAT -> {
                mBinding.tvTitle.text = "同志匹配"
            }

            VIDEO -> {
                mBinding.tvTitle.text = "视频速配"
            }

            VOICE -> {
                mBinding.tvTitle.text = "语音速配"
            }
        }
        // Ignore repeated taps within 500 ms
        mBinding.ivBack.setOnClickListener { view ->
            val lastClick = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                view.setTag(R.id.view_click_timestamp, now)
                finish()
            }
        }
        initSvga()
        // Because starTimerTask removes any pending run first, this call and the one in onResume
        // leave only one poll scheduled.
        starTimerTask()
    }

    private fun initSvga() {
        svgaAssetsRequest.setLoops(0)
        svgaAssetsRequest.into(mBinding.svgBg)
    }

    private fun initListener() {
        viewModel.createMatch.observe(this) {

        }
        viewModel.matching.observe(this) {
            // Null means no match exists yet: a match is created with the mode plus the stored
            // longitude and latitude as strings, while polling continues.
            if(it == null){
                val param = mutableMapOf<String, String>()
                param["type"] = mType.toString()
                param["lng"] = Storage.instance().getFloat(Key.LNG).toString()
                param["lat"] = Storage.instance().getFloat(Key.LAT).toString()
                viewModel.createMatching(param)
            }else{
                // Polling must stop before the popup appears, or later results would open further
                // popups over it.
                stopTimer()
                showMatchPopup(it)
            }
        }
        viewModel.stopMatch.observe(this) {
            ToastUtils.show(this, "退出匹配")
        }
        // A toast message from the view model ends the screen after it is shown.
        viewModel.matchToast.observe(this) {
            ToastUtils.show(this, it)
            finish()
        }
    }

    private fun showMatchPopup(matchEntity: MatchEntity) {
        stopTimer()
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asCustom(UserInfoPopup(this,matchEntity.id.toString(),matchEntity.avatar,
                matchEntity.nickname, matchEntity.orientation, matchEntity.hobbies.joinToString("、"),matchEntity.text_distance, matchEntity.avatar_frame, when (mType) {
                    // The popup's heading matches the screen title, falling back to "匹配成功" for an
                    // unknown mode.
                    CHAT -> {
                        "同志匹配"
                    }

                    VIDEO -> {
                        "视频速配"
                    }

                    VOICE -> {
                        "语音速配"
                    }
                    else->{
                        "匹配成功"
                    }
                },{uid,name,avatar->
                    ChatActivity.toChatActivity(this, uid)
                    // This first callback always opens a chat and finishes, whatever the mode.
                    finish()
                    true
                },
                {uid,name,avatar->
                    when (mType) {
                        CHAT -> {
                            ChatActivity.toChatActivity(this, uid)
                            finish()
                        }

                        VIDEO -> {
                            // Video orders use type 2 and voice orders type 1; uid.toInt throws
                            // NumberFormatException if the id is not numeric.
                            call(2,uid.toInt(),name,avatar)
                        }

                        VOICE -> {
                            call(1,uid.toInt(),name,avatar)
                        }
                    }
                    true
                },{
                    // The remaining two popup callbacks both restart polling, so closing the popup
                    // without acting resumes the search after one second.
                    starTimerTask()
                    true
                },{
                    starTimerTask()
                })).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the match here as well as in onPause means a finish without a pause still ends
        // it.
        viewModel.stopMatching()
        stopTimer()
    }

    override fun onPause() {
        super.onPause()
        // Polling halts while the screen is hidden; onResume reschedules it but does not recreate
        // a match until a poll returns null.
        stopTimer()
        viewModel.stopMatching()
    }

    override fun onResume() {
        super.onResume()
        starTimerTask()
    }

    private fun stopTimer() {
        mHandler.removeCallbacks(timerRunnable)
    }

    // Polls the match state every 6 seconds
    var timerRunnable = object : Runnable {
        // Each run sends only the mode, then posts itself again 6000 ms later, so it repeats until
        // stopTimer removes it.
        override fun run() {
            val param = mutableMapOf<String, String>()
            param["type"] = mType.toString()
            viewModel.startMatching(param)
            mHandler.postDelayed(this, 6 * 1000)
        }
    }

    private fun starTimerTask() {
        // Removing first keeps at most one pending run; the first poll comes 1000 ms after the
        // call.
        mHandler.removeCallbacks(timerRunnable)
        mHandler.postDelayed(timerRunnable, 1000)
    }
    // orderType 1 is a voice call, anything else a video call
    private fun call(orderType:Int, uid:Int,name:String,avatar:String){
        // The loading indicator is dismissed in both onSuccess and onFailure.
        showLoading()
        ChatBiz.getInstance().createOrder(
            this,orderType,uid,0,
            object: RequestListener<CallOrderModel?>{
                override fun onSuccess(reqId: String, result: CallOrderModel?) {
                    dismissLoading()
                    callIntent = if(orderType== 1){
                        Intent(this@MatchActivity,VoiceSendActivity::class.java)
                    }else{
                        Intent(this@MatchActivity,VideoCallSendActivity::class.java)
                    }
                    callIntent?.let {
                        it.putExtra("uid",uid)
                        it.putExtra("avatar",avatar)
                        it.putExtra("name",name)
                        // A null result or data leaves the order number, channel name and token
                        // extras as null.
                        it.putExtra("orderId",result?.data?.order_no)
                        it.putExtra("channelName",result?.data?.channel_name)
                        it.putExtra("token",result?.data?.token)
                        startActivity(it)
                    }

                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    // The server message is shown and the user stays on this screen with the popup
                    // already closed.
                    Toast.makeText(this@MatchActivity,msg,Toast.LENGTH_SHORT).show()
                    dismissLoading()
                }

            }
        )
    }

    companion object {
        /**
         * These codes go into the "type" extra and are also sent as the "type" request parameter.
         */
        const val CHAT = 0
        const val VIDEO = 1
        const val VOICE = 2
        /**
         * Starts the screen with the given mode code; a code outside the three still starts it,
         * with no title change.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, MatchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
