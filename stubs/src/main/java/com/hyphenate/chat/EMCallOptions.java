// Stand-in for the Hyphenate chat SDK (native, not served): video encoding settings; there is no encoder here.
package com.hyphenate.chat;

public class EMCallOptions {
    public void setMaxVideoFrameRate(int rate) {
    }

    public void setVideoResolution(int width, int height) {
    }

    public void setMaxVideoKbps(int kbps) {
    }

    public void setMinVideoKbps(int kbps) {
    }
}
