/*
 * Manages one WebRTC peer connection for a client. The constructor copies shared objects from
 * JyConfig, then builds the factory and the connection, opens an input data channel and a
 * pre-negotiated file channel, sets the offer constraints, and adds a local camera and microphone
 * stream when the config asks for one. Signaling starts with createOffer. SdpObserverImpl then
 * applies the local description and, on the single-thread executor, hands it to RtcEvents; a later
 * setRemoteDescription leads to drainCandidates. Input frames go through sendDataChannel into
 * queueData, where repeatTimer resends the head entry until its count rule drops it. getStats
 * flattens connection stats into a string map for onRtcQos, and close tears everything down once,
 * using isClosed to stop any executor work still pending.
 */
package com.briteto.jyengine.rtc;

import android.app.Application;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briteto.common.util.JyPermission;
import com.briteto.common.util.LogUtil;
import com.briteto.common.util.TimerUtil;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.JyGameStatusListener;
import com.briteto.jyengine.bs.httpEntity.TurnEntity;
import com.briteto.jyengine.input.InputBase;
import com.briteto.jyengine.storage.UsbManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Public fields are read and written from WebRTC observer callbacks, the repeat timer callback and
 * executor tasks, with no locking in this class, so a new field that more than one of these
 * touches needs the same care.
 */
public class RtcClient {
    public static final String TAG = "RTCClient";
    public static final PeerConnection.IceServer FALLBACK_STUN_SERVER = PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302")
            .createIceServer();
    /**
     * Built in initPeerConnection and used by every create* helper; close disposes it last among
     * the WebRTC objects and sets it to null.
     */
    public PeerConnectionFactory mFactory;
    /**
     * Stays null when initPeerConnection stops early for a missing Application, and close sets it
     * back to null, so methods called after close skip their work through the null checks.
     */
    public PeerConnection mPeerConnection;
    public Application mApplication;
    public EglBase mEglBase;
    /**
     * Every forward to the listener checks for null first, so removeCallback can silence all
     * events at any time without breaking a callback already in flight.
     */
    public RtcEvents m_events;
    /**
     * Built by createMediaConstraintsInternal in the constructor and passed unchanged to each
     * createOffer call.
     */
    public MediaConstraints sdpMediaConstraints = null;
    public MediaStream mLocalMediaStream;
    /**
     * First remote video track, set by onAddStream; close detaches the shared remote renderer from
     * it.
     */
    public VideoTrack mVideoTrack;
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    /**
     * Set only when a remote stream carries exactly one audio track; mute and setVolume do nothing
     * until then.
     */
    public AudioTrack remoteAudioTrack;
    /**
     * First description produced by createOffer. Nothing here resets it, so onCreateSuccess
     * ignores any later description and onSetSuccess always reports this one.
     */
    public SessionDescription localSdp = null;
    public final SdpObserverImpl sdpObserver = new SdpObserverImpl();
    /**
     * Input channel created by initDataChannel; the timer, both sendDataChannel overloads and
     * LocalDataChannelObserver read it, and close disposes it and sets it to null.
     */
    public DataChannel local_dc = null;
    public DataChannel file_dc = null;
    /**
     * Holds at most 1000 pending input frames. add throws IllegalStateException when the queue is
     * full, and sendDataChannel catches and prints it, so the frame is dropped.
     */
    public BlockingQueue<InputData> queueData = new ArrayBlockingQueue<>(1000);
    /**
     * Set by every sendDataChannel call that reaches the channel; the timer consumes it once to
     * shorten the head entry's remaining repeats.
     */
    public boolean isTimer = false;
    /**
     * Makes sure repeatTimer.start runs only once per client, on the first frame sent while the
     * channel is open.
     */
    public boolean repeatTimerStart = false;
    /**
     * Resends the head queued input frame on each tick. A fresh entry (count 0) clears isTimer so
     * its own sends are not shortened. If a newer send arrived after the head was sent at least
     * once, the head's count jumps to 3. With control version other than 2.0, a frame is sent at
     * counts 0, 1 and 2 and polled at 3, which gives three sends. With 2.0, a frame is polled only
     * at count 5 or more when isInputDataRelease is true, so a keyboard button frame with a
     * nonzero key byte keeps repeating until the queue is cleared.
     */
    public TimerUtil repeatTimer = new TimerUtil() {
        @Override
        public void runnable() {
            InputData inputData = queueData.peek();
            if (inputData != null) {
                byte[] send_buf = inputData.array;

                // count 0 means this entry has not been sent yet, so a pending isTimer belongs to
                // it and must not trim it.
                if (inputData.count == 0) {
                    isTimer = false;
                }
                if (isTimer) {
                    if (inputData.count > 0) {
                        // Example, version other than 2.0: the head was sent once (count 1), then
                        // a newer immediate send set isTimer; count becomes 3, so the next check
                        // polls it before any resend.
                        inputData.count = 3;
                        isTimer = false;
                    }
                }

                if (send_buf != null && send_buf.length > 0) {
                    // Version 2.0: example, a release frame goes 0→1→2→3→4→5 over five ticks, with
                    // one send each tick, and is polled on the sixth tick. If isTimer trims it to
                    // 3 after the first send, it is sent twice more and then polled.
                    if (JyConfig.getInstance().control_version.equals("2.0")) {
                        boolean isKeyDown = isInputDataRelease(inputData.array);
                        if (inputData.count >= 5 && isKeyDown) {
                            queueData.poll();
                            return;
                        }
                    } else {
                        if (inputData.count >= 3) {
                            queueData.poll();
                            return;
                        }
                    }


                    // The count rises even when the channel is not open, so frames queued while it
                    // is down still age out on schedule instead of piling up.
                    inputData.count = inputData.count + 1;
                    try {
                        if (local_dc != null && local_dc.state().equals(DataChannel.State.OPEN)) {
                            // Under version 2.0 every send, repeats included, gets a fresh value
                            // from the shared InputBase frame counter in byte 0, so each copy
                            // carries its own frame number.
                            if (JyConfig.getInstance().control_version.equals("2.0")) {
                                InputBase.frame_num++;
                                inputData.array[0] = InputBase.frame_num;
                            }
                            // count is already incremented here, so this branch covers the second
                            // and later sends. On mouse frames the byte at index 11 is zeroed, so
                            // only the first send carries its original value.
                            if (inputData.count > 1) {
                                if (inputData.array[2] == InputBase.INPUT_DEVICE_MOUSE || inputData.array[2] == InputBase.INPUT_DEVICE_MOUSE_NEW) {
                                    if (inputData.array[11] != 0x00) {
                                        inputData.array[11] = 0x00;
                                    }
                                }
                            }
                            ByteBuffer buffer = ByteBuffer.wrap(inputData.array);
                            DataChannel.Buffer b = new DataChannel.Buffer(buffer, true);
                            local_dc.send(b);
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    };

    /********************************rtp 开始**********************************************/
    @Nullable
    public AudioTrack localAudioTrack;
    @Nullable
    public AudioTrack nullAudioTrack;
    /**
     * Disabled placeholder video track from createNullVideoTrack, built from a source with no
     * capturer attached.
     */
    public VideoTrack nullVideoTrack;
    /**
     * Camera track. It starts disabled even though capture is already running; shareLocalStream
     * turns it on and off.
     */
    public VideoTrack localVideoTrack;

    /**
     * Source, texture helper and capturer are all set together by createVideoTrack and disposed in
     * close; they stay null when no camera track was made.
     */
    @Nullable
    public VideoSource videoSource;
    public SurfaceTextureHelper surfaceTextureHelper;
    public VideoCapturer videoCapturer;

    @Nullable
    public AudioSource audioSource;
    /**
     * Empty constraints given to the microphone source; kept as a field only because
     * createAudioTrack assigns it.
     */
    public MediaConstraints audioConstraints;
    /********************************rtp 结束**********************************************/

    public boolean isClosed = false;
    /**
     * Capture size and rate used when capture starts in createVideoTrack, when it restarts in
     * shareLocalStream, and in the constraints built by initCameraCapturStream.
     */
    public int videoWidth = 640;
    public int videoHeight = 480;
    public int videoFps = 30;
    /**
     * Created and muted in initPeerConnection; initCameraCapturStream and shareLocalStream toggle
     * the microphone mute together with the audio track's enabled flag.
     */
    public AudioDeviceModule adm;
    /**
     * Single thread that runs onSetSuccess work and shareLocalStream in submission order. close
     * shuts it down, and both callers check isClosed before submitting.
     */
    public final ExecutorService executor;

    /**
     * Order matters: mListener must be set before initPeerConnection reports errors, and initPara
     * must fill mApplication and mEglBase before initPeerConnection reads them. When
     * initPeerConnection returns false, no channels, constraints or local stream are made.
     */
    public RtcClient(@NonNull RtcEvents m_events, JyGameStatusListener mListener) {
        executor = Executors.newSingleThreadExecutor();
        this.m_events = m_events;
        this.mListener = mListener;
        initPara();
        if (initPeerConnection()) {
            initDataChannel();
            createMediaConstraintsInternal();
            initCameraCapturStream(JyConfig.getInstance().mApplication);
        }
    }

    @Nullable
    private AudioTrack createAudioTrack() {
        if (localAudioTrack != null) {
            return localAudioTrack;
        }
        audioConstraints = new MediaConstraints();
        // Create audio source.
        audioSource = mFactory.createAudioSource(audioConstraints);
        // Create audio track.
        localAudioTrack = mFactory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(true);//enabled
        return localAudioTrack;
    }

    @Nullable
    private VideoTrack createVideoTrack(VideoCapturer videoCapturer) {
        if (localVideoTrack != null) {
            return localVideoTrack;
        }
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", JyConfig.getInstance().mEglBase.getEglBaseContext());
        videoSource = mFactory.createVideoSource(videoCapturer.isScreencast());
        videoCapturer.initialize(surfaceTextureHelper, JyConfig.getInstance().mApplication, videoSource.getCapturerObserver());
        videoCapturer.startCapture(videoWidth, videoHeight, videoFps);

        localVideoTrack = mFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(false);
        return localVideoTrack;
    }

    @Nullable
    private AudioTrack createNullAudioTrack() {
        if (nullAudioTrack != null) {
            return nullAudioTrack;
        }
        // Create audio source.
        AudioSource audioNullSource = mFactory.createAudioSource(new MediaConstraints());
        // Create audio track.
        nullAudioTrack = mFactory.createAudioTrack("emptyAudioTrack", audioNullSource);
        nullAudioTrack.setEnabled(false);//enabled
        return nullAudioTrack;
    }

    @Nullable
    private VideoTrack createNullVideoTrack() {
        if (nullVideoTrack != null) {
            return nullVideoTrack;
        }
        VideoSource videoNullSource = mFactory.createVideoSource(false);
        nullVideoTrack = mFactory.createVideoTrack("emptyVideoTrack", videoNullSource);
        nullVideoTrack.setEnabled(false);
        return nullVideoTrack;
    }

    /**
     * Uses the first camera name. With no camera, returns null.
     */
    public VideoCapturer createVideoCapturer(Context context) {
        CameraEnumerator enumerator;
        enumerator = new Camera2Enumerator(context);
        enumerator.getDeviceNames();
        if (enumerator.getDeviceNames().length == 0) {
            return null;
        }
        LogUtil.d("createVideoCapturer:" + enumerator.getDeviceNames()[0]);
        if (enumerator.getDeviceNames().length > 1) {
            LogUtil.d("createVideoCapturer:" + enumerator.getDeviceNames()[1]);
        }
        LogUtil.d("createVideoCapturer:" + enumerator.getDeviceNames().toString());
        return enumerator.createCapturer(enumerator.getDeviceNames()[0], null);
    }

    @Nullable
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Front facing camera not found, try something else
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    /**
     * Asynchronous; the report arrives later on a WebRTC thread and goes to onRtcQos as a map of
     * strings. Skips silently when the connection is absent, for example after close.
     */
    public void getStats() {
        if (null == mPeerConnection) {
            return;
        }
        mPeerConnection.getStats(new RTCStatsCollectorCallback() {
            @Override
            public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                if (rtcStatsReport == null) {
                    return;
                }

                try {
                    // First pass: finds a transport entry whose key contains RTCTransport_audio
                    // and takes its selectedCandidatePairId, stopping at the first one that has
                    // it.
                    Map<String, RTCStats> _status = rtcStatsReport.getStatsMap();
                    if (_status == null) {
                        return;
                    }
                    Map<String, String> retStatus = new HashMap<>();
                    String _selectedCandidatePairId = null;
                    String _localCandidateId = null;
                    String _remoteCandidateId = null;

                    //此刻无法判断需要哪个间隙，找出来以后，下面的方式会得到检测
                    for (Iterator<Map.Entry<String, RTCStats>> it = _status.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, RTCStats> item = it.next();
                        if (item.getKey().contains("RTCTransport_audio")) {
                            Map<String, Object> rtcStatusMember = item.getValue().getMembers();
                            if (rtcStatusMember == null) {
                                continue;
                            }
                            Map<String, String> memberMap = new HashMap<>();
                            for (Map.Entry member : rtcStatusMember.entrySet()) {
                                // Every member value is turned into text with string
                                // concatenation, so numbers arrive as their Java string form and
                                // the later lookups compare text.
                                memberMap.put((String) member.getKey(), "" + member.getValue());
                            }
                            _selectedCandidatePairId = memberMap.get("selectedCandidatePairId");
                            if (null != _selectedCandidatePairId) {
                                break;
                            }
                        }
                    }
                    //如果没查到，则使用默认间隙，不安全
                    if (null == _selectedCandidatePairId) {
                        LogUtil.w("not found selectedCandidatePairId");
                        // Fallback prefix: any candidate-pair entry whose key contains it matches
                        // below, and the last one visited in map order supplies Rtt and the
                        // candidate ids.
                        _selectedCandidatePairId = "RTCIceCandidatePair";
                    }

                    // Second pass: each entry is matched by substring of its key, so one entry can
                    // fill several groups of output keys. Members that are missing are stored as
                    // null values.
                    for (Iterator<Map.Entry<String, RTCStats>> it = _status.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, RTCStats> item = it.next();
                        Map<String, Object> rtcStatusMember = item.getValue().getMembers();
                        if (rtcStatusMember == null) {
                            continue;
                        }
                        Map<String, String> memberMap = new HashMap<>();
                        for (Map.Entry member : rtcStatusMember.entrySet()) {
                            //key是stat的成员名称
                            memberMap.put((String) member.getKey(), "" + member.getValue());
                        }

                        if (item.getKey().contains("RTCDataChannel")) {
                            retStatus.put("DcState", memberMap.get("state"));
                            retStatus.put("DcMsgSent", memberMap.get("messagesSent"));
                            retStatus.put("DcByteSent", memberMap.get("bytesSent"));
                        }

                        if (item.getKey().contains(_selectedCandidatePairId)) {
                            String currentRoundTripTime = memberMap.get("currentRoundTripTime");
                            int rtt = 0;
                            if (currentRoundTripTime != null) {
                                try {
                                    // currentRoundTripTime is in seconds; for example, "0.042"
                                    // becomes 42 ms. A missing or unparsable value is reported as
                                    // "0".
                                    rtt = (int) (Float.parseFloat(currentRoundTripTime) * 1000);
                                } catch (NumberFormatException nfe) {

                                }
                            }

                            retStatus.put("Rtt", "" + rtt);
                            // Candidate ids are taken from the first matching pair only. The
                            // fallback prefix, when the pair lacks the member, matches every
                            // candidate entry, and the isRemote filter below picks the local or
                            // remote side.
                            if (null == _localCandidateId) {
                                _localCandidateId = memberMap.get("localCandidateId");
                                if (null == _localCandidateId) {
                                    _localCandidateId = "RTCIceCandidate_";
                                }
                            }
                            if (null == _remoteCandidateId) {
                                _remoteCandidateId = memberMap.get("remoteCandidateId");
                                if (null == _remoteCandidateId) {
                                    _remoteCandidateId = "RTCIceCandidate_";
                                }
                            }
                        }

                        if (null != _localCandidateId && item.getKey().contains(_localCandidateId) &&
                                memberMap.get("isRemote").contains("false")) {
                            retStatus.put("LocalAddress", memberMap.get("ip") + ":" + memberMap.get("port"));
                            retStatus.put("LocalCandidateType", memberMap.get("candidateType"));
                            retStatus.put("networkType", memberMap.get("networkType"));
                        }

                        if (null != _remoteCandidateId && item.getKey().contains(_remoteCandidateId) &&
                                memberMap.get("isRemote").contains("true")) {
                            retStatus.put("RemoteAddress", memberMap.get("ip") + ":" + memberMap.get("port"));
                            retStatus.put("RemoteCandidateType", memberMap.get("candidateType"));
                        }

                        if (item.getKey().contains("RTCCodec_video_Inbound")) {
                            retStatus.put("CodecName", memberMap.get("mimeType"));
                        }

                        if (item.getKey().contains("RTCInboundRTPVideoStream") &&
                                memberMap.get("isRemote").contains("false")) {
                            retStatus.put("packetsLost", memberMap.get("packetsLost"));
                            retStatus.put("packetsReceived", memberMap.get("packetsReceived"));
                            retStatus.put("fractionLost", memberMap.get("fractionLost"));
                            retStatus.put("pliCount", memberMap.get("pliCount"));
                            retStatus.put("nackCount", memberMap.get("nackCount"));
                            retStatus.put("bytesReceived", memberMap.get("bytesReceived"));
                            retStatus.put("codecImplementationName", memberMap.get("codecImplementationName"));

                            retStatus.put("DecodeMs", memberMap.get("DecodeMs"));
                            retStatus.put("CurrentDelayMs", memberMap.get("CurrentDelayMs"));
                            retStatus.put("TargetDelayMs", memberMap.get("TargetDelayMs"));
                            retStatus.put("JitterBufferMs", memberMap.get("JitterBufferMs"));
                            retStatus.put("RenderDelayMs", memberMap.get("RenderDelayMs"));
                            retStatus.put("first_frame_received_to_decoded_ms", memberMap.get("first_frame_received_to_decoded_ms"));
                            String codecId = memberMap.get("codecId");
                            if (null != codecId) {
                                // A codecId containing this exact text is reported as H265; any
                                // other codecId that is present is reported as H264, and an absent
                                // one adds no codec key.
                                if (codecId.contains("RTCCodec_video_Inbound_125"))
                                    retStatus.put("codec", "H265");
                                else
                                    retStatus.put("codec", "H264");
                            }
                        }

                        // Only the receiver entries whose kind contains video give frame size and
                        // frame counts; audio receiver entries are skipped.
                        if (item.getKey().contains("RTCMediaStreamTrack_receiver") &&
                                memberMap.get("kind").contains("video")) {
                            retStatus.put("FrameWidthReceived", memberMap.get("frameWidth"));
                            retStatus.put("FrameHeightReceived", memberMap.get("frameHeight"));
                            retStatus.put("framesReceived", memberMap.get("framesReceived"));
                            retStatus.put("framesDropped", memberMap.get("framesDropped"));
                            retStatus.put("framesDecoded", memberMap.get("framesDecoded"));
                            retStatus.put("totalFramesDuration", memberMap.get("totalFramesDuration"));
                        }
                    }

                    if (m_events != null) {
                        m_events.onRtcQos(retStatus);
                    }
                } catch (Exception ex) {
                    // Any exception in the pass, including a null member value hitting a contains
                    // check above, drops the whole report for this round, so onRtcQos is not
                    // called.
                    LogUtil.w("qos exception :" + ex.getMessage());
                }
            }
        });
    }

    /**
     * Remote ICE candidates held until the remote description is set. drainCandidates replaces it
     * with null, so any code adding to it afterwards must check for null first.
     */
    public LinkedList<IceCandidate> queuedRemoteCandidates = new LinkedList<>();

    /**
     * Runs on the executor after a remote description succeeds. Each candidate is added only while
     * the connection is open and not closed, and a failure on one is logged without stopping the
     * rest. The list is then dropped, so later calls do nothing.
     */
    private void drainCandidates() {
        LogUtil.d("drainCandidates: ");
        if (queuedRemoteCandidates != null && mPeerConnection != null) {
            LogUtil.d("Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                LogUtil.d("drainCandidates candidate " + candidate.toString());
                try {
                    if (mPeerConnection != null && !isClosed) {
                        mPeerConnection.addIceCandidate(candidate);
                    }
                } catch (Exception ex) {
                    LogUtil.w("drainCandidates exception:" + isClosed);
                }
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Returns the index of the first line starting with "m=audio " or "m=video ", or -1. Example:
     * ["v=0", "m=audio 9 X 111", "m=video 9 X 96"] with isAudio false gives 2.
     */
    public static int findMediaDescriptionLine(boolean isAudio, String[] sdpLines) {
        String mediaDescription = isAudio ? "m=audio " : "m=video ";
        for (int i = 0; i < sdpLines.length; ++i) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: ["a", "b"] with "," gives "a,b", or "a,b," with delimiterAtEnd. An empty input
     * returns "" even when delimiterAtEnd is true.
     */
    public static String joinString(Iterable<? extends CharSequence> s, String delimiter, boolean delimiterAtEnd) {
        Iterator<? extends CharSequence> iter = s.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    @Nullable
    public static String movePayloadTypesToFront(List<String> preferredPayloadTypes, String mLine) {
        // The format of the media description line should be: m=<media> <port> <proto> <fmt> ...
        final List<String> origLineParts =
                Arrays.asList(mLine.split(" "));
        if (origLineParts.size() <= 3) {
            LogUtil.e("Wrong SDP media description format: " + mLine);
            return null;
        }
        List<String> header = origLineParts.subList(0, 3);
        List<String> unpreferredPayloadTypes =
                new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);
        // Reconstruct the line with |preferredPayloadTypes| moved to the beginning of the payload
        // types.
        List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(preferredPayloadTypes);
        newLineParts.addAll(unpreferredPayloadTypes);
        return joinString(newLineParts, " ", false /* delimiterAtEnd */);
    }

    /**
     * 将sdp中指定编码的payload类型移到媒体描述行的最前面.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        final String[] lines = sdpDescription.split("\r\n");
        final int mLineIndex = findMediaDescriptionLine(isAudio, lines);
        if (mLineIndex == -1) {
            LogUtil.w("No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        // A list with all the payload types with name |codec|, stored as strings.
        final List<String> codecPayloadTypes = new ArrayList<>();
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        final String pattern = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        final Pattern p = Pattern.compile(pattern);
        for (String line : lines) {
            Matcher m = p.matcher(line);
            if (m.matches()) {
                codecPayloadTypes.add(m.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            LogUtil.w("No payload types with name " + codec);
            return sdpDescription;
        }
        final String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdpDescription;
        }
        LogUtil.w("Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        return joinString(Arrays.asList(lines), "\r\n", true /* delimiterAtEnd */);
    }

    /**
     * Video is added only when the config asks for it, camera permission is granted and a capturer
     * exists. Audio is added, enabled and unmuted when the config asks for it. The stream is
     * attached to the connection even when it has no tracks, so shareLocalStream can later remove
     * and re-add it.
     */
    private void initCameraCapturStream(Context context) {
        // Create the local stream
        mLocalMediaStream = mFactory.createLocalMediaStream("ARDAMS");//Common RTC Media Stream
        MediaConstraints videoConstraints = new MediaConstraints();
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxHeight", Integer.toString(videoHeight)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxWidth", Integer.toString(videoWidth)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate", Integer.toString(videoFps)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", Integer.toString(videoFps)));


        LogUtil.d("initCameraCapturStream getAudio():" + JyConfig.getInstance().localStream.getAudio());
        LogUtil.d("initCameraCapturStream getVideo():" + JyConfig.getInstance().localStream.getVideo());
        if (JyConfig.getInstance().localStream.getVideo() == 1 && JyPermission.isCameraPermissionGranted(JyConfig.getInstance().mApplication)) {
            videoCapturer = createVideoCapturer(context);
            if (videoCapturer != null) {
                VideoTrack mLocalVideoTrack = createVideoTrack(videoCapturer);
                mLocalMediaStream.addTrack(mLocalVideoTrack);
            }
        }

        if (JyConfig.getInstance().localStream.getAudio() == 1) {
            AudioTrack mLocalAudioTrack = createAudioTrack();
            if (JyConfig.getInstance().localStream.getAudio() == 0) {
                mLocalAudioTrack.setEnabled(false);
                adm.setMicrophoneMute(true);
            } else {
                mLocalAudioTrack.setEnabled(true);
                adm.setMicrophoneMute(false);
            }
            mLocalMediaStream.addTrack(mLocalAudioTrack);
        }

        mPeerConnection.addStream(mLocalMediaStream);
    }

    /**
     * Copies references, not objects: mEglBase is the same EglBase JyConfig holds, so close
     * releasing it affects every other user of that JyConfig field.
     */
    public void initPara() {
        mEglBase = JyConfig.getInstance().mEglBase;
        mApplication = JyConfig.getInstance().mApplication;
        LogUtil.d("mApplication: " + mApplication);
    }

    /**
     * Receives error code 49000 from initPeerConnection and is also passed to
     * PeerConnectionFactory.initialize.
     */
    public JyGameStatusListener mListener;

    /**
     * Reads byte 1 as the length, byte 2 as the device type and byte 3 as the input type. Only
     * keyboard button frames are scanned, at bytes 6, 9, 12 and so on while i < length + 1; any
     * nonzero byte gives false. Example: length 7 checks byte 6 alone. Other frames, a negative
     * length, or an index past the end (exception swallowed) keep true.
     */
    private boolean isInputDataRelease(byte[] data) {
        boolean ret = true;

        byte send_len = data[1];
        byte device_type = data[2];
        byte input_type = data[3];

        try {
            if (device_type == InputBase.INPUT_DEVICE_KEYBOARD || device_type == InputBase.INPUT_DEVICE_KEYBOARD_NEW) {
                if (input_type == InputBase.INPUT_TYPE_BUTTON) {
                    for (int i = 6; i < send_len + 1; i += 3) {
                        if (data[i] != 0) {
                            ret = false;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }

        return ret;
    }

    /**
     * Returns false only when no Application is set, after reporting 49000 to mListener. Otherwise
     * it initializes WebRTC globally, picks codec factories, builds the audio module and factory,
     * and creates the connection with ICE servers taken from JyConfig turns.
     */
    public boolean initPeerConnection() {

        if (mApplication == null) {
            LogUtil.d("java.lang.IllegalArgumentException sss  initPeerConnection===mApplication is null");
            if (mListener != null) {
                mListener.onError(49000, "java.lang.IllegalArgumentException sss  initPeerConnection===mApplication is null");
            }
            return false;
        }

        /*
         * 第二步：创建初始化参数，然后给RtcFactory初始化参数。
         */
        PeerConnectionFactory.InitializationOptions initOptions = PeerConnectionFactory.InitializationOptions.builder(mApplication)
                .createInitializationOptions();
        if (initOptions == null) {
            LogUtil.d("java.lang.IllegalArgumentException sss  initPeerConnection===initOptions is null");
            if (mListener != null) {
                mListener.onError(49000, "java.lang.IllegalArgumentException sss  initPeerConnection===initOptions is null");
            }
            return true;
        }
        PeerConnectionFactory.initialize(initOptions, mListener);

        if (JyConfig.getInstance().RtcDebug) {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);//rtc log
        } else {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE);//rtc log
        }
        VideoEncoderFactory encoderFactory = null;
        VideoDecoderFactory decoderFactory = null;
        // Hardware path: the default encoder factory shares the JyConfig EGL context, with
        // high-profile H264 on. The decoder gets no EGL context (byte-buffer output) for legacy
        // rendering or two specific model/manufacturer pairs, and texture output otherwise.
        // Without hardware acceleration both sides are software.
        if (JyConfig.getInstance().isDecoderHwAcc()) {
            encoderFactory = new DefaultVideoEncoderFactory(mEglBase.getEglBaseContext(), false, true);
            VideoCodecInfo[] codex = encoderFactory.getSupportedCodecs();
            for (VideoCodecInfo info : codex) {
                LogUtil.d("name = " + info.name);
            }
            if (JyConfig.getInstance().isRenderLegacy()) {
                decoderFactory = new DefaultVideoDecoderFactory((EglBase.Context) null);
            } else {
                if (("OPPO R7s".equalsIgnoreCase(JyConfig.getInstance().model) && "OPPO".equalsIgnoreCase(JyConfig.getInstance().manufacturer)) ||
                        ("m2 note".equalsIgnoreCase(JyConfig.getInstance().model) && "Meizu".equalsIgnoreCase(JyConfig.getInstance().manufacturer))) {
                    decoderFactory = new DefaultVideoDecoderFactory((EglBase.Context) null);
                } else {
                    decoderFactory = new DefaultVideoDecoderFactory(mEglBase.getEglBaseContext());//Android Texture硬解 
                }
            }
        } else {
            encoderFactory = new SoftwareVideoEncoderFactory();
            decoderFactory = new SoftwareVideoDecoderFactory();
        }

        /*
         * 第三步：创建RtcFactory
         * 默认视频编码和解码
         */
        adm = createJavaAudioDevice(mApplication);
        // The microphone starts muted; only initCameraCapturStream or shareLocalStream unmutes it,
        // together with enabling the audio track.
        adm.setMicrophoneMute(true);

        mFactory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(decoderFactory)
                .setVideoEncoderFactory(encoderFactory)
                .setAudioDeviceModule(adm)
                .createPeerConnectionFactory();

        /*
         * 第四步：创建RtcConnect,需要设置RTC配置文件
         */
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // Each TurnEntity gives one ICE server with its own URL, user and password; an empty list
        // means the connection is made without any ICE servers.
        for (int i = 0; i < JyConfig.getInstance().turns.size(); i++) {
            TurnEntity turnEntity = JyConfig.getInstance().turns.get(i);
            PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(turnEntity.getTurn_url()).setUsername(turnEntity.getTurn_user()).setPassword(turnEntity.getTurn_password()).createIceServer();
            iceServers.add(iceServer);
        }

        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // TCP candidates on, a single bundled transport with RTCP mux required, and continual
        // gathering, so onIceCandidate can keep firing after the connection is up.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        MediaConstraints constraints = new MediaConstraints();
        PeerConnectionObserver pcObserver = new PeerConnectionObserver();
        mPeerConnection = mFactory.createPeerConnection(rtcConfig, pcObserver);
        return true;
    }

    /**
     * Both channels are created before any offer, so they are part of the first negotiation.
     */
    public void initDataChannel() {
        /*
         * 第五步：创建本地DataChannel
         */
        DataChannel.Init dataChannelInit = new DataChannel.Init();
        // Unordered with zero retransmits, so the channel itself never resends a lost input
        // message; the repeat timer's resends are the only redundancy for queued frames.
        dataChannelInit.ordered = false;
        dataChannelInit.negotiated = false;//true为自定义id
        dataChannelInit.maxRetransmits = 0;
        dataChannelInit.maxRetransmitTimeMs = -1;
        dataChannelInit.id = -1;
        if (mPeerConnection != null) {
            local_dc = mPeerConnection.createDataChannel("GeekPlayXop", dataChannelInit);

            LocalDataChannelObserver localDataChannelObserver = new LocalDataChannelObserver();
            local_dc.registerObserver(localDataChannelObserver);
        }

        //create file channel
        DataChannel.Init dataChannelFileInit = new DataChannel.Init();
        // Negotiated with fixed id 100, so the remote side must open its own channel with id 100
        // for this one to connect; no retransmit limit is set, so delivery is reliable but
        // unordered.
        dataChannelFileInit.id = 100;
        dataChannelFileInit.maxRetransmits = -1;
        dataChannelInit.maxRetransmitTimeMs = -1;
        dataChannelFileInit.ordered = false;
        dataChannelFileInit.negotiated = true;//true为自定义id
        file_dc = mPeerConnection.createDataChannel("file", dataChannelFileInit);
        FileDataChannelObserver fileDataChannelObserver = new FileDataChannelObserver();
        file_dc.registerObserver(fileDataChannelObserver);
    }

    /**
     * The flag is passed straight to setEnabled: true turns remote audio on and false silences it.
     * Calls before the remote audio track arrives are ignored.
     */
    public void mute(boolean mute) {
        try {
            if (remoteAudioTrack != null) {
                remoteAudioTrack.setEnabled(mute);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * WebRTC treats the value as a gain from 0 to 10; ignored until a remote audio track exists.
     */
    public void setVolume(double volume) {
        try {
            if (remoteAudioTrack != null) {
                remoteAudioTrack.setVolume(volume);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * WebRTC calls these on its own thread; only ICE connection state, local candidates, removed
     * candidates and remote video reach m_events, and the rest only logs.
     */
    public class PeerConnectionObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            LogUtil.d("onSignalingChange: " + signalingState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            LogUtil.d("onIceConnectionChange: " + iceConnectionState);
            if (m_events != null) {
                m_events.onIceConnectionChange(iceConnectionState);
            }
        }


        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            LogUtil.d("onIceConnectionReceivingChange: " + b);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            LogUtil.d("onIceGatheringChange: " + iceGatheringState);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            LogUtil.d("onIceCandidate: " + iceCandidate);
            if (m_events != null) {
                m_events.onIceCandidate(iceCandidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            if (m_events != null) {
                m_events.onIceCandidatesRemoved(iceCandidates);
            }
        }

        /*
         * 远端流到达：启用音频轨道，取出视频轨道交给回调
         */
        public void onAddStream(MediaStream mediaStream) {
            LogUtil.d("onAddStream: " + mediaStream);
            for (AudioTrack track : mediaStream.audioTracks) {
                track.setEnabled(true);
            }

            if (mediaStream.videoTracks != null && !mediaStream.videoTracks.isEmpty()) {
                mVideoTrack = mediaStream.videoTracks.get(0);
                mVideoTrack.setEnabled(true);
                if (m_events != null) {
                    m_events.onAddStream(mVideoTrack);
                }
            }

            if (mediaStream.audioTracks.size() == 1) {
                LogUtil.d("onAddStream: AudioTrack");
                remoteAudioTrack = mediaStream.audioTracks.get(0);
                remoteAudioTrack.setEnabled(true);
            }
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            LogUtil.d("onAddTrack");
        }

        public void onRemoveStream(MediaStream mediaStream) {
            LogUtil.d("onRemoveStream: " + mediaStream);
        }

        /**
         * Channels opened by the remote side are only logged; no observer is registered and they
         * are not stored.
         */
        public void onDataChannel(DataChannel dataChannel) {
            LogUtil.d("onDataChannel: " + dataChannel);
        }

        @Override
        public void onRenegotiationNeeded() {
            LogUtil.d("onRenegotiationNeeded");
        }
    }

    /*
     * DataChannel中GEEKPLAY协议的回调函数，监听数据的传输状态：创建，回收，接受消息
     * 重写方法 onBufferedAmountChange onStateChange onMessage
     */
    public class LocalDataChannelObserver implements DataChannel.Observer {
        @Override
        public void onBufferedAmountChange(long l) {
            LogUtil.d("[localDC]onBufferedAmountChange:" + l);
        }

        @Override
        public void onStateChange() {
            if (local_dc == null) return;
            LogUtil.d("[localDC]onStateChange: " + local_dc.label() + ": " + local_dc.state());
            if (local_dc.state().equals(DataChannel.State.OPEN)) {

            } else if (local_dc.state().equals(DataChannel.State.CONNECTING)) {

            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            ByteBuffer data = buffer.data;
            byte[] bytes = new byte[data.capacity()];
            data.get(bytes);
            String strData = null;
            if (!buffer.binary) {
                strData = new String(bytes);
            }

            if (m_events != null) {
                m_events.onDataChannelMsg(bytes);
            }
        }
    }

    /**
     * Observer on file_dc. Once the channel is open, it gives UsbManager a sender that writes
     * through sendFileDataChannel, and incoming bytes go to onFileDataChannelMsg.
     */
    public class FileDataChannelObserver implements DataChannel.Observer {
        @Override
        public void onBufferedAmountChange(long l) {
            LogUtil.d("[file_dc]onBufferedAmountChange:" + l);
        }

        @Override
        public void onStateChange() {
            if (file_dc == null) return;
            LogUtil.d("[file_dc]onStateChange: " + file_dc.label() + ": " + file_dc.state());
            if (file_dc.state().equals(DataChannel.State.OPEN)) {
                LogUtil.d("[file_dc]onStateChange: " + "open");
                UsbManager.get().setSender(new UsbManager.Sender() {
                    @Override
                    public boolean send(byte[] data) {
                        return sendFileDataChannel(data);
                    }
                });
            } else if (file_dc.state().equals(DataChannel.State.CONNECTING)) {

            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            ByteBuffer data = buffer.data;
            byte[] bytes = new byte[data.capacity()];
            data.get(bytes);
            String strData = null;
            if (!buffer.binary) {
                strData = new String(bytes);
            }

            if (m_events != null) {
                m_events.onFileDataChannelMsg(bytes);
            }
        }
    }

    /**
     * Needs a successful constructor; the new description comes back through
     * sdpObserver.onCreateSuccess, and no offer is sent if creation fails.
     */
    public void createOffer() {
        mPeerConnection.createOffer(sdpObserver, sdpMediaConstraints);
    }

    /**
     * One observer handles both creating and setting descriptions, local and remote; onSetSuccess
     * tells them apart by whether a remote description is already present.
     */
    public class SdpObserverImpl implements SdpObserver {

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            // Stores only the first description and applies it as the local one; its success comes
            // back to onSetSuccess on this same observer.
            if (isClosed) {
                LogUtil.w(("onCreateSuccess already closed."));
                return;
            }
            if (localSdp != null) {
                LogUtil.w("Multiple SDP create.");
                return;
            }
            localSdp = sessionDescription;

            mPeerConnection.setLocalDescription(sdpObserver, sessionDescription);
        }

        @Override
        public void onSetSuccess() {
            if (isClosed) {
                LogUtil.w(("onSetSuccess already closed."));
                return;
            }
            // isClosed is checked again on the executor because close can run between queuing and
            // execution. When no remote description exists yet, the local SDP was just set and is
            // sent through onLocalDescription; otherwise the remote one was set and queued
            // candidates are applied.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isClosed) {
                        LogUtil.w(("onSetSuccess already closed."));
                        return;
                    }
                    LogUtil.d("[SdpObserver]onSetSuccess: ");
                    if (mPeerConnection.getRemoteDescription() == null) {
                        // We've just set our local SDP so time to send it.
                        LogUtil.d("Local SDP set succesfully");
                        if (m_events != null) {
                            m_events.onLocalDescription(localSdp);
                        }
                    } else {
                        // We've just set remote description, so drain remote candidates.
                        LogUtil.d("Remote SDP set succesfully");
                        drainCandidates();
                    }
                }
            });

        }

        @Override
        public void onCreateFailure(String s) {
            // Failures are only logged; m_events is never told, so a caller waiting for
            // onLocalDescription gets nothing.
            LogUtil.w("[SdpObserver]onCreateFailure: ");
        }

        @Override
        public void onSetFailure(String s) {
            LogUtil.w("[SdpObserver]onSetFailure: " + s);
        }
    }

    /**
     * Runs on the executor. The stream is taken off the connection, both audio tracks are removed,
     * and the real one is re-added only when the microphone is enabled, before the stream goes
     * back. The track flag and microphone mute then follow isEnableMic. Video is toggled only when
     * a camera track was made in the constructor; capture is started or stopped to match, with
     * errors printed.
     */
    public void shareLocalStream(final boolean isEnableMic, final boolean isEnableVideo) {
        if (isClosed) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isClosed || mPeerConnection == null) {
                    return;
                }
                mPeerConnection.removeStream(mLocalMediaStream);
                mLocalMediaStream.removeTrack(createAudioTrack());
                mLocalMediaStream.removeTrack(createNullAudioTrack());
                if (isEnableMic) {
                    LogUtil.d("shareLocalStream add createAudioTrack!");
                    mLocalMediaStream.addTrack(createAudioTrack());
                } else {
                    LogUtil.d("shareLocalStream add createNullAudioTrack!");
                }
                mPeerConnection.addStream(mLocalMediaStream);
                if (isEnableMic) {
                    createAudioTrack().setEnabled(true);
                    adm.setMicrophoneMute(false);
                } else {
                    createAudioTrack().setEnabled(false);
                    adm.setMicrophoneMute(true);
                }

                if (localVideoTrack != null) {
                    LogUtil.d("shareLocalStream localVideoTrack.setEnabled:" + isEnableVideo);
                    localVideoTrack.setEnabled(isEnableVideo);
                    if (isEnableVideo) {
                        try {
                            videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            videoCapturer.stopCapture();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns false only when local_dc is missing or not open, and true otherwise, even if sending
     * or queuing threw. The caller's array is changed in place. Any mode other than 1 clears
     * pending repeats first; device byte 3, 2 or 1 becomes 8, 7 or 6, and any other value forces
     * one immediate send. Example: byte 2 = 2 with mode 0 clears the queue and queues the frame
     * for repeats, while byte 2 = 5 with mode 0 still clears the queue but sends at once.
     */
    public boolean sendDataChannel(byte[] data, int mode) {
        if (local_dc != null && local_dc.state().equals(DataChannel.State.OPEN)) {
            try {
                if (mode != 1) {
                    queueData.clear();
                }

                if (data[2] == 3) {
                    data[2] = 8;
                } else if (data[2] == 2) {
                    data[2] = 7;
                } else if (data[2] == 1) {
                    data[2] = 6;
                } else {
                    mode = 1;
                }

                if (mode == 1) {
                    ByteBuffer buffer = ByteBuffer.wrap(data);
                    DataChannel.Buffer b = new DataChannel.Buffer(buffer, true);
                    local_dc.send(b);
                } else {
                    InputData inputData = new InputData(data, System.currentTimeMillis());
                    queueData.add(inputData);
                }

                // Marks a newer send so the next timer tick can shorten the repeats of the frame
                // at the head of the queue.
                isTimer = true;

                if (!repeatTimerStart) {
                    repeatTimer.start(5.0F, 5.0F);
                    repeatTimerStart = true;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the open file channel accepted the data. Returns false when send reported
     * false, or the channel is missing, not open, or throws.
     */
    public boolean sendFileDataChannel(byte[] data) {
        try {
            if (file_dc != null && file_dc.state().equals(DataChannel.State.OPEN)) {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                DataChannel.Buffer b = new DataChannel.Buffer(buffer, true);
                boolean ret = file_dc.send(b);
                LogUtil.d("file_dc ret:" + ret + " file_dc.bufferedAmount():" + file_dc.bufferedAmount());
                if (!ret) {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Sends a text frame using the platform default charset; it is dropped silently when the
     * channel is not open and never queued or repeated.
     */
    public void sendDataChannel(String msg) {
        if (local_dc == null) return;//防空处理
        if (local_dc.state().equals(DataChannel.State.OPEN)) {
            LogUtil.d("sendToPeer_dc string: ");
            ByteBuffer buffer = ByteBuffer.wrap(msg.getBytes());
            DataChannel.Buffer b = new DataChannel.Buffer(buffer, false);
            local_dc.send(b);
        }
    }

    // 创建复用AUDIO 模式
    public AudioDeviceModule createJavaAudioDevice(Context context) {

        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                Log.e("RTCClient", "onWebRtcAudioRecordInitError: " + errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordStartError(
                    JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                Log.e("RTCClient", "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                Log.e("RTCClient", "onWebRtcAudioRecordError: " + errorMessage);
            }
        };

        // Set audio track error callbacks.
        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                Log.e("RTCClient", "onWebRtcAudioTrackInitError: " + errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackStartError(
                    JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                Log.e("RTCClient", "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {
                Log.e("RTCClient", "onWebRtcAudioTrackError: " + errorMessage);

            }
        };

        // Create an audio device module.
        return JavaAudioDeviceModule.builder(context)
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback)
                .createAudioDeviceModule();
    }

    /**
     * Success goes through sdpObserver.onSetSuccess, which drains queued remote candidates on the
     * executor; nothing happens when the connection is absent.
     */
    public void setRemoteDescription(SessionDescription sdp) {
        if (mPeerConnection != null) {
            mPeerConnection.setRemoteDescription(sdpObserver, sdp);
        }
    }

    /**
     * Asks the remote side for both audio and video even when no local track exists.
     */
    public void createMediaConstraintsInternal() {
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    }

    public PeerConnection getPeerConnection() {
        return mPeerConnection;
    }

    /**
     * Runs its teardown only once. The timer stops first so it no longer sends on a channel being
     * disposed. isClosed is set before executor shutdown, so already queued tasks exit early.
     * Channels go before the connection and sources before the factory. The shared EGL base from
     * JyConfig is released, and WebRTC's process-wide tracing is shut down last.
     */
    public void close() {
        if (isClosed) {
            LogUtil.d("already close!");
            return;
        }
        if (repeatTimer != null) {
            repeatTimer.stop();
        }
        isClosed = true;
        executor.shutdown();

        if (local_dc != null) {
            local_dc.dispose();
            local_dc = null;
        }

        if (file_dc != null) {
            file_dc.dispose();
            file_dc = null;
        }

        if (mPeerConnection != null) {
            mPeerConnection.dispose();
            mPeerConnection = null;
        }


        LogUtil.d("Closing audio source.");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }


        Log.d(TAG, "Stopping capture.");

        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // An interrupted stopCapture escapes close as a RuntimeException, leaving the
                // texture helper, video source, factory and EGL base undisposed.
                throw new RuntimeException(e);
            }
            videoCapturer.dispose();
            videoCapturer = null;

        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        LogUtil.d("Closing video source.");
        if (mVideoTrack != null && !JyConfig.getInstance().isRenderLegacy()) {
            mVideoTrack.removeSink(JyConfig.getInstance().mRemoteRenderer);
        }

        Log.d(TAG, "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }

        LogUtil.d("Closing peer connection mFactory.");
        if (mFactory != null) {
            mFactory.dispose();
            mFactory = null;
        }

        try {
            if (mEglBase != null) {
                mEglBase.release();
            }//这里还是出现崩溃
        } catch (Exception e) {
            LogUtil.w("mEglBase release crash catch");
        }

        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();

    }


    /**
     * Only stops event delivery; the connection, channels and timer keep running until close.
     */
    public void removeCallback() {
        m_events = null;
    }

}
