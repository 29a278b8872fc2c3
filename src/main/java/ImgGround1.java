/*
 * Image that disregards its constructor arguments and draw position and fills the screen height by
 * tiling the first ground image downward from the top.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImgGround1 extends Img {

    private static ImgGround1 _instance = null;

    public static ImgGround1 getInstance() {
        if (_instance == null) {
            _instance = new ImgGround1(null, 0, 0, 0, 0, 0);
        }

        return _instance;
    }

    public ImgGround1(Image image, int x, int y, int w, int h, int trans) {
        super(null, 0, 0, 0, 0);
    }

    public synchronized void draw(Graphics g, int x, int y, int align, int transform, Rect clip) {
        try {
            Img imgGround = IMG_DATA.IMG_GROUND[0];

            int iH = imgGround.getHeight();

            for (int j = 0; j < DATA.SCR_HEIGHT; j += iH) {
                // Tiles ending above the clip are skipped, and the loop stops after the first tile
                // that reaches past the clip's bottom.
                if (j + iH < clip.top)
                    continue;

                imgGround.draw(g, 0, j, 0, 0, clip);
                if (j + iH > clip.bottom)
                    break;
            }
        } catch (Exception e) {
        }
    }
}
