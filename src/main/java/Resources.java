/*
 * Collects the screen size, colours, flag bits, keypad codes, fonts, images and sounds as
 * constants shared by every class that implements this interface. Fonts, the checkbox image and
 * the sounds are created once when the interface is initialised. Many sound names are aliases that
 * point to the same few objects rather than new ones.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The Image and Resources class.
 */
public interface Resources
{
	//timeout/interval of 5 secs.
	public static final int TIMEOUT_MS				= 5000;

	//////////////////////////////////////////////////MAIN SCREEN AND SCREEN PARTITIONING//////////////////////////////////////////////////

	public static final int	SCREEN_WIDTH					= 128;  
    /**
     * MAX_X and MAX_Y below are these sizes minus one, the last pixel column and row, e.g. 128 - 1
     * = 127.
     */
    public static final int	SCREEN_HEIGHT					= 110;
	public static final int	SCREEN_CENTER_X			= 64;
	public static final int CENTER_Y_TEXT = 55; 
    public static final int	MAX_X           		    = 127;  
	public static final int	MAX_Y           		    = 109;

	/**
	 * The two rectangles differ only in width, 127 against the full 128.
	 */
	public static final Rect menuRect = new Rect(0,0,127,SCREEN_HEIGHT);
	public static final Rect fullRect = new Rect(0,0,128,SCREEN_HEIGHT);

	//////////////////////////////////////////////////COLOURS//////////////////////////////////////////////////

	public static final int COLOR_WHITE				= 0xffffff;
	/**
	 * Colours are 0xRRGGBB integers as Graphics.setColor takes them, e.g. COLOR_YELLOW sets red
	 * and green to full and blue to zero.
	 */
	public static final int COLOR_YELLOW			= 0xffff00;
	public static final int COLOR_BLUE				= 0x40a0a0;
	public static final int COLOR_DARK_GREEN		= 0x202020;
	public static final int COLOR_DARK_GRAY			= 0x404040;
	public static final int COLOR_LIGHT_GRAY		= 0xd0d0d0;
	
	//////////////////////////////////////////////////FLAGS//////////////////////////////////////////////////

	public static final int FLAG_ONE	= 1;
	/**
	 * Each flag is a distinct power of two, so several can be combined with bitwise OR in one int
	 * and tested with AND, e.g. FLAG_TWO | FLAG_EIGHT = 10.
	 */
	public static final int	FLAG_TWO	= 2;
	public static final int	FLAG_FOUR	= 4;
	public static final int	FLAG_EIGHT	= 8;

	//////////////////////////////////////////////////KEYCODES//////////////////////////////////////////////////

	public static final int FIVE        = 5;
	/**
	 * These are character codes as the keypad reports them, e.g. '4' is 52.
	 */
	public static final int KEY_FOUR_CODE = '4';
	/**
	 * FIVE above is the plain number 5, not a key code; the '5' key would report 53.
	 */
	public static final int KEY_SIX_CODE = '6';
	public static final int KEY_TWO_CODE = '2';
	public static final int KEY_EIGHT_CODE = '8';
	public static final int KEY_SEVEN_CODE = '7';

	//////////////////////////////////////////////////FONTS//////////////////////////////////////////////////

	public static final Font fontSmallPlain		= Font.getFont(
                                                                Font.FACE_SYSTEM,
																Font.STYLE_PLAIN,
																Font.SIZE_SMALL			);
	/**
	 * Each font is requested from the platform once by face, style and size; the device may
	 * substitute the closest font it has.
	 */
	public static final Font fontSmallBold		= Font.getFont(
                                                                Font.FACE_SYSTEM,
																Font.STYLE_BOLD,
																Font.SIZE_SMALL			);
	/**
	 * fontBasic and fontBasicBold use the medium size, between the small fonts above and the large
	 * fonts below.
	 */
	public static final Font fontBasic			= Font.getFont(
                                                                Font.FACE_SYSTEM,
																Font.STYLE_PLAIN,
																Font.SIZE_MEDIUM		);
	public static final Font fontBasicBold		= Font.getFont(
                                                                Font.FACE_SYSTEM,
																Font.STYLE_BOLD,
																Font.SIZE_MEDIUM		);
	public static final Font fontLargePlain		= Font.getFont(
                                                                Font.FACE_SYSTEM,
																Font.STYLE_PLAIN,
																Font.SIZE_LARGE			);
	public static final Font fontLargeBold		= Font.getFont(
                                                                Font.FACE_SYSTEM,
																Font.STYLE_BOLD,
																Font.SIZE_LARGE			);

	//////////////////////////////////////////////////IMAGES//////////////////////////////////////////////////

	public static final Image checkboxesImage			= Util.loadImage("/checkboxes.png");
		
	/**
	 * Three 11-by-11 cells are cut from one image, side by side at x = 0, 11 and 22.
	 */
	public static final SpriteView[] checkboxes		= {new SpriteView(checkboxesImage,	0,	0, 11, 11),
		                                                   new SpriteView(checkboxesImage, 11,	0, 11, 11),
		                                                   new	SpriteView(checkboxesImage,	22,	 0, 11, 11)
														};
	
	//////////////////////////////////////////////////SOUND////////////////////////////////////////////////////////////

	//Sound List:
	public static final Sound soundNone = new Sound();
	/**
	 * Each sound is built from a resource path at class initialisation; soundNone takes no path.
	 */
	public static final Sound soundBonus = new Sound("sounds/bonus.mmf");
	public static final Sound soundClick = new Sound("sounds/click.mmf");
	public static final Sound soundDieFish = new Sound("sounds/diefish.mmf");
	public static final Sound soundEndLevel = new Sound("sounds/endlevel.mmf");
	public static final Sound soundEvent = new Sound("sounds/ev.mmf");
	public static final Sound soundHurt = new Sound("sounds/jertva.mmf");
	public static final Sound soundWinLevel = new Sound("sounds/winlevel.mmf");
	public static final Sound soundFire0 = new Sound("sounds/fire0.mmf");
	public static final Sound soundFire1 = new Sound("sounds/fire1.mmf");
	public static final Sound soundFire2 = new Sound("sounds/fire2.mmf");
	public static final Sound soundStart = new Sound("sounds/start.mmf");

	//aliases of the sounds above:
	public static final Sound soundMenuMove = soundStart;
	/**
	 * Aliases share the same Sound object, so any state held by that object is shared by all its
	 * names.
	 */
	public static final Sound soundMenuSelect = soundClick;
	public static final Sound soundBonusAlt = soundBonus;

	/**
	 * soundNone and its aliases all refer to the one Sound built with no path.
	 */
	public static final Sound soundNoneAlt = soundNone;
	public static final Sound soundWinAlt = soundWinLevel;
	public static final Sound soundNoneAlt2 = soundNone;
	public static final Sound soundNoneAlt3 = soundNone;

	public static final Sound soundDieFishAlt = soundDieFish;
	public static final Sound soundEndLevelAlt = soundEndLevel;
	public static final Sound soundWinAlt2 = soundWinLevel;
	public static final Sound soundNoneAlt4 = soundNone;

	public static final Sound soundBonusAlt2 = soundBonus;
	public static final Sound soundClickAlt = soundClick;
	public static final Sound soundFireAlt = soundFire0;
	public static final Sound soundNoneAlt5 = soundNone;

	public static final Sound soundClickAlt2 = soundClick;
	public static final Sound soundClickAlt3 = soundClick;
	public static final Sound soundNoneAlt6 = soundNone;
	public static final Sound soundClickAlt4 = soundClick;

	/**
	 * Four entries, with soundFire1 at both index 1 and index 2.
	 */
	public static final Sound[] soundFireSequence = {
            soundFire0,
	        soundFire1,
            soundFire1,
            soundFire2
	};

	public static final Sound soundWinAlt3 = soundWinLevel;
	public static final Sound soundClickAlt5 = soundClick;
	public static final Sound soundClickAlt6 = soundClick;
	public static final Sound soundClickAlt7 = soundClick;

	public static final Sound soundClickAlt8 = soundClick;
	public static final Sound soundClickAlt9 = soundClick;
	public static final Sound soundClickAlt10 = soundClick;
	public static final Sound soundBonusAlt3 = soundBonus;
}
