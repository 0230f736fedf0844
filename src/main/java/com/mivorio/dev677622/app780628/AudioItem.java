package com.mivorio.dev677622.app780628;

/** The item the audio service reports as paused (InterstitialHelperBase.AudioServiceReceiver). */
public class AudioItem {
}
