package com.peltavan.carloan.events;

/**
 * An event the main screen handles: a refresh of the UI or a change of tab.
 */
public class UIBaseEvent {
}
