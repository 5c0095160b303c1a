// Stand-in for Tencent AV SDK's AVAudioCtrl: keeps the settings it is given.
package com.tencent.av.sdk;

public class AVAudioCtrl {

    private boolean micEnabled;
    private int outputMode;
    private boolean traeStarted;

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean setAudioOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public void startTRAEService() {
        traeStarted = true;
    }

    public void stopTRAEService() {
        traeStarted = false;
    }
}
