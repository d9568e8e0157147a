/*
 * Runs the coin recharge screen. RechargeViewModel loads the packages into RechargeAdapter, whose
 * list carries a footer with two payment-method rows, and the screen keeps the chosen package and
 * the chosen method (mPayType) in step with their views. Paying needs the saved protocol checkbox
 * to be ticked. The view model is then asked for pay parameters, and when they arrive
 * PayUtils.goPay runs with the same mPayType. A success result reloads the package list, which
 * resets the selection to the first item, and the balance is fetched again on every resume.
 */
package com.hl.bulutu.ui.pay

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.databinding.ActivityRechargeBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.pay.vm.RechargeViewModel
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.zalrozo.utils.pay.PayUtils
import com.yly.storage.Key
import com.yly.storage.Storage

// Ignores clicks that arrive within [interval] ms of the last accepted one on this view.
private inline fun View.setOnClick(interval: Long = 500L, crossinline action: () -> Unit) {
    // The timestamp lives in a view tag, so each view throttles on its own; with no tag yet the
    // last time counts as 0, so the first click always passes.
    setOnClickListener {
        val lastClick = getTag(R.id.view_click_timestamp) as Long?
        val last = lastClick ?: 0L
        val now = System.currentTimeMillis()
        // Only accepted clicks move the timestamp: with interval 500 and a click accepted at 1000,
        // a click at 1400 is dropped and one at 1501 runs.
        if (now - last > interval) {
            setTag(R.id.view_click_timestamp, now)
            action()
        }
    }
}

class RechargeActivity : BaseStatusBarFragmentActivity() {
    internal val mBinding by lazy { ActivityRechargeBinding.inflate(layoutInflater) }
    internal val viewModel by viewModels<RechargeViewModel>()

    private val mFooterView by lazy { LayoutInflater.from(this).inflate(R.layout.layout_recharge_footer, null) }
    private val layoutAliPay by lazy { mFooterView.findViewById<LinearLayout>(R.id.layoutAliPay) }
    private val layoutWechat by lazy { mFooterView.findViewById<LinearLayout>(R.id.layoutWechat) }
    internal val ivAliPayCheck by lazy { mFooterView.findViewById<ImageView>(R.id.ivAliPayCheck) }
    internal val ivWechatCheck by lazy { mFooterView.findViewById<ImageView>(R.id.ivWechatCheck) }
    private val tvTip by lazy { mFooterView.findViewById<TextView>(R.id.tvTip) }
    /**
     * Built on first use; its footer holds the payment-method rows, and a tap on a package row
     * moves the selection, which also rewrites the pay button text.
     */
    internal val mAdapter by lazy {
        RechargeAdapter(this, R.layout.layout_recharge_item).apply {
            addFooterView(mFooterView)
            setOnItemClickListener { _, _, position -> setSelected(position) }
        }
    }
    /**
     * Sent both to the order request and to PayUtils.goPay; its start value matches the check
     * icons set in onCreate.
     */
    internal var mPayType = "alipay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        mBinding.toolbar.setBackAction { finish() }
        mBinding.toolbar.rightTextView.setOnClick {
            startActivity(Intent(this, RechargeLogActiviy::class.java))
        }
        ivAliPayCheck.isSelected = true
        ivWechatCheck.isSelected = false
        mBinding.rechargeList.adapter = mAdapter
        DataBus.instance().userInfo.observe(this) {
            mBinding.tvCoinNum.text = it.balance
        }
        // The protocol tick is read from Storage here and written back on every toggle below, so
        // it survives leaving the screen.
        mBinding.ivRechargeCheck.isSelected = Storage.instance().getBoolean(Key.RECHARGE_PROTOCOL)
        layoutAliPay.setOnClick {
            ivAliPayCheck.isSelected = true
            ivWechatCheck.isSelected = false
            mPayType = "alipay"
        }
        layoutWechat.setOnClick {
            ivAliPayCheck.isSelected = false
            ivWechatCheck.isSelected = true
            mPayType = "wechat"
        }
        mBinding.tvToPay.setOnClick {
            if (!mBinding.ivRechargeCheck.isSelected) {
                ToastUtils.show(this, "请阅读并同意《充值协议》")
                return@setOnClick
            }
            // With no selected item nothing happens and no loading dialog is shown.
            mAdapter.getSelectedItem()?.let {
                showDialogLoading()
                viewModel.coinOrderPay(it.id.toString(), mPayType)
            }
        }
        mBinding.ivRechargeCheck.setOnClick {
            val isSelected = !mBinding.ivRechargeCheck.isSelected
            Storage.instance().set(Key.RECHARGE_PROTOCOL, isSelected)
            mBinding.ivRechargeCheck.isSelected = isSelected
        }
        mBinding.tvRechargeProtocol.setOnClick {
            val url = "https://h5.app-host.example/app/agreement?name=recharge"
            WebActivity.start(this, url, "充值协议", true)
        }
        mBinding.ivPayHistory.setOnClick {
            startActivity(Intent(this, PayHistoryLogActiviy::class.java))
        }

        // The loading dialog opened by the pay click is closed on every emission, even an empty
        // one that stops before payment.
        viewModel.payParam.observe(this) { payParam ->
            dismissDialogLoading()
            if (TextUtils.isEmpty(payParam)) return@observe
            PayUtils.goPay(this, mPayType, payParam) { result, message ->
                if (result == 1) {
                    val map = HashMap<String, String>()
                    map["price"] = mAdapter.getSelectedItem()?.price.toString()
                    map["userId"] = DataBus.instance().uid
                    map["type"] = "coin"
                    viewModel.getRechargeList_2()
                }
                ToastUtils.show(this, message)
            }
        }
        viewModel.rechargeList.observe(this) {
            mAdapter.setNewData(it)
            // Each non-empty list load resets the selection to the first item, and this also updates the pay
            // button text.
            if (it.isNotEmpty()) {
                mAdapter.setSelected(0)
                mBinding.tvToPay.text = "立即充值¥${it[0].price}"
            }
        }
        viewModel.myMoneyResult.observe(this) {
            mBinding.tvCoinNum.text = it?.balance
            DataBus.instance().refreshMoney(it?.balance)
        }
        viewModel.getRechargeList_2()
    }

    override fun onResume() {
        super.onResume()
        // The balance is requested each time the screen comes back to the front, so the shown coin
        // count is refreshed then.
        viewModel.getBalance()
    }
}
