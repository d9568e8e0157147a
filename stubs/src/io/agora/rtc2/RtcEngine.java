// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2.RtcEngine): no audio/video device or media here; channel membership goes through /rtc/join, /rtc/poll and /rtc/leave of -Dbulutu.server; the token's end is watched as the SDK does; a member who joins is followed by that member's first decoded audio, as from a phone that joined with its microphone on.
package io.agora.rtc2;

import android.util.Log;
import android.view.TextureView;

import org.json.JSONArray;
import org.json.JSONObject;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Callbacks arrive on one engine thread, in order, as the SDK delivers them off the main thread.
 * Calls on a destroyed engine return -ERR_NOT_INITIALIZED.
 */
public class RtcEngine {
    private static final String TAG = "RtcEngineStandIn";
    private static final int POLL_WAIT_MS = 20000;
    /** The SDK warns this long before a token ends. */
    private static final long TOKEN_WARNING_MS = 30000;
    /** How long after a member joins its first audio is decoded. */
    private static final long FIRST_AUDIO_MS = 300;
    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-events");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-timer");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean destroyed;
    private volatile Session session;

    /** One stay in one channel; polling ends when it is no longer the current session. */
    private static final class Session {
        final String channel;
        final int uid;
        final long joinedAt = System.currentTimeMillis();
        volatile String token;

        Session(String channel, int uid, String token) {
            this.channel = channel;
            this.uid = uid;
            this.token = token;
        }

        int elapsed() {
            return (int) (System.currentTimeMillis() - joinedAt);
        }
    }

    private RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mEventHandler == null) {
            throw new IllegalArgumentException("RtcEngineConfig needs mContext and mEventHandler");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(config);
        }
        return sInstance;
    }

    /** Stops polling and callbacks; a member still in a channel is reported as gone to the server. */
    public static synchronized void destroy() {
        RtcEngine engine = sInstance;
        if (engine == null) {
            return;
        }
        sInstance = null;
        engine.destroyed = true;
        Session s = engine.session;
        engine.session = null;
        if (s != null) {
            engine.events.execute(() -> postLeave(s));
        }
        engine.events.shutdown();
        engine.timer.shutdownNow();
    }

    private int ready() {
        return destroyed ? -Constants.ERR_NOT_INITIALIZED : 0;
    }

    private void report(Runnable callback) {
        events.execute(() -> {
            if (destroyed) {
                return;
            }
            try {
                callback.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "event handler threw", e);
            }
        });
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (destroyed) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        if (channelId == null || channelId.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        Session s;
        synchronized (this) {
            if (session != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            s = new Session(channelId, uid, token);
            session = s;
        }
        report(() -> {
            if (RtcServer.base() != null) {
                try {
                    JSONObject reply = RtcServer.post("/rtc/join", form(s));
                    if (reply.optInt("code") != 200) {
                        throw new IOException(reply.optString("msg"));
                    }
                } catch (IOException e) {
                    Log.e(TAG, "join " + s.channel + " failed: " + e.getMessage());
                    synchronized (this) {
                        if (session == s) {
                            session = null;
                        }
                    }
                    handler.onConnectionStateChanged(Constants.CONNECTION_STATE_FAILED,
                            Constants.CONNECTION_CHANGED_JOIN_FAILED);
                    return;
                }
                Thread poller = new Thread(() -> poll(s), "rtc-poll-" + s.channel);
                poller.setDaemon(true);
                poller.start();
            }
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(s.channel, s.uid, s.elapsed());
            watchToken(s, s.token);
        });
        return 0;
    }

    /**
     * The end of a token (epoch seconds): the server stand-in ends each token with "-" and its expiry in base 36.
     * 0 when the token carries none (it never ends).
     */
    private static long expiry(String token) {
        int dash = token == null ? -1 : token.lastIndexOf('-');
        try {
            return dash < 0 ? 0 : Long.parseLong(token.substring(dash + 1), 36);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * As the SDK: onTokenPrivilegeWillExpire 30 s before the token ends (at once when less is left), and
     * onRequestToken when it has ended, each only while s still holds that token.
     */
    private void watchToken(Session s, String token) {
        long end = expiry(token) * 1000;
        if (end == 0 || destroyed) {
            return;
        }
        long now = System.currentTimeMillis();
        Runnable warn = () -> report(() -> {
            if (session == s && token.equals(s.token)) {
                handler.onTokenPrivilegeWillExpire(token);
            }
        });
        Runnable ended = () -> report(() -> {
            if (session == s && token.equals(s.token)) {
                handler.onRequestToken();
            }
        });
        try {
            timer.schedule(warn, Math.max(0, end - TOKEN_WARNING_MS - now), TimeUnit.MILLISECONDS);
            timer.schedule(ended, Math.max(0, end - now), TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // destroyed meanwhile
        }
    }

    /** Long-polls the channel's member events while s is the current session. */
    private void poll(Session s) {
        long after = 0;
        while (session == s && !destroyed) {
            try {
                Map<String, String> q = form(s);
                q.put("after", String.valueOf(after));
                q.put("wait", String.valueOf(POLL_WAIT_MS));
                JSONObject reply = RtcServer.get("/rtc/poll", q, POLL_WAIT_MS + 10000);
                if (reply.optInt("code") != 200) {
                    throw new IOException("poll answered " + reply.optInt("code") + " " + reply.optString("msg"));
                }
                JSONArray data = reply.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject ev = data.getJSONObject(i);
                    after = Math.max(after, ev.getLong("seq"));
                    int other = ev.getInt("uid");
                    String type = ev.getString("type");
                    report(() -> {
                        if (session != s) {
                            return;
                        }
                        if ("joined".equals(type)) {
                            handler.onUserJoined(other, s.elapsed());
                            timer.schedule(() -> report(() -> {
                                if (session == s) {
                                    handler.onFirstRemoteAudioDecoded(other, s.elapsed());
                                }
                            }), FIRST_AUDIO_MS, TimeUnit.MILLISECONDS);
                        } else if ("offline".equals(type)) {
                            handler.onUserOffline(other, Constants.USER_OFFLINE_QUIT);
                        }
                    });
                }
            } catch (Exception e) {
                if (session != s || destroyed) {
                    return;
                }
                Log.w(TAG, "poll " + s.channel + ": " + e.getMessage());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    public int leaveChannel() {
        if (destroyed) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        Session s;
        synchronized (this) {
            s = session;
            session = null;
        }
        if (s == null) {
            return 0;
        }
        report(() -> {
            postLeave(s);
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    private static void postLeave(Session s) {
        if (RtcServer.base() == null) {
            return;
        }
        try {
            RtcServer.post("/rtc/leave", form(s));
        } catch (IOException e) {
            Log.w(TAG, "leave " + s.channel + " failed: " + e.getMessage());
        }
    }

    private static Map<String, String> form(Session s) {
        Map<String, String> m = new HashMap<>();
        m.put("channel", s.channel);
        m.put("uid", String.valueOf(s.uid));
        return m;
    }

    /** The session's new token, watched from now on; -ERR_INVALID_ARGUMENT outside a channel or for no token. */
    public int renewToken(String token) {
        if (destroyed) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        Session s = session;
        if (s == null || token == null || token.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        s.token = token;
        watchToken(s, token);
        return 0;
    }

    public int setChannelProfile(int profile) {
        return ready();
    }

    public int setClientRole(int role) {
        return ready();
    }

    public int setAudioProfile(int profile) {
        return ready();
    }

    public int setAudioScenario(int scenario) {
        return ready();
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return ready();
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return ready();
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return ready();
    }

    public int enableVideo() {
        return ready();
    }

    public int startPreview() {
        return ready();
    }

    public int stopPreview() {
        return ready();
    }

    /** Accepts the canvas; nothing is drawn, there is no camera. */
    public int setupLocalVideo(VideoCanvas canvas) {
        clear(canvas);
        return ready();
    }

    /** Accepts the canvas; nothing is drawn, no media arrives. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        clear(canvas);
        return ready();
    }

    /**
     * A phone's TextureView shows what lies under it until a frame arrives; drawn in software, as here, an opaque one
     * (its default) leaves a blank hole instead, so the view is made see-through.
     */
    private static void clear(VideoCanvas canvas) {
        if (canvas != null && canvas.view instanceof TextureView) {
            ((TextureView) canvas.view).setOpaque(false);
        }
    }

    public int switchCamera() {
        return ready();
    }

    public int muteLocalAudioStream(boolean muted) {
        return ready();
    }

    public int muteLocalVideoStream(boolean muted) {
        return ready();
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return ready();
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return ready();
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return ready();
    }

    /** Only null (no observer) is ever passed; there are no frames to observe. */
    public int registerVideoFrameObserver(Object observer) {
        return ready();
    }

    /** No extensions are loaded. */
    public int enableExtension(String provider, String extension, boolean enable) {
        return destroyed ? -Constants.ERR_NOT_INITIALIZED : -Constants.ERR_NOT_SUPPORTED;
    }

    /** Media relay is not supported here. */
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        return destroyed ? -Constants.ERR_NOT_INITIALIZED : -Constants.ERR_NOT_SUPPORTED;
    }

    public int pauseAllChannelMediaRelay() {
        return destroyed ? -Constants.ERR_NOT_INITIALIZED : -Constants.ERR_NOT_SUPPORTED;
    }

    public int resumeAllChannelMediaRelay() {
        return destroyed ? -Constants.ERR_NOT_INITIALIZED : -Constants.ERR_NOT_SUPPORTED;
    }

    public int stopChannelMediaRelay() {
        return destroyed ? -Constants.ERR_NOT_INITIALIZED : -Constants.ERR_NOT_SUPPORTED;
    }
}
