package com.peltavan.carloan.events;

/**
 * The user's card state may have changed (after a login or a quota request).
 */
public class BlackCardRefreshEvent {
}
