/*
 * Image whose draw paints the full panel background, the body tiled downward and the border at
 * 162, all shifted by the given x and y. It is what both the high score and name input scenes
 * return from getFXImage.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImgPanel extends Img {

    private static ImgPanel _instance = null;

    public static ImgPanel getInstance() {
        if (_instance == null) {
            _instance = new ImgPanel(null, 0, 0, 0, 0, 0);
        }

        return _instance;
    }

    public ImgPanel(Image image, int x, int y, int w, int h, int trans) {
        super(null, 0, 0, 0, 0);
    }

    public synchronized void draw(Graphics g, int x, int y, int align, int transform, Rect clip) {
        //  PANEL
        for (int dsty = 0; dsty < DATA.SCR_BOTTOM; dsty += IMG_DATA.IMG_PANEL_BODY.getHeight()) {
            IMG_DATA.IMG_PANEL_BODY.draw(g, x, dsty + y, 0, 0, clip);
        }

        IMG_DATA.IMG_PANEL_BORDER.draw(g,
                x,
                162 + y,
                0,
                0,
                clip);
    }
}
