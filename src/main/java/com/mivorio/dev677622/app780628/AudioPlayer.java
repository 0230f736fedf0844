/*
 * Holds only the PlaybackState enum, whose sole value is Paused.
 */
package com.mivorio.dev677622.app780628;

public final class AudioPlayer {
    public enum PlaybackState {
        Paused
    }

    private AudioPlayer() {
    }
}
