/*
 * Holds the program's shared constants, fonts, images and sound as fields of one interface that
 * other classes implement or name directly. Fields that are not compile-time constants are
 * computed when the interface is first initialized: the screen sizes from GameManager, the key
 * presets chosen by comparing the microedition.platform property with one device name, the fonts,
 * images and sound. So GameManager must report its size and the resource files must load by then.
 * MAX_LOADING_COUNTER is the counter value at which About shows 100 percent.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * Data Interface with global constants.
 */

public interface DATA {

    // Game constants
    public final static int GROUND_VELOCITY = 2;

    // behaviour types
    public final static int BEH_WIDE = 0;
    public final static int BEH_BESIDE = 1;
    public final static int BEH_INSIDE = 2;
    public final static int BEH_ANYWHERE = 3;

    // Rotation angles
    public static final int R90 = 270;
    public static final int R180 = 180;
    public static final int R270 = 90;

    // Mirror flags
    public final static int FX = 0x2000;
    /**
     * FX and FY are separate bits, so both can be passed together; About passes FY alone to mirror
     * a border vertically.
     */
    public final static int FY = 0x4000;

    // Phone
    public static final boolean _bNokia3650 = (System.getProperty("microedition.platform").equals("Nokia3650"));
    // Counter max status
    public static final int MAX_LOADING_COUNTER = 120;
    // Key presets
    public static final int KEY_LEFT = (_bNokia3650 ? Canvas.KEY_NUM2 : Canvas.KEY_NUM4),
            KEY_RIGHT = (_bNokia3650 ? Canvas.KEY_NUM9 : Canvas.KEY_NUM6),
            KEY_UP = (_bNokia3650 ? Canvas.KEY_NUM0 : Canvas.KEY_NUM2),
            KEY_DOWN = (_bNokia3650 ? Canvas.KEY_NUM8 : Canvas.KEY_NUM8),
            KEY_FIRE = (_bNokia3650 ? Canvas.KEY_POUND : Canvas.KEY_NUM5);
    // Size of sound buffer size
    public static final int SOUND_BUFFER_SIZE = 15000;
    // Screen measures
    public static final int
            SCR_WIDTH = GameManager.getInstance().getWidth(),
            SCR_HEIGHT = GameManager.getInstance().getHeight(),
            SCR_W2 = SCR_WIDTH / 2, SCR_H2 = SCR_HEIGHT / 2,
            SCR_RIGHT = SCR_WIDTH - 1, SCR_BOTTOM = SCR_HEIGHT - 1,
            CENTER_X = SCR_WIDTH / 2, CENTER_Y = SCR_HEIGHT / 2;
    /**
     * Interface fields are implicitly final, so this reference cannot be reassigned, though the
     * Rect's own fields can still be written.
     */
    public static Rect _rcScreen = new Rect(0, 0, SCR_WIDTH, SCR_HEIGHT);
    // Colors consts
    public static final int
            TEXT_COLOR = 0xd0d0d0,
            ACOLOR = 0x00FFFF00, // Yellow
            BCOLOR0 = 0xA0A0,    // Green, Blue
            BCOLOR = 0x80,       // Blue
            BCOLOR1 = 0x606060;   // Gray
    // Alignment
    public static final int ALIGN_HCENTER = 1;
    /**
     * The alignment values are distinct bits, so they can be OR-ed together.
     */
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_VCENTER = 4;
    public static final int ALIGN_BOTTOM = 8;
    /**
     * Horizontal plus vertical centering, value 5.
     */
    public static final int ALIGN_CENTER = ALIGN_HCENTER | ALIGN_VCENTER;
    // Standard system fonts
    public static final Font
            fntSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
            fntSmallBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
            fntMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
            fntMediumBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
            fntLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE),
            fntLargeBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    // Generic Images
    public final static Img IMG_LOADING_BAR = new Img(Utils.loadImage("/loading_bar.png"), 0, 0, 161, 30);
    /**
     * Full-screen backdrop that About uses both to draw the loading screen and as that stage's
     * transition image.
     */
    public final static Img IMG_MENU_BACKGROUND = new Img(Utils.loadImage("/menu/background.png"), 0, 0, SCR_WIDTH, SCR_HEIGHT);
    /**
     * Two 26-pixel square icons, index 0 from sound.png and index 1 from nosound.png.
     */
    public final static Img[] IMG_SND_STATE = {new Img(Utils.loadImage("/sound.png"), 0, 0, 26, 26),
        new Img(Utils.loadImage("/nosound.png"), 0, 0, 26, 26),};
    /**
     * The bottom panel takes whatever height is left under the 174-pixel top panel; on a 208-pixel
     * screen that is 34.
     */
    public static final int
            PANEL_TOP_HEIGHT = 174,
            PANEL_BOTTOM_HEIGHT = SCR_HEIGHT - PANEL_TOP_HEIGHT;
    // Sounds
    public final static Snd __snd_start = new Snd("/sounds/start.amr");

    // Menu
    public final static Snd SND_MENU_START = __snd_start;
}
