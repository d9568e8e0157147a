/*
 * Shows another user's extra profile details and the gifts they have received, using a JSON string
 * of that user carried in the fragment arguments. The companion factory stores the JSON, and
 * initView parses it into a UserInfoEntity. It then fills a two-column grid of labelled fields and
 * four rows of labels, then asks MyGiftsViewModel for that user's gifts. The gifts arrive through
 * the myGiftList LiveData and are shown, in reversed order, in a horizontal list whose title row
 * hides when there are none.
 */
package com.hl.bulutu.ui.user.info

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentMoreUserInfoBinding
import com.hl.bulutu.databinding.LayoutUserInfoMoreInfoItemBinding
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.mine.MyGiftsActivity
import com.hl.bulutu.ui.mine.entity.MyGiftEntity
import com.hl.bulutu.ui.mine.vm.MyGiftsViewModel
import com.hl.bulutu.utils.DisplayUtil
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ImageLoaderInterface
import java.util.Collections
import me.jessyan.autosize.AutoSizeCompat

class MoreUserInfoFragment : BaseVbFragment<FragmentMoreUserInfoBinding>() {

    private val viewModel by viewModels<MyGiftsViewModel>()
    /**
     * The key "userInfo" must match the one written by getInstance; absent arguments or key fall
     * back to an empty string.
     */
    private val mUserInfoJson by lazy { arguments?.getString("userInfo") ?: "" }

    /**
     * These four lists start empty and are replaced only when the parsed entity carries a
     * non-empty value, so an empty value leaves the current list and its placeholder path in
     * effect.
     */
    private var style = listOf<String>()
    private var hobbies = listOf<String>()
    private var like = listOf<String>()
    private var likeTrait = listOf<String>()

    /**
     * Grid adapter whose items are already formatted as a label followed by a value, built in
     * initMoreInfoListView.
     */
    private val mMoreInfoAdapter by lazy {
        object : BaseVbQuickAdapter<String, LayoutUserInfoMoreInfoItemBinding>() {
            override fun genericViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int,
            ): LayoutUserInfoMoreInfoItemBinding {
                return LayoutUserInfoMoreInfoItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }

            override fun convertData(
                holder: BaseVbHolder<LayoutUserInfoMoreInfoItemBinding>,
                item: String,
            ) {
                holder.mBinding.tvItemText.text = item
            }

        }
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMoreUserInfoBinding {
        return FragmentMoreUserInfoBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The !! makes the fragment throw here if the JSON cannot be turned into an entity.
        val td = GsonUtils.fromJson(mUserInfoJson, UserInfoEntity::class.java)!!
        initMoreInfoListView(td)
        // The request is sent before the observer is attached; results come only through
        // myGiftList, and binding the observer to viewLifecycleOwner stops updates once the view
        // is destroyed.
        viewModel.getMyGifts(td.id.toString())
        viewModel.myGiftList.observe(viewLifecycleOwner) {
            // 设置一下数据
            initGiftData(it)
        }
    }

    /**
     * Adapter for the horizontal gift list, one image, name and count per MyGiftEntity.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<MyGiftEntity, BaseViewHolder>(R.layout.item_personl_center_gift) {
            override fun convert(helper: BaseViewHolder?, item: MyGiftEntity?) {
                // Recomputes the global density from this item's resources on every bind, so sizes
                // in the item layout follow the AutoSize screen adaptation.
                helper?.itemView?.resources?.let {
                    AutoSizeCompat.autoConvertDensityOfGlobal(
                        it
                    )
                }
                // Binding is skipped when the library passes a null holder or item.
                if (item != null && helper != null) {
                    (ImageLoader.getInstance(requireContext()) as ImageLoaderInterface).display(
                        helper.getView<ImageView>(
                            R.id.iv_gift
                        ), item.giftInfo.image
                    )
                    helper.getView<TextView>(R.id.tv_gift_name).text = item.giftInfo.name
                    // A gift with num 3 shows as "x3".
                    helper.getView<TextView>(R.id.tv_gift_num).text = "x" + item.num
                }
            }

        }
    }

    private fun initMoreInfoListView(td: UserInfoEntity) {
        mBinding?.moreInfoList?.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding?.moreInfoList?.adapter = mMoreInfoAdapter
        mBinding?.rvGift?.layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.rvGift?.adapter = mAdapter
        // Debounce through a view tag: with no tag the last time reads as 0, so the first click
        // always passes. Clicks at 1000 ms and 1300 ms differ by 300, so the second is ignored. A
        // click at 1600 ms passes, because the stored time is still 1000.
        mBinding?.tvGiftMore?.let { view ->
            view.setOnClickListener {
                // ignore clicks within 500 ms of the last handled one
                val last = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - last > 500L) {
                    view.setTag(R.id.view_click_timestamp, now)
                    MyGiftsActivity.start(requireContext(), td.id.toString())
                }
            }
        }
        // Only non-empty fields become rows, always in this fixed order, so the grid can hold
        // anywhere from zero to six entries.
        val infos = mutableListOf<String>()
        if (!td.somatotype.isNullOrEmpty()) {
            infos.add("体型：" + td.somatotype)
        }
        if (!td.home.isNullOrEmpty()) {
            infos.add("家乡：" + td.home)
        }
        if (!td.marital_status.isNullOrEmpty()) {
            infos.add("感情状况：" + td.marital_status)
        }
        if (!td.purpose.isNullOrEmpty()) {
            infos.add("交友目的：" + td.purpose)
        }
        if (!td.target.isNullOrEmpty()) {
            infos.add("心仪的他：" + td.target)
        }
        if (!td.createtime.isNullOrEmpty()) {
            infos.add("注册时间：" + td.createtime)
        }
        mMoreInfoAdapter.setNewData(infos)
        // The whole section hides when no field produced a row.
        mBinding?.moreInfoGroup?.visibility =
            if (infos.isNotEmpty()) View.VISIBLE else View.GONE

        // Clearing first keeps labels from piling up if this method runs again on the same view.
        mBinding?.flowUserLike?.removeAllViews()
        mBinding?.flowHobby?.removeAllViews()
        mBinding?.flowStyle?.removeAllViews()
        mBinding?.flowUserLikeTrait?.removeAllViews()

        if (td.hobbies.isNotEmpty()) {
            hobbies = td.hobbies
        }
        // like_somatotype and like_trait are nullable, so they are null-checked before the
        // emptiness test, unlike hobbies.
        if (td.like_somatotype != null && td.like_somatotype!!.isNotEmpty()) {
            like = td.like_somatotype!!
        }
        if (td.like_trait != null && td.like_trait!!.isNotEmpty()) {
            likeTrait = td.like_trait!!
        }

        if (td.trait.isNotEmpty()) {
            // trait is a comma-separated string; "a,b" yields two labels. Pieces are not trimmed,
            // so "a, b" keeps the leading space on the second label.
            style = td.trait.split(",").toList()
        }

        // Each of the four sections follows the same rule: an empty list hides its row and shows
        // its "none" text, otherwise one label is added per entry.
        if (hobbies.isEmpty()) {
            mBinding?.flowHobby?.visibility = View.GONE
            mBinding?.tvNoHobby?.visibility = View.VISIBLE
        } else {
            hobbies.forEach {
                val v = buildLabel(it)
                mBinding?.flowHobby?.addView(v)
            }
        }

        if (likeTrait.isEmpty()) {
            mBinding?.flowUserLikeTrait?.visibility = View.GONE
            mBinding?.tvNoLikeTrait?.visibility = View.VISIBLE
        } else {
            likeTrait.forEach {
                val v = buildLabel(it)
                mBinding?.flowUserLikeTrait?.addView(v)
            }
        }

        if (like.isEmpty()) {
            mBinding?.flowUserLike?.visibility = View.GONE
            mBinding?.tvNoLike?.visibility = View.VISIBLE
        } else {
            like.forEach {
                val v = buildLabel(it)
                mBinding?.flowUserLike?.addView(v)
            }
        }

        if (style.isEmpty()) {
            mBinding?.flowStyle?.visibility = View.GONE
            mBinding?.tvNoStyle?.visibility = View.VISIBLE
        } else {
            style.forEach {
                val v = buildLabel(it)
                mBinding?.flowStyle?.addView(v)
            }
        }
    }

    /**
     * Builds one chip-style label: single line, at most 16 ems wide, cut off with an ellipsis at
     * the end, and padded 10 dp left and right and 2 dp top and bottom through DisplayUtil.Dp2Px.
     */
    private fun buildLabel(text: String): TextView {
        return TextView(requireContext()).apply {
            setText(text)
            maxEms = 16
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.parseColor("#387EFF"))
            textSize = 12f
            setPadding(
                DisplayUtil.Dp2Px(requireContext(), 10f),
                DisplayUtil.Dp2Px(requireContext(), 2f),
                DisplayUtil.Dp2Px(requireContext(), 10f),
                DisplayUtil.Dp2Px(requireContext(), 2f)
            )
            setBackgroundResource(R.drawable.hobby_item_bg)
            // Setting any click listener marks the view clickable, so the label takes the tap
            // itself while doing nothing.
            setOnClickListener {
                // nothing
            }
        }
    }

    private fun initGiftData(listBasicEntity: List<MyGiftEntity>){
        // Reverses the received list in place, the same object the LiveData holds, so gifts
        // delivered as A, B, C appear as C, B, A.
        Collections.reverse(listBasicEntity)
        mAdapter.setNewData(listBasicEntity)
        val size = listBasicEntity.size
        // The gift title row hides only when the list is empty.
        mBinding?.rlGiftTitle?.visibility = if (size == 0) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * The caller passes the user as a JSON string; it is read back lazily through
         * mUserInfoJson when the view is set up.
         */
        fun getInstance(userInfo: String): MoreUserInfoFragment {
            return MoreUserInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("userInfo", userInfo)
                }
            }
        }
    }

}
