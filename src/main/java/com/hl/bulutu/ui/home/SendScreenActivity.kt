/*
 * Lets the user compose a paid message, either typed text or a recorded voice clip, pick a price
 * tier and optionally apply a ticket, then submit it through HomeVM. initView wires every click
 * handler and then calls initObserver, which requests the price list and shows loading until the
 * list arrives. PriceAdapter's selected position decides the price on the send button and the
 * price_id that is sent. Recorded clips arrive over LiveEventBus and fill voicePath and
 * recordlength, which the play, delete and send handlers all share. ticketIndex and ticketId hold
 * the ticket picked in the popup, with -1 meaning none.
 */
package com.hl.bulutu.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityScreenBinding
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.setOnClick
import com.hl.bulutu.ui.dialog.RechargePopupView
import com.hl.bulutu.ui.dialog.ScreenTicketPopup
import com.hl.bulutu.ui.home.entity.ScreenPriceItemEntity
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

class SendScreenActivity : BaseVbActivity<ActivityScreenBinding>() {
    override fun providerViewBinding(): ActivityScreenBinding =
        ActivityScreenBinding.inflate(layoutInflater)

    /**
     * Built lazily on first use. An item tap first moves the selection, then rewrites the ticket
     * and send-button labels depending on whether the tapped row is the one the ticket was applied
     * to.
     */
    private val mAdapter by lazy {
        PriceAdapter(R.layout.layout_screen_price_item).apply {


            setOnItemClickListener { _, _, position ->
                setSelected(position)

                // Picking a price other than the ticket's shows the full price again
                if (ticketIndex != position) {
                    // ticketIndex and ticketId are not reset here, so tapping the ticket's row
                    // again goes to the branch below and restores the zero-cost labels.
                    mBinding.tvTicket.text = "选择折扣券"
                    val item = getItem(position)
                    mBinding.tvSendScreen.text = "购买并发送(${item?.money}布豆)"
                } else if (ticketIndex != -1) {
                    val item = getItem(position)
                    mBinding.tvTicket.text = "已选择${item?.money}霸屏券本次花费0布豆"
                    mBinding.tvSendScreen.text = "购买并发送(0布豆)"
                }

            }
        }
    }

    private val viewModel by viewModels<HomeVM>()
    /**
     * Length of the recorded clip in seconds, 0 when there is none. It is the countdown start, the
     * length parameter sent to the server and the trigger for the mixed-content warning.
     */
    private var recordlength: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Selected means voice mode and unselected means text mode, so the screen opens in text
        // mode.
        mBinding.tvScreenTypeSwitch.isSelected = false

        mBinding.tvScreenTypeSwitch.setOnClick {
            mBinding.tvScreenTypeSwitch.isSelected = !mBinding.tvScreenTypeSwitch.isSelected

            // Playback is stopped on every mode switch and the label is reset to the full length,
            // so no partial countdown value is left showing.
            if (voicePlayer.isPlaying) {
                mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition)
                voicePlayer.stop()
                mBinding.tvTime.text = "${recordlength}s"
            }

            if (mBinding.tvScreenTypeSwitch.isSelected) {
                mBinding.rlRecord.visibility = View.VISIBLE
                mBinding.rlEditText.visibility = View.GONE
                mBinding.tvScreenTypeSwitch.text = "编写文案"

                // Only one kind of content is sent, so the user is warned when switching to voice
                // while text is already typed.
                if (!TextUtils.isEmpty(mBinding.etText.text))
                    ToastUtils.show(this, "暂不支持语音与文字信息的同步发送", 1)

            } else {
                mBinding.rlRecord.visibility = View.GONE
                mBinding.rlEditText.visibility = View.VISIBLE
                mBinding.tvScreenTypeSwitch.text = "录制语音"

                if (recordlength != 0)
                    ToastUtils.show(this, "暂不支持语音与文字信息的同步发送", 1)
            }

        }


        // Both tap and long press open the recorder. Its result comes back through the event
        // observed in initObserver, not through an activity result.
        mBinding.ivRecord.setOnClick {
            startActivity(
                Intent(
                    this,
                    ScreenVoiceRecordActivity::class.java,
                )
            )
        }
        mBinding.ivRecord.setOnLongClickListener {
            startActivity(
                Intent(
                    this,
                    ScreenVoiceRecordActivity::class.java,
                )
            )
            // Returning true consumes the long press so a click does not fire as well.
            return@setOnLongClickListener true

        }
        mBinding.playLayout.setOnClick {

            if (voicePlayer.isPlaying) {
                mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition)
                voicePlayer.stop()
                mBinding.tvTime.text = "${recordlength}s"

            } else {

                mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition_stop)
                // The completion callback puts back the full length and the play icon once the
                // clip ends on its own.
                voicePlayer.play(voicePath) {

                    mBinding.tvTime.text = "${recordlength}s"
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition)
                }

                // Starts the on-screen countdown from the clip length. For example, a 5-second
                // clip shows 5s, 4s, down to 0s, one step per second.
                playCountdown(recordlength)
            }
            PLog.e(mBinding.javaClass.simpleName, "play Pause ${voicePlayer.isPlaying}")

        }

        // Clears the recording state, so voice-mode sending is blocked again until a new clip is
        // recorded.
        mBinding.tvDeleteVoice.setOnClick {

            if (voicePlayer.isPlaying) {
                mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition)
                voicePlayer.stop()
            }

            mBinding.tvTime.text = ""
            mBinding.playLayout.visibility = View.GONE

            mBinding.tvDeleteVoice.visibility = View.GONE
            mBinding.ivRecord.visibility = View.VISIBLE
            recordlength = 0
            voicePath = ""
        }

        mBinding.tvSendScreen.setOnClick {

            if (mBinding.tvScreenTypeSwitch.isSelected && TextUtils.isEmpty(voicePath)) {
                ToastUtils.show(this, "请录制一段语音")
            } else if (mBinding.tvScreenTypeSwitch.isSelected.not() && TextUtils.isEmpty(mBinding.etText.text.toString())) {
                ToastUtils.show(this, "请写一段话")
            } else {
                // is_use_ticket is "1" only when a ticket was chosen and the selected tier's id
                // equals ticketId. type is "2" for voice and "1" for text, and content is either
                // the clip path or the typed text. length is sent in both modes and is 0 for text
                // unless a clip is still kept.
                val map = mutableMapOf(
                    "is_use_ticket" to
                            if (ticketId != -1 && mAdapter.selectedItem?.id == ticketId) "1" else {
                                "0"
                            },
                    "price_id" to mAdapter.selectedItem?.id.toString(),
                    "type" to if (mBinding.tvScreenTypeSwitch.isSelected) "2" else "1",
                    "content" to if (mBinding.tvScreenTypeSwitch.isSelected) voicePath else mBinding.etText.text.toString(),
                    "length" to recordlength.toString()
                )


                // The reply arrives in the sendScreen observer, which also dismisses this loading
                // indicator.
                viewModel.createScreenShout(map)

                showLoading()

            }

        }

        mBinding.tvTicket.setOnClick {
            // The popup returns the chosen ticket's price id, or -1 when no ticket is used
            ScreenTicketPopup.show(this, ticketId) {

                // When a real id comes back, the tier with that id is selected and priced at zero.
                // When -1 comes back, every pass through the loop clears the ticket and shows the
                // selected tier's full price. An id matching no tier leaves everything unchanged.
                mAdapter.data.forEachIndexed { index, screenTicketItemEntity ->
                    if (screenTicketItemEntity.id == it) {
                        mAdapter.setSelected(index)
                        mBinding.tvTicket.text = "已选择${screenTicketItemEntity.money}霸屏券本次花费0布豆"
                        mBinding.tvSendScreen.text = "购买并发送(0布豆)"
                        ticketIndex = index
                        ticketId = screenTicketItemEntity.id

                    } else if (it == -1) {
                        ticketIndex = it
                        ticketId = it
                        mBinding.tvSendScreen.text =
                            "购买并发送(${mAdapter.selectedItem?.money}布豆)"
                        mBinding.tvTicket.text = "选择折扣券"
                    }


                }
            }
        }



        mBinding.tvScreenHistory.setOnClick {
            startActivity(Intent(this, ScreenHistoryActivity::class.java))

        }
        mBinding.toolbar.rightIconView.setOnClick {
            WebActivity.start(
                this,
                "https://h5.app.example/app/agreement?name=screenshout",
                "霸屏协议",
                false
            )
        }

        mBinding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 50, for example "12/50".
                mBinding.tvTextNum.text = "${mBinding.etText.length()}/50"

            }

        })

        mBinding.rvPrice.adapter = mAdapter

        initObserver()
    }

    private fun initObserver() {
        // The event carries the recorded file path and its length in seconds. Receiving it swaps
        // the record button for the play and delete controls.
        LiveEventBus.get<Pair<String, Int>>("bottle_record_voice_done")
            .observe(this) { (file, length) ->
                voicePath = file
                recordlength = length
                mBinding.tvTime.text = "${recordlength}s"
                mBinding.tvDeleteVoice.visibility = View.VISIBLE
                mBinding.ivRecord.visibility = View.GONE
                mBinding.playLayout.visibility = View.VISIBLE

            }
        viewModel.screenPriceItem.observe(this) {
            mAdapter.setNewData(it)
            // The adapter starts with position 0 selected, so the button shows the first tier's
            // price, or 0 when the list is empty.
            mBinding.tvSendScreen.text = "购买并发送(${it.firstOrNull()?.money ?: 0}布豆)"
            dismissLoading()
        }

        viewModel.sendScreen.observe(this) {
            dismissLoading()
            ToastUtils.show(this, it.msg)
            // Code 200 closes the screen and 101 opens the recharge popup. Any other code only
            // shows the toast above.
            when (it.code) {
                200 -> {
                    finish()
                }
                101 -> {
                    RechargePopupView.show(this)


                }
            }
        }

        viewModel.getScreenShoutPriceList()

        showLoading()

    }

    /**
     * An empty path means no recording exists, and the send handler checks this in voice mode.
     */
    var voicePath = ""
    /**
     * Obtained with the application context rather than the activity.
     */
    val voicePlayer by lazy {
        EaseChatRowVoicePlayer.getInstance(applicationContext)
    }

    private var ticketIndex = -1
    private var ticketId = -1

    private var countdownJob: Job? = null

    /**
     * Stops audio first so playback does not continue after the screen is gone.
     */
    override fun onDestroy() {
        if (voicePlayer.isPlaying) {
            voicePlayer.stop()
        }
        super.onDestroy()
    }

    // Counts the remaining seconds down once per second while the voice is playing
    private fun playCountdown(totalSecond: Int) {
        // Cancels any earlier countdown so two jobs never write to the time label at once.
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            flow<Int> {
                for (second in totalSecond downTo 0) {
                    // Checked before each tick, so the countdown ends as soon as playback stops,
                    // whether the user stopped it or the clip finished.
                    if (voicePlayer.isPlaying.not()) {
                        cancel()
                        PLog.e(this::class.java.simpleName, "playCountdown Cancel")
                        return@flow
                    }
                    PLog.e(this::class.java.simpleName, "playCountdown $second")

                    emit(second)
                    delay(1000L)

                }
            }
                .collect {

                    mBinding.tvTime.text = "${it}s"
                }
        }

    }

    /**
     * Tracks a single selected position, which defaults to 0, and marks that row by setting its
     * background's selected state.
     */
    inner class PriceAdapter(layoutResId: Int) :
        BaseQuickAdapter<ScreenPriceItemEntity, BaseViewHolder>(layoutResId) {


        private var mSelectPosition = 0
        /**
         * Both the old and the new position are refreshed so the previous row loses its selected
         * background and the new row gains it.
         */
        fun setSelected(position: Int) {
            val oldPosition = mSelectPosition
            mSelectPosition = position;
            notifySetData(oldPosition);
            notifySetData(mSelectPosition);
        }

        /**
         * Looked up by position, so after setNewData the selection stays at the same index rather
         * than following the same id.
         */
        val selectedItem: ScreenPriceItemEntity?
            get() = getItem(mSelectPosition)

        /**
         * The density conversion runs before the null check. A row counts as selected when its
         * adapter position equals mSelectPosition.
         */
        override fun convert(helper: BaseViewHolder?, item: ScreenPriceItemEntity?) {
            helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
            if (item == null || helper == null) return

            helper.getView<ImageView>(R.id.ivItemBg).isSelected =
                (mSelectPosition == helper.adapterPosition)

            helper.getView<TextView>(R.id.tvPrice).text = item.money

            helper.getView<TextView>(R.id.tvTime).text = "${item.minutes}分钟"



        }
    }
}
