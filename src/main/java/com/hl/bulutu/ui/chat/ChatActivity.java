/*
 * Runs a one-to-one chat screen with a single friend, whose id comes from a push scheme parameter
 * or an intent extra. Outgoing text, image, flash-image and voice messages are first written as
 * local rows by upDataDb; media is uploaded through OssFileUploadManager and sendMsg then sends
 * through ChatViewModel, creating an order first when no order number is known. The message list
 * is read page by page from the local database through LiveData: page 0 stays live and older pages
 * load on pull-to-refresh. initAll must keep its order because later steps use the
 * CompositeDisposable, views and adapters set up by earlier ones, and onDestroy disposes that
 * container. Shared fields such as isSendChatModel, isSendSnapchat, referenceEntity and
 * mCanAutoScroll tie together the input bar, the bottom panels and list scrolling.
 */
package com.hl.bulutu.ui.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.bulutu.R;
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.databinding.ActivityChatBinding;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.db.ConversationRepository;
import com.hl.bulutu.db.entity.ContactEntity;
import com.hl.bulutu.db.entity.ConversationEntity;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ext.ViewExtKt;
import com.hl.bulutu.net.im.HIMManager;
import com.hl.bulutu.oss.FileUploadListener;
import com.hl.bulutu.oss.OssFileUploadManager;
import com.hl.bulutu.push.ChatNotifyManager;
import com.hl.bulutu.push.JPushSchemeUtil;
import com.hl.bulutu.ui.call.VideoCallSendActivity;
import com.hl.bulutu.ui.call.VoiceSendActivity;
import com.hl.bulutu.ui.chat.api.ChatBiz;
import com.hl.bulutu.ui.chat.entity.AccostModel;
import com.hl.bulutu.ui.chat.entity.CallOrderModel;
import com.hl.bulutu.ui.chat.entity.ChatSendPicEntity;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.ui.chat.list.adapter.ChatRoomAdapter;
import com.hl.bulutu.ui.chat.list.adapter.ChatSendPicAdapter;
import com.hl.bulutu.ui.chat.vm.ChatViewModel;
import com.hl.bulutu.ui.chat.weiget.ChatSpacingItemDecoration;
import com.hl.bulutu.ui.chat.weiget.TryLinearLayoutManager;
import com.hl.bulutu.ui.dialog.BottomPopup;
import com.hl.bulutu.ui.dialog.ChatActivityMoreActionPopup;
import com.hl.bulutu.ui.dialog.ChatPicSelectPopup;
import com.hl.bulutu.ui.dialog.ChatUsefulDialog;
import com.hl.bulutu.ui.dialog.DiySystemDialog;
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog;
import com.hl.bulutu.ui.dialog.SelectCallModelBottomPopup;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;
import com.hl.bulutu.ui.setting.vm.SettingVM;
import com.hl.bulutu.ui.user.ReportActivity;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.hl.bulutu.utils.DisplayUtil;
import com.hl.bulutu.utils.EaseCommonUtils;
import com.hl.bulutu.utils.GsonUtils;
import com.hl.bulutu.utils.KeyBoardUtils;
import com.hl.bulutu.utils.ToastUtils;
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer;
import com.hl.bulutu.utils.chat.EaseVoiceRecorder;
import com.hl.bulutu.utils.pictureselector.PictureManager;
import com.hl.bulutu.utils.svgeanim.GiftPlayView;
import com.hl.bulutu.widget.VipNameTextView;
import com.hl.bulutu.widget.emoji.EmojiLayout;
import com.hl.bulutu.widget.emoji.OnOperationListener;
import com.hl.bulutu.widget.emoji.util.EmojiUtils;
import com.hl.bulutu.widget.emoji.util.FaceLocalHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrozo.view.adapter.ChatHobbyAdapter;
import com.zalrozo.view.adapter.ChatPicAdapter;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ChatActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the friend id; onCreate reads it only when the push scheme parameter
     * "chatId" is empty.
     */
    private static final String FRIEND_ID = "friend_id";
    private final String TAG = "ChatActivity";
    private ActivityChatBinding mBinding;

    private static final String VOICE = "1";
    private static final String VIDEO = "2";
    private String callType;
    private Intent callIntent;

    private RecyclerView recyclerView;
    private SmartRefreshLayout chatRefreshLayout;

    private LinearLayout llChatAlbum;
    private ImageView ivChatSoundMsg;
    private LinearLayout chatCameraLayout;
    private ImageView ivChatCamera;
    private ImageView ivChatAlbum;
    private TextView tvChatCamera;
    private ImageView chatUseful;
    private RelativeLayout rlTextMsg;
    private LinearLayout referenceLayout;
    private TextView tvReferenceName, tvReferenceText;
    private Button btnSoundRecord;

    private RelativeLayout rlHint;
    protected FrameLayout intimacyLayout;
    protected TextView tvIntimacyLevel;
    protected LottieAnimationView ivIntimacyIcon;
    protected ImageView ivIcon;
    protected ImageView micImage;
    protected TextView recordingHint;
    private VipNameTextView tvNick;
    private EditText etChat;
    private ImageView ivChatSend;

    protected Drawable[] micImages;

    protected EaseVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;

    /**
     * Last observed list height; 0 means no layout has been seen yet, so the first global layout
     * only records the height and does not scroll.
     */
    private int recyclerViewLastHeight;

    private TryLinearLayoutManager layout_2;
    private LinearLayout llBottomActions;
    private LinearLayout llMoreView;
    private ImageView ivGuard;
    private TextView tvGuard;
    private LinearLayout llChatGift;
    private LinearLayout llChatVideo;
    private LinearLayout llMore;
    private GiftPlayView giftPlayView;

    private SettingVM settingVM;
    private ContactEntity contactInfo; //缓存好友信息
    /**
     * Notes name sent with the last addNotes request; the noteNameLiveData observer copies it into
     * contactInfo only when the server answers 200.
     */
    private String requestedNotesName;
    private UserInfoEntity myInfo;
    /**
     * Message the user chose to quote; its emMessageId is attached to the next row and text send,
     * and hideReferenceLayout resets it to null after each text send.
     */
    private ConversationItemEntity referenceEntity = null;

    private ChatRoomAdapter adapter;
    private CompositeDisposable compositeDisposable;
    private ChatViewModel chatViewModel;

    private EmojiLayout emojilayout;

    private LinearLayout friendIntroLayout;
    private TextView tvIntroText;
    private ImageView ivCloseIntro;

    private RecyclerView recyclerHobbies;
    private RecyclerView recyclerPics;

    /**
     * Block, pin, no-disturb and special-care flags are seeded from the contact and the view-model
     * observers, then passed to the more-actions popup so its entries reflect the current state.
     */
    private boolean isBlocked = false;
    private boolean isTopChat = false;
    private boolean isNoUnread = false;
    private boolean isSpecialCare = false;
    private ChatHobbyAdapter hobbyAdapter = new ChatHobbyAdapter();
    private ChatPicAdapter chatPicAdapter = new ChatPicAdapter();
    /**
     * True while the picker was opened for flash images; requestPermission uses it to cap the
     * selection and sendImgOrVideo to choose row type 5 instead of 2.
     */
    private boolean isSendSnapchat = false;
    /**
     * Read from storage in onCreate; when true, initView hides the flash-image row and the picture
     * popup receives the flag.
     */
    private boolean isCloseSnap;
    /**
     * When set, read status is not sent on loading page 0 but only after a message send succeeds
     * with code 200, so opening the chat alone sends no read status.
     */
    private boolean isOpenQuietlyLook;
    private String friendId = "";
    private String friendIcon = "";
    private String friendName = "";
    private final String friendGender = "";
    /**
     * True in text mode, false in voice mode; clickSoundSelector flips it and swaps the text row
     * and the hold-to-talk button.
     */
    private boolean isSendChatModel = true;
    private boolean isCanAnswerPhone;
    /**
     * Index of the oldest page requested; pull-to-refresh raises it and an empty page result
     * lowers it back.
     */
    private int mPage = 0;
    /**
     * Order number for this chat; filled from the view model in initAll and replaced when sendMsg
     * has to create an order, so later messages reuse it.
     */
    private String orderId = "";

    /**
     * Ignores an empty id or the literal "null"; otherwise clears the friend's unread count before
     * starting the screen, so the list and badges update as it opens.
     */
    public static void toChatActivity(Context context, String friendId) {
        if (TextUtils.isEmpty(friendId) || "null".equalsIgnoreCase(friendId)) {
            return;
        }
        //跳转到聊天界面先清除未读
        AppDataBase.getInstance().getConversationDao().clearUnReadNumByUserId(friendId);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(FRIEND_ID, friendId);
        context.startActivity(intent);
        //取消通知栏消息，通知id为好友id加1
        try {
            // A non-numeric id throws here; the exception is caught after the activity has already
            // been started, so only the notification cancel is skipped.
            int fid = Integer.parseInt(friendId) + 1;
            ChatNotifyManager.getManager().cancel("chat", fid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        friendId = JPushSchemeUtil.getParamsFromScheme(this, intent, "chatId");
        // When the new intent has no chatId, control falls through to initAll, whose empty-id
        // guard applies to the value just read.
        if (!TextUtils.isEmpty(friendId)) {
            // A non-empty id opens a fresh instance for that chat.
            finish();
            startActivity(intent);
            return;
        }
        initAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The scheme parameter wins; the FRIEND_ID extra is read only when no chatId came through
        // the scheme.
        friendId = JPushSchemeUtil.getParamsFromScheme(this, getIntent(), "chatId");
        // isOpenQuietlyLook simply mirrors the stored QUIETLYLOOK flag.
        if (Storage.instance().getBoolean(Key.QUIETLYLOOK)) {
            isOpenQuietlyLook = true;
        } else {
            isOpenQuietlyLook = false;
        }
        isCloseSnap = Storage.instance().getBoolean(Key.IS_CLOSE_SNAP);
        if (TextUtils.isEmpty(friendId)) {
            friendId = getIntent().getStringExtra(FRIEND_ID);
        }
        initAll();
    }

    /**
     * Finishes at once without an id, since most calls below pass friendId to the database or the
     * server.
     */
    private void initAll() {
        if (TextUtils.isEmpty(friendId)) {
            finish();
            return;
        }
        // Created before any subscription below is added to it; onDestroy disposes everything
        // collected here.
        compositeDisposable = new CompositeDisposable();
        // Both view models are scoped to this activity, so a second initAll run from onNewIntent
        // gets the same instances.
        chatViewModel = obtainViewModel(ChatActivity.this, ChatViewModel.class);
        settingVM = obtainViewModel(ChatActivity.this, SettingVM.class);

        // On error the order number is reset to empty, which makes the first sendMsg create a new
        // order.
        chatViewModel.getConversationId(friendId).subscribe(new Consumer<String>() {
            @Override
            public void accept(String orderId) throws Exception {
                ChatActivity.this.orderId = orderId;
            }
        }, e -> {
            orderId = "";
        });
        getContactInfo();
        initView();
        initAdapter();
        initRecyclerView();
        initRefreshLayout();
        initListener();
        initRecord();
        initEmojiLayout();
        initDataObserver();
        getConversationList(mPage);
        getAllUnreadGift(friendId);
        initPicList();
    }

    /**
     * Plays the animation of every gift row still marked unplayed for this friend and marks each
     * one played, so reopening the chat does not replay it.
     */
    private void getAllUnreadGift(String targetId) {
        Disposable disposable = AppDataBase.getInstance().getConversationDao().getAllUnreadGift(targetId).subscribe(new Consumer<List<ConversationItemEntity>>() {
            @Override
            public void accept(List<ConversationItemEntity> conversationItemEntities) throws Exception {
                for (ConversationItemEntity giftEntity : conversationItemEntities) {
                    giftPlayView.startPlayAnim(giftEntity.getContext());
                    AppDataBase.getInstance().getConversationDao().changePlayStatus(giftEntity.getConversationId(), true);
                }
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Refreshes the contact from the server and caches it for the title, the gift popup and the
     * notes dialog; errors are only printed, leaving contactInfo null and the remark dialog
     * disabled.
     */
    private void getContactInfo() {
        Disposable disposable = ConversationRepository.updateContactInfo(friendId).subscribe(new Consumer<ContactEntity>() {
            @Override
            public void accept(ContactEntity contact) throws Exception {
                PLog.e(TAG, "contactEntity：" + GsonUtils.toJson(contact));
                contactInfo = contact;
                friendName = contact.getNickname();
                friendIcon = contact.getAvatar();
                // Pinning stores a negative timestamp (see showMorePopup), so any negative value
                // reads as pinned and 0 as not pinned.
                isTopChat = contact.getTopChat() < 0;
                String title = TextUtils.isEmpty(contactInfo.getNotes_name()) ? contactInfo.getNickname() : contactInfo.getNotes_name();
                tvNick.setText(title);
                tvNick.setVipType(contact.getVip_type());
                // Concern status 3 is the same value the follow observer writes for special care;
                // other values leave the flag as it was.
                if (contact.getIs_concern_status() == 3) {
                    isSpecialCare = true;
                }
                isFollow = contact.isIs_concerned();
                ChatActivity.this.isBlocked = contact.getIs_block() == 1;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        compositeDisposable.add(disposable);
        AppDataBase.getInstance().getConversationDao().recoveryAConversationById(friendId);
    }


    /**
     * 初始化订阅
     */
    private void initDataObserver() {
        chatViewModel.sendMsgMuta.observe(ChatActivity.this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // Code 200 sends read status only in quiet-look mode, because page 0 loading
                // already sends it otherwise; codes 101 and other failures show the server
                // message.
                if (baseModel.errCode == 200) {
                    if (isOpenQuietlyLook) {
                        HIMManager._getInstance().sendChatReadStatus(friendId);
                    }
                } else if (baseModel.errCode == 101) {
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                } else if (baseModel.errCode == 105) {
                    // Code 105 adds a local type-10 row at location 3000, already marked read,
                    // holding the server text; the id is friend, uid, time, e.g. friend 42, uid 7,
                    // time 1000 gives "42_7_1000".
                    String id = friendId + "_" + DataBus.instance().getUidNum() + "_" + System.currentTimeMillis();
                    ConversationEntity conversationEntity = new ConversationEntity(id, "", 10, baseModel.errMsg, 3000, friendId, "", "", String.valueOf(System.currentTimeMillis()), "", "", "", "", "", "");
                    conversationEntity.setReadStatus(true);
                    ConversationRepository.insertConversation(conversationEntity);
                } else {
                    Toast.makeText(ChatActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        chatViewModel.follow.observe(ChatActivity.this, new Observer<BasicEntity<FollowEntity>>() {
            @Override
            public void onChanged(BasicEntity<FollowEntity> followEntityBasicEntity) {
                // The server's is_concerned value decides the local special-care mark: 0 clears
                // it, anything else stores 3; the server message is shown whatever the code.
                if (followEntityBasicEntity.errCode == 200) {
                    if (followEntityBasicEntity.getData() != null) {
                        if (followEntityBasicEntity.getData().getIs_concerned() == 0) {
                            isSpecialCare = false;
                            AppDataBase.getInstance().getContactDao().setSpecialCare(Long.parseLong(friendId), 0);

                        } else {
                            isSpecialCare = true;
                            AppDataBase.getInstance().getContactDao().setSpecialCare(Long.parseLong(friendId), 3);
                        }

                    }

                }

                ToastUtils.show(ChatActivity.this, followEntityBasicEntity.errMsg);
            }
        });
        chatViewModel.snapchatNum.observe(ChatActivity.this, new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> integerIntegerPair) {
                // The pair holds remaining views first and remaining sends second; the send count
                // caps album selection and the flash-image send check.
                snapchatNum = integerIntegerPair.second;
                snapchatLookNum = integerIntegerPair.first;
                Storage.instance().set(Key.SNAPCHAT_LOOK_NUM, snapchatLookNum);
                // Counts above 10000 are shown as unlimited, e.g. the pair (3, 20001) gives
                // "剩余查看3次，发送无限次", with the VIP hint appended for non-VIP users.
                String l = integerIntegerPair.first > 10000 ? "无限" : String.valueOf(integerIntegerPair.first);
                String sc = integerIntegerPair.second > 10000 ? "无限" : String.valueOf(integerIntegerPair.second);
                mBinding.tvSnapchatSendTip.setText("剩余查看" + l + "次，发送" + sc + "次" + (DataBus.instance().isVip() ? "" : "(会员无限)"));
            }
        });
        LiveEventBus.get("refresh_chat_accost").observe(this, (Observer<Object>) o -> {
            chatViewModel.getChatUsefulList();
        });
        LiveEventBus.get("refresh_snapchat_num").observe(this, o -> {
            chatViewModel.getSnapchatNum();
        });
        // Requests start before their observers are added; LiveData still delivers the latest
        // value once the observer is registered.
        chatViewModel.getChatUsefulList();
        chatViewModel.getSnapchatNum();
        // Pushes each new phrase list into the phrase dialog if it has been created; the dialog is
        // built in onClick with the value current at that moment.
        chatViewModel.chatUsefulList.observe(this, accostEntities -> {
            if (chatUsefulDialog != null) {
                chatUsefulDialog.setNewList(accostEntities);
            }
            List<AccostModel.AccostEntity> accostEntityList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                if (accostEntities.size() > i) {
                    AccostModel.AccostEntity accostEntity = accostEntities.get(i);
                    if (accostEntity.getUser_id() != 0) {
                        accostEntityList.add(accostEntity);
                    }
                }
            }
        });
        chatViewModel.friendInfo.observe(this, new Observer<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<ChatUserInfoEntity> personalCenterUserInfo) {
                // The intro panel opens only when the friend has hobbies or photos; an empty list
                // hides just its own row, and the title turns white while the panel shows.
                if (personalCenterUserInfo.errCode == 200 && personalCenterUserInfo.getData() != null) {
                    if (personalCenterUserInfo.getData().getHobbies() != null && !personalCenterUserInfo.getData().getHobbies().isEmpty() ||
                            personalCenterUserInfo.getData().getPhoto() != null && !personalCenterUserInfo.getData().getPhoto().isEmpty()) {
                        friendIntroLayout.setVisibility(View.VISIBLE);
                        ivCloseIntro.setVisibility(View.VISIBLE);
                        mBinding.titleInfo.titleBg.setBackgroundColor(getColor(R.color.white));
                        tvIntroText.setText(personalCenterUserInfo.getData().getSignature());
                        mBinding.tvAge.setText(personalCenterUserInfo.getData().getAge() + "岁");
                        mBinding.tvHeight.setText(personalCenterUserInfo.getData().getHeight() + "cm");
                        // A height of 0 or less hides the height label, though its text is still
                        // set.
                        mBinding.tvHeight.setVisibility(personalCenterUserInfo.getData().getHeight() <= 0 ? View.GONE : View.VISIBLE);
                        mBinding.tvTropism.setText(personalCenterUserInfo.getData().getOrientation());
                        if (personalCenterUserInfo.getData().getHobbies() != null && !personalCenterUserInfo.getData().getHobbies().isEmpty()) {
                            hobbyAdapter.setNewData(personalCenterUserInfo.getData().getHobbies());
                        } else {
                            recyclerHobbies.setVisibility(View.GONE);
                        }
                        if (personalCenterUserInfo.getData().getPhoto() != null && !personalCenterUserInfo.getData().getPhoto().isEmpty()) {
                            chatPicAdapter.setNewData(personalCenterUserInfo.getData().getPhoto());
                        } else {
                            recyclerPics.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        chatViewModel.getChatUserInfo(friendId);


        chatViewModel.setNoDisturbanceMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.show(ChatActivity.this, s);
            }
        });
        chatViewModel.isNoDisturbance.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The flag follows the server; the local contact row stores 1 or 0, and a
                // non-numeric friend id makes the write fail with a toast.
                isNoUnread = aBoolean;
                try {
                    AppDataBase.getInstance().getContactDao().setMessageNoDisturbance(Long.parseLong(friendId), aBoolean ? 1 : 0);
                } catch (NumberFormatException e) {
                    ToastUtils.show(ChatActivity.this, "操作失败，请稍后再试");
                }
            }
        });
        chatViewModel.getNoDisturbance(friendId);

        chatViewModel.blockToast.observe(ChatActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.show(ChatActivity.this, s);
            }
        });

        chatViewModel.addBlockResult.observe(ChatActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBlockSuccess) {
                dismissDialogLoading();
                // Both block observers first close the loading dialog opened by blockUser or the
                // popup, then mirror a successful result into the flag and the conversation table.
                if (isBlockSuccess) {
                    isBlocked = true;
                    AppDataBase.getInstance().getConversationDao().changeBlockStatus(true, friendId);
                }
            }
        });

        chatViewModel.cancelBlockResult.observe(ChatActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialogLoading();
                if (aBoolean) {
                    isBlocked = false;
                    AppDataBase.getInstance().getConversationDao().changeBlockStatus(false, friendId);
                }
            }
        });

        /**
         * 添加备注成功后
         * 刷新列表
         */
        chatViewModel.noteNameLiveData.observe(ChatActivity.this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                dismissDialogLoading();
                // On success, contactInfo takes the notes name requested in setRemarkPopup, and
                // the title is taken from it. The contact is then refreshed from the server, and that result
                // is ignored.
                if (baseModel != null && baseModel.errCode == 200) {
                    contactInfo.setNotes_name(requestedNotesName);
                    String title = TextUtils.isEmpty(contactInfo.getNotes_name()) ? contactInfo.getNickname() : contactInfo.getNotes_name();
                    tvNick.setText(title);
                    Disposable disposable = ConversationRepository.updateContactInfo(friendId).subscribe(new Consumer<ContactEntity>() {
                        @Override
                        public void accept(ContactEntity contactEntity) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
                    compositeDisposable.add(disposable);

                } else {
                    ToastUtils.show(ChatActivity.this, baseModel.errMsg);
                }
            }
        });
        /**
         * 发送礼物
         */
        LiveEventBus.get("chat_send_gift").observe(ChatActivity.this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                giftPlayView.startPlayAnim(o.toString());
            }
        });

        LiveEventBus.get("chat_list_to_call", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer callType) {
                // Call type 7 from the list starts a voice call; any other value starts a video
                // call.
                if (callType == 7) {
                    toCall(1);
                } else {
                    toCall(2);
                }
            }
        });
        /**
         * 撤回
         */
        LiveEventBus.get("withdraw_msg", String.class).observe(ChatActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String msgId) {
                chatViewModel.revokeMessage(msgId);
            }
        });


        // Counts unread messages from all other conversations for the title badge; counts above 99
        // show as "99+", e.g. 150 gives "99+".
        AppDataBase.getInstance().getConversationDao().getAllUnReadNumExceptCurrent(friendId).observe(ChatActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer unReadNum) {
                if (unReadNum != null && unReadNum > 0) {
                    mBinding.titleInfo.tvUnReadNum.setVisibility(View.VISIBLE);
                    mBinding.titleInfo.tvUnReadNum.setText(unReadNum > 99 ? "99+" : String.valueOf(unReadNum));
                } else {
                    mBinding.titleInfo.tvUnReadNum.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Each page gets its own LiveData from the view model, so page 0 keeps updating the list while
     * older pages are appended once each.
     */
    private void getConversationList(final int page) {
        final LiveData<List<ConversationItemEntity>> conversations = chatViewModel.getConversations(friendId, page);
        conversations.observe(this, new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(List<ConversationItemEntity> conversationEntities) {
                chatRefreshLayout.finishRefresh();
                // An older page is read once; only page 0 follows later changes.
                if (page > 0) {
                    conversations.removeObserver(this);
                }
                // An empty older page undoes the increment from the refresh listener, e.g. mPage 2
                // empty goes back to 1, so the next pull asks for page 2 again.
                if (conversationEntities == null || conversationEntities.isEmpty()) {
                    if (mPage > 0) {
                        mPage--;
                        Toast.makeText(ChatActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With the reversed layout the first entry is the one shown at the bottom, the
                    // newest; page 0 replaces all data and scrolls there if auto-scroll is
                    // allowed.
                    final ConversationItemEntity entity = conversationEntities.get(0);
                    if (page == 0) {
                        if (!isOpenQuietlyLook) {
                            HIMManager._getInstance().sendChatReadStatus(friendId);
                        }
                        adapter.setNewData(conversationEntities);
                        toBotton();
                        // An unread, unplayed gift (type 9) at the bottom is marked played before
                        // its animation starts, so a later emission of page 0 does not play it
                        // again.
                        if (entity.getType() == 9 && !entity.readStatus && !entity.playStatus) {
                            AppDataBase.getInstance().getConversationDao().changePlayStatus(entity.getConversationId(), true);
                            giftPlayView.startPlayAnim(entity.getContext());
                        }
                    } else {
                        adapter.addData(conversationEntities);
                    }
                }
            }
        });
    }


    // 初始化布局
    private void initView() {
        // Binds the views by id and routes most taps to onClick; the intro toggle, more tools,
        // gift and emoji buttons use their own handlers.
        recyclerView = findViewById(R.id.rv_chat);
        chatRefreshLayout = findViewById(R.id.chat_refresh_layout);
        etChat = findViewById(R.id.et_chat);
        tvIntroText = findViewById(R.id.tvIntroText);
        recyclerHobbies = findViewById(R.id.recyclerHobbies);
        recyclerPics = findViewById(R.id.recyclerPics);
        friendIntroLayout = findViewById(R.id.friendIntroLayout);
        ivCloseIntro = findViewById(R.id.ivCloseIntro);
        ivCloseIntro.setOnClickListener(this::onClick);
        recyclerHobbies.setAdapter(hobbyAdapter);
        recyclerPics.setAdapter(chatPicAdapter);
        llChatAlbum = findViewById(R.id.ll_chat_album);
        ivChatSoundMsg = findViewById(R.id.chatSoundMsg);
        chatCameraLayout = findViewById(R.id.chatCameraLayout);
        ivChatCamera = findViewById(R.id.chatCamera);
        ivChatAlbum = findViewById(R.id.iv_chat_album);
        tvChatCamera = findViewById(R.id.tvChatCamera);
        chatUseful = findViewById((R.id.chatUseful));

        rlTextMsg = findViewById(R.id.rl_text_msg);
        referenceLayout = findViewById(R.id.referenceLayout);
        tvReferenceName = findViewById(R.id.tvReferenceName);
        tvReferenceText = findViewById(R.id.tvReferenceText);
        btnSoundRecord = findViewById(R.id.btn_sound_msg);

        rlHint = findViewById(R.id.rl_msg_hint);
        intimacyLayout = findViewById(R.id.intimacyLayout);
        ivIcon = findViewById(R.id.iv_icon);
        micImage = findViewById(R.id.mic_image);
        recordingHint = findViewById(R.id.recording_hint);
        ivChatSend = findViewById(R.id.iv_chat_send);
        tvNick = findViewById(R.id.tv_nick);
        llChatVideo = findViewById(R.id.ll_chat_video);
        llBottomActions = findViewById(R.id.bottom_action_layout);
        llMoreView = findViewById(R.id.ll_more_view);
        emojilayout = (EmojiLayout) findViewById(R.id.emojilayout);
        ivGuard = findViewById(R.id.iv_guard);
        tvGuard = findViewById(R.id.tv_guard);
        llChatGift = findViewById(R.id.ll_chat_gift);
        giftPlayView = findViewById(R.id.animation_container);

        findViewById(R.id.ll_more).setOnClickListener(this::moreTool);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.iv_chat_more).setOnClickListener(this);
        findViewById(R.id.iv_pic_send).setOnClickListener(this);
        findViewById(R.id.chatBusinessCard).setOnClickListener(this);
        findViewById(R.id.chatGame).setOnClickListener(this);
        findViewById(R.id.ll_guard).setOnClickListener(this);
        llChatGift.setOnClickListener(this::showGiftPopup);
        findViewById(R.id.iv_emoji).setOnClickListener(this::showEmoji);
        findViewById(R.id.tvOpenPic).setOnClickListener(this);

        ivChatSoundMsg.setOnClickListener(this);
        ivChatSend.setOnClickListener(this);
        llChatAlbum.setOnClickListener(this);
        chatCameraLayout.setOnClickListener(this);
        chatUseful.setOnClickListener(this);
        btnSoundRecord.setOnClickListener(this);
        llChatVideo.setOnClickListener(this);
        tvNick.setOnClickListener(this);
        findViewById(R.id.delReference).setOnClickListener(this);
        findViewById(R.id.ivSnapchatSelect).setOnClickListener(this);
        RelativeLayout rlBottomSnap = findViewById(R.id.rl_bottom_snap);
        // When flash images are switched off in storage, their option row under the input is
        // hidden.
        if (isCloseSnap) {
            rlBottomSnap.setVisibility(View.GONE);
        }
    }

    private void initEmojiLayout() {
        emojilayout.setonOperationListener(new OnOperationListener() {
            @Override
            public void selectedEmoji(int position, String emoji) {
                if (!TextUtils.isEmpty(emoji)) {
                    final SpannableString spannableString = FaceLocalHelper.addFace(ChatActivity.this, position, emoji);
                    etChat.append(spannableString);
                }
            }

            @Override
            public void selectedFace(String apk_name) {
            }

            @Override
            public void deleteFace() {
                // Deletes one emoji token or one character before the cursor, e.g. "hi[smile]"
                // with the cursor at 9 finds "]" at 8 and "[" at 2 and deletes indices 2 to 8.
                int start = etChat.getSelectionStart();
                String text = etChat.getText().toString();
                // A cursor at 0 deletes nothing.
                if (start > 0) {
                    // The bracket branch applies when the character right before the cursor is "]"
                    // and an opening bracket precedes it.
                    if ("]".equals(text.substring(start - 1, start)) && text.lastIndexOf("[", start - 1) >= 0) {
                        int rightPosition = start - 1;
                        // lastIndexOf searches backwards from the closing bracket for the opening bracket.
                        int leftPosition = text.lastIndexOf("[", rightPosition);
                        etChat.getText().delete(leftPosition, rightPosition + 1);
                    } else {
                        etChat.getText().delete(start - 1, start);
                    }
                }
            }

            @Override
            public void toBuyFaceActivity() {
            }
        });
        emojilayout.init();
    }

    private boolean isAnima = false;

    /**
     * Passing true collapses the intro panel to height 0 and false opens it to the stored height;
     * isAnima drops calls while a 200 ms animation runs.
     */
    private void expandShrinkFriendIntro(boolean isExpand) {
        PLog.e(TAG, "expandShrinkFriendIntro : " + isExpand);
        if (isAnima) {
            return;
        }
        if (isExpand) {

            // The full height is measured only on the first collapse and reused when opening
            // again.
            if (friendIntroHeight == 0) {
                friendIntroHeight = friendIntroLayout.getMeasuredHeight();
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivCloseIntro, "rotation", 0f, 180.0f);
            animator1.setInterpolator(new LinearInterpolator());
            animator1.setDuration(200);
            animator1.start();
            ValueAnimator animator = ValueAnimator.ofInt(friendIntroHeight, 0);
            animator.addUpdateListener(animatorUpdateListener);
            animator.addListener(animatorListener);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(200);
            animator.start();
            // The tag holds the visibility that animatorListener applies when the animation ends;
            // opening sets VISIBLE right away so the growing height can be seen.
            friendIntroLayout.setTag(View.GONE);
            mBinding.titleInfo.titleBg.setBackgroundColor(getColor(R.color.tran));
        } else {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivCloseIntro, "rotation", 180f, 0.0f);
            animator1.setInterpolator(new LinearInterpolator());
            animator1.setDuration(200);
            animator1.start();
            ValueAnimator animator = ValueAnimator.ofInt(0, friendIntroHeight);
            animator.addUpdateListener(animatorUpdateListener);
            animator.addListener(animatorListener);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(200);
            animator.start();
            friendIntroLayout.setVisibility(View.VISIBLE);
            friendIntroLayout.setTag(View.VISIBLE);
            mBinding.titleInfo.titleBg.setBackgroundColor(getColor(R.color.white));
        }
        isAnima = true;
    }

    private int friendIntroHeight = 0;

    /**
     * Applies the visibility stored in the tag when the height animation ends and clears isAnima
     * so the next toggle is accepted.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            friendIntroLayout.setVisibility((int) friendIntroLayout.getTag());
            isAnima = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    /**
     * Writes each animated value into the layout height and requests layout, so the panel shrinks
     * or grows frame by frame.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animation -> {
        int i = (int) animation.getAnimatedValue();
        friendIntroLayout.getLayoutParams().height = i;
        friendIntroLayout.requestLayout();
    };


    /**
     * Toggles the emoji panel; opening collapses the intro, returns to text mode if voice mode is
     * on, hides the keyboard and the other panels, then shows the emoji panel 100 ms later.
     */
    private void showEmoji(View view) {
        if (friendIntroLayout.getVisibility() == View.VISIBLE) {
            expandShrinkFriendIntro(true);
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!emojilayout.isVisibilty()) {
            if (rlTextMsg.getVisibility() == View.GONE) {
                clickSoundSelector();
            }
            View view1 = getWindow().peekDecorView();
            if (null != view1) {
                mInputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
            hideMoreTool();
            hideBottomPicView();
            emojilayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojilayout.moveTop();
                    emojilayout.setVisibilty();
                }
            }, 100);
        } else {

            // Closing the emoji panel toggles the soft keyboard back.
            hideEmojiLayout();
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens the more-tools panel 150 ms after hiding the keyboard, or closes it along with the
     * picture strip and toggles the keyboard.
     */
    private void moreTool(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (llMoreView.getVisibility() != View.VISIBLE) {
            View view1 = getWindow().peekDecorView();
            if (null != view1) {
                mInputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
            llMoreView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMoreTool();
                    hideEmojiLayout();
                }
            }, 150);
        } else {
            hideMoreTool();
            hideBottomPicView();
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private ChatGiftFragment giftFragment;

    /**
     * Both fast-click checks must pass: one on the tapped view and one with a 500 ms window on the
     * bottom action bar.
     */
    private void showGiftPopup(View v) {
        if (ViewExtKt.isFastClick(v)) {
            return;
        }
        if (ViewExtKt.isFastClick(llBottomActions, 500)) {
            return;
        }
        if (friendIntroLayout.getVisibility() == View.VISIBLE) {
            expandShrinkFriendIntro(true);
        }
        etChat.clearFocus();
        KeyBoardUtils.hiddenSoftInput(etChat);
        // The gift fragment is built once per activity, so the name passed to it, the notes name
        // if set or else the nickname, is the one known at the first open.
        if (giftFragment == null) {
            String f_nick_name = friendName;
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getNotes_name())) {
                f_nick_name = contactInfo.getNotes_name();
            }
            giftFragment = ChatGiftFragment.getInstance(friendId, f_nick_name, friendIcon);
        }
        BottomPopup bottomPopup = new BottomPopup(this, giftFragment);
        new XPopup.Builder(this).isViewMode(true).isDestroyOnDismiss(true).enableDrag(false).hasShadowBg(false)
                .moveUpToKeyboard(false).hasStatusBarShadow(false).asCustom(bottomPopup).show();
    }


    /**
     * Time in ms when recording began; micImageHandler uses it to stop at maxVoice seconds.
     */
    private long startTime;

    /**
     * Creates the wake lock, recorder and mic frames, and attaches the hold-to-talk touch handler;
     * checkPermissionInit calls it again after permission is granted, replacing these objects.
     */
    private void initRecord() {
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-dim wake lock held from startRecording until stop or discard.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "yly");
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.ic_record_anim_1),
                getResources().getDrawable(R.mipmap.ic_record_anim_2), getResources().getDrawable(R.mipmap.ic_record_anim_3),
                getResources().getDrawable(R.mipmap.ic_record_anim_4), getResources().getDrawable(R.mipmap.ic_record_anim_5)};

        btnSoundRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touch y is relative to the button, so values under 10 dp mean the finger has
                // moved near or above the button's top edge.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without record permission, the press starts the permission flow and is
                        // consumed without recording.
                        if (isNeedCheckPermission()) {
                            checkPermissionInit();
                            Toast.makeText(ChatActivity.this, "无录音权限", Toast.LENGTH_SHORT).show();
                            v.setPressed(false);
                            return true;
                        }
                        // Any voice playback is stopped first; a failure to start only unpresses
                        // the button.
                        try {
                            EaseChatRowVoicePlayer easeChatRowVoicePlayer = EaseChatRowVoicePlayer.getInstance(getApplicationContext());
                            if (easeChatRowVoicePlayer.isPlaying()) {
                                easeChatRowVoicePlayer.stop();
                            }
                            v.setPressed(true);
                            updataUI(v, true);
                            startRecording();
                        } catch (Exception e) {
                            v.setPressed(false);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        // Crossing the 10 dp line swaps between the release-to-cancel and
                        // slide-up-to-cancel hints.
                        if (event.getY() < DisplayUtil.dipToPixels(getApplicationContext(), 10)) {
                            updataUI(v, false);
                            showReleaseToCancelHint();
                        } else {
                            updataUI(v, true);
                            showMoveUpToCancelHint();
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        updataUI(v, false);
                        // A release above 10 dp from the button top, where the hint reads
                        // release-to-cancel, discards the recording.
                        if (event.getY() < DisplayUtil.dipToPixels(getApplicationContext(), 10)) {
                            discardRecording();
                        } else {
                            try {
                                int length = stopRecoding();
                                // The recorder returns a length; only a positive value other than
                                // the no-permission code FILE_INVALID produces a row and an upload.
                                if (length > 0 && length != EaseVoiceRecorder.FILE_INVALID) {
                                    PLog.e(TAG, "位置:" + getVoiceFilePath() + "长度：" + length);
                                    String id = upDataDb(3, "", getVoiceFilePath(), String.valueOf(length), "", "");
                                    sendVoice(id, getVoiceFilePath(), length);
                                } else if (length == EaseVoiceRecorder.FILE_INVALID) {
                                    Toast.makeText(ChatActivity.this, "无录音权限", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ChatActivity.this, "说话时间太短", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return true;
                    // Other actions, such as a cancelled gesture, discard the recording and leave
                    // the event unconsumed.
                    default:
                        discardRecording();
                        return false;
                }
            }
        });
    }

    /**
     * The recorder posts messages whose what value picks one of the five mic frames; values
     * outside 0 to 4 are ignored.
     */
    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what >= 0 && msg.what <= micImages.length - 1) {
                micImage.setImageDrawable(micImages[msg.what]);
                // The cast applies to the ms difference before dividing, e.g. 60500 ms gives 60,
                // which equals maxVoice and stops and sends the voice.
                final int i = (int) (new Date().getTime() - startTime) / 1000;
                if (i == maxVoice) {
                    int length = stopRecoding();
                    updataUI(btnSoundRecord, false);
                    if (length > 0 && length != EaseVoiceRecorder.FILE_INVALID) {
                        Toast.makeText(ChatActivity.this, "语音时长最多" + maxVoice + "s", Toast.LENGTH_SHORT).show();
                        String id = upDataDb(3, "", getVoiceFilePath(), String.valueOf(length), "", "");
                        sendVoice(id, getVoiceFilePath(), length);
                    }

                }
            }
        }
    };


    /**
     * Registers the keyboard listener, the input touch handler and the IME send action.
     */
    private void initListener() {
        KeyBoardUtils.setOnGlobalLayoutListener(ChatActivity.this, new KeyBoardUtils.OnSoftKeyboardStateChangedListener() {

            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                // Any keyboard opening collapses the intro panel.
                expandShrinkFriendIntro(true);
            }

            @Override
            public void onSoftKeyboardHide(int keyboardHeight) {

            }
        });

        // Returns false so the text field still handles the touch after the panels are hidden.
        etChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideEmojiLayout();
                etChat.requestFocus();
                hideMoreTool();
                hideBottomPicView();
                return false;
            }
        });

        etChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Uses the same row-then-send flow as the send button; the reference and text are
                // cleared even when nothing was sent.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(etChat.getText().toString())) {
                        final String msg = etChat.getText().toString().trim();
                        final String id = upDataDb(1, msg, "", "", "", "");
                        sendMsg(id, orderId, friendId, msg, 1, "", referenceEntity == null ? "" : referenceEntity.emMessageId);
                    }
                    hideReferenceLayout();
                    etChat.setText("");
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds the message adapter; quoting fills the reference bar, resend retries a failed row,
     * and taps on the row background close the panels.
     */
    private void initAdapter() {
        adapter = new ChatRoomAdapter(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnReferenceListener(new ChatRoomAdapter.OnReferenceListener() {
            @Override
            public void OnReference(ConversationItemEntity entity) {
                referenceEntity = entity;
                String nickName = TextUtils.isEmpty(referenceEntity.notesName) ? referenceEntity.getToUserName() : referenceEntity.notesName;
                // Rows at location 1000 are named after the friend (notes name first); any other
                // location, such as the 2000 written by upDataDb, gets the current user's
                // nickname.
                tvReferenceName.setText((referenceEntity.getLocation() != 1000 ? DataBus.instance().getNickName() : nickName) + "：");
                switch (referenceEntity.getType()) {
                    case 1:
                        tvReferenceText.setText(EmojiUtils.getExpressionString(ChatActivity.this, referenceEntity.getContext() + " ", 12));
                        break;
                    case 2:
                        tvReferenceText.setText("[图片]");
                        break;
                    case 3:
                        // Voice length is parsed as a float and truncated, e.g. "4.7" shows
                        // "[语音]4''"; types other than 1 to 3 leave the previous text.
                        tvReferenceText.setText("[语音]" + (int) Float.parseFloat(referenceEntity.getLength()) + "''");
                        break;
                }
                // In voice mode, clicking the mode button runs clickSoundSelector, which returns
                // to text mode and shows the bar because referenceEntity is already set.
                if (isSendChatModel) {
                    referenceLayout.setVisibility(View.VISIBLE);
                } else {
                    ivChatSoundMsg.callOnClick();
                }
                etChat.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyBoardUtils.showSoftInput(etChat);
                    }
                }, 100);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                if (ViewExtKt.isFastClick(view)) {
                    return;
                }
                // Resend reuses the row's own id, order number, type, length and reference, so the
                // existing row is updated rather than a new one added; status 3 rows are skipped.
                ConversationItemEntity entity = (ConversationItemEntity) ChatActivity.this.adapter.getData().get(position);
                if (view.getId() == R.id.iv_send_again) {
                    if (entity == null) {
                        return;
                    }
                    if (entity.getSendStatus() == 3) {
                        return;
                    }
                    view.setVisibility(View.GONE);
                    String msgContent = entity.getContext();

                    sendMsg(entity.getConversationId(), entity.getOrderNo(), friendId, msgContent, entity.getType(), entity.getLength(), entity.getReferenceId());
                } else if (view.getId() == R.id.chat_bg) {
                    KeyBoardUtils.hiddenSoftInput(etChat);
                    hideMoreTool();
                    hideEmojiLayout();
                    hideBottomPicView();
                }
            }
        });
    }

    /**
     * Sets up the reversed list, the keyboard and panel handling on touch, and the scroll rules
     * for auto-scroll and the intro panel.
     */
    private void initRecyclerView() {
        layout_2 = new TryLinearLayoutManager(this);
        layout_2.setOrientation(RecyclerView.VERTICAL);
        // Reverse layout puts position 0 at the bottom, which is why toBotton scrolls to position
        // 0.
        layout_2.setStackFromEnd(true);
        layout_2.setReverseLayout(true);
        recyclerView.setLayoutManager(layout_2);
        // initAll can run again from onNewIntent, and this check keeps the spacing decoration from
        // being added twice.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new ChatSpacingItemDecoration(RecyclerView.VERTICAL, AutoSizeUtils.dp2px(this, 10)));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyBoardUtils.hiddenSoftInput(etChat);
                    hideSoftInputFromWindow();
                    hideEmojiLayout();
                    hideBottomPicView();
                }
                return false;
            }
        });

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = recyclerView.getHeight();
                if (recyclerViewLastHeight == 0) {
                    recyclerViewLastHeight = height;
                }
                // A height change, such as from the keyboard opening or closing, forces
                // auto-scroll on and jumps to the bottom when the list has data.
                if (recyclerViewLastHeight != height) {
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        mCanAutoScroll = true;
                        toBotton();
                    }
                }
                recyclerViewLastHeight = height;
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll with dy below -5 collapses the intro panel if it is showing.
                if (dy < -5) {
                    if (friendIntroLayout.getVisibility() == View.VISIBLE) {
                        expandShrinkFriendIntro(true);
                    }

                }
                PLog.e(TAG, "scroll : " + dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is idle; auto-scroll stays allowed unless the item at the highest
                // adapter position is the last visible one.
                if (newState == 0) {
                    int lastVisibleItem = layout_2.findLastVisibleItemPosition();
                    mCanAutoScroll = lastVisibleItem != recyclerView.getLayoutManager().getItemCount() - 1;
                }
            }
        });
    }

    private void initRefreshLayout() {
        chatRefreshLayout.setEnableLoadMore(false);
        chatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for the next older page; getConversationList rolls mPage
                // back if it comes back empty.
                mPage++;
                getConversationList(mPage);
            }
        });
    }

    /**
     * Cleared by the idle scroll check and forced on by height changes; toBotton scrolls only
     * while it is true.
     */
    boolean mCanAutoScroll = true;
    boolean isFollow = false;

    public void toBotton() {
        if (mCanAutoScroll) {
            recyclerView.scrollToPosition(0);
        }
    }


    /**
     * The 60-second check below is handed to the view model as a disposable; a failed order
     * creation disposes it and marks the row failed at once.
     */
    public void sendMsg(final String conversationId, String order_no, final String toUid, final String msg, final int type, final String length, String referenceId) {
        // 60秒后仍为状态0的消息改为状态1
        Disposable disposable = AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Disposable disposable = AppDataBase.getInstance().getConversationDao().getSendStatusById(conversationId)
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer sendStatus) throws Exception {
                                if (sendStatus == 0) {
                                    AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 1);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                compositeDisposable.add(disposable);
            }
        }, 60, TimeUnit.SECONDS);
        // An empty or "null" order number triggers order creation with type 0; the new number is
        // stored in orderId so later sends skip this step.
        if (TextUtils.isEmpty(order_no) || "null".equalsIgnoreCase(order_no)) {
            //当这个订单id为空时去创建订单
            ChatBiz.getInstance().createOrder(this, 0, Integer.parseInt(toUid), 0, new RequestListener<CallOrderModel>() {
                @Override
                public void onSuccess(String reqId, CallOrderModel result) {
                    orderId = result.data.order_no;
                    chatViewModel.sendMsg(conversationId, orderId, toUid, msg, type, length, referenceId, disposable);
                }

                @Override
                public void onFailure(String reqId, String errCode, String msg) {
                    disposable.dispose();
                    Toast.makeText(ChatActivity.this, msg, Toast.LENGTH_SHORT).show();
                    AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 1);
                }
            });
        } else {
            chatViewModel.sendMsg(conversationId, order_no, toUid, msg, type, length, referenceId, disposable);
        }
    }

    /**
     * Only the button label changes; the passed view is not used.
     */
    private void updataUI(View v, boolean isRecording) {
        if (isRecording) {
            btnSoundRecord.setText("松开 发送");
        } else {
            btnSoundRecord.setText("按住 说话");
        }
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // Recording needs external storage; on success startTime is set for the maxVoice check,
        // and on failure the wake lock and partial recording are released.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, "发送语音需要sdcard支持", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            rlHint.setVisibility(View.VISIBLE);
            recordingHint.setText("手指上滑 取消发送");
            recordingHint.setBackgroundColor(Color.TRANSPARENT);
            ivIcon.setImageResource(R.mipmap.ic_record_ing);
            micImage.setVisibility(View.VISIBLE);
            this.voiceRecorder.startRecording(this);
            startTime = new Date().getTime();
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            rlHint.setVisibility(View.GONE);
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 手指向上滑动后提示松开取消发送
     */
    public void showReleaseToCancelHint() {
        recordingHint.setText("松开手指 取消发送");
        ivIcon.setImageResource(R.mipmap.ic_recore_cancel);
        recordingHint.setTextColor(Color.parseColor("#FF9F76"));
        micImage.setVisibility(View.GONE);
    }

    /**
     * 松开手指后提示向上滑动取消发送
     */
    public void showMoveUpToCancelHint() {
        recordingHint.setText("手指上滑 取消发送");
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
        recordingHint.setTextColor(getResources().getColor(R.color.white));
        ivIcon.setImageResource(R.mipmap.ic_record_ing);
        micImage.setVisibility(View.VISIBLE);
    }

    /**
     * 删除录音
     */
    public void discardRecording() {
        // The wake lock is released first; the hint hides only if the recorder was recording, and
        // recorder errors are ignored.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                rlHint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止录音
     */
    public int stopRecoding() {
        // Hides the hint and releases the wake lock before stopping; callers read the returned
        // length as positive, FILE_INVALID or too short.
        rlHint.setVisibility(View.GONE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    /**
     * 获取录音文件路径
     */
    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }


    private String mPhotoPath;
    private int mPhotoType;
    /**
     * Mode codes passed to requestPermission to pick the camera or the album.
     */
    private static final int ALBUM = 111;
    private static final int CAMERA = 112;
    private int snapchatNum = 0;
    private int snapchatLookNum = 0;
    /**
     * Maximum voice length in seconds, used by micImageHandler and its toast.
     */
    private int maxVoice = 60;

    //相册或拍照
    public void requestPermission(int mType) {
        // Opens the camera or the album directly and sends whatever the picker returns; the album
        // allows snapchatNum picks in flash mode, e.g. 3, or 9 otherwise.
        mPhotoType = mType;
        if (mPhotoType == CAMERA) {
            PictureManager.openCamera(this, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    sendImgOrVideo(result);
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (mPhotoType == ALBUM) {
            PictureManager.openAlbumOfImg(this, isSendSnapchat ? snapchatNum : 9, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    sendImgOrVideo(result);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Each picked file gets a local row first and then an upload; empty or null results do
     * nothing.
     */
    public void sendImgOrVideo(List<LocalMedia> imgPaths) {
        if (imgPaths == null || imgPaths.isEmpty()) {
            return;
        }
        for (int i = 0; i < imgPaths.size(); i++) {
            LocalMedia localMedia = imgPaths.get(i);
            if (localMedia != null && localMedia.getAvailablePath() != null) {
                String availablePath = localMedia.getAvailablePath();
                // Paths containing "://", such as content URIs, are replaced by the real file path
                // before upload.
                if (availablePath.contains("://")) {
                    availablePath = localMedia.getRealPath();
                }
                String formatName = OssFileUploadManager.getFormatName(availablePath);
                // Cropped sizes are preferred; a crop width or height of 0 falls back to the
                // original dimension.
                int picWith = localMedia.getCropImageWidth() == 0 ? localMedia.getWidth() : localMedia.getCropImageWidth();
                int picHeight = localMedia.getCropImageHeight() == 0 ? localMedia.getHeight() : localMedia.getCropImageHeight();
                String id = upDataDb(isSendSnapchat ? 5 : 2, "", availablePath, "", String.valueOf(picWith), String.valueOf(picHeight));
                // Files with an empty extension or jpg, jpeg or png (any case) are uploaded; other
                // formats keep only their local row.
                if (TextUtils.isEmpty(formatName)) {
                    upload(id, availablePath, "chatImage", isSendSnapchat ? 5 : 2, "");
                }
                if ("jpg".equalsIgnoreCase(formatName) || "jpeg".equalsIgnoreCase(formatName) || "png".equalsIgnoreCase(formatName)) {
                    upload(id, availablePath, "chatImage", isSendSnapchat ? 5 : 2, "");
                }
            }
        }
    }

    private void sendVoice(String id, String path, int length) {
        // Voice is sent only when the recorder reported a file path.
        if (!TextUtils.isEmpty(path)) {
            upload(id, path, "chatVoice", 3, String.valueOf(length));
        }
    }

    /**
     * On success the row content becomes the remote path and is sent with the current orderId;
     * types 2, 5 and 3 are sent, and only voice carries a length.
     */
    private void upload(final String conversationId, String path, final String tag, final int type, final String length) {
        OssFileUploadManager.getInstance().uploadVideoFile(getApplicationContext(), tag, path, new FileUploadListener() {
            @Override
            public void onSuccess(String name, String remotePath, String tag) {
                AppDataBase.getInstance().getConversationDao().changeContext(conversationId, remotePath);
                if (type == 2) {
                    sendMsg(conversationId, orderId, friendId, remotePath, 2, "", "");
                } else if (type == 5) {
                    sendMsg(conversationId, orderId, friendId, remotePath, 5, "", "");
                } else if (type == 3) {
                    sendMsg(conversationId, orderId, friendId, remotePath, 3, length, "");
                }
            }

            @Override
            public void onFail(String err, String des, String tag) {
                PLog.e(TAG, "上传失败" + err + des);
                // A failed upload marks the row failed with status 1, the same status the
                // 60-second check sets.
                AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 1);
            }

            @Override
            public void onProgress(long part, long complete, String tag) {
            }
        });
    }

    /**
     * Inserts the outgoing row before any network work so it shows at once; callers must call this
     * before hideReferenceLayout so the quoted message id is kept.
     */
    private String upDataDb(int type, String context, String path, String length, String picWidth, String picHeight) {
        // The id is uid, friend and time, e.g. uid 7, friend 42, time 1000 gives "7_42_1000";
        // sendMsg, upload and the send-status updates find the row by it.
        String id = DataBus.instance().getUidNum() + "_" + friendId + "_" + System.currentTimeMillis();
        ConversationEntity entity = new ConversationEntity(id, orderId, type, context, 2000, friendId, friendName, friendIcon, String.valueOf(System.currentTimeMillis()), 0, "", path, length, picWidth,
                picHeight, referenceEntity == null ? "" : referenceEntity.emMessageId);
        AppDataBase.getInstance().getConversationDao().insertConversation(entity);
        return id;
    }


    /**
     * Returns the activity-scoped instance, so repeated calls for the same class share one view
     * model.
     */
    public static <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> clz) {
        return ViewModelProviders.of(activity).get(clz);
    }

    /**
     * 当前页面需要的权限
     */
    protected String[] getDependPermission() {
        return new String[]{
                Manifest.permission.RECORD_AUDIO,
        };
    }

    /**
     * 检查权限是否已经拥有
     *
     * @return true:有些权限没有 需要申请   false:所有权限都已拥有
     */
    protected boolean isNeedCheckPermission() {
        // Returns true on the first dependent permission not yet granted.
        boolean needCheckPer = false;
        String[] dependPermission = getDependPermission();
        for (String permission : dependPermission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needCheckPer = true;
                break;
            }
        }
        return needCheckPer;
    }

    /**
     * 权限申请
     */
    private void checkPermissionInit() {
        // Shows an explanation before asking and a settings prompt after a denial; on full grant
        // initRecord runs again to rebuild the recorder.
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(ChatActivity.this, deniedList, "语音功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(ChatActivity.this, deniedList, "请在设置中允许以下权限"));
                    }

                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            initRecord();//初始化
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Disposes every collected subscription and stops any voice still playing.
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        //如果正在播放语音 停止
        EaseChatRowVoicePlayer easeChatRowVoicePlayer = EaseChatRowVoicePlayer.getInstance(getApplicationContext());
        if (easeChatRowVoicePlayer.isPlaying()) {
            easeChatRowVoicePlayer.stop();
        }
    }


    /**
     * Hides the keyboard and then closes the more-tools panel, picture strip and emoji panel.
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (null != view) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        hideMoreTool();
        hideBottomPicView();
        hideEmojiLayout();
    }

    @Override
    public void onBackPressed() {
        // Panels are hidden after the default back handling.
        super.onBackPressed();
        hideSoftInputFromWindow();
    }

    /**
     * 隐藏更多功能
     */
    private void hideMoreTool() {
        llMoreView.setVisibility(View.GONE);
    }

    private void showMoreTool() {
        llMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情框
     */
    private void hideEmojiLayout() {
        emojilayout.setHide();
    }

    private void hideBottomPicView() {
        // Clears the picture selection and flash toggle, hides the strip and brings the send bar
        // back.
        chatSendPicAdapter.clear();
        mBinding.ivSnapchatSelect.setSelected(false);
        mBinding.llPicList.setVisibility(View.GONE);
        mBinding.sendLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 弹出语音/视频 拨打选择框
     */
    private void openSelectCallModelPop() {
        // The call-type popup maps 1 to a voice call and 2 to a video call.
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(new SelectCallModelBottomPopup(this, new Function2<SelectCallModelBottomPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(SelectCallModelBottomPopup selectCallModelBottomPopup, Integer integer) {
                        switch (integer) {
                            case 1://voice
                                toCall(1);
                                selectCallModelBottomPopup.dismiss();
                                break;
                            case 2://video
                                toCall(2);
                                selectCallModelBottomPopup.dismiss();
                                break;
                        }
                        return null;
                    }
                })).show();
    }


    /**
     * 呼叫
     *
     * @param type 1 语音，其他为视频
     */
    private void toCall(int type) {
        // Creates an order of the given type before the call screen starts; the order number,
        // channel name and token from the result go to VoiceSendActivity for type 1 or
        // VideoCallSendActivity otherwise.
        showDialogLoading();
        ChatBiz.getInstance().createOrder(ChatActivity.this, type, Integer.parseInt(friendId), 0, new RequestListener<CallOrderModel>() {
            @Override
            public void onSuccess(String reqId, CallOrderModel result) {
                dismissDialogLoading();
                if (type == 1) {
                    callIntent = new Intent(ChatActivity.this, VoiceSendActivity.class);
                } else {
                    callIntent = new Intent(ChatActivity.this, VideoCallSendActivity.class);
                }
                callIntent.putExtra("uid", Integer.valueOf(friendId));
                callIntent.putExtra("avatar", friendIcon);
                callIntent.putExtra("name", friendName);
                callIntent.putExtra("orderId", result.data.order_no);
                callIntent.putExtra("channelName", result.data.channel_name);
                callIntent.putExtra("token", result.data.token);
                ChatActivity.this.startActivity(callIntent);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                Toast.makeText(ChatActivity.this, msg, Toast.LENGTH_SHORT).show();
                dismissDialogLoading();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // One fast-click check guards all buttons routed here.
        if (ViewExtKt.isFastClick(view)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.chatSoundMsg) { //语音按钮
            clickSoundSelector();
        } else if (viewId == R.id.iv_chat_send) {
            // Text is checked before trimming and the trimmed text is both stored and sent; the
            // reference is cleared after upDataDb has copied it.
            if (!TextUtils.isEmpty(etChat.getText().toString())) {
                final String msg = etChat.getText().toString().trim();
                final String id = upDataDb(1, etChat.getText().toString().trim(), "", "", "", "");
                sendMsg(id, orderId, friendId, msg, 1, "", referenceEntity == null ? "" : referenceEntity.emMessageId);
                hideReferenceLayout();
                etChat.setText("");
            }
        } else if (viewId == R.id.ivCloseIntro) {
            if (friendIntroLayout.getVisibility() == View.VISIBLE) {
                expandShrinkFriendIntro(true);
            } else {
                expandShrinkFriendIntro(false);
                hideSoftInputFromWindow();
            }
        } else if (viewId == R.id.iv_title_back) {
            onBackPressed();
        } else if (viewId == R.id.ll_chat_album) {
            // The first tap shows the strip of recent pictures; a tap while the strip is open
            // opens the album and flash-image popup.
            if (mBinding.llPicList.getVisibility() == View.VISIBLE) {
                showPicSeletctPop();
            } else {
                checkSendSucPic();
            }
        } else if (viewId == R.id.tvOpenPic) {
            showPicSeletctPop();
        } else if (viewId == R.id.iv_chat_more) {
            showMorePopup();
        } else if (viewId == R.id.iv_pic_send) {
            if (chatSendPicAdapter.getSelectPos().isEmpty()) {
                ToastUtils.show(this, "未选中任何图片");
                return;
            }
            // In flash mode a send count of 0 blocks sending, and a count smaller than the
            // selection shows the remainder, e.g. 2 left with 3 picked shows "今日还剩2次发送机会".
            boolean isDelay = mBinding.ivSnapchatSelect.isSelected();
            if (isDelay && snapchatNum == 0) {
                ToastUtils.show(this, "今日发送机会已用完，开通VIP无限发送");
                return;
            }
            if (isDelay && snapchatNum < chatSendPicAdapter.getSelectPos().size()) {
                ToastUtils.show(this, "今日还剩" + snapchatNum + "次发送机会");
                return;
            }
            for (Integer i : chatSendPicAdapter.getSelectPos()) {
                ChatSendPicEntity entity = chatSendPicAdapter.getItem(i);
                // Strip pictures were already uploaded, so their remote path is sent directly
                // without a new upload; flash mode sends type 5, otherwise type 2.
                String id0 = upDataDb(mBinding.ivSnapchatSelect.isSelected() ? 5 : 2, entity.getImagePath(), entity.getImageLocalPath(), "", entity.getImageWidth(), entity.getImageHeight());
                sendMsg(id0, orderId, friendId, entity.getImagePath(), mBinding.ivSnapchatSelect.isSelected() ? 5 : 2, "", "");
            }
            hideBottomPicView();
        } else if (viewId == R.id.chatUseful) {   //常用语
            // The phrase dialog is created once and kept after dismiss; picking a phrase writes a
            // row and sends it without a quoted message.
            if (chatUsefulDialog == null) {
                chatUsefulDialog = new ChatUsefulDialog(this, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String msgContent) {
                        String id = upDataDb(1, msgContent, "", "", "", "");
                        sendMsg(id, orderId, friendId, msgContent, 1, "", "");
                        return null;
                    }
                });
                chatUsefulDialog.setNewList(chatViewModel.chatUsefulList.getValue());
            }
            new XPopup.Builder(this).enableDrag(false).moveUpToKeyboard(false).isDestroyOnDismiss(false)
                    .asCustom(chatUsefulDialog)
                    .show();
        } else if (viewId == R.id.ivSnapchatSelect) {
            mBinding.ivSnapchatSelect.setSelected(!mBinding.ivSnapchatSelect.isSelected());
        } else if (viewId == R.id.tv_nick) {
            skipToPersonCenter();
        } else if (viewId == R.id.chatCameraLayout) {
            isSendSnapchat = false;
            requestPermission(CAMERA);
        } else if (viewId == R.id.delReference) {
            hideReferenceLayout();
        } else if (viewId == R.id.ll_chat_video) {    //视频
            openSelectCallModelPop();
        }
    }


    private void skipToPersonCenter() {
        UserInfoActivity.Companion.start(this, Integer.parseInt(friendId));
    }

    private void hideReferenceLayout() {
        referenceEntity = null;
        referenceLayout.setVisibility(View.GONE);
    }

    private void clickSoundSelector() { //点击了语音選擇按鈕
        // The reference bar reappears in text mode only if a quote is still pending; the keyboard
        // opens in text mode and closes in voice mode.
        isSendChatModel = !isSendChatModel;
        btnSoundRecord.setVisibility(isSendChatModel ? View.GONE : View.VISIBLE);
        rlTextMsg.setVisibility(isSendChatModel ? View.VISIBLE : View.GONE);
        referenceLayout.setVisibility(isSendChatModel && referenceEntity != null ? View.VISIBLE : View.GONE);
        ivChatSoundMsg.setImageResource(isSendChatModel ? R.mipmap.ic_sound_msg : R.mipmap.ic_txt_msg);
        if (isSendChatModel) {
            etChat.requestFocus();
            KeyBoardUtils.showSoftInput(etChat);
        } else {
            etChat.clearFocus();
            KeyBoardUtils.hiddenSoftInput(etChat);
        }
        hideMoreTool();
        hideEmojiLayout();
        hideBottomPicView();
    }

    private void showPicSeletctPop() {
        hideBottomPicView();
        // Choice 1 opens the album for normal images, 2 for flash images, and 5 only closes the
        // popup.
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .asCustom(new ChatPicSelectPopup(snapchatNum, isCloseSnap, this, new Function2<ChatPicSelectPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(ChatPicSelectPopup popupView, Integer typeNum) {
                        switch (typeNum) {
                            case 1://相册
                                isSendSnapchat = false;
                                requestPermission(ALBUM);
                                popupView.dismiss();
                                break;
                            case 2://闪照
                                isSendSnapchat = true;
                                requestPermission(ALBUM);
                                popupView.dismiss();
                                break;
                            case 5:
                                popupView.dismiss();
                                break;
                        }
                        return null;
                    }
                })).show();
    }

    //常用语弹窗
    private ChatUsefulDialog chatUsefulDialog;

    //更多操作弹窗
    private void showMorePopup() {
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .asCustom(new ChatActivityMoreActionPopup(this, isTopChat, isBlocked, isNoUnread, isSpecialCare, friendName, friendIcon, (popupView, type) -> {
                    switch (type) {
                        case 0://个人中心
                            skipToPersonCenter();
                            popupView.dismiss();
                            break;
                        case 1://设置备注
                            setRemarkPopup();
                            popupView.dismiss();
                            break;
                        case 2://置顶
                            ToastUtils.show(ChatActivity.this, "设置成功");
                            // Pinning stores the negative current time and unpinning stores 0,
                            // matching the check in getContactInfo; the toast shows before the
                            // change.
                            if (isTopChat) {
                                isTopChat = false;
                                AppDataBase.getInstance().getContactDao().setTopChat(Long.valueOf(friendId), 0L);

                            } else {
                                isTopChat = true;
                                AppDataBase.getInstance().getContactDao().setTopChat(Long.valueOf(friendId), -System.currentTimeMillis());
                            }
                            popupView.dismiss();
                            break;
                        case 3://拉黑
                            if (isBlocked) {
                                chatViewModel.cancelBlock(friendId);
                            } else {
                                blockUser();
                            }
                            popupView.dismiss();
                            break;
                        case 4://举报
                            ReportActivity.toActivity(ChatActivity.this, 2, friendId);
                            popupView.dismiss();
                            break;
                        case 5://特别关注
                            // Special care and no-disturb are sent to the server only for VIP
                            // users; the result comes back through the follow and isNoDisturbance
                            // observers.
                            if (DataBus.instance().isVip()) {
                                chatViewModel.addOrDeleteFollow(friendId, "3");
                            } else {
                                ToastUtils.show(this, "开通VIP后才可以使用");
                            }
                            popupView.dismiss();
                            break;
                        case 6://免打扰
                            if (DataBus.instance().isVip()) {
                                chatViewModel.setNoDisturbance(friendId);
                            } else {
                                ToastUtils.show(this, "开通VIP后才可以使用");
                                popupView.dismiss();
                                break;
                            }
                            popupView.dismiss();
                            break;
                    }
                    return null;
                })).show();
    }

    //设置备注
    private void setRemarkPopup() {
        // Needs the contact loaded by getContactInfo, since the dialog reads its notes name and
        // nickname.
        if (contactInfo == null) {
            return;
        }
        new XPopup.Builder(this).asInputConfirm("设置备注名", "",
                contactInfo.getNotes_name(), contactInfo.getNickname(), new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        showDialogLoading();
                        // Names longer than 10 characters are rejected before any request.
                        // Otherwise contactInfo is updated once the server accepts the name.
                        if (text.length() > 10) {
                            ToastUtils.show(ChatActivity.this, "备注名不能超过十个字符");
                            dismissDialogLoading();
                            return;
                        }
                        requestedNotesName = text;
                        chatViewModel.addNotes(friendId, text);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, R.layout.layout_set_remark_popup).show();
    }

    /**
     * 拉黑确认
     */
    private void blockUser() {
        // Confirming shows loading and asks the view model to block; the addBlockResult observer
        // closes the loading.
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(ChatActivity.this);
        builder.setTitle("提示");
        builder.setMessage("是否确认拉黑？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showDialogLoading();
                chatViewModel.addBlock(friendId);
                dialog.dismiss();
            }
        });

        builder.setDisplayClose(false);
        builder.create().show();
    }


    private void checkSendSucPic() { //发送成功过的图片
        // Loads up to 10 recently sent pictures for VIP users and 2 otherwise; an empty result
        // with the strip open falls through to the picture popup.
        AppDataBase.getInstance().getConversationDao().getSendSucPic(DataBus.instance().isVip() ? 10 : 2).observe(this, new Observer<List<ChatSendPicEntity>>() {
            @Override
            public void onChanged(List<ChatSendPicEntity> chatSendPicEntities) {
                if (chatSendPicEntities == null || chatSendPicEntities.isEmpty()) {
                    if (mBinding.llPicList.getVisibility() == View.VISIBLE) {
                        showPicSeletctPop();
                    }
                } else {
                    if (mBinding.llPicList.getVisibility() == View.VISIBLE) {
                        mBinding.sendLayout.setVisibility(View.GONE);
                    }
                    chatSendPicAdapter.setNewData(chatSendPicEntities);
                }
            }
        });
        etChat.clearFocus();
        KeyBoardUtils.hiddenSoftInput(etChat);
        hideEmojiLayout();
        // The strip is made visible here, so the observer's visibility checks see it open.
        mBinding.llPicList.setVisibility(View.VISIBLE);
    }

    private ChatSendPicAdapter chatSendPicAdapter;

    private void initPicList() {
        // A horizontal list of recently sent pictures; hideBottomPicView needs this adapter to
        // exist.
        chatSendPicAdapter = new ChatSendPicAdapter();
        mBinding.rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.rvPicList.setAdapter(chatSendPicAdapter);
    }

    private void sendContactInfo(String emMsgId) {
    }

}
