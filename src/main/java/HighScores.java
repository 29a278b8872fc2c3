/*
 * Keeps a ten-entry high score table in static arrays, sorted from highest score down, and shows
 * it as a scene. The constructor blanks the table and then reads it from a record store, and save
 * rewrites that store after every insertion. Adding a score takes two steps. tryAddPlayer checks a
 * score against last place, remembers it and switches to the name input scene. That scene later
 * calls addPlayer with the name, which inserts the score, saves, and comes back here with the new
 * row highlighted.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScores extends SceneImpl implements IMG_DATA {
    private static int MAX_POSITIONS = 10;
    /**
     * Static, so the table is shared by every instance; each name pairs with the score at the same
     * index.
     */
    private static String[] _names = new String[MAX_POSITIONS];
    private static int[] _scores = new int[MAX_POSITIONS];
    /**
     * Row highlighted by render, or -1 for none; set by addPlayer, cleared by tryAddPlayer and
     * onDeactivation.
     */
    private int _iActiveIndex = -1;
    /**
     * Score waiting for a name between tryAddPlayer and addPlayer.
     */
    private int _iActiveScores = 0;
    private final String STORE_NAME = "HighScores";
    /**
     * Row height for the table, taken from the font that render sets before drawing the rows.
     */
    private final int FH = DATA.fntSmallBold.getHeight();

    private static HighScores _instance = null;

    public static HighScores getInstance() {
        if (_instance == null)
            _instance = new HighScores();

        return _instance;
    }

    private HighScores() {
        _instance = this;

        for (int i = 0; i < MAX_POSITIONS; i++) {
            _names[i] = "";
            _scores[i] = 0;
        }

        load();
    }

    public int getFX() {
        return SceneImpl.FX_GATE;
    }

    public IImg getFXImage() {
        return ImgPanel.getInstance();
    }

    public void load() {
        RecordStore rs = null;
        try {
            // Record 1 holds ten pairs in order, each a UTF name followed by an int score, as save
            // writes them; with no store the blank table from the constructor stays.
            if (Utils.hasRS(STORE_NAME)) {
                rs = RecordStore.openRecordStore(STORE_NAME, false);
                byte[] bytes = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dis = new DataInputStream(bais);

                for (int i = 0; i < MAX_POSITIONS; i++) {
                    _names[i] = dis.readUTF();
                    _scores[i] = dis.readInt();
                }

                rs.closeRecordStore();
            }
        } catch (Exception e) {
            // After a read failure the store is still closed; entries read before the failure keep
            // their new values and the rest keep what they held.
            try { if (rs != null) rs.closeRecordStore(); }
            catch (RecordStoreException e1) { e1.printStackTrace(); }
            e.printStackTrace();
        }
    }

    public void save() {
        RecordStore rs = null;
        try {
            try {
                if (Utils.hasRS(STORE_NAME)) {
                    // Deleting and recreating the store leaves it with a single record, which a
                    // fresh RMS store numbers 1, the ID that load reads.
                    RecordStore.deleteRecordStore(STORE_NAME);
                }
            } catch (RecordStoreException rsex) {
                rsex.printStackTrace();
            }

            rs = RecordStore.openRecordStore(STORE_NAME, true);
            // 200 is only the starting capacity; the stream grows if the names need more.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(200);
            DataOutputStream dos = new DataOutputStream(baos);

            for (int i = 0; i < MAX_POSITIONS; i++) {
                dos.writeUTF(_names[i]);
                dos.writeInt(_scores[i]);
            }

            rs.addRecord(baos.toByteArray(), 0, baos.size());
            rs.closeRecordStore();
        } catch (Exception e) {
            try { if (rs != null) rs.closeRecordStore(); }
            catch (RecordStoreException e1) { e1.printStackTrace(); }
            e.printStackTrace();
        }
    }

    public boolean tryAddPlayer(int score) {
        boolean added = false;

        _iActiveIndex = -1;
        // The table is sorted high to low, so beating the last slot is enough to qualify; a score
        // equal to it does not enter.
        if (score > _scores[MAX_POSITIONS - 1]) {
            _iActiveScores = score;

            // InputName shows this message, and its completion calls addPlayer, which reads
            // _iActiveScores.
            InputName.getInstance()._message = "your score is " + score;
            GameManager.getInstance().setScene(InputName.getInstance());

            added = true;
        }

        return added;
    }

    public void addPlayer(String name) {

        // Finds the first slot whose score is below the pending one, so a new score goes after any
        // equal ones. Example: scores 50, 40, 40, 30 and a new 40 give index 3.
        for (int i = 0; i < MAX_POSITIONS; i++) {
            if (_iActiveScores > _scores[i]) {
                _iActiveIndex = i;
                break;
            }
        }

        // Moves each entry from the insertion slot onward one place down; the old tenth entry
        // falls off.
        for (int i = MAX_POSITIONS - 1; i > _iActiveIndex; i--) {
            _names[i] = _names[i - 1];
            _scores[i] = _scores[i - 1];
        }

        _names[_iActiveIndex] = name;
        _scores[_iActiveIndex] = _iActiveScores;

        // Stored at once, then this scene is shown with the new row drawn in the highlight colour
        // by render.
        save();
        GameManager.getInstance().setScene(getInstance());
    }

    public void onDeactivation() {
        // Clears the pending score and the highlight so the next showing of the table marks no
        // row.
        _iActiveScores = 0;
        _iActiveIndex = -1;
    }

    public void onPressedCmd1() {
        MainMenu mm = MainMenu.getInstance();
        // Returns to the main menu with its high scores item preselected.
        mm.setStartMenuIndex(MainMenu.MI_HIGHSCORES);
        GameManager.getInstance().setScene(mm);
    }

    public void render(Graphics g, Rect r) {
        String strScore;
        String strName;
        int color;
        int iRightX;
        int iY;

        try {
            //  PANEL
            for (int y = 0; y < DATA.SCR_BOTTOM; y += IMG_PANEL_BODY.getHeight()) {
                IMG_PANEL_BODY.draw(g, 0, y, 0, 0, r);
            }

            IMG_PANEL_BORDER.draw(g,
                    0,
                    162,
                    0,
                    0,
                    r);

            //  TEXT HIGHSCORES
            IMG_TEXT_HIGHSCORES.draw(g, DATA.SCR_W2, 5, DATA.ALIGN_HCENTER, 0, r);

            //  BUTTONS
            IMG_TEXT_MENU.draw(g, 3, DATA.SCR_BOTTOM - 2, DATA.ALIGN_BOTTOM, 0, r);

            g.setFont(DATA.fntSmallBold);
            for (int i = 0; i < MAX_POSITIONS; i++) {
                // Rows start 15 pixels down and are FH apart; each row's separator line is
                // bottom-aligned two pixels above the next row.
                iY = 15 + i * FH;

                strScore = "" + _scores[i];
                strName = _names[i];
                iRightX = DATA.SCR_RIGHT - 6;

                // The freshly added row is drawn in yellow, the others in the normal text colour.
                if (i == _iActiveIndex)
                    color = 0xFFFF00;
                else
                    color = DATA.TEXT_COLOR;

                // Image draws leave the clip set to their own region, so it is reset before each
                // row's text.
                Utils.resetClip(g);

                // Rank right-aligned at x 20, name starting at x 25, score right-aligned six
                // pixels in from the right edge.
                Utils.drawText("" + (i + 1), g, 20, iY, DATA.ALIGN_RIGHT, color);
                Utils.drawText(strName, g, 25, iY, 0, color);
                Utils.drawText(strScore, g, iRightX, iY, DATA.ALIGN_RIGHT, color);

                IMG_LINE.draw(g, DATA.SCR_W2, iY + FH - 2, DATA.ALIGN_HCENTER | DATA.ALIGN_BOTTOM, 0, r);
            }

            Utils.drawCmdL("MENU", g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
