/*
 * Immutable holder of an int type code, set in the constructor and read through getType.
 */
package com.peltavan.carloan.events;

import android.content.Context;

/**
 * The user has logged out; the config clears the user.
 */
public class LogoutEvent {
    private final int type;

    public LogoutEvent(Context context, int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
