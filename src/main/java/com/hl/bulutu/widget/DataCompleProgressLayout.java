/*
 * Animated percentage bar: a ProgressBar with a labelled marker (rlBar holding tvBar) that slides
 * along it to the current progress. upDataProgress takes the local score as a percentage and
 * derives the remote share as ZJ_MAX_PROGRESS minus it. setProgress keeps the last assigned
 * scores, turns them into a clamped progress through calculateProgress, and animates from the
 * bar's current progress with a ValueAnimator whose updates move both the bar and the marker's
 * left margin. Work that needs widths waits for a global layout pass while the bar is unmeasured,
 * and setZJMinProgress narrows the range calculateProgress may return.
 */
package com.hl.bulutu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.bulutu.R;

/**
 * 对战里的进度条
 */
public class DataCompleProgressLayout extends RelativeLayout {

    private static final int MAX_PROGRESS = 100; //默认最大值
    //未赋值的分数标记
    public static final int UN_ASSIGNMENT_SCORE = -101;
    private TextView tvBar;
    private ProgressBar mPb;
    private RelativeLayout rlBar;
    /**
     * 爪机显示最小值
     */
    private int ZJ_MIN_PROGRESS = 0;
    /**
     * 爪机显示最大值
     */
    private int ZJ_MAX_PROGRESS = MAX_PROGRESS - ZJ_MIN_PROGRESS;
    /**
     * Cached widths of the marker and the bar; they stay 0 until a measure or global layout pass
     * fills them, and a pbMeasuredWidth of 0 means width-dependent work must wait.
     */
    private int ivPkMeasuredWidth;
    private int pbMeasuredWidth;
    private ValueAnimator mProgressAnimator;
    /**
     * Each point of progress change adds 30 ms, capped at MAX_ANIMATION_TIME: a jump of 10 points
     * lasts 300 ms, and any jump of 17 points or more lasts 500 ms.
     */
    private static final long TIME_FACTOR = 30; //时间放大因子
    private static final long MIN_ANIMATION_TIME = 0;    //最短一次动画时间
    private static final long MAX_ANIMATION_TIME = 500;    //最久一次动画时间为500ms
    private MarginLayoutParams ivPkLayoutParams;
    //保留当前的分数
    private long currentLocalScore = 0;
    /**
     * Last assigned scores, kept so an UN_ASSIGNMENT_SCORE on one side reuses the earlier value.
     */
    private long currentRemoteScore = 0;

    public DataCompleProgressLayout(Context context) {
        super(context);
        initView(context);
    }

    public DataCompleProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DataCompleProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DataCompleProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshes the cached widths on every measure so the margin math uses current sizes.
        pbMeasuredWidth = mPb.getMeasuredWidth();
        ivPkMeasuredWidth = rlBar.getMeasuredWidth();
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.layout_data_comple_progress, this);
        mPb = findViewById(R.id.pb_pk);
        rlBar = findViewById(R.id.rl_bar);
        tvBar = findViewById(R.id.tv_bar);
        // The params object is changed in place, and requestLayout afterwards applies the new
        // margin.
        ivPkLayoutParams = (MarginLayoutParams) rlBar.getLayoutParams();
        // At construction the bar is normally unmeasured, so centering waits for the first layout.
        // With a 400 px bar and a 40 px marker the left margin becomes 200 - 20 = 180.
        if (pbMeasuredWidth != 0) {
            ivPkLayoutParams.setMargins(pbMeasuredWidth / 2 - ivPkMeasuredWidth / 2, 0, 0, 0);
            rlBar.requestLayout();
        } else {
            mPb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pbMeasuredWidth = mPb.getMeasuredWidth();
                    ivPkMeasuredWidth = rlBar.getMeasuredWidth();
                    // Removes itself so the centering runs once, not on every later layout.
                    mPb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ivPkLayoutParams.setMargins(pbMeasuredWidth / 2 - ivPkMeasuredWidth / 2, 0, 0, 0);
                    DataCompleProgressLayout.this.rlBar.requestLayout();
                }
            });
        }
    }

    public void resetData() {
        // A local score of 0 makes the remote share ZJ_MAX_PROGRESS, so the bar goes to
        // ZJ_MIN_PROGRESS rather than 50, and the label reads 0%.
        upDataProgress(0);
    }

    public void upDataProgress(final int localScore) {
        // Before the first layout each call registers its own one-shot listener, which replays its
        // score when that layout happens. With ZJ_MAX_PROGRESS at 100, a local score of 30 gives a
        // remote share of 70.
        if (pbMeasuredWidth == 0) {
            mPb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pbMeasuredWidth = mPb.getMeasuredWidth();
                    ivPkMeasuredWidth = rlBar.getMeasuredWidth();
                    mPb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setProgress(localScore, ZJ_MAX_PROGRESS - localScore);
                }
            });
        } else {
            setProgress(localScore, ZJ_MAX_PROGRESS - localScore);
        }
    }

    private void setProgress(final int localScore, final int remoteScore) {
        // The label shows the raw localScore, even when calculateProgress clamps the bar.
        tvBar.setText(localScore + "%");
        ivPkMeasuredWidth = rlBar.getMeasuredWidth();
        if (localScore != UN_ASSIGNMENT_SCORE) {
            currentLocalScore = localScore;
        }
        if (remoteScore != UN_ASSIGNMENT_SCORE) {
            currentRemoteScore = remoteScore;
        }
        final long calculateProgress = calculateProgress(currentLocalScore, currentRemoteScore);
        // Starting from the bar's present progress lets an interrupted animation carry on from
        // where it stopped.
        final int preProgress = mPb.getProgress();

        // Dropping the old animator keeps two animators from writing to the bar and margin at
        // once.
        if (mProgressAnimator != null && (mProgressAnimator.isRunning() || mProgressAnimator.isStarted())) {
            mProgressAnimator.cancel();
            mProgressAnimator.removeAllUpdateListeners();
            mProgressAnimator = null;
        }

        final long diffProgress = calculateProgress - preProgress;//进度差
        mProgressAnimator = ValueAnimator.ofInt(preProgress, (int) calculateProgress);
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                // Progress is rebuilt from the fraction. With a start of 40, a target of 70 and a
                // fraction of 0.5, it is 40 + 15 = 55.
                int currentProgress = (int) (preProgress + animatedFraction * diffProgress);
                mPb.setProgress(currentProgress);
                // Converts progress to pixels: on a 400 px bar, progress 55 gives 220 px.
                float leftMargin = pbMeasuredWidth * 1.0f / MAX_PROGRESS * currentProgress;//根据进度显示leftMargin
                // localScore, not the animated progress, picks the anchoring. At 10 or below the
                // marker sits flush left. Up to 90 it is centred on the point, up to 99 it is
                // shifted left by two thirds of its width, and above that its right edge sits on
                // the point. With a 40 px marker at 220 px and a score of 50, the margin is 200.
                if (localScore <= 10) {
                    ivPkLayoutParams.setMargins(0, 0, 0, 0);
                } else if (localScore <= 90) {
                    ivPkLayoutParams.setMargins((int) (leftMargin - ivPkMeasuredWidth / 2), 0, 0, 0);
                } else if (localScore <= 99) {
                    ivPkLayoutParams.setMargins((int) (leftMargin - ivPkMeasuredWidth / 1.5), 0, 0, 0);
                } else {
                    ivPkLayoutParams.setMargins((int) (leftMargin - ivPkMeasuredWidth), 0, 0, 0);
                }
                rlBar.requestLayout();
            }
        });
        long animationTime = Math.abs(diffProgress) * TIME_FACTOR;
        if (animationTime > MAX_ANIMATION_TIME) {
            animationTime = MAX_ANIMATION_TIME;
        }

        mProgressAnimator.setDuration(animationTime);
        mProgressAnimator.start();
    }

    /**
     * The maximum moves with the minimum: a minimum of 10 gives a range of 10..90.
     */
    public void setZJMinProgress(int minProgress) {
        ZJ_MIN_PROGRESS = minProgress;
        ZJ_MAX_PROGRESS = MAX_PROGRESS - ZJ_MIN_PROGRESS;
    }

    /**
     * Also refreshes ZJ_MAX_PROGRESS from the current minimum; setZJMinProgress refreshes it as
     * well.
     */
    public int getZjMaxProgress() {
        ZJ_MAX_PROGRESS = MAX_PROGRESS - ZJ_MIN_PROGRESS;
        return ZJ_MAX_PROGRESS;
    }

    /**
     * Both scores 0 give the midpoint 50, without clamping. If only one side is 0, the result is
     * pinned to the minimum or maximum. Otherwise the result is the local share as a whole
     * percent, clamped: scores of 30 and 70 give 30, and with a minimum of 10, scores of 5 and 95
     * give 5, which is raised to 10.
     */
    private long calculateProgress(long localScore, long remoteScore) {
        long result;

        if (localScore == 0 && remoteScore == 0) {
            result = 50;
        } else if (localScore == 0 && remoteScore != 0) {
            //本方为0则直接取最小值
            result = ZJ_MIN_PROGRESS;
        } else if (localScore != 0 && remoteScore == 0) {
            result = getZjMaxProgress();
        } else {
            // Integer division truncates: scores of 1 and 2 give 100 / 3 = 33.
            result = (MAX_PROGRESS * localScore) / (localScore + remoteScore);
            //限制爪机显示最大值和最小值
            if (result > ZJ_MAX_PROGRESS) {
                result = ZJ_MAX_PROGRESS;
            } else if (result < ZJ_MIN_PROGRESS) {
                result = ZJ_MIN_PROGRESS;
            }
        }
        return result;
    }
}
