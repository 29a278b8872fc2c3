/*
 * Contract for drawable images: size, aligned bounds, and drawing with alignment, transform and
 * clip.
 */
import javax.microedition.lcdui.Graphics;

public interface IImg {
    public int getWidth();

    public int getHeight();

    public void getAlignedBounds(int x, int y, int align, int transform, Rect rect);

    public void draw(Graphics g, int x, int y, int align, int transform, Rect clip);
}
