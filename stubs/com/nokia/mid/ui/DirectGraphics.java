package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the phone's Nokia UI API (not served by any registry). drawImage draws the whole
 * image transformed: bit 0x2000 mirrors left-right, bit 0x4000 mirrors top-bottom, then the low
 * bits turn it by 90, 180 or 270 degrees counter-clockwise. MIDP 2 drawRegion does the drawing.
 */
public class DirectGraphics
{
	public static final int FLIP_HORIZONTAL = 0x2000;
	public static final int FLIP_VERTICAL = 0x4000;

	/** Sprite transforms for a counter-clockwise turn of 0, 90, 180 and 270 degrees. */
	private static final int[] ROTATE = { Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90 };
	/** The same turns after a left-right mirror. */
	private static final int[] MIRROR_ROTATE = { Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT270, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT90 };

	private final Graphics _g;

	DirectGraphics(Graphics g)
	{
		_g = g;
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation)
	{
		boolean mirror = (manipulation & FLIP_HORIZONTAL) != 0;
		int quarter = (manipulation & 0x1FF) / 90;
		// a top-bottom mirror is a left-right mirror turned by 180 degrees
		if ((manipulation & FLIP_VERTICAL) != 0)
		{
			mirror = !mirror;
			quarter += 2;
		}
		quarter %= 4;
		_g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
				mirror ? MIRROR_ROTATE[quarter] : ROTATE[quarter],
				x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}
}
