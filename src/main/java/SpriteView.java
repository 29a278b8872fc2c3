import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 A simple class using a sprite sheet. It draws a region of the sheet, with the
 frames of the sprite arranged vertically.
 */
public class SpriteView implements Resources
{
	/**
	 * The sprite sheet to use.
	 */
	public final Image image;
	
	/*
	 Scratch rectangle for the clipped destination area.
	 */
	private final Rect clipRect = new Rect();
	
	/**
	 * The sprite bounds.
	 */
	public final Rect bounds = new Rect();

	/**
	 * Number of frames stacked vertically in the sheet.
	 */
	private final int frameCount;

	/**
	 * The whole sheet is one frame, so frame must be 0.
	 */
	public SpriteView(Image image, int x, int y, int width, int height)
	{
		//single frame
		this(image, x,y,width,height, 1);
	}

	public SpriteView(Image image, int x, int y, int width, int height, int frameCount)
	{
		this.image = image;
		bounds.setSize(x, y, width, height);
		this.frameCount = frameCount;
	}

	public final int getWidth()
	{
		return bounds.width();
	}

	public final int getHeight()
	{
		return bounds.height();
	}

	/**
	 * out gets the sprite's size, moved from x,y by the anchor offsets. The vertical offset uses
	 * the anchor bits shifted right by two.
	 */
	public final void getDrawRect(int x, int y, int anchor, int frame, Rect out)
	{
		out.setSize(
				x + Util.alignOffset(anchor, bounds.width()),
				y + Util.alignOffset(anchor >> 2, bounds.height()),
				bounds.width(),bounds.height()	);
	}

	/**
	 * Draws only where the sprite rectangle overlaps context, and nothing at all when they do not
	 * overlap. The clip set here is left on g afterwards.
	 */
	public synchronized void paint(Graphics g, int x, int y, int anchor, int frame, Rect context)
	{
		int px = x + Util.alignOffset(anchor, bounds.width());
		int py = y + Util.alignOffset(anchor >> 2, bounds.height());
		
		//intersect source rect with destination to avoid rendering more pixels
		//than are required
		getDrawRect(x,y,anchor,frame,	clipRect);
		if (Rect.intersect(clipRect, context, clipRect))
		{
			g.setClip(
					clipRect.left,
					clipRect.top,
					clipRect.width(),
					clipRect.height()	);
			//assuming frames are arranged vertically
			int sheetHeight = image.getHeight();
			int ox = -bounds.left;
			int oy = -bounds.top;
			// The sheet is shifted by -bounds.left/-bounds.top so the bounds region lands at
			// px,py. Each frame is the whole image height / frameCount tall. For example, frame 2
			// of a 33-pixel sheet with 3 frames shifts the sheet up 22 pixels.
			g.drawImage(
					image,
					px + ox,
					py + oy
					- ((sheetHeight / frameCount) * frame),
					Graphics.TOP | Graphics.LEFT	);
		}
	}
}
