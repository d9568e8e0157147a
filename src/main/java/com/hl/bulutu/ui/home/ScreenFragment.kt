/*
 * Edits the home-list filter. initData loads the saved switch and conditions into saveScreenMap,
 * showData paints them, and the listener objects set in initView change the map as the user picks.
 * Pickers, the age and distance bars and the join-time popup all write into that one map; a
 * missing key is shown as 不限. The join-time popup talks back only through the LiveEventBus keys
 * time_select_submit and close_time_select.
 */
package com.hl.bulutu.ui.home

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.reflect.TypeToken
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentScreenBinding
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.JsonUtil
import com.hl.bulutu.utils.SharedPreferencesManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.yly.storage.Key

/**
 * @File   : com.hl.bulutu.ui.home.ScreenFragment
 * @Desc   : 首页筛选：角色、体型、目的、地区、认证、年龄、距离、加入时间。
 * The conditions go into saveScreenMap under the request names of the home list; the save button
 * (ScreenSaveClickListener) stores them and the switch, and HomeListFragment sends them.
 */
class ScreenFragment : BaseVbFragment<FragmentScreenBinding>() {

    companion object {
        /**
         * These bounds of both bars are also the fallback showData uses when no saved range can be
         * parsed.
         */
        private const val AGE_MIN = 18f
        private const val AGE_MAX = 80f
        private const val DISTANCE_MIN = 0f
        private const val DISTANCE_MAX = 300f

        fun getInstance(): ScreenFragment {
            return ScreenFragment()
        }
    }

    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so this owner must be resolved from one
     * thread only.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE,
        ScreenFragmentViewModelOwnerProducer(ScreenFragmentViewModelFragmentProducer(this)))

    /** The option lists of the pickers come from the profile site data. */
    private val viewModel: UserInfoVM by createViewModelLazy(UserInfoVM::class,
        ScreenFragmentViewModelStoreProducer(ownerDelegate))

    /**
     * Mirrors the stored IS_OPEN_SCREEN flag; showTip sets it to true and stores it.
     */
    var isOpen = false
    /**
     * Ranges are held as "min,max", for example age "18,30", and is_auth as "1" or "0".
     */
    val saveScreenMap = mutableMapOf<String, String>()
    /**
     * These three lists stay empty until mSite emits, and showPickerView returns early on an empty
     * list.
     */
    var roleList = listOf<String>()
    var shapeList = listOf<String>()
    var goalList = listOf<String>()
    var allProvinces = listOf<String>()
    /**
     * The order matters: showData and showPickerView map index 1 to "1", index 2 to "0" and index
     * 0 to no condition. Reordering this list changes the saved values.
     */
    val isAuthList = listOf("不限", "已认证", "未认证")

    /**
     * Kept so close_time_select can dismiss it; each showTimeSelectPop call replaces it.
     */
    private var timeSelectPopup: BasePopupView? = null

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScreenBinding {
        return FragmentScreenBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Nothing is wired if the binding is absent.
        val binding = mBinding ?: return
        // Must run before showData, which reads the map this fills.
        initData()
        binding.apply {
            ivOpenScreen.isSelected = isOpen
            // As in ScreenAuthClickListener, the first argument is the view that stores the
            // debounce timestamp, and 500 is the interval in ms.
            ivOpenScreen.setOnClickListener(ScreenOpenClickListener(ivOpenScreen, 500, this@ScreenFragment, this))
            rlRole.setOnClickListener(ScreenRoleClickListener(rlRole, 500, this@ScreenFragment, this))
            rlShape.setOnClickListener(ScreenShapeClickListener(rlShape, 500, this@ScreenFragment, this))
            rlGoal.setOnClickListener(ScreenGoalClickListener(rlGoal, 500, this@ScreenFragment, this))
            rlProvince.setOnClickListener(ScreenProvinceClickListener(rlProvince, 500, this@ScreenFragment, this))
            rlAuth.setOnClickListener(ScreenAuthClickListener(rlAuth, 500, this@ScreenFragment, this))
            rlJoin.setOnClickListener(ScreenJoinTimeClickListener(rlJoin, 500, this@ScreenFragment))
            btnReset.setOnClickListener(ScreenResetClickListener(btnReset, 500, this@ScreenFragment))
            btnSave.setOnClickListener(ScreenSaveClickListener(btnSave, 500, this@ScreenFragment))
            // Bounds and listeners are set before showData, so its setProgress calls land on bars
            // that already have their ranges.
            rsbDistance.setRange(DISTANCE_MIN, DISTANCE_MAX)
            rsbDistance.setOnRangeChangedListener(ScreenDistanceRangeListener(this, this@ScreenFragment))
            rsbAge.setRange(AGE_MIN, AGE_MAX)
            rsbAge.setOnRangeChangedListener(ScreenAgeRangeListener(this, this@ScreenFragment))
        }
        showData()

        // Each emission replaces the three option lists. A null list becomes empty, which leaves
        // its picker doing nothing.
        viewModel.mSite.observe(viewLifecycleOwner) {
            roleList = it.orientation_list ?: emptyList()
            shapeList = it.somatotype_list ?: emptyList()
            goalList = it.purpose_list ?: emptyList()
        }
        viewModel.getSiteData()

        // TimeSelectFragment posts the chosen window and asks to be closed.
        LiveEventBus.get<Any>("time_select_submit").observe(viewLifecycleOwner, ScreenFragmentObserver {
            (it as? Pair<*, *>)?.let { range ->
                mBinding?.tvJoin?.text = "${range.first}—${range.second}"
                // The two values are stored comma-joined, the form showData turns back into dash
                // text.
                saveScreenMap["join_time"] = "${range.first},${range.second}"
            }
        })
        // Dismissal also removes TimeSelectFragment, through TimeSelectPopup.onDismiss.
        LiveEventBus.get<Any>("close_time_select").observe(viewLifecycleOwner, ScreenFragmentObserver {
            timeSelectPopup?.dismiss()
        })
    }

    /** The saved switch and conditions, and the province names of assets/province.json. */
    private fun initData() {
        val sp = SharedPreferencesManager(requireContext())
        // Without a stored flag, filtering starts off.
        isOpen = sp.getBoolean(Key.IS_OPEN_SCREEN.name, false)
        val saved = sp.getString(Key.SAVE_SCREEN.name, "")
        // An absent or empty string adds nothing. If fromJson returns null, nothing is added
        // either.
        if (!saved.isNullOrEmpty()) {
            val map: Map<String, String>? =
                GsonUtils.fromJson(saved, object : TypeToken<Map<String, String>>() {}.type)
            // The map is not cleared first. If the view is recreated, keys held in memory but
            // absent from the saved JSON stay.
            map?.let { saveScreenMap.putAll(it) }
        }
        val jsonUtil = JsonUtil(requireContext())
        // If the asset text comes back null, allProvinces stays empty and the province picker does
        // nothing.
        allProvinces = jsonUtil.getJsonDataFromAssets("province.json")
            ?.let { jsonUtil.parseData(it).map { bean -> bean.name } } ?: emptyList()
    }

    /** Shows saveScreenMap; a missing condition shows "不限". */
    private fun showData() {
        mBinding?.apply {
            tvRole.text = saveScreenMap["orientation"] ?: "不限"
            tvShape.text = saveScreenMap["somatotype"] ?: "不限"
            tvGoal.text = saveScreenMap["purpose"] ?: "不限"
            tvProvince.text = saveScreenMap["province"] ?: "不限"
            tvAuth.text = when (saveScreenMap["is_auth"]) {
                "1" -> isAuthList[1]
                "0" -> isAuthList[2]
                else -> isAuthList[0]
            }
            // A stored "a,b" becomes "a—b", the same text the time_select_submit observer writes.
            tvJoin.text = saveScreenMap["join_time"]?.replace(",", "—") ?: "不限"
            // "18,30" puts the thumbs at 18 and 30. A missing or malformed value falls back to the
            // full 18 to 80 range.
            val age = rangeOf(saveScreenMap["age"]) ?: (AGE_MIN to AGE_MAX)
            rsbAge.setProgress(age.first, age.second)
            val distance = rangeOf(saveScreenMap["distance"]) ?: (DISTANCE_MIN to DISTANCE_MAX)
            rsbDistance.setProgress(distance.first, distance.second)
        }
    }

    /** "18,30" gives 18f to 30f; anything else null. */
    private fun rangeOf(value: String?): Pair<Float, Float>? {
        // Extra parts are ignored, so "1,2,3" still gives 1 to 2. "5" alone gives null because the
        // second part is missing.
        val parts = value?.split(",") ?: return null
        val left = parts.getOrNull(0)?.toFloatOrNull() ?: return null
        val right = parts.getOrNull(1)?.toFloatOrNull() ?: return null
        return left to right
    }

    /**
     * type: 1 role, 2 shape, 3 goal, 4 province, 5 auth. "不限" removes the condition.
     */
    fun showPickerView(list: List<String>, textView: TextView, type: Int) {
        if (list.isEmpty()) return
        // Any type other than 1 to 4 maps to is_auth, so type 5 and any unknown type edit the same
        // key.
        val key = when (type) {
            1 -> "orientation"
            2 -> "somatotype"
            3 -> "purpose"
            4 -> "province"
            else -> "is_auth"
        }
        // Runs on confirm with v as the chosen index. The picked text is shown as is, while the
        // value stored may differ.
        val pvOptions = OptionsPickerBuilder(requireContext()) { v, _, _, _ ->
            val result = list[v]
            textView.text = result
            // Only type 5 translates the text: picking 未认证 stores is_auth "0" and 不限 gives null.
            // For types 1 to 4, whatever text was picked is stored as the value.
            val value = if (type == 5) {
                when (result) {
                    isAuthList[1] -> "1"
                    isAuthList[2] -> "0"
                    else -> null
                }
            } else result
            // Removing the key makes showData show 不限 for it next time.
            if (value == null) saveScreenMap.remove(key) else saveScreenMap[key] = value
        }
            .setDividerColor(Color.parseColor("#D5D5D5"))
            .setTextColorCenter(Color.parseColor("#333333"))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(18)
            .setTitleText("")
            .setOutSideCancelable(false)
            .setTitleColor(Color.parseColor("#F5F5F5"))
            .setSubmitColor(Color.parseColor("#387EFF"))
            .setCancelColor(Color.parseColor("#333333"))
            .setBgColor(Color.WHITE)
            .isCenterLabel(false)
            .isRestoreItem(true)
            .build<String>()
        // The option list is set after build and before show.
        pvOptions.setPicker(list)
        // dialog is null unless the picker runs in dialog mode. Then the content is pinned full
        // width to the bottom, and the window slides in with a 0.3 dim.
        val dialog: Dialog? = pvOptions.dialog
        if (dialog != null) {
            pvOptions.dialogContainerLayout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            dialog.window?.apply {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
        pvOptions.show()
    }

    /** 加入时间：a bottom sheet with TimeSelectFragment. */
    fun showTimeSelectPop() {
        // isDestroyOnDismiss discards the popup on each dismissal, so the next tap builds a new
        // TimeSelectPopup and a new TimeSelectFragment.
        timeSelectPopup = XPopup.Builder(requireContext())
            .isDestroyOnDismiss(true)
            .asCustom(TimeSelectPopup(requireActivity()))
            .show()
    }

    fun resetData() {
        // Only the in-memory map and the views are reset; nothing is written to SharedPreferences
        // here.
        saveScreenMap.clear()
        showData()
    }

    /** Saving with the switch off: offer to switch filtering on. */
    fun showTip() {
        val builder = DiySystemDialog.Builder(requireContext())
        builder.setTitle("提示")
        builder.setMessage("筛选条件已保存，开启筛选后才会生效，是否开启？")
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        // Turns filtering on in the field, the switch icon and the stored flag, then asks the home
        // list to reload and triggers back to leave this screen.
        builder.setPositiveButton("开启") { dialog, _ ->
            isOpen = true
            mBinding?.ivOpenScreen?.isSelected = true
            SharedPreferencesManager(requireContext()).saveBoolean(Key.IS_OPEN_SCREEN.name, true)
            // Posted with a null payload; only the event itself matters.
            LiveEventBus.get<Any>("refresh_home_list").post(null)
            dialog.dismiss()
            requireActivity().onBackPressed()
        }
        // The user must pick a button, because back and outside taps are both off.
        builder.setDisplayClose(false)
        builder.create().show()
    }

    fun isVip(): Boolean = ScreenFragmentIsVip()

    /** MainActivity asks for the location permission and locates. */
    fun getLocal() {
        LiveEventBus.get<Any>("need_local").post(null)
    }

    /**
     * Hosts TimeSelectFragment through the activity's fragment manager, as BottomListPopupView
     * does; the fragment's buttons close it through "close_time_select".
     */
    private class TimeSelectPopup(private val activity: FragmentActivity) : BottomPopupView(activity) {
        /**
         * A generated id keeps this container unique, so replace and findFragmentById target only
         * this popup's own fragment.
         */
        private val container = FrameLayout(activity).apply { id = View.generateViewId() }

        override fun addInnerContent() {
            bottomPopupContainer.addView(container)
        }

        override fun onCreate() {
            super.onCreate()
            // This uses the activity's fragment manager, not a child manager, so the fragment has
            // to be removed explicitly in onDismiss.
            activity.supportFragmentManager.beginTransaction()
                .replace(container.id, TimeSelectFragment.getInstance())
                .commit()
        }

        override fun onDismiss() {
            super.onDismiss()
            // If no fragment is found, nothing happens. commitAllowingStateLoss lets the removal
            // proceed even after the activity state has been saved.
            activity.supportFragmentManager.findFragmentById(container.id)?.let {
                activity.supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
            }
        }
    }
}
