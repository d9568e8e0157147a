/*
 * Process-wide holder of the signed-in user's session: it keeps the user info and token in
 * LiveData, mirrors both to Storage, and reacts to LoginManager's login and logout events by
 * starting or stopping IM, binding or unbinding the push alias and switching screens. The static
 * init(Context) must run before those events arrive, because the handlers start activities through
 * that static context. instance() builds the single object lazily and runs _init, which restores
 * the saved user and token and registers the two forever observers. The user getters read the
 * current value and return null, 0, -1, false or an empty string when there is none.
 */
package com.hl.bulutu.databus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hl.bulutu.DirectApp;
import com.hl.bulutu.entity.AvatarFrameEntity;
import com.hl.bulutu.entity.EmojiMapBean;
import com.hl.bulutu.net.im.HIMManager;
import com.hl.bulutu.net.socket.IMSocketBase;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.login.GuideActivity;
import com.hl.bulutu.ui.login.entity.TokenEntity;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;
import com.hl.bulutu.ui.login.manager.LoginManager;
import com.hl.bulutu.utils.GsonUtils;
import com.hl.bulutu.widget.emoji.util.EmojiLocalUtil;
import com.igexin.sdk.PushManager;
import com.ning.libnet.net2.PLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.lang.reflect.Type;

public class DataBus {
    private final String TAG = "DataBus";
    private volatile static DataBus sDataBus;
    /**
     * The object whose _init is still running; it is non-null only inside instance() while the
     * lock is held.
     */
    private static DataBus sCreating;
    /**
     * Static, set by init(Context); the event handlers use it to start activities.
     */
    private static Context context;

    private LocaleManager localeManager;
    /**
     * initUserInfo and cleanUserInfo store an empty UserInfoEntity here rather than null.
     */
    private MutableLiveData<UserInfoEntity> userInfo = new MutableLiveData<>();   // 用户信息
    /**
     * Null when no token was saved at startup, but an entity with an empty string after
     * cleanToken, so readers must handle both.
     */
    private MutableLiveData<TokenEntity> token = new MutableLiveData<>();         // 用户token
    private ConfigMananger configMananger = new ConfigMananger();
    private Handler handler;

    private boolean isLogined = false;
    private boolean hasLoadConfig = false;
    private int sequence = 0;
    private MutableLiveData<EmojiMapBean> localEmojilist = new MutableLiveData<EmojiMapBean>();

    private boolean isGooglePlay = true;


    private DataBus() {

    }

    /**
     * sDataBus is assigned only after _init() completes. An instance() call made during _init on
     * the same thread returns the object being built instead of building another.
     */
    public static DataBus instance() {
        // Double-checked locking: the volatile field means a thread that sees it non-null outside
        // the lock also sees a fully built object.
        if (sDataBus == null) {
            synchronized (DataBus.class) {
                if (sDataBus == null) {
                    if (sCreating != null) {
                        return sCreating;
                    }
                    DataBus d = new DataBus();
                    sCreating = d;
                    try {
                        d._init();
                        sDataBus = d;
                    } finally {
                        // Clearing in finally means an exception in _init leaves sDataBus null, so
                        // the next call builds a new object.
                        sCreating = null;
                    }
                }
            }
        }
        return sDataBus;
    }

    public static void init(Context context) {
        DataBus.context = context;

    }


    private void _init() {
        // Restores the user and token with setValue, and observeForever must also run on the main
        // thread, so the first instance() call has to happen there.
        this.localeManager = new LocaleManager();
        this.localeManager.init();
        initUserInfo();
        initToken();
        // If the login LiveData already holds a value, observeForever delivers it at once, still
        // inside _init; DataBus.instance() in the handler then returns this half-built object
        // through sCreating. The observer is never removed.
        LoginManager.instance().getLoginComplete().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer aBoolean) {
                // Only the value 1 counts as a finished login; every other value sends the user to
                // the guide screen to complete the profile.
                if (aBoolean == 1) {  //登陆成功

                    PLog.e(TAG, "登陆成功操作");
                    IMSocketBase.instance().initIM(false);
                    isLogined = true;
                    Storage.instance().set(Key.LASTTIMEISLOGINED, true);
                    CrashReport.setDeviceId(DirectApp.getInstance(), DataBus.instance().getUid());
                    CrashReport.setDeviceModel(DirectApp.getInstance(), Build.MODEL);
                    HIMManager._getInstance().login();

                    //加载表情包本地数据
                    initEmoji();
                    //login > setAlias
                    PushManager.getInstance().bindAlias(DataBus.this.getAppContext(), DataBus.this.getUid(), "" + System.currentTimeMillis() / 1000);

                    // NEW_TASK is needed to start an activity from a non-activity context, and
                    // CLEAR_TASK drops the login screens from the back stack.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    PLog.e(TAG, "登录 需要完善资料");
                    Intent intent = new Intent(context, GuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });
        LoginManager.instance().getLogout().observeForever(new Observer<Void>() {
            @Override
            public void onChanged(Void aBoolean) {
                PLog.d(TAG, "退出登录 Logout");
                IMSocketBase.instance().signOut();
                isLogined = false;
                Storage.instance().set(Key.LASTTIMEISLOGINED, false);
                HIMManager._getInstance().signOut();
                // The launch intent from PackageManager already carries FLAG_ACTIVITY_NEW_TASK,
                // which CLEAR_TASK needs, so the app restarts at its launcher screen.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                //logout > unbindAlias
                PushManager.getInstance().unBindAlias(DataBus.this.getAppContext(), DataBus.this.getUid(), false, "" + System.currentTimeMillis() / 1000);
                // Runs after unBindAlias so that call still gets the old uid; clearing first would
                // give it the uid of the emptied user.
                DataBus.this.clearData();
            }
        });
    }

    public Handler getMainHandler() {
        // Built lazily and without a lock, but it is always tied to the main looper whichever
        // thread calls first.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }


    public void initConfig() {
        // Only the first call sets the flag; later calls return at once.
        if (hasLoadConfig) {
            return;
        }
        hasLoadConfig = true;
    }

    public Context getAppContext() {
        return context;
    }


    public LocaleManager getLocaleManager() {
        return this.localeManager;
    }


    public ConfigMananger getConfigMananger() {
        return configMananger;
    }


    private void initUserInfo() {
        UserInfoEntity user = null;
        String userInfoStr = Storage.instance().getString(Key.USERINFO);
        if (!TextUtils.isEmpty(userInfoStr)) {
            // isLogined turns true as soon as a saved string exists, even if parsing it fails
            // below and an empty user is used.
            isLogined = true;
            Type type = new TypeToken<UserInfoEntity>() {
            }.getType();
            try {
                user = GsonUtils.fromJson(userInfoStr, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                user = null;
            }

        }
        userInfo.setValue(user != null ? user : new UserInfoEntity());
    }

    private void initToken() {
        String tokenStr = Storage.instance().getString(Key.TOKEN);
        TokenEntity tokenEntity = null;
        if (!TextUtils.isEmpty(tokenStr)) {
            // The saved raw token string is wrapped as is; with nothing saved the LiveData gets
            // null.
            tokenEntity = new TokenEntity(tokenStr);

        }
        token.setValue(tokenEntity);
    }

    public boolean isLogin() {
        return isLogined;
    }

    /**
     * t must be non-null, because its token string is written straight to Storage.
     */
    public void refreshToken(TokenEntity t) {
        token.setValue(t);
        Storage.instance().set(Key.TOKEN, t.getToken());
    }

    public void refreshUserInfo(UserInfoEntity user) {
        // setValue means this must be called on the main thread; the same user is also saved as
        // JSON so initUserInfo can restore it on the next start.
        userInfo.setValue(user);
        String upStr = GsonUtils.toJson(user);
        Storage.instance().set(Key.USERINFO, upStr);
    }

    public void refreshMoney(String money) {
        // Changes the shared entity in place, then sets the same object again, so observers are
        // notified and the new balance is saved.
        UserInfoEntity user = userInfo.getValue();
        if (user != null) {
            user.setBalance(money);
        }
        refreshUserInfo(user);
    }

    /**
     * isYouth is unboxed in the ternary, so passing null throws NullPointerException.
     */
    public void refreshYouthModel(Boolean isYouth) {
        UserInfoEntity user = userInfo.getValue();
        if (user != null) {
            user.setIs_child(isYouth ? 1 : 0);
        }
        refreshUserInfo(user);
    }

    public LiveData<UserInfoEntity> getUserInfo() {
        return this.userInfo;
    }

    public boolean isYouthMode() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return false;
        }
        return user.getIs_child() == 1;
    }

    public String getCity() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user != null) {
            return user.getCity();
        } else {
            return "";
        }
    }

    public LiveData<TokenEntity> getToken() {
        return this.token;
    }


    public String getUid() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return null;
        }
        // The numeric id as a decimal string, for example 1234 becomes "1234".
        return String.valueOf(user.getId());
    }

    public String getMobile() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return null;
        }
        return String.valueOf(user.getMobile());
    }

    public String getAvatar() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return null;
        }
        return user.getAvatar();
    }

    public AvatarFrameEntity getAvatarFrame() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return null;
        }
        return user.getAvatar_frame();
    }

    public String getNickName() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return null;
        }
        return user.getNickname();
    }

    /**
     * Returns a fixed 10 for any non-null user; since the value is normally an empty entity rather
     * than null, 0 comes back only if null was stored.
     */
    public int getPhotoNum() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {//未登录
            return 0;
        } else {
            return 10;
        }
    }

    public int getUidNum() {
        UserInfoEntity user = getUserInfo().getValue();
        // -1 is the sentinel for "no user value".
        if (user == null) {
            return -1;
        }
        return user.getId();
    }

    public boolean IsAuth() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return false;
        }
        return user.getIs_auth() == 1;
    }


    public boolean isVip() {
        UserInfoEntity user = getUserInfo().getValue();
        if (user == null) {
            return false;
        }
        return user.isIs_vip();
    }

    public void setAuth(int auth) {
        UserInfoEntity user = userInfo.getValue();// 引用对象，所以不需要 setvalue
        if (user != null) {
            user.setIs_auth(auth);
        }
        refreshUserInfo(user);
    }

    public void clearData() {
        // Resets the token, then the user, then the TODAY_TIME key; only that key is cleared in
        // cleanStorage.
        cleanToken();
        cleanUserInfo();
        cleanStorage();
    }

    private void cleanStorage() {
        Storage.instance().set(Key.TODAY_TIME, "");
    }

    public void cleanUserInfo() {
        isLogined = false;
        // An empty entity rather than null keeps getters such as isVip and getUid reading fields
        // instead of taking their null branch.
        userInfo.setValue(new UserInfoEntity());
        Storage.instance().set(Key.USERINFO, "");
        PLog.e(TAG, "清空USERINFO");
    }

    public void cleanToken() {
        PLog.e(TAG, "清空token");
        // Unlike startup with no saved token, this leaves a non-null entity holding an empty
        // string.
        token.setValue(new TokenEntity(""));
        Storage.instance().set(Key.TOKEN, "");
    }

    public void setIsGooglePlay(boolean isGooglePlay) {
        this.isGooglePlay = isGooglePlay;
    }

    public boolean getIsGooglePlay() {
        // The stored flag overrides setIsGooglePlay: while it is true this method always returns
        // false.
        if (Storage.instance().getBoolean(Key.FORCE_OPEN_3RD_PAY)) {//强制开启第三方支付
            return false;
        }
        return isGooglePlay;
    }

    public MutableLiveData<EmojiMapBean> getLocalEmojilist(){
        return localEmojilist;
    }

    private void initEmoji() {
        // Loads on a background thread, so the result goes out with postValue; a null result
        // leaves the previous value in place.
        new Thread() {
            @Override
            public void run() {
                EmojiMapBean emoj = EmojiLocalUtil.getLocalEmoji(context);
                if (emoj!=null){
                    getLocalEmojilist().postValue(emoj);
                }
            }
        }.start();
    }
}
