/*
 * Builds and launches PictureSelector flows that pick images, videos or mixed media from the
 * gallery, or take a photo with the camera, and hands the chosen LocalMedia list to the caller's
 * OnResultCallbackListener. Each flow routes its permission checks through an inline listener.
 * That listener asks through PermissionX, shows an explanation dialog first and, after a permanent
 * denial, a dialog pointing to the system settings. A lazily built style gives the selector its
 * window animations and colors. A single shared UCrop.Options object, seeded from that style, goes
 * to both the crop engine and the edit listener. The avatar, background and camera paths overwrite
 * aspect ratio and crop flags on that shared object just before launching, so the next flow starts
 * from whatever the previous call last wrote.
 */
package com.hl.bulutu.utils.pictureselector

import android.content.Context
import android.graphics.Color
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.hl.bulutu.R
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.MediaPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.utils.StyleUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.permissionx.guolindev.PermissionX
import com.yalantis.ucrop.UCrop

object PictureManager {

    /**
     * Created on first use and shared by every gallery flow and by uCropOptions. Because
     * uCropOptions reads colors from it, touching uCropOptions also forces this style to be built
     * first.
     */
    internal val mPictureSelectorStyle: PictureSelectorStyle by lazy {
        PictureSelectorStyle().apply {
            // 设置窗口进入、退出动画
            setWindowAnimationStyle(PictureWindowAnimationStyle(R.anim.anim_right_in, R.anim.anim_right_out))
        }
    }

    /**
     * One instance per process, passed by reference into each ImageFileCropEngine and
     * MediaEditInterceptListener. Changes made by the open methods below are not undone after a
     * flow ends, so they carry over into later calls.
     */
    private val uCropOptions: UCrop.Options by lazy {
        UCrop.Options().apply {
            isCropDragSmoothToCenter(false) // 裁剪框或图片拖动，松手一次性复位到中心位置
            // This is only the starting value. openAlbumOfBgImg sets it to true, and
            // openAlbumOfImg in avatar mode and openCamera set it back to false.
            isForbidSkipMultipleCrop(false) // 多图裁剪是否禁止跳过
            setMaxScaleMultiplier(100f)
            // 状态栏、工具栏的颜色取自 PictureSelectorStyle，取不到时使用默认颜色
            val titleBarStyle = mPictureSelectorStyle.titleBarStyle

            // The dark-status-bar flag is copied as is from the selector style, so the crop screen
            // matches the picker's status bar icons.
            val selectMainStyle = mPictureSelectorStyle.selectMainStyle
            isDarkStatusBarBlack(selectMainStyle.isDarkStatusBarBlack)
            val statusBarColor =
                if (StyleUtils.checkStyleValidity(selectMainStyle.statusBarColor)) {
                    selectMainStyle.statusBarColor
                } else {
                    Color.parseColor("#393a3e")
                }
            setStatusBarColor(statusBarColor)

            // The toolbar reuses the status bar color, so both bars of the crop screen always
            // share one color.
            val toolbarColor = statusBarColor
            setToolbarColor(toolbarColor)

            // The crop toolbar's icons and title take the picker's title text color when that
            // value is valid, and a fixed fallback color otherwise.
            val toolbarWidgetColor =
                if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                    titleBarStyle.titleTextColor
                } else {
                    Color.parseColor("#FFFFFF")
                }
            setToolbarWidgetColor(toolbarWidgetColor)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openAlbumOfImg(
        context: Context,
        maxNum: Int = 1,
        isAvatar: Boolean = false,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Opens an image-only gallery without a camera tile, preselecting selectedData and
        // allowing up to maxNum picks. Results are compressed and then delivered to callback.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setSelectedData(selectedData)
            .setSelectorUIStyle(mPictureSelectorStyle)
            .let {
                // The let block returns either the builder with a crop engine attached or the
                // unchanged builder, so the chain continues either way. Example: isAvatar = true
                // gives a square crop, shows the bottom controls and allows skipping.
                if (isAvatar) {
                    uCropOptions.isForbidSkipMultipleCrop(false)
                    uCropOptions.setHideBottomControls(false)
                    uCropOptions.withAspectRatio(1f, 1f)
                    it.setCropEngine(ImageFileCropEngine(uCropOptions))
                } else {
                    // Without avatar mode, no crop engine is set and the shared options keep
                    // whatever the last call wrote. The edit listener below still receives them.
                    it
                }
            }
            .setEditMediaInterceptListener(MediaEditInterceptListener(uCropOptions))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isMaxSelectEnabledMask(true)
            .isPreviewImage(true) // 是否可预览图片
            .setMaxSelectNum(maxNum)
            .setCompressEngine(ImageFileCompressEngine())
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // The selector calls this when permissions are missing and waits for call to
                // report the outcome. A null call means the outcome is simply dropped.
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    // PermissionX first shows PermissionSpecificationDialog listing the
                    // permissions still denied. If the user has permanently denied any of them, it
                    // instead offers a dialog that leads to the system settings before reporting.
                    PermissionX.init(fragment)
                        .permissions(*permissionArray)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, _ ->
                            scope.showRequestReasonDialog(
                                PermissionSpecificationDialog(
                                    fragment.requireContext(),
                                    deniedList,
                                    "图片选择功能需要获取以下权限"
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                        }
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                // On success the whole requested array is reported with true, not
                                // just the ones that were newly granted.
                                call?.onCall(permissionArray, true)
                            } else {
                                // On failure only the denied permissions are reported, together
                                // with false.
                                call?.onCall(deniedList.toTypedArray(), false)
                            }
                        }
                }

                // Each permission is checked against this app's own package. The loop returns
                // false at the first one that is not granted; an empty array returns true.
                override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                    val checker = fragment.requireContext().packageManager
                    permissionArray.forEach {
                        if (checker.checkPermission(
                                it,
                                fragment.requireContext().packageName
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return false
                        }
                    }
                    return true
                }
            })
            .forResult(callback)
    }

    /**
     * Same flow as openAlbumOfImg; only the crop setup applied when isUserBg is true differs.
     */
    @JvmStatic
    @JvmOverloads
    fun openAlbumOfBgImg(
        context: Context,
        maxNum: Int = 1,
        isUserBg: Boolean = false,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setSelectedData(selectedData)
            .setSelectorUIStyle(mPictureSelectorStyle)
            .let {
                // Example: isUserBg = true with maxNum = 3 means each of the three images must be
                // cropped to 16:9 with no bottom controls. These settings stay on the shared
                // options until openAlbumOfImg in avatar mode or openCamera overwrites them.
                if (isUserBg) {
                    // 禁止跳过多图裁剪
                    uCropOptions.isForbidSkipMultipleCrop(true)
                    // 设置16:9
                    uCropOptions.withAspectRatio(16f, 9f)
                    // 关闭底部控制器
                    uCropOptions.setHideBottomControls(true)
                    it.setCropEngine(ImageFileCropEngine(uCropOptions))
                } else {
                    it
                }
            }
            .setEditMediaInterceptListener(MediaEditInterceptListener(uCropOptions))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isMaxSelectEnabledMask(true)
            .isPreviewImage(true) // 是否可预览图片
            .setMaxSelectNum(maxNum)
            .setCompressEngine(ImageFileCompressEngine())
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // Same permission flow as in openAlbumOfImg, with the same explanation text.
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    PermissionX.init(fragment)
                        .permissions(*permissionArray)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, _ ->
                            scope.showRequestReasonDialog(
                                PermissionSpecificationDialog(
                                    fragment.requireContext(),
                                    deniedList,
                                    "图片选择功能需要获取以下权限"
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                        }
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                call?.onCall(permissionArray, true)
                            } else {
                                call?.onCall(deniedList.toTypedArray(), false)
                            }
                        }
                }

                // Same rule as before: false at the first permission not granted, true for an
                // empty array.
                override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                    val checker = fragment.requireContext().packageManager
                    permissionArray.forEach {
                        if (checker.checkPermission(
                                it,
                                fragment.requireContext().packageName
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return false
                        }
                    }
                    return true
                }
            })
            .forResult(callback)
    }

    /**
     * Opens a video-only gallery that previews clips through MediaPlayerEngine. No crop engine is
     * set, but the edit listener still gets the shared crop options in whatever state earlier
     * calls left them.
     */
    @JvmStatic
    @JvmOverloads
    fun openAlbumOfVideo(
        context: Context,
        maxNum: Int = 1,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(false)
            .setSelectedData(selectedData)
            .setSelectorUIStyle(mPictureSelectorStyle)
            .setVideoPlayerEngine(MediaPlayerEngine())
            .setEditMediaInterceptListener(MediaEditInterceptListener(uCropOptions))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isMaxSelectEnabledMask(true)
            .isPreviewImage(true) // 是否可预览图片
            .isPreviewVideo(true) // 是否可预览视频
            .setMaxSelectNum(maxNum)
            .setCompressEngine(ImageFileCompressEngine())
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // Same permission flow as the gallery methods, but the explanation text names
                // video selection.
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    PermissionX.init(fragment)
                        .permissions(*permissionArray)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, _ ->
                            scope.showRequestReasonDialog(
                                PermissionSpecificationDialog(
                                    fragment.requireContext(),
                                    deniedList,
                                    "视频选择功能需要获取以下权限"
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                        }
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                call?.onCall(permissionArray, true)
                            } else {
                                call?.onCall(deniedList.toTypedArray(), false)
                            }
                        }
                }

                // Returns false at the first permission not granted, and true when the array is
                // empty.
                override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                    val checker = fragment.requireContext().packageManager
                    permissionArray.forEach {
                        if (checker.checkPermission(
                                it,
                                fragment.requireContext().packageName
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return false
                        }
                    }
                    return true
                }
            })
            .forResult(callback)
    }

    /**
     * Takes one photo and always sends it through the crop engine, even when isAvatar is false. In
     * that case the crop starts from the photo's own aspect ratio.
     */
    @JvmStatic
    @JvmOverloads
    fun openCamera(
        context: Context,
        isFrontCamera: Boolean = false,
        isAvatar: Boolean = false,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Clears the two flags that openAlbumOfBgImg may have set, so the camera crop can be
        // skipped and keeps its bottom controls.
        uCropOptions.isForbidSkipMultipleCrop(false)
        uCropOptions.setHideBottomControls(false)
        if (isAvatar) {
            uCropOptions.withAspectRatio(1f, 1f)
        } else {
            uCropOptions.useSourceImageAspectRatio()
        }
        // Launches the camera directly with no gallery screen. Neither the UI style nor an image
        // engine is set here; the photo goes through crop and compression before callback receives
        // it.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine(uCropOptions))
            .setSelectedData(selectedData)
            .isCameraAroundState(isFrontCamera) // 是否使用前置摄像头
            .setCompressEngine(ImageFileCompressEngine())
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // Same permission flow, with text about taking photos.
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    PermissionX.init(fragment)
                        .permissions(*permissionArray)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, _ ->
                            scope.showRequestReasonDialog(
                                PermissionSpecificationDialog(
                                    fragment.requireContext(),
                                    deniedList,
                                    "拍照功能需要获取以下权限"
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                        }
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                call?.onCall(permissionArray, true)
                            } else {
                                call?.onCall(deniedList.toTypedArray(), false)
                            }
                        }
                }

                // Returns false at the first permission not granted, and true when the array is
                // empty.
                override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                    val checker = fragment.requireContext().packageManager
                    permissionArray.forEach {
                        if (checker.checkPermission(
                                it,
                                fragment.requireContext().packageName
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return false
                        }
                    }
                    return true
                }
            })
            .forResult(callback)
    }

    /**
     * Shows a rounded bottom list with two entries and routes the chosen index to the camera or to
     * the image gallery, passing along the same avatar flag, preselection and callback. The popup
     * dismisses itself after a choice and is destroyed on dismiss.
     */
    @JvmStatic
    @JvmOverloads
    fun showOptionDialog(
        context: Context,
        maxNum: Int = 1,
        isAvatar: Boolean = false,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        XPopup.Builder(context)
            .isDarkTheme(false)
            .hasShadowBg(true)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .borderRadius(XPopupUtils.dp2px(context, 15f).toFloat())
            .autoDismiss(true)
            .asBottomList("", arrayOf("拍照", "从相册选择")) { position, _ ->
                if (position == 0) {
                    // The camera path always asks for the front camera here, and maxNum is not
                    // passed on because openCamera takes a single photo.
                    openCamera(context, true, isAvatar, selectedData, callback)
                } else {
                    openAlbumOfImg(context, maxNum, isAvatar, selectedData, callback = callback)
                }
            }.show()
    }

    /**
     * Despite its name, this shows no option list. It forwards all its arguments straight to
     * openAlbumOfBgImg.
     */
    @JvmStatic
    @JvmOverloads
    fun showOptionUserBgDialog(
        context: Context,
        maxNum: Int = 1,
        isUserBg: Boolean = false,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        openAlbumOfBgImg(context, maxNum, isUserBg, selectedData, callback)
    }

    /**
     * Opens a gallery of both images and videos with up to maxNum items in total, at most one of
     * which may be a video. Video length is limited by videoDuration in seconds, 60 by default. No
     * crop engine is set, but the edit listener still receives the shared options.
     */
    @JvmStatic
    @JvmOverloads
    fun openGalleryOfDynamic(
        context: Context,
        maxNum: Int = 1,
        videoDuration: Int = 60,
        selectedData: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofAll())
            .setSelectedData(selectedData)
            .isDisplayCamera(false)
            .setSelectorUIStyle(mPictureSelectorStyle)
            .setEditMediaInterceptListener(MediaEditInterceptListener(uCropOptions))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewImage(true)
            .isMaxSelectEnabledMask(true)
            .setMaxVideoSelectNum(1)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(maxNum)
            .setCompressEngine(ImageFileCompressEngine())
            .setSelectMaxDurationSecond(videoDuration)
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // Same permission flow, with text covering both image and video uploads.
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    PermissionX.init(fragment)
                        .permissions(*permissionArray)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, _ ->
                            scope.showRequestReasonDialog(
                                PermissionSpecificationDialog(
                                    fragment.requireContext(),
                                    deniedList,
                                    "上传图片、上传视频功能需要获取以下权限"
                                )
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
                        }
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                call?.onCall(permissionArray, true)
                            } else {
                                call?.onCall(deniedList.toTypedArray(), false)
                            }
                        }
                }

                // Returns false at the first permission not granted, and true when the array is
                // empty.
                override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                    val checker = fragment.requireContext().packageManager
                    permissionArray.forEach {
                        if (checker.checkPermission(
                                it,
                                fragment.requireContext().packageName
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return false
                        }
                    }
                    return true
                }
            })
            .forResult(callback)
    }

}
