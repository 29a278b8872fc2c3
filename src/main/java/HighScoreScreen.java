/*
 * Keeps a five-entry high-score table and lets the player type a name for a new qualifying score.
 * In STATE_VIEW the singleton paints the table. In STATE_ENTER it paints a letter grid, and the
 * name is built either with a grid cursor (onUp/onDown change column, onUpAlt/onDownAlt change
 * row, onRight picks) or with multi-tap digit keys. A pending multi-tap letter is committed by
 * commitPendingChar or by a 500 ms timeout in paint. submitScore tests a score against the lowest
 * entry and keeps it as pendingScore; onLeft then inserts it with addScore, and saveScores writes
 * the table as one record of five name and score pairs.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScoreScreen extends Screen implements GameAssets {

    /**
     * Letters for the 8-column by 4-row grid, read row by row: cell (col, row) is index col + row
     * * 8, so the 32 characters fill it exactly. The last cell, '<' at column 7 row 3, is handled
     * by onRight as backspace and is never typed.
     */
    private static final String CHARSET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ     <";
    /**
     * Kept in 0 to 7 by the wrapping in onUp and onDown; cursorRow is kept in 0 to 3 by onUpAlt
     * and onDownAlt.
     */
    private int cursorCol = 0;
    private int cursorRow = 0;
    /**
     * Cell the cursor left on its last move; the incremental branch of paint redraws its outline
     * in the panel colour to erase it.
     */
    private int prevCol = 0;
    private int prevRow = 0;
    private final int nameX = 15;
    private final int nameY = 20;
    private final int gridX = 15;
    private final int gridY = 50;
    /**
     * Committed characters only, never more than maxNameLength (8); the letter still cycling under
     * a digit key is held apart in pendingKey and pendingIndex.
     */
    private final StringBuffer nameBuffer = new StringBuffer("");
    private final int maxNameLength = 8;
    private String message = "";
    /**
     * Multi-tap letters indexed by digit: key 0 gives a space, key 1 has none, and key 7 cycles P,
     * Q, R, S.
     */
    private static final String[] keyLetters = {
        " ", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"
    };
    /**
     * -1 when no multi-tap letter is pending; otherwise the digit whose keyLetters entry
     * pendingIndex points into.
     */
    private int pendingKey = -1;
    private int pendingIndex = -1;
    /**
     * Time of the last accepted digit press; paint commits the pending letter once more than 500
     * ms have passed since it.
     */
    private long lastKeyTime = Long.MIN_VALUE;
    /**
     * Rebuilt by each paint to show nameBuffer plus the pending letter without changing
     * nameBuffer.
     */
    final StringBuffer displayBuffer = new StringBuffer();
    public static final String RECORD_NAME = "HIGHSCORES";
    private boolean loaded = false;
    public static final int MAX_ENTRIES = 5;
    /**
     * Table in rank order, index 0 at the top, kept in descending score order by addScore. It is
     * shared statically and filled with empty names and zero scores by the first getInstance call.
     */
    private static String[] names = new String[MAX_ENTRIES];
    private static int[] scores = new int[MAX_ENTRIES];
    /**
     * Row of the score just added, painted in yellow; -1 means no highlight, and submitScore
     * resets it.
     */
    private int highlightIndex = -1;
    private int pendingScore = 0;
    private static final Rect[] entries = new Rect[100];
    /**
     * When true, the next paint draws the whole screen and clears the flag; in entry mode, later
     * paints redraw only the name box and the cursor.
     */
    public boolean needsRedraw = true;
    public boolean moved = false;
    public static final int STATE_VIEW = 0;
    public static final int STATE_ENTER = 1;
    public int state = STATE_VIEW;
    private static HighScoreScreen instance = null;

    public static HighScoreScreen getInstance() {
        if (instance == null) {
            instance = new HighScoreScreen();
            // Runs once, with the first instance. Giving every name an empty string lets paint and
            // writeUTF work before any record has been loaded.
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new Rect();
            }
            for (int i = 0; i < MAX_ENTRIES; i++) {
                names[i] = "";
                scores[i] = 0;
            }
        }
        return instance;
    }

    public void onShow() throws Exception {
        // Reloaded on every show, so a stored record replaces the in-memory table.
        loadScores();
        needsRedraw = true;
        if (state == STATE_ENTER) {
            GameCanvas.getInstance().setSelectCommands();
        } else {
            GameCanvas.getInstance().setMenuCommand();
        }
    }

    /**
     * Inserts name with pendingScore at the first row whose score it strictly beats, pushing lower
     * rows down and dropping the last. Example: scores 500, 400, 300, 200, 100 with pendingScore
     * 350 give highlightIndex 2; rows 4 and 3 then take 200 and 300, leaving 500, 400, 350, 300,
     * 200. A score equal to an existing one lands below it. The method expects pendingScore to
     * beat at least one row, which submitScore checks before storing it.
     */
    public void addScore(String name) {
        for (int i = 0; i < MAX_ENTRIES; i++) {
            if (pendingScore > scores[i]) {
                highlightIndex = i;
                break;
            }
        }
        // shift everything below down one position
        for (int i = MAX_ENTRIES - 1; i > highlightIndex; i--) {
            names[i] = names[i - 1];
            scores[i] = scores[i - 1];
        }
        names[highlightIndex] = name;
        scores[highlightIndex] = pendingScore;
    }

    /**
     * Fills names and scores from record 1 as five readUTF/readInt pairs in rank order. If the
     * store is missing, the arrays stay as they are and loaded stays false; only a complete read
     * sets loaded. On an exception the store is closed, and the arrays may hold a mix of old and
     * stored values.
     */
    private void loadScores() {
        Util.log("load_highscores()");
        if (!Util.hasRecordStore(RECORD_NAME)) {
            return;
        }
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(RECORD_NAME, false);
            // reads the first record in this format:
            //   loop 5 times
            //      readUTF(name of entry i)
            //      readInt(score of entry i)
            final ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
            final DataInputStream dis = new DataInputStream(bais);
            for (int i = 0; i < MAX_ENTRIES; i++) {
                names[i] = dis.readUTF();
                scores[i] = dis.readInt();
            }
            rs.closeRecordStore();
            loaded = true;
        } catch (Exception e) {
            try { if (rs != null) rs.closeRecordStore(); }
            catch (RecordStoreException e1) { e1.printStackTrace(); }
            Util.log(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Writes the five pairs in the order loadScores reads them and adds them as a new record.
     * loadScores reads only record 1, so Util.deleteRecordStore is called first, before the store
     * is reopened with create set.
     */
    private void saveScores() {
        Util.log("save_highscores()");
        Util.deleteRecordStore(RECORD_NAME);
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(RECORD_NAME, true);
            // writes a new record in this format:
            //   loop 5 times
            //      writeUTF(name of entry i)
            //      writeInt(score of entry i)
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(200);
            final DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < MAX_ENTRIES; i++) {
                dos.writeUTF(names[i]);
                dos.writeInt(scores[i]);
            }
            rs.addRecord(baos.toByteArray(), 0, baos.size());
            rs.closeRecordStore();
        } catch (Exception e) {
            try { if (rs != null) rs.closeRecordStore(); }
            catch (RecordStoreException e1) { e1.printStackTrace(); }
            Util.log(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Loads the table on first use and clears any highlight. It returns true only when score beats
     * the lowest entry, scores[4], and only then keeps it as pendingScore for addScore. Example:
     * with a lowest entry of 100, a score of 100 returns false and 101 returns true.
     */
    public boolean submitScore(int score) {
        boolean result = false;
        if (!loaded) {
            loadScores();
        }
        highlightIndex = -1;
        message = "Your score is " + score;
        if (score > scores[MAX_ENTRIES - 1]) {
            pendingScore = score;
            result = true;
        }
        return result;
    }

    public void onHide() throws Exception {
    }

    public void onShown() throws Exception {
    }

    public void onPainted() throws Exception {
    }

    /**
     * Toggles sound and forces a full repaint; onKeyPress calls it for the star key.
     */
    public void onToggleSound() {
        Sound.toggleSound();
        needsRedraw = true;
    }

    /**
     * Moves the grid cursor one column left, wrapping from 0 to 7. While moved is set, one
     * navigation call is ignored. The flag is cleared after every call either way. onKeyPress
     * sets it for digit keys 2, 4, 5, 6 and 8.
     */
    public void onUp() throws Exception {
        switch (state) {
            case STATE_ENTER:
                if (!moved) {
                    // Saved so the incremental paint can erase the outline at the old cell.
                    prevCol = cursorCol;
                    prevRow = cursorRow;

                    if (cursorCol <= 0) {
                        cursorCol = 7;
                    } else {
                        cursorCol--;
                    }
                    Resources.soundFireAlt.playClip();
                }
                break;
        }
        moved = false;
    }

    /**
     * Moves the grid cursor one column right, wrapping from 7 to 0, with the same moved skip and
     * flag reset as onUp.
     */
    public void onDown() throws Exception {
        switch (state) {
            case STATE_ENTER:
                if (!moved) {
                    prevCol = cursorCol;
                    prevRow = cursorRow;

                    if (cursorCol == 7) {
                        cursorCol = 0;
                    } else {
                        cursorCol++;
                    }
                    Resources.soundFireAlt.playClip();
                }
                break;
        }
        moved = false;
    }

    /**
     * Moves the cursor one row up, wrapping from 0 to 3; onDownAlt mirrors it, wrapping from 3 to
     * 0. Both skip one call after a digit press has set moved.
     */
    public void onUpAlt() throws Exception {
        switch (state) {
            case STATE_ENTER:
                if (!moved) {
                    prevCol = cursorCol;
                    prevRow = cursorRow;

                    if (cursorRow <= 0) {
                        cursorRow = 3;
                    } else {
                        cursorRow--;
                    }
                    Resources.soundFireAlt.playClip();
                }
                break;
        }
        moved = false;
    }

    public void onDownAlt() throws Exception {
        switch (state) {
            case STATE_ENTER:
                if (!moved) {
                    prevCol = cursorCol;
                    prevRow = cursorRow;

                    if (cursorRow == 3) {
                        cursorRow = 0;
                    } else {
                        cursorRow++;
                    }
                    Resources.soundFireAlt.playClip();
                }
                break;
        }
        moved = false;
    }

    /**
     * Types the character under the grid cursor, or removes the last one at the backspace cell (7,
     * 3). Example: column 2, row 1 is index 2 + 1 * 8 = 10, 'K'. Typing stops silently at 8
     * characters. No needsRedraw is set, because the incremental paint redraws the name box on
     * every call.
     */
    public void onRight() throws Exception {
        switch (state) {
            case STATE_ENTER:
                if ((cursorCol == 7) && (cursorRow == 3)) { // backspace
                    if (nameBuffer.length() > 0) {
                        nameBuffer.deleteCharAt(nameBuffer.length() - 1);
                    }
                } else if (nameBuffer.length() < maxNameLength) {
                    nameBuffer.append(CHARSET.charAt(cursorCol + cursorRow * 8));
                }
                Resources.soundClickAlt2.playClip();
                break;

        }
        moved = false;
    }

    /**
     * In view mode, returns to the main menu. In entry mode, switches back to STATE_VIEW, inserts
     * nameBuffer with pendingScore and saves the table; needsRedraw makes the next paint show the
     * full table with the new row highlighted.
     */
    public void onLeft() throws Exception {
        switch (state) {
            case STATE_VIEW:
                Resources.soundClickAlt2.playClip();
                GameCanvas.getInstance().setScene(MainMenu.getInstance());
                break;
            case STATE_ENTER:
                Resources.soundClickAlt2.playClip();
                needsRedraw = true;
                state = STATE_VIEW;
                addScore(nameBuffer.toString());
                saveScores();
                GameCanvas.getInstance().setMenuCommand();
                break;
        }
    }

    /**
     * Digit key codes are 48 to 57, the characters '0' to '9'. The first press of a key with
     * letters starts a pending letter at index 0. Later presses of the same key advance
     * pendingIndex, wrapping at its letter count; another digit commits the pending letter first.
     */
    public void onKeyPress(int keyCode, int gameAction) throws Exception {
        if (state == STATE_ENTER) {
            if (keyCode == Canvas.KEY_NUM4) {
                moved = true;
            } else if (keyCode == Canvas.KEY_NUM6) {
                moved = true;
            } else if (keyCode == Canvas.KEY_NUM2) {
                moved = true;
            } else if (keyCode == Canvas.KEY_NUM8) {
                moved = true;
            } else if (keyCode == Canvas.KEY_NUM5) {
                moved = true;
            }

            // Star toggles sound and pound deletes the last committed character; neither is a
            // digit, so both skip the multi-tap block below.
            if (keyCode == Canvas.KEY_STAR) {
                onToggleSound();
            } else if (keyCode == Canvas.KEY_POUND) {
                if (nameBuffer.length() > 0) {
                    nameBuffer.deleteCharAt(nameBuffer.length() - 1);
                }
            }

            // Digits are ignored once the name holds 8 characters. Example: pressing 7 twice shows
            // pending 'P' and then 'Q'; pressing 2 next commits 'Q' and starts 'A'. Key 0 commits
            // a space at once, and key 1 only commits what was pending.
            if (nameBuffer.length() < maxNameLength && keyCode >= 48 && keyCode <= 57) {
                if (pendingKey != keyCode - 48) {
                    commitPendingChar();
                    final int i = keyCode - 48;
                    final int len = keyLetters[i].length();
                    if (len > 0) {
                        pendingKey = i;
                        pendingIndex = 0;
                        if (len == 1) {
                            // only one letter under this key, just output it immediately
                            commitPendingChar();
                        }
                    } else {
                        // no letters on this key, so just commit the pending letter
                        commitPendingChar();
                    }
                } else {
                    final int len = keyLetters[keyCode - 48].length();
                    if (len > 0) { // cycle to the next letter
                        if (pendingIndex == len - 1) {
                            pendingIndex = 0;
                        } else {
                            pendingIndex++;
                        }
                    }
                }
                // Each accepted digit restarts the 500 ms timeout checked in paint.
                lastKeyTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Appends the pending letter if there is room and clears pendingKey either way, so a letter is
     * dropped when the name is full; with nothing pending it does nothing.
     */
    private void commitPendingChar() {
        if (pendingKey != -1) {
            if (nameBuffer.length() < maxNameLength) {
                nameBuffer.append(keyLetters[pendingKey].charAt(pendingIndex));
            }
            pendingKey = -1;
        }

    }
    /**
     * In view mode, paints the table only when needsRedraw is set. In entry mode, a full paint
     * draws the background, name box, grid and cursor. After that, each call redraws only the name
     * box and moves the cursor outline, and each of these calls also applies the 500 ms multi-tap
     * timeout.
     */
    public void paint(Graphics g, Rect r0) throws Exception {
        switch (state) {
            case STATE_VIEW:
                if (needsRedraw) {
                    Util.clipToScreen(g);

                    g.setColor(COLOR_YELLOW);
                    g.drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

                    g.setColor(0x000000);
                    g.drawRect(0, 0, MAX_X, MAX_Y);

                    // Striped background: odd rows use (i, i/2, i/2) and even rows (20 + i, ...),
                    // so row 10 is (30, 15, 15) and the rows grow brighter red toward the bottom.
                    for (int i = 1; i < MAX_Y; i += 2) {
                        g.setColor(i, i / 2, i / 2);
                        g.drawLine(0, i, SCREEN_WIDTH, i);
                    }

                    for (int i = 2; i < MAX_Y; i += 2) {
                        final int col = 20 + i;
                        g.setColor(col, col / 2, col / 2);
                        g.drawLine(0, i, SCREEN_WIDTH, i);
                    }
                    Util.drawTitle("HIGH SCORES", g);

                    g.setFont(Resources.fontBasicBold);
                    final int rowHeight = g.getFont().getHeight() + 1;

                    for (int i = 0; i < MAX_ENTRIES; i++) {
                        // Rows start at y 25 and step by the font height plus one.
                        final int y = 25 + i * rowHeight;
                        final String score = scores[i] + "";
                        final String name = names[i];

                        int textColor, bgColor;

                        // The highlighted row's fill works out to -10i + 15i = 5i, for example 10
                        // on row 2, which is darker than the usual 50 + 15i (80 on row 2); its
                        // text is yellow.
                        if (i == highlightIndex) {
                            textColor = COLOR_YELLOW;
                            bgColor = -i * 10;
                        } else {
                            textColor = COLOR_WHITE;
                            bgColor = 50;
                        }

                        bgColor = bgColor + i * 15;
                        g.setColor(bgColor, bgColor, bgColor);
                        g.fillRoundRect(5, y - 1, 118, rowHeight - 1, 10, 10);
                        g.setColor(0x000000);
                        g.drawRoundRect(5, y - 1, 118, rowHeight - 1, 10, 10);
                        // A lighter outline, offset one pixel up and left at shade 100 + 15i,
                        // gives each row an edge.
                        bgColor = 100 + i * 15;
                        g.setColor(bgColor, bgColor, bgColor);
                        g.drawRoundRect(4, y - 2, 118, rowHeight - 1, 10, 10);

                        Util.drawText((i + 1) + "", g, 20, y, 2, textColor);
                        Util.drawText(name, g, 25, y, 0, textColor);
                        Util.drawText(score, g, 118, y, 2, textColor);

                        // A rule joins the end of the name to just before the score, near the
                        // bottom of the row.
                        final int x1 = 25 + Resources.fontBasicBold.stringWidth(name) + 4;
                        final int x2 = 118 - Resources.fontBasicBold.stringWidth(score) - 4;
                        final int y0 = y + rowHeight - 4;
                        g.drawLine(x1, y0, x2, y0);

                    }

                    needsRedraw = false;
                }
                break;
            case STATE_ENTER:
                if (needsRedraw) {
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

                    g.setColor(0x000000);
                    g.fillRect(nameX, nameY, 98, 15);
                    g.setColor(COLOR_DARK_GRAY);
                    g.fillRect(8, 42, 116, 61);
                    g.setFont(Resources.fontSmallBold);

                    try {
                        // Commits a pending letter whose key was last pressed more than 500 ms ago
                        // before the name is drawn.
                        if (pendingKey != -1 && (System.currentTimeMillis() - lastKeyTime) > 500) {
                            commitPendingChar();
                        }
                    } catch (Exception e) {
                        Util.log(e.toString() + "1");
                        e.printStackTrace();
                    }

                    displayBuffer.setLength(0);
                    displayBuffer.append(nameBuffer);
                    try {
                        if (pendingKey != -1) {
                            displayBuffer.append(keyLetters[pendingKey].charAt(pendingIndex));
                        }
                    } catch (Exception e) {
                        Util.log(e.toString() + "2");
                        e.printStackTrace();
                    }
                    Util.drawText(displayBuffer.toString(), g, nameX, nameY, 0, COLOR_WHITE);
                    g.setFont(Resources.fontSmallPlain);

                    // Lays CHARSET out row by row at 14-pixel spacing from (gridX, gridY),
                    // matching the index col + row * 8 that onRight uses.
                    int i = 0;
                    for (int y = 0; y < 4; y++) {
                        for (int x = 0; x < 8; x++) {
                            final String s = CHARSET.substring(i, i + 1);
                            i++;
                            Util.drawText(s, g, gridX + x * 14, gridY + y * 14, 5, COLOR_WHITE);
                        }
                    }
                    Util.drawText("-", g, 116, 92, 5, COLOR_WHITE);



                    // Cursor outline: a black copy offset one pixel right and down, under a white
                    // one placed around the cell's text position.
                    final int cursorX = gridX + cursorCol * 14;
                    final int cursorY = gridY + cursorRow * 14 - 2;
                    g.setColor(0x000000);
                    g.drawRoundRect(cursorX + 1 - 7, cursorY + 1 - 6, 15, 15, 4, 4);
                    g.setColor(COLOR_WHITE);
                    g.drawRoundRect(cursorX - 7, cursorY - 6, 15, 15, 4, 4);

                    Util.drawTitle("GAME OVER", g);

                    needsRedraw = false;
                } else {
                    g.setColor(0x000000);
                    g.fillRect(nameX, nameY, 98, 15);

                    g.setFont(Resources.fontBasic);
                    try {
                        if (pendingKey != -1 && (System.currentTimeMillis() - lastKeyTime) > 500) {
                            commitPendingChar();
                        }
                    } catch (Exception e) {
                        Util.log(e.toString() + "_1");
                        e.printStackTrace();
                    }

                    displayBuffer.setLength(0);
                    displayBuffer.append(nameBuffer);
                    try {
                        if (pendingKey != -1) {
                            displayBuffer.append(keyLetters[pendingKey].charAt(pendingIndex));
                        }
                    } catch (Exception e) {
                        Util.log(e.toString() + "_2");
                        e.printStackTrace();
                    }
                    Util.drawText(displayBuffer.toString(), g, nameX, nameY, 0, COLOR_WHITE);


                    final int prevCursorX = gridX + prevCol * 14;
                    final int prevCursorY = gridY + prevRow * 14 - 2;
                    // The old cursor is erased by drawing both of its outlines in the panel colour
                    // COLOR_DARK_GRAY.
                    g.setColor(COLOR_DARK_GRAY);
                    g.drawRoundRect(prevCursorX + 1 - 7, prevCursorY + 1 - 6, 15, 15, 4, 4);
                    g.drawRoundRect(prevCursorX - 7, prevCursorY - 6, 15, 15, 4, 4);

                    final int cursorX = gridX + cursorCol * 14;
                    final int cursorY = gridY + cursorRow * 14 - 2;
                    g.setColor(0x000000);
                    g.drawRoundRect(cursorX + 1 - 7, cursorY + 1 - 6, 15, 15, 4, 4);
                    g.setColor(COLOR_WHITE);
                    g.drawRoundRect(cursorX - 7, cursorY - 6, 15, 15, 4, 4);
                }
                break;
        }
    }
}
