// Stand-in for Agora RTC's io.agora.rtc2.RtcEngine (the served engine is native code that can't load
// here). A plain device and media service, not a rebuilt SDK: it sends and receives no audio or video,
// but it keeps the engine's state and calls the app's event handler as a working engine would for the
// calls the app makes: onJoinChannelSuccess / onLeaveChannel for its own joins and leaves;
// onUserJoined / onUserOffline / onUserMuteAudio / onRemoteVideoStateChanged / onFirstRemoteVideoFrame
// for the other engines of this process in the same channel (a static in-process registry); and
// onAudioMixingStateChanged for audio mixing, which plays the file with android.media.MediaPlayer.
// Events come on the engine's own event thread. Only the members the app calls.
package io.agora.rtc2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoDenoiserOptions;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RtcEngine {
    private static final String TAG = "RtcEngine";
    // onUserOffline reasons
    static final int USER_OFFLINE_QUIT = 0;
    static final int USER_OFFLINE_BECOME_AUDIENCE = 2;
    // onRemoteVideoStateChanged states and reasons
    static final int REMOTE_VIDEO_STATE_STOPPED = 0;
    static final int REMOTE_VIDEO_STATE_DECODING = 2;
    static final int REASON_LOCAL_MUTED = 3;
    static final int REASON_LOCAL_UNMUTED = 4;
    static final int REASON_REMOTE_MUTED = 5;
    static final int REASON_REMOTE_UNMUTED = 6;
    // onAudioMixingStateChanged states and reasons
    static final int MIXING_PLAYING = 710;
    static final int MIXING_PAUSED = 711;
    static final int MIXING_STOPPED = 713;
    static final int MIXING_FAILED = 714;
    static final int MIXING_REASON_CAN_NOT_OPEN = 701;
    static final int MIXING_REASON_STARTED_BY_USER = 720;
    static final int MIXING_REASON_START_NEW_LOOP = 722;
    static final int MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    static final int MIXING_REASON_STOPPED_BY_USER = 724;
    static final int MIXING_REASON_PAUSED_BY_USER = 725;
    static final int MIXING_REASON_RESUMED_BY_USER = 726;
    static final int ERR_INVALID_ARGUMENT = -2;
    static final int ERR_NOT_READY = -3;
    static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    /** The in-process "network": who is in which channel. Guarded by LOCK, as is every engine's state. */
    static final Object LOCK = new Object();
    static final Map<String, List<Member>> CHANNELS = new HashMap<>();
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static RtcEngine current;

    /** One engine in one channel: its main channel, or an extra connection (joinChannelEx). */
    static final class Member {
        final RtcEngine engine;
        final String channel;
        final int uid;
        final IRtcEngineEventHandler handler;
        final RtcConnection connection;
        final boolean main;
        final long joinedAt = System.currentTimeMillis();
        final Set<Integer> framesShown = new HashSet<>();
        final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
        boolean broadcaster;

        Member(RtcEngine engine, String channel, int uid, IRtcEngineEventHandler handler, RtcConnection connection, boolean broadcaster) {
            this.engine = engine;
            this.channel = channel;
            this.uid = uid;
            this.handler = handler;
            this.connection = connection;
            this.main = connection == null;
            this.broadcaster = broadcaster;
        }

        boolean publishesVideo() {
            return broadcaster && engine.videoEnabled && engine.localVideoEnabled && !engine.localVideoMuted;
        }
    }

    final IRtcEngineEventHandler handler;
    private final ExecutorService events;
    final Context context;
    Member mainMember;
    final List<Member> extra = new ArrayList<>();
    int role = Constants.CLIENT_ROLE_AUDIENCE;
    boolean audioEnabled = true;
    boolean videoEnabled;
    boolean localAudioEnabled = true;
    boolean localVideoEnabled = true;
    boolean localAudioMuted;
    boolean localVideoMuted;
    boolean audioPaused;
    boolean destroyed;
    VideoEncoderConfiguration encoderConfig = new VideoEncoderConfiguration();
    VideoCanvas localCanvas;
    /** Remote canvases set through setupRemoteVideo, applied to the main channel when it is joined. */
    final Map<Integer, VideoCanvas> pendingCanvases = new HashMap<>();
    IVideoFrameObserver videoFrameObserver;
    private MediaPlayer mixer;
    private int mixingLoopsLeft;

    RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
        context = config.mContext;
        int n = COUNT.incrementAndGet();
        events = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "agora-rtc-events-" + n);
            t.setDaemon(true);
            return t;
        });
    }

    /** Makes a new engine (several may exist in one process); the latest one is the one destroy() releases. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        RtcEngine engine = new RtcEngineEx(config);
        current = engine;
        return engine;
    }

    /** Releases the engine made last: it leaves its channels and stops its audio mixing. Again, it does nothing. */
    public static synchronized void destroy() {
        RtcEngine engine = current;
        current = null;
        if (engine == null) return;
        engine.stopAudioMixing();
        synchronized (LOCK) {
            if (engine.mainMember != null) engine.leave(engine.mainMember, false);
            for (Member m : new ArrayList<>(engine.extra)) engine.leave(m, false);
            engine.destroyed = true;
        }
        engine.events.shutdown();
    }

    // ---- channel ----

    public int setChannelProfile(int profile) {
        // The profile is ignored in this stub, unlike the Agora SDK, which applies it to the
        // channels joined afterwards.
        return 0;
    }

    /**
     * The options are ignored in this stub, unlike the Agora SDK, which applies their audience
     * latency level to an audience member.
     */
    public int setClientRole(int role, ClientRoleOptions options) {
        synchronized (LOCK) {
            boolean wasBroadcaster = this.role == Constants.CLIENT_ROLE_BROADCASTER;
            this.role = role;
            boolean isBroadcaster = role == Constants.CLIENT_ROLE_BROADCASTER;
            Member me = mainMember;
            if (me == null || wasBroadcaster == isBroadcaster) return 0;
            me.broadcaster = isBroadcaster;
            for (Member other : others(me)) {
                if (isBroadcaster) other.engine.post(other.handler, h -> h.onUserJoined(me.uid, 0));
                else other.engine.post(other.handler, h -> h.onUserOffline(me.uid, USER_OFFLINE_BECOME_AUDIENCE));
            }
            recheckFrames(me.channel);
        }
        return 0;
    }

    /**
     * The token and the options are ignored in this stub, so any token joins, unlike the Agora
     * SDK, which checks the token and applies autoSubscribeAudio and autoSubscribeVideo.
     */
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        synchronized (LOCK) {
            if (destroyed || mainMember != null) return ERR_JOIN_CHANNEL_REJECTED;
            mainMember = join(channelId, uid, handler, null, role == Constants.CLIENT_ROLE_BROADCASTER);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (LOCK) {
            if (mainMember != null) leave(mainMember, true);
        }
        return 0;
    }

    // ---- audio ----

    public int enableAudio() {
        synchronized (LOCK) {
            audioEnabled = true;
        }
        return 0;
    }

    public int disableAudio() {
        synchronized (LOCK) {
            audioEnabled = false;
        }
        return 0;
    }

    public int pauseAudio() {
        synchronized (LOCK) {
            audioPaused = true;
        }
        return 0;
    }

    public int resumeAudio() {
        synchronized (LOCK) {
            audioPaused = false;
        }
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        synchronized (LOCK) {
            localAudioEnabled = enabled;
        }
        return 0;
    }

    /** Others in the channel are told (onUserMuteAudio) when a broadcaster mutes or unmutes. */
    public int muteLocalAudioStream(boolean muted) {
        synchronized (LOCK) {
            if (localAudioMuted == muted) return 0;
            localAudioMuted = muted;
            for (Member me : memberships()) {
                if (!me.broadcaster) continue;
                for (Member other : others(me)) other.engine.post(other.handler, h -> h.onUserMuteAudio(me.uid, muted));
            }
        }
        return 0;
    }

    /** Stops or resumes receiving a remote user's audio (no sound is played here either way). */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    /**
     * The preset is ignored in this stub, unlike the Agora SDK, which applies it to the local
     * voice.
     */
    public int setVoiceBeautifierPreset(int preset) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // No microphone and no remote audio: there is no volume to report.
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return new IAudioEffectManager() {
            @Override
            public int pauseAllEffects() {
                return 0;
            }

            @Override
            public int stopAllEffects() {
                return 0;
            }

            @Override
            public int unloadEffect(int soundId) {
                return 0;
            }
        };
    }

    public int resumeAllEffects() {
        return 0;
    }

    // ---- audio mixing: the file is played with MediaPlayer ----

    /** cycle: how many times to play (-1: until stopped). The state changes go to the event handler. */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        // The loopback flag is ignored in this stub, which plays the file on this device only
        // either way; in the Agora SDK, false also sends the music to the channel.
        if (cycle == 0 || cycle < -1) return ERR_INVALID_ARGUMENT;
        stopMixer();
        MediaPlayer player = new MediaPlayer();
        synchronized (LOCK) {
            mixer = player;
            mixingLoopsLeft = cycle;
        }
        player.setOnCompletionListener(mp -> {
            boolean again;
            synchronized (LOCK) {
                if (mixer != mp) return;
                if (mixingLoopsLeft > 0) mixingLoopsLeft--;
                again = mixingLoopsLeft != 0;
                if (!again) mixer = null;
            }
            if (again) {
                mp.seekTo(0);
                mp.start();
                post(handler, h -> h.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_REASON_START_NEW_LOOP));
            } else {
                mp.release();
                post(handler, h -> h.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_REASON_ALL_LOOPS_COMPLETED));
            }
        });
        events.execute(() -> {
            try {
                player.setDataSource(filePath);
                player.prepare();
                player.start();
                if (handler != null) handler.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_REASON_STARTED_BY_USER);
            } catch (Exception | AssertionError | LinkageError e) {
                Log.w(TAG, "audio mixing can't open " + filePath + ": " + e);
                synchronized (LOCK) {
                    if (mixer == player) mixer = null;
                }
                player.release();
                if (handler != null) handler.onAudioMixingStateChanged(MIXING_FAILED, MIXING_REASON_CAN_NOT_OPEN);
            }
        });
        return 0;
    }

    public int pauseAudioMixing() {
        MediaPlayer player = mixer();
        if (player == null) return ERR_NOT_READY;
        events.execute(() -> {
            if (player.isPlaying()) {
                player.pause();
                if (handler != null) handler.onAudioMixingStateChanged(MIXING_PAUSED, MIXING_REASON_PAUSED_BY_USER);
            }
        });
        return 0;
    }

    public int resumeAudioMixing() {
        MediaPlayer player = mixer();
        if (player == null) return ERR_NOT_READY;
        events.execute(() -> {
            if (!player.isPlaying()) {
                player.start();
                if (handler != null) handler.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_REASON_RESUMED_BY_USER);
            }
        });
        return 0;
    }

    public int stopAudioMixing() {
        if (!stopMixer()) return 0;
        post(handler, h -> h.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    /** volume 0..100 */
    public int adjustAudioMixingVolume(int volume) {
        MediaPlayer player = mixer();
        if (player == null) return ERR_NOT_READY;
        float v = Math.max(0, Math.min(100, volume)) / 100f;
        events.execute(() -> {
            try {
                player.setVolume(v, v);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        });
        return 0;
    }

    private MediaPlayer mixer() {
        synchronized (LOCK) {
            return mixer;
        }
    }

    private boolean stopMixer() {
        MediaPlayer player;
        synchronized (LOCK) {
            player = mixer;
            mixer = null;
        }
        if (player == null) return false;
        events.execute(() -> {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            player.release();
        });
        return true;
    }

    // ---- video ----

    public int enableVideo() {
        synchronized (LOCK) {
            videoEnabled = true;
            recheckAllFrames();
        }
        return 0;
    }

    public int disableVideo() {
        synchronized (LOCK) {
            videoEnabled = false;
        }
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        synchronized (LOCK) {
            localVideoEnabled = enabled;
            recheckAllFrames();
        }
        return 0;
    }

    /**
     * No camera is opened in this stub, unlike the Agora SDK, which starts the local camera
     * preview here.
     */
    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /** Others in the channel see this broadcaster's video stop or resume (onRemoteVideoStateChanged). */
    public int muteLocalVideoStream(boolean muted) {
        synchronized (LOCK) {
            if (localVideoMuted == muted) return 0;
            localVideoMuted = muted;
            for (Member me : memberships()) {
                if (!me.broadcaster) continue;
                for (Member other : others(me)) {
                    other.engine.post(other.handler, h -> h.onRemoteVideoStateChanged(me.uid,
                            muted ? REMOTE_VIDEO_STATE_STOPPED : REMOTE_VIDEO_STATE_DECODING,
                            muted ? REASON_REMOTE_MUTED : REASON_REMOTE_UNMUTED, 0));
                }
            }
            recheckAllFrames();
        }
        return 0;
    }

    /** Stops or resumes receiving a remote user's video: this engine's handler sees the state change. */
    public int muteRemoteVideoStream(int uid, boolean muted) {
        synchronized (LOCK) {
            if (mainMember == null) return 0;
            post(handler, h -> h.onRemoteVideoStateChanged(uid,
                    muted ? REMOTE_VIDEO_STATE_STOPPED : REMOTE_VIDEO_STATE_DECODING,
                    muted ? REASON_LOCAL_MUTED : REASON_LOCAL_UNMUTED, 0));
        }
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        synchronized (LOCK) {
            localCanvas = canvas;
        }
        return 0;
    }

    /** Shows a remote user's video in the canvas: once that user publishes video, onFirstRemoteVideoFrame comes. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        synchronized (LOCK) {
            pendingCanvases.put(canvas.uid, canvas);
            if (mainMember != null) {
                mainMember.remoteCanvases.put(canvas.uid, canvas);
                recheckFrames(mainMember.channel);
            }
        }
        return 0;
    }

    /**
     * Nothing is encoded in this stub: only the dimensions are read, as the width and height that
     * viewers get in onFirstRemoteVideoFrame.
     */
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        synchronized (LOCK) {
            encoderConfig = config;
        }
        return 0;
    }

    /**
     * The mode is ignored in this stub, unlike the Agora SDK, which also sends a low-quality
     * second video stream.
     */
    public int setDualStreamMode(Constants.SimulcastStreamMode mode) {
        return 0;
    }

    /**
     * Ignored in this stub, unlike the Agora SDK, which brightens dark camera video.
     */
    public int setLowlightEnhanceOptions(boolean enabled, LowLightEnhanceOptions options) {
        return 0;
    }

    /**
     * Ignored in this stub, unlike the Agora SDK, which reduces noise in the local video.
     */
    public int setVideoDenoiserOptions(boolean enabled, VideoDenoiserOptions options) {
        return 0;
    }

    public boolean setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        return true;
    }

    /**
     * Ignored in this stub, so onRemoteSubscribeFallbackToAudioOnly never comes; the Agora SDK
     * falls back to audio only when the network is weak.
     */
    public int setRemoteSubscribeFallbackOption(Constants.StreamFallbackOptions option) {
        return 0;
    }

    /**
     * No extension is loaded or enabled in this stub, unlike the Agora SDK, and 0 comes back for
     * any provider and name.
     */
    public int enableExtension(String provider, String extension, boolean enable) {
        return 0;
    }

    /** Kept; the stand-in has no camera or decoder, so it hands the observer no frames. */
    public boolean registerVideoFrameObserver(IVideoFrameObserver observer) {
        synchronized (LOCK) {
            videoFrameObserver = observer;
        }
        return true;
    }

    // ---- the in-process registry (callers hold LOCK) ----

    Member join(String channel, int uid, IRtcEngineEventHandler h, RtcConnection connection, boolean broadcaster) {
        int id = uid != 0 ? uid : 1 + (int) (Math.random() * Integer.MAX_VALUE - 1);
        Member me = new Member(this, channel, id, h, connection, broadcaster);
        if (connection == null) me.remoteCanvases.putAll(pendingCanvases);
        List<Member> list = CHANNELS.computeIfAbsent(channel, k -> new ArrayList<>());
        list.add(me);
        post(h, x -> x.onJoinChannelSuccess(channel, id, 0));
        for (Member other : others(me)) {
            if (other.broadcaster) post(h, x -> x.onUserJoined(other.uid, 0));
            if (broadcaster) other.engine.post(other.handler, x -> x.onUserJoined(id, 0));
        }
        recheckFrames(channel);
        return me;
    }

    void leave(Member me, boolean tellSelf) {
        List<Member> list = CHANNELS.get(me.channel);
        if (list != null) {
            list.remove(me);
            if (list.isEmpty()) CHANNELS.remove(me.channel);
        }
        if (me.main) mainMember = null;
        else extra.remove(me);
        if (me.broadcaster && list != null) {
            for (Member other : list) other.engine.post(other.handler, x -> x.onUserOffline(me.uid, USER_OFFLINE_QUIT));
        }
        if (tellSelf) {
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((System.currentTimeMillis() - me.joinedAt) / 1000);
            post(me.handler, x -> x.onLeaveChannel(stats));
        }
    }

    List<Member> memberships() {
        List<Member> list = new ArrayList<>(extra);
        if (mainMember != null) list.add(0, mainMember);
        return list;
    }

    static List<Member> others(Member me) {
        List<Member> list = new ArrayList<>();
        for (Member m : CHANNELS.getOrDefault(me.channel, new ArrayList<>())) if (m != me && m.engine != me.engine) list.add(m);
        return list;
    }

    private void recheckAllFrames() {
        for (Member m : memberships()) recheckFrames(m.channel);
    }

    /** Every viewer with a canvas for a publishing broadcaster gets onFirstRemoteVideoFrame once. */
    static void recheckFrames(String channel) {
        List<Member> list = CHANNELS.getOrDefault(channel, new ArrayList<>());
        for (Member viewer : list) {
            if (!viewer.engine.videoEnabled) continue;
            for (Member publisher : list) {
                if (publisher.engine == viewer.engine || !publisher.publishesVideo()) continue;
                if (!viewer.remoteCanvases.containsKey(publisher.uid) || !viewer.framesShown.add(publisher.uid)) continue;
                VideoEncoderConfiguration.VideoDimensions d = publisher.engine.encoderConfig.dimensions;
                int w = d == null ? 0 : d.width;
                int ht = d == null ? 0 : d.height;
                viewer.engine.post(viewer.handler, x -> x.onFirstRemoteVideoFrame(publisher.uid, w, ht, 0));
            }
        }
    }

    interface Event {
        void call(IRtcEngineEventHandler handler);
    }

    /** Calls the handler on this engine's event thread. */
    void post(IRtcEngineEventHandler h, Event event) {
        if (h == null || events.isShutdown()) return;
        events.execute(() -> {
            try {
                event.call(h);
            } catch (RuntimeException e) {
                Log.e(TAG, "event handler failed", e);
            }
        });
    }
}
