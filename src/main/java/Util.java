import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Util implements Resources {
	/**
	 * Seeded from the clock, so sequences differ between runs.
	 */
	private static Random random = new Random(System.currentTimeMillis());
	/**
	 * Writes nothing; callers still build their message strings.
	 */
	public static void log(String s) {
	}

	public static boolean hasResource(Class c, String name) {
		boolean exists = false;
		try {
			// Any exception while probing counts as the resource being absent.
			final InputStream is = c.getResourceAsStream(name);
			exists = null != is;
			if (exists) is.close();
		} catch (Exception e) {}
		return exists;
	}
	// Loads image.
	public static Image loadImage(String path) {
		Image img = null;
		try {
			// Collecting before and after lets the logged difference reflect the image's own
			// memory.
			System.gc();
			long freeBefore = Runtime.getRuntime().freeMemory();
			log("loading image: "+path+" "+Runtime.getRuntime().freeMemory()+"/"+Runtime.getRuntime().totalMemory());
			img = Image.createImage(path); // Creates the image.
			System.gc();
			GameCanvas.getInstance();
			// Each loaded image is one loading step. The repaint and 1 ms sleep give the loading
			// screen a chance to show the new percentage. getInstance creates the canvas if none
			// exists yet.
			GameCanvas.loadedSteps++;
			try {
				GameCanvas.getInstance().repaint();
				Thread.sleep(1);
			} catch (Exception e) {}
			long freeAfter = Runtime.getRuntime().freeMemory();
			long used = freeBefore - freeAfter;
			log("loaded image: "+path+" "+Runtime.getRuntime().freeMemory()+"/"+Runtime.getRuntime().totalMemory()+" used="+used);
			log("");
		} catch (IOException e) { // Could not load image.
			log(e.toString());
			e.printStackTrace();
		}
		// Null when the image could not be read; other exceptions propagate.
		return img;
	}

	public static SpriteView loadSprite(String path) {
		SpriteView spr = null;
		try {
			Image img = Util.loadImage(path);
			// A null image makes getWidth throw, which is caught below, so the result is null.
			spr = new SpriteView(img, 0, 0, img.getWidth(), img.getHeight());
			Thread.yield();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spr;
	}

	public static void clipToScreen(Graphics g) {
		// Matches the 128x110 back buffer in GameCanvas.
		g.setClip(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
	}

	public static void clipTo(Graphics g, Rect rect) {
		g.setClip(rect.left, rect.top, rect.width(), rect.height());
	}

	public static void drawText(
		String text, Graphics g, int x, int y, int anchor, int color) {

		Font curFont = g.getFont();
		int sw = curFont.stringWidth(text);
		int sh = curFont.getHeight();

		int sx = x + alignOffset(anchor, sw);
		// These are not MIDP Graphics anchors: bit 1 centres and bit 2 aligns the far edge
		// horizontally, and bits 4 and 8 do the same vertically. Example: a 40-pixel-wide string
		// centred at x 64 starts at 44.
		int sy = y + alignOffset(anchor >> 2, sh);

		g.setColor(0x000000);
		// A black copy one pixel down and right is drawn first, as a shadow under the coloured
		// text.
		g.drawString(text, sx + 1, sy + 1, Graphics.TOP|Graphics.LEFT);

		g.setColor(color);
		g.drawString(text, sx, sy, Graphics.TOP|Graphics.LEFT);
	}

	/**
	 * Returns the distance to offset from the given position to align an item
	 * of the given size. Bit 1 of the anchor centres the item, bit 2 aligns its
	 * far edge to the position; {@code drawText} passes the horizontal bits
	 * as-is and the vertical bits shifted right by two.
	 * 
	 * @param anchor
	 *            the alignment bits
	 * @param size
	 *            the size to apply the alignment to (e.g. the height to apply the
	 *            vertical alignment to)
	 * @return the signed distance to apply to the coordinate when calculating the
	 *         position to use to draw.
	 */
	public static int alignOffset(int anchor, int size) {
		int offset = 0;
		if ((anchor & 1) != 0) {
			offset = -size / 2;
		} else if ((anchor & 2) != 0) {
			offset = -size;
		}
		return offset;
	}

	public static void drawTitle(String text, Graphics g) {
		g.setFont(fontBasicBold);
		drawText(text, g, SCREEN_CENTER_X, 1, 1, COLOR_WHITE);
	}

	public static void drawFooterLeft(String text, Graphics g) {
		g.setFont(fontSmallBold);
		// Anchor 8 is left-aligned with the text's bottom edge at y 109.
		drawText(text, g, 2, MAX_Y, 8, COLOR_WHITE);
	}

	public static void drawFooterRight(String text, Graphics g) {
		g.setFont(fontSmallBold);
		// Anchor 10 aligns the text's right and bottom edges to 125, 109.
		drawText(
			text, g, 125, MAX_Y, 10, COLOR_WHITE);
	}

	public static void drawCenterMessage(String text, Graphics g) {
		g.setFont(fontBasicBold);
		// Anchor 5 centres the text both ways around 64, 55.
		drawText(
			text, g, SCREEN_CENTER_X, CENTER_Y_TEXT, 5,
			0xB0B0FF);
	}

	public static void drawCenterMessageSmall(String text, Graphics g) {
		g.setFont(fontBasic);
		drawText(
			text, g, SCREEN_CENTER_X, CENTER_Y_TEXT, 5,
			0xB0B0FF);
	}

	/**
	 * Maps key values to Canvas game actions. Besides the mapping done by
	 * Canvas.getGameAction(int), the following key values are mapped:
	 * <ul>
	 * <li>Canvas.KEY_NUM2 to Canvas.UP;</li>
	 * <li>Canvas.KEY_NUM8 to Canvas.DOWN;</li>
	 * <li>Canvas.KEY_NUM4 to Canvas.LEFT;</li>
	 * <li>Canvas.KEY_NUM6 to Canvas.RIGHT;</li>
	 * <li>Canvas.KEY_NUM5 and -1 to Canvas.FIRE;</li>
	 * <li>-4 and -12 to 0.</li>
	 * </ul>
	 * 
	 * @param keyCode
	 *            a key value
	 * @param canvas
	 *            to pass to Canvas.getGameAction() if no explicit mapping exists
	 * @return the game action.
	 */
	public static int mapKey(int keyCode, Canvas canvas) {
		// Number keys are matched before getGameAction, so they map the same on every device.
		switch (keyCode) {
			case Canvas.KEY_NUM2:
				return Canvas.UP;
			case Canvas.KEY_NUM8:
				return Canvas.DOWN;
			case Canvas.KEY_NUM4:
				return Canvas.LEFT;
			case Canvas.KEY_NUM6:
				return Canvas.RIGHT;
			case Canvas.KEY_NUM5:
			case -1:
				return Canvas.FIRE;
			case -4:
			case -12:
				return 0;
			default:
				return canvas.getGameAction(keyCode);
		}
	}

	public static void deleteRecordStore(String name) {
		log("deleteRS("+name+")");
		try {
			if (hasRecordStore(name)) {
				// Checked first so a missing store is a no-op; other store errors are only logged.
				RecordStore.deleteRecordStore(name);
			}
		} catch (RecordStoreException e) {
			log(e.toString());
			e.printStackTrace();
		}
	}

	public static boolean hasRecordStore(String name) {
		log("hasRS("+name+")");
		boolean has = false;
		try {
			String[] lists = RecordStore.listRecordStores();
			// listRecordStores returns null when this suite has no record stores.
			if (lists != null) {
				for (int i = 0; i < lists.length; i++) {
					if (lists[i].equals(name)) {
						has = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			log(e.toString());
			e.printStackTrace();
		}
		log("hasRS() return "+has);
		return has;
	}

	public static int randomInt(int max) {
		if (max < 0) return 0;
		// Masking clears the sign bit so the remainder is never negative; the result is in 0..max
		// inclusive, e.g. max 5 gives 0 to 5. A negative max yields 0.
		return (random.nextInt() & 0x7FFFFFFF) % (max + 1);
	}
}
