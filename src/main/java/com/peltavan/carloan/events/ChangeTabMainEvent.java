/*
 * Immutable carrier of the FragmentStatus tab to show; as a UIBaseEvent subclass it shares that
 * event type with RefreshUIEvent.
 */
package com.peltavan.carloan.events;

import com.peltavan.carloan.ui.main.FragmentFactory.FragmentStatus;

/**
 * Asks the main screen to show another tab.
 */
public class ChangeTabMainEvent extends UIBaseEvent {
    private final FragmentStatus tab;

    public ChangeTabMainEvent(FragmentStatus tab) {
        this.tab = tab;
    }

    public FragmentStatus getTab() {
        return tab;
    }
}
