/*
 * Shows the gifts owned by the user whose uid comes in the launching intent. onCreate sets up the
 * layout, adapter and toolbar, then watches the view model's myGiftList before it calls
 * getMyGifts. Each result either fills the adapter or puts the status view into its empty state.
 * The toolbar's right text opens GiftLogActiviy, and it is shown only when this uid matches
 * DataBus's current uid.
 */
package com.hl.bulutu.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.databinding.ActivityMyGiftsBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.mine.entity.MyGiftEntity
import com.hl.bulutu.ui.mine.vm.MyGiftsViewModel
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.widget.CommonStatusView
import me.jessyan.autosize.AutoSizeCompat

/**
 * 我的礼物
 */
class MyGiftsActivity : BaseStatusBarFragmentActivity() {

    /**
     * If the "uid" extra is missing this falls back to "0", which is then both loaded and compared
     * with DataBus's uid.
     */
    private val mUid by lazy {
        intent.getStringExtra("uid") ?: "0"
    }

    private val mBinding by lazy {
        ActivityMyGiftsBinding.inflate(layoutInflater)
    }

    private val viewModel: MyGiftsViewModel by viewModels()

    private val mAdapter by lazy {
        object : BaseQuickAdapter<MyGiftEntity, BaseViewHolder>(R.layout.layout_my_gift_item) {
            override fun convert(helper: BaseViewHolder?, item: MyGiftEntity?) {
                helper?.itemView?.let {
                    // Runs AutoSize's global density conversion on each bind, before the row's
                    // views are filled.
                    AutoSizeCompat.autoConvertDensityOfGlobal(it.resources)
                }
                item?.let {
                    helper?.apply {
                        ImageLoader.getInstance(this@MyGiftsActivity).display(
                            getView(R.id.ivIcon),
                            it.giftInfo.image
                        )
                        getView<TextView>(R.id.tvName).text = it.giftInfo.name
                        // Shows the count with an "x" prefix, so a num of 3 shows "x3".
                        getView<TextView>(R.id.tvNum).text = "x${it.num}"
                    }
                }
            }
        }
    }

    private val commonStatusView by lazy {
        CommonStatusView(this)
    }

    companion object {
        /**
         * start stores uid under the "uid" key that mUid reads back.
         */
        @JvmStatic
        fun start(context: Context, uid: String) {
            val intent = Intent(context, MyGiftsActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.toolbar.setBackAction { finish() }
        mBinding.rvMyGiftList.adapter = mAdapter
        mBinding.toolbar.rightTextView.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The view's tag holds the time of the last accepted click, and a missing tag
                    // counts as 0. A click at 1200 ms after one accepted at 1000 ms is ignored,
                    // and only accepted clicks update the tag.
                    val lastTimestamp: Long = getTag(R.id.view_click_timestamp) as Long? ?: 0
                    val timestamp = System.currentTimeMillis()
                    if ((timestamp - lastTimestamp) > 500) {
                        setTag(R.id.view_click_timestamp, timestamp)
                        startActivity(Intent(this@MyGiftsActivity, GiftLogActiviy::class.java))
                    }
                }
            })
        }
        // The gift log entry shows only when viewing one's own gifts.
        mBinding.toolbar.rightTextView.visibility =
            if (DataBus.instance().uid == mUid) View.VISIBLE else View.GONE

        viewModel.myGiftList.observe(this, { data ->
            if (data.isEmpty()) {
                // commonStatusView is also the adapter's empty view, so the empty state appears
                // inside the list.
                commonStatusView.showEmpty()
            } else {
                mAdapter.setNewData(data)
            }
        })

        mAdapter.emptyView = commonStatusView
        // The load starts only after the observer is in place, and its results reach the screen
        // through myGiftList.
        viewModel.getMyGifts(mUid)
    }
}
