// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2.RtcEngineConfig): the settings AgoraManager fills before RtcEngine.create.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mAudioScenario;
    public int mAreaCode;
}
