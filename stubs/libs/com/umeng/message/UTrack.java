// Stand-in for Umeng push's com.umeng.message.UTrack (service not rebuilt): holds the alias callback type.
package com.umeng.message;

public class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
