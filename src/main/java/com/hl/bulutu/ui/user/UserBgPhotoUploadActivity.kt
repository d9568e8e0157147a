/*
 * Lets the user manage a grid of background photos: it loads the saved photo URLs and a limit from
 * UserInfoVM, then shows them in a draggable two-column grid. While the grid is below the limit,
 * it ends with an empty "add" tile. New picks are uploaded to OSS one by one, and each returned
 * URL is appended to the grid. Saving sends the non-empty URLs, comma-joined and in grid order,
 * through setVipBgImg. needSave records unsaved edits from deletes, drags and uploads, and the
 * back key asks before discarding them.
 */
package com.hl.bulutu.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityUserBgPhotoUploadBinding
import com.hl.bulutu.ext.expandClickArea
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.hl.bulutu.widget.UploadPosterDragAndSwipeCallback
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import me.jessyan.autosize.utils.AutoSizeUtils

class UserBgPhotoUploadActivity : BaseVbActivity<ActivityUserBgPhotoUploadBinding>() {
    /**
     * Set true by a delete, a finished drag or a successful upload; cleared only when a save
     * returns code 200; onBackPressed reads it.
     */
    private var needSave = false

    override fun providerViewBinding(): ActivityUserBgPhotoUploadBinding {
        return ActivityUserBgPhotoUploadBinding.inflate(layoutInflater)
    }

    /**
     * Starts at 4 and is replaced by the server's limit once banners load; it decides whether the
     * empty add tile is appended.
     */
    private var MAX_IMGS = 4
    private var clickPositon = -1
    val viewModel by viewModels<UserInfoVM>()

    private val selectMediaCallback: OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
            }

            // Picks join the pending queue, so an upload run also retries any picks left over from
            // earlier failures; the completion callback here does nothing.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result.isNullOrEmpty()) return
                //成功进行上传
                mUploadFailList.addAll(result)
                uploadMedia {
                }
            }
        }
    /**
     * Items are photo URLs, and an empty string marks the add tile, which is kept last; the
     * adapter starts with only that tile until banners arrive.
     */
    private val mAlbumAdapter by lazy {
        object : BaseItemDraggableAdapter<String, BaseViewHolder>(
            R.layout.layout_user_bg_photo_add_item,
            null
        ) {
            override fun convert(holder: BaseViewHolder?, item: String?) {
                holder?.addOnClickListener(
                    holder.getView<ImageView>(R.id.ivDelPic).id,
                    holder.getView<TextView>(R.id.tvUploadFailure).id
                )
                // Enlarges the delete icon's touch area by 10dp on each side.
                holder?.getView<ImageView>(R.id.ivDelPic)
                    ?.expandClickArea(AutoSizeUtils.dp2px(DirectApp.instance, 10))
                // An empty item draws the add tile with no delete icon; photo and add tiles get
                // different itemView tags.
                if (item.isNullOrEmpty()) {
                    holder?.getView<ImageView>(R.id.ivImg)
                        ?.setImageResource(R.drawable.bg_btn_radius_8_fff6f6fa)
                    holder?.getView<ImageView>(R.id.ivDelPic)?.visibility = View.GONE
                    holder?.getView<ImageView>(R.id.ivImgAdd)?.visibility = View.VISIBLE
                    holder!!.itemView.tag = 1010
                } else {
                    holder?.getView<ImageView>(R.id.ivDelPic)?.visibility = View.VISIBLE
                    holder?.getView<ImageView>(R.id.ivImgAdd)?.visibility = View.GONE
                    ImageLoader.getInstance(this@UserBgPhotoUploadActivity)
                        .display(holder?.getView<ImageView>(R.id.ivImg)!!, item)
                    holder.itemView.tag = 1011
                }
            }
        }.apply {
            // The add tile opens the picker for one image; a photo opens the viewer over the
            // non-empty URLs, whose indexes match grid positions because the add tile is always
            // last.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                clickPositon = position
                if (item.isNullOrEmpty()) {
                    PictureManager.showOptionUserBgDialog(
                        view.context,
                        1,
                        true,
                        callback = selectMediaCallback
                    )
                } else {
                    //查看大图
                    XPopup.Builder(view.context)
                        .isTouchThrough(true)
                        .asCustom(
                            CustomImageViewerPopupView(view.context).setImageUrls(data.filter { !it.isNullOrEmpty() })
                                .setBgColor(Color.parseColor("#000000"))
                                .setXPopupImageLoader(AlbumImageLoader())
                                .isShowIndicator(true)
                                .isShowSaveButton(true)
                                .setSrcView(view.findViewById(R.id.ivImg), position)
                                .setSrcViewUpdateListener { popupView, position1 ->
                                    val recyclerView = view.parent as RecyclerView? ?: return@setSrcViewUpdateListener
                                    // Finds the tile for the viewer's current page by child index
                                    // in the RecyclerView and returns quietly when there is no
                                    // such child, so the popup's source view follows paging.
                                    val itemView = recyclerView.getChildAt(position1) ?: return@setSrcViewUpdateListener
                                    val imageView = itemView.findViewById<ImageView>(R.id.ivImg) ?: return@setSrcViewUpdateListener
                                    popupView.updateSrcView(imageView)
                                }
                        ).show()
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivDelPic -> {
                        // After removal, the add tile comes back only if the grid had been full:
                        // with MAX_IMGS 4 and four photos, deleting one leaves three real photos,
                        // so "" is appended; with three photos plus "" the count check fails and
                        // nothing is added.
                        data.removeAt(position)
                        notifyRemove(position)
                        if (data.size == MAX_IMGS - 1 && data.filter { !it.isNullOrEmpty() }.size == MAX_IMGS - 1) {
                            data.add("")
                            notifySetData(position)
                        }else if (data.size == 0) {
                            data.add("")
                            notifySetData(position)
                        }
                        needSave = true
                    }
                }
            }
            setNewData(mutableListOf(""))
        }
    }

    /**
     * Pending picks: each success removes its entry, and when a batch ends on a failure the list
     * is replaced by that batch's failures.
     */
    private val mUploadFailList by lazy { ArrayList<LocalMedia>() }
    /**
     * Rebuilt on every upload success from the grid's current non-empty items plus the new URL,
     * then handed to the adapter as its data.
     */
    private var mUploadSucPath = mutableListOf<String>()


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Two columns; the ItemTouchHelper with UploadPosterDragAndSwipeCallback carries out drag
        // reordering for the adapter.
        mBinding.rvUserPics.layoutManager = GridLayoutManager(this, 2)
        val dragAndSwipeCallback = UploadPosterDragAndSwipeCallback(mAlbumAdapter)
        val touchHelper = ItemTouchHelper(dragAndSwipeCallback)
        touchHelper.attachToRecyclerView(mBinding.rvUserPics)
        mAlbumAdapter.enableDragItem(touchHelper, 0, true)
        mAlbumAdapter.setOnItemDragListener(object : OnItemDragListener{
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Shrinks the tile to 90% while it is dragged; drag end restores full size and
                // marks the order as unsaved.
                viewHolder.itemView.scaleX = 0.9F
                viewHolder.itemView.scaleY = 0.9F

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                viewHolder.itemView.scaleX = 1F
                viewHolder.itemView.scaleY = 1F
                needSave = true
            }
        })
        mBinding.rvUserPics.adapter = mAlbumAdapter
        val rightTextView = mBinding.toolbar.rightTextView
        rightTextView.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val lastClickTime = rightTextView.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                rightTextView.setTag(R.id.view_click_timestamp, currentTime)
                // Sends non-empty URLs in the current grid order, e.g. ["a","b",""] becomes "a,b".
                viewModel.setVipBgImg(mAlbumAdapter.data.filter { it.isNotEmpty() }.joinToString(","))
                showLoading()
            }
        }
        viewModel.userBannersData.observe(this) {
            if (it.code == 200) {
                // The server limit replaces MAX_IMGS; the top tip shows only when more than one
                // photo is allowed.
                MAX_IMGS = it.data?.limit!!
                mBinding.topTip.visibility = if (MAX_IMGS > 1) View.VISIBLE else View.GONE
                mUploadSucPath.addAll(it.data.banners)
                // Appends the add tile when below the limit, e.g. limit 4 and banners [u1,u2] give
                // [u1,u2,""].
                if (it.data.banners.size < MAX_IMGS) it.data.banners.add("")
                mAlbumAdapter.setNewData(it.data.banners)
                // The explanation text is rendered as HTML.
                mBinding.tvTip.text = Html.fromHtml( it.data.explain)

            } else ToastUtils.show(this, it.msg)
        }
        viewModel.setVipBgImg.observe(this) {
            // Loading is dismissed and the message shown on every result; only code 200 clears
            // needSave.
            dismissLoading()
            if (200 == it.code) {
                needSave = false
            }
            ToastUtils.show(this, it.msg)
        }
        // Requested after both observers are registered, so the response always reaches them.
        viewModel.getUserBanners()
    }

    /**
     * 全部上传
     */
    private fun uploadMedia(callback: () -> Unit) {
        // Passes a snapshot so that success callbacks removing entries from mUploadFailList do not
        // change the list being looped over.
        uploadImgToOss(mUploadFailList.toList(), callback)
    }

    /**
     * 上传图片
     */
    private fun uploadImgToOss(imgList: List<LocalMedia>, callback: () -> Unit) {
        val sucPath = ArrayList<String>()
        // failList and sucCount count this batch's results; when their sum reaches imgList.size,
        // every upload has reported.
        val failList = ArrayList<LocalMedia>()
        var sucCount = 0
        for (media in imgList) {
            // One upload starts per pick without waiting for the others, so callbacks can arrive
            // in any order.
            OssUploadManager.getInstance()
                .uploadFile(this, media.availablePath, "userTitleImg", object : UploadListener {
                    override fun onSuccess(relativePath: String?, fullPath: String, tag: String?) {
                        needSave = true
                        // A success removes its pick from the pending list, so it is not uploaded
                        // again.
                        mUploadFailList.remove(media)
                        sucCount++
                        mUploadSucPath = mAlbumAdapter.data.filter { it.isNotEmpty() }.toMutableList()
                        mUploadSucPath.add(fullPath)
                        mAlbumAdapter.setNewData(mUploadSucPath)
                        if (mUploadSucPath.size < MAX_IMGS) mAlbumAdapter.addData(mutableListOf(""))
                        callback()
                        // The partial-failure toast appears here only when the last result of the
                        // batch is a success and at least one earlier upload failed.
                        if (sucCount + failList.size >= imgList.size && failList.isNotEmpty()) {
                            dismissLoading()
                            ToastUtils.show(this@UserBgPhotoUploadActivity, "部分图片上传失败")
                        }
                    }

                    override fun onProgress(fraction: Float, tag: String?) {
                    }

                    override fun onFail(msg: String?, tag: String?) {
                        failList.add(media)
                        // When the last result is a failure, the pending queue is replaced by this
                        // batch's failures, so the next pick retries them along with the new
                        // images.
                        if (sucCount + failList.size >= imgList.size) {
                            dismissLoading()
                            mUploadFailList.clear()
                            mUploadFailList.addAll(failList)
                            mUploadSucPath.addAll(sucPath.filter { it.isNotEmpty() })
                            ToastUtils.show(this@UserBgPhotoUploadActivity, "部分图片上传失败")
                        }

                    }
                })
        }
    }

    override fun onBackPressed() {
        // With unsaved edits, the back key opens the confirm dialog instead of leaving.
        if (needSave) {
            showTip()
        } else super.onBackPressed()
    }

    private fun showTip() {
        // Discarding finishes the activity without saving; saving sends the same comma-joined list
        // as the toolbar button without its 500 ms guard, and the screen stays open until the user
        // leaves.
        DiySystemDialog.Builder(this)
            .setMessage("是否放弃修改")
            .setTitle("提示")
            .setNegativeButton("放弃") { di, i ->
                finish()
                di.dismiss()
            }
            .setPositiveButton("保存") { di, i ->
                viewModel.setVipBgImg(mAlbumAdapter.data.filter { it.isNotEmpty() }.joinToString(","))
                showLoading()
                di.dismiss()
            }
            .setDisplayClose(false)
            .create()
            .show()
    }

}
