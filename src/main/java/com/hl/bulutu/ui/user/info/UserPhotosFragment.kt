/*
 * Shows one user's photo album as a three-column grid and opens a full-screen image viewer when a
 * photo is tapped. The fragment reads the user id from its arguments, asks UserInfoVM to load that
 * user's photos and observes mUserPhotoList. Each emission rebuilds mPicList, a flat list of image
 * URLs, and hands the same items to the grid adapter. The viewer is given mPicList in the same
 * order as the grid, so a tapped grid position also indexes the viewer's URL list.
 */
package com.hl.bulutu.ui.user.info

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentUserPhotosBinding
import com.hl.bulutu.databinding.LayoutUserInfoAlbumItemBinding
import com.hl.bulutu.ui.user.entity.PhotoBean
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup

class UserPhotosFragment: BaseVbFragment<FragmentUserPhotosBinding>() {
    companion object {
        /**
         * Stores the id under "userId", the key mUid reads back.
         */
        fun getInstance(userId: String): UserPhotosFragment {
            return UserPhotosFragment().apply {
                val bundle = Bundle()//创建Bundle对象
                bundle.putString("userId",userId)
                arguments = bundle
            }
        }
    }

    private val viewModel : UserInfoVM by viewModels()

    /**
     * Falls back to an empty string when there are no arguments or no such key, and that empty id
     * is still passed to getUserPhotoList.
     */
    private val mUid : String by lazy { arguments?.getString("userId") ?: "" }

    /**
     * 相册数据源
     */
    private var mPicList = listOf<String>()
    private val mAlbumAdapter by lazy { object :BaseVbQuickAdapter<PhotoBean.ListBean, LayoutUserInfoAlbumItemBinding>() {
        override fun genericViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): LayoutUserInfoAlbumItemBinding {
            return LayoutUserInfoAlbumItemBinding.inflate(layoutInflater,parent,false)
        }

        override fun convertData(
            holder: BaseVbHolder<LayoutUserInfoAlbumItemBinding>,
            item: PhotoBean.ListBean
        ) {
            ImageLoader.getInstance(holder.mBinding.picImg).display(holder.mBinding.picImg,item.image,R.drawable.ic_default_img, R.drawable.ic_default_img)
        }
    }.apply {
        // The clicked view is cast to ImageView further down, so this listener relies on receiving
        // the thumbnail ImageView itself.
        setOnItemClickListener { adapter, view, position ->
            XPopup.Builder(view.context).isTouchThrough(true)
                .asCustom(CustomImageViewerPopupView(view.context).apply {
                    setImageUrls(mPicList)
                    setBgColor(Color.parseColor("#000000"))
                    setXPopupImageLoader(AlbumImageLoader())
                    isShowIndicator(true)
                    isShowSaveButton(true)
                    setSrcView(view as ImageView, position)
                    // When the viewer moves to another photo, this finds the grid cell at the new
                    // position and hands its picImg to the popup. It returns without updating if
                    // the cell is not laid out or the view has no RecyclerView parent.
                    setSrcViewUpdateListener { popupView, position ->
                        val recyclerView = view.parent as RecyclerView? ?: return@setSrcViewUpdateListener
                        val childAt = recyclerView.layoutManager?.findViewByPosition(position) ?: return@setSrcViewUpdateListener
                        val view = childAt.findViewById<ImageView>(R.id.picImg) ?: return@setSrcViewUpdateListener
                        popupView.updateSrcView(view)
                    }
                })
                .show()
        }
    }}

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserPhotosBinding {
        return FragmentUserPhotosBinding.inflate(layoutInflater,container,false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAlbumListView()
    }

    private fun initAlbumListView() {
        mBinding?.albumList?.layoutManager = GridLayoutManager(requireContext(),3)
        mBinding?.albumList?.adapter = mAlbumAdapter
        //照片数据监听
        viewModel.mUserPhotoList.observe(viewLifecycleOwner) { data ->
            mPicList = listOf()
            data.list.forEach { photoBean ->
                mPicList = mPicList.plus(photoBean.image)
            }
            mAlbumAdapter.setNewData(data.list)
        }
        // Called after the observer is registered, so the loaded list reaches the grid through
        // mUserPhotoList.
        viewModel.getUserPhotoList(mUid)
    }
}
