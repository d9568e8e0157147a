/*
 * Counts down whole seconds on the main thread and publishes each step through LiveData.
 * startNewCountDown builds a TickerJob, which sets the full count at once and then posts a tick
 * every second that lowers the residue until it reaches 0 and reports COMPLETE. cancel removes the
 * pending tick and reports CANCEL with the seconds left, unless the job has already finished.
 */
package com.hl.bulutu.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 倒计时器：每秒在主线程发出一次剩余秒数，到 0 时状态为 COMPLETE。
 */
public class Ticker {

    public enum TickerState {
        RUNNING, COMPLETE, CANCEL
    }

    public static class TickerData {
        private final long residue;
        private final TickerState state;

        TickerData(long residue, TickerState state) {
            this.residue = residue;
            this.state = state;
        }

        /**
         * 剩余秒数
         */
        public long getResidue() {
            return residue;
        }

        public TickerState getState() {
            return state;
        }
    }

    /**
     * One countdown. The first value (the full count, RUNNING) is set at once; then one value a
     * second until residue 0 arrives as COMPLETE. cancel stops the ticks and sets CANCEL, unless the
     * countdown has already ended.
     */
    public static class TickerJob {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final MutableLiveData<TickerData> liveData = new MutableLiveData<>();
        private long residue;
        private boolean finished;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                residue--;
                // With seconds 3 the ticks emit 2 RUNNING, 1 RUNNING, then 0 COMPLETE; a start of
                // 0 or less completes on the first tick, one second in.
                if (residue <= 0) {
                    finished = true;
                    liveData.setValue(new TickerData(0, TickerState.COMPLETE));
                } else {
                    liveData.setValue(new TickerData(residue, TickerState.RUNNING));
                    handler.postDelayed(this, 1000);
                }
            }
        };

        TickerJob(long seconds) {
            residue = seconds;
            // setValue may only be called on the main thread, so callers on other threads use
            // postValue, which delivers the first value later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(new TickerData(residue, TickerState.RUNNING));
            } else {
                liveData.postValue(new TickerData(residue, TickerState.RUNNING));
            }
            handler.postDelayed(tick, 1000);
        }

        public LiveData<TickerData> getLiveData() {
            return liveData;
        }

        public void cancel() {
            handler.removeCallbacks(tick);
            if (!finished) {
                finished = true;
                // postValue lets cancel run off the main thread; the value is delivered later on
                // the main thread, after the tick has been removed.
                liveData.postValue(new TickerData(residue, TickerState.CANCEL));
            }
        }
    }

    /**
     * 开始一个新的倒计时
     *
     * @param seconds 倒计时秒数
     */
    public TickerJob startNewCountDown(long seconds) {
        return new TickerJob(seconds);
    }
}
