/*
 * The engine implements this and RtcClient calls it with signaling output (local SDP, ICE
 * candidates), connection state, the remote video track, data-channel bytes and QoS statistics.
 */
package com.briteto.jyengine.rtc;

import java.util.Map;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/**
 * What RtcClient reports to the engine.
 */
public interface RtcEvents {
    void onLocalDescription(SessionDescription sdp);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onIceConnectionChange(PeerConnection.IceConnectionState state);

    void onAddStream(VideoTrack track);

    void onDataChannelMsg(byte[] data);

    void onFileDataChannelMsg(byte[] data);

    void onRtcQos(Map<String, String> qos);
}
