/*
 * LiveData that delivers to each observer only values set after it subscribed. Every observer is
 * wrapped with the version current at subscription; setValue raises the shared version, and a
 * wrapper forwards a change only when the version has moved past what it last saw. removeObserver
 * finds the registered wrapper through equality on the wrapped observer.
 */
package com.hl.bulutu.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 非粘性 LiveData：订阅之后才设置的值才会分发，订阅前的旧值不会倒灌。
 * Every observer still gets every new value, unlike SingleLiveData where one value is consumed
 * once.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private final AtomicInteger version = new AtomicInteger(0);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Starting at the current version makes the value already held look seen, so LiveData's
        // initial delivery on start is dropped.
        super.observe(owner, new Wrapper<>(observer, version.get()));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(new Wrapper<>(observer, version.get()));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observer instanceof Wrapper) {
            super.removeObserver(observer);
        } else {
            // The seen version plays no part in equals or hashCode, so 0 is enough to match the
            // registered wrapper.
            super.removeObserver(new Wrapper<>(observer, 0));
        }
    }

    @Override
    public void setValue(T value) {
        // Raised before super.setValue so wrappers called inside it already see the new version;
        // postValue ends in setValue, so it is counted here too.
        version.incrementAndGet();
        super.setValue(value);
    }

    private class Wrapper<V> implements Observer<V> {
        private final Observer<? super V> target;
        private int seenVersion;

        Wrapper(Observer<? super V> target, int seenVersion) {
            this.target = target;
            this.seenVersion = seenVersion;
        }

        @Override
        public void onChanged(V v) {
            int current = version.get();
            if (seenVersion >= current) return;
            seenVersion = current;
            target.onChanged(v);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof UnPeekLiveData.Wrapper && ((Wrapper<?>) o).target.equals(target);
        }

        @Override
        public int hashCode() {
            return target.hashCode();
        }
    }
}
