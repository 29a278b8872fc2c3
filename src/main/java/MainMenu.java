/*
 * Drives the main menu scene. Input handlers move the active item back or forward through the
 * enabled entries, play a sound, light the matching arrow and restart a frame counter. render then
 * draws one step of the slide per call until the counter runs out. Three fields share the item
 * state: the active index, the previous index that slides out, and a direction sign that each move
 * sets last. Fire hands the active item to another scene, to Game, or to MIDlet shutdown.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Singleton menu scene that shows one item at a time between two arrows. Left and right step
 * through the enabled items with wrap-around, sliding the old item out and the new one in over
 * ANIMATION_FRAMES renders.
 */
public class MainMenu extends SceneImpl implements IMG_DATA, SND_DATA
{
//================================== CONSTS ====================================
	public static final int MI_NEW_GAME      = 0;
	public static final int MI_CONTINUE_GAME = 1;
	public static final int MI_SETTING       = 2;
	public static final int MI_HIGHSCORES    = 3;
	public static final int MI_HELP          = 4;
	public static final int MI_ABOUT         = 5;
	public static final int MI_EXIT          = 6;

	/**
	 * _MI_LAST bounds the wrap-around in both directions; _MI_COUNT is 6 - 0 + 1 = 7, one slot per
	 * item from New Game to Exit.
	 */
	public static final int _MI_FIRST   = MI_CONTINUE_GAME;
	public static final int _MI_LAST    = MI_EXIT;
	public static final int _MI_COUNT   = _MI_LAST - MI_NEW_GAME + 1;

	public static final int ARROW_L_X  = 23;
	public static final int ARROW_L_Y  = 180;
	public static final int ARROW_R_X  = 141;
	public static final int ARROW_R_Y  = 180;

	/**
	 * Counted in render calls, not time: _iFrame advances once per render, so a slide lasts as
	 * long as 27 repaints take.
	 */
	public static final int ANIMATION_FRAMES = 27;

	/**
	 * The slide runs while _iFrame < _iFrames, so both at zero means the active item is drawn
	 * still.
	 */
	private int  _iFrame = 0;
	private int  _iFrames = 0;

	/**
	 * setItemEnabled keeps this equal to the number of true entries in _bEnabledItems; the
	 * navigation loops rely on it to stop on a menu with nothing enabled.
	 */
	private int _iItemEnabledCount = MainMenu._MI_COUNT;
	private boolean _bEnabledItems[] = new boolean[MainMenu._MI_COUNT];

	private Rect _rcArrowL = new Rect();
	private Rect _rcArrowR = new Rect();
	private Rect _rcItem = new Rect();

	private Rect _rcClippedArrowL = new Rect();
	private Rect _rcClippedArrowR = new Rect();
	private Rect _rcClippedItem = new Rect();

	public boolean _bShowArrowL = false;
	public boolean _bShowArrowR = false;

//==============================================================================
	private int _iActiveItemIndex = MI_NEW_GAME;
	/**
	 * setActiveItemIndex only moves this to an item that was enabled, so a disabled item never
	 * slides out.
	 */
	private int _iOldItemIndex    = MI_NEW_GAME;
	/**
	 * -1 after a move back, +1 after a move forward, 0 when no move happened; render picks the
	 * slide direction from its sign.
	 */
	private int _iDirection       = 0;

//==============================================================================
	private static MainMenu _instance = null;

	public static MainMenu getInstance()
	{
		if (_instance == null)
			_instance = new MainMenu();

		return _instance;
	}

	private MainMenu()
	{
		_instance = this;

		try
		{
			for (int i = 0; i < _MI_COUNT; i++)
			{
				_bEnabledItems[i] = true;
			}

			_rcArrowL.setBounds(
				ARROW_L_X, ARROW_L_Y,
				IMG_DATA.IMG_MENU_ARROW_L.getWidth(),
				IMG_DATA.IMG_MENU_ARROW_L.getHeight()
				);

			_rcArrowR.setBounds(
				ARROW_R_X, ARROW_R_Y,
				IMG_DATA.IMG_MENU_ARROW_R.getWidth(),
				IMG_DATA.IMG_MENU_ARROW_R.getHeight()
				);

			final int w = IMG_DATA.__ARR_MENU_ITEMS[0].getWidth();
			// With a left arrow 20 wide, its right edge is 23 + 20 = 43; with w = 80 the gap to
			// ARROW_R_X is 141 - 43 - 80 = 18, so the item box starts at 43 + 9 = 52.
			final int h = IMG_DATA.__ARR_MENU_ITEMS[0].getHeight();

			// centre the item image between the two arrows
			_rcItem.setBounds(
				_rcArrowL.right  + (_rcArrowR.left     - _rcArrowL.right - w) / 2,
				ARROW_L_Y + (IMG_DATA.IMG_MENU_ARROW_L.getHeight() - h) / 2,
				w, h
				);

			setStartMenuIndex(MainMenu.MI_CONTINUE_GAME);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

//==============================================================================
	public int getFX()
	{
		return SceneImpl.FX_NONE;
	}

	public IImg getFXImage()
	{
		return DATA.IMG_MENU_BACKGROUND;
	}

//==============================================================================
	public void onActivation()
	{
		DATA.SND_MENU_START.play();

		// The Continue item follows the saved game whichever item is active.
		setItemEnabled(MI_CONTINUE_GAME, Game.hasSavedGame());
		// Re-applying the active index resets the old index to it, so no stale slide starts on
		// return; if Continue was active and the save is gone, this moves to New Game.
		setStartMenuIndex(_iActiveItemIndex);
	}

	public void onDeactivation()
	{
		// Clearing both counters ends a slide in progress so it does not resume later.
		_iFrame  = 0;
		_iFrames = 0;
	}

	public void onShow()
	{
	}

//==============================================================================
	public void setStartMenuIndex(int index)
	{
		// Active and old indices get the same value, so the item appears in place with no slide.
		if (index == MainMenu.MI_CONTINUE_GAME)
		{
			final boolean enabled = Game.hasSavedGame(); 

			setItemEnabled(MI_CONTINUE_GAME, enabled);

			if (enabled)
			{
				_iActiveItemIndex = MI_CONTINUE_GAME;
				_iOldItemIndex    = MI_CONTINUE_GAME;
			}
			else
			{
				_iActiveItemIndex = MI_NEW_GAME;
				_iOldItemIndex    = MI_NEW_GAME;
			}
		}
		else
		{
			_iActiveItemIndex = index;
			_iOldItemIndex    = index;
		}
	}

//==============================================================================
	public void setActiveItemIndex(int index)
	{
		final int oldActiveIndex = _iActiveItemIndex;

		// When a move passes over a disabled item, _iOldItemIndex keeps the last enabled item
		// instead.
		if (_bEnabledItems[oldActiveIndex])
		{
			_iOldItemIndex = oldActiveIndex;
		}

		_iActiveItemIndex = index;

		_iDirection = 0;
	}

	public void setItemEnabled(int item_index, boolean enabled)
	{
		// The count changes only when the flag flips, so a repeated call with the same value
		// leaves it unchanged.
		if (_bEnabledItems[item_index] != enabled)
		{
			if (enabled)
				_iItemEnabledCount++;
			else
				_iItemEnabledCount--;

			_bEnabledItems[item_index] = enabled;
		}
	}

	public void setPrevItemIndex()
	{
		_iDirection = 0;

		int index = _iActiveItemIndex;

		// Nothing to move to when no item is enabled, or when the only enabled item is already
		// active; the early return also leaves the direction at 0.
		if (_iItemEnabledCount <= 0) return;

		if ((_iItemEnabledCount == 1) && _bEnabledItems[index]) return;

		// Steps back, wrapping from New Game to Exit. Example: with Continue disabled and Settings
		// active, the loop visits Continue then New Game, and the old index stays at Settings.
		do
		{
			if (index > MI_NEW_GAME)
				setActiveItemIndex(index - 1);
			else
				setActiveItemIndex(_MI_LAST);

			index = _iActiveItemIndex;
		}
		while (_bEnabledItems[index] == false);

		_iDirection = -1;
	}

	public void setNextItemIndex()
	{
		_iDirection = 0;

		int index = _iActiveItemIndex;

		if (_iItemEnabledCount <= 0) return;

		if ((_iItemEnabledCount == 1) && _bEnabledItems[index]) return;

		// Mirror of the backward loop, wrapping from Exit to New Game.
		do
		{
			if (index < _MI_LAST)
				setActiveItemIndex(index + 1);
			else
				setActiveItemIndex(MI_NEW_GAME);

			index = _iActiveItemIndex;
		}
		while (_bEnabledItems[index] == false);

		_iDirection = 1;
	}

//==============================================================================
	public void onPressedLeft()
	{
		press_prev();
	}

	/**
	 * Command key 1 acts as left and command key 2 as right, on press and on release.
	 */
	public void onPressedCmd1()
	{
		press_prev();
	}

	public void onPressedRight()
	{
		press_next();
	}

	public void onPressedCmd2()
	{
		press_next();
	}

	public void onUnpressedLeft()
	{
		unpress_prev();
	}

	public void onUnpressedCmd1()
	{
		unpress_prev();
	}

	public void onUnpressedRight()
	{
		unpress_next();
	}

	public void onUnpressedCmd2()
	{
		unpress_next();
	}

	private void unpress_prev()
	{
		_bShowArrowL = false;
	}

	private void unpress_next()
	{
		_bShowArrowR = false;
	}

	public void onPressedFire()
	{
		SND_DATA.SND_MENU_FIRE.play();
		
		switch (_iActiveItemIndex)
		{
		case MainMenu.MI_NEW_GAME:
			{
				GameManager.getInstance().setScene(SelectPlayer.getInstance());
			}
			break;

		case MainMenu.MI_CONTINUE_GAME:
			{
				Game.getInstance().continueGame();
			}
			break;

		case MainMenu.MI_SETTING:
			{
				GameManager.getInstance().setScene(Settings.getInstance());
			}
			break;

		case MainMenu.MI_HIGHSCORES:
			{
				GameManager.getInstance().setScene(HighScores.getInstance());
			}
			break;

		case MainMenu.MI_HELP:
			{
				GameManager.getInstance().setScene(Help.getInstance());
			}
			break;

		case MainMenu.MI_ABOUT:
			{
				GameManager.getInstance().setScene(About.getInstance());
			}
			break;

		case MainMenu.MI_EXIT:
			{
				try
				{
					Midlet.getInstance().destroyApp(true);
				}
				catch (MIDletStateChangeException e)
				{
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

//==============================================================================
	private void press_prev()
	{
		SND_DATA.SND_MENU_CHANGE.play();

		_bShowArrowL = true;
		_bShowArrowR = false;

		setPrevItemIndex();

		// Restarts the slide from frame 0 even if one is already running.
		run_animation();
	}

	private void press_next()
	{
		SND_DATA.SND_MENU_CHANGE.play();

		_bShowArrowL = false;
		_bShowArrowR = true;

		setNextItemIndex();

		run_animation();
	}

//==============================================================================
	private void run_animation()
	{
		_iFrames = ANIMATION_FRAMES;
		_iFrame  = 0;
	}

//==============================================================================
	public void render(Graphics g, Rect clip)
	{
		Rect.intersection(clip, _rcArrowL, _rcClippedArrowL);
		Rect.intersection(clip, _rcArrowR, _rcClippedArrowR);
		Rect.intersection(clip, _rcItem,   _rcClippedItem);

		// On a full repaint the whole background goes down first; otherwise only the areas of
		// hidden arrows are restored, which erases an arrow once its key is released.
		if (isFullRepaint())
		{
			DATA.IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, clip);
		}

		if (_bShowArrowL)
		{
			IMG_DATA.IMG_MENU_ARROW_L.draw(g, _rcArrowL.left, _rcArrowL.top, 0, 0, _rcClippedArrowL);
		}
		else if (!isFullRepaint())
		{
			DATA.IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, _rcClippedArrowL);
		}

		if (_bShowArrowR)
		{
			IMG_DATA.IMG_MENU_ARROW_R.draw(g, _rcArrowR.left, _rcArrowR.top, 0, 0, _rcClippedArrowR);
		}
		else if (!isFullRepaint())
		{
			DATA.IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, _rcClippedArrowR);
		}

		if (_iFrame < _iFrames)
		{
			// slide the old item out and the new one in
			final Img imgOld = IMG_DATA.__ARR_MENU_ITEMS[_iOldItemIndex];
			final Img imgCur = IMG_DATA.__ARR_MENU_ITEMS[_iActiveItemIndex];
			final int w = imgCur.getWidth();
			// Slide offset in pixels by integer division: with w = 80, frame 13 gives 80 * 13 / 27
			// = 38. The last slid frame is 26 (offset 77); the next call draws the item in place.
			final int t = w * _iFrame / _iFrames;

			// Moving back, both images shift right: the old one leaves to the right and the new
			// one enters from the left, clipped to the item box.
			if (_iDirection < 0)
			{
				imgOld.draw(g, _rcItem.left + t, _rcItem.top, 0, 0, _rcClippedItem);
				imgCur.draw(g, _rcItem.left + t - w, _rcItem.top, 0, 0, _rcClippedItem);
			}
			else if (_iDirection > 0)
			{
				imgOld.draw(g, _rcItem.left - t, _rcItem.top, 0, 0, _rcClippedItem);
				imgCur.draw(g, _rcItem.left + w - t, _rcItem.top, 0, 0, _rcClippedItem);
			}

			_iFrame++;
		}
		else
		{
			IMG_DATA.__ARR_MENU_ITEMS[_iActiveItemIndex].draw(g, _rcItem.left,  _rcItem.top, 0, 0, _rcClippedItem);
		}
	}
}
