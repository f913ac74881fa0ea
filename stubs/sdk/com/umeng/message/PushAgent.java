/*
 * Stand-in for Umeng push's PushAgent. The served AAR (com.umeng.umsdk:push 6.0.1) cannot load under
 * Robolectric: its classes fail the JVM's bytecode verification ("Expecting a stackmap frame"). It
 * keeps the device's aliases by type, as the push service would, and answers at once.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        // Calls back at once, on the caller's thread; Umeng's calls back later, from a background
        // thread.
        callBack.onMessage(true, "alias " + alias + " added");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias != null && alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        callBack.onMessage(removed, removed ? "alias " + alias + " removed" : "no such alias");
    }
}
