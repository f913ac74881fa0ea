/*
 * Stand-in for the Moxie data-import SDK (com.moxie.client), which is not served: the app's
 * answer to the task's progress; true when the app handled the code.
 */
package com.moxie.client.manager;

public abstract class MoxieCallBack {
    public abstract boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);
}
