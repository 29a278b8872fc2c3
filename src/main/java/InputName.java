/*
 * Name entry scene for the high score table, taking letters either from an on-screen grid moved by
 * a cursor or by multi-tap on the number keys. Typed text builds in _value, up to eight
 * characters. It is saved to its own record store when the scene is left and reloaded when it is
 * entered, so the last name comes back prefilled. A multi-tap letter stays pending until another
 * digit is pressed or render sees 500 ms pass. doComplete hands the text to HighScores.addPlayer.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class InputName extends SceneImpl implements SUPER_DATA {

    private static InputName _instance = null;
    /**
     * Line shown above the entry field; HighScores sets it to the player's score.
     */
    public String _message = "";

    private static final String STORE_NAME = "InputName";
    /**
     * A 7 by 4 grid read row by row; its last cell, column 6 row 3, deletes instead of typing.
     */
    private static final String _SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ <";

    /**
     * Cursor column 0 to 6 and row 0 to 3 within the symbol grid.
     */
    private int _iCurX = 0;
    private int _iCurY = 0;
    private final int _DISPLAY_LEFT = 20;
    private final int _DISPLAY_TOP = 62;
    private final int _KEYB_LEFT = 27;
    private final int _KEYB_TOP = 91;
    private final StringBuffer _value = new StringBuffer("");
    private final int _max_value_length = 8;
    /**
     * Letters for each number key, indexed by the key's digit; key 1 has none.
     */
    private static final String[] _key_chars = {
        " ",
        "",
        "ABC",
        "DEF",
        "GHI",
        "JKL",
        "MNO",
        "PQRS",
        "TUV",
        "WXYZ",
    };

    /**
     * Digit of the key with a pending multi-tap letter, or -1; _iKeyOffset picks the letter on
     * that key.
     */
    private int _iKeyIndex = -1;
    private int _iKeyOffset = -1;
    /**
     * Time of the last digit press, which render compares against 500 ms before committing the
     * pending letter.
     */
    private long _lLastKeyPressed = Long.MIN_VALUE;
    /**
     * Reused buffer holding the committed text plus any pending letter, for display.
     */
    final StringBuffer _displayValue = new StringBuffer();

    public static InputName getInstance() {
        if (_instance == null)
            _instance = new InputName();

        return _instance;
    }

    /* ctor */
    private InputName() {
    }

    public int getFX() {
        return SceneImpl.FX_GATE;
    }

    public IImg getFXImage() {
        return ImgPanel.getInstance();
    }

    public void onActivation() {
        load_data();
    }

    public void onDeactivation() {
        save_data();
    }

    private void load_data() {
        // Cleared first, so with no stored name or a read error the field starts empty.
        _value.setLength(0);

        try {
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, false);
            byte[] bytes = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            _value.append(dis.readUTF());
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save_data() {
        try {
            try {
                // Deleting first leaves the new store with one record, numbered 1, which load_data
                // reads.
                RecordStore.deleteRecordStore(STORE_NAME);
            } catch (RecordStoreException rsex) {
                rsex.printStackTrace();
            }

            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream(20);
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(_value.toString());
            rs.addRecord(baos.toByteArray(), 0, baos.size());
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPressedKey(int iKeyCode, int iGameAction) {
        // Codes -3 and -4 step the cursor column down and up, -1 and -2 the row, each wrapping at
        // the ends; -5 acts on the selected cell and -8 deletes.
        switch (iKeyCode) {
            case -5:
                doFire();
                break;

            case -3:
                // The column count is 28 / 4 = 7, so stepping back from 0 wraps to 6.
                if (_iCurX <= 0)
                    _iCurX = _SYMBOLS.length() / 4 - 1;
                else
                    _iCurX--;

                break;

            case -4:
                if (_iCurX == _SYMBOLS.length() / 4 - 1)
                    _iCurX = 0;
                else
                    _iCurX++;

                break;

            case -1:
                if (_iCurY <= 0)
                    _iCurY = 3;
                else
                    _iCurY--;

                break;

            case -2:
                if (_iCurY == 3)
                    _iCurY = 0;
                else
                    _iCurY++;

                break;

            case -8:
                if (_value.length() > 0)
                    _value.deleteCharAt(_value.length() - 1);

                break;
        }

        // multi-tap entry on the number keys
        if (_value.length() < _max_value_length && iKeyCode >= Canvas.KEY_NUM1 && iKeyCode <= Canvas.KEY_NUM9) {
            // A press of another digit commits the pending character and starts one at its first
            // letter. A key with one character commits at once, and a key with none adds nothing.
            if (_iKeyIndex != iKeyCode - Canvas.KEY_NUM0) {
                doKeyAccept();
                int iIndex = iKeyCode - Canvas.KEY_NUM0;
                int iCharCount = _key_chars[iIndex].length();
                if (iCharCount > 0) {
                    _iKeyIndex = iIndex;
                    _iKeyOffset = 0;

                    if (iCharCount == 1)
                        doKeyAccept();
                } else
                    doKeyAccept();
            } else {
                // The same digit again cycles through its letters. Example: pressing 2 three times
                // leaves C pending, and a fourth press goes back to A.
                int iIndex = iKeyCode - Canvas.KEY_NUM0;
                int iCharCount = _key_chars[iIndex].length();
                if (iCharCount > 0) {
                    if (_iKeyOffset == iCharCount - 1) {
                        _iKeyOffset = 0;
                    } else {
                        _iKeyOffset++;
                    }
                }
            }

            // Every handled digit press restarts the commit timer, including one that only cycles
            // letters.
            _lLastKeyPressed = System.currentTimeMillis();
        }
    }

    private void doKeyAccept() {
        // Appends the pending letter if there is room and clears the pending state either way;
        // with nothing pending it does nothing.
        if (_iKeyIndex != -1) {
            if (_value.length() < _max_value_length)
                _value.append(_key_chars[_iKeyIndex].charAt(_iKeyOffset));
            _iKeyIndex = -1;
        }
    }

    public void onPressedCmd1() {
        doComplete();
    }

    public void onPressedCmd2() {
    }

    private void doFire() {
        SND_DATA.SND_CLICK.play();

        // The last grid cell works as backspace; any other cell appends the symbol at column plus
        // row times 7.
        if (_iCurX == _SYMBOLS.length() / 4 - 1 && _iCurY == 3) {
            if (_value.length() > 0)
                _value.deleteCharAt(_value.length() - 1);
        } else {
            if (_value.length() < _max_value_length)
                _value.append(_SYMBOLS.charAt(_iCurX + _iCurY * 7));
        }
    }

    private void doClear() {
        _value.setLength(0);
    }

    private void doComplete() {
        SND_DATA.SND_CLICK.play();

        // addPlayer changes the scene; dropping the singleton afterwards makes the next
        // getInstance build a fresh scene with the cursor on the first cell and nothing pending.
        HighScores.getInstance().addPlayer(_value.toString());
        _instance = null;
    }

    public final void render(Graphics g, Rect r) {
        //  PANEL
        for (int y = 0; y < DATA.SCR_BOTTOM; y += IMG_DATA.IMG_PANEL_BODY.getHeight()) {
            IMG_DATA.IMG_PANEL_BODY.draw(g, 0, y, 0, 0, r);
        }

        IMG_DATA.IMG_PANEL_BORDER.draw(g,
                0,
                162,
                0,
                0,
                r);

        //  KEYBOARD
        IMG_DATA.IMG_INPUT_BOARD.draw(g,
                DATA.SCR_W2,
                159,
                DATA.ALIGN_HCENTER | DATA.ALIGN_BOTTOM,
                0,
                r);

        //  TEXT HELP
        IMG_DATA.IMG_TEXT_HELP.draw(g, DATA.SCR_W2, 5, DATA.ALIGN_HCENTER, 0, r);

        //  BUTTONS
        IMG_DATA.IMG_TEXT_OK.draw(g, 3, DATA.SCR_BOTTOM - 2, DATA.ALIGN_BOTTOM, 0, r);

        int iColor = 0xFFFFFF;
        Utils.setClip(g, r);

        if (_message != null) {
            g.setFont(DATA.fntSmall);
            Utils.drawText(
                    _message,
                    g,
                    DATA.SCR_W2,
                    29,
                    DATA.ALIGN_HCENTER,
                    iColor);
        }

        //  TEXT
        g.setFont(DATA.fntSmallBold);

        if (_iKeyIndex != -1) {
            // A pending letter is committed here once 500 ms pass without a digit press, so the
            // commit happens on the next redraw after that.
            if (System.currentTimeMillis() - _lLastKeyPressed > 500) {
                doKeyAccept();
            }
        }

        _displayValue.setLength(0);
        _displayValue.append(_value);
        // The pending letter is shown after the committed text before it is accepted.
        if (_iKeyIndex != -1)
            _displayValue.append(_key_chars[_iKeyIndex].charAt(_iKeyOffset));

        Utils.drawText(
                _displayValue.toString(),
                g,
                _DISPLAY_LEFT,
                _DISPLAY_TOP,
                0,
                iColor);

        //  KEYBOARD CURSOR
        int x = _KEYB_LEFT + _iCurX * 20;
        // Grid cells are 20 pixels apart across and 15 down; the 13 by 14 box is placed 7 left of
        // and 6 above that point.
        int y = _KEYB_TOP + _iCurY * 15 - 2;

        // Drawn first in black one pixel down and right, then in white, so the white box has a
        // shadow.
        g.setColor(0);
        g.drawRoundRect(x + 1 - 7, y + 1 - 6, 13, 14, 4, 4);
        g.setColor(0xffFFFF);
        g.drawRoundRect(x - 7, y - 6, 13, 14, 4, 4);

    }
}
