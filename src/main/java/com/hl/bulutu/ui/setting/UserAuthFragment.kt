/*
 * Shows the user's avatar and, on a debounced tap, opens the front camera for an authentication
 * photo. Each captured file path is uploaded to OSS under the "AuthAlbum" tag. A successful upload
 * navigates to the confirm destination with the uploaded file's full URL. Control runs from
 * initViews through openCamera and the picker result into uploadPhoto, then out through the upload
 * callbacks. Those callbacks are the only place the loading dialog shown before the uploads is
 * dismissed.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseStatusFragment
import com.hl.bulutu.base.fragment.IStatusView
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.hl.bulutu.widget.CommonStatusView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.makeramen.roundedimageview.RoundedImageView

class UserAuthFragment : BaseStatusFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_user_auth
    }

    override fun initViews(rootView: View) {
        val ivAvatar = rootView.findViewById<RoundedImageView>(R.id.ivAvatar)
        val tvAuth = rootView.findViewById<TextView>(R.id.tvAuth)
        // The same default header drawable is passed for both fallback arguments, so a missing or
        // failing avatar always shows that image.
        ImageLoader.getInstance(this).display(
            ivAvatar,
            DataBus.instance().avatar,
            R.mipmap.ic_default_header,
            R.mipmap.ic_default_header
        )
        tvAuth.setOnClickListener {
            // Ignore clicks that come within 500 ms of the last accepted one
            val lastClick = (tvAuth.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                tvAuth.setTag(R.id.view_click_timestamp, now)
                openCamera()
            }
        }
    }

    override fun initdata() {
    }

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun onErrorViewClicked() {

    }

    fun openCamera() {
        PictureManager.openCamera(
            requireContext(),
            isFrontCamera = true,
            callback = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Every returned media item becomes one path, so a multi-item result starts
                    // one upload per item.
                    val pathList = result.map { it.availablePath }
                    uploadPhoto(pathList)
                }

                override fun onCancel() {

                }

            }
        );
    }

    private fun uploadPhoto(pathList: List<String>) {
        // One dialog covers every upload; the first success or failure callback from any
        // of them dismisses it.
        showDialogLoading()
        pathList.forEach { path ->
            OssUploadManager
                .getInstance()
                .uploadFile(requireContext(), path, "AuthAlbum", object : UploadListener {
                    override fun onProgress(fraction: Float, tag: String) {
                    }

                    override fun onSuccess(relativePath: String, fullPath: String, tag: String) {
                        // Only fullPath reaches the next screen, under the key "url"; a second
                        // success from another upload would try to navigate again.
                        findNavController().navigate(R.id.action_toAuthConfirm, Bundle().apply {
                            putString("url", fullPath)
                        })
                        dismissDialogLoading()
                    }

                    override fun onFail(msg: String, tag: String) {
                        // The callback can arrive after the fragment has detached, so the toast is
                        // shown only while a context still exists.
                        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
                        dismissDialogLoading()
                    }
                })
        }
    }
}
