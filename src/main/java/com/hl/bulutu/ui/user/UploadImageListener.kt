/*
 * Reacts to upload events for either the avatar (type 1) or a background image (any other type).
 * It updates the owning EditUserInfoActivity's views, its userMap or its view model, and shows a
 * toast with the result.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import kotlin.math.roundToInt

class UploadImageListener(private val type: Int, private val activity: EditUserInfoActivity): UploadListener {
    override fun onProgress(fraction: Float, tag: String?) {
        if (type == 1) {
            // Only avatar uploads show progress; a fraction of 0.456 reads "46 %" while the avatar
            // image is hidden.
            activity.mBinding.tvAvatarProgress.text = "${(fraction * 100).roundToInt()} %"
            activity.mBinding.tvAvatarProgress.visibility = View.VISIBLE
            activity.mBinding.ivAvatar.visibility = View.GONE
        }
    }

    override fun onSuccess(relativePath: String?, fullPath: String, tag: String?) {
        if (type == 1) {
            activity.userMap["avatar"] = fullPath
            activity.mBinding.tvAvatarProgress.visibility = View.GONE
            activity.mBinding.ivAvatar.visibility = View.VISIBLE
            ImageLoader.getInstance(activity.mBinding.ivAvatar).display(activity.mBinding.ivAvatar, fullPath)
        }
        else {
            // A background upload is not stored in userMap; its full path goes to the view model's
            // setVipBgImg behind a loading indicator.
            activity.showLoading()
            activity.viewModel.setVipBgImg(fullPath)
        }
        ToastUtils.show(activity, if (type == 1) "头像上传成功" else "背景上传成功")
    }

    override fun onFail(msg: String?, tag: String?) {
        if (type == 1) {
            activity.mBinding.tvAvatarProgress.visibility = View.GONE
            activity.mBinding.ivAvatar.visibility = View.VISIBLE
        }
        ToastUtils.show(activity, if (type == 1) "头像上传失败" else "背景上传失败")
    }
}
