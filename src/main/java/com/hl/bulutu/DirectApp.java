package com.hl.bulutu;

import android.app.Activity;
import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.net.im.HIMManager;
import com.hl.bulutu.net.im.MyLifecycleHandler;
import com.hl.bulutu.net.socket.IMSocketBase;
import com.ning.libnet.net2.BaseNetImpl;
import com.ning.libnet.net2.PLog;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

/**
 * The Application: starts the app's own parts (storage, network, login state, presence socket,
 * gift config, activity tracking) at once, and the third-party SDKs only once the user has
 * accepted the privacy policy (now, if accepted on an earlier run, else from the splash screen).
 */
public class DirectApp extends Application {
    private static final String TAG = "DirectApp";

    public static DirectApp instance;

    /**
     * True while a dynamic is being uploaded by UploadService.
     */
    public final AtomicBoolean isPublishDynamic = new AtomicBoolean(false);
    private final GlobalSettings globalSettings = new GlobalSettings();
    private String imei = "";
    private String oaid = "";
    private boolean thirdSdkStarted;

    public static DirectApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Storage.init(this);
        BaseNetImpl.init(this);
        // Glide's loads go through the same setting as the app's own requests.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                new OkHttpClient.Builder().addInterceptor(BaseNetImpl.SERVER_REDIRECT).build()));
        registerActivityLifecycleCallbacks(MyLifecycleHandler.getInstance());
        imei = Storage.instance().getString(Key.IMEI);
        oaid = Storage.instance().getString(Key.OAID);
        DataBus.init(this);
        IMSocketBase.instance().init(this);
        DataBus.instance().getConfigMananger().init(this);
        if (Storage.instance().getBoolean(Key.PRIVACY_POLICY)) {
            initThirdSDK();
        }
    }

    /**
     * Starts the SDKs (the IM client) once; call only after the privacy policy was accepted.
     */
    public static void initThirdSDK() {
        if (instance.thirdSdkStarted) {
            return;
        }
        instance.thirdSdkStarted = true;
        PLog.e(TAG, "initThirdSDK");
        HIMManager._getInstance().initIM(instance, "YOUR_EASEMOB_APP_KEY", BuildConfig.DEBUG);
    }

    /**
     * The activity on top, or null when none is alive.
     */
    public Activity getTopAliveActivity() {
        return MyLifecycleHandler.getInstance().getTopActivity();
    }

    public GlobalSettings getGlobalSettings() {
        return globalSettings;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * The call engine's settings: all regions, 640x360 video at 15 fps, orientation following
     * the device.
     */
    public static class GlobalSettings {
        public int getAreaCode() {
            return 0xFFFFFFFF;
        }

        public VideoEncoderConfiguration.VideoDimensions getVideoEncodingDimensionObject() {
            return new VideoEncoderConfiguration.VideoDimensions(640, 360);
        }

        public String getVideoEncodingFrameRate() {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.name();
        }

        public String getVideoEncodingOrientation() {
            return VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE.name();
        }
    }
}
