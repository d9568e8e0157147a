package com.hl.bulutu.base.fragment.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.bulutu.databus.LoadEvent;

/**
 * The paged list behind a BaseListViewpager2Fragment: loadData counts the page (1 on first load
 * or refresh, the next one on load-more) and the subclass loads it in doLoadData, posting the
 * page to data.
 */
public abstract class BaseListFragmentViewModel<Model> extends AndroidViewModel {
    public final MutableLiveData<Model> data = new MutableLiveData<>();
    private int page = 1;

    public BaseListFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(LoadEvent loadEvent) {
        page = loadEvent == LoadEvent.EVENT_LOAD_MORE ? page + 1 : 1;
        doLoadData(page, loadEvent);
    }

    public abstract void doLoadData(int page, LoadEvent loadEvent);
}
