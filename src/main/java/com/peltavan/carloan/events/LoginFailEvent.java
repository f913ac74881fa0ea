package com.peltavan.carloan.events;

/**
 * The login screen was left without logging in.
 */
public class LoginFailEvent {
}
