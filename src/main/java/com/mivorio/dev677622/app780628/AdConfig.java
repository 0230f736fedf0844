/*
 * Ad sizes a banner request can name; the only value is CONTENT.
 */
package com.mivorio.dev677622.app780628;

public final class AdConfig {
    public enum AdSize {
        CONTENT
    }
}
