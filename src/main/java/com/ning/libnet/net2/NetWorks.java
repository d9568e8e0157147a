package com.ning.libnet.net2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One request: the subclass makes the call for getBaseUrl(), start() sends it and reports to the
 * listener on the main thread. A reply whose code is not 200 is a failure. When owner is given,
 * the request is cancelled (and not reported) once the owner is destroyed.
 */
public abstract class NetWorks<T> {
    private final LifecycleOwner owner;
    private final RequestListener<T> listener;

    public NetWorks(LifecycleOwner owner, RequestListener<T> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public abstract Call<T> createCall(Retrofit retrofit);

    public abstract String getBaseUrl();

    protected String getReqId() {
        return "";
    }

    public void start() {
        send(true, true);
    }

    /**
     * For WeChat's own API: no app params, and its replies carry no code to check.
     */
    public void startWx() {
        send(false, false);
    }

    private void send(boolean takeDefaultParams, boolean checkCode) {
        Call<T> call;
        try {
            call = createCall(BaseNetImpl.getInstance().getRetrofit(getBaseUrl(), takeDefaultParams, null));
        } catch (RuntimeException e) {
            PLog.e("NetWorks", "createCall: " + e.getMessage());
            fail("-1", e.getMessage());
            return;
        }
        LifecycleEventObserver cancelOnDestroy = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        if (owner != null) {
            owner.getLifecycle().addObserver(cancelOnDestroy);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (owner != null) {
                    owner.getLifecycle().removeObserver(cancelOnDestroy);
                }
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(String.valueOf(response.code()), response.message());
                } else if (checkCode && body instanceof BaseModel && ((BaseModel) body).errCode != 200) {
                    BaseModel model = (BaseModel) body;
                    BaseNetImpl.getInstance().hookNetworkError.hookError(model, String.valueOf(model.errCode), model.errMsg);
                    fail(String.valueOf(model.errCode), model.errMsg);
                } else if (listener != null) {
                    listener.onSuccess(getReqId(), body);
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (owner != null) {
                    owner.getLifecycle().removeObserver(cancelOnDestroy);
                }
                if (!c.isCanceled()) {
                    fail("-1", t.getMessage());
                }
            }
        });
    }

    private void fail(String code, String msg) {
        if (listener != null) {
            listener.onFailure(getReqId(), code, msg);
        }
    }
}
