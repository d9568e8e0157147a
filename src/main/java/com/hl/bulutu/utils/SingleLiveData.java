package com.hl.bulutu.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一次性事件 LiveData：每个值只分发一次，重新订阅（如页面重建）时不会再收到旧值。
 * Each observer is wrapped with the version it has seen. A value set before the first observer
 * subscribes is still delivered once to that observer, so a result that arrives early is not lost.
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    private final AtomicInteger version = new AtomicInteger(0);
    /**
     * Version of the value that some observer has already received.
     */
    private int consumedVersion = 0;

    public SingleLiveData() {
    }

    public SingleLiveData(T value) {
        super(value);
        version.incrementAndGet();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new Wrapper<>(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(new Wrapper<>(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observer instanceof Wrapper) {
            super.removeObserver(observer);
            return;
        }
        // Callers hold their own observer, not the wrapper, so the wrapper is found by its target.
        super.removeObserver(new Wrapper<>(observer));
    }

    @Override
    public void setValue(T value) {
        version.incrementAndGet();
        super.setValue(value);
    }

    private class Wrapper<V> implements Observer<V> {
        private final Observer<? super V> target;
        /**
         * A new observer starts at the consumed version, so it gets only a value nobody has seen.
         */
        private int seenVersion = consumedVersion;

        Wrapper(Observer<? super V> target) {
            this.target = target;
        }

        @Override
        public void onChanged(V v) {
            int current = version.get();
            if (seenVersion >= current) return;
            seenVersion = current;
            consumedVersion = current;
            target.onChanged(v);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SingleLiveData.Wrapper && ((Wrapper<?>) o).target.equals(target);
        }

        @Override
        public int hashCode() {
            return target.hashCode();
        }
    }
}
