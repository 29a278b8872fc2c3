/*
 * Plays a frame sequence over a shared image array. _frames lists image indexes in play order,
 * _delays gives each step's hold time in milliseconds, and the optional _manipulations gives
 * per-step flags that are merged with the caller's. update is polled to advance the active step by
 * elapsed time, wrapping after the last step, and draw renders the active step. The accessors
 * catch and print any exception and fall back to null or 0 instead of throwing.
 */
import javax.microedition.lcdui.Graphics;

public class AnimImg {

    /**
     * Image pool; steps index into it, so one image may appear at several steps.
     */
    public final Img[] _img;
    public final int[] _frames;
    public final long[] _delays;
    public final int[] _manipulations;
    /**
     * Holds the largest width and height among all pool images, including ones no step uses, in
     * right and bottom.
     */
    public final Rect _rcBounds = new Rect(0, 0, 0, 0);
    /**
     * Long.MIN_VALUE means update has not advanced yet, which lets its first call advance at once.
     */
    private long _lLastTimeChanged = Long.MIN_VALUE;
    private int _iActiveFrame = 0;
    public static final int SEQUENCE_EOF = -1;
    private static final int FLAG_ROTATE_MASK = 510;

    public AnimImg(Img[] img, int[] frames, long[] delays) {
        this(img, frames, delays, null);
    }

    public AnimImg(Img[] img, int[] frames, long[] delays, int[] manipulations) {
        _img = img;
        _frames = frames;
        _delays = delays;
        _manipulations = manipulations;
        _rcBounds.reset();
        for (int i = 0; i < img.length; i++) {
            Rect rc = img[i]._rcBounds;
            if (rc.getWidth() > _rcBounds.right) {
                _rcBounds.right = rc.getWidth();
            }
            if (rc.getHeight() > _rcBounds.bottom) {
                _rcBounds.bottom = rc.getHeight();
            }
        }
    }

    public int getFrameCount() {
        return _frames.length;
    }

    public int getActiveFrameIndex() {
        return _iActiveFrame;
    }

    public Img getActiveFrameImg() {
        return getFrameImg(_iActiveFrame);
    }

    /**
     * index is a step in _frames, not an index into _img. An out-of-range step prints a trace and
     * yields null.
     */
    public Img getFrameImg(int index) {
        Img img = null;
        try {
            img = _img[_frames[index]];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return img;
    }

    public int getWidth() {
        int n = 0;
        try {
            // A null frame image raises an exception here that is caught, so the result is 0.
            n = getFrameImg(_iActiveFrame).getWidth();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return n;
    }

    public int getWidth(int frame) {
        int n = 0;
        try {
            n = getFrameImg(frame).getWidth();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return n;
    }

    public int getHeight() {
        int n = 0;
        try {
            n = getFrameImg(_iActiveFrame).getHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return n;
    }

    public int getHeight(int frame) {
        int n = 0;
        try {
            n = getFrameImg(frame).getHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return n;
    }

    public void draw(Graphics g, int x, int y, int anchor, int manipulations, Rect rcClip) {
        DrawEx(_iActiveFrame, g, x, y, anchor, manipulations, rcClip);
    }

    public void DrawEx(int iFrame, Graphics g, int x, int y, int anchor, int manipulations, Rect rcClip) {
        try {
            int n = manipulations;
            if (_manipulations != null) {
                // Per-step flags are merged with the caller's; without that array the caller's
                // flags are used as given.
                n = Utils.getCombinedManipulations(manipulations, _manipulations[iFrame]);
            }
            _img[_frames[iFrame]].draw(g, x, y, anchor, n, rcClip);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void nextFrame() {
        // Wraps to the first step after the last: with three steps the order is 0, 1, 2, 0.
        if (_iActiveFrame < _frames.length - 1) {
            ++_iActiveFrame;
        } else {
            _iActiveFrame = 0;
        }
    }

    public boolean isSequenceEOF() {
        return _delays[_iActiveFrame] == SEQUENCE_EOF;
    }

    /**
     * Returns true only when the frame advanced. The first call advances at once. A frame whose
     * delay is SEQUENCE_EOF (-1) holds the animation there.
     */
    public boolean update() {
        boolean status = false;
        try {
            if (_delays[_iActiveFrame] != SEQUENCE_EOF) {
                long timeStamp = System.currentTimeMillis();
                // The delay used is that of the step being left. With a delay of 100 and the last
                // advance at 1000, a call at 1099 does nothing, while one at 1100 advances and
                // restarts the timing from 1100.
                if (_lLastTimeChanged == Long.MIN_VALUE || timeStamp - _lLastTimeChanged >= _delays[_iActiveFrame]) {
                    _lLastTimeChanged = timeStamp;
                    nextFrame();
                    status = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }
}
