/*
 * Shows a multi-select tag picker for one profile label category and reports the final choice when
 * its view is torn down. The factory packs a category code, two JSON label arrays and a selection
 * cap into the arguments. initView parses both arrays, binds a FlowLayout to a TagAdapter over the
 * full list and preselects the user's labels through checkLable. Each tag click refreshes a
 * count/max text. onDestroyView maps the selected indices back to a comma-joined string and posts
 * it on a LiveEventBus key picked by the category.
 */
package com.hl.bulutu.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentLableSelectBinding
import com.hl.bulutu.utils.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class LableSelectFragment : BaseVbFragment<FragmentLableSelectBinding>() {


    companion object {
        const val STYLE = 1
        const val HOBBY = 2
        const val LIKE = 3
        const val LIKETRAIT = 4
        /**
         * The delegates below read these arguments lazily, so the bundle must be attached before
         * any of them is first used; this factory attaches it before returning.
         */
        fun getInstance(
            type: Int,
            allLable: String,
            myLable: String,
            max: Int
        ): LableSelectFragment {
            val fragment = LableSelectFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("allLable", allLable)
            bundle.putString("myLable", myLable)
            bundle.putInt("max", max)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the STYLE fallback applies only when arguments
     * is null; a code of 0 matches no branch in onDestroyView.
     */
    private val mType by lazy { arguments?.getInt("type") ?: STYLE }
    private val mAllLable by lazy { arguments?.getString("allLable") ?: "" }
    private val mMyLable by lazy { arguments?.getString("myLable") ?: "" }


    private var allLableList: List<String>? = null
    private var myLableList: List<String>? = null

    /**
     * As with mType, the fallback of 5 is used only when arguments is null; a bundle without "max"
     * gives 0.
     */
    private val MAX by lazy { arguments?.getInt("max")?: 5 }


    private val mAdapter by lazy {
        object : TagAdapter<String>(allLableList) {
            override fun getView(parent: FlowLayout, position: Int, s: String?): View {
                val view =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_hobby, mBinding?.flowlayout, false) as TextView
                view.text = s
                return view
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
            }
        }
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLableSelectBinding {
        return FragmentLableSelectBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each string must hold a JSON array; the unchecked cast treats its elements as strings.
        allLableList = GsonUtils.fromJson(mAllLable, MutableList::class.java) as List<String>
        myLableList = GsonUtils.fromJson(mMyLable, MutableList::class.java) as List<String>
        mBinding?.tvNum?.text = "${myLableList!!.size}/${MAX}"
        mBinding?.flowlayout?.setOnTagClickListener { view, position, parent ->
            val selectedList = mBinding?.flowlayout?.selectedList
            mBinding?.tvNum?.text = "${selectedList!!.size}/${MAX}"
            true
        }
        mBinding?.flowlayout?.adapter = mAdapter
        mBinding?.flowlayout?.setMaxSelectCount(MAX)
        checkLable()
    }

    private val myLableInt = mutableSetOf<Int>()

    // Marks the user's existing labels as selected in the tag adapter
    private fun checkLable() {
        // Matching is by equality, e.g. all ["a","b","c"] and mine ["c","a"] give indices {2,0};
        // names absent from the full list are skipped.
        if (myLableList?.isEmpty() == true) return
        myLableList!!.forEach {

            (allLableList!!.indices).forEach { index ->
                if (it == allLableList!![index]) {
                    myLableInt.add(index)
                }
            }

        }
        // The indices are spread as varargs so the adapter marks those tags checked.
        mAdapter.setSelectedList(*myLableInt.toIntArray())
    }

    private var selectedList: MutableSet<Int>? = null
    override fun onDestroyView() {
        // The selection is read before super.onDestroyView so the binding and layout are still
        // reachable.
        selectedList = mBinding?.flowlayout?.selectedList
        if (mType == STYLE) {
            LiveEventBus.get<String>("save_user_style")
                .post(selectedList?.let { praseLable(it) })
        } else if (mType == HOBBY) {
            LiveEventBus.get<String>("save_user_hobby")
                .post(selectedList?.let { praseLable(it) })
        }else if (mType == LIKE) {
            LiveEventBus.get<String>("save_user_like")
                .post(selectedList?.let { praseLable(it) })
        }else if (mType == LIKETRAIT) {
            LiveEventBus.get<String>("save_user_like_trait")
                .post(selectedList?.let { praseLable(it) })
        }
        super.onDestroyView()
    }

    private fun praseLable(lables: MutableSet<Int>): String {
        // Indices follow the set's iteration order; if it yields 2 then 0 over ["a","b","c"], the
        // buffer is "c,a," and deleting the last character gives "c,a".
        if (lables.isEmpty()) return ""
        val buffer = StringBuffer()
        lables.forEach {
            buffer.append(allLableList?.get(it)).append(",")
        }
        return buffer.deleteCharAt(buffer.length - 1).toString()
    }
}
