/*
 * Loads every PNG resource listed here once, at interface initialisation, and builds the Img and
 * AnimImg tables the rest of the program indexes into. Sheets come from Utils.loadImage and are
 * either wrapped by Utils.createImg or cut with new Img(image, x, y, width, height), as the
 * offsets that step by the stated widths show. An AnimImg joins an Img array with a frames array
 * that indexes it and an equally long delays array, and many AnimImg objects share those timing
 * arrays. Parallel tables must stay aligned by index, such as BONUS_DESC, IMG_BONUSES and the
 * C_BONUS_* constants, or the ten-row level tables.
 */
import javax.microedition.lcdui.Image;

/**
 * Every field here is implicitly public, static and final, so a class that implements this
 * interface reads them by simple name. Initialisers run once, top to bottom, when a field that is
 * not a compile-time constant is first read. A field may only name fields declared above it. If
 * any initialiser throws, the whole interface fails to initialise and later reads fail as well.
 */
public interface IMG_DATA extends DATA {

  //  Основные иконки-текста:

  public static final Img
          IMG_TEXT_ABOUT = Utils.createImg("/text/about.png"),
          IMG_TEXT_HELP = Utils.createImg("/text/help.png"),
          IMG_TEXT_HIGHSCORES = Utils.createImg("/text/high-scores.png"),
          IMG_TEXT_SETTINGS = Utils.createImg("/text/settings.png"),
          IMG_TEXT_MENU = Utils.createImg("/text/menu.png"),
          IMG_TEXT_OK = Utils.createImg("/text/ok.png"),
          IMG_TEXT_CANCEL = Utils.createImg("/text/cancel.png"),
          IMG_TEXT_START = Utils.createImg("/text/start.png"),
          IMG_TEXT_WEIGHT = Utils.createImg("/text/weight.png"),
          IMG_TEXT_POWER = Utils.createImg("/text/power.png"),
          IMG_TEXT_SPEED = Utils.createImg("/text/speed.png"),
          IMG_TEXT_SELECT_PLAYER = Utils.createImg("/text/select_player.png"),
          IMG_TEXT_EASY = Utils.createImg("/text/easy.png"),
          IMG_TEXT_NORMAL = Utils.createImg("/text/normal.png"),
          IMG_TEXT_HARD = Utils.createImg("/text/hard.png"),
          IMG_TEXT_AUTOFIRE = Utils.createImg("/text/autofire.png"),
          IMG_TEXT_SOUND = Utils.createImg("/text/sound.png"),
          IMG_SLIDER = Utils.createImg("/select/slider.png"),
          IMG_LINES = Utils.createImg("/select/lines.png"),
          IMG_NEXT_ARROW = Utils.createImg("/select/next-arrow.png"),
          IMG_PREVIOUS_ARROW = Utils.createImg("/select/previous-arrow.png"),
          IMG_MIN_MAX_LINE = Utils.createImg("/select/min_max_line.png"),
          IMG_PANEL_BORDER = Utils.createImg("/panel_border.png"),
          IMG_PANEL_BODY = Utils.createImg("/panel_body.png"),
          IMG_SCREEN_BORDER = Utils.createImg("/screen_border.png"),
          IMG_SCREEN_BODY = Utils.createImg("/screen_body.png"),
          IMG_SCROLL = Utils.createImg("/scroll.png"),
          IMG_INPUT_BOARD = Utils.createImg("/input-board.png"),
          IMG_LINE = Utils.createImg("/line.png")
  ;

  /**
   * One sheet serves both IMG_LOCKERS entries, so both Img objects point at the same Image from a
   * single loadImage call.
   */
  public static final Image _imageLockers = Utils.loadImage("/lockers.png");

  /**
   * Two 26 by 27 regions side by side, both at y 0: the second begins at x 27, one column past the
   * first one's width of 26.
   */
  public static final Img[] IMG_LOCKERS = new Img[]{
    new Img(_imageLockers, 0, 0, 26, 27),
    new Img(_imageLockers, 27, 0, 26, 27),
  };

  // *****************************************
  public static final Image __imageMenuItems = Utils.loadImage("/menu/items.png");
  /**
   * Seven 82 by 8 strips stacked down the sheet. y runs 0, 8, ..., 48, stepping by the height 8,
   * so entry i starts at y = 8 * i and the sheet must be at least 56 pixels tall to hold entry 6.
   */
  public static final Img[] __ARR_MENU_ITEMS = new Img[]{
    new Img(__imageMenuItems, 0, 0, 82, 8),
    new Img(__imageMenuItems, 0, 8, 82, 8),
    new Img(__imageMenuItems, 0, 16, 82, 8),
    new Img(__imageMenuItems, 0, 24, 82, 8),
    new Img(__imageMenuItems, 0, 32, 82, 8),
    new Img(__imageMenuItems, 0, 40, 82, 8),
    new Img(__imageMenuItems, 0, 48, 82, 8),
  };
  // ****************************************

  public static final Image __imageMenuArrow_L = Utils.loadImage("/menu/arrow.png");
  public static final Img IMG_MENU_ARROW_L = new Img(__imageMenuArrow_L, 0, 0, 14, 18);

  /**
   * The right arrow comes from its own file, arrow1.png, not from the left arrow's sheet; both are
   * cut at the same 14 by 18 size at 0, 0.
   */
  public static final Image __imageMenuArrow_R = Utils.loadImage("/menu/arrow1.png");
  public static final Img IMG_MENU_ARROW_R = new Img(__imageMenuArrow_R, 0, 0, 14, 18);

  // **************************************************************************
  public static final Img[][] IMG_LEDS = new Img[][]{
    new Img[]{
      Utils.createImg("/settings/arrow-on.png"), Utils.createImg("/settings/arrow-off.png"),
    },
    new Img[]{
      Utils.createImg("/settings/small-light-on.png"), Utils.createImg("/settings/small-light-off.png"),
    },
  };
  // **************************************************************************

  public static final Img[] IMG_SETTINGS_TEXT
          = new Img[]{
            IMG_TEXT_EASY, IMG_TEXT_NORMAL, IMG_TEXT_HARD, IMG_TEXT_SOUND, IMG_TEXT_AUTOFIRE
          };

  /**
   * Parallel to IMG_SETTINGS_TEXT: entry i is the on/off pair for text i. Easy, normal and hard (0
   * to 2) share IMG_LEDS[1], the small-light pair, while sound and autofire (3 and 4) use
   * IMG_LEDS[0], the arrow pair. Each inner pair is ordered [on, off], as the files are listed in
   * IMG_LEDS. Both arrays hold five entries and must be edited together.
   */
  public static final Img[][] IMG_SETTINGS_LED
          = new Img[][]{
            IMG_LEDS[1], IMG_LEDS[1], IMG_LEDS[1], IMG_LEDS[0], IMG_LEDS[0]
          };
  // **************************************************************************
  public static final Img[] IMG_GROUND = new Img[]{
    Utils.createImg("/ground0.png"),
    Utils.createImg("/ground1.png"),
    Utils.createImg("/ground2.png"),
    Utils.createImg("/ground3.png"),
    Utils.createImg("/ground4.png"),
  };
  // **************************************************************************
  public static final Image _imageWideThing0 = Utils.loadImage("/wide_thing0.png");
  /**
   * _imageWideThing1 is cut only at height 13 and appears in rows 1 and 3 of IMG_WIDE_THINGS.
   */
  public static final Image _imageWideThing1 = Utils.loadImage("/wide_thing1.png");
  /**
   * _imageWideThing2 is cut at height 29 and appears in rows 0 to 3. _imageWideThing0, declared
   * above, is cut at 13 and appears in rows 0 to 2, twice in row 0.
   */
  public static final Image _imageWideThing2 = Utils.loadImage("/wide_thing2.png");
  /**
   * _imageWideThing3 is cut at height 46 and serves rows 4, 6 and 7.
   */
  public static final Image _imageWideThing3 = Utils.loadImage("/wide_thing3.png");
  /**
   * _imageWideThing4 is cut at height 42 and serves rows 7 and 9. Every IMG_WIDE_THINGS entry
   * starts at 0, 0 with width 176. Rows 5 and 8 are empty, so a row can have length zero.
   */
  public static final Image _imageWideThing4 = Utils.loadImage("/wide_thing4.png");
  // **************************************************************************
  public static final Img[][] IMG_WIDE_THINGS = new Img[][]{
    new Img[]{
      new Img(_imageWideThing0, 0, 0, 176, 13),
      new Img(_imageWideThing2, 0, 0, 176, 29),
      new Img(_imageWideThing0, 0, 0, 176, 13)
    },
    new Img[]{
      new Img(_imageWideThing0, 0, 0, 176, 13),
      new Img(_imageWideThing2, 0, 0, 176, 29),
      new Img(_imageWideThing1, 0, 0, 176, 13),
      new Img(_imageWideThing2, 0, 0, 176, 29),
    },
    new Img[]{
      new Img(_imageWideThing0, 0, 0, 176, 13),
      new Img(_imageWideThing2, 0, 0, 176, 29),
    },
    new Img[]{
      new Img(_imageWideThing2, 0, 0, 176, 29),
      new Img(_imageWideThing1, 0, 0, 176, 13),
    },
    new Img[]{
      new Img(_imageWideThing3, 0, 0, 176, 46),
    },
    new Img[]{
    },
    new Img[]{
      new Img(_imageWideThing3, 0, 0, 176, 46),
    },
    new Img[]{
      new Img(_imageWideThing3, 0, 0, 176, 46),
      new Img(_imageWideThing4, 0, 0, 176, 42),
    },
    new Img[]{
    },
    new Img[]{
      new Img(_imageWideThing4, 0, 0, 176, 42),
    },};

  // **************************************************************************
  public static final Image
          _imageSideThing1 = Utils.loadImage("/side_thing1.png"),
          _imageSideThing2 = Utils.loadImage("/side_thing2.png"),
          _imageSideThing3 = Utils.loadImage("/side_thing3.png"),
          _imageSideThing4 = Utils.loadImage("/side_thing4.png"),
          _imageSideThing5 = Utils.loadImage("/side_thing5.png"),
          _imageSideThing6 = Utils.loadImage("/side_thing6.png"),
          _imageSideThing7 = Utils.loadImage("/side_thing7.png"),
          _imageSideThing8 = Utils.loadImage("/side_thing8.png"),
          _imageSideThing9 = Utils.loadImage("/side_thing9.png"),
          _imageSideThing10 = Utils.loadImage("/side_thing10.png"),
          _imageSideThing11 = Utils.loadImage("/side_thing11.png"),
          _imageSideThing12 = Utils.loadImage("/side_thing12.png"),
          _imageSideThing13 = Utils.loadImage("/side_thing13.png"),
          _imageSideThing14 = Utils.loadImage("/side_thing14.png"),
          _imageSideThing15 = Utils.loadImage("/side_thing15.png"),
          _imageSideThing16 = Utils.loadImage("/side_thing16.png"),
          _imageSideThing17 = Utils.loadImage("/side_thing17.png"),
          _imageSideThing18 = Utils.loadImage("/side_thing18.png"),
          _imageSideThing19 = Utils.loadImage("/side_thing19.png"),
          _imageSideThing20 = Utils.loadImage("/side_thing20.png");

  /**
   * Frame order for the first side thing: it walks the three entries of __IMG_BESIDE_THINGS[0]
   * forward and back, 0,1,2,2,1,0, showing frame 2 twice in a row. Values must stay below 3.
   */
  public static final int[] __ARR_FRAMES_SIDE_THING_1 = new int[]{0, 1, 2, 2, 1, 0};

  /**
   * One delay per frame position, six delays of 15, so one pass through the sequence sums to 90 in
   * whatever unit AnimImg counts.
   */
  public static final long[] __ARR_DELAYS_SIDE_THING_1
          = new long[]{15, 15, 15, 15, 15, 15};

  /**
   * Six zeros, one per frame position of the sequence above.
   */
  public static final int[] __ARR_MANIP_SIDE_THING_1
          = new int[]{0, 0, 0, 0, 0, 0};

  /**
   * Alternates the two entries of __IMG_BESIDE_THINGS[1]; values must stay below 2.
   */
  public static final int[] __ARR_FRAMES_SIDE_THING_2 = new int[]{0, 1};

  /**
   * Two delays of 15, matching the two frame positions.
   */
  public static final long[] __ARR_DELAYS_SIDE_THING_2
          = new long[]{15, 15};

  /**
   * A single frame 0, shared by the eighteen one-image side things, entries 2 to 19. All of them
   * hold this one array object, so changing it changes every one of them.
   */
  public static final int[] __ARR_FRAMES_SIDE_THINGS = new int[]{0};

  /**
   * One delay of 100000 for the lone frame position. The same large value appears in
   * __arr_lDelays_Boss0, which is used the same way for single-image boss parts.
   */
  public static final long[] __ARR_DELAYS_SIDE_THINGS
          = new long[]{100000};

  /**
   * Twenty rows, with row i built from side_thing(i+1).png, so row 9 comes from side_thing10. Rows
   * 0 and 1 pass counts to Utils.createImg: the first two numbers stay 3,1 and 2,1 while the last
   * runs 0 to 2 and 0 to 1. This gives three and two entries, matching the SIDE_THING_1 and
   * SIDE_THING_2 frame tables. Rows 2 to 19 wrap the whole image in one entry.
   */
  public static final Img[][] __IMG_BESIDE_THINGS
          = new Img[][]{
            new Img[]{
              Utils.createImg(_imageSideThing1, 3, 1, 0),
              Utils.createImg(_imageSideThing1, 3, 1, 1),
              Utils.createImg(_imageSideThing1, 3, 1, 2),
            },
            new Img[]{
              Utils.createImg(_imageSideThing2, 2, 1, 0),
              Utils.createImg(_imageSideThing2, 2, 1, 1),
            },
            new Img[]{
              Utils.createImg(_imageSideThing3),
            },
            new Img[]{
              Utils.createImg(_imageSideThing4),
            },
            new Img[]{
              Utils.createImg(_imageSideThing5),
            },
            new Img[]{
              Utils.createImg(_imageSideThing6),
            },
            new Img[]{
              Utils.createImg(_imageSideThing7),
            },
            new Img[]{
              Utils.createImg(_imageSideThing8),
            },
            new Img[]{
              Utils.createImg(_imageSideThing9),
            },
            new Img[]{
              Utils.createImg(_imageSideThing10),
            },
            new Img[]{
              Utils.createImg(_imageSideThing11),
            },
            new Img[]{
              Utils.createImg(_imageSideThing12),
            },
            new Img[]{
              Utils.createImg(_imageSideThing13),
            },
            new Img[]{
              Utils.createImg(_imageSideThing14),
            },
            new Img[]{
              Utils.createImg(_imageSideThing15),
            },
            new Img[]{
              Utils.createImg(_imageSideThing16),
            },
            new Img[]{
              Utils.createImg(_imageSideThing17),
            },
            new Img[]{
              Utils.createImg(_imageSideThing18),
            },
            new Img[]{
              Utils.createImg(_imageSideThing19),
            },
            new Img[]{
              Utils.createImg(_imageSideThing20),
            },};

  /**
   * Entry i wraps row i of __IMG_BESIDE_THINGS: entry 0 with the six-step SIDE_THING_1 sequence,
   * entry 1 with the two-step SIDE_THING_2 sequence, and entries 2 to 19 with the single static
   * frame. AIMG_BESIDE_THINGS below reuses these objects by index across ten rows; its row 9, for
   * example, holds entries 1, 3, 5, 15, 17, 18 and 19. So one AnimImg can sit in several rows, and
   * any state it keeps is shared by those rows.
   */
  public static final AnimImg[] __AIMG_BESIDE_THINGS
          = new AnimImg[]{
            new AnimImg(__IMG_BESIDE_THINGS[0],
            __ARR_FRAMES_SIDE_THING_1,
            __ARR_DELAYS_SIDE_THING_1),
            new AnimImg(__IMG_BESIDE_THINGS[1],
            __ARR_FRAMES_SIDE_THING_2,
            __ARR_DELAYS_SIDE_THING_2),
            new AnimImg(__IMG_BESIDE_THINGS[2],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[3],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[4],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[5],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[6],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[7],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[8],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[9],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[10],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[11],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[12],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[13],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[14],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[15],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[16],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[17],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[18],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),
            new AnimImg(__IMG_BESIDE_THINGS[19],
            __ARR_FRAMES_SIDE_THINGS,
            __ARR_DELAYS_SIDE_THINGS),};

  // **************************************************************************
  public static final AnimImg[][] AIMG_BESIDE_THINGS
          = new AnimImg[][]{
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[9],
      __AIMG_BESIDE_THINGS[10],
      __AIMG_BESIDE_THINGS[11],
      __AIMG_BESIDE_THINGS[12],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[9],
      __AIMG_BESIDE_THINGS[10],
      __AIMG_BESIDE_THINGS[11],
      __AIMG_BESIDE_THINGS[14],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[11],
      __AIMG_BESIDE_THINGS[12],
      __AIMG_BESIDE_THINGS[13],
      __AIMG_BESIDE_THINGS[14],
      __AIMG_BESIDE_THINGS[16],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[6],
      __AIMG_BESIDE_THINGS[9],
      __AIMG_BESIDE_THINGS[10],
      __AIMG_BESIDE_THINGS[11],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[0],
      __AIMG_BESIDE_THINGS[2],
      __AIMG_BESIDE_THINGS[4],
      __AIMG_BESIDE_THINGS[6],
      __AIMG_BESIDE_THINGS[7],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[2],
      __AIMG_BESIDE_THINGS[3],
      __AIMG_BESIDE_THINGS[4],
      __AIMG_BESIDE_THINGS[6],
      __AIMG_BESIDE_THINGS[8],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[0],
      __AIMG_BESIDE_THINGS[2],
      __AIMG_BESIDE_THINGS[3],
      __AIMG_BESIDE_THINGS[4],
      __AIMG_BESIDE_THINGS[7],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[0],
      __AIMG_BESIDE_THINGS[1],
      __AIMG_BESIDE_THINGS[2],
      __AIMG_BESIDE_THINGS[3],
      __AIMG_BESIDE_THINGS[6],
      __AIMG_BESIDE_THINGS[8],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[1],
      __AIMG_BESIDE_THINGS[3],
      __AIMG_BESIDE_THINGS[5],
      __AIMG_BESIDE_THINGS[15],
      __AIMG_BESIDE_THINGS[17],
      __AIMG_BESIDE_THINGS[18],
    },
    new AnimImg[]{
      __AIMG_BESIDE_THINGS[1],
      __AIMG_BESIDE_THINGS[3],
      __AIMG_BESIDE_THINGS[5],
      __AIMG_BESIDE_THINGS[15],
      __AIMG_BESIDE_THINGS[17],
      __AIMG_BESIDE_THINGS[18],
      __AIMG_BESIDE_THINGS[19],
    },
  };

  // **************************************************************************
  public static final Image
          __imageThing1 = Utils.loadImage("/thing1.png"),
          __imageThing2 = Utils.loadImage("/thing2.png"),
          __imageThing3 = Utils.loadImage("/thing3.png"),
          __imageThing4 = Utils.loadImage("/thing4.png");

  /**
   * Seven entries, indexed by LEV_IMG_GROUND_THINGS. thing1.png gives two 41 by 13 regions stacked
   * at y 0 and 13. thing2.png gives two 80-wide regions at x 0 and 16, with heights 16 and 18.
   * thing3.png gives a 47 by 16 region at x 0 and a 57 by 32 one starting right after it at x 47.
   * thing4.png gives one 46 by 74 region, at index 6.
   */
  public static final Img[] IMG_GROUND_THINGS = new Img[]{
    new Img(__imageThing1, 0, 0, 41, 13),
    new Img(__imageThing1, 0, 13, 41, 13),
    new Img(__imageThing2, 0, 0, 80, 16),
    new Img(__imageThing2, 16, 0, 80, 18),
    new Img(__imageThing3, 0, 0, 47, 16),
    new Img(__imageThing3, 47, 0, 57, 32),
    new Img(__imageThing4, 0, 0, 46, 74),
  };

  /**
   * Ten rows, the same count as IMG_WIDE_THINGS, AIMG_BESIDE_THINGS and the level blocks of
   * INFO_BOSS_PARTS. Each value indexes IMG_GROUND_THINGS and must stay below 7. Rows 0 to 3 allow
   * 0 to 5, rows 4 to 7 allow 2 to 6, and rows 8 and 9 allow only 6, so any pick from row 8 yields
   * the 46 by 74 region.
   */
  public static final int[][] LEV_IMG_GROUND_THINGS = new int[][]{
    new int[]{0, 1, 2, 3, 4, 5},
    new int[]{0, 1, 2, 3, 4, 5},
    new int[]{0, 1, 2, 3, 4, 5},
    new int[]{0, 1, 2, 3, 4, 5},
    new int[]{2, 3, 4, 5, 6},
    new int[]{2, 3, 4, 5, 6},
    new int[]{2, 3, 4, 5, 6},
    new int[]{2, 3, 4, 5, 6},
    new int[]{6},
    new int[]{6},
  };


  // **************************************************************************
  public static final Image
          __imageCloud1 = Utils.loadImage("/game/ground1/clouds.png"),
          __imageCloud2 = Utils.loadImage("/game/ground2/clouds.png");

  /**
   * Two frame positions alternating 0 and 1, shared by all four cloud AnimImg objects.
   */
  public static final int[] __FRAMES_TOP_THINGS = new int[]{0, 1};

  /**
   * 100 per frame, so a full cycle sums to 200.
   */
  public static final long[] __DELAYS_TOP_THINGS
          = new long[]{100, 100};

  /**
   * Four rows from two sheets: rows 0 and 1 take the ground1 clouds.png at x 0 and x 14, and rows
   * 2 and 3 take the same columns of the ground2 sheet. Within a row the two 14 by 28 frames are
   * stacked at y 0 and 28, so each row is one 14-wide column holding both animation frames.
   */
  public static final Img[][] __IMG_TOP_THINGS
          = new Img[][]{
            new Img[]{
              new Img(__imageCloud1, 0, 0, 14, 28),
              new Img(__imageCloud1, 0, 28, 14, 28),
            },
            new Img[]{
              new Img(__imageCloud1, 14, 0, 14, 28),
              new Img(__imageCloud1, 14, 28, 14, 28),
            },
            new Img[]{
              new Img(__imageCloud2, 0, 0, 14, 28),
              new Img(__imageCloud2, 0, 28, 14, 28),
            },
            new Img[]{
              new Img(__imageCloud2, 14, 0, 14, 28),
              new Img(__imageCloud2, 14, 28, 14, 28),
            },};

  /**
   * Entry i wraps row i of __IMG_TOP_THINGS with the shared two-step sequence.
   */
  public static final AnimImg[] AIMG_TOP_THINGS
          = new AnimImg[]{
            new AnimImg(__IMG_TOP_THINGS[0],
            __FRAMES_TOP_THINGS,
            __DELAYS_TOP_THINGS),
            new AnimImg(__IMG_TOP_THINGS[1],
            __FRAMES_TOP_THINGS,
            __DELAYS_TOP_THINGS),
            new AnimImg(__IMG_TOP_THINGS[2],
            __FRAMES_TOP_THINGS,
            __DELAYS_TOP_THINGS),
            new AnimImg(__IMG_TOP_THINGS[3],
            __FRAMES_TOP_THINGS,
            __DELAYS_TOP_THINGS),};

  // **************************************************************************
  public static final Image
          __imagePlayer11 = Utils.loadImage("/player11.png"),
          __imagePlayer12 = Utils.loadImage("/player12.png"),
          __imagePlayer13 = Utils.loadImage("/player13.png"),
          __imagePlayer21 = Utils.loadImage("/player21.png"),
          __imagePlayer22 = Utils.loadImage("/player22.png"),
          __imagePlayer23 = Utils.loadImage("/player23.png"),
          __imagePlayer31 = Utils.loadImage("/player31.png"),
          __imagePlayer32 = Utils.loadImage("/player32.png"),
          __imagePlayer33 = Utils.loadImage("/player33.png");

  /**
   * One frame, index 0, for a still view built from a one-element Img array.
   */
  public static final int[] __ARR_FRAMES_PLAYER = new int[]{0};
  /**
   * A delay of 1 for the lone frame position.
   */
  public static final long[] __ARR_DELAYS_PLAYER = new long[]{1};
  public static final int[] __ARR_MANIP_PLAYER = new int[]{0};

  /**
   * Fifteen positions cycling 0,1,2,1 three and a half times over a ship's three views. Values
   * must stay below 3, the length of each ___arr_imgPlayer array.
   */
  public static final int[] __ARR_FRAMES_PLAYER_ROT
          = new int[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2};
  /**
   * Fifteen delays of 100, one per position, so one pass lasts 1500 units.
   */
  public static final long[] __ARR_DELAYS_PLAYER_ROT
          = new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};

  /**
   * Three views per ship, each from its own file: index 0 from playerN1, 1 from playerN2 and 2
   * from playerN3. Within a ship, views 1 and 2 share one size (43 by 49, 33 by 50, 43 by 47),
   * while view 0 is narrower.
   */
  public static final Img[]
          ___arr_imgPlayer1 = new Img[]{
            new Img(__imagePlayer11, 0, 0, 32, 41),
            new Img(__imagePlayer12, 0, 0, 43, 49),
            new Img(__imagePlayer13, 0, 0, 43, 49),
          },
          ___arr_imgPlayer2 = new Img[]{
            new Img(__imagePlayer21, 0, 0, 27, 50),
            new Img(__imagePlayer22, 0, 0, 33, 50),
            new Img(__imagePlayer23, 0, 0, 33, 50),
          },
          ___arr_imgPlayer3 = new Img[]{
            new Img(__imagePlayer31, 0, 0, 32, 42),
            new Img(__imagePlayer32, 0, 0, 43, 47),
            new Img(__imagePlayer33, 0, 0, 43, 47),
          };

  /**
   * One AnimImg per ship, running the fifteen-step rotation sequence over that ship's three views.
   */
  public static final AnimImg[]
          AIMG_ROT_PLAYERS = new AnimImg[]{
            new AnimImg(___arr_imgPlayer1, __ARR_FRAMES_PLAYER_ROT, __ARR_DELAYS_PLAYER_ROT),
            new AnimImg(___arr_imgPlayer2, __ARR_FRAMES_PLAYER_ROT, __ARR_DELAYS_PLAYER_ROT),
            new AnimImg(___arr_imgPlayer3, __ARR_FRAMES_PLAYER_ROT, __ARR_DELAYS_PLAYER_ROT),
          };

  /**
   * Wraps each view in its own one-element array so it can back a single-frame AnimImg.
   * __arr_imgPlayerN[k][0] is the same Img object as ___arr_imgPlayerN[k].
   */
  public static final Img[][]
          __arr_imgPlayer1 = new Img[][]{
            new Img[]{___arr_imgPlayer1[0],},
            new Img[]{___arr_imgPlayer1[1],},
            new Img[]{___arr_imgPlayer1[2],},
          },
          __arr_imgPlayer2 = new Img[][]{
            new Img[]{___arr_imgPlayer2[0],},
            new Img[]{___arr_imgPlayer2[1],},
            new Img[]{___arr_imgPlayer2[2],},
          },
          __arr_imgPlayer3 = new Img[][]{
            new Img[]{___arr_imgPlayer3[0],},
            new Img[]{___arr_imgPlayer3[1],},
            new Img[]{___arr_imgPlayer3[2],},
          };

  /**
   * A compile-time constant, so another class reading it gets the inlined value without, by
   * itself, starting this interface's initialisation. It names the middle slot of each AIMG_PLAYER
   * row.
   */
  public static final int C_PLAYER_CENTER_INDEX = 1;

  /**
   * Each row lists one ship's views in the order 2, 0, 1. Slot 0 shows the playerN3 view, slot
   * C_PLAYER_CENTER_INDEX (1) shows the playerN1 view, and slot 2 shows the playerN2 view. The
   * slot order must stay in step with C_PLAYER_CENTER_INDEX.
   */
  public static final AnimImg[][] AIMG_PLAYER
          = new AnimImg[][]{
            new AnimImg[]{
              new AnimImg(__arr_imgPlayer1[2], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),
              new AnimImg(__arr_imgPlayer1[0], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),
              new AnimImg(__arr_imgPlayer1[1], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),},
            new AnimImg[]{
              new AnimImg(__arr_imgPlayer2[2], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),
              new AnimImg(__arr_imgPlayer2[0], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),
              new AnimImg(__arr_imgPlayer2[1], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),},
            new AnimImg[]{
              new AnimImg(__arr_imgPlayer3[2], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),
              new AnimImg(__arr_imgPlayer3[0], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),
              new AnimImg(__arr_imgPlayer3[1], __ARR_FRAMES_PLAYER, __ARR_DELAYS_PLAYER),},};

  /**
   * Indexes __arr_imgPlayerN directly, not AIMG_PLAYER. For ship 1, __arr_imgPlayer1[1][0] is
   * ___arr_imgPlayer1[1], the 43 by 49 view from player12.png. Entry order follows ships 1, 2, 3.
   */
  public static final Img[] IMG_SELECT_SHIP
          = new Img[]{
            __arr_imgPlayer1[C_PLAYER_CENTER_INDEX][0],
            __arr_imgPlayer2[C_PLAYER_CENTER_INDEX][0],
            __arr_imgPlayer3[C_PLAYER_CENTER_INDEX][0],};

  // **************************************************************************
  public static final Image
          __imageHeart = Utils.loadImage("/game/heart.png");

  /**
   * Two 18 by 14 heart frames side by side, at x 0 and 18.
   */
  public static final Img[]
          __arr_imgHeart = new Img[]{
            new Img(__imageHeart, 0, 0, 18, 14),
            new Img(__imageHeart, 18, 0, 18, 14),
          };
  /**
   * Alternates the two heart frames twice per pass.
   */
  public static final int[] __ARR_FRAMES_HEART = new int[]{0, 1, 0, 1};
  /**
   * Uneven timing: frame 0 for 100, frame 1 for 500, frame 0 for 200 and frame 1 for 150, a
   * 950-unit pass.
   */
  public static final long[] __ARR_DELAYS_HEART = new long[]{100, 500, 200, 150};

  public static final AnimImg AIMG_HEART
          = new AnimImg(__arr_imgHeart, __ARR_FRAMES_HEART, __ARR_DELAYS_HEART);

  // **************************************************************************
  public static final Image
          __imageShield1 = Utils.loadImage("/shield.png");

  /**
   * Steps once through the four shield frames in order.
   */
  public static final int[] __ARR_FRAMES_SHIELD1 = new int[]{0, 1, 2, 3};
  /**
   * Ten per frame, 40 per pass.
   */
  public static final long[] __ARR_DELAYS_SHIELD1 = new long[]{10, 10, 10, 10};
  /**
   * Four zeros, one per position. AIMG_SHIELDS passes this array as its fourth AnimImg argument.
   */
  public static final int[] __ARR_MANIP_SHIELD1 = new int[]{0, 0, 0, 0};

  /**
   * Four frames laid end to end along the top of shield.png. Each x is the sum of the widths
   * before it: 0, 57, 57 + 52 = 109 and 109 + 44 = 153. Width shrinks 57, 52, 44, 39 while height
   * grows 43, 51, 59, 63. Changing one width means shifting every x after it.
   */
  public static final Img[] __arr_imgShield1 = new Img[]{
    new Img(__imageShield1, 0, 0, 57, 43),
    new Img(__imageShield1, 57, 0, 52, 51),
    new Img(__imageShield1, 109, 0, 44, 59),
    new Img(__imageShield1, 153, 0, 39, 63),
  };

  // **************************************************************************
  public static final AnimImg[] AIMG_SHIELDS = new AnimImg[]{
    new AnimImg(__arr_imgShield1, __ARR_FRAMES_SHIELD1, __ARR_DELAYS_SHIELD1, __ARR_MANIP_SHIELD1),
  };
  // **************************************************************************
  public static final int[] __ARR_FRAMES_AMMO = new int[]{0, 1};
  /**
   * Two delays of 25, matching __ARR_FRAMES_AMMO. The pair is shared by all five AIMG_AMMO
   * objects, each built over a two-entry Img array.
   */
  public static final long[] __ARR_DELAYS_AMMO = new long[]{25, 25};
  // *******************************
  public static final Image
          __imageAmmo1 = Utils.loadImage("/ammo1.png");

  /**
   * Both entries name the same 6 by 17 region, so the shared two-step sequence shows one
   * unchanging picture.
   */
  public static final Img[]
          __arr_imgAmmo1 = new Img[]{
            new Img(__imageAmmo1, 0, 0, 6, 17),
            new Img(__imageAmmo1, 0, 0, 6, 17),
          };

  /**
   * Joins ammo1's frames with the shared ammo tables; AIMG_AMMO2 to AIMG_AMMO5 below follow the
   * same pattern with their own sheets.
   */
  public static final AnimImg
          AIMG_AMMO1
          = new AnimImg(__arr_imgAmmo1, __ARR_FRAMES_AMMO, __ARR_DELAYS_AMMO);
  // *******************************
  public static final Image
          __imageAmmo2 = Utils.loadImage("/ammo2.png");

  /**
   * Two 7-wide frames at x 0 and 7, with heights 22 and 20.
   */
  public static final Img[]
          __arr_imgAmmo2 = new Img[]{
            new Img(__imageAmmo2, 0, 0, 7, 22),
            new Img(__imageAmmo2, 7, 0, 7, 20),
          };

  public static final AnimImg
          AIMG_AMMO2
          = new AnimImg(__arr_imgAmmo2, __ARR_FRAMES_AMMO, __ARR_DELAYS_AMMO);
  // *******************************
  public static final Image
          __imageAmmo3 = Utils.loadImage("/ammo3.png");

  /**
   * Two 17 by 13 frames; the second starts at x 16.
   */
  public static final Img[]
          __arr_imgAmmo3 = new Img[]{
            new Img(__imageAmmo3, 0, 0, 17, 13),
            new Img(__imageAmmo3, 16, 0, 17, 13),
          };

  public static final AnimImg
          AIMG_AMMO3
          = new AnimImg(__arr_imgAmmo3, __ARR_FRAMES_AMMO, __ARR_DELAYS_AMMO);
  // *******************************
  public static final Image
          __imageAmmo4 = Utils.loadImage("/ammo4.png");

  /**
   * The same 14 by 14 region twice, so nothing changes between steps.
   */
  public static final Img[]
          __arr_imgAmmo4 = new Img[]{
            new Img(__imageAmmo4, 0, 0, 14, 14),
            new Img(__imageAmmo4, 0, 0, 14, 14),
          };

  public static final AnimImg
          AIMG_AMMO4
          = new AnimImg(__arr_imgAmmo4, __ARR_FRAMES_AMMO, __ARR_DELAYS_AMMO);
  // *******************************
  public static final Image
          __imageAmmo5 = Utils.loadImage("/ammo5.png");

  /**
   * Two 12 by 17 frames at x 0 and 12.
   */
  public static final Img[]
          __arr_imgAmmo5 = new Img[]{
            new Img(__imageAmmo5, 0, 0, 12, 17),
            new Img(__imageAmmo5, 12, 0, 12, 17),
          };

  public static final AnimImg
          AIMG_AMMO5
          = new AnimImg(__arr_imgAmmo5, __ARR_FRAMES_AMMO, __ARR_DELAYS_AMMO);
  // *******************************
  public static final int

          C_BONUS_AMMO2 = 0,
          C_BONUS_AMMO3 = 1,
          C_BONUS_AMMO4 = 2,
          C_BONUS_AMMO5 = 3,
          C_BONUS_LIFE = 4,
          C_BONUS_SHIELD = 5,
          C_BONUS_X2 = 6,
          C_BONUS_X3 = 7,
          C_BONUS_X4 = 8,
          C_BONUS_X5 = 9
  // *******************************
  ;
  /**
   * Text for each bonus, indexed by the C_BONUS_* constants above. C_BONUS_AMMO2 (0) reads Rocket,
   * C_BONUS_SHIELD (5) reads Shield and C_BONUS_X5 (9) reads Multi Fire (x5). There are ten
   * entries, as in IMG_BONUSES, so adding a bonus means a new constant, string and image at the
   * same index.
   */
  public static final String[] BONUS_DESC = new String[]{
    "Rocket", "Plasma", "Energofire", "Megafire",
    "Life or Energy", "Shield",
    "Multi Fire (x2)", "Multi Fire (x3)",
    "Multi Fire (x4)", "Multi Fire (x5)",
  };
  // *******************************
  public static final Image
          __imageBonuses = Utils.loadImage("/bonus.png");

  /**
   * Ten 14 by 14 icons in one row of bonus.png, with entry i at x = 14 * i. C_BONUS_LIFE (4) picks
   * x 56 and C_BONUS_X5 (9) picks x 126, so the strip must be at least 140 wide.
   */
  public static final Img[]
          IMG_BONUSES = new Img[]{
            new Img(__imageBonuses, 0, 0, 14, 14),
            new Img(__imageBonuses, 14, 0, 14, 14),
            new Img(__imageBonuses, 28, 0, 14, 14),
            new Img(__imageBonuses, 42, 0, 14, 14),
            new Img(__imageBonuses, 56, 0, 14, 14),
            new Img(__imageBonuses, 70, 0, 14, 14),
            new Img(__imageBonuses, 84, 0, 14, 14),
            new Img(__imageBonuses, 98, 0, 14, 14),
            new Img(__imageBonuses, 112, 0, 14, 14),
            new Img(__imageBonuses, 126, 0, 14, 14),
          };

  // **************************************************************************
  public static final int[] __ARR_FRAMES_ENEMY_AMMO = new int[]{0, 1};
  /**
   * Two delays of 15, used with __ARR_FRAMES_ENEMY_AMMO by every enemy shot except the fifth,
   * which has its own four-step tables.
   */
  public static final long[] __ARR_DELAYS_ENEMY_AMMO = new long[]{15, 15};
  // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo1 = Utils.loadImage("/enemy_ammo1.png");

  /**
   * Two frames: 7 by 17 at 0,0 and 7 by 15 at 7,1.
   */
  public static final Img[]
          __arr_imgEnemyAmmo1 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo1, 0, 0, 7, 17),
            new Img(__imageEnemyAmmo_EnemyAmmo1, 7, 1, 7, 15),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO1
          = new AnimImg(__arr_imgEnemyAmmo1, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
  // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo2 = Utils.loadImage("/enemy_ammo2.png");

  /**
   * Two frames of different widths: 5 by 17 at x 3 and 7 by 20 at x 5.
   */
  public static final Img[]
          __arr_imgEnemyAmmo2 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo2, 3, 0, 5, 17),
            new Img(__imageEnemyAmmo_EnemyAmmo2, 5, 0, 7, 20),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO2
          = new AnimImg(__arr_imgEnemyAmmo2, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo3 = Utils.loadImage("/enemy_ammo3.png");

  /**
   * A 13 by 19 frame at x 0, then an 11 by 19 frame at x 13.
   */
  public static final Img[]
          __arr_imgEnemyAmmo3 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo3, 0, 0, 13, 19),
            new Img(__imageEnemyAmmo_EnemyAmmo3, 13, 0, 11, 19),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO3
          = new AnimImg(__arr_imgEnemyAmmo3, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo4 = Utils.loadImage("/enemy_ammo4.png");

  /**
   * Two 9 by 16 frames side by side.
   */
  public static final Img[]
          __arr_imgEnemyAmmo4 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo4, 0, 0, 9, 16),
            new Img(__imageEnemyAmmo_EnemyAmmo4, 9, 0, 9, 16),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO4
          = new AnimImg(__arr_imgEnemyAmmo4, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo5 = Utils.loadImage("/enemy_ammo5.png");

  /**
   * Four positions, 0 to 3, over the four entries of __arr_imgEnemyAmmo5.
   */
  public static final int[] __ARR_FRAMES_ENEMY_AMMO5 = new int[]{0, 1, 2, 3};
  /**
   * 15 per position, 60 per pass.
   */
  public static final long[] __ARR_DELAYS_ENEMY_AMMO5 = new long[]{15, 15, 15, 15};
  
  
  /**
   * All four entries name the same 18 by 16 region at 0,0. Entries 1 to 3 pass a fifth argument,
   * 0, that entry 0 does not, so any difference between the frames comes from how Img uses that
   * argument.
   */
  public static final Img[]
          __arr_imgEnemyAmmo5 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo5, 0, 0, 18, 16),
            new Img(__imageEnemyAmmo_EnemyAmmo5, 0, 0, 18, 16,0),
            new Img(__imageEnemyAmmo_EnemyAmmo5, 0, 0, 18, 16,0),
            new Img(__imageEnemyAmmo_EnemyAmmo5, 0, 0, 18, 16,0),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO5
          = new AnimImg(__arr_imgEnemyAmmo5, __ARR_FRAMES_ENEMY_AMMO5, __ARR_DELAYS_ENEMY_AMMO5);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo6 = Utils.loadImage("/enemy_ammo6.png");

  /**
   * Two 5 by 18 frames side by side.
   */
  public static final Img[]
          __arr_imgEnemyAmmo6 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo6, 0, 0, 5, 18),
            new Img(__imageEnemyAmmo_EnemyAmmo6, 5, 0, 5, 18),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO6
          = new AnimImg(__arr_imgEnemyAmmo6, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo7 = Utils.loadImage("/enemy_ammo7.png");

  /**
   * Two 7-wide frames at x 0 and 7, with heights 24 and 19.
   */
  public static final Img[]
          __arr_imgEnemyAmmo7 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo7, 0, 0, 7, 24),
            new Img(__imageEnemyAmmo_EnemyAmmo7, 7, 0, 7, 19),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO7
          = new AnimImg(__arr_imgEnemyAmmo7, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo8 = Utils.loadImage("/enemy_ammo8.png");

  /**
   * Two 22-wide frames at x 0 and 22, with heights 39 and 37.
   */
  public static final Img[]
          __arr_imgEnemyAmmo8 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo8, 0, 0, 22, 39),
            new Img(__imageEnemyAmmo_EnemyAmmo8, 22, 0, 22, 37),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO8
          = new AnimImg(__arr_imgEnemyAmmo8, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo9 = Utils.loadImage("/enemy_ammo9.png");

  /**
   * Two 7 by 17 frames side by side.
   */
  public static final Img[]
          __arr_imgEnemyAmmo9 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo9, 0, 0, 7, 17),
            new Img(__imageEnemyAmmo_EnemyAmmo9, 7, 0, 7, 17),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO9
          = new AnimImg(__arr_imgEnemyAmmo9, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo10 = Utils.loadImage("/enemy_ammo10.png");

  /**
   * Frames 26 and 25 wide at x 0 and 26, both 39 tall.
   */
  public static final Img[]
          __arr_imgEnemyAmmo10 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo10, 0, 0, 26, 39),
            new Img(__imageEnemyAmmo_EnemyAmmo10, 26, 0, 25, 39),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO10
          = new AnimImg(__arr_imgEnemyAmmo10, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);
    // ***************
  public static final Image
          __imageEnemyAmmo_EnemyAmmo11 = Utils.loadImage("/enemy_ammo11.png");

  /**
   * Two 12 by 61 frames; the second starts at x 11.
   */
  public static final Img[]
          __arr_imgEnemyAmmo11 = new Img[]{
            new Img(__imageEnemyAmmo_EnemyAmmo11, 0, 0, 12, 61),
            new Img(__imageEnemyAmmo_EnemyAmmo11, 11, 0, 12, 61),
          };

  public static final AnimImg
          AIMG_ENEMY_AMMO11
          = new AnimImg(__arr_imgEnemyAmmo11, __ARR_FRAMES_ENEMY_AMMO, __ARR_DELAYS_ENEMY_AMMO);

  // **************************************************************************
  public static final int[] __ARR_FRAMES_ENEMY = new int[]{0};
  /**
   * One delay of 20 for the single position in __ARR_FRAMES_ENEMY, shared by all seven enemy
   * AnimImg objects.
   */
  public static final long[] __ARR_DELAYS_ENEMY = new long[]{20};
  // **********************************
  public static final Image
          __imageEnemy1 = Utils.loadImage("/enemy1.png");

  /**
   * One 36 by 38 region at 0,0. Enemies 2 to 6 below follow the same one-region pattern with their
   * own sizes.
   */
  public static final Img[]
          __arr_imgEnemy1 = new Img[]{
            new Img(__imageEnemy1, 0, 0, 36, 38),
          };

  public static final AnimImg
          AIMG_ENEMY1
          = new AnimImg(__arr_imgEnemy1, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final Image
          __imageEnemy2 = Utils.loadImage("/enemy2.png");

  public static final Img[]
          __arr_imgEnemy2 = new Img[]{
            new Img(__imageEnemy2, 0, 0, 18, 42),
          };

  public static final AnimImg
          AIMG_ENEMY2
          = new AnimImg(__arr_imgEnemy2, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final Image
          __imageEnemy3 = Utils.loadImage("/enemy3.png");

  public static final Img[]
          __arr_imgEnemy3 = new Img[]{
            new Img(__imageEnemy3, 0, 0, 41, 57),
          };

  public static final AnimImg
          AIMG_ENEMY3
          = new AnimImg(__arr_imgEnemy3, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final Image
          __imageEnemy4 = Utils.loadImage("/enemy4.png");

  public static final Img[]
          __arr_imgEnemy4 = new Img[]{
            new Img(__imageEnemy4, 0, 0, 44, 61),
          };

  public static final AnimImg
          AIMG_ENEMY4
          = new AnimImg(__arr_imgEnemy4, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final Image
          __imageEnemy5 = Utils.loadImage("/enemy5.png");

  public static final Img[]
          __arr_imgEnemy5 = new Img[]{
            new Img(__imageEnemy5, 0, 0, 30, 51),
          };

  public static final AnimImg
          AIMG_ENEMY5
          = new AnimImg(__arr_imgEnemy5, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final Image
          __imageEnemy6 = Utils.loadImage("/enemy6.png");

  /**
   * The same 30 by 51 size as enemy 5, but read from enemy6.png.
   */
  public static final Img[]
          __arr_imgEnemy6 = new Img[]{
            new Img(__imageEnemy6, 0, 0, 30, 51),
          };

  public static final AnimImg
          AIMG_ENEMY6
          = new AnimImg(__arr_imgEnemy6, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final Image
          __imageEnemy7 = Utils.loadImage("/enemy7.png");

  /**
   * Two entries built by Utils.createImg with counts 2 and 1 and a last number of 0 and 1, the
   * same pattern as side thing 2. The shared enemy frames table lists only index 0, so the
   * sequence reaches entry 0 alone.
   */
  public static final Img[]
          __arr_imgEnemy7 = new Img[]{
            Utils.createImg(__imageEnemy7, 2, 1, 0),
            Utils.createImg(__imageEnemy7, 2, 1, 1),
          };

  public static final AnimImg
          AIMG_ENEMY7
          = new AnimImg(__arr_imgEnemy7, __ARR_FRAMES_ENEMY, __ARR_DELAYS_ENEMY);
  // **********************************
  public static final int[] __ARR_FRAMES_FX = new int[]{0, 1, 2, 3, 2, 1};
  /**
   * Six positions, 0,1,2,3,2,1, that climb to frame 3 and come back. The table is shared by the
   * three effect AnimImg objects, each built over a four-entry array.
   */
  public static final long[] __ARR_DELAYS_FX = new long[]{30, 30, 30, 30, 30, 30};
  /**
   * Six zeros, one per position, passed as the fourth AnimImg argument.
   */
  public static final int[] __ARR_MANIP_FX = new int[]{0, 0, 0, 0, 0, 0};

  public static final Image
        __imageFx1 = Utils.loadImage("/fx1.png");

  /**
   * Four regions growing from 14 by 20 to 44 by 44, not in reading order: frame 0 sits below frame
   * 1 at y 18, and frame 3 starts at x 57.
   */
  public static final Img[]
        __img_fx1 = new Img[]{
          new Img(__imageFx1, 0, 18, 14, 20),
          new Img(__imageFx1, 0, 0, 20, 18),
          new Img(__imageFx1, 20, 0, 34, 31),
          new Img(__imageFx1, 57, 0, 44, 44),
        };

  public static final AnimImg
          AIMG_FX1
          = new AnimImg(__img_fx1, __ARR_FRAMES_FX, __ARR_DELAYS_FX, __ARR_MANIP_FX);

  // **********************
  public static final Image
        __imageFx2 = Utils.loadImage("/fx2.png");

  /**
   * Entries 2 and 3 name the same 47 by 42 region, so positions showing frame 2 or 3 draw alike.
   */
  public static final Img[]
        __img_fx2 = new Img[]{
          new Img(__imageFx2, 42, 0, 20, 19),
          new Img(__imageFx2, 20, 43, 33, 31),
          new Img(__imageFx2, 7, 0, 47, 42),
          new Img(__imageFx2, 7, 0, 47, 42),
        };

  public static final AnimImg
          AIMG_FX2
          = new AnimImg(__img_fx2, __ARR_FRAMES_FX, __ARR_DELAYS_FX, __ARR_MANIP_FX);

    // **********************
    public static final Image
        __imageFx3 = Utils.loadImage("/fx3.png");

    /**
     * The same coordinates as __img_fx1, read from fx3.png, so that sheet must use the same
     * layout.
     */
    public static final Img[]
          __img_fx3 = new Img[]{
            new Img(__imageFx3, 0, 18, 14, 20),
            new Img(__imageFx3, 0, 0, 20, 18),
            new Img(__imageFx3, 20, 0, 34, 31),
            new Img(__imageFx3, 57, 0, 44, 44),
          };

    public static final AnimImg
            AIMG_FX3
            = new AnimImg(__img_fx3, __ARR_FRAMES_FX, __ARR_DELAYS_FX, __ARR_MANIP_FX);
  // **********************************
  public static final Image
          __imageBoss0 = Utils.loadImage("/boss0.png"),
          __imageBoss0a = Utils.loadImage("/boss0a.png"),
          __imageBoss1 = Utils.loadImage("/boss1.png"),
          __imageBoss1a = Utils.loadImage("/boss1a.png"),
          __imageBoss2 = Utils.loadImage("/boss2.png"),
          __imageBoss2a = Utils.loadImage("/boss2a.png"),
          __imageBoss3 = Utils.loadImage("/boss3.png"),
          __imageBoss3a = Utils.loadImage("/boss3a.png"),
          __imageBoss4 = Utils.loadImage("/boss4.png"),
          __imageBoss5 = Utils.loadImage("/boss5.png"),
          __imageBoss5a = Utils.loadImage("/boss5a.png"),
          __imageBoss6 = Utils.loadImage("/boss6.png")
  ;

  // Frames and delays for boss parts:
  public static final int[] __arr_iFrames_Boss0 = new int[]{0},
          __arr_iFrames_Boss = new int[]{0, 1};

  /**
   * Two timing tables: Boss0 holds one delay of 100000 for single-region parts, and Boss holds 25
   * and 25 for two-region parts. Each is the same length as its frames table.
   */
  public static final long[] __arr_lDelays_Boss0 = new long[]{100000},
          __arr_lDelays_Boss = new long[]{25, 25};

  /**
   * Twelve rows: rows 0 to 6 come from boss0 to boss6, then rows 7 to 11 from the a-sheets of 0,
   * 1, 2, 3 and 5; there is no a-row for 4 or 6. Rows 2, 4 and 9 hold one region and the rest hold
   * two. In INFO_BOSS_PARTS, parts 0 to 3 name rows 7 to 10 as their pair, and part 4, which has
   * no a-sheet, names itself. Row 8 lists heights 38 then 40, the reverse of row 1.
   */
  public static final Img[][] __IMG_BOSS_PARTS
          = new Img[][]{
            new Img[]{
              new Img(__imageBoss0, 0, 0, 34, 50),
              new Img(__imageBoss0, 34, 0, 34, 50),
            },
            new Img[]{
              new Img(__imageBoss1, 0, 0, 15, 40),
              new Img(__imageBoss1, 15, 0, 15, 38),
            },
            new Img[]{
              new Img(__imageBoss2, 0, 0, 19, 26),
            },
            new Img[]{
              new Img(__imageBoss3, 0, 0, 14, 62),
              new Img(__imageBoss3, 14, 0, 14, 62),
            },
            new Img[]{
              new Img(__imageBoss4, 0, 0, 23, 33),
            },
            new Img[]{
              new Img(__imageBoss5, 0, 0, 25, 35),
              new Img(__imageBoss5, 25, 0, 25, 35),
            },
            new Img[]{
              new Img(__imageBoss6, 0, 0, 58, 11),
              new Img(__imageBoss6, 0, 11, 58, 11),
            },
            // *********************************************
            new Img[]{
              new Img(__imageBoss0a, 0, 0, 34, 50),
              new Img(__imageBoss0a, 34, 0, 34, 50),
            },
            new Img[]{
              new Img(__imageBoss1a, 0, 0, 15, 38),
              new Img(__imageBoss1a, 15, 0, 15, 40),
            },
            new Img[]{
              new Img(__imageBoss2a, 0, 0, 19, 26),
            },
            new Img[]{
              new Img(__imageBoss3a, 0, 0, 14, 62),
              new Img(__imageBoss3a, 14, 0, 14, 62),
            },
            new Img[]{
              new Img(__imageBoss5a, 0, 0, 25, 35),
              new Img(__imageBoss5a, 25, 0, 25, 35),
            },};

  /**
   * Entry i wraps row i of __IMG_BOSS_PARTS. The three single-region rows, 2, 4 and 9, use the
   * Boss0 tables with frame 0 alone, since a frame index of 1 has no entry in a one-region row.
   * All other rows use the two-step Boss tables.
   */
  public static final AnimImg[] AIMG_BOSS_PARTS
          = new AnimImg[]{
            new AnimImg(__IMG_BOSS_PARTS[0], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[1], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[2], __arr_iFrames_Boss0, __arr_lDelays_Boss0),
            new AnimImg(__IMG_BOSS_PARTS[3], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[4], __arr_iFrames_Boss0, __arr_lDelays_Boss0),
            new AnimImg(__IMG_BOSS_PARTS[5], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[6], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[7], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[8], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[9], __arr_iFrames_Boss0, __arr_lDelays_Boss0),
            new AnimImg(__IMG_BOSS_PARTS[10], __arr_iFrames_Boss, __arr_lDelays_Boss),
            new AnimImg(__IMG_BOSS_PARTS[11], __arr_iFrames_Boss, __arr_lDelays_Boss),};

  // Info of boss portions:
  // each part is {image index, x, y, 0, paired image index} into AIMG_BOSS_PARTS
  public static final int[][][] INFO_BOSS_PARTS = new int[][][]{
    /* Level 0 */
    new int[][]{
      new int[]{0, 0, 0, 0, 7},
    },
    /* Level 1 */
    new int[][]{
      new int[]{0, 0, 0, 0, 7},
      new int[]{1, 19, 28, 0, 8},

    },
    /* Level 2 */
    new int[][]{
      new int[]{0, 0, 0, 0, 7},
      new int[]{1, 19, 28, 0, 8},
      new int[]{2, 3, 35, 0, 9},
    },
    /* Level 3 */
    new int[][]{
      new int[]{0, 23, 0, 0, 7},
      new int[]{4, 55, 0, 0, 4},
      new int[]{4, 0, 18, 0, 4},
    },
    /* Level 4 */
    new int[][]{
      new int[]{0, 20, 28, 0, 7},
      new int[]{2, 18, 63, 0, 9},
      new int[]{3, 5, 0, 0, 10},
      new int[]{8, 54, 40, 0, 1},
    },
    /* Level 5 */
    new int[][]{
      new int[]{0, 11, 20, 0, 7},
      new int[]{1, 30, 43, 0, 8},
      new int[]{2, 14, 50, 0, 9},
      new int[]{3, 0, 0, 0, 10},
    },
    /* Level 6 */
    new int[][]{
      new int[]{0, 34, 20, 0, 7},
      new int[]{1, 53, 43, 0, 8},
      new int[]{2, 37, 50, 0, 9},
      new int[]{3, 23, 0, 0, 10},
      new int[]{4, 0, 36, 0, 4},
    },
    /* Level 7 */
    new int[][]{
      new int[]{0, 35, 20, 0, 7},
      new int[]{1, 54, 43, 0, 8},
      new int[]{2, 38, 50, 0, 9},
      new int[]{4, 9, 36, 0, 4},
      new int[]{3, 25, 0, 0, 10},
      new int[]{4, 0, 38, 0, 4},
    },
    /* Level 8 */
    new int[][]{
      new int[]{0, 47, 20, 0, 7},
      new int[]{1, 66, 43, 0, 8},
      new int[]{2, 50, 50, 0, 9},
      new int[]{3, 36, 0, 0, 10},
      new int[]{4, 9, 36, 0, 4},
      new int[]{3, 0, 0, 0, 10},
    },
    /* Level 9 */
    new int[][]{
      new int[]{0, 47, 20, 0, 7},
      new int[]{1, 66, 43, 0, 8},
      new int[]{2, 50, 50, 0, 9},
      new int[]{3, 36, 0, 0, 10},
      new int[]{4, 13, 36, 0, 4},
      new int[]{3, 0, 0, 0, 10},
      new int[]{4, 13, 17, 0, 4},
    },
  };

}
