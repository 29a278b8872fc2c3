/*
 * Shows and stores game settings as five menu rows: three difficulty choices whose row number is
 * the difficulty value, a sound toggle and an auto-fire toggle. onShow loads them from record 1 of
 * the SETTINGS store, and onHide writes them back, so each visit ends with a save. onUpAlt and
 * onDownAlt move the cursor with wrap-around, and onFire and onRight apply the row under it. paint
 * redraws all rows through drawItem while needsRedraw is set, and other code reads the result
 * through getDifficulty and isAutoFire.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsScreen extends Screen implements GameAssets {

    private static SettingsScreen instance = null;
    private boolean needsRedraw = true;
    private static String RECORD_NAME = "SETTINGS";
    private boolean changed = false;
    private int difficulty = 0;
    private int cursor = 0;
    private boolean autoFire = false;
    /**
     * Row labels. The first three row indexes are the difficulty values 0 to 2, so those rows must
     * stay first and in order.
     */
    private static String[] itemLabels = {
        "Easy",
        "Medium",
        "Hard",
        "Sound",
        "Auto Fire"
    };
    private int itemCount = itemLabels.length;

    public SettingsScreen() {
    }

    public static SettingsScreen getInstance() {
        if (instance == null) {
            instance = new SettingsScreen();
        }
        return instance;
    }

    public boolean isAutoFire() {
        return autoFire;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * Reads the sound flag, the difficulty and the auto-fire flag from record 1, in the order
     * saveSettings writes them. Without a store the current values stay, which on a fresh instance
     * are difficulty 0 and auto fire off. On failure the store is closed, and any fields read so
     * far keep their new values.
     */
    public void loadSettings() {
        Util.log("load_settings");
        RecordStore rs = null;
        try {
            if (Util.hasRecordStore(RECORD_NAME)) {
                rs = RecordStore.openRecordStore(RECORD_NAME, false);
                final ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
                final DataInputStream dis = new DataInputStream(bais);
                Sound.setSoundEnabled(dis.readBoolean());
                difficulty = dis.readInt();
                autoFire = dis.readBoolean();
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (RecordStoreException e2) {
            }
            e.printStackTrace();
        }
    }

    /**
     * Deletes and recreates the store so the single record added is record 1, the one loadSettings
     * reads; the field order must match loadSettings.
     */
    public void saveSettings() {
        Util.log("save_settings");
        try {
            try {
                if (Util.hasRecordStore(RECORD_NAME)) {
                    RecordStore.deleteRecordStore(RECORD_NAME);
                }
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }

            final RecordStore rs = RecordStore.openRecordStore(RECORD_NAME, true);
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(20);
            final DataOutputStream dos = new DataOutputStream(baos);
            dos.writeBoolean(Sound.isSoundEnabled());
            dos.writeInt(difficulty);
            dos.writeBoolean(autoFire);
            rs.addRecord(baos.toByteArray(), 0, baos.size());
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShow() throws Exception {
        needsRedraw = true;
        loadSettings();
        GameCanvas.getInstance().setSelectCommands();
    }

    public void onHide() throws Exception {
        saveSettings();
    }

    public void onToggleSound() {
        Sound.toggleSound();
        changed = true;
        needsRedraw = true;
    }

    /**
     * Moves the cursor up, wrapping from row 0 to the last row, 4.
     */
    public void onUpAlt() throws Exception {
        if (cursor <= 0) {
            cursor = itemCount - 1;
        } else {
            cursor--;
        }
        Resources.soundNoneAlt6.playClip();
        needsRedraw = true;
    }

    public void onDownAlt() throws Exception {
        if (cursor == itemCount - 1) {
            cursor = 0;
        } else {
            cursor++;
        }
        Resources.soundNoneAlt6.playClip();
        needsRedraw = true;
    }

    /**
     * Rows 0 to 2 set the difficulty to the row number, row 3 toggles sound through onToggleSound,
     * and row 4 flips auto fire; onRight does the same. Example: cursor on row 1 makes difficulty
     * 1, Medium.
     */
    public void onFire() throws Exception {
        if (cursor < 3) {
            if (difficulty != cursor) {
                difficulty = cursor;
                changed = true;
            }
        } else if (cursor == 3) {
            onToggleSound();
            changed = true;
        } else if (cursor == 4) {
            autoFire = !autoFire;
            changed = true;
        }
        Resources.soundClickAlt4.playClip();
        needsRedraw = true;
    }

    public void onRight() throws Exception {
        if (cursor < 3) {
            if (difficulty != cursor) {
                difficulty = cursor;
                changed = true;
            }
        } else if (cursor == 3) {
            onToggleSound();
            changed = true;
        } else if (cursor == 4) {
            autoFire = !autoFire;
            changed = true;
        }
        Resources.soundClickAlt4.playClip();
        needsRedraw = true;
    }

    public void onLeft() throws Exception {
        GameCanvas.getInstance().setScene(MainMenu.getInstance());
    }

    /**
     * Draws row i at y. Its shade is 50 + 30i, or 20i when selected (row 4: 170 against 80), with
     * a lighter 100 + 30i outline one pixel to the left. The checkbox frame is 1 for the chosen
     * difficulty and 2 for the others, and 1 or 0 for the sound and auto-fire toggles. The label
     * starts just after the checkbox and is yellow on the cursor row.
     */
    protected void drawItem(Graphics g, int i, int y, boolean selected) {
        final int width = 98;
        final int height = g.getFont().getHeight() + 4;

        int bgColor = 50;
        if (selected) {
            bgColor = -i * 10;
        }
        bgColor = bgColor + i * 30;
        g.setColor(bgColor, bgColor, bgColor);
        g.fillRoundRect(15, y - 1, width, height - 2, 10, 10);
        g.setColor(0x000000);
        g.drawRoundRect(15, y - 1, width, height - 2, 10, 10);
        bgColor = 100 + i * 30;
        g.setColor(bgColor, bgColor, bgColor);
        g.drawRoundRect(15 - 1, y - 1, width, height - 2, 10, 10);

        int textColor = COLOR_WHITE;
        if (i == cursor) {
            textColor = COLOR_YELLOW;
        }
        int frame;
        if (i < 3) {
            frame = i == difficulty ? 1 : 2;
        } else if (i == 3) {
            frame = Sound.isSoundEnabled() ? 1 : 0;
        } else {
            frame = autoFire ? 1 : 0;
        }

        Resources.checkboxes[frame].paint(g, 15 + 5, y + 2, 0, 0, Resources.menuRect);
        Util.clipToScreen(g);
        Util.drawText(itemLabels[i], g, 5 + Resources.checkboxes[frame].frameBounds.width() + 15 + 2, y, 0, textColor);
    }

    /**
     * Rows start at y 15 and step by the bold font height plus 4, the same row height drawItem
     * uses.
     */
    public void paint(Graphics g, Rect r0) throws Exception {
        g.setFont(Resources.fontBasicBold);
        final int itemHeight = g.getFont().getHeight() + 4;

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

            Util.drawTitle("SETTINGS", g);

            g.setFont(Resources.fontBasicBold);
            for (int i = 0; i < itemCount; i++) {
                drawItem(g, i, 15 + i * itemHeight, i == cursor);
            }

            needsRedraw = false;
        }
    }
}
