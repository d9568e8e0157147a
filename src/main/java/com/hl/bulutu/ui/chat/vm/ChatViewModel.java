/*
 * Connects the chat screen to chat and block network requests and to the local conversation
 * database, exposing outcomes through LiveData fields. Most public methods start one request
 * through ChatBiz or MineBiz and post its outcome to one field. On failure they build a BaseModel
 * or BasicEntity carrying errCode and errMsg, so observers get one type either way. sendMsg also
 * writes the outcome back to the conversation DAO, and for type 5 messages chains getSnapchatNum
 * so the counters refresh. getConversationId and getConversations read straight from the DAO.
 */
package com.hl.bulutu.ui.chat.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hl.bulutu.base.fragment.vm.BaseListFragmentViewModel;
import com.hl.bulutu.databus.LoadEvent;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.db.entity.MessageModel;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.chat.api.ChatBiz;
import com.hl.bulutu.ui.chat.entity.AccostModel;
import com.hl.bulutu.ui.chat.entity.ChatResultEntity;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.ui.chat.entity.NoDisturbanceEntity;
import com.hl.bulutu.ui.chat.entity.SnapchatNumEntity;
import com.hl.bulutu.ui.user.api.MineBiz;
import com.hl.bulutu.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChatViewModel extends BaseListFragmentViewModel<MessageModel> {

    /**
     * Only this field is filled with setValue rather than postValue, so sendMsg's callbacks must
     * arrive on the main thread, as LiveData.setValue throws on any other thread.
     */
    public MutableLiveData<BaseModel> sendMsgMuta = new MutableLiveData<>();
    public SingleLiveData<BaseModel> openGuardData = new SingleLiveData<>();
    public SingleLiveData<BaseModel> userMoney = new SingleLiveData<>();
    public SingleLiveData<BaseModel> updateGameStatus = new SingleLiveData<>();
    public SingleLiveData<Boolean> addBlockResult = new SingleLiveData<>();
    public SingleLiveData<String> blockToast = new SingleLiveData<>();
    public SingleLiveData<Boolean> cancelBlockResult = new SingleLiveData<>();
    public SingleLiveData<BaseModel> noteNameLiveData = new SingleLiveData<>();
    public SingleLiveData<BasicEntity<ChatUserInfoEntity>> friendInfo = new SingleLiveData<>();
    public SingleLiveData<BasicEntity<FollowEntity>> follow = new SingleLiveData<>();
    public SingleLiveData<List<AccostModel.AccostEntity>> chatUsefulList = new SingleLiveData<>();
    /**
     * First value is the look count and second the send count; failure publishes (0, 0).
     */
    public SingleLiveData<Pair<Integer, Integer>> snapchatNum = new SingleLiveData<>();
    /**
     * Filled by both getNoDisturbance and setNoDisturbance, so observers see the latest state from
     * either.
     */
    public SingleLiveData<Boolean> isNoDisturbance = new SingleLiveData<>();
    public SingleLiveData<String> setNoDisturbanceMsg = new SingleLiveData<>();


    public ChatViewModel(Application application) {
        super(application);
    }


    /**
     * conversationId names the local row to update, while order_no, toUid, msg, type, length and
     * referenceId go to the server. The caller's disposable is disposed whichever way the request
     * ends.
     */
    public void sendMsg(String conversationId, String order_no, String toUid, String msg, int type, String length, String referenceId, Disposable disposable) {
        ChatBiz.getInstance().sendChatMsg(order_no, toUid, msg, String.valueOf(type), referenceId, length, new RequestListener<BasicEntity<ChatResultEntity>>() {
            @Override
            public void onSuccess(String reqid, BasicEntity<ChatResultEntity> baseModel) {
                // Disposed first in both branches, so whatever the caller tied to this Disposable
                // stops as soon as the server answers.
                disposable.dispose();
                sendMsgMuta.setValue(baseModel);
                // Fallback id is the current epoch milliseconds as text, used when the response
                // has no data or an empty msg_id.
                String msgId = System.currentTimeMillis() + "";
                if (baseModel.getData() != null && !TextUtils.isEmpty(baseModel.getData().getMsg_id())) {
                    msgId = baseModel.getData().getMsg_id();
                }
                // The id is stored before the status changes to 2, so a row marked as sent already
                // carries its id.
                AppDataBase.getInstance().getConversationDao().updateEmMessageId(conversationId, msgId);
                AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 2);
                // type 5 messages change the snapchat counters
                if (type == 5) {
                    getSnapchatNum();
                }
            }

            @Override
            public void onFailure(String reqid, String errno, String errmsg) {
                disposable.dispose();
                // Stays -1 when errno is null or not numeric. For example, errno "abc" gives -1,
                // which maps to send status 1.
                int code = -1;
                try {
                    code = Integer.parseInt(errno);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // error code 105 gets its own send status
                AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId,
                        code == 105 ? 3 : 1);

                // A bare BaseModel stands in for the failed response, and errCode lets the UI pick
                // out 105 as the DAO does.
                BaseModel baseModel = new BaseModel();
                baseModel.errMsg = errmsg;
                baseModel.errCode = code;
                sendMsgMuta.setValue(baseModel);
            }
        });
    }


    /**
     * Returns a Single straight from the DAO; nothing is read until the caller subscribes.
     */
    public Single<String> getConversationId(String uid) {
        return AppDataBase.getInstance().getConversationDao().getChatOrderByUserId(uid);
    }

    /**
     * Page size is fixed at 20; the returned LiveData follows the DAO query for that page.
     */
    public LiveData<List<ConversationItemEntity>> getConversations(String conversationId, int page) {
        return AppDataBase.getInstance().getConversationDao().getAllConversationById(conversationId, page, 20);

    }


    /**
     * Left empty, so the base class's list paging fetches nothing; messages come through
     * getConversations instead.
     */
    @Override
    public void doLoadData(int page, LoadEvent loadEvent) {

    }


    /**
     * Posts the success flag and the toast text together. On success the toast shows the server's
     * errMsg, which here carries the message text.
     */
    public void addBlock(String uid) {
        MineBiz.getInstance().addBlock(uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel baseModel) {
                addBlockResult.postValue(true);
                blockToast.postValue(baseModel.errMsg);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                addBlockResult.postValue(false);
                blockToast.postValue(errmsg);
            }
        });
    }


    /**
     * Mirrors addBlock but reports into cancelBlockResult, sharing blockToast with it.
     */
    public void cancelBlock(String CUid) {
        MineBiz.getInstance().cancelBlock(CUid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel baseModel) {
                cancelBlockResult.postValue(true);
                blockToast.postValue(baseModel.errMsg);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                cancelBlockResult.postValue(false);
                blockToast.postValue(errmsg);
            }
        });
    }

    public void getUserMoney(String uid, String type) {
        ChatBiz.getInstance().getUserMoney(uid, type, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel baseModel) {
                userMoney.postValue(baseModel);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                // If errno is not numeric, errCode keeps whatever default BaseModel gives it,
                // unlike sendMsg's -1.
                BaseModel model = new BaseModel();
                try {
                    model.errCode = Integer.valueOf(errno);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                model.errMsg = errmsg;
                userMoney.postValue(model);

            }
        });
    }


    /**
     * Posts the server model on success or an error-only model whose errCode falls back to -1.
     * Integer.parseInt throws NumberFormatException for null as well, so the narrower catch covers
     * that case.
     */
    public void addNotes(String CUid, String noteName) {
        MineBiz.getInstance().addNotes(CUid, noteName, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel baseModel) {
                noteNameLiveData.postValue(baseModel);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                BaseModel baseModel = new BaseModel();
                int errCode = -1;
                try {
                    errCode = Integer.parseInt(errno);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                baseModel.errCode = errCode;
                baseModel.errMsg = errmsg;
                noteNameLiveData.postValue(baseModel);


            }
        });
    }

    /**
     * The request is sent with a null first argument. On failure friendInfo gets an entity with
     * only errMsg and errCode set and no data.
     */
    public void getChatUserInfo(String uid) {
        ChatBiz.getInstance().getChatUserInfo(null, uid, new RequestListener<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<ChatUserInfoEntity> basicEntity) {
                friendInfo.postValue(basicEntity);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                BasicEntity<ChatUserInfoEntity> basicEntity = new BasicEntity<>();
                basicEntity.errMsg = errmsg;
                try {
                    basicEntity.errCode = Integer.parseInt(errno);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                friendInfo.postValue(basicEntity);

            }
        });
    }


    /**
     * type is passed through to ChatBiz.follow unchanged; the response or an error-only entity is
     * posted to follow.
     */
    public void addOrDeleteFollow(String uid, String type) {
        ChatBiz.getInstance().follow(null, uid, type, new RequestListener<BasicEntity<FollowEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<FollowEntity> basicEntity) {
                follow.postValue(basicEntity);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                BasicEntity<FollowEntity> basicEntity = new BasicEntity<>();
                basicEntity.errMsg = errmsg;
                try {
                    basicEntity.errCode = Integer.parseInt(errno);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                follow.postValue(basicEntity);
            }
        });
    }


    /**
     * Only success publishes. A failure posts nothing, so observers keep the previous list.
     */
    public void getChatUsefulList() {
        ChatBiz.getInstance().getAccostList(new RequestListener<AccostModel>() {
            @Override
            public void onSuccess(String reqId, AccostModel accostModel) {
                chatUsefulList.postValue(accostModel.getData());
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {

            }
        });
    }


    public void getSnapchatNum() {
        ChatBiz.getInstance().getSnapchatNum(new RequestListener<BasicEntity<SnapchatNumEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<SnapchatNumEntity> basicEntity) {
                // getData() must be non-null here. The long-to-int casts leave counts within int
                // range unchanged.
                snapchatNum.postValue(new Pair<>((int) basicEntity.getData().getLook_num(), (int) basicEntity.getData().getSend_num()));
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {
                snapchatNum.postValue(new Pair<>(0, 0));
            }
        });


    }

    /**
     * Fires the request and ignores both outcomes; no field is updated and getSnapchatNum is not
     * called.
     */
    public void lookSnapchat() {
        ChatBiz.getInstance().lookSnapchatNum(new RequestListener<BasicEntity<SnapchatNumEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<SnapchatNumEntity> basicEntity) {

            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {

            }
        });
    }


    /**
     * A flag of 1 posts true and any other value posts false. A failure posts nothing, leaving the
     * last known state.
     */
    public void getNoDisturbance(String uid) {
        ChatBiz.getInstance().getNoDisturbance(uid, new RequestListener<BasicEntity<NoDisturbanceEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<NoDisturbanceEntity> basicEntity) {
                isNoDisturbance.postValue(basicEntity.getData().getIs_message_disturb() == 1);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {

            }
        });
    }

    /**
     * Sends only uid, not a desired state, so the state shown afterwards is whatever flag the
     * response returns. The message is posted before the state.
     */
    public void setNoDisturbance(String uid) {
        ChatBiz.getInstance().setNoDisturbance(uid, new RequestListener<BasicEntity<NoDisturbanceEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<NoDisturbanceEntity> basicEntity) {
                setNoDisturbanceMsg.postValue(basicEntity.errMsg);
                isNoDisturbance.postValue(basicEntity.getData().getIs_message_disturb() == 1);
            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {

                // Only the message is posted on failure; isNoDisturbance keeps its previous value.
                setNoDisturbanceMsg.postValue(errmsg);
            }
        });
    }


    /**
     * Sends the revoke request and ignores the result; no LiveData or local database row is
     * changed here.
     */
    public void revokeMessage(String msgId) {
        ChatBiz.getInstance().revokeMessage(msgId, new RequestListener<BasicEntity>() {
            @Override
            public void onSuccess(String reqId, BasicEntity basicEntity) {

            }

            @Override
            public void onFailure(String reqId, String errno, String errmsg) {

            }
        });
    }
}
