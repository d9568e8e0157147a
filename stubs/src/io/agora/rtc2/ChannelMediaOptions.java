// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2.ChannelMediaOptions): the publish/subscribe options of a join.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
