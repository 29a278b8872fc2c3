import javax.microedition.lcdui.Graphics;

/**
 * Animation class. This class represents a sequence of frames of animation.
 * 
 * The animation holds the frames to use, the order in which they are shown and
 * a duration for each step. The durations represent how long to show a
 * certain frame of animation, in milliseconds.
 */
public class Animation {

	// array of SpriteViews
	public final SpriteView[] frames;

	// indices into frames, one per animation step
	public final int[] frameIndices;

	// array of ints where each is the duration (in millisec) of the frame of the
	// same index
	public final long[] durations;
	// variable heights by frame
	public final int[] heights;

	/** Bounding region of all frames */
	public final Rect bounds = new Rect(0, 0, 0, 0);

	// time that we switched to the current frame
	private long lastFrameTime = Long.MIN_VALUE;

	/** Active frame index */
	private int currentIndex = 0;

	/** Duration which puts the animation on hold. */
	public static final int HOLD_DURATION = -1;

	public Animation(SpriteView[] frames, int[] frameIndices, long[] durations) {
		this(frames, frameIndices, durations, null);
	}

	/**
	 * frameIndices and durations are parallel, one entry per step. heights, when not null, is
	 * indexed by step too and replaces the height passed to paint.
	 */
	public Animation(SpriteView[] frames, int[] frameIndices, long[] durations,
			int[] heights) {
		this.frames = frames;
		this.frameIndices = frameIndices;
		this.durations = durations;
		this.heights = heights;

		// bounds holds the largest frame width and height
		bounds.clear();
		// Example: frames of 16x8 and 10x20 leave right at 16 and bottom at 20, with left and top
		// untouched.
		for (int i = 0; i < frames.length; i++) {
			Rect frameBounds = frames[i].bounds;
			if (frameBounds.width() > bounds.right) {
				bounds.right = frameBounds.width();
			}
			if (frameBounds.height() > bounds.bottom) {
				bounds.bottom = frameBounds.height();
			}
		}
	}

	/** Returns the number of frames in the animation. */
	public int getFrameCount() {
		// Counts steps, not distinct images, since a frame may appear in several steps.
		return frameIndices.length;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public SpriteView getCurrentFrame() {
		return getFrame(currentIndex);
	}

	/**
	 * Returns null, after logging, when either index is out of range.
	 */
	public SpriteView getFrame(int index) {
		SpriteView picture = null;
		try {
			picture = frames[frameIndices[index]];
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
		return picture;
	}

	public int getCurrentFrameHeight() {
		int iHeight = 0;
		// Falls back to 0 when getFrame returns null, because the resulting exception is caught
		// here.
		try {
			iHeight = getFrame(currentIndex).getHeight();
		} catch (Exception e) {
			Util.log(e.toString() + "_iActiveFrame=" + currentIndex);
			e.printStackTrace();
		}
		return iHeight;
	}

	public int getFrameHeight(int iActiveFrame_in) {
		int iHeight = 0;
		try {
			iHeight = getFrame(iActiveFrame_in).getHeight();
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
		return iHeight;
	}

	public int getCurrentFrameWidth() {
		int iWidth = 0;
		try {
			iWidth = getFrame(currentIndex).getWidth();
		} catch (Exception e) {
			Util.log(e.toString() + "_iActiveFrame=" + currentIndex);
			e.printStackTrace();
		}
		return iWidth;
	}

	public int getFrameWidth(int iActiveFrame_in) {
		int iWidth = 0;
		try {
			iWidth = getFrame(iActiveFrame_in).getWidth();
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
		return iWidth;
	}

	public void paint(Graphics g, int x, int y, int w, int h, Rect useRect) {
		paintFrame(currentIndex, g, x, y, w, h, useRect);
	}

	public void paintFrame(int frameIndex, Graphics g, int x, int y, int w,
			int h, Rect useRect) {
		try {
			if (heights != null) {
				// Indexed by step, not by frame, so each step can crop the same image differently.
				h = heights[frameIndex];
			}
			frames[frameIndices[frameIndex]].paint(g, x, y, w, h, useRect);
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Moves this animation to the next frame in the list, i.e. advances by one.
	 * Loops back to the start of the animation when it reaches the end.
	 */
	public void nextFrame() {
		// Wraps around: with 3 steps, step 2 goes back to 0.
		if (currentIndex < frameIndices.length - 1) {
			currentIndex++;
		} else {
			currentIndex = 0;
		}
		// The new step lasts its whole duration, also after a hold.
		lastFrameTime = System.currentTimeMillis();
	}

	public boolean isHeld() {
		// A step whose duration is -1 is never left by tick; only nextFrame moves past it.
		return durations[currentIndex] == HOLD_DURATION;
	}

	/**
	 * Advances to the next frame once the current frame's duration has passed.
	 * 
	 * @return {@code true} if the frame was advanced.
	 */
	public boolean tick() {
		boolean up = false;
		try {
			if (durations[currentIndex] != HOLD_DURATION) {
				long now = System.currentTimeMillis();
				// if we're running for the first time, or it's time for a new frame to
				// show
				if ((lastFrameTime == Long.MIN_VALUE)
						|| (now - lastFrameTime >= durations[currentIndex])) {
					// nextFrame resets the timer to now, rather than adding the duration, so late
					// ticks push later steps back instead of catching up. At most one step advances
					// per call, and the first call always advances because lastFrameTime starts at
					// Long.MIN_VALUE.
					nextFrame();
					up = true;
				}
			}
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
		return up;
	}
}
