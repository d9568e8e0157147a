/*
 * Runs one video-post publish in the background. onStartCommand copies the post fields from the
 * Intent. startCompressVideo converts the video into a cache file. uploadVideo sends the converted
 * file, or the original if conversion failed, through OssUploadManager. publishDynamic then posts
 * the fields and the uploaded URL to DynamicService. Progress and status go out on the
 * LiveEventBus keys "upload_video_progress" and "upload_video_status", which UploadView observes.
 * videoPath is shared state: it starts as the local source, becomes the converted file's path,
 * then the remote full path. Each terminal branch of the upload and publish steps calls stop.
 */
package com.hl.bulutu.ui.dynamic.publish.upload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.text.TextUtils

import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.dynamic.api.DynamicService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talrevio.floatwindow.FloatWindow
import com.ning.libnet.net2.PLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.telegram.messenger.MediaController
import org.telegram.messenger.VideoConvertUtil
import org.telegram.messenger.VideoEditedInfo

class UploadService : Service() {
    /**
     * Post fields read from the launching Intent. startCompressVideo returns before any conversion
     * if any of the four nullable ones is null.
     */
    private var dynamicContent: String? = null
    private var videoPath: String? = null
    private var videoDuration: String? = null

    /**
     * Sent as look_type, with "0" used in publishDynamic when it is null.
     */
    private var setType: String? = null

    /**
     * Optional fields default to an empty string and are added to the request only when non-empty.
     */
    private var topicIds: String = ""
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""
    private var longitude: String = ""
    private var latitude: String = ""

    override fun onCreate() {
        super.onCreate()
        // The channel and foreground notification are created only on API 26 and above. stop
        // checks the same version before calling stopForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PLog.e("UploadDynamic", "Service Create：")
            val channel = NotificationChannel(
                "channel_upload",
                "发布视频动态",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification = Notification.Builder(this, "channel_upload")
                .setContentText("视频上传中")
                .setSmallIcon(R.mipmap.ic_logo)
                .setLargeIcon(Icon.createWithResource(applicationContext, R.mipmap.ic_logo))
                .setContentTitle("动态发布")
                .setTicker("111")
                .setAutoCancel(true) //设置点击之后notification消失
                .setOngoing(false) //不设为持续进行的通知
                .build()
            // FLAG_NO_CLEAR is OR-ed in after building, so the notification cannot be swiped away
            // despite setAutoCancel(true) and setOngoing(false).
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR    //设置通知不可清除
            startForeground(1, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PLog.e("UploadDynamic", "onStartCommand：")
        // A null Intent, as a sticky restart delivers, leaves the fields untouched and starts no
        // work. Each non-null start overwrites every field and begins a new conversion.
        if (intent != null) {
            dynamicContent = intent.getStringExtra("dynamicContent")
            videoPath = intent.getStringExtra("videoPath")
            videoDuration = intent.getStringExtra("video_duration")
            setType = intent.getStringExtra("setType")
            topicIds = intent.getStringExtra("topicIds") ?: ""
            province = intent.getStringExtra("province") ?: ""
            city = intent.getStringExtra("city") ?: ""
            district = intent.getStringExtra("district") ?: ""
            longitude = intent.getStringExtra("longitude") ?: ""
            latitude = intent.getStringExtra("latitude") ?: ""
            startCompressVideo()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startCompressVideo() {

        // Marks a publish as in progress app-wide. In this document, only stop clears the flag.
        DirectApp.getInstance().isPublishDynamic.set(true)

        PLog.e("UploadDynamic", "startCompressVideo：")
        if (videoPath == null || dynamicContent == null || videoDuration == null || setType == null) return

        PLog.e("UploadDynamic", "开始压缩：$$videoPath")

        LiveEventBus.get<String>("upload_video_status").post("上传中")
        // The output path is fixed, so every run writes to the same cache file.
        VideoConvertUtil.startVideoConvert(videoPath, "$cacheDir/convert/temp_dynamic_video.mp4", object : MediaController.ConvertorListener {
            override fun onConvertStart(
                info: VideoEditedInfo?,
                progress: Float,
                lastFrameTimestamp: Long
            ) {
                PLog.e("UploadDynamic", "onConvertStart：$info; $progress ; $lastFrameTimestamp")
                // Conversion fills 0–90 of the displayed percentage: progress 0.5 posts 45, and
                // 1.0 posts 90.
                LiveEventBus.get<Int>("upload_video_progress").post((progress * 90).toInt())
            }

            override fun onConvertProgress(
                info: VideoEditedInfo?,
                availableSize: Long,
                progress: Float,
                lastFrameTimestamp: Long
            ) {
                PLog.e("UploadDynamic", "压缩进度：$progress")
                LiveEventBus.get<Int>("upload_video_progress").post((progress * 90).toInt())
            }

            override fun onConvertSuccess(
                info: VideoEditedInfo?,
                fileLength: Long,
                lastFrameTimestamp: Long
            ) {
                PLog.e("UploadDynamic", "压缩完成: $info")
                // Uses the converter's output path when one is reported. Otherwise videoPath keeps
                // the source file.
                info?.attachPath?.let { videoPath = it }
                uploadVideo()
            }

            override fun onConvertFailed(
                info: VideoEditedInfo?,
                progress: Float,
                lastFrameTimestamp: Long
            ) {
                // A conversion failure still proceeds to upload, using whatever videoPath holds,
                // here the original file.
                PLog.e("UploadDynamic", "onConvertFailed：$info; $progress ; $lastFrameTimestamp")
                //上传原视频
                uploadVideo()
            }
        })
    }

    private fun uploadVideo() {
        PLog.e("UploadDynamic", "videoPath : $videoPath")
        OssUploadManager.getInstance().uploadVideoFile(this, "dynamicVideo", videoPath, object : UploadListener {
            override fun onProgress(fraction: Float, tag: String?) {
                // Upload fills 89–99 of the percentage: fraction 0.5 gives 5 + 89 = 94. The value
                // 100 is posted only after the server accepts the post.
                PLog.e("UploadDynamic", "上传进度：$fraction")
                // 上传占比10%
                LiveEventBus.get<Int>("upload_video_progress").post(((fraction * 10).toInt()) + 89)
            }

            override fun onSuccess(relativePath: String, fullPath: String, tag: String) {
                // An empty fullPath is treated the same as onFail.
                if (TextUtils.isEmpty(fullPath)) {
                    LiveEventBus.get<String>("upload_video_status").post("上传失败")
                    stop()
                } else{
                    // Replaces the local path with the remote URL, which publishDynamic sends as
                    // "video".
                    videoPath = fullPath
                    publishDynamic()
                }
            }

            override fun onFail(msg: String?, tag: String?) {
                LiveEventBus.get<String>("upload_video_status").post("上传失败")
                stop()
            }
        })
    }

    /**
     * Ends the publish by clearing the app-wide flag, hiding the FloatWindow, removing the
     * foreground notification on API 26 and above, and stopping the service. It is called from
     * upload callbacks and from the IO coroutine.
     */
    fun stop() {
        DirectApp.getInstance().isPublishDynamic.set(false)
        FloatWindow.getInstance().hide()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        stopSelf()
    }

    private fun publishDynamic() {

        // The scope is created fresh on the IO dispatcher and is not cancelled by the service, so
        // the request runs off the main thread regardless of the service's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val map = mutableMapOf<String, String>()
            map["content"] = dynamicContent ?: ""
            // The post type is always "1" for this path.
            map["type"] = "1"
            map["look_type"] = setType ?: "0"
            if (topicIds.isNotEmpty()) map["topic_ids"] = topicIds
            map["video"] = videoPath ?: ""
            map["video_duration"] = videoDuration ?: ""
            if (province.isNotEmpty()) map["province"] = province
            if (city.isNotEmpty()) map["city"] = city
            if (district.isNotEmpty()) map["district"] = district
            if (longitude.isNotEmpty()) map["longitude"] = longitude
            if (latitude.isNotEmpty()) map["latitude"] = latitude

            val mApiService = RetrofitEngine.findApiService(DynamicService::class.java)

            // Any exception from the call posts a failure status, stops the service and leaves the
            // coroutine, so publishDynamic is set only when the call returned.
            val publishDynamic = try {
                mApiService.publishDynamic(map)
            } catch (e: Exception) {
                PLog.e("UploadDynamic", "publishDynamic error: $e")
                LiveEventBus.get<String>("upload_video_status").post("上传失败")
                stop()
                return@launch
            }
            // Only code 200 counts as success. Any other code posts the server's msg as the status
            // text, so the UI shows that message instead of a fixed failure string.
            if (publishDynamic.code == 200) {
                LiveEventBus.get<String>("upload_video_status").post("上传成功")
                LiveEventBus.get<Int>("upload_video_progress").post(100)
                stop()
            } else {
                LiveEventBus.get<String>("upload_video_status").post("${publishDynamic.msg}")
                stop()
            }
        }
    }

    /**
     * Binding is not supported, so the service is driven only through start Intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
