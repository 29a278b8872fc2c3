/*
 * Runs the start-up sequence and the about screen from one static stage value. First comes a logo
 * shown for at least three seconds, then a loading screen with a percentage and a bar, then the
 * main menu, after which the scene stays in its about stage. In the logo stage, onPainted starts a
 * thread running run, and that thread moves the stage forward and hands control to MainMenu.
 * render, getFX and getFXImage all branch on the same stage, so drawing and the transition effect
 * follow whichever step is current.
 */
import javax.microedition.lcdui.Graphics;

public class About extends SceneImpl implements DATA, Runnable {

    /**
     * Singleton reference. The constructor also assigns it, and getInstance builds an instance
     * only while it is null.
     */
    private static About _instance = null;
    public static final int STATE_LOGO = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ABOUT = 2;
    /**
     * Static, so the stage outlives any one call. The paint-side methods read it, while run moves
     * it from logo to loading to about on its own thread.
     */
    private static int _iState = STATE_LOGO;
    public Img _imgLogo;

    private About() {
        _instance = this;

        // Loaded once, when the single instance is built; run drops it when the logo stage ends.
        _imgLogo = new Img(Utils.loadImage("/logo.png"), 0, 0, SCR_WIDTH, SCR_HEIGHT);
    }

    public static About getInstance() {
        if (_instance == null) {
            _instance = new About();
        }
        return _instance;
    }

    public int getFX() {
        // Slide-in for the logo, no effect when switching to loading, and the gate effect for the
        // about panel.
        switch (_iState) {
            case STATE_LOGO:
                return SceneImpl.FX_SLIDE_IN_X;
            case STATE_LOADING:
                return SceneImpl.FX_NONE;
            default:
                return SceneImpl.FX_GATE;
        }
    }

    public IImg getFXImage() {
        // Supplies the image the effect from getFX works with, one per stage; in the about stage
        // that is the ImgPanel singleton.
        switch (_iState) {
            case STATE_LOGO:
                return _imgLogo;
            case STATE_LOADING:
                return DATA.IMG_MENU_BACKGROUND;
            default:
                return ImgPanel.getInstance();
        }
    }

    public void onActivation() {
    }

    public void onPressedCmd1() {
        // Ignored during logo and loading, so the key cannot cut the start-up sequence short.
        if (_iState == STATE_ABOUT) {
            MainMenu menu = MainMenu.getInstance();
            menu.setStartMenuIndex(MainMenu.MI_ABOUT);
            GameManager.getInstance().setScene(menu);
        }
    }

    public void onPainted() {
        // Only the logo stage acts here, by starting the thread that runs the rest of the start-up
        // sequence.
        if (_iState == STATE_ABOUT) {
        } else if (_iState == STATE_LOGO) {
            (new Thread(this)).start();
        } else if (_iState == STATE_LOADING) {
        }
    }

    public void render(Graphics g, Rect repaintArea) {
        switch (_iState) {
            case STATE_LOGO:
                _imgLogo.draw(g, 0, 0, 0, 0, _rcScreen);
                break;
            case STATE_LOADING:
                // The background is drawn only on a full repaint; partial repaints paint the bar
                // and text over what is already on screen.
                if (isFullRepaint()) {
                    DATA.IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, repaintArea);
                }

                // loading bar
                DATA.IMG_LOADING_BAR.draw(g, SCR_W2, 188, DATA.ALIGN_CENTER, 0, repaintArea);
                g.setColor(0);

                // progress percents
                g.setColor(255);
                g.setFont(DATA.fntSmallBold);
                // Both the percent and the bar width scale the counter by MAX_LOADING_COUNTER
                // (120). A counter of 60 shows 50% and fills 90*60/120 = 45 of the 90 bar pixels,
                // starting at x 24.
                Utils.drawText(Midlet._iLoadingCounter * 100 / MAX_LOADING_COUNTER + "%", g, SCR_RIGHT - 37, 190, DATA.ALIGN_CENTER, DATA.TEXT_COLOR);

                // progress bar
                g.fillRect(24, 184, 90 * Midlet._iLoadingCounter / MAX_LOADING_COUNTER, 8);
                break;
            case STATE_ABOUT:
                // Tiles the panel body down the screen, stepping by its own height; the last tile
                // may run past the bottom edge.
                for (int i = 0; i < SCR_BOTTOM; i += IMG_DATA.IMG_PANEL_BODY.getHeight()) {
                    IMG_DATA.IMG_PANEL_BODY.draw(g, 0, i, 0, 0, repaintArea);
                }
                IMG_DATA.IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, repaintArea);

                int y = 0;
                // The inner frame starts at y 15: the top border, then body tiles while y stays
                // under 150, then the same border flipped with FY to close it below.
                IMG_DATA.IMG_SCREEN_BORDER.draw(g, SCR_W2, y += 15, Graphics.HCENTER, 0, repaintArea);
                y += IMG_DATA.IMG_SCREEN_BORDER.getHeight();
                for (; y < 150; y += IMG_DATA.IMG_SCREEN_BODY.getHeight()) {
                    IMG_DATA.IMG_SCREEN_BODY.draw(g, SCR_W2, y, Graphics.HCENTER, 0, repaintArea);
                }
                // bottom border is the top one mirrored vertically
                IMG_DATA.IMG_SCREEN_BORDER.draw(g, SCR_W2, y, Graphics.HCENTER, DATA.FY, repaintArea);

                // Title
                int yTitle = 5;
                IMG_DATA.IMG_TEXT_ABOUT.draw(g, SCR_W2, yTitle, Graphics.HCENTER, 0, repaintArea);

                IMG_DATA.IMG_TEXT_MENU.draw(g, 3, SCR_BOTTOM - 2, DATA.ALIGN_BOTTOM, 0, repaintArea);

                // Clips to the repaint area first, since the text calls below take no clip
                // rectangle.
                Utils.setClip(g, repaintArea);
                int lineHeight = 15;
                int yText = 52;
                g.setFont(DATA.fntMediumBold);
                // With a publisher, four lines are drawn at y 52, 67, 107 and 122: each step adds
                // the 15-pixel line height, plus 25 extra before the publisher heading.
                if (Midlet._bHasPublisher) {
                    Utils.drawText("(c) Developer:", g, DATA.CENTER_X, yText, DATA.ALIGN_CENTER, DATA.TEXT_COLOR);
                    Utils.drawText("Brightforge.example", g, DATA.CENTER_X, yText += lineHeight, DATA.ALIGN_CENTER, DATA.TEXT_COLOR);
                    Utils.drawText("(c) Publisher:", g, DATA.CENTER_X, yText += lineHeight + 25, DATA.ALIGN_CENTER, DATA.TEXT_COLOR);
                    Utils.drawText("Pocketgate.example", g, DATA.CENTER_X, yText += lineHeight, DATA.ALIGN_CENTER, DATA.TEXT_COLOR);
                } else {
                    Utils.drawText("(c) by Brightforge (TM)", g, DATA.CENTER_X, 87, DATA.ALIGN_CENTER, DATA.TEXT_COLOR);
                }
        }
    }

    @Override
    public void run() {
        // wait logo is draw
        while (!isPainted()) {
            Thread.yield();
        }
        // Taken before the click sound starts, so time spent in use() counts toward the
        // three-second minimum.
        long loopStart = System.currentTimeMillis();
        SND_DATA.__snd_click.use();
        try {
            // If the click took 400 ms the thread sleeps 2600 ms; if it took 3000 ms or more there
            // is no sleep.
            long sleep = 3000 - (System.currentTimeMillis() - loopStart);
            // check if min display time (3 secs) has elapsed
            if (sleep > 0) {
                Thread.sleep(sleep);
            }
        } catch (InterruptedException e) {
            // An interrupted sleep only prints the trace, and the sequence moves on to loading
            // early.
            e.printStackTrace();
        }

        DATA.SND_MENU_START.play();
        
        // loading
        _iState = STATE_LOADING;
        // Frees the full-screen logo once the logo state is left. The state must not return to
        // logo afterwards, because render would then draw a null image.
        _imgLogo = null;
        System.gc();
        
        Midlet._iLoadingCounter = 0;
        // Setting this same scene again, now in the loading stage, brings up the loading screen
        // with its backdrop as transition image.
        GameManager.getInstance().setScene(this);
        // run loading
        while (!isPainted()) {
            // Waits until the loading screen has been painted at least once; only then is MainMenu
            // fetched.
            Thread.yield();
        }
        MainMenu menu = MainMenu.getInstance();
        menu.setStartMenuIndex(MainMenu.MI_CONTINUE_GAME);
        GameManager.getInstance().setScene(menu);
        // Set after the menu takes over, so the next time this scene is shown it renders the about
        // panel and answers the command key.
        _iState = STATE_ABOUT;
    }
}
