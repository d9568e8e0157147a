/*
 * Lets the user write a feedback description, choose a feedback type and attach up to six images,
 * then sends it through MineVM. The image grid is backed by mImageList, which holds the picked
 * images plus one trailing entry with an empty url while fewer than six are present; that entry is
 * the add tile, and picNum counts only real images. On commit the text is required. When images
 * are attached, each is uploaded through OssUploadManager, and the report goes out only once every
 * upload has succeeded or failed, carrying only the successful URLs. MineVM's LiveData supplies
 * the type list, toasts and the result, and a true result closes the screen.
 */
package com.hl.bulutu.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.databinding.ActivityFeedbackBinding
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.mine.vm.MineVM
import com.hl.bulutu.ui.user.adapter.DynamicPublishAdapter
import com.hl.bulutu.ui.user.entity.PublishInfo
import com.hl.bulutu.utils.Md5Utils
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class FeedbackActivity : BaseStatusBarFragmentActivity() {
    companion object {
        @JvmStatic
        fun toActivity(context: Context, from: Int, objId: String) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).apply {
                putExtra("FROM", from)
                putExtra("OBJECT_ID", objId)
            })
        }
        /**
         * Upper bound on attached images; both the album picker limit and the add-tile logic are
         * derived from it.
         */
        private const val MAX_IMGS = 6
    }

    private val mObjId by lazy {
        // Falls back to an empty string when the extra is missing.
        intent.getStringExtra("OBJECT_ID") ?: ""
    }

    private val mBinding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    private val viewModel: MineVM by viewModels()

    /**
     * Size of mImageList at the start of the last album import; uploadPicsFromAlbum uses it to
     * tell whether the list held only the add tile.
     */
    private var mPreSize: Int = 0

    /**
     * Starts with only the add tile, an entry whose empty url marks it as the tile that opens the
     * album.
     */
    private val mImageList by lazy {
        arrayListOf(
            PublishInfo("", 0, ""),
        )
    }
    private val mPicAdapter by lazy {

        DynamicPublishAdapter(this, R.layout.layout_report_image_item, mImageList).apply {
            // Child clicks are dispatched by view id: delete removes the tile, the error view
            // resets a failed tile to NONE, and the add tile opens the album only while its url is
            // empty.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    //删除
                    R.id.iv_delete -> {
                        mImageList.removeAt(position)
                        notifyItemRemoved(position)
                        // Dropping below the limit brings back the add slot
                        if (picNum == 5) {
                            mImageList.add(PublishInfo("", 0, ""))
                            setNewData(mImageList)
                        }
                    }
                    //失败
                    R.id.ll_error -> {
                        mImageList[position].status = PublishInfo.NONE
                        notifyItemChanged(position)
                    }
                    //添加
                    R.id.ll_add -> {
                        val url = mImageList[position].url
                        if (TextUtils.isEmpty(url)) {
                            openAlbum()
                        }
                    }
                }
            }
        }
    }
    /**
     * Counts entries with a non-empty url, so the add tile is never counted; three images plus the
     * tile give 3.
     */
    private val picNum: Int
        get() = mImageList.filter {
            !TextUtils.isEmpty(it.url)
        }.size

    private fun openAlbum() {

        // The picker limit is the remaining room, e.g. 6 - 2 = 4 when two images are attached.
        PictureManager.openAlbumOfImg(
            this,
            MAX_IMGS - picNum,
            callback = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // A null result becomes an empty list, which uploadPicsFromAlbum ignores.
                    uploadPicsFromAlbum(result?.map { it.availablePath } ?: arrayListOf())
                }
                override fun onCancel() {}
            }
        )
    }

    private val mTypeAdapter: ReportTypeAdapter by lazy {
        ReportTypeAdapter(R.layout.layout_report_type_item).apply {
            // Tapping a type moves the single selection to that row.
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.ivBack.setOnClickListener {
            // The view's tag stores the last accepted click time, and any tap within 500 ms of it
            // is dropped; the first tap finds no tag and compares against 0.
            if (((it.getTag(R.id.view_click_timestamp) ?: 0L) as Long) >= (System.currentTimeMillis() - 500)) {
                return@setOnClickListener
            }
            it.setTag(R.id.view_click_timestamp, System.currentTimeMillis())
            finish()
        }

        mBinding.recyclerview.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerview.adapter = mPicAdapter

        mBinding.rvTypeList.layoutManager = GridLayoutManager(this,3)
        mBinding.rvTypeList.adapter = mTypeAdapter

        mBinding.tvCommit.setOnClickListener {
            // Same 500 ms guard as the back button, so a double tap cannot submit twice.
            if (((it.getTag(R.id.view_click_timestamp) ?: 0L) as Long) >= (System.currentTimeMillis() - 500)) {
                return@setOnClickListener
            }
            it.setTag(R.id.view_click_timestamp, System.currentTimeMillis())

            val content = mBinding.etContent.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(this, "请填写详细描述")
                return@setOnClickListener
            }
            uploadPic(content)
        }
        viewModel.feedbackType.observe(this){
            // Replaces the type rows whenever the ViewModel publishes a new list.
            mTypeAdapter.setNewData(it)
        }

        viewModel.getFeedbackType_2()


        // Both the direct path and the post-upload path end here: the loading dialog is closed,
        // and only a true result closes the screen.
        viewModel.feedbackResult.observe(this) {
            dismissDialogLoading()
            if (it) finish()
        }
        viewModel.feedbackToast.observe(this) {
            ToastUtils.show(this, it)
        }

        mBinding.tvConfirm.setOnClickListener {
            if (((it.getTag(R.id.view_click_timestamp) ?: 0L) as Long) >= (System.currentTimeMillis() - 500)) {
                return@setOnClickListener
            }
            it.setTag(R.id.view_click_timestamp, System.currentTimeMillis())
            finish()
        }

    }

    /**
     * Rebuilds the grid after an album pick: drops the add tile, appends each picked path as a new
     * entry, then re-adds the tile if room remains.
     */
    private fun uploadPicsFromAlbum(pathList: List<String>?) {
        mPreSize = mImageList.size
        if (pathList.isNullOrEmpty()) {
            return
        }
        if (mPreSize == 1) {
            //初始id==0, 先去掉初始图片
            if (mImageList[0].url == "") {
                mImageList.clear()
            }
        } else if (mPreSize > 1) {
            //去掉添加按钮
            val count = mImageList.size
            for (i in 0 until count) {
                if (mImageList[i].url == "") {
                    mImageList.removeAt(i)
                }
            }
        }
        for (item in pathList) {
            // The third argument is the current time in milliseconds followed by the MD5 of the
            // path.
            val pic = PublishInfo(item, 0, System.currentTimeMillis().toString() + Md5Utils.getMD5(item))
            mImageList.add(pic)
        }

        // A size of at most 5 means room remains, e.g. 2 existing + 3 picked = 5 adds the tile,
        // while 2 + 4 = 6 does not.
        if (mImageList.size <= MAX_IMGS - 1) {
            mImageList.add(PublishInfo("", 0, ""))
        }
        mPicAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the loading dialog, then sends the text directly when no image is attached, or uploads
     * the images first.
     */
    private fun uploadPic(content: String) {
        showDialogLoading()
        if (picNum == 0) {
            report(content) //直接反馈
        } else {
            uploadPicInfo(content)
        }
    }

    private fun uploadPicInfo(content: String) {

        // Uploads start one after another without waiting; uploadIndex counts finished callbacks,
        // success or failure, and the report fires once it reaches the count captured here.
        val uploadCount = picNum
        var uploadIndex = 0
        val list = ArrayList<String>()
        for (info in mImageList) {
            if (!TextUtils.isEmpty(info.url)) {
                OssUploadManager.getInstance().uploadFile(
                    this, info.url, "feedbackPic", object : UploadListener {
                        override fun onProgress(fraction: Float, tag: String) {
                            info.fraction = fraction
                            info.status = PublishInfo.LOADING
                        }
                        override fun onSuccess(relativePath: String, fullPath: String, tag: String) {
                            info.fraction = 1f
                            info.status = PublishInfo.SUCCESS
                            info.ossPath = fullPath
                            // Only successful uploads add a URL, so the list follows completion
                            // order rather than grid order.
                            list.add(fullPath)
                            uploadIndex++
                            if (uploadIndex >= uploadCount) {
                                report(content, list)
                            }
                        }
                        override fun onFail(msg: String, tag: String) {
                            info.fraction = 0F
                            // A failed image is marked FAIL and left out of the report's image
                            // list.
                            info.status = PublishInfo.FAIL
                            uploadIndex++
                            if (uploadIndex >= uploadCount) {
                                report(content, list)
                            }
                        }
                    }
                )
            }
        }
    }

    private fun report(content: String, imgPaths: List<String> = arrayListOf()) {
        showDialogLoading()
        // The type is the selected type's id, or an empty string when there is none, and images is
        // the URL list joined by commas, empty when there are no URLs.
        val params = mutableMapOf<String, String>(
            "type" to (mTypeAdapter.selectedItem?.id?.toString() ?: ""),
            "content" to content,
            "images" to imgPaths.joinToString(",")
        )
        viewModel.feedback(params)
    }

}
