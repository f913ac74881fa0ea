/*
 * Immutable holder of one int reason code, set once in the constructor and read back through
 * getType by subscribers.
 */
package com.peltavan.carloan.events;

/**
 * Tells the screens that show the certification state to reload it; the type says why.
 */
public class AuthenticationRefreshEvent {
    private final int type;

    public AuthenticationRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
