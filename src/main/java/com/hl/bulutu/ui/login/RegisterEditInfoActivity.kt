/*
 * Collects a new user's profile (role orientation, nickname, birthday and an optional avatar) into
 * one mutable map and submits it through LoginViewModel. The role radio group, the birthday picker
 * and the avatar upload each write their own key into infoMap. The submit button checks the
 * nickname and birthday before sending the map. When the view model reports code 200, LoginManager
 * authenticates and then marks login complete. Each run of initView also sends device details
 * through SettingVM.
 */
package com.hl.bulutu.ui.login

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityRegisterEditInfoBinding
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.login.manager.IloginListener
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.login.vm.LoginViewModel
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.DateUtils
import com.hl.bulutu.utils.DeviceUtils
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.Calendar

class RegisterEditInfoActivity : BaseVbActivity<ActivityRegisterEditInfoBinding>() {
    /**
     * Built again on every selectBirthday call, so it is only initialised after the first time the
     * birthday row is tapped.
     */
    private lateinit var pvTime: BasePickerView
    private val setViewModel: SettingVM by viewModels()
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Holds every value sent on submit. Orientation, avatar, imei and oaid are set at
     * construction. Birthday is added by the picker and nickname at submit.
     */
    private var infoMap = mutableMapOf<String, String>()

    override fun providerViewBinding() = ActivityRegisterEditInfoBinding.inflate(layoutInflater)

    /**
     * Runs during construction, before onCreate, so DirectApp.instance must already exist. A null
     * or empty imei or oaid becomes an empty string, so every starting value is non-null.
     */
    init {
        val imei = DirectApp.instance.imei
        val oaid = DirectApp.instance.oaid
        infoMap = mutableMapOf(
            "orientation" to "TP",
            "avatar" to "",
            "imei" to (if (imei.isNullOrEmpty()) "" else imei),
            "oaid" to (if (oaid.isNullOrEmpty()) "" else oaid)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Orientation starts as TP from init, so a user who never touches the group still submits
        // TP. Any other id, such as -1 when the group is cleared, stores the fallback label.
        mBinding.rgRole.setOnCheckedChangeListener { group, checkedId ->
            when {
                checkedId == mBinding.rbTp.id -> {
                    infoMap["orientation"] = "TP"
                }
                checkedId == mBinding.rbVers.id -> {
                    infoMap["orientation"] = "Vers"
                }
                checkedId == mBinding.rbBtm.id -> {
                    infoMap["orientation"] = "Btm"
                }
                else -> {
                    infoMap["orientation"] = "其他"
                }// 其他
            }
        }
        //提交
        mBinding.btnOk.setOnClickListener {
            // 500ms 内的重复点击不处理
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            // The first tap has no tag, so it reads as 0 and always passes. If the last accepted
            // tap was at 1000 ms, a tap at 1400 ms gives 400 and is ignored. The tag changes only
            // on accepted taps, so the window counts from the last accepted one.
            if (currentTime - lastClickTime > 500L) {
                it.setTag(R.id.view_click_timestamp, currentTime)
                val mName = mBinding.etName.text.toString().trim()
                when {
                    mName.isEmpty() -> Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show()
                    // The birthday key exists only after the picker accepted a date that passed
                    // the age check. A cancelled or rejected pick therefore still blocks submit.
                    infoMap["birthday"] == null -> {
                        Toast.makeText(this, "请选择生日", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        // Written only at submit time, so each submit sends the current text and
                        // overwrites the earlier one.
                        infoMap["nickname"] = mName//昵称
                        // The avatar may still be an empty string if no upload has succeeded. It
                        // is sent as is.
                        viewModel.basicInfo(infoMap)
                    }
                }
            }
        }
        // 选择时间
        mBinding.rlAge.setOnClickListener {
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                it.setTag(R.id.view_click_timestamp, currentTime)
                selectBirthday()
            }
        }

        //选择头像
        mBinding.ivAvatar.setOnClickListener {
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                it.setTag(R.id.view_click_timestamp, currentTime)
                showPicSelector()
            }
        }

        // Every result shows its message. Only code 200 goes on to authentication.
        viewModel.getBasicInfo().observe(this) {
            Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
            if (it.code == 200) {
                LoginManager.instance().auth(object : IloginListener {
                    override fun onErro(msg: String) {
                        Toast.makeText(this@RegisterEditInfoActivity, msg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess() {
                        LoginManager.instance().loginComplete(0x01)
                    }

                    override fun onRegisterSuccess() {

                    }

                })
            }
        }
        getDeviceInfo()
    }

    //提交设备信息
    private fun getDeviceInfo() {
        // Produces text such as "android:13" from the OS release string.
        val sb = StringBuilder()
        sb.append("android:").append(android.os.Build.VERSION.RELEASE)
        // Brand, a space, then model; brand "X" and model "Y" give "X Y".
        val getPhoneBrand =
            android.os.Build.BRAND.run { plus(" ") }.run { plus(android.os.Build.MODEL) }

        //获取AndroidId
        val androidId = DeviceUtils.getAndroidId()
        //获取手机品牌
        val phoneBrand = DeviceUtils.getPhoneBrand()
        setViewModel.uploadUserDeviceInfo(
            mutableMapOf(
                "android_version" to "$sb",
                "phone_type" to getPhoneBrand,
                "android_id" to androidId,
                "app_version" to "1.0.4:7",
                "phone_brand" to phoneBrand
            )
        )
    }

    //选择生日
    private fun selectBirthday() {
        // The picker's range runs from 80 years ago to 18 years ago. It opens at 18 years ago
        // unless tvAge holds a date that parses as yyyy-MM-dd, for example one picked earlier.
        val nowDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -80)
        endDate.add(Calendar.YEAR, -18)
        nowDate.add(Calendar.YEAR, -18)
        val age = mBinding.tvAge.text.toString().trim()
        val old = DateUtils.getStrToDate(age, "yyyy-MM-dd")
        if (old != null) {
            nowDate.time = old
        }
        //时间选择器
        pvTime = TimePickerBuilder(this) { date, _ ->
            val currentCalendar = Calendar.getInstance()
            val now = Calendar.getInstance()
            currentCalendar.time = date
            val currentYear = currentCalendar[Calendar.YEAR]
            // Compares calendar years only. Any date in the year exactly 18 years back counts as
            // 18, whatever its month or day.
            val age = now[Calendar.YEAR] - currentYear
            if (age < 18) {
                Toast.makeText(this, "禁止未成年使用", Toast.LENGTH_SHORT).show()
                return@TimePickerBuilder
            }
            // The label and the map get the same formatted string. The label is what the next
            // selectBirthday parses for its starting date.
            mBinding.tvAge.text = (DateUtils.formatTime(date))
            infoMap["birthday"] = DateUtils.formatTime(date)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")//取消按钮文字
            .setSubmitText("确认")//确认按钮文字
            .setContentTextSize(18)//滚轮文字大小
            .setSubCalSize(14)
            .setTitleText("")//标题文字
            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(false)//是否循环滚动
            .setTitleColor(Color.parseColor("#F5F5F5"))//标题文字颜色
            .setSubmitColor(Color.parseColor("#387EFF"))//确定按钮文字颜色
            .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
            .setBgColor(-0x1)//滚轮背景颜色
            .setDate(nowDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "时", "分", "秒")
            .isCenterLabel(false).isDialog(true)
            .build()
        // Turns the dialog-mode picker into a full-width bottom sheet: the container matches the
        // parent width at bottom gravity with no side margins, and the window sits at the bottom
        // with a light dim.
        val mDialog = pvTime.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        // Skips the layout change when the activity is finishing or the picker has no dialog
        // container.
        if (!isFinishing && pvTime.dialogContainerLayout != null) {
            pvTime.dialogContainerLayout.layoutParams = params
        }
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f)
        }
        // Shown after the window settings so the dialog opens already styled.
        pvTime.show()
    }


    private fun showPicSelector() {
        PictureManager.showOptionDialog(this, 1, true, callback = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // An empty result leaves the avatar unchanged.
                if (result.size < 1) {
                    return
                }
                // Only the first selected item is used, and its availablePath is uploaded as a
                // local file path.
                val url = result[0]
                uploadImage(url.availablePath)
            }

            override fun onCancel() {

            }

        })
    }

    private fun uploadImage(url: String) {
        OssUploadManager.getInstance().uploadFile(this, url, "userAvatar", object : UploadListener {
            override fun onSuccess(relativePath: String?, fullPath: String, tag: String?) {
                // The avatar is replaced only on success. After a failure the map keeps its
                // previous value, which may be the empty string.
                infoMap["avatar"] = fullPath
                //显示上传后的头像
                ImageLoader.getInstance(mBinding.ivAvatar).display(mBinding.ivAvatar, fullPath)
            }

            override fun onFail(msg: String?, tag: String?) {
                // Falls back to a fixed message when the library gives a null or empty one.
                ToastUtils.show(
                    this@RegisterEditInfoActivity,
                    if (TextUtils.isEmpty(msg)) "图片上传失败" else msg
                )
            }

            override fun onProgress(fraction: Float, tag: String?) {

            }

        })
    }

}
