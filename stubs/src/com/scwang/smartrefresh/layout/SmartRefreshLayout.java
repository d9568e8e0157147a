// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pull-to-refresh and load-more around one content view.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The first child from the layout is the content. Pulling it down past the header height while
 * it is at its top starts a refresh (OnRefreshListener); pulling it up at its end, or scrolling a
 * RecyclerView in it to the end (auto load-more), starts a load-more (OnLoadMoreListener). The
 * header and footer are text rows made here. Over-scroll bounce and content scrolling after a
 * refresh or load are not done; their switches are only kept.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableScrollContentWhenRefreshed = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mNoMoreData;

    private int mState = NONE;
    private float mSpinner;
    private float mDownX, mDownY;
    private int mDragging; // 1 pulling down, -1 pulling up
    private ValueAnimator mAnimator;
    private RecyclerView mWatchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeRow(context, "下拉可以刷新");
        mFooter = makeRow(context, "上拉加载更多");
    }

    private static TextView makeRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(0xFF666666);
        row.setText(text);
        return row;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader);
        addView(mFooter);
    }

    /**
     * Only the first child that is neither the header nor the footer is measured and laid out, so
     * further children from the layout are left unplaced in this stub; the library instead takes
     * up to three children as header, content and footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    // ---- settings ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore chose otherwise. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState != LOADING) mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    // ---- finishing ----

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header starts closing at once here, while the library first keeps the finished
        // header on screen for a short moment before closing it.
        if (mState == REFRESHING) {
            mState = NONE;
            mHeader.setText("刷新完成");
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == LOADING) {
            mState = NONE;
            mFooter.setText(mNoMoreData ? "没有更多数据了" : success ? "上拉加载更多" : "加载失败");
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(true);
    }

    // ---- starting ----

    private void startRefresh() {
        mState = REFRESHING;
        setNoMoreData(false);
        mHeader.setText("正在刷新…");
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        mFooter.setText("正在加载…");
        animateSpinner(-mFooterHeight);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData && mState == NONE;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            int w = width - getPaddingLeft() - getPaddingRight();
            int h = height - getPaddingTop() - getPaddingBottom();
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(h, 0), mode));
            if (mode != MeasureSpec.EXACTLY) height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        int rowWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeader.measure(rowWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(rowWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
            watchList(content);
        }
        mHeader.layout(0, -mHeaderHeight, width, 0);
        mFooter.layout(0, height, width, height + mFooterHeight);
        applySpinner();
    }

    /** Auto load-more: a RecyclerView in the content that is scrolled to its end asks for more. */
    private void watchList(View content) {
        if (mWatchedList != null) return;
        mWatchedList = findList(content);
        if (mWatchedList == null) return;
        mWatchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && mEnableAutoLoadMore && canLoadMore() && !recyclerView.canScrollVertically(1)) startLoadMore();
            }
        });
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (canScroll(group.getChildAt(i), direction)) return true;
        }
        return false;
    }

    private void applySpinner() {
        View content = content();
        if (content != null) content.setTranslationY(mSpinner);
        mHeader.setTranslationY(Math.max(mSpinner, 0));
        mFooter.setTranslationY(Math.min(mSpinner, 0));
    }

    private void animateSpinner(float to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> {
            mSpinner = (float) a.getAnimatedValue();
            applySpinner();
        });
        mAnimator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only onInterceptTouchEvent and onTouchEvent drive the pull in this stub, while the
        // library also takes part in nested scrolling.
        if (mState != NONE) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    if (dy > 0 && mEnableRefresh && !canScroll(content(), -1)) mDragging = 1;
                    else if (dy < 0 && mEnableLoadMore && mLoadMoreListener != null && !canScroll(content(), 1)) mDragging = -1;
                }
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != NONE) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging == 0 && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mEnableRefresh) mDragging = 1;
                    else if (dy < 0 && mEnableLoadMore && mLoadMoreListener != null) mDragging = -1;
                }
                if (mDragging == 1) {
                    // The pull here follows half the finger distance in a straight line with no
                    // upper limit, while the library damps the pull along a curve toward a maximum
                    // drag height.
                    mSpinner = Math.max(dy / 2, 0);
                    mHeader.setText(mSpinner >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                } else if (mDragging == -1) {
                    mSpinner = Math.min(dy / 2, 0);
                    if (!mNoMoreData) mFooter.setText(-mSpinner >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                applySpinner();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging == 1 && mSpinner >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) startRefresh();
                else if (mDragging == -1 && -mSpinner >= mFooterHeight && canLoadMore() && ev.getActionMasked() == MotionEvent.ACTION_UP) startLoadMore();
                else animateSpinner(0);
                mDragging = 0;
                return true;
        }
        return false;
    }
}
