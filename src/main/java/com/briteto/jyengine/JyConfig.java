package com.briteto.jyengine;

import android.app.Application;
import android.os.Build;

import com.briteto.jyengine.bs.httpEntity.TurnEntity;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.VideoSink;

/**
 * Engine-wide settings that WhaleCloud fills and RtcClient reads.
 */
public class JyConfig {

    public enum START_GAME_MODE {
        GAME_MODE_NORMAL, GAME_MODE_RECONNECT, GAME_MODE_TAKEOVER
    }

    /**
     * Which local media go up to the cloud PC: 1 sends, 0 does not.
     */
    public static class LocalStream {
        private int audio;
        private int video;

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }
    }

    private static volatile JyConfig instance;

    public Application mApplication;
    public EglBase mEglBase;
    public VideoSink mRemoteRenderer;
    public boolean RtcDebug;
    /**
     * "2.0" repeats held keys until released; anything else sends each packet three times.
     */
    public String control_version = "1.0";
    public final LocalStream localStream = new LocalStream();
    public final List<TurnEntity> turns = new ArrayList<>();
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    private boolean decoderHwAcc;
    private boolean renderLegacy;

    public static JyConfig getInstance() {
        if (instance == null) {
            synchronized (JyConfig.class) {
                if (instance == null) {
                    instance = new JyConfig();
                }
            }
        }
        return instance;
    }

    public boolean isDecoderHwAcc() {
        return decoderHwAcc;
    }

    public void setDecoderHwAcc(boolean decoderHwAcc) {
        this.decoderHwAcc = decoderHwAcc;
    }

    public boolean isRenderLegacy() {
        return renderLegacy;
    }

    public void setRenderLegacy(boolean renderLegacy) {
        this.renderLegacy = renderLegacy;
    }
}
