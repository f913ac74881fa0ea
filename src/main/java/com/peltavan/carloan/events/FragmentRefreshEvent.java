/*
 * Immutable holder of an int reason code, fixed at construction and read through getType.
 */
package com.peltavan.carloan.events;

/**
 * Asks the home tab to reload; the type says why.
 */
public class FragmentRefreshEvent {
    private final int type;

    public FragmentRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
