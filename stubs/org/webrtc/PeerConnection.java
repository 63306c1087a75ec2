/*
 * Stand-in for WebRTC (org.webrtc): its native library is Android's and cannot load on the JVM.
 * A plain local stand-in with the members RtcClient calls; it renders, captures and transmits nothing.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local stand-in: an offer lists the m-lines of what was added; once a remote description is set
 * after the local one, the connection reports itself connected, opens its data channels and hands
 * the observer one remote stream with an audio and a video track. No media or data leave the
 * process.
 */
public class PeerConnection {

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    /**
     * Every connection shares this one static thread, and all SDP, observer and stats callbacks
     * run on it in turn; WebRTC runs them on each factory's native signaling thread.
     */
    private static final ExecutorService signaling = Executors.newSingleThreadExecutor();

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private MediaStream remoteStream;
    private boolean disposed;

    /**
     * The configuration is ignored, so ICE servers and policies change nothing here; WebRTC
     * gathers candidates according to them.
     */
    PeerConnection(RTCConfiguration config, Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return !localStreams.contains(stream) && localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, init.id);
        dataChannels.add(channel);
        return channel;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> {
            if (disposed) {
                sdpObserver.onCreateFailure("closed");
                return;
            }
            // The offer always has audio and video m-lines, whatever streams were added, and the
            // constraints are ignored; WebRTC builds the m-lines from the added tracks.
            StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n");
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=rtpmap:96 H264/90000\r\n");
            if (!dataChannels.isEmpty()) {
                sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signaling.execute(() -> {
            localDescription = sdp;
            // HAVE_LOCAL_OFFER is reported for any description type, and nothing is parsed or can
            // fail, unlike in WebRTC.
            observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
            sdpObserver.onSetSuccess();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signaling.execute(() -> {
            // A remote description needs a local one first here, so this stub cannot answer an
            // incoming offer; WebRTC accepts a remote offer first.
            if (localDescription == null) {
                sdpObserver.onSetFailure("no local description");
                return;
            }
            remoteDescription = sdp;
            observer.onSignalingChange(SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            // ICE reaches CONNECTED at once, with no candidates or connectivity checks.
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            for (DataChannel channel : new ArrayList<>(dataChannels)) {
                channel.setState(DataChannel.State.OPEN);
            }
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            remoteStream = new MediaStream("remote");
            remoteStream.addTrack(new AudioTrack("remoteAudio"));
            remoteStream.addTrack(new VideoTrack("remoteVideo"));
            observer.onAddStream(remoteStream);
        });
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteDescription != null && remoteCandidates.add(candidate);
    }

    /**
     * Reports what the stand-in has: each data channel's state and counts and, once the remote
     * stream arrived, its video receiver (no frames, as nothing is decoded).
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        signaling.execute(() -> {
            long now = System.currentTimeMillis() * 1000;
            Map<String, RTCStats> stats = new LinkedHashMap<>();
            for (DataChannel channel : dataChannels) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("label", channel.label());
                m.put("state", channel.state().name().toLowerCase(java.util.Locale.US));
                synchronized (channel) { // both counts from one moment: a channel may be sending meanwhile
                    m.put("messagesSent", channel.messagesSent());
                    m.put("bytesSent", channel.bytesSent());
                }
                String id = "RTCDataChannel_" + channel.label();
                stats.put(id, new RTCStats(now, "data-channel", id, m));
            }
            if (remoteStream != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("kind", "video");
                m.put("frameWidth", 0);
                m.put("frameHeight", 0);
                m.put("framesReceived", 0);
                m.put("framesDropped", 0);
                m.put("framesDecoded", 0);
                String id = "RTCMediaStreamTrack_receiver_1";
                stats.put(id, new RTCStats(now, "track", id, m));
            }
            callback.onStatsDelivered(new RTCStatsReport(now, stats));
        });
    }

    public void close() {
        // Only the data channels close: the observer gets no CLOSED states, and later offers still
        // succeed until dispose, unlike a closed WebRTC connection.
        for (DataChannel channel : dataChannels) {
            channel.close();
        }
    }

    public void dispose() {
        close();
        disposed = true;
    }
}
