/*
 * Exposes the outcome of call-screen requests to the UI as live data: answering a call, loading
 * order details, loading the other user's profile, and following or unfollowing. Each method hands
 * a listener to CallBiz or ChatBiz and posts whatever comes back to its matching field. On failure
 * it builds an empty result object carrying the error message and numeric code, so observers get
 * one type for both outcomes and must check the error fields themselves.
 */
package com.hl.bulutu.ui.call.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.call.api.CallBiz;
import com.hl.bulutu.ui.call.entity.OrderInfoEntity;
import com.hl.bulutu.ui.chat.api.ChatBiz;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class CallViewModel extends AndroidViewModel {

    public SingleLiveData<BaseModel> answerCall;
    /**
     * This is the only plain MutableLiveData here, so it keeps the last posted order info and
     * hands it to any observer that subscribes later.
     */
    public MutableLiveData<BasicEntity<OrderInfoEntity>> orderInfo;
    public SingleLiveData<BasicEntity<ChatUserInfoEntity>> friendInfo;
    public SingleLiveData<BasicEntity<FollowEntity>> follow;

    public CallViewModel(Application application) {
        super(application);
        answerCall = new SingleLiveData<>();
        orderInfo = new MutableLiveData<>();
        friendInfo = new SingleLiveData<>();
        follow = new SingleLiveData<>();
    }

    public void answerCall(String orderNo) {
        CallBiz.getInstance().answerCall(orderNo, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel result) {
                // postValue, unlike setValue, may be called from any thread, and it delivers the
                // value on the main thread.
                answerCall.postValue(result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                BaseModel baseModel = new BaseModel();
                baseModel.errMsg = msg;
                try {
                    // Converts the string code, so "500" becomes 500; a null or non-numeric code
                    // such as "timeout" throws, the exception is printed, and errCode keeps
                    // whatever the new BaseModel already holds.
                    baseModel.errCode = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                answerCall.postValue(baseModel);
            }
        });
    }

    public void getOrderInfo(String orderNo) {
        CallBiz.getInstance().getOrderInfo(orderNo, new RequestListener<BasicEntity<OrderInfoEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<OrderInfoEntity> result) {
                orderInfo.postValue(result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                BasicEntity<OrderInfoEntity> entity = new BasicEntity<>();
                entity.errMsg = msg;
                // Same rule as in answerCall: a non-numeric errCode keeps its default and the entity is posted.
                try {
                    entity.errCode = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                orderInfo.postValue(entity);
            }
        });
    }

    public void getChatUserInfo(String userId) {
        // The first argument is passed as null, as in addOrDeleteFollow, and failures are wrapped
        // the same way as in answerCall.
        ChatBiz.getInstance().getChatUserInfo(null, userId, new RequestListener<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<ChatUserInfoEntity> result) {
                friendInfo.postValue(result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                BasicEntity<ChatUserInfoEntity> entity = new BasicEntity<>();
                entity.errMsg = msg;
                try {
                    entity.errCode = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                friendInfo.postValue(entity);
            }
        });
    }
    public void addOrDeleteFollow(String receive_id, String type) {
        // receive_id and type are forwarded unchanged to ChatBiz.follow, and the single follow
        // field serves both adding and removing.
        ChatBiz.getInstance().follow(null, receive_id,type, new RequestListener<BasicEntity<FollowEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<FollowEntity> result) {
                follow.postValue(result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                BasicEntity<FollowEntity> entity = new BasicEntity<>();
                entity.errMsg = msg;
                try {
                    entity.errCode = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                follow.postValue(entity);
            }
        });
    }
}
