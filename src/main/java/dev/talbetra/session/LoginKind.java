/*
 * Whether a player's session was recorded as an online or offline login.
 */
package dev.talbetra.session;

public enum LoginKind {
    ONLINE,
    OFFLINE
}
