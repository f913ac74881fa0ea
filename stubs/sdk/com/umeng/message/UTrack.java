/*
 * Stand-in for Umeng push's UTrack (see PushAgent for why the served AAR is not used).
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
