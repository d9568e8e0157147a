/*
 * Shows an avatar image with an optional decorative frame drawn around it, with the frame sized
 * 1.4 times the avatar. Sizes come from XML attributes in init and are applied to the inflated
 * children the first time the lazy binding is touched. setAvatarFrame picks a frame view by the
 * entity's format code: an image view loaded through Glide, a Lottie view fed a cached or
 * downloaded zip, or an SVGA view decoded from a URL. Each call bumps frameRequestId, and
 * asynchronous callbacks compare their captured id against it, so only the latest request updates
 * the views.
 */
package com.hl.bulutu.ui.avatarFrame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutAvatarFrameViewBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.entity.AvatarFrameEntity
import com.hl.bulutu.utils.SimpleDownload
import com.makeramen.roundedimageview.RoundedImageView
import com.ning.libnet.net2.PLog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * @Description 通用的头像框组件
 *
 */
class AvatarFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context,
    attrs, defStyleAttr, 0) {


    /**
     * Inflates the layout into this view on first access and resizes the children. The avatar gets
     * the avatar size, and the static, Lottie and SVGA frame views all get the frame size, so they
     * overlap at the same bounds. Because it is lazy, it reads the size fields only after init has
     * set them; touching it earlier would read zero.
     */
    private val mBinding: LayoutAvatarFrameViewBinding by lazy {
        val mBinding = LayoutAvatarFrameViewBinding.inflate(
            LayoutInflater.from(context), this)
        val avatarParams = mBinding.ivAvatar.layoutParams
        avatarParams.width = avatarWidth.toInt()
        avatarParams.height = avatarHeight.toInt()
        mBinding.ivAvatar.layoutParams = avatarParams

        val frameParams = mBinding.ivFramePng.layoutParams
        frameParams.width = frameWidth.toInt()
        frameParams.height = frameHeight.toInt()
        mBinding.ivFramePng.layoutParams = frameParams

        val framePng = mBinding.lavFrameLottie.layoutParams
        framePng.width = frameWidth.toInt()
        framePng.height = frameHeight.toInt()
        mBinding.lavFrameLottie.layoutParams = framePng

        val svgaLayout = mBinding.svgFrame.layoutParams
        svgaLayout.width = frameWidth.toInt()
        svgaLayout.height = frameHeight.toInt()
        mBinding.svgFrame.layoutParams = svgaLayout

        mBinding
    }

    /**
     * 头像宽，高
     */
    val avatarWidth: Float
    val avatarHeight: Float
    /**
     * Frame size is derived in init as 1.4 times the avatar size on each axis.
     */
    val frameWidth: Float
    val frameHeight: Float

    /**
     * Format codes matched against AvatarFrameEntity.format in setAvatarFrame; any other value
     * leaves every frame view hidden.
     */
    companion object {
        /**
         * 不播放
         */
        const val AVATAR_FRAME_PNG = 1

        /**
         * lottie
         */
        const val AVATAR_FRAME_JSON = 2

        /**
         * svga
         */
        const val AVATAR_FRAME_SVGA = 3

        /**
         * gif
         */
        const val AVATAR_FRAME_GIF = 4

        /**
         * apng
         */
        const val AVATAR_FRAME_APNG = 5

        /**
         * webp
         */
        const val AVATAR_FRAME_WEBP = 6
    }


    /**
     * Created once per view with the application context and started immediately; every Lottie
     * download of this view goes through this instance.
     */
    private val simpleDownload: SimpleDownload by lazy {
        SimpleDownload(DataBus.instance().appContext).apply {
            start()
        }
    }

    private val svgaPaser: SVGAParser by lazy {
        SVGAParser(context)
    }

    /**
     * Incremented by each setAvatarFrame call; callbacks holding an older value return without
     * touching the views.
     */
    private var frameRequestId = 0

    init {
        val attrObj = context.obtainStyledAttributes(attrs,
            R.styleable.AvatarFrameView,
            defStyleAttr,
            defStyleRes
        )
        // Falls back to the dp62 dimension resource when the attribute is not set, for width and
        // height separately.
        avatarWidth = attrObj.getDimension(R.styleable.AvatarFrameView_avatar_width, resources.getDimension(
            R.dimen.dp62)
        )
        avatarHeight = attrObj.getDimension(R.styleable.AvatarFrameView_avatar_height, resources.getDimension(
            R.dimen.dp62)
        )

        attrObj.recycle()
        // Divides by 10 and then multiplies by 14, so an avatar of 100px gives a frame of 140px on
        // that axis.
        frameWidth = avatarWidth / 10f * 14
        frameHeight = avatarHeight / 10f * 14
        // The frame is larger than the avatar, so clipping is turned off to let children draw
        // outside this view's own bounds.
        clipChildren = false
        clipToPadding = false
    }


    /**
     * Loads a URL or path through Glide and shows the default header drawable if loading fails.
     */
    fun loadAvatar(avatar: String) {
        Glide.with(mBinding.ivAvatar)
            .load(avatar)
            .error(R.mipmap.ic_default_header)
            .into(mBinding.ivAvatar)
    }

    fun loadAvatarRes(@DrawableRes avatarRes: Int) {
        mBinding.ivAvatar.setImageResource(avatarRes)
    }

    /**
     * Returns the inner view itself, so changes made by the caller apply directly to the displayed
     * avatar.
     */
    fun getAvatarView(): RoundedImageView {
        return mBinding.ivAvatar
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Passing null hides every frame view and loads nothing; a new call supersedes any Lottie or
     * SVGA load still running from an earlier one.
     */
    fun setAvatarFrame(mAvatarFrame: AvatarFrameEntity?) {
        // For example, a first call gets id 1 and a second gets id 2; when the first call's
        // download finishes, 1 != 2, so its result is dropped.
        val requestId = ++frameRequestId
        // Resets the views before branching; the static view is made INVISIBLE rather than GONE,
        // so it still keeps its layout space.
        mBinding.ivFramePng.visibility = View.INVISIBLE
        mBinding.lavFrameLottie.visibility = GONE
        mBinding.svgFrame.visibility = GONE
        mAvatarFrame?.let { avatarFrameEntity ->
            val imageUrl = avatarFrameEntity.image_url
            when (avatarFrameEntity.format) {
                AVATAR_FRAME_GIF -> {
                    mBinding.ivFramePng.visibility = View.VISIBLE
                    mBinding.lavFrameLottie.visibility = GONE
                    mBinding.svgFrame.visibility = GONE
                    Glide.with(mBinding.ivFramePng).asGif().load(imageUrl).into(mBinding.ivFramePng)
                }
                AVATAR_FRAME_WEBP, AVATAR_FRAME_APNG -> {
                    mBinding.ivFramePng.visibility = View.VISIBLE
                    mBinding.lavFrameLottie.visibility = GONE
                    mBinding.svgFrame.visibility = GONE
                }
                // Static frame: a plain Glide load with no animation.
                AVATAR_FRAME_PNG -> {
                    mBinding.ivFramePng.visibility = View.VISIBLE
                    mBinding.lavFrameLottie.visibility = GONE
                    mBinding.svgFrame.visibility = GONE
                    Glide.with(mBinding.ivFramePng).load(imageUrl).into(mBinding.ivFramePng)
                }
                AVATAR_FRAME_JSON -> {
                    // Requires a non-null URL containing a slash, otherwise this throws. The name
                    // keeps the leading slash, so ".../frames/ring.zip" gives "/ring.zip".
                    val fileName = imageUrl!!.substring(imageUrl.lastIndexOf("/"))
                    mBinding.ivFramePng.visibility = View.INVISIBLE
                    mBinding.lavFrameLottie.visibility = View.VISIBLE
                    mBinding.svgFrame.visibility = GONE
                    // Loops the Lottie animation forever once it starts.
                    mBinding.lavFrameLottie.repeatCount = LottieDrawable.INFINITE
                    simpleDownload.download(imageUrl, context.cacheDir.absolutePath, fileName, object : SimpleDownload.DownloadCallback {

                        // Plays the cached zip if present; returns true only when a download is still needed
                        override fun onBefore(): Boolean {
                            if (requestId != frameRequestId) return false
                            // Plain concatenation is enough because fileName already starts with a
                            // slash, which matches the cache dir and name passed to download.
                            val zipFilePath = context.cacheDir.absolutePath + fileName
                            if (SimpleDownload.isFileExist(zipFilePath)) {
                                try {
                                    val inputStream = FileInputStream(File(zipFilePath))
                                    val zipInputStream = ZipInputStream(inputStream)
                                    mBinding.lavFrameLottie.setAnimation(zipInputStream, fileName)
                                    mBinding.lavFrameLottie.playAnimation()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // An unreadable cached zip is removed and true is returned, so
                                    // the file is downloaded again.
                                    File(zipFilePath).delete()
                                    return true
                                }
                                // A cached file that was read skips the download.
                                return false
                            }
                            return true
                        }

                        override fun onAfter(filePath: String) {
                            // A download that finishes after a newer setAvatarFrame call is
                            // ignored; a failure to read the zip is only printed.
                            if (requestId != frameRequestId) return
                            try {
                                val inputStream = FileInputStream(File(filePath))
                                val zipInputStream = ZipInputStream(inputStream)
                                mBinding.lavFrameLottie.setAnimation(zipInputStream, fileName)
                                mBinding.lavFrameLottie.playAnimation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }

                AVATAR_FRAME_SVGA -> {
                    PLog.e(this@AvatarFrameView.javaClass.simpleName, "svga AvatarFrame")
                    mBinding.svgFrame.visibility = View.VISIBLE
                    mBinding.ivFramePng.visibility = View.INVISIBLE
                    mBinding.lavFrameLottie.visibility = View.GONE
                    PLog.e(this@AvatarFrameView.javaClass.simpleName, "svga decodeFromURL")
                    // Both the URL constructor and the decode call sit inside this try, so a
                    // malformed image_url is caught and logged instead of propagating.
                    try {
                        SVGALogger.setLogEnabled(true)
                        svgaPaser.decodeFromURL(URL(avatarFrameEntity.image_url), object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Stale results from an earlier request are discarded before the
                                // drawable is built.
                                if (requestId != frameRequestId) return
                                PLog.e(javaClass.simpleName, "svga decodeFromURL onComplete")
                                val drawable = SVGADrawable(videoItem)
                                mBinding.svgFrame.setImageDrawable(drawable)
                                mBinding.svgFrame.startAnimation()
                            }

                            override fun onError() {
                                PLog.e(javaClass.simpleName, "svga decodeFromURL onError : ")
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        PLog.e(this@AvatarFrameView.javaClass.simpleName, "error: ${e.message}")
                    }
                }
                else -> {
                }
            }
        }
    }

}
