/*
 * Lets the user file a report by choosing a report type, writing a description and attaching up to
 * six images, then submitting. Images are kept in mImageList, where an entry with an empty url is
 * the trailing add slot; album picks replace that slot and append it again while there is room. On
 * commit, each image with a url is uploaded through OssUploadManager, and once every upload has
 * called back, report sends the type, text, object id and uploaded paths through ReportViewModel.
 * The view model's reportResult then closes the loading dialog and shows the outcome panel.
 */
package com.hl.bulutu.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.databinding.ActivityReportBinding
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.user.adapter.DynamicPublishAdapter
import com.hl.bulutu.ui.user.entity.PublishInfo
import com.hl.bulutu.ui.user.vm.ReportViewModel
import com.hl.bulutu.utils.Md5Utils
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class ReportActivity : BaseStatusBarFragmentActivity() {

    /**
     * Which screen the report comes from, as one of the FROM_ constants. It selects the type list
     * and is sent with the report, and it defaults to 0, the same as FROM_INFO, when the extra is
     * absent.
     */
    private val mFrom by lazy { intent.getIntExtra("FROM", 0) }
    private val mObjId by lazy { intent.getStringExtra("OBJECT_ID")?:"" }

    private val mBinding by lazy { ActivityReportBinding.inflate(layoutInflater) }
    private val viewModel: ReportViewModel by viewModels()

    /**
     * Starts with only the empty placeholder, so the grid first shows a single add slot.
     */
    private val mImageList by lazy {
        arrayListOf(PublishInfo("",0,""))
    }

    private val mPicAdapter by lazy {
        DynamicPublishAdapter(this, R.layout.layout_report_image_item, mImageList).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_delete -> {
                        mImageList.removeAt(position)
                        (adapter as DynamicPublishAdapter).notifyItemRemoved(position)
                        // After the removal, a picNum of 5 means the list held 6 images and no add
                        // slot, so the slot is appended again to let the user pick more.
                        if (picNum == MAX_IMGS - 1) {
                            mImageList.add(PublishInfo("", 0, ""))
                            adapter.setNewData(mImageList)
                        }
                    }
                    R.id.ll_error -> {
                        // Tapping the error view sets that item back to NONE and redraws only its
                        // row.
                        mImageList[position].status = PublishInfo.NONE
                        adapter.notifyItemChanged(position)
                    }
                    R.id.ll_add -> {
                        val url = mImageList[position].url
                        // Only the empty placeholder opens the album; a tap on an existing image
                        // does nothing.
                        if (TextUtils.isEmpty(url)) {
                            openAlbum()
                        }
                    }
                }
            }
        }
    }
    private val mTypeAdapter by lazy {
        ReportTypeAdapter(R.layout.layout_report_type_item).apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }

    /**
     * Counts real images, meaning entries with a non-empty url; the add slot is not counted.
     */
    private val picNum: Int get() = mImageList.filter { !TextUtils.isEmpty(it.url) }.size
    private var mPreSize = 0

    private fun openAlbum() {
        PictureManager.openAlbumOfImg(
            this,
            MAX_IMGS - picNum,
            callback = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result becomes an empty list, which uploadPicsFromAlbum ignores.
                    val list = result?.map {
                        it.availablePath
                    } ?: ArrayList()
                    uploadPicsFromAlbum(list)
                }

                override fun onCancel() {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        // 500ms 内的重复点击不响应
        val ivBack = mBinding.ivBack
        ivBack.setOnClickListener {
            val lastClickTime = ivBack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                ivBack.setTag(R.id.view_click_timestamp, currentTimeMillis)
                finish()
            }
        }
        //init recyclerview
        mBinding.recyclerview.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerview.adapter = mPicAdapter
        mBinding.rvTypeList.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvTypeList.adapter = mTypeAdapter

        val tvCommit = mBinding.tvCommit
        // Uses the same 500 ms guard as the back button, so a quick second tap cannot start a
        // second upload and report.
        tvCommit.setOnClickListener {
            val lastClickTime = tvCommit.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                tvCommit.setTag(R.id.view_click_timestamp, currentTimeMillis)
                val content = mBinding.etContent.text.toString().trim()
                // The description is required, so empty or whitespace-only text stops here with a
                // toast, before the loading dialog is shown.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(this,"请填写详细描述")
                    return@setOnClickListener
                }
                uploadPic(content)
            }
        }
        viewModel.getReportTypes(mFrom).observe(this){
            mTypeAdapter.setNewData(it)
        }
        // The value is a pair: the first part is the success flag and the second is the message
        // shown when the report fails. Both outcomes dismiss the loading dialog started in
        // uploadPic.
        viewModel.reportResult.observe(this){
            dismissDialogLoading()
            mBinding.resultLayout.visibility = View.VISIBLE
            mBinding.tvConfirm.visibility = View.VISIBLE
            if (it.first){
                mBinding.tvResult.text="举报成功!"
                mBinding.tvResultDesc.text="我们会耐心审核您的举报，一经核实立即查封"
            }else{
                mBinding.tvResult.text="举报失败!"
                mBinding.tvResultDesc.text=it.second
            }

        }
        val tvConfirm = mBinding.tvConfirm
        tvConfirm.setOnClickListener {
            val lastClickTime = tvConfirm.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                tvConfirm.setTag(R.id.view_click_timestamp, currentTimeMillis)
                finish()
            }
        }
    }

    /**
     * 将相册选择的图片加入图片列表
     */
    private fun uploadPicsFromAlbum(pathList: List<String>?) {
        mPreSize = mImageList.size
        if (pathList != null && pathList.isNotEmpty()) {
            // Drops the placeholder before adding the picks so it can be appended back at the end.
            // With a single entry, the list is cleared only if that entry is the placeholder.
            if (mPreSize == 1) {
                if (mImageList[0].url == "") {
                    mImageList.clear()
                }
            } else if (mPreSize > 1) {
                val size = mImageList.size
                for (i in 0 until size) {
                    if (mImageList[i].url == "") {
                        mImageList.removeAt(i)
                    }
                }
            }
            for (path in pathList) {
                // The third field combines the current millisecond time with the MD5 of the path.
                val info = PublishInfo(
                    path,
                    0, System.currentTimeMillis().toString() + Md5Utils.getMD5(path)
                )
                mImageList.add(info)
            }
            //最多只能有6个，所以添加的最后一个item消失
            if (mImageList.size <= MAX_IMGS - 1) {
                mImageList.add(PublishInfo("", 0, ""))
            }
            mPicAdapter.notifyDataSetChanged()
        }
    }

    fun uploadPic(content: String) {
        // The dialog stays up until reportResult is observed.
        showDialogLoading()
        if (picNum==0){
            report(content)
        }else{
            uploadPicInfo(content)
        }
    }

    private fun uploadPicInfo(content:String) {
        // Captured before any upload starts, so the number of callbacks to wait for is fixed. The
        // last of the uploadCount success or failure callbacks triggers report.
        val uploadCount = picNum
        var uploadIndex = 0;
        val uploadedImages= ArrayList<String>()
        for (info in mImageList) {
            if (!TextUtils.isEmpty(info.url)) {
                OssUploadManager.getInstance().uploadFile(this,info.url,"reportPic",
                    object : UploadListener {
                        override fun onProgress(fraction: Float, tag: String) {
                            info.fraction = fraction
                            info.status = PublishInfo.LOADING
                        }

                        override fun onSuccess(
                            relativePath: String,
                            fullPath: String,
                            tag: String
                        ) {
                            info.fraction = 1f
                            info.status = PublishInfo.SUCCESS
                            info.ossPath = fullPath
                            // Only successful uploads are sent. For example, with 3 images and one
                            // failure, report receives the 2 full paths that arrived.
                            uploadedImages.add(fullPath)
                            if (++uploadIndex >= uploadCount) {
                                report(content,uploadedImages)
                            }
                        }

                        override fun onFail(msg: String, tag: String) {
                            info.fraction = 0f
                            info.status = PublishInfo.FAIL
                            // A failure still counts toward uploadCount, so the report is sent
                            // even if some or all images fail.
                            if (++uploadIndex >= uploadCount) {
                                report(content,uploadedImages)
                            }
                        }
                    })
            }
        }
    }

    fun report(content: String,imgPaths:List<String> = emptyList()) {
        // When no type is selected, the type id is empty. Image paths are sent as one
        // comma-separated string, which is empty when there are none.
        viewModel.report(mFrom,mTypeAdapter.getSelectedItem()?.id?.toString() ?: "",content,mObjId,imgPaths.joinToString(","))
    }
    companion object{
        const val FROM_INFO = 0
        const val FROM_DYNAMIC = 1
        const val FROM_CHAT = 2
        private const val MAX_IMGS = 6

        @JvmStatic
        fun toActivity(context: Context,from:Int,objId:String){
            val intent = Intent(context,ReportActivity::class.java)
            intent.putExtra("FROM",from)
            intent.putExtra("OBJECT_ID",objId)
            context.startActivity(intent)
        }
    }
}
