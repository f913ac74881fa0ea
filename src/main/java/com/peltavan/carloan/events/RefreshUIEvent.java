/*
 * Immutable int reason code read through getType; extending UIBaseEvent puts it under the same
 * event type as ChangeTabMainEvent.
 */
package com.peltavan.carloan.events;

/**
 * Tells the screens to refresh; the type says why (0 login, 1 logout, 4 pay password set, 5
 * password reset, ...).
 */
public class RefreshUIEvent extends UIBaseEvent {
    private final int type;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
