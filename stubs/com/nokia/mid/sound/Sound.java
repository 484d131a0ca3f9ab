/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves. It stands in for the phone's
 * speaker, which is not rebuilt: it plays nothing, but keeps the gain it is given and the state
 * that play, stop and release leave.
 */
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;
	public static final int FORMAT_WAV = 5;
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;

	private int gain;
	private int state = SOUND_STOPPED;

	public Sound(byte[] data, int type) {
	}

	/** There is no speaker to hand the data to. */
	public void init(byte[] data, int type) {
	}

	/**
	 * The loop count is ignored, and playing lasts until stop, whereas Nokia's Sound stops when
	 * playback ends.
	 */
	public void play(int loop) {
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_STOPPED;
	}

	public void release() {
		state = SOUND_STOPPED;
	}

	public int getState() {
		return state;
	}

	public void setGain(int gain) {
		this.gain = gain;
	}

	public int getGain() {
		return gain;
	}
}
