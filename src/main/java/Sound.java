/*
 * Wraps one device audio clip per Sound object and keeps one static current clip, so starting any
 * clip stops the one before it. A global flag mutes playback.
 */
import com.samsung.util.AudioClip;

/**
 * Sound routines.
 */
public class Sound {
	private static boolean soundEnabled = true;
	private static AudioClip currentClip = null;
	private AudioClip clip = null;

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static void toggleSound() {
		soundEnabled = !soundEnabled;
		stopCurrentClip();
		GameCanvas.getInstance().onInput();
	}

	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public static void stopCurrentClip() {
		if (currentClip != null) {
			currentClip.stop();
			currentClip = null;
		}
	}

	public Sound() {}

	public Sound(String name) {
		// Loads the clip from the root of the jar.
		try {
			clip = new AudioClip(1, "/" + name);
		} catch (Exception e) {}
	}

	public void releaseClip() {
		clip = null;
	}

	public void playClip() {
		stopCurrentClip();
		if (clip != null) {
			if (soundEnabled) {
				clip.play(1, 5);
			}
			
			// Recorded even while muted, so the next play or sound toggle still stops it.
			currentClip = clip;
		}
	}
}
