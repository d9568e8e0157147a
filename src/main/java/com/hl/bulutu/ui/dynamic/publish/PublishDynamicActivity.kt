/*
 * Lets the user write a post, pick up to three topics, attach up to nine images or one video,
 * choose who can see it, and then publish. Two adapters share one selected-topic set: the
 * recommended list highlights its entries, and the added list shows them. Media picks replace the
 * album adapter's data, and images keep a trailing empty LocalMedia as an "add" tile. On publish,
 * images are uploaded to OSS and then sent through the view model, whose result closes the page. A
 * video is handed to UploadService, with a floating progress view, and the page closes after 500
 * ms.
 */
package com.hl.bulutu.ui.dynamic.publish

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.databinding.ActivityDynamicPublishBinding
import com.hl.bulutu.databinding.LayoutDynamicAddTopicTagItemBinding
import com.hl.bulutu.databinding.LayoutDynamicPhotoAddItemBinding
import com.hl.bulutu.ext.expandClickArea
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.ui.dynamic.publish.upload.UploadService
import com.hl.bulutu.ui.dynamic.publish.upload.UploadView
import com.hl.bulutu.ui.player.VideoPlayerActivity
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.hl.bulutu.widget.DividerItemDecoration
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.talrevio.floatwindow.FloatWindow
import com.talrevio.floatwindow.draggable.MovingDraggable
import com.talrevio.floatwindow.draggable.VerticalMovingDraggable
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnSelectListener
import com.ning.libnet.net2.PLog
import com.yly.storage.Key
import com.yly.storage.Storage
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.utils.AutoSizeUtils

class PublishDynamicActivity : BaseVbActivity<ActivityDynamicPublishBinding>() {

    override fun providerViewBinding(): ActivityDynamicPublishBinding {
        return ActivityDynamicPublishBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<PublishDynamicVM>()

    /**添加的topic*/
    private val addTopicAdapter by lazy { TopicTagsAdapter(removeCallback = { mAdapter, position ->
        val topic = mAdapter.removeItem(position)
        removeSelectedTopic(topic)

    }) }
    /**
     * Topics from both the recommended list and AddTopicPopup pass through here, so the
     * three-topic cap is checked against the shared set in recommendTopicAdapter. A topic reaches
     * the added list only if the HashSet accepted it, which depends on TopicEntity equality. A
     * position of -1 (the default the popup uses) skips the refresh, and a recommended-list click
     * passes its position so that tile is redrawn.
     */
    private fun addSelectedTopic(topic: TopicEntity, position: Int = -1) {
        if (recommendTopicAdapter.getSelectedSize() >= 3) {
            ToastUtils.show(this, "最多选择3个话题")
            return
        }

        // 添加数据成功
        if (recommendTopicAdapter.addSelected(topic)) {
            addTopicAdapter.addItem(topic)
        } else {
            // 添加失败
            ToastUtils.show(this, "已添加过该话题")

        }
        if (position > -1) {
            recommendTopicAdapter.notifySetData(position)
        }
    }

    /**
     * Called after the added-topics adapter has dropped its item, so it only clears the set entry
     * and redraws the whole recommended list to remove any highlight.
     */
    fun removeSelectedTopic(topic: TopicEntity) {
        recommendTopicAdapter.removeSelected(topic)
        recommendTopicAdapter.notifyDataSetChanged()
    }

    /**推荐的topic*/
    private val recommendTopicAdapter by lazy {
        object : BaseVbQuickAdapter<TopicEntity, LayoutDynamicAddTopicTagItemBinding>(){

            /**
             * Holds every selected topic, whichever list it came from, so its size is the count
             * the three-topic limit uses.
             */
            private val mAddSet: HashSet<TopicEntity> by lazy { hashSetOf() }

            fun getSelectedItems(): MutableList<TopicEntity> {
                return mAddSet.toMutableList()
            }

            fun getSelectedSize(): Int {
                return  mAddSet.size
            }

            fun addSelected(entity: TopicEntity): Boolean {
                return mAddSet.add(entity)
            }

            fun removeSelected(entity: TopicEntity) {
                mAddSet.remove(entity)
            }

            override fun genericViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ): LayoutDynamicAddTopicTagItemBinding {
                return LayoutDynamicAddTopicTagItemBinding.inflate(layoutInflater, parent, false)
            }

            override fun convertData(holder: BaseVbHolder<LayoutDynamicAddTopicTagItemBinding>, item: TopicEntity) {
                val mBinding = holder.mBinding
                // Highlighting matches by title rather than by set membership, so a recommended
                // topic shows as selected when any chosen topic has the same title.
                val isSelected = mAddSet.map { it.title }.contains(item.title)
                mBinding.root.setBackgroundResource(
                    if (isSelected)
                        R.drawable.bg_dynamic_top_topic_item_select
                    else R.drawable.bg_dynamic_top_topic_item
                )
                mBinding.ivDelTopic.visibility = View.GONE
                mBinding.tvTopicTitle.text = item.title

            }
        }.apply {
            setOnItemClickListener{ adapter, view, position ->
                getItem(position)?.let {
                    addSelectedTopic(it, position)
                }
            }
        }
    }

    /**选择媒资文件*/
    private val MAX_IMGS = 9
    /**
     * Sent to publishDynamic as a string and decides whether uploadMedia takes the image or the
     * video route.
     */
    private var selectMediaType = 0 // 0-图文dynamic, 1-Video
    /**
     * Taken from the picked video's LocalMedia.duration and reset to 0 when a post has no media.
     */
    private var videoDuration = 0L
    /**
     * Receives the gallery result, which replaces the whole album list, because the gallery is
     * opened with the current real items as its preselection.
     */
    private val selectMediaCallback:OnResultCallbackListener<LocalMedia> = object: OnResultCallbackListener<LocalMedia>{
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result.isNullOrEmpty()) {
                return
            }
            // Any earlier upload results belong to the old selection, so both lists are cleared
            // before the new data is shown; otherwise stale paths could be published.
            mUploadFailureList.clear()
            mUploadSuccessPath.clear()
            result!!.firstOrNull()?.let {
                // The media type is decided by the first item only.
                if(PictureMimeType.isHasVideo(it.mimeType)) {
                    videoDuration = it.duration
                    selectMediaType = 1
                } else {
                    selectMediaType = 0
                    // For example, 4 images become 5 items with a trailing placeholder tile, while
                    // 9 images get no placeholder, so no more can be added.
                    if (result.size < MAX_IMGS) {
                        result.add(LocalMedia()) // 补充一个占位
                    }
                }
            }
            mAlbumAdapter.setNewData(result)
        }

        override fun onCancel() {

        }
    }

    /**可见范围：0-全部可见 1-仅关注的人可见 2-仅自己可见 */
    var mVisibleType = 0

    /***媒资列表*/
    private val mAlbumAdapter: BaseVbQuickAdapter<LocalMedia, LayoutDynamicPhotoAddItemBinding> by lazy {
        object : BaseVbQuickAdapter<LocalMedia, LayoutDynamicPhotoAddItemBinding>(){
            override fun genericViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ): LayoutDynamicPhotoAddItemBinding {
                return LayoutDynamicPhotoAddItemBinding.inflate(layoutInflater, parent, false)
            }

            override fun convertData(holder: BaseVbHolder<LayoutDynamicPhotoAddItemBinding>, item: LocalMedia) {
                // Registers the delete icon and the failure label for the child-click listener set
                // up below.
                holder.addOnClickListener(holder.mBinding.ivDelPic.id, holder.mBinding.tvUploadFailure.id)
                holder.mBinding.ivDelPic.expandClickArea(AutoSizeUtils.dp2px(DirectApp.instance, 10))
                // Shows the failure label on items left in mUploadFailureList by the last image
                // upload.
                holder.mBinding.tvUploadFailure.visibility = if (mUploadFailureList.contains(item)) View.VISIBLE else View.GONE
                holder.mBinding.ivVideoPlay.visibility = if (PictureMimeType.isHasVideo(item.mimeType)) {  View.VISIBLE } else { View.GONE }
                // An empty availablePath marks the placeholder, drawn as an add tile with no
                // delete icon.
                if (item.availablePath.isNullOrEmpty()) {
                    holder.mBinding.ivImg.setImageResource(R.drawable.bg_btn_radius_8_fff6f6fa)
                    holder.mBinding.ivDelPic.visibility = View.GONE
                    holder.mBinding.ivImgAdd.visibility = View.VISIBLE
                } else {
                    holder.mBinding.ivDelPic.visibility = View.VISIBLE
                    holder.mBinding.ivImgAdd.visibility = View.GONE
                    ImageLoader.getInstance(holder.mBinding.ivImg)
                        .display(holder.mBinding.ivImg, item.availablePath)
                }
            }
        }.apply {
            setOnItemClickListener { mAdapter, view, position ->
                val item = getItem(position)
                // Tapping the placeholder opens the gallery, passing the real items as already
                // selected so the result holds the full new selection.
                if (item?.availablePath.isNullOrEmpty()) {
                    PictureManager.openGalleryOfDynamic(view.context, MAX_IMGS, selectedData = data.filter {
                        !it.availablePath.isNullOrEmpty()
                    }, callback = selectMediaCallback)
                } else {
                    if (PictureMimeType.isHasVideo(item?.mimeType)){
                        VideoPlayerActivity.start(view.context, item?.availablePath)
                    } else {
                        // Opens a full-screen viewer over every real image, starting at the tapped
                        // position.
                        XPopup.Builder(view.context)
                            .isTouchThrough(true)
                            .asCustom(CustomImageViewerPopupView(view.context).apply {
                                this.setImageUrls(data.filter { !it.availablePath.isNullOrEmpty() }.map { it.availablePath })
                                setBgColor(Color.parseColor("#000000"))
                                setXPopupImageLoader(AlbumImageLoader())
                                isShowIndicator(true)
                                isShowSaveButton(true)
                                this.setSrcView(view.findViewById<ImageView>(R.id.ivImg), position)
                                // As the viewer pages, it points its source view at the visible
                                // tile so the closing animation lands on it, and it returns early
                                // if that row has been recycled.
                                this.setSrcViewUpdateListener { popupView, position ->
                                    // 使用可见的View更新
                                    // 如果用RecyclerView，一定要判断View的null性 ， 很可能已经被回收掉了
                                    val parentView = view.parent as RecyclerView? ?: return@setSrcViewUpdateListener
                                    var childView = parentView.getChildAt(position)
                                    childView ?: return@setSrcViewUpdateListener
                                    val ivImg = childView.findViewById<ImageView>(R.id.ivImg)
                                    ivImg ?: return@setSrcViewUpdateListener
                                    popupView.updateSrcView(ivImg )
                                }
                            })
                            .show()
                    }
                }
            }

            setOnItemChildClickListener { mAdapter, view, position ->
                if (view.id == R.id.ivDelPic) {
                   // Deleting resets the upload state. When exactly 8 real items remain and there
                   // is no placeholder (the list had 9 images), a new add tile is appended. For
                   // example, 5 images plus a placeholder become 4 plus the placeholder, so
                   // neither branch adds anything.
                   data.removeAt(position)
                   notifyRemove(position)
                   mUploadFailureList.clear()
                   mUploadSuccessPath.clear()
                    if (data.size == MAX_IMGS - 1 && data.filter { !it.availablePath.isNullOrEmpty() }.size == MAX_IMGS-1) {
                        data.add(LocalMedia())
                        notifySetData(position)
                        return@setOnItemChildClickListener
                    }

                    // Reached, for instance, after deleting the only video, which leaves no add
                    // tile, so one is restored.
                    if (data.isNullOrEmpty()) {
                        data.add(LocalMedia())
                        notifySetData(position)
                    }
                }
            }

             // The album starts as a single add tile.
             setNewData(listOf(LocalMedia()))
        }
    }

    /**上传失败的图片*/
    private val mUploadFailureList: ArrayList<LocalMedia> by lazy { arrayListOf() }
    /**上传成功的图片*/
    private val mUploadSuccessPath: ArrayList<String> by lazy { arrayListOf() }

    /**
     * Sets up the adapters and layouts before the listeners and observers, then requests
     * recommended topics, whose LiveData result fills the horizontal list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.dynamicTopics.adapter = addTopicAdapter
        mBinding.rvDynamicPics.layoutManager = GridLayoutManager(mBinding.rvDynamicPics.context, 3)
        mBinding.rvDynamicPics.adapter = mAlbumAdapter
        mBinding.recommendTopics.apply {
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(DividerItemDecoration(AutoSizeUtils.dp2px(DirectApp.instance, 10)))
            adapter = recommendTopicAdapter
        }
        initListeners()
        initObserves()
        viewModel.getRecommendTopicList()
    }

    private fun initListeners() {
        // Publishing stays disabled until the text watcher sees non-empty content.
        mBinding.toolbar.rightIconView.isEnabled = false
        mBinding.toolbar.setRightAction {
            // The text is trimmed only here, so whitespace alone enables the button but publishes
            // an empty string.
            val content = mBinding.etDynamicContent.text.toString().trim()
            showLoading()
            // The lambda runs only after every image is uploaded, or at once for a text-only post.
            uploadMedia(content) {
                PLog.e("PublishDynamic", "")
                // Upload paths are joined with commas, for example "a,b". The list is cleared
                // right after so that a later publish does not send them twice.
                val paths = mUploadSuccessPath.joinToString(",")
                mUploadSuccessPath.clear()
                viewModel.publishDynamic(content,
                    addTopicAdapter.data.map { it.id }.joinToString(","),
                    mVisibleType.toString(),
                    selectMediaType.toString(), paths, "",
                    videoDuration.toString(), Storage.instance().getString(Key.PROVINCE), Storage.instance().getString(Key.CITY),"","","")
            }
        }

        mBinding.etDynamicContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Checked on the raw text, not the trimmed text.
                mBinding.toolbar.rightIconView.isEnabled = !(s.isNullOrEmpty())
                // Shows the current length against 500, for example "12/500".
                mBinding.tvContentLength.text = "${s?.length ?: 0}/500"
            }
        })
        mBinding.addTopicLayout.setOnClick {
            // Uses the same three-topic limit as addSelectedTopic, so the popup is not opened when
            // it is already reached.
            if (recommendTopicAdapter.getSelectedSize() >= 3) {
                ToastUtils.show(this, "最多选择3个话题")
            } else {
                // The popup is kept after dismiss, and each pick goes through addSelectedTopic
                // with no position.
                XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(false)
                    .moveUpToKeyboard(false)
                    .asCustom(AddTopicPopup(this, onSelectItem = { addSelectedTopic(it) }))
                    .show()
            }
        }

        mBinding.visibleRangeLayout.setOnClick {
            XPopup.Builder(this)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .isLightNavigationBar(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Top)//手动指定弹窗的位置
                .atView(mBinding.tvVisibleRange)
                .asAttachList(arrayOf("全部可见","仅关注的人可见","仅自己可见"), intArrayOf(),
                    OnSelectListener{ position, text ->
                        mVisibleType = position
                        mBinding.tvVisibleRange.text = text
                    }).show()
        }

        // So far this only shows a toast.
        mBinding.showLocation.setOnClick {
            ToastUtils.show(this, "选择定位地址")
        }
    }

    private fun uploadMedia(content: String, callback: () -> Unit) {
        // Placeholder tiles are excluded, so only picked media is uploaded.
        val realMediaData = mAlbumAdapter.data.filter { !it.availablePath.isNullOrEmpty() }
        // With no media, the post is text-only: type and duration are reset to 0 and publishing
        // goes ahead at once.
        if (realMediaData.isNullOrEmpty()) {
            selectMediaType = 0
            videoDuration = 0L
            callback()
        } else {
            // 发布的动态类型：0-图文 1-短视频,多图以","分隔
            if (selectMediaType == 1) {
                // The video route hands off to UploadService and does not call the callback.
                uploadVideoDynamic(content, realMediaData[0])
            } else {
                // After a partial failure, only the failed images are retried. For example, with 3
                // images and 1 failure, 2 paths are already kept, the retry uploads 1, and its
                // success brings the total to 3 and publishes.
                uploadImgToOss(if (mUploadFailureList.isNullOrEmpty()) realMediaData else mUploadFailureList, callback)
            }
        }
    }

    /**
     * Starts all uploads at once and counts the results as they come back. Paths are added in the
     * order uploads finish. The callback runs only when every image in imgList succeeds.
     */
    private fun uploadImgToOss(imgList: List<LocalMedia>, callback: () -> Unit) {
        val imageOssPathList = arrayListOf<String>()
        val failureList = arrayListOf<LocalMedia>()
        imgList.forEachIndexed { index, localMedia ->
            OssUploadManager.getInstance().uploadFile(this, localMedia.availablePath, "dynamicImg", object : UploadListener{
                override fun onProgress(progress: Float, url: String?) {
                    PLog.e("PublishDynamic", "${index} onProgress：$progress")
                }

                override fun onSuccess(objectKey: String?, fullPath: String, url: String?) {
                    PLog.e("PublishDynamic", "${index} 上传成功：$fullPath")
                    imageOssPathList.add(fullPath)
                    // Counts only against imgList, which is the failed subset on a retry, while
                    // successes from earlier rounds are already in mUploadSuccessPath.
                    if (imageOssPathList.size >= imgList.size) {
                        mUploadFailureList.clear()
                        mUploadSuccessPath.addAll(imageOssPathList.filter { !it.isNullOrEmpty() })
                        callback()
                    } else if(imageOssPathList.size + failureList.size >= imgList.size){
                        dismissLoading()
                        mUploadFailureList.clear()
                        mUploadFailureList.addAll(failureList)
                        mUploadSuccessPath.addAll(imageOssPathList.filter { !it.isNullOrEmpty() })
                        ToastUtils.show(this@PublishDynamicActivity, "部分图片上传失败")
                    }
                }

                // Runs the same final bookkeeping as the partial-failure branch when this failure
                // is the last result to arrive.
                override fun onFail(errorMsg: String?, url: String?) {
                    failureList.add(localMedia)
                    if(imageOssPathList.size + failureList.size >= imgList.size){
                        dismissLoading()
                        mUploadFailureList.clear()
                        mUploadFailureList.addAll(failureList)
                        mUploadSuccessPath.addAll(imageOssPathList.filter { !it.isNullOrEmpty() })
                        ToastUtils.show(this@PublishDynamicActivity, "部分图片上传失败")
                    }
                    PLog.e("PublishDynamic", "${index} 上传失败：$errorMsg")
                }
            })
        }
    }

    private fun uploadVideoDynamic(content: String, localMedia: LocalMedia) {
        PLog.e("UploadDynamic", "startService")

        val intent = Intent(this, UploadService::class.java)
        intent.putExtra("dynamicContent", content)
        // Content URIs (any path containing "://") are replaced by the file's realPath, so the
        // service gets a filesystem path.
        intent.putExtra("videoPath", if (localMedia.availablePath.contains("://")) localMedia.realPath else localMedia.availablePath)
        intent.putExtra("video_duration", videoDuration.toString())
        intent.putExtra("setType", mVisibleType.toString())
        intent.putExtra("topicIds", addTopicAdapter.data.map { it.id }.joinToString(","))
        intent.putExtra("province", "")
        intent.putExtra("city", "")
        intent.putExtra("district", "")
        intent.putExtra("longitude", "")
        intent.putExtra("latitude", "")

        // 启动视频上传服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later, the service has to be started as a foreground service.
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        // The floating view shows the video thumbnail while the service works after this page
        // closes.
        val uploadView = UploadView(this)
            .apply {
                setImageThumb(localMedia.availablePath)
            }

        FloatWindow.init().setContentView(uploadView)
            .setDraggable(MovingDraggable())
            .setDraggable(VerticalMovingDraggable())
            .setAbsoluteXY(AutoSizeUtils.dp2px(this, 314f), AutoSizeUtils.dp2px(this, 180f))
        val floatWindow = FloatWindow.getInstance()
        floatWindow.show(this)
        // 0.5秒后延迟关闭发布页面
        AndroidSchedulers.mainThread().scheduleDirect({
            finish()
        }, 500, TimeUnit.MILLISECONDS)

    }

    private fun initObserves() {
        viewModel.mRecommendTopicList.observe(this) {
            // Only the first five recommendations are shown. For example, 8 topics become sublist
            // 0..5.
            recommendTopicAdapter.setNewData(if (it.isNullOrEmpty()) listOf() else it.subList(0, if (it.size > 5) 5 else it.size))
        }
        viewModel.publishResult.observe(this) {
            // "已提交，审核中" is shown and the page closed only on code 200; any other code
            // shows the server's message.
            if (it.code == 200) {
                ToastUtils.show(this@PublishDynamicActivity, "已提交，审核中")
                finish() // 发布动态后退出关闭界面
            } else {
                // Loading is cleared so the user can edit the post and publish again.
                dismissLoading()
                ToastUtils.show(this@PublishDynamicActivity, it.msg)
            }
        }
    }

}

/** 防止重复点击：距上次响应超过 [interval] 毫秒才执行 [action] */
private inline fun View.setOnClick(interval: Long = 500L, crossinline action: () -> Unit) {
    // The last accepted click time is kept in the view's tag, so each view throttles itself. With
    // the default 500 ms, clicks at 1000 and 1300 ms run the action once, because 300 is not
    // greater than 500.
    setOnClickListener {
        val lastClickTime = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval) {
            setTag(R.id.view_click_timestamp, currentTimeMillis)
            action()
        }
    }
}
