/*
 * Cached verdict per username, with UNKNOWN for names never stored.
 */
package dev.talbetra.session;

public enum PremiumStatus {
    UNKNOWN,
    PREMIUM,
    OFFLINE
}
