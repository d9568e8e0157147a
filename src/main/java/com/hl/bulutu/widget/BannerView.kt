/*
 * Shows a looping image carousel on a ViewPager2, with a row of dot indicators in a RecyclerView
 * laid over it at a fraction of the banner height. A BannerAdapter pads its data with a copy of
 * the last item in front and a copy of the first item at the end. The page callback registered in
 * init catches those copies, jumps without animation to the matching real page and moves the
 * selected dot. setBannerAdapter must run before the adapter's setNewData, because only a bound
 * adapter feeds the indicator, resets the page and restarts the loop. Auto loop is a
 * self-reposting task on a main-thread handler that is cleared on detach.
 */
package com.hl.bulutu.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutBannerViewBinding
import com.makeramen.roundedimageview.RoundedImageView
import com.ning.libnet.net2.PLog

import java.lang.ref.WeakReference

import me.jessyan.autosize.utils.AutoSizeUtils

open class BannerView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {



    /**
     * 当前选中的数据下标（viewpager位置-1）
     */
    private var mCurrentIndex:Int = 0

    /**
     * 指示器竖直方向位置 = indicatorVerticalBias*bannerHeight
     */
    private var indicatorVerticalBias:Float

    /**
     * banner高度
     */
    private var bannerHeight:Float

    /**
     * 是否自动轮播
     */
    private var autoLoop:Boolean

    /**
     * 轮播切换时间间隔 单位：毫秒
     */
    private var loopInterval:Int

    /**
     * Inflated and attached to this view on first use, which already happens in init, so every
     * later access gets the same binding.
     */
    private val mBinding by lazy { LayoutBannerViewBinding.inflate(LayoutInflater.from(context),this, true) }

    /**
     * Bound to the main looper so the posted loop step can touch the ViewPager2; it carries only
     * loop steps, which lets removeCallbacksAndMessages(null) cancel the loop.
     */
    private val bannerHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Radii are pixel sizes; the indicator adapter doubles them into dot diameters.
     */
    private var indicatorNormalRadius:Int
    private var indicatorSelectedRadius:Int
    private var indicatorNormalColor:Int
    private var indicatorSelectedColor:Int
    /**
     * Created in init and also reached by BannerAdapter.setNewData through its weak reference to
     * this view.
     */
    private val indicatorAdapter:BannerIndicatorAdapter


    init {
        // Unset attributes fall back to defaults: bias 0.73, height 100px, no auto loop, 5000 ms,
        // dot radii of 3 and 3.5 dp converted to pixels, and half-transparent versus opaque white.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView, defStyleAttr, 0)
        indicatorVerticalBias = ta.getFloat(R.styleable.BannerView_indicator_vertical_bias, 0.73f)
        bannerHeight = ta.getDimension(R.styleable.BannerView_banner_height, 100f)
        autoLoop = ta.getBoolean(R.styleable.BannerView_banner_auto_loop, false)
        loopInterval = ta.getInteger(R.styleable.BannerView_banner_loop_interval, 5000)
        indicatorNormalRadius = ta.getDimensionPixelSize(R.styleable.BannerView_indicator_normal_radius, AutoSizeUtils.dp2px(context, 3f))
        indicatorSelectedRadius = ta.getDimensionPixelSize(R.styleable.BannerView_indicator_selected_radius, AutoSizeUtils.dp2px(context, 3.5f))
        indicatorNormalColor = ta.getColor(R.styleable.BannerView_indicator_normal_color, Color.parseColor("#99FFFFFF"))
        indicatorSelectedColor = ta.getColor(R.styleable.BannerView_indicator_selected_color, Color.parseColor("#FFFFFFFF"))
        ta.recycle()

        // The float height is truncated to whole pixels, and the dots sit at height times bias
        // from the top, so 100px and 0.73 give a 73px top margin.
        mBinding.root.apply { layoutParams = layoutParams.apply { this.height = bannerHeight.toInt() } }
        mBinding.bannerIndicator.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = (bannerHeight*indicatorVerticalBias).toInt()
            }
        }

        indicatorAdapter = BannerIndicatorAdapter(indicatorSelectedColor,indicatorNormalColor,indicatorSelectedRadius,indicatorNormalRadius)
        indicatorAdapter.bindToRecyclerView(mBinding.bannerIndicator)
        mBinding.bannerIndicator.isNestedScrollingEnabled = false
        // Consumes every touch, so the user cannot scroll or tap the dots; with nested scrolling
        // off, the row also does not drive parent scrolling.
        mBinding.bannerIndicator.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })

        mBinding.bannerContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                PLog.e("Banner","onPageScrollStateChanged: $state")
            }
            override fun onPageSelected(position: Int) {
                mBinding.bannerContent.adapter?.let {
                    // itemCount = 数据数 + 2（首尾各多一项用于循环）
                    val xs = it.itemCount
                    PLog.e("Banner","onPageSelected: $position")
                    // Page positions are one ahead of data indexes because of the leading copy;
                    // position 0 gives -1 here.
                    mCurrentIndex = position - 1
                    // With items A,B,C the pages are C,A,B,C,A and xs is 5: position 0 jumps to
                    // page 3 and lights the last dot, position 4 jumps to page 1 and lights dot 0,
                    // and positions 1 to 3 light dots 0 to 2.
                    when(position){
                        0->{
                            // No animation, so the switch from the copy to the real page is not
                            // seen.
                            mBinding.bannerContent.setCurrentItem(xs - 2,false)
                            indicatorAdapter.setSelectPos(indicatorAdapter.itemCount - 1)
                        }
                        xs - 1->{
                            mBinding.bannerContent.setCurrentItem(1,false)
                            indicatorAdapter.setSelectPos(0)
                        }
                        in 1..xs - 2 ->{
                            indicatorAdapter.setSelectPos(mCurrentIndex)
                        }
                    }


                }
            }
        })
    }

    /**
     * Sets the adapter first and then gives it a back reference; data loaded before this call
     * reaches neither the indicator nor the page reset.
     */
    fun <M:BannerEntity,T:BannerAdapter<M>>setBannerAdapter(mAdapter:T){
        mBinding.bannerContent.adapter = mAdapter
        mAdapter.bindBannerView(this)


    }

    //设置自动轮播
    fun setAutoLoop(auto:Boolean){
        // Turning it on waits a full interval before the first step; turning it off removes every
        // pending message, and those are only loop steps.
        autoLoop = auto
        if (auto) {
            loopNext()
        } else {
            bannerHandler.removeCallbacksAndMessages(null)
        }

    }
    //设置高度
    fun setBannerHeight(height:Float){
        // Repeats the layout steps from init, so the indicator margin follows the new height at
        // the current bias.
        bannerHeight = height
        mBinding.root.apply { layoutParams = layoutParams.apply { this.height = bannerHeight.toInt() } }
        mBinding.bannerIndicator.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = (bannerHeight*indicatorVerticalBias).toInt()
            }
        }
    }
    //设置指示器竖直方向位置 = indicatorVerticalBias*bannerHeight
    fun setIndicatorVerticalBias(bias:Float){
        // Only the margin changes; the banner height stays as it is.
        indicatorVerticalBias = bias
        mBinding.bannerIndicator.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = (bannerHeight*indicatorVerticalBias).toInt()
            }
        }
    }

    /**
     * Schedules one step after loopInterval ms and reposts itself from inside that step, so at
     * most one step is pending; if no adapter is set when the step runs, nothing is reposted and
     * the loop stops.
     */
    fun loopNext(){
        // 避免重复投递多个轮播任务
        bannerHandler.removeCallbacksAndMessages(null)
        bannerHandler.postDelayed({
            mBinding.bannerContent.adapter?.let {
                val xs = it.itemCount
                // Wraps over the real item count: with three items and index 2, (2+1)%3 gives 0
                // and the pager moves to page 1.
                mCurrentIndex = (mCurrentIndex + 1)%(xs - 2)
                PLog.e(javaClass.simpleName,"loop setCurrentItem: $mCurrentIndex")
                mBinding.bannerContent.setCurrentItem(
                    mCurrentIndex + 1,
                    true
                )
                loopNext()
            }
        },loopInterval.toLong())
    }


    /**
     * Draws one round dot per real data item, with the selected dot in the selected color and at
     * the larger diameter.
     */
    class BannerIndicatorAdapter(selectedColor:Int,normalColor:Int,selectedRadius:Int,normalRadius:Int): BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_banner_indicator_item){
        private val selectedDrawable = ColorDrawable(selectedColor)
        private val colorDrawable = ColorDrawable(normalColor)
        /**
         * Radius doubled into a width, so the default 3 dp radius gives a 6 dp dot.
         */
        private val minCircleWidth = normalRadius*2
        private val maxCircleWidth = selectedRadius*2
        /**
         * pos为从0开始
         */
        private var mSelectedPos:Int = 0

        fun setSelectPos(pos:Int){
            if (data!=null && pos>=0&&pos<=data.size){
                // The old position is kept before it is overwritten, so both the dot losing the
                // selection and the dot gaining it are passed to notifySetData; the row then
                // scrolls to keep the selected dot in view.
                val mLastSelectedPos = mSelectedPos
                mSelectedPos = pos
                notifySetData(mLastSelectedPos)
                notifySetData(mSelectedPos)
                recyclerView.smoothScrollToPosition(mSelectedPos)
            }
        }
        override fun convert(helper: BaseViewHolder?, item: Any?) {
            helper?.let {
                it.getView<RoundedImageView>(R.id.item)?.let {
                    // Adapter positions count header views, so subtracting headerLayoutCount gives
                    // the data index to compare with mSelectedPos.
                    if (mSelectedPos == helper.adapterPosition - headerLayoutCount) {
                        // 被选中
                        it.setImageDrawable(selectedDrawable)
                        it.layoutParams.width = maxCircleWidth
                        it.layoutParams.height = maxCircleWidth
                    } else {
                        it.setImageDrawable(colorDrawable)
                        it.layoutParams.width = minCircleWidth
                        it.layoutParams.height = minCircleWidth
                    }
                }
            }
        }

    }

    /**
     * Holds the padded page list for the ViewPager2 and, once bound, pushes the unpadded list to
     * the view's indicator; subclasses decide per page whether to bind it themselves or let the
     * default Glide image load run.
     */
    abstract class BannerAdapter<T:BannerEntity>(@LayoutRes private val layoutId:Int = R.layout.layout_call_photo_item): RecyclerView.Adapter<BaseViewHolder>(){


        private val mDataList:MutableList<T> = mutableListOf()

        /**
         * Weak, so the adapter does not keep the banner alive; once the view is gone, setNewData
         * only updates the list.
         */
        private var bannerViewRef:WeakReference<BannerView>? = null

        fun bindBannerView(bannerView: BannerView){
            bannerViewRef = WeakReference(bannerView)
        }



        /**
         * Example: [A,B,C] becomes [C,A,B,C,A]; an empty list leaves no pages at all.
         */
        fun setNewData(data:List<T>){
            mDataList.clear()
            if (data.isNotEmpty()) {
                mDataList.add(0,data.last())
                mDataList.addAll(data)
                mDataList.add(data.first())
            }
            notifyDataSetChanged()
            bannerViewRef?.get()?.let {
                it.indicatorAdapter.setNewData(data)
                // A single item hides the dots and turns off swiping; auto loop still runs but
                // keeps going back to page 1.
                if (data.size<2){
                    it.mBinding.bannerIndicator.visibility = View.GONE
                    it.mBinding.bannerContent.isUserInputEnabled = false
                } else {
                    it.mBinding.bannerIndicator.visibility = View.VISIBLE
                    it.mBinding.bannerContent.isUserInputEnabled = true
                }
                // Page 1 is the first real item, just after the leading copy.
                it.mBinding.bannerContent.setCurrentItem(1,false)
                if (it.autoLoop){
                    it.loopNext()
                }
            }

        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
        }

        /**
         * Indexes the padded list, so position 0 is the copy of the last item.
         */
        fun getItem(position: Int):T{
            return mDataList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId,parent,false))
        }
        override fun getItemCount(): Int {
            return mDataList.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A true result means the subclass bound the page itself, so the default image loading
            // is skipped.
            if (convertViewHolder(holder,position)){
                return
            }
            if (mDataList.isEmpty()){
                return
            }
            mDataList[position]?.let {
                holder.getView<ImageView>(R.id.ivImg).let {
                    // Loads the string from getBannerImg into the view with id ivImg, which the
                    // item layout must contain.
                    Glide.with(it)
                        .load(mDataList[position].getBannerImg())
                        .into(it)
                }
            }


        }

        /**
         * Returns the padded list itself, two longer than the data passed in when that data is
         * non-empty.
         */
        fun getMData():List<T>{
            return mDataList
        }

        abstract fun convertViewHolder(holder:BaseViewHolder,position: Int):Boolean

    }
    interface BannerEntity{
        fun getBannerImg():String
    }
    override fun onDetachedFromWindow() {
        // Clears pending loop steps so none run while the view is off the window.
        bannerHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }


}
