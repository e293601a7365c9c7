/*
 * Plain holder for four string values keyed flv, hls, rtmp and webrtc, each with a getter and
 * setter that store and return the value unchanged; a field never set stays null.
 */
package nordatix.zendator.app.bean;

public class VideoTypeBean {

    private String flv;
    private String hls;
    private String rtmp;
    private String webrtc;

    public String getFlv() {
        return this.flv;
    }

    public String getHls() {
        return this.hls;
    }

    public String getRtmp() {
        return this.rtmp;
    }

    public String getWebrtc() {
        return this.webrtc;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public void setWebrtc(String webrtc) {
        this.webrtc = webrtc;
    }
}
