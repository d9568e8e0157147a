/*
 * Serves ViewPager2 pages from a list of fragment instances held by the adapter. The list can be
 * filled through a constructor, replaced with setData or extended with addFragment. createFragment
 * returns the stored instance at each position.
 */
package com.hl.bulutu.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter : FragmentStateAdapter {

    constructor(fragment: Fragment) : super(fragment)

    /**
     * Secondary constructor bodies run after property initializers, so fragments already exists
     * when setData is called.
     */
    constructor(fragment: Fragment,data: List<Fragment>) : super(fragment) {
        setData(data)
    }

    constructor(activity: FragmentActivity): super(activity)

    constructor(activity: FragmentActivity, data: List<Fragment>) : super(activity) {
        setData(data)
    }

    private val fragments = ArrayList<Fragment>()

    fun setData(data: List<Fragment>) {
        fragments.clear()
        fragments.addAll(data)
        notifyDataSetChanged()
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        // Only the newly appended last index is reported as inserted.
        notifyItemInserted(fragments.lastIndex)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
