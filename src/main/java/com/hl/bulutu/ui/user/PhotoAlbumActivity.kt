/*
 * Shows a user's photo album as a paged grid and lets the owner upload photos from the camera or
 * gallery and delete several at once. Pages come from PhotoAlbumViewModel and are appended by the
 * albumEntity observer. Each upload goes file by file through OssUploadManager, and the collected
 * URLs are sent in one addPhoto call. Deletes send comma-joined item ids to delPhotos. The edit
 * toggle, the back press and the delete result share one reset of labels and the adapter's
 * editStatus, and the count label is rebuilt from adapter data and maxPhotoNum after each change.
 */
package com.hl.bulutu.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.databinding.ActivityPhotoAlbumBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.user.vm.PhotoAlbumViewModel
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.scwang.smartrefresh.layout.util.DensityUtil

class PhotoAlbumActivity : BaseStatusBarFragmentActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun toAlbumActivity(context: Context, userId: String?, needEdit: Boolean = false) {
            val intent = Intent(context, PhotoAlbumActivity::class.java)
            intent.putExtra("USER_ID", userId ?: DataBus.instance().uid)
            intent.putExtra("NEED_EDIT", needEdit)
            context.startActivity(intent)
        }
    }

    val mBinding: ActivityPhotoAlbumBinding by lazy {
        ActivityPhotoAlbumBinding.inflate(layoutInflater)
    }
    val viewModel: PhotoAlbumViewModel by viewModels()

    /**
     * Read once from the launch intent and compared with the signed-in uid to decide whether
     * upload and edit controls appear and whether a refresh event is posted on exit.
     */
    private val userId by lazy {
        intent.getStringExtra("USER_ID") ?: DataBus.instance().uid
    }
    /**
     * Page number passed to getAlbumList; starts at 1 and only grows as load-more fires.
     */
    private var mPage = 1
    val mAdapter: PhotoAlbumAdapter by lazy {
        PhotoAlbumAdapter(this, R.layout.layout_photo_album_item)
            .apply {
                // In edit mode a tap toggles selection; otherwise it opens a full-screen viewer
                // over every loaded image.
                setOnItemClickListener { adapter, view, position ->
                    if (editStatus) {
                        checkPosition(position)
                    } else {
                        // Rebuilt from current adapter data on each tap, so the viewer's list
                        // index matches the tapped position.
                        mPicList.clear()
                        this@apply?.data?.forEach {
                            mPicList.add(it.image)
                        }
                        adapter.getItem(position)?.let {
                            XPopup.Builder(view.context)
                                .isTouchThrough(true)
                                .asImageViewer(view.findViewById(R.id.albumImg), position, mPicList,
                                    false, true, -1, -1, DensityUtil.dp2px(10f), true, Color.rgb(32, 36, 46),
                                    { popupView, position ->
                                        val recyclerView = view.parent as RecyclerView?
                                        recyclerView?.layoutManager?.findViewByPosition(position)?.run {
                                            // While swiping in the viewer, the thumbnail on screen
                                            // for the new page becomes the source view, so closing
                                            // animates back to it; items scrolled off screen give
                                            // no view and are skipped.
                                            findViewById<ImageView>(R.id.albumImg)?.run {
                                                popupView.updateSrcView(this)
                                            }
                                        }
                                    }, AlbumImageLoader(R.drawable.ic_default_img), null)
                                .setBgColor(Color.parseColor("#000000"))
                                .isShowSaveButton(false)
                                .show()
                        }
                    }
                }
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.ivCheckStatus) {
                        checkPosition(position)
                    }
                }
            }
    }
    /**
     * Starting cap, overwritten by num_limit from each album response; remaining slots are this
     * minus the loaded photos.
     */
    var maxPhotoNum = 10
    private val PERMISSION_REQ_CODE = 1000001
    private val ALBUM_REQ_CODE = 1000002
    private val CAMERA_REQ_CODE = 1000003
    /**
     * Bottom sheet built once and kept after dismiss; index 0 opens the camera, any other index
     * opens the album.
     */
    val uploadPhotoPopup by lazy {
        XPopup.Builder(this)
            .isDarkTheme(false)
            .hasShadowBg(true)
            .customHostLifecycle(lifecycle)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(false)
            .autoDismiss(true)
            .borderRadius(XPopupUtils.dp2px(this, 15f))
            .asBottomList(
                "",
                arrayOf("拍照", "从相册选择")
            ) { i, s ->
                when(i) {
                    0 -> {
                        openCamera()
                    }
                    else -> {
                        openAlbum()
                    }
                }
            }
    }

    private fun openCamera() {
        // Example: with a cap of 10 and 10 loaded photos, 10 - 10 = 0, so the toast shows and the
        // camera does not open.
        if (maxPhotoNum - mAdapter.data.size < 1) {
            showOverSizeToast()
            return
        }

        PictureManager.openCamera(this, callback = object : OnResultCallbackListener<LocalMedia> {

            // Each picked item's availablePath is handed to uploadPhoto; cancelling does nothing.
            override fun onResult(result: ArrayList<LocalMedia>) {
                uploadPhoto(
                    result.map {
                        it.availablePath
                    }
                )
            }

            override fun onCancel() {

            }
        })
    }

    private fun openAlbum() {
        val maxSize = maxPhotoNum - mAdapter.data.size

        if (maxSize < 1) {
            showOverSizeToast()
            return
        }
        // Selection count is the remaining slots capped at 9: a cap of 10 with 4 loaded allows 6,
        // and a cap of 20 with 5 loaded allows min(9, 15) = 9.
        PictureManager.openAlbumOfImg(this, minOf(9, maxSize), callback = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                uploadPhoto(
                    result.map {
                        it.availablePath
                    }
                )
            }

            override fun onCancel() {

            }
        })
    }
    private var mPhotoPath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // The timestamp lives in the view's tag, so each button throttles on its own; the first
        // tap reads 0 and always passes, and a tap 400 ms after the last is dropped because 400 is
        // not above 500.
        mBinding.ivBack.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                onBackPressed()
            }
        }
        // Edit and upload controls show only when the album belongs to the signed-in user.
        mBinding.ivEditor.isVisible = DataBus.instance().uid == userId
        mBinding.ivEditor.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                // Leaving edit mode restores the count label; entering it turns the upload button
                // into delete and the label into a zero selection count.
                if (mBinding.ivEditor.isSelected) {
                    mBinding.ivEditor.isSelected = false
                    mBinding.ivEditor.text = "编辑"
                    mAdapter.editStatus = false
                    mBinding.tvUpload.text = "上传图片"
                    mBinding.tvPhotoNum.text = "相册(${mAdapter.data.size}/${maxPhotoNum})"
                } else {
                    mBinding.ivEditor.text = "取消"
                    mBinding.ivEditor.isSelected = true
                    mAdapter.editStatus = true
                    mBinding.tvUpload.text = "删除"
                    mBinding.tvPhotoNum.text = "已选中0项"
                }
            }
        }
        mBinding.tvUpload.isVisible = DataBus.instance().uid == userId
        mBinding.tvUpload.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                if (mAdapter.editStatus) {
                    val selected = mAdapter.selectPos
                    if (selected.isEmpty()) {
                        ToastUtils.show(this, "未选中任何图片")
                    } else {
                        // Positions become item ids joined by commas; the positions stay in
                        // selectPos until the delResult observer removes those rows.
                        val delIds = selected.map {
                            mAdapter.getItem(it)?.id
                        }.joinToString(",")
                        showDialogLoading()
                        viewModel.delPhotos(delIds)
                    }
                } else {
                    // Outside edit mode the button opens the upload sheet, unless no slots remain.
                    val maxSize = maxPhotoNum - mAdapter.data.size
                    if (maxSize < 1) {
                        showOverSizeToast()
                    } else {
                        uploadPhotoPopup.show()
                    }
                }
            }
        }
        mBinding.rvPhotoList.adapter = mAdapter
        // The first page is requested at once; later pages come from the load-more listener.
        viewModel.getAlbumList(userId, mPage)

        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener({
            mPage++
            viewModel.getAlbumList(userId, mPage)
        }, mBinding.rvPhotoList)
        viewModel.albumEntity.observe(this, Observer {
            // Clears the loading footer first; an empty page marks the end so load-more stops,
            // otherwise the page is appended.
            mAdapter.loadMoreComplete()
            maxPhotoNum = it.data.params.num_limit
            it?.data?.run {
                if (this.list.isEmpty()) {
                    mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.addData(this.list)
                }
                mBinding.tvPhotoNum.text = "相册(${mAdapter.data.size}/${maxPhotoNum})"
            }
        })
        viewModel.delResult.observe(this, Observer {
            dismissDialogLoading()
            // Rows are removed from the highest position down so lower positions stay valid: with
            // {1, 3} selected, 3 goes first, while removing 1 first would shift the old 3 to 2.
            // This must run before editStatus is set false, because that setter clears selectPos.
            mAdapter.selectPos.sortedDescending().forEach {
                mAdapter.remove(it)
            }
            mBinding.ivEditor.isSelected = false
            mAdapter.editStatus = false
            mBinding.ivEditor.text = "编辑"
            mBinding.tvUpload.text = "上传图片"
            mBinding.tvPhotoNum.text = "相册(${mAdapter.data.size}/${maxPhotoNum})"
        })
        // Shows the server message and puts the new photos at the top of the grid.
        viewModel.addPhotoResult.observe(this, Observer {
            dismissDialogLoading()
            ToastUtils.show(this, it.errMsg)
            it.data?.list?.let {
                mAdapter.addData(0, it)
                mBinding.tvPhotoNum.text = "相册(${mAdapter.data.size}/${maxPhotoNum})"
            }
        })
    }

    fun showOverSizeToast() {
        // The over-limit message differs for VIP and ordinary users.
        val toast = if (DataBus.instance().isVip()) {
            "VIP用户最多上传${maxPhotoNum}张照片"
        } else {
            "普通用户最多上传${maxPhotoNum}张照片，开通会员解锁更多数量"
        }
        ToastUtils.show(this, toast)
    }

    override fun onBackPressed() {
        // Back first leaves edit mode, and only a second back closes the screen; closing one's own
        // album posts refresh_user_info with a null payload so listeners can reload.
        if (mAdapter.editStatus) {
            mBinding.ivEditor.isSelected = false
            mAdapter.editStatus = false
            mBinding.ivEditor.text = "编辑"
            mBinding.tvUpload.text = "上传图片"
            mBinding.tvPhotoNum.text = "相册(${mAdapter.data.size}/${maxPhotoNum})"
        } else {
            if (userId == DataBus.instance().uid) {
                LiveEventBus.get<Any>("refresh_user_info").post(null)
            }
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(resultCode) {
            RESULT_OK -> {
                if (requestCode == CAMERA_REQ_CODE) {
                    val arrList = java.util.ArrayList<String>()
                    arrList.add(mPhotoPath)
                    if (arrList.size > 0) {
                        uploadPhoto(arrList)
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Uploads each path separately and counts callbacks; once the count reaches the list size, the
     * URLs gathered so far are sent in one addPhoto call.
     */
    private fun uploadPhoto(pathList: List<String>) {
        var completeSize = 0
        val sb = StringBuilder()
        val size = pathList.size
        showDialogLoading()
        pathList.forEach {
            OssUploadManager.getInstance()
                .uploadFile(this, it, "PhotoAlbum", object : UploadListener {
                    override fun onSuccess(relativePath: String?, fullPath: String?, tag: String?) {
                        // Success and failure both count toward completion; an empty full path is
                        // counted but not collected.
                        completeSize++
                        if (!TextUtils.isEmpty(fullPath)) {
                            sb.append(fullPath).append(",")
                        }
                        if (completeSize >= size) {
                            // Trims the trailing comma: paths a and b give "a,b," and then "a,b".
                            val result = if (sb.endsWith(",")) {
                                sb.deleteCharAt(sb.lastIndex)
                            } else {
                                sb
                            }
                            viewModel.addPhoto(result.toString())
                        }
                    }

                    override fun onFail(errorMsg: String?, tag: String?) {
                        completeSize++
                        if (completeSize >= size && sb.isNotEmpty()) {
                            val result = if (sb.endsWith(",")) {
                                sb.deleteCharAt(sb.lastIndex)
                            } else {
                                sb
                            }
                            viewModel.addPhoto(result.toString())
                        } else if (completeSize >= size) {
                            runOnUiThread { dismissDialogLoading() }
                        }
                    }

                    override fun onProgress(progress: Float, tag: String?) {

                    }
                })
        }
    }
}
