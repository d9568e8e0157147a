/*
 * Lets the signed-in user edit their profile and send only the changed fields to the server. Every
 * edit is written into userMap under its server field name: typed text, wheel picks, label-screen
 * choices and the uploaded avatar URL. save() passes that map to UserInfoVM.editUser. setData
 * draws the screen from a UserInfoEntity but lets any pending value in userMap win, so it can
 * rerun on every onResume and every fresh fetch without losing unsaved edits. A successful save
 * refreshes the shared user info and clears userMap, and a non-empty userMap is what makes leaving
 * the screen ask for confirmation.
 */
package com.hl.bulutu.ui.user

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityEditUserInfoBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.oss.OssUploadManager
import com.hl.bulutu.oss.UploadListener
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.user.adapter.AlbumAdapter
import com.hl.bulutu.ui.user.entity.AlbumEntity
import com.hl.bulutu.ui.user.entity.JsonBean
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.DateUtils
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.JsonUtil
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.pictureselector.PictureManager
import com.hl.bulutu.ext.setOnClick
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.Calendar
import java.util.Date

class EditUserInfoActivity : BaseVbActivity<ActivityEditUserInfoBinding>() {

    val viewModel: UserInfoVM by viewModels()
    /**
     * Heights offered by the height wheel run from 160 to 250 inclusive, so heightList holds 91
     * strings and wheel index 0 maps to "160".
     */
    private val heightRange = (160..250)
    var heightList = heightRange.map { it.toString() }
    /**
     * These option lists start empty and are replaced when mSite delivers site data, so a picker
     * or label screen opened before then has no options to show.
     */
    var shapeList = listOf<String>()
    var roleList = listOf<String>()
    private var styleList = listOf<String>()
    private var likeList = listOf<String>()
    private var hobbyList = listOf<String>()
    var goalList = listOf<String>()
    var maritalList = listOf<String>()
    /**
     * Current selections for the four label categories, kept as lists so they can be serialized
     * for the label screen; both setData and the save_user_* events rebuild them.
     */
    private var myStyleList = mutableListOf<String>()
    private var myHobbyList = mutableListOf<String>()
    private var myLikeList = mutableListOf<String>()
    private var myLikeTraitList = mutableListOf<String>()
    /**
     * Pending edits keyed by server field name. The map is the body of the save request, overrides
     * server values in setData, and its emptiness alone decides whether leaving asks for
     * confirmation.
     */
    val userMap = mutableMapOf<String, String>()

    /**
     * Home picker data filled by initJsonData: options2Items[i] holds the city names of province
     * options1Items[i], and options3Items[i][c] holds the areas of city c in that province, so the
     * three share indices.
     */
    private var options1Items = listOf<JsonBean>()
    private val options2Items = ArrayList<MutableList<String>>()
    private val options3Items = ArrayList<MutableList<MutableList<String>>>()

    /**
     * Created on first access in initAlbum. Tapping any tile, including the empty extra tile,
     * opens the album screen for the current uid with the true flag.
     */
    private val mAdapter: AlbumAdapter by lazy {
        AlbumAdapter().apply {
            setOnItemClickListener { _, _, _ ->
                PhotoAlbumActivity.toAlbumActivity(this@EditUserInfoActivity, DataBus.instance().uid, true)
            }
        }
    }

    /**
     * Reused across setData calls: cleared, refilled, then handed to the adapter.
     */
    private var albumList = mutableListOf<AlbumEntity>()

    override fun providerViewBinding(): ActivityEditUserInfoBinding = ActivityEditUserInfoBinding.inflate(layoutInflater)
    /**
     * initAlbum and initJsonData run before any listener is attached, so the adapter exists for
     * setData and the home picker data exists before rlHome can be tapped.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAlbum()
        initJsonData()
        mBinding.run {
            // The third argument tells showPickerView which userMap key receives the picked value;
            // the argument to openLableSelect picks the category on the label screen (1 style, 2
            // hobby, 3 preferred build, 4 preferred trait).
            rlHeight.setOnClick { showPickerView(heightList, tvHeight, 1) }
            rlShape.setOnClick { showPickerView(shapeList, tvShape, 2) }
            rlRole.setOnClick { showPickerView(roleList, tvRole, 3) }
            rlStyle.setOnClick { openLableSelect(1) }
            rlHobby.setOnClick { openLableSelect(2) }
            rlLike.setOnClick { openLableSelect(3) }
            rlLikeTrait.setOnClick { openLableSelect(4) }
            rlMaritalStatus.setOnClick { showPickerView(maritalList, tvMaritalStatus, 4) }
            rlGoal.setOnClick { showPickerView(goalList, tvGoal, 5) }
            rlAge.setOnClick { selectBirthday() }
            ivAvatar.setOnClick { showPicSelector() }
            tvSave.setOnClick { save() }
            llAlbum.setOnClick {
                PhotoAlbumActivity.toAlbumActivity(this@EditUserInfoActivity, DataBus.instance().uid, true)
            }
            // Same rule as onBackPressed below. When nothing is pending it calls the superclass
            // handler directly, skipping the check in this class's override.
            ivBack.setOnClick {
                if (userMap.isNotEmpty()) {
                    showTip()
                } else {
                    super@EditUserInfoActivity.onBackPressed()
                }
            }
            ivChangeBg.setOnClickListener(VipBackgroundClickListener(ivChangeBg, 500, this@EditUserInfoActivity))
            rlHome.setOnClick { showHomePickerView() }
        }

        // Each watcher keeps its key in userMap only while the field differs from the stored
        // value. Typing back the stored text, or clearing the field, removes the key, so an
        // emptied field is never sent. For example, with stored nickname "xy", typing "xyz" sets
        // nickname to "xyz", and deleting the last letter removes the key again.
        mBinding.etNick.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    // The nickname is compared against DataBus's nickName, while signature and
                    // target below compare against the cached userInfo value.
                    if (charSequence.toString() != DataBus.instance().nickName) {
                        userMap["nickname"] = charSequence.toString()
                    } else {
                        userMap.remove("nickname")
                    }
                } else {
                    userMap.remove("nickname")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        mBinding.etSign.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    // When userInfo has no value yet, the ?. yields null, so any non-empty text
                    // counts as a change.
                    if (DataBus.instance().userInfo.value?.signature != charSequence.toString()) {
                        userMap["signature"] = charSequence.toString()
                    } else {
                        userMap.remove("signature")
                    }
                } else {
                    userMap.remove("signature")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        mBinding.etLike.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    if (DataBus.instance().userInfo.value?.target != charSequence.toString()) {
                        userMap["target"] = charSequence.toString()
                    } else {
                        userMap.remove("target")
                    }
                } else {
                    userMap.remove("target")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })



        // The request starts before its observer is attached. LiveData hands the latest value to
        // an observer once it becomes active, so a fast reply is still seen.
        viewModel.getSiteData()
        viewModel.mSite.observe(this) {
            shapeList = it.somatotype_list
            roleList = it.orientation_list
            styleList = it.trait_list
            hobbyList = it.hobbies_list
            // The preferred-build label options reuse the somatotype list.
            likeList = it.somatotype_list
            goalList = it.purpose_list
            maritalList = it.marital_status_list
        }

        // On code 200, the integrity value in the reply updates the progress bar and userMap is
        // cleared, so back no longer prompts. The toast shows the server message for any code,
        // falling back to the save-failed text when msg is null.
        viewModel.mEditUser.observe(this) {
            if (it.code == 200) {
                //保存成功,刷新用户信息
                LoginManager.instance().refreshUserInfo(null)
                it.data?.integrity?.apply {
                    mBinding.editProgress.upDataProgress(this)
                }
                userMap.clear()
            }
            ToastUtils.show(this@EditUserInfoActivity, it.msg ?: "保存失败")
        }

        // A fresh fetch redraws the screen, still preferring pending userMap values, and pushes
        // the entity into DataBus so onResume reads the new data.
        viewModel.mUserInfo.observe(this) {
            setData(it)
            DataBus.instance().refreshUserInfo(it)
        }

        // Any post on this channel triggers a refetch, and its result arrives through the
        // mUserInfo observer above.
        LiveEventBus.get<Any>("refresh_user_info").observe(this) {
            viewModel.getUserInfo()
        }
        //风格
        LiveEventBus.get<String>("save_user_style").observe(this) {
            // Label results come back as one comma-joined string. An empty string is still stored
            // as "" under the key, so clearing every label counts as a change and is sent, unlike
            // an emptied text field.
            if (it.isNotEmpty()) {
                mBinding.tvStyle.text = it
                userMap["trait"] = it.toString()
                myStyleList.clear()
                // A new list replaces the old one rather than being refilled; "a,b" becomes [a,
                // b].
                myStyleList = it.toString().split(",").toMutableList()
            } else {
                userMap["trait"] = ""
                myStyleList.clear()
                mBinding.tvStyle.text = "待完善"
            }
        }
        //爱好
        LiveEventBus.get<String>("save_user_hobby").observe(this) {
            if (it.isNotEmpty()) {
                mBinding.tvHobby.text = it
                userMap["hobbies"] = it.toString()
                myHobbyList.clear()
                myHobbyList = it.toString().split(",").toMutableList()
            } else {
                userMap["hobbies"] = ""
                myHobbyList.clear()
                mBinding.tvHobby.text = "待完善"
            }
        }
        //偏好体型
        LiveEventBus.get<String>("save_user_like").observe(this) {
            // Stored under like_somatotype, the same key setData reads for this row, so the pick
            // survives the next redraw.
            if (it.isNotEmpty()) {
                mBinding.tvLike.text = it
                userMap["like_somatotype"] = it.toString()
                myLikeList.clear()
                myLikeList = it.toString().split(",").toMutableList()
            } else {
                userMap["like_somatotype"] = ""
                myLikeList.clear()
                mBinding.tvLike.text = "待完善"
            }
        }

        //性格偏好
        LiveEventBus.get<String>("save_user_like_trait").observe(this) {
            // Same pattern again, under like_trait.
            if (it.isNotEmpty()) {
                mBinding.tvLikeTrait.text = it
                userMap["like_trait"] = it.toString()
                myLikeTraitList.clear()
                myLikeTraitList = it.toString().split(",").toMutableList()
            } else {
                userMap["like_trait"] = ""
                myLikeTraitList.clear()
                mBinding.tvLikeTrait.text = "待完善"
            }
        }


    }


    /**
     * Opens the label screen with the category as a string extra, plus JSON copies of the option
     * lists and of the current selections. The screen answers through the save_user_* events
     * rather than an activity result. The lists are read at click time, so they are empty if site
     * data has not arrived.
     */
    fun openLableSelect(type: Int) {
        startActivity(Intent(
            this,
            LableSelectActivity::class.java
        ).apply {
            putExtra("TYPE", type.toString())
            putExtra("style", GsonUtils.toJson(styleList))
            putExtra("hobby", GsonUtils.toJson(hobbyList))
            putExtra("like", GsonUtils.toJson(likeList))
            putExtra("myLikeTrait", GsonUtils.toJson(myLikeTraitList))
            putExtra("myLike", GsonUtils.toJson(myLikeList))
            putExtra("myStyle", GsonUtils.toJson(myStyleList))
            putExtra("myHobby", GsonUtils.toJson(myHobbyList))
        })
    }

    /**
     * Sends the whole pending map. userMap is cleared only when the reply reports code 200, so a
     * failed save keeps the edits for another try.
     */
    fun save() {
        if (userMap.isNotEmpty()) {
            viewModel.editUser(userMap)
        } else {
            ToastUtils.show(this, "没有任何修改")
        }
    }


    /**
     * Redraws from the cached DataBus user on every return to the foreground, for example after
     * the album or label screens. Pending userMap values still win, so unsaved edits survive the
     * round trip. Nothing is drawn while the cache is null.
     */
    override fun onResume() {
        super.onResume()
        val userInfo = DataBus.instance().userInfo.value
        setData(userInfo)
    }


    private fun initAlbum() {
        mBinding.rvAlbum.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvAlbum.adapter = mAdapter
    }

    /**
     * Does nothing when userInfo is null; every row takes userMap's value first, then the entity's
     * value, then the placeholder where one is given.
     */
    private fun setData(userInfo: UserInfoEntity?) {
        userInfo?.apply {
            ImageLoader.getInstance(mBinding.ivAvatar).display(
                mBinding.ivAvatar,
                userMap["avatar"] ?: avatar,
                R.mipmap.ic_default_header,
                R.mipmap.ic_default_header
            )

            // The EditText updates are posted, so they run after the current pass. Setting the
            // text fires the watcher, which re-derives the userMap key from the text it now shows.
            mBinding.etNick.post {
                mBinding.etNick.setText(userMap["nickname"] ?: nickname)
            }

            mBinding.tvAge.text = userMap["birthday"] ?: birthday
            // A height of "0", pending or stored, shows the placeholder; otherwise the pending
            // value wins, e.g. a stored 0 with a pending "175" shows 175.
            mBinding.tvHeight.text = if ((userMap["height"] ?: height.toString()) == "0") "待完善" else userMap["height"] ?: height.toString()
            mBinding.tvShape.text = userMap["somatotype"] ?: somatotype.ifEmpty { "待完善" }
            mBinding.tvRole.text = userMap["orientation"] ?: orientation ?: "待完善"
            // trait is already a comma-joined string, while hobbies and like_somatotype are lists
            // joined here with commas; an empty result shows the placeholder.
            mBinding.tvStyle.text = (userMap["trait"] ?: trait).ifEmpty { "待完善" }
            mBinding.tvHobby.text = (userMap["hobbies"] ?: hobbies.joinToString(",")).ifEmpty { "待完善" }
            mBinding.tvLike.text = (userMap["like_somatotype"] ?: like_somatotype.joinToString(",")).ifEmpty { "待完善" }
            mBinding.tvLikeTrait.text = (userMap["like_trait"] ?: like_trait?.joinToString(","))?.ifEmpty { "待完善" }

            mBinding.tvGoal.text = userMap["purpose"] ?: purpose.ifEmpty { "待完善" }
            mBinding.tvHome.text = userMap["home"] ?: home.ifEmpty { "待完善" }
            mBinding.tvMaritalStatus.text = userMap["marital_status"] ?: marital_status.ifEmpty { "待完善" }
            mBinding.etSign.post {
                mBinding.etSign.setText(userMap["signature"] ?: signature)
            }
            mBinding.etLike.post {
                mBinding.etLike.setText(userMap["target"] ?: target)
            }
            mBinding.editProgress.upDataProgress(integrity)
            // The selection lists are rebuilt from the pending picks in userMap, else the server
            // values, so they match what the label screen will be given as the current choice.
            myHobbyList.clear()
            myStyleList.clear()
            myLikeList.clear()
            myLikeTraitList.clear()
            myHobbyList.addAll(userMap["hobbies"]?.split(",") ?: hobbies)
            // Splitting an empty string yields one empty element, so with no trait myStyleList
            // holds a single "" rather than nothing.
            myStyleList.addAll((userMap["trait"] ?: trait).split(","))
            myLikeList.addAll(userMap["like_somatotype"]?.split(",") ?: like_somatotype)
            myLikeTraitList.addAll(userMap["like_trait"]?.split(",") ?: like_trait)
            // 设置相册
            albumList.clear()
            // Each photo becomes a tile, and while there are fewer than four, one extra entry with
            // an empty path is added; two photos give three tiles, four give four.
            if (photo.isNotEmpty()) {
                photo.forEach {
                    albumList.add(AlbumEntity(it))
                }
            }
            if (userInfo.photo.size < 4) {
                albumList.add(AlbumEntity(""))
            }
            mAdapter.setNewData(albumList)
        }
    }

    /**
     * Shows a single-column wheel over list. On confirm, the chosen entry goes into textView and
     * into userMap under the key chosen by type (1 height, 2 somatotype, 3 orientation, 4
     * marital_status, 5 purpose); any other type only changes the text. An empty list yields an
     * empty string.
     */
    fun showPickerView(list: List<String>, textView: TextView, type: Int) {
        val pvOptions = OptionsPickerBuilder(
            this@EditUserInfoActivity
        ) { v, option2, _, _ ->
            var result = ""
            if (list.isNotEmpty()) {
                result = list[v]
            }
            textView.text = result
            when (type) {
                1 -> {
                    userMap["height"] = result
                }

                2 -> {
                    userMap["somatotype"] = result
                }

                3 -> {
                    userMap["orientation"] = result
                }

                4 -> {
                    userMap["marital_status"] = result
                }

                5 -> {
                    userMap["purpose"] = result
                }

                else -> {}
            }
        }
            .setTitleText("")
            .setDividerColor(Color.parseColor("#D5D5D5"))
            .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(18)
            .setSubCalSize(14)
            .setTitleText("")
            .setOutSideCancelable(false)
            .setTitleColor(Color.parseColor("#F5F5F5"))
            .setSubmitColor(Color.parseColor("#387EFF"))
            .setCancelColor(Color.parseColor("#333333"))
            .setBgColor(Color.WHITE)
            .isCenterLabel(false)
            .isRestoreItem(true)
            .build<String>()
        pvOptions.setPicker(list)
        // The dialog is adjusted after setPicker and before show: full-width bottom container,
        // bottom gravity, slide animation and 0.3 dim. Each step is skipped when the dialog or its
        // window is null.
        val dialog: Dialog? = pvOptions.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptions.dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pvOptions.show()
    }

    /**
     * Date wheel showing only year, month and day. Its range runs from 80 years ago (endDate) to
     * 18 years ago (mDate). It starts at the shown birthday when that parses as yyyy-MM-dd,
     * otherwise at 18 years ago.
     */
    fun selectBirthday() {
        //时间选择器
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val mDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, -80)
        mDate.add(Calendar.YEAR, -18)
        startDate.add(Calendar.YEAR, -18)
        // tvAge holds either the stored birthday or the last accepted pick, so reopening starts
        // from there.
        val str = mBinding.tvAge.text.toString().trim()
        val strToDate = DateUtils.getStrToDate(str, "yyyy-MM-dd")
        if (strToDate != null) {
            startDate.time = strToDate
        }


        val pvTime = TimePickerBuilder(
            this@EditUserInfoActivity
        ) { date, _ ->
            val mStartDate = Calendar.getInstance()
            val mEndDate = Calendar.getInstance()
            mStartDate.time = date
            val startYear = mStartDate[Calendar.YEAR]
            val endYear = mEndDate[Calendar.YEAR]
            // Only the year fields are subtracted. A date in the year exactly 18 back gives 18 and
            // is accepted; one 17 back gives 17 and is rejected with a toast, leaving the text and
            // userMap untouched.
            if (endYear - startYear < 18) {
                Toast.makeText(
                    this,
                    "禁止未成年使用",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The same formatted string feeds the label and userMap, so setData shows it again
                // after onResume.
                mBinding.tvAge.text = DateUtils.formatTime(date)
                userMap["birthday"] = DateUtils.formatTime(date)
            }
        }
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            .setCancelText("取消")
            .setSubmitText("确认")
            .setContentTextSize(18)
            .setSubCalSize(14)
            .setTitleText("")
            .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(false) // 是否循环滚动
            .setTitleColor(Color.parseColor("#F5F5F5")) // 标题文字颜色
            .setSubmitColor(Color.parseColor("#387EFF")) // 确定按钮文字颜色
            .setCancelColor(Color.parseColor("#333333")) // 取消按钮文字颜色
            .setBgColor(Color.WHITE)
            .setDate(startDate)
            .setRangDate(endDate, mDate)
            .setLabel("", "", "", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(true)
            .build()
        // This builder sets isDialog(true), and its dialog is used here without a null check; only
        // the window is checked.
        val mDialog: Dialog = pvTime.dialog
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f)
        }
        pvTime.show()
    }

    /**
     * Two-level province and city wheel over the lists from initJsonData. Only the city name is
     * shown and stored under home, e.g. the second city of the first province stores
     * options2Items[0][1].
     */
    fun showHomePickerView() {
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, _, _ ->
            val tx = (options1Items[options1].pickerViewText
                    + options2Items[options1][option2])
            mBinding.tvHome.text = options2Items[options1][option2]
            userMap["home"] = options2Items[options1][option2]
        }
            .setDividerColor(Color.parseColor("#D5D5D5"))
            .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(18)
            .setTitleSize(14)
            .setTitleText("")
            .setOutSideCancelable(false)
            .setTitleColor(Color.parseColor("#F5F5F5"))
            .setSubmitColor(Color.parseColor("#387EFF"))
            .setCancelColor(Color.parseColor("#333333"))
            .setBgColor(Color.WHITE)
            .isCenterLabel(false)
            .isRestoreItem(true)
            .build<Any>()
        pvOptions.setPicker(options1Items, options2Items)

        val dialog: Dialog? = pvOptions.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptions.dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pvOptions.show()
    }

    /**
     * Reads province.json from assets and parses it into JsonBean entries; the !! makes initView
     * throw if the file cannot be read or parsed. options2Items and options3Items are only
     * appended to, so a second run would add another copy after the first.
     */
    private fun initJsonData() {
        val jsonUtil = JsonUtil(this)
        val JsonData = jsonUtil.getJsonDataFromAssets("province.json")!!
        //获取assets目录下的json文件数据
        val jsonBean = jsonUtil.parseData(JsonData)!! //转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean
        // For each province i, city names go to options2Items[i] and per-city area lists to
        // options3Items[i], keeping indices aligned with jsonBean; a province with no cities gets
        // empty lists.
        for (i in jsonBean.indices) { //遍历省份
            val cityList = ArrayList<String>() //该省的城市列表（第二级）
            val province_AreaList = ArrayList<MutableList<String>>() //该省的所有地区列表（第三极）
            for (c in jsonBean[i].cityList.indices) { //遍历该省份的所有城市
                val cityName = jsonBean[i].cityList[c].name
                cityList.add(cityName) //添加城市

                val city_AreaList = ArrayList<String>() //该城市的地区列表
                city_AreaList.addAll(jsonBean[i].cityList[c].area)
                province_AreaList.add(city_AreaList) //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }
    }


    /**
     * Asks PictureManager for one image. An empty result is ignored; otherwise the first item's
     * availablePath is uploaded as the avatar.
     */
    fun showPicSelector() {
        PictureManager.showOptionDialog(
            this,
            1,
            true,
            callback = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size < 1) return
                    val url = result[0].availablePath
                    uploadImage(url, "userAvatar", AVATAR)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Opens the background upload screen; no result from it is read here.
     */
    fun showBgSelector() {
        startActivity(Intent(this, UserBgPhotoUploadActivity::class.java))
    }

    /**
     * On success of an AVATAR upload, the returned URL goes into userMap and onto ivAvatar.
     * runOnUiThread lets the listener be called from any thread. onFail and onProgress do nothing,
     * so a failed upload leaves the avatar and userMap unchanged.
     */
    private fun uploadImage(url: String, tag: String, type: Int) {
        OssUploadManager.getInstance().uploadFile(
            this, url, tag, object : UploadListener {
                override fun onSuccess(path: String?, url: String, tag: String?) {
                    if (type == AVATAR) {
                        userMap["avatar"] = url
                        runOnUiThread {
                            ImageLoader.getInstance(mBinding.ivAvatar).display(
                                mBinding.ivAvatar,
                                url,
                                R.mipmap.ic_default_header,
                                R.mipmap.ic_default_header
                            )
                        }
                    }
                }

                override fun onFail(msg: String?, tag: String?) {}

                override fun onProgress(progress: Float, tag: String?) {}
            }
        )
    }


    /**
     * Pending edits bring up the discard prompt instead of leaving the screen.
     */
    override fun onBackPressed() {
        //判断是否修改
        if (userMap.isNotEmpty()) {
            showTip()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The cancel button finishes the screen without saving, which drops userMap. The continue
     * button only dismisses the dialog, keeping every pending edit.
     */
    fun showTip(){
        val builder = DiySystemDialog.Builder(this)
        builder.setMessage("是否放弃对资料的修改")
        builder.setTitle("提示")
        builder.setNegativeButton(
            android.R.string.cancel
        ) { dialog, which ->
            finish()
            dialog.dismiss()
        }
        builder.setPositiveButton(
            "继续编辑"
        ) { dialog, which -> dialog.dismiss() }
        builder.setDisplayClose(false)
        builder.create().show()
    }

    /**
     * Posts a null payload on refresh_user_info_activity as the screen is destroyed, whether or
     * not anything was saved; observers of that channel get only the signal.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Any>("refresh_user_info_activity").post(null)
    }

    /**
     * Upload type codes for uploadImage; its success branch acts only on AVATAR.
     */
    companion object {
        const val AVATAR = 1
        const val BG = 2
    }
}
