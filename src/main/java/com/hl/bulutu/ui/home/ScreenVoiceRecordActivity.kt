/*
 * Runs a hold-to-record voice screen: pressing the record button checks audio permissions and
 * starts EaseVoiceRecorder, and releasing it, or reaching the time limit, stops the recording and
 * switches to a preview layout. From the preview the user can play the clip with a per-second
 * countdown, delete it and record again, or upload it. Upload goes through OssFileUploadManager,
 * and on success the remote path and the length are posted on LiveEventBus before the screen
 * closes. The recorder, player, handler and countdown all share recordStartTime and recordSecond,
 * which the touch and stop paths fill in.
 */
package com.hl.bulutu.ui.home

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.databinding.ActivityRecordBottleVoiceBinding
import com.hl.bulutu.oss.FileUploadListener
import com.hl.bulutu.oss.OssFileUploadManager
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer
import com.hl.bulutu.utils.chat.EaseVoiceRecorder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog
import com.permissionx.guolindev.PermissionX
import jp.wasabeef.glide.transformations.BlurTransformation
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.lang.ref.SoftReference
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ScreenVoiceRecordActivity : BaseStatusBarFragmentActivity() {
    internal val mBinding: ActivityRecordBottleVoiceBinding by lazy {
        ActivityRecordBottleVoiceBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Length in seconds of the last stopped recording. The play label, the countdown and the value
     * posted after upload all read it, and re-recording resets it to 0.
     */
    internal var recordSecond = 0
    /**
     * 录制开始时间
     */
    var recordStartTime: Long = 0

    private val recordHandler: RecordHandler by lazy {
        RecordHandler(this)
    }

    /**
     * Holds the activity through a SoftReference and is passed to the recorder's constructor.
     * Every message it receives, whatever its what code, refreshes the elapsed-time label and
     * enforces the upper limit.
     */
    class RecordHandler(activity: ScreenVoiceRecordActivity) : Handler(Looper.getMainLooper()) {
        private val activityRef = SoftReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            activityRef.get()?.let { activity ->
                val msgType = msg.what
                // Elapsed time comes from the wall clock, not from the message, and is truncated
                // to whole seconds, so 59,900 ms shows as 59s.
                val recordLength = (Date().time - activity.recordStartTime) / 1000
                PLog.e(javaClass.simpleName, "Record：${msgType} ; length: ${recordLength}")
                activity.mBinding.tvVoiceLength.text = "${recordLength}s"
                // Once the elapsed time reaches 60 s, the handler stops the recording itself,
                // clears the pressed state and shows the preview, since the finger may still be
                // down.
                if (recordLength >= activity.MAX_RECORD_LENGTH) {
                    activity.recordComplete()
                    activity.mBinding.recordLayout.isPressed = false
                    activity.mBinding.recordLayout.visibility = View.GONE
                    activity.mBinding.previewLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    internal val voiceRecorder: EaseVoiceRecorder by lazy {
        EaseVoiceRecorder(recordHandler)
    }

    val voicePlayer: EaseChatRowVoicePlayer by lazy {
        EaseChatRowVoicePlayer.getInstance(applicationContext)
    }

    val MIN_RECORD_LENGTH = 1 //最短录制1s
    val MAX_RECORD_LENGTH = 60 //最长录制60s

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.tran)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.tran)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        // Blurs the background image using wasabeef's BlurTransformation with radius 25 and
        // sampling 5.
        Glide.with(this).load(R.mipmap.bg_record)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().transform(BlurTransformation(25,5)))
            .into(mBinding.ivBg)
    }

    private fun getDependPermission(): List<String> {
        // From API 33 on, READ_MEDIA_AUDIO replaces WRITE_EXTERNAL_STORAGE as the storage
        // permission, and RECORD_AUDIO is always requested.
        return if (Build.VERSION.SDK_INT >= 33) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.RECORD_AUDIO
            )
        } else {
            listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    private fun initView() {
        mBinding.tvBack.setOnClick {
            finish()
        }

        // The listener returns true for every event, so it consumes the whole gesture and receives
        // ACTION_UP. The parent is also asked not to intercept, so scrolling cannot steal the
        // press.
        mBinding.ivRecord.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Set when an explanation or settings dialog is shown. In that case the grant
                    // result does not start recording, and the user has to press again once
                    // permissions are in place.
                    var requestPermission = false
                    PermissionX.init(this)
                        .permissions(getDependPermission())
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, beforeRequest ->
                            requestPermission = true
                            scope.showRequestReasonDialog(
                                deniedList,
                                "录制语音功能需要以下权限",
                                "允许",
                                "拒绝"
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            requestPermission = true
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "请在设置中允许以下权限",
                                "允许",
                                "拒绝"
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                if (!requestPermission) {
                                    try {
                                        //开始录制
                                        ToastUtils.show(this, "开始录制")
                                        v.isPressed = true
                                        // The start time must be set before startRecording,
                                        // because the handler measures elapsed time from it.
                                        recordStartTime = Date().time
                                        voiceRecorder.startRecording(this)
                                    } catch (e: Exception) {
                                        v.isPressed = false
                                        e.printStackTrace()
                                        ToastUtils.show(this, "录制失败")
                                    }
                                }
                            } else {
                                ToastUtils.show(this, "无录音权限")
                            }
                        }
                }

                MotionEvent.ACTION_UP -> {
                    v.isPressed = false
                    try {
                        // Completes only while the recorder is running. A release after a denied
                        // or failed start does nothing.
                        if (voiceRecorder.isRecording) {
                            recordComplete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.show(this, "录制失败")
                    }
                }
            }
            true
        }

        mBinding.playLayout.setOnClick {
            if (voicePlayer.isPlaying) {
                mBinding.ivPlay.setImageResource(R.mipmap.ic_voice_play)
                voicePlayer.stop()
                mBinding.tvVoiceLength.text = "${recordSecond}s"
            } else {
                mBinding.ivPlay.setImageResource(R.mipmap.ic_voice_pause)
                voicePlayer.play(
                    "file://" + voiceRecorder.voiceFilePath,
                    voiceRecorder.voiceFileName
                ) {
                    mBinding.tvVoiceLength.text = "${recordSecond}s"
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_voice_play)
                }
                // Counts down from the recorded length while the clip plays, so a 3 s clip shows
                // 3s, 2s, 1s, 0s.
                playCountdown(recordSecond)
            }
            PLog.e(this::class.java.simpleName, "play Pause ${voicePlayer.isPlaying}")
        }

        mBinding.rerecordLayout.setOnClick {
            if (voicePlayer.isPlaying) {
                mBinding.ivPlay.setImageResource(R.mipmap.ic_voice_play)
                voicePlayer.stop()
            }
            mBinding.tvVoiceLength.text = ""
            mBinding.previewLayout.visibility = View.GONE
            mBinding.recordLayout.visibility = View.VISIBLE
            // Deletes the previous file so the next recording starts from nothing. A directory at
            // that path is left alone.
            recordSecond = 0
            //删除录音文件
            val audioFile = File(voiceRecorder.voiceFilePath)
            if (audioFile.exists()) {
                if (!audioFile.isDirectory) {
                    audioFile.delete()
                }
            }
        }

        mBinding.saveLayout.setOnClick {
            showDialogLoading()
            PLog.e(this::class.java.simpleName, "RecordFilePath：${voiceRecorder.voiceFilePath}")
            // Uploads with the tag "bottleVoice". The loading dialog is dismissed only in onFail,
            // because on success the activity finishes.
            OssFileUploadManager.getInstance().uploadVideoFile(
                applicationContext,
                "bottleVoice",
                voiceRecorder.voiceFilePath,
                object : FileUploadListener {
                    override fun onSuccess(relativePath: String, fullPath: String, tag: String) {
                        PLog.e(
                            this::class.java.simpleName,
                            "uploadSuccess：${voiceRecorder.voiceFilePath}"
                        )
                        // Listeners of "bottle_record_voice_done" receive the remote full path
                        // paired with the length in seconds.
                        LiveEventBus.get<Pair<String, Int>>("bottle_record_voice_done")
                            .post(Pair(fullPath,recordSecond))
                        finish()
                    }

                    override fun onFail(errCode: String, errmsg: String, tag: String) {
                        dismissDialogLoading()
                        ToastUtils.show(this@ScreenVoiceRecordActivity, "文件上传失败")
                    }

                    override fun onProgress(currentSize: Long, totalSize: Long, tag: String) {

                    }
                })
        }
    }

    private fun recordComplete() {
        // stopRecoding returns the recorded length in seconds.
        recordSecond = voiceRecorder.stopRecoding()
        PLog.e(javaClass.simpleName, "recordLength : $recordSecond")

        // The branches are checked in this order, so any value below MIN_RECORD_LENGTH is
        // discarded here, even one that also equals FILE_INVALID.
        if (recordSecond < MIN_RECORD_LENGTH) {
            voiceRecorder.discardRecording()
            ToastUtils.show(this, "说话时间太短")
            mBinding.tvVoiceLength.text = "0s"
        } else if (recordSecond == EaseVoiceRecorder.FILE_INVALID) {
            // FILE_INVALID: the recorder found no recorded file
            ToastUtils.show(this, "录音文件不存在")
        } else {
            //提示发送
            mBinding.recordLayout.visibility = View.GONE
            mBinding.previewLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Leaving the foreground discards an unfinished recording and stops playback, so neither
     * continues in the background.
     */
    override fun onStop() {
        super.onStop()
        if (voiceRecorder.isRecording) {
            //终止录制
            voiceRecorder.discardRecording()
        }
        if (voicePlayer.isPlaying) {
            //停止播放
            voicePlayer.stop()
        }
    }

    /**
     * 播放时间倒数显示
     */
    private var countdownJob: Job? = null

    internal fun playCountdown(totalSecond: Int) {
        // Cancels any earlier countdown, so repeated play taps never run two countdowns that write
        // the same label.
        countdownJob?.cancel()
        // The job belongs to lifecycleScope, so it is cancelled when the activity is destroyed and
        // collects on the main thread, where it can touch views.
        countdownJob = lifecycleScope.launch {
            flow<Int> {
                var second = totalSecond
                while (second >= 0) {
                    // Checked before each tick, so stopping playback, whether by the play button
                    // or by the clip ending, ends the countdown within about one second.
                    if (!voicePlayer.isPlaying) {
                        // This cancels the coroutine started by launch, which is the countdown
                        // job, and the return then stops further emissions.
                        cancel()
                        PLog.e(javaClass.simpleName, "playCountdown Cancel")
                        return@flow
                    }
                    PLog.e(javaClass.simpleName, "playCountdown $second")
                    emit(second--)
                    delay(1000)
                }
            }.collect {
                mBinding.tvVoiceLength.text = "${it}s"
            }
        }
    }
}

/**
 * Click listener that ignores clicks arriving within [interval] ms of the last handled one.
 */
private inline fun View.setOnClick(interval: Long = 500L, crossinline action: () -> Unit) {
    // The last handled time is stored as a tag on each view, so every view throttles on its own.
    // Ignored clicks do not move the timestamp.
    setOnClickListener {
        // With no tag yet the time counts as 0, so the first click always passes. With the 500 ms
        // default, clicks at 1000 and 1600 are handled and one at 1400 is dropped.
        val lastClickTime = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            setTag(R.id.view_click_timestamp, currentTime)
            action()
        }
    }
}
