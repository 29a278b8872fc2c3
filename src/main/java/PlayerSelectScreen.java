/*
 * Shows the selectable players as a column of three animated rows and starts a game with the
 * chosen one. onUpAlt and onDownAlt move index through playerAnims with wrap-around and request a
 * repaint. onFire and onRight both store index as the game's levelIndex and call startNewGame2,
 * and onLeft returns to the main menu. paint draws the whole screen only while needsRedraw is set,
 * then clears it.
 */
import javax.microedition.lcdui.Graphics;

public class PlayerSelectScreen extends Screen implements GameAssets {

    private static PlayerSelectScreen instance = null;
    public int index = 0;
    public int previousIndex = 0;
    public boolean needsRedraw = true;
    public int direction = 0; // -1 after moving back, 1 after moving forward
    public boolean movedBack = false;
    public boolean movedForward = false;

    public static PlayerSelectScreen getInstance() {
        if (instance == null) {
            instance = new PlayerSelectScreen();
        }
        return instance;
    }

    public void onShow() throws Exception {
        needsRedraw = true;
        GameCanvas.getInstance().setSelectCommands();
    }

    public void onHide() throws Exception {
    }

    /**
     * Moves the selection back, wrapping from 0 to the last animation, so with three animations 0
     * becomes 2; previousIndex keeps the old row.
     */
    public void onUpAlt() throws Exception {
        Resources.soundMenuSelect.playClip();
        previousIndex = index;
        if (index > 0) {
            index--;
        } else {
            index = playerAnims.length - 1;
        }
        direction = -1;
        movedBack = true;
        needsRedraw = true;
    }

    /**
     * Mirror of onUpAlt: moves forward, wrapping from the last animation to 0.
     */
    public void onDownAlt() throws Exception {
        Resources.soundMenuSelect.playClip();
        previousIndex = index;
        if (index < playerAnims.length - 1) {
            index++;
        } else {
            index = 0;
        }
        direction = 1;
        movedForward = true;
        needsRedraw = true;
    }

    public void onFire() throws Exception {
        Resources.soundBonusAlt.playClip();
        // The chosen row index is handed to the game as levelIndex before the new game starts.
        Game.getInstance().levelIndex = index;
        Game.getInstance().startNewGame2();
    }

    public void onRight() throws Exception {
        Resources.soundBonusAlt.playClip();
        Game.getInstance().levelIndex = index;
        Game.getInstance().startNewGame2();
    }

    public void onLeft() throws Exception {
        GameCanvas.getInstance().setScene(MainMenu.getInstance());
    }

    /**
     * Rows sit 27 pixels apart starting at y 15. The selected row gets white side bars and a
     * lighter panel, the others grey bars on a dark panel, and each animation is centred on
     * SCREEN_CENTER_X.
     */
    public void paint(Graphics g, Rect r0) throws Exception {
        final int y1 = 15;
        if (needsRedraw) {
            int y = y1;


            Util.clipToScreen(g);

            g.setColor(COLOR_YELLOW);
            g.drawRect(1, 1, MAX_X, MAX_Y);

            g.setColor(0x000000);
            g.drawRect(0, 0, MAX_X, MAX_Y);

            for (int i = 1; i < MAX_Y; i += 2) {
                g.setColor(i, i / 2, i / 2);
                g.drawLine(0, i, SCREEN_WIDTH, i);
            }

            for (int i = 2; i < MAX_Y; i += 2) {
                final int col = 20 + i;
                g.setColor(col, col / 2, col / 2);
                g.drawLine(0, i, SCREEN_WIDTH, i);
            }

            Util.drawTitle("Select Player", g);

            int textColor, bgColor;
            for (int i = 0; i < 3; i++) {
                textColor = 0xB0B0B0;
                bgColor = 0x202020;
                if (i == index) {
                    textColor = COLOR_WHITE;
                    bgColor = 0x909090;
                }

                Util.clipToScreen(g);

                g.setColor(textColor);
                g.fillRoundRect(36, y, 10, 27, 10, 27);

                g.setColor(textColor);
                g.fillRoundRect(82, y, 10, 27, 10, 27);


                g.setColor(bgColor);
                g.fillRoundRect(40, y + 3, 48, 27, 10, 27);

                playerAnims[i].paint(g, SCREEN_CENTER_X, y + 13 + 3, 5, 0, Resources.menuRect);
                y += 27;
            }
            needsRedraw = false;
        }
    }
}
