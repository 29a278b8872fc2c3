/*
 * Draws a rectangular region of a larger image, optionally rotated or mirrored, at an aligned
 * position and limited to a clip rectangle. The constructor records the region and a base
 * manipulation, swapping width and height for quarter turns. draw aligns that size, clips to the
 * visible part, then draws the whole source image shifted so that only the region shows. It uses
 * DirectGraphics when the base and per-call transforms combine to a non-zero value.
 */
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Img
        implements DATA,
        IImg {

    public final Image _image;
    /**
     * Scratch rectangle reused by draw; draw is synchronized because two concurrent calls would
     * overwrite it.
     */
    private final Rect _rcTmp = new Rect();
    /**
     * Region within _image, stored with its on-screen width and height.
     */
    public final Rect _rcBounds = new Rect();
    /**
     * Base manipulation combined with each call's transform on every draw.
     */
    private final int _iManipulation;

    /**
     * Keeps the part of a manipulation value that is compared with the angles 90, 180 and 270.
     */
    private static final int FLAG_ROTATE_MASK = 510;

    /* ctor */
    public Img(Image image, int x, int y, int w, int h) {
        this(image, x, y, w, h, 0);
    }

    public Img(Image image, int x, int y, int w, int h, int manipulation) {
        _image = image;

        // a quarter turn swaps width and height
        switch (manipulation & FLAG_ROTATE_MASK) {
            case 90:
            case 270:
                _rcBounds.setBounds(x, y, h, w);
                break;
            default:
                _rcBounds.setBounds(x, y, w, h);
                break;
        }

        _iManipulation = manipulation;
    }

    public final int getWidth() {
        return _rcBounds.getWidth();
    }

    public final int getHeight() {
        return _rcBounds.getHeight();
    }

    public final void getAlignedBounds(int x, int y, int align, int transform, Rect rect) {
        // Vertical alignment bits reach calcOffset after a right shift by two; the transform
        // argument is not used, so the size is always the stored one.
        rect.setBounds(x + Utils.calcOffset(align, _rcBounds.getWidth()),
                y + Utils.calcOffset((align >> 2), _rcBounds.getHeight()),
                _rcBounds.getWidth(),
                _rcBounds.getHeight());
    }

    public synchronized void draw(Graphics g, int x, int y, int align, int transform, Rect clip) {
        int iAddX = Utils.calcOffset(align, _rcBounds.getWidth());
        int iAddY = Utils.calcOffset((align >> 2), _rcBounds.getHeight());

        getAlignedBounds(x, y, align, transform, _rcTmp);

        x += iAddX;
        y += iAddY;

        // The aligned bounds are intersected with the clip in place, and nothing is drawn when
        // they do not overlap.
        if (Rect.intersection(_rcTmp, clip, _rcTmp)) {
            g.setClip(_rcTmp.left, _rcTmp.top, _rcTmp.getWidth(), _rcTmp.getHeight());

            //======================================================
            //  MANIPULATION
            int iTransform = 0;

            switch (transform & FLAG_ROTATE_MASK) {
                case 90:
                    iTransform = 90;
                    break;
                case 180:
                    iTransform = 180;
                    break;
                case 270:
                    iTransform = 270;
                    break;
            }

            int iImgWidth = _image.getWidth();
            int iImgHeight = _image.getHeight();
            int iOffsetX = 0;
            int iOffsetY = 0;
            boolean bMirrorHorizontal = (transform & FX) == FX;
            boolean bMirrorVertical = (transform & FY) == FY;

            // shift the whole image so that the bounds region lands at (x, y)
            switch (iTransform) {
                case 90:
                    iOffsetX = -_rcBounds.top;
                    iOffsetY = -(iImgWidth - _rcBounds.right);
                    break;
                case 180:
                    iOffsetX = -(iImgWidth - _rcBounds.right);
                    iOffsetY = -(iImgHeight - _rcBounds.bottom);
                    break;
                case 270:
                    iOffsetX = -(iImgHeight - _rcBounds.bottom);
                    iOffsetY = -_rcBounds.left;
                    break;
                default:
                    // Unrotated, the region's left edge is moved to x; mirrored, the region now
                    // starts at image width minus right. Example: a 100-wide image with region 10
                    // to 30 gives offset -10, or -70 when mirrored horizontally.
                    iOffsetX = -_rcBounds.left + (bMirrorHorizontal ? _rcBounds.left - (iImgWidth - _rcBounds.right) : 0);
                    iOffsetY = -_rcBounds.top + (bMirrorVertical ? _rcBounds.top - (iImgHeight - _rcBounds.bottom) : 0);
                    break;
            }

            int iCombinedTransform = Utils.getCombinedManipulations(_iManipulation, transform);
            // With no combined manipulation the plain Graphics call is enough; otherwise
            // DirectGraphics applies the rotation and mirroring.
            if (iCombinedTransform == 0)
                g.drawImage(_image, x + iOffsetX, y + iOffsetY, 0);
            else
                DirectUtils.getDirectGraphics(g).drawImage(_image, x + iOffsetX, y + iOffsetY, 0, iCombinedTransform);
        }
    }
}
