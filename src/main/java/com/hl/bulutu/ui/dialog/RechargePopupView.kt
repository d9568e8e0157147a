/*
 * Shows a bottom popup where the user picks a coin package and a pay method, then starts a
 * payment. The popup is its own ViewModelStoreOwner, so RechargeViewModel lives only while the
 * view is attached. onCreate wires the click handlers, subscribes to the view model's LiveData and
 * requests the balance and the package list. Tapping pay shows a loading popup and asks the view
 * model for pay parameters, but only when the agreement box is selected. The payParam observer
 * hides the loading popup and passes that string, with the pay type chosen in the second list, to
 * PayUtils.goPay.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutRechargePopupViewBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.entity.PayTypeEntity
import com.hl.bulutu.ui.pay.entity.RechargeCoinEntity
import com.hl.bulutu.ui.pay.vm.RechargeViewModel
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.zalrozo.utils.pay.PayUtils
import com.yly.storage.Key
import com.yly.storage.Storage
import me.jessyan.autosize.AutoSizeCompat

open class RechargePopupView(context: Context, private val title: String) : BottomPopupView(context),
    ViewModelStoreOwner {

    /**
     * Store behind getViewModelStore; it is cleared in onDetachedFromWindow so the view model is
     * released with the popup.
     */
    private val mViewModelStore by lazy {
        ViewModelStore()
    }
    override fun getViewModelStore(): ViewModelStore = mViewModelStore

    internal val viewModel by lazy {
        ViewModelProvider(this).get(RechargeViewModel::class.java)
    }

    /**
     * Inflated with bottomPopupContainer only as the layout parent; addInnerContent is what
     * attaches it.
     */
    internal val mBinding by lazy {
        LayoutRechargePopupViewBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModelStore.clear()
    }

    override fun addInnerContent() {
        // 将要展示的View添加到容器里面
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        // Shows the cached balance at once; the myMoneyResult observer overwrites it when
        // getBalance answers.
        mBinding.tvCoinNum.text = "金币余额：${DataBus.instance().userInfo.value?.balance}"
        //observe
        initObserve()
        // 获取余额
        viewModel.getBalance()
        // 获取充值列表
        viewModel.getRechargeList_2()
    }

    /**
     * Selection is a plain index that starts at 0, so the first package is preselected as soon as
     * data is set.
     */
    private val mAdapter by lazy {
        // 充值金额列表
        object : BaseQuickAdapter<RechargeCoinEntity, BaseViewHolder>(R.layout.layout_recharge_item) {
            override fun convert(helper: BaseViewHolder?, item: RechargeCoinEntity?) {
                helper?.itemView?.resources?.let {
                    AutoSizeCompat.autoConvertDensityOfGlobal(it)
                }
                item?.let {
                    if (null != helper) {
                        val ivItemBg = helper.getView<ImageView>(R.id.ivItemBg)
                        // The selected row is found by comparing with the adapter position, so a
                        // rebind after setSelected updates the highlight.
                        ivItemBg.isSelected = mSelectPosition == helper.adapterPosition
                        val ivFirstOffer = helper.getView<View>(R.id.ivFirstOffer)
                        ivFirstOffer.visibility = if (item.is_first_give == 1) View.VISIBLE else View.GONE
                        helper.getView<TextView>(R.id.tvCoinNum).text = it.amount.toString()
                        // The bonus is the sum of both gift fields, e.g. first_give_coin 10 plus
                        // give_coin 5 shows 15; a sum of 0 or less hides the label.
                        val give = it.first_give_coin + it.give_coin
                        val tvDiscounts = helper.getView<TextView>(R.id.tvDiscounts)
                        tvDiscounts.visibility = if(give <= 0) View.GONE else View.VISIBLE
                        tvDiscounts.text = "额外赠送${give}金币"
                        helper.getView<TextView>(R.id.tvPrice).text = "￥${it.price}"
                    }
                }
            }

            private var mSelectPosition = 0
            public fun setSelected(position: Int) {
                val lastItem = mSelectPosition
                // The new index is stored before the refresh calls so that both rebinding rows
                // compare against the new selection.
                mSelectPosition = position
                notifySetData(lastItem)
                notifySetData(mSelectPosition)
            }

            /**
             * May be null, for example before the list loads, and then the pay button does
             * nothing.
             */
            public fun getSelectedItem(): RechargeCoinEntity? {
                return this.getItem(mSelectPosition)
            }

        }.apply {
            this.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                setSelected(position)
            }
        }
    }

    /**
     * Index 0 holds the "alipay" key, which matches both the default mPayType and this adapter's
     * default selection of 0.
     */
    private val mPayTypeList by lazy {
        arrayListOf(
            PayTypeEntity(R.mipmap.ic_alipay, "支付宝支付", "alipay"),
            PayTypeEntity(R.mipmap.ic_wechat_pay, "微信支付", "wechat")
        )
    }

    private val mPayTypeAdapter by lazy {
        object :BaseQuickAdapter<PayTypeEntity, BaseViewHolder>(R.layout.layout_recharge_pay_type_item, mPayTypeList) {
            override fun convert(helper: BaseViewHolder?, item: PayTypeEntity?) {
                helper?.itemView?.resources?.let {
                    AutoSizeCompat.autoConvertDensityOfGlobal(it)
                }
                item?.apply {
                    helper?.getView<ImageView>(R.id.ivIcon)?.setImageResource(payIcon)

                    helper?.getView<TextView>(R.id.tvTitle)?.text = payName
                    // A row with no adapter position is compared with -1, so it is never marked
                    // selected.
                    helper?.itemView?.isSelected = mSelectPosition == helper?.adapterPosition ?: -1
                }
            }

            private var mSelectPosition: Int = 0
            fun setSelected(position: Int) {
                val lastItem = mSelectPosition
                mSelectPosition = position
                notifySetData(lastItem)
                notifySetData(mSelectPosition)
            }
            fun getSelectedItem(): PayTypeEntity? {
                return getItem(mSelectPosition)
            }
        }. apply {
            // Selecting a row also copies its payType key into mPayType, which the pay button and
            // goPay read later.
            this.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                setSelected(position)
                getSelectedItem()?.let {
                    mPayType = it.payType
                }
            }
        }
    }

    // 防止重复点击：距上次点击不超过 interval 毫秒时忽略本次点击
    private fun View.setOnClick(interval: Long = 500L, action: () -> Unit) {
        setOnClickListener {
            // The last accepted click time is kept in a tag on each view, so every view has its
            // own window. With 500 ms, a tap 300 ms after an accepted one is dropped, and only
            // accepted taps move the timestamp.
            val lastClickTime = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > interval) {
                setTag(R.id.view_click_timestamp, currentTimeMillis)
                action()
            }
        }
    }

    private fun initView() {
        // 读取协议选中状态
        mBinding.ivRechargeCheck.isSelected = Storage.instance().getBoolean(Key.RECHARGE_PROTOCOL)

        mBinding.tvTitle.text = title
        mBinding.recyclerRecharge.adapter = mAdapter
        mBinding.payTypeList.adapter = mPayTypeAdapter

        mBinding.tvToPay.setOnClick {
            // No order is made until the agreement is selected; otherwise a toast asks the user to
            // read it.
            if (!mBinding.ivRechargeCheck.isSelected) {
                ToastUtils.show(context,"请阅读并同意《充值协议》")
                return@setOnClick
            }
            mAdapter.getSelectedItem()?.apply {
                // The loading popup stays up until payParam emits, because only that observer
                // dismisses it.
                showDialogLoading()
                viewModel.coinOrderPay(id.toString(), mPayType)
            }
        }
        // 阅读并同意充值协议
        mBinding.ivRechargeCheck.setOnClick {
            // 更新状态
            val isChecked = !mBinding.ivRechargeCheck.isSelected
            // Stored so the next popup's initView restores the same choice.
            Storage.instance().set(Key.RECHARGE_PROTOCOL, isChecked)
            mBinding.ivRechargeCheck.isSelected = isChecked
        }
        // 充值协议
        mBinding.tvRechargeProtocol.setOnClick {
            WebActivity.start(context, "https://h5.app.example/#/agreement?name=recharge_agreement", "充值协议", false)
        }
        // 关闭
        mBinding.ivClose.setOnClick {
            dismiss()
        }
    }

    private fun initObserve() {
        // Observed with the popup as lifecycle owner. A result refreshes the shared balance in
        // DataBus and the label here.
        viewModel.myMoneyResult.observe(this) { bean ->
            bean?.let {
                DataBus.instance().refreshMoney(it.balance)
                mBinding.tvCoinNum.text = "金币余额：${it.balance}"
            }
        }

        viewModel.rechargeList.observe(this) { dataList ->
            mAdapter.setNewData(dataList)
            // The container is opened only after the package list has been set into the adapter.
            bottomPopupContainer.open()
        }

        viewModel.payParam.observe(this) {
            dismissDialogLoading()
            // An empty parameter means there is no payment to start; loading is already hidden
            // above.
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            // Code 1 counts as success and closes the popup. The message is toasted whatever the
            // code.
            PayUtils.goPay(context, mPayType, it) { code, msg ->
                if (code == 1) {
                    val params = HashMap<String, String?>()
                    params["price"] = mAdapter.getSelectedItem()?.price.toString()
                    params["userId"] = DataBus.instance().uid
                    params["type"] = "coin"
                    dismiss()
                }
                ToastUtils.show(context, msg)
            }
        }
    }

    /**
     * Must stay in step with the pay adapter's default selection at index 0.
     */
    private var mPayType = "alipay" // 默认支付方式

    /**
     * Built once and reused; isDestroyOnDismiss(false) lets the same instance show again on the
     * next pay tap.
     */
    private var popupView: LoadingPopupView? = null
    protected fun showDialogLoading() {
        if (popupView == null) {
            popupView = XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .asLoading()
        }
        popupView?.show()
    }

    protected fun dismissDialogLoading() {
        popupView?.dismiss()
    }

    companion object {
        /**
         * Holds the last popup created. The reference is not cleared on dismiss, so isShow is the
         * real guard.
         */
        private var rechargePopupView: RechargePopupView? = null
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, title: String = "余额不足") {
            // While the previous popup is still showing, a second call returns without stacking a
            // new one.
            if (rechargePopupView?.isShow == true) {
                return
            }
            // Each call that passes the guard builds a fresh popup, which destroys itself on
            // dismiss.
            rechargePopupView = RechargePopupView(context, title)
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
                // 设置弹窗显示的内容
                .asCustom(rechargePopupView!!)
                .show()
        }
    }
}
