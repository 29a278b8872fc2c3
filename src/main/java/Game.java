/*
 * Runs one play session of a vertical scroller as a single shared scene that owns a GameData
 * object and drives a state machine: level intro, get-ready, playing, hit, game over and win. Each
 * call to render draws the current state and then, unless paused, advances the world:
 * generate_enemies walks _iGamePart through distance stretches with obstacles, waves of ground and
 * flying enemies, stronger small bosses and a multi-part boss, and after the final part ends the
 * level. The update methods move the player, shots, enemies, scenery and effects, and
 * doWorldInteraction then resolves collisions into energy loss, score and blast effects. A game
 * clock kept apart from wall time freezes timers while paused or saved, and save_game and
 * load_game store GameData as one record.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Game extends SceneImpl implements SUPER_DATA
{
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller shares one Game
	 * and therefore one GameData.
	 */
	private static Game			_instance = null;

	public final static Game getInstance()
	{
		if (_instance == null)
		{
			_instance = new Game();
		}

		return _instance;
	}

	/**
	 * Name of the record store that holds the single saved-game record; hasSavedGame, delSaveGame,
	 * load_game and save_game all work on it.
	 */
	public final static String	STORE_NAME					= "GAME";
	/**
	 * addLife adds lives only up to this count and refills energy instead once it is reached;
	 * render_lifes draws one heart per life up to this count and a heart with a number above it.
	 */
	public final static int		MAX_LIFES					= 3;

	/**
	 * State values are ordered: onPressedCmd1 treats any state below STATE_GAME_OVER as still
	 * playable and saves it.
	 */
	public final static int		STATE_LEVEL_BEGIN			= 1;
	public final static int		STATE_LEVEL_END				= 2;
	public final static int		STATE_GET_READY				= 3;
	public final static int		STATE_PLAYING				= 4;
	public final static int		STATE_FUCKED				= 5;
	public final static int		STATE_GAME_OVER				= 6;
	public final static int		STATE_YOU_WIN				= 7;

	/**
	 * Part values are ordered. next_game_part steps _iGamePart by one and some parts then jump
	 * further. Comparisons such as > GAME_PART_SUPER_ACC and >= GAME_PART_SUPER_ACC2 depend on
	 * this order, and any value past GAME_PART_FINAL ends the level in generate_enemies.
	 */
	public static final int		GAME_PART_START				= 0;

	public static final int		GAME_PART_ACC0				= 1;
	public static final int		GAME_PART_GROUND			= 2;

	public static final int		GAME_PART_ACC1				= 3;
	public static final int		GAME_PART_FLY				= 4;

	public static final int		GAME_PART_ACC2				= 5;
	public static final int		GAME_PART_GROUND_FLY		= 6;

	public static final int		GAME_PART_ACC3				= 7;
	public static final int		GAME_PART_GROUND_AND_FLY	= 8;

	public static final int		GAME_PART_SUPER_ACC			= 9;
	public static final int		GAME_PART_SMALL_GROUND_BOSSES			= 10;
	public static final int		GAME_PART_SMALL_FLY_BOSSES				= 11;
	public static final int		GAME_PART_SMALL_GROUND_AND_FLY_BOSSES	= 12;
	public static final int		GAME_PART_SUPER_ACC2		= 13;
	public static final int		GAME_PART_BIG_BOSS			= 14;

	public static final int		GAME_PART_FINAL				= 15;

	/**
	 * Milliseconds of wall time since setState entered the state, as measured by getStateTimeout.
	 */
	public final static int		TIMEOUT_LEVEL_BEGIN			= 1000;
	public final static int		TIMEOUT_LEVEL_END			= 2000;
	public final static int		TIMEOUT_GET_READY			= 1000;
	public final static int		TIMEOUT_FUCKED				= 2000;
	public final static int		TIMEOUT_GAME_OVER			= 3000;
	public final static int		TIMEOUT_YOU_WIN				= 3000;

	/**
	 * Clamp range for the random drift of the shadow offset of the player and of enemy shots of
	 * types 0 to 4.
	 */
	public final static int		SHADOW_MIN					= 10;
	public final static int		SHADOW_MAX					= 20;

	public static final int		ENEMY_PLANE_TYPE_OFFSET		= 100;
	public static final int		ENEMY_TANK_TYPE_OFFSET		= 100;

	public static int			BONUS_AMMO2_COUNT			= 15;
	public static int			BONUS_AMMO3_COUNT			= 3;

	public final static int		TIME_PER_BONUS				= 1;

	public final static int		BOSS_APPEARANCE_TIME		= 3000;

	/**
	 * Ground scroll distance, five screen heights, that each obstacle part must cover before it
	 * can end; setGroundMark adds it to the current ground offset.
	 */
	public static final int		MIN_LEVEL_DISTANCE			= DATA.SCR_HEIGHT * 5;

	/**
	 * Ground and flying enemies get their base plus their index in the group, and boss parts get
	 * BOSS_BASE_ID plus their row index. destroyEnemyAmmo and unauthorizeEnemyAmmos match a shot
	 * to its shooter through this id and take the first match in each list.
	 */
	public final static int		__GROUND_ENEMY_BASE_ID		= 0;
	public final static int		__FLY_ENEMY_BASE_ID			= 1000;
	public final static int		__LEFT_CANNON_ENEMY_BASE_ID	= 2000;
	public final static int		__RIGHT_CANNON_ENEMY_BASE_ID	= 3000;
	public final static int		BOSS_BASE_ID				= 5000;

	/**
	 * Toggles between 0 and 1 on each frame of render_Fucking, which paces the explosions on the
	 * player and the blinking of the lost heart in render_lifes.
	 */
	private int					_iPlayerAlpha				= 0;
	/**
	 * Score as shown on screen, moved a quarter of the way toward _data._iScores on each frame by
	 * render_scores.
	 */
	private int					_iCurScores					= 0;
	/**
	 * Wall-clock time at which setState entered the current state; load_game also resets it.
	 */
	private long				_lStateTime					= Long.MIN_VALUE;
	/**
	 * Set by a key press only after 750 ms in the state; LEVEL_BEGIN and LEVEL_END treat it as a
	 * request to skip ahead.
	 */
	private boolean				_bStatePressedAnyKey		= false;
	/**
	 * Set once the high-score check of GAME_OVER or YOU_WIN has run and returned false, so the
	 * check is not made again on later frames.
	 */
	private boolean				_bStateDeactivated		= false;
	/**
	 * Wall-clock start of the running segment of the game clock; Long.MIN_VALUE means the clock is
	 * stopped and getGameTime returns only the stored _data._lGameTime.
	 */
	private long				_lGameStart					= Long.MIN_VALUE;
	private long				_lGameEnd					= Long.MIN_VALUE;
	/**
	 * Gates the direction handlers. setState turns it on only for GET_READY, PLAYING and
	 * STATE_FUCKED, and load_game recomputes it for the same three states.
	 */
	private boolean				_bInteraction				= false;

	/**
	 * Shield lifetime in milliseconds of game time, indexed by _iShieldType; bonus_catched sets
	 * the type to 0.
	 */
	public static long[]		_SHIELDS_MAX_TIME			= { 30000 };

	/**
	 * Index of the chosen player craft, copied into player.id by startNewGame and used to index
	 * PLAYER_ENERGY, PLAYER_ACC_X, PLAYER_VELOCITY_X, PLAYER_VELOCITY_Y and the sprite tables.
	 */
	public static int			_iPlayer					= 0;

	/**
	 * Holds all the state that save_game serializes and load_game restores; everything kept
	 * outside it is lost when the game is saved.
	 */
	private GameData			_data						= new GameData();

	/**
	 * Extra margin added to the player's half size when update_player clamps the position to the
	 * screen.
	 */
	public static final int		V_BORDER					= 10;

	/**
	 * Scratch objects reused by doWorldInteraction and calc_boss_parts_bounds. Their contents are
	 * only valid until the next call that fills them.
	 */
	OBJ							__tmpObj					= new OBJ();
	Rect						__tmpRC						= new Rect();
	/**
	 * __tmpRC0 is written only inside calc_boss_parts_bounds as the bounds of one part, so it must
	 * never be the rectangle passed to that method; __tmpRC is the one callers pass.
	 */
	Rect						__tmpRC0					= new Rect();

	final int					SIDE_BORDER;
	final int					ROAD_BORDER;
	final int					THING_BORDER;

	/**
	 * Wall-clock times of the last explosion sound and the last bonus sound. Shot, hit and shield
	 * sounds are left out for 750 ms after either of them.
	 */
	private long				_lSndExplosion;
	private long				_lSndBonus;

	public Game()
	{
		SIDE_BORDER = 1;
		ROAD_BORDER = 25;
		THING_BORDER = 10;
		// Both start at construction time, so no shot or hit sound plays during the first 750 ms
		// after the Game is created.
		_lSndExplosion = System.currentTimeMillis();
		_lSndBonus = System.currentTimeMillis();
	}

	/*
	PART - a period of game field (ground, sky) like a set of steps for get through
	*/
	public static boolean hasSavedGame() { return Utils.hasRS(STORE_NAME);	}
	public static void delSaveGame() { Utils.deleteRS(STORE_NAME); }

	/**
	 * Restores the saved data and restarts the game clock from the saved elapsed time. The shown
	 * score is set to the saved score so it does not count up from its old value. If no save
	 * exists, load_game starts a new game instead.
	 */
	public void continueGame()
	{
		Utils.Trace("continueGame()");

		load_game();
		continueGameTime();

		_iCurScores = _data._iScores;

		GameManager.getInstance().setScene(this);
	}

	/**
	 * The reset comes first because setState(STATE_LEVEL_BEGIN) then clears the level data.
	 * Difficulty and player stats are set after it, and GET_READY later refills energy again.
	 */
	public void startNewGame()
	{
		Utils.Trace("startNewGame()");
		_data.reset();
		setState(STATE_LEVEL_BEGIN);
		startGameTime();

		_data._iDifficulty = Settings.getInstance().getDifficulty();
		_data.player.id = _iPlayer;
		_data.player.iMaxEnergy = PLAYER_ENERGY[_data.player.id];
		_data.player.iEnergy = _data.player.iMaxEnergy;

		_iCurScores = _data._iScores;

		GameManager.getInstance().setScene(this);
	}

	/**
	 * Example: with 2 lives a life bonus gives 3; with 3 lives, the MAX_LIFES limit, it refills
	 * the player's energy to its maximum instead.
	 */
	private void addLife()
	{
		if (_data._iLifes < MAX_LIFES)
		{
			_data._iLifes++;
		}
		else
		{
			_data.player.iEnergy = PLAYER_ENERGY[_data.player.id];
		}
	}

	/**
	 * Clears the accumulated time and starts a running segment now; used only for a new game.
	 */
	private final void startGameTime()
	{
		_data._lGameTime = 0;
		_lGameStart = System.currentTimeMillis();
		_lGameEnd = Long.MIN_VALUE;
	}

	/**
	 * Starts a new running segment without clearing _data._lGameTime, so the time saved or
	 * accumulated before a pause carries on.
	 */
	private final void continueGameTime()
	{
		_lGameStart = System.currentTimeMillis();
		_lGameEnd = Long.MIN_VALUE;
	}

	/**
	 * Folds the running segment into _data._lGameTime before stopping. Calling it twice keeps the
	 * total, because the second getGameTime call sees the stopped clock and returns the stored
	 * value.
	 */
	private final void pauseGameTime()
	{
		_data._lGameTime = getGameTime();
		_lGameStart = Long.MIN_VALUE;
		_lGameEnd = Long.MIN_VALUE;
	}

	/**
	 * Example: 5000 ms stored and a segment started 2000 ms ago gives 7000 ms. While stopped it
	 * returns the stored value unchanged, so shields, fire cooldowns, effects and smoke timers all
	 * freeze during a pause.
	 */
	private final long getGameTime()
	{
		if (_lGameStart == Long.MIN_VALUE)
		{
			return _data._lGameTime;
		}

		if (_lGameEnd == Long.MIN_VALUE)
		{
			return System.currentTimeMillis() - _lGameStart + _data._lGameTime;
		}

		return _lGameEnd - _lGameStart + _data._lGameTime;
	}

	/**
	 * Entering any state resets the per-state timer and the key and deactivation flags and turns
	 * interaction off before the state's entry actions run. render calls it during a frame, so the
	 * rest of that frame's code already sees the new state.
	 */
	private final void setState(int state)
	{
		Utils.Trace("Game.setState(" + state + ")");
		_data._iState = state;

		_lStateTime = System.currentTimeMillis();
		_bStatePressedAnyKey = false;
		_bStateDeactivated = false;
		_bInteraction = false;

		switch (_data._iState)
		{
			case STATE_LEVEL_BEGIN:
			{
				// Both level screens clear the per-level data, so a new level starts from a fresh
				// field.
				_data.reset_level_data();
				_data._bGamePaused = false;
				SND_DATA.SND_GAME_LEVEL_BEGIN.play();
				break;
			}

			case STATE_LEVEL_END:
			{
				_data.reset_level_data();
				SND_DATA.SND_GAME_LEVEL_END.play();
				break;
			}

			case STATE_GET_READY:
			{
				// Each respawn clears every collected special-ammo count and returns to gun type 0
				// with multiplier 1 at full energy.
				_bInteraction = true;
				for (int i = 0; i < _data._iPlayerAmmoCount.length; i++)
				{
					_data._iPlayerAmmoCount[i] = 0;
				}

				_data.player.iMaxEnergy = PLAYER_ENERGY[_data.player.id];
				_data.player.iEnergy = _data.player.iMaxEnergy;
				_data.player.iGunType = 0;
				_data.player.iGunMultiplier = 1;
				// __player_fire refuses only while iGunFires is above 0. Each shot adds 1 and each
				// removed shot subtracts 1, so starting from -10 allows 11 shots in flight before
				// firing blocks (-10 up to 0, then 1).
				_data.player.iGunFires = -10;

				SND_DATA.SND_GAME_GET_READY.play();
				break;
			}

			case STATE_PLAYING:
			{
				_bInteraction = true;
				SND_DATA.SND_GAME_PLAYING.play();
				break;
			}

			case STATE_FUCKED:
			{
				_bInteraction = true;
				SND_DATA.SND_GAME_FUCKED.play();
				break;
			}

			case STATE_GAME_OVER:
			{
				// Both end states delete the save, so Continue cannot resume a finished game.
				delSaveGame();
				SND_DATA.SND_GAME_OVER.play();
				break;
			}

			case STATE_YOU_WIN:
			{
				delSaveGame();
				SND_DATA.SND_GAME_YOU_WIN.play();
				break;
			}
		}

		// Every state change makes this the active scene again, including changes made during
		// play.
		GameManager.getInstance().setScene(this);
	}

	private final long getStateTimeout()
	{
		return System.currentTimeMillis() - _lStateTime;
	}

	/**
	 * Presses during the first 750 ms of a state are ignored, so a press made as one screen ends
	 * does not also skip the next one.
	 */
	private final void StateKeyPressed()
	{
		if (getStateTimeout() > 750)
		{
			_bStatePressedAnyKey = true;
		}
	}

	private final boolean isPressedAnyKey()
	{
		return _bStatePressedAnyKey;
	}

	private final boolean isDeactivated()
	{
		return _bStateDeactivated;
	}

	private final void setStateDeactivated()
	{
		_bStateDeactivated = true;
	}

	/**
	 * Without a save this falls back to a new game. Reading record 1 works because save_game
	 * deletes the store and adds one record to a new store, and record ids in a new MIDP record
	 * store begin at 1. A failed read only prints the trace and leaves _data as it was.
	 */
	private void load_game()
	{
		if (!hasSavedGame())
		{
			startNewGame();
			return;
		}

		try
		{
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, false);
			byte[] data = rs.getRecord(1);
			_data.fromBytes(data);
			rs.closeRecordStore();
			// The saved state starts its timer anew, as after setState.
			_lStateTime = System.currentTimeMillis();
			_bInteraction = _data._iState == STATE_GET_READY || _data._iState == STATE_PLAYING || _data._iState == STATE_FUCKED;
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The game clock is paused first so the saved elapsed time includes the running segment and
	 * stays frozen after leaving to the menu. The old store is deleted before the new one is
	 * created so the data lands in record 1.
	 */
	private void save_game()
	{
		pauseGameTime();
		delSaveGame();

		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			byte[] data = _data.toBytes();
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			try	{ if (rs != null) rs.closeRecordStore(); }
			catch (RecordStoreException e1) { e1.printStackTrace(); }
			e.printStackTrace();
		}
	}

	public void onActivation()
	{
	}

	public void onDeactivation()
	{
	}

	/**
	 * Bound to the MENU label. A game still in progress is saved and a finished one has its save
	 * removed; the menu then opens with Continue selected.
	 */
	public void onPressedCmd1()
	{
		if (_data._iState < STATE_GAME_OVER)
		{
			save_game();
		}
		else
		{
			delSaveGame();
		}

		MainMenu instance = MainMenu.getInstance();
		instance.setStartMenuIndex(MainMenu.MI_CONTINUE_GAME);
		GameManager.getInstance().setScene(instance);
	}

	/**
	 * Pausing stops the game clock and makes render skip the update calls while still drawing;
	 * resuming starts a new clock segment.
	 */
	public void onPressedCmd2()
	{
		_data._bGamePaused = !_data._bGamePaused;
		if (_data._bGamePaused)
		{
			pauseGameTime();
		}
		else
		{
			continueGameTime();
		}
	}

	public void onPressedAnyKey()
	{
		StateKeyPressed();
	}

	public void onPressedKey(int iKeyCode, int iGameAction)
	{
	}

	/**
	 * Left and right set the horizontal acceleration from the player's table, which update_player
	 * turns into velocity. Input is ignored while paused or while interaction is off.
	 */
	public void onPressedLeft()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		_data.player.iAX = -PLAYER_ACC_X[_data.player.id];
	}

	public void onPressedRight()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		_data.player.iAX = PLAYER_ACC_X[_data.player.id];
	}

	/**
	 * Up and down set a ground acceleration of +1 or -1, which update_background adds to the
	 * scroll speed on each PLAYING frame.
	 */
	public void onPressedUp()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		_data._iGroundAcc = +1;
	}

	public void onPressedDown()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		_data._iGroundAcc = -1;
	}

	/**
	 * Fires only in PLAYING, unpaused, with interaction on. Failures are rewrapped with a '>'
	 * prefix naming the method, as throughout this class, so the final message reads as a chain of
	 * callers.
	 */
	public void onPressedFire() throws Exception
	{
		if (_data._iState != STATE_PLAYING)
		{
			return;
		}

		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		try
		{
			doPlayerFire();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(">onPressedFire " + e.toString());
		}
	}

	/**
	 * A release clears the acceleration only if it still points the released way. Example: holding
	 * right and then releasing left keeps the rightward acceleration.
	 */
	public void onUnpressedLeft()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		if (_data.player.iAX < 0)
		{
			_data.player.iAX = 0;
		}
	}

	public void onUnpressedRight()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		if (_data.player.iAX > 0)
		{
			_data.player.iAX = 0;
		}
	}

	/**
	 * Same rule for the ground acceleration: releasing up clears it only while it is positive.
	 */
	public void onUnpressedUp()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		if (_data._iGroundAcc > 0)
		{
			_data._iGroundAcc = 0;
		}
	}

	public void onUnpressedDown()
	{
		if (_data._bGamePaused)
		{
			return;
		}

		if (!_bInteraction)
		{
			return;
		}

		if (_data._iGroundAcc < 0)
		{
			_data._iGroundAcc = 0;
		}
	}

	public void onUnpressedFire()
	{
		if (!_bInteraction)
		{
			return;
		}
	}

	/**
	 * Per-frame entry point: draws the current state, then, unless paused, runs that state's
	 * updates, then checks the state's timeout or exit condition. A state change made here takes
	 * effect on the next frame.
	 */
	public void render(Graphics g, Rect rcUpdate) throws Exception
	{
		// s records the step reached in PLAYING, so the message built in the catch names the call
		// that failed.
		int s = -1;

		try
		{
			switch (_data._iState)
			{
				case STATE_LEVEL_BEGIN:
				{
					render_LevelBegin(g, rcUpdate);

					// Leaves the level intro after 1000 ms or after a key press that counts.
					if (getStateTimeout() > TIMEOUT_LEVEL_BEGIN || isPressedAnyKey())
					{
						setState(STATE_GET_READY);
					}
					break;
				}

				case STATE_LEVEL_END:
				{
					render_LevelEnd(g, rcUpdate);

					if (getStateTimeout() > TIMEOUT_LEVEL_END || isPressedAnyKey())
					{
						// Finishing a level moves to the next level index and grants a life, or a
						// refill when already at MAX_LIFES.
						_data._iLevel++;
						addLife();
						setState(STATE_LEVEL_BEGIN);
					}
					break;
				}

				case STATE_GET_READY:
				{
					// Keeping the bonus at Integer.MAX_VALUE keeps it hidden during get-ready.
					// When PLAYING starts, update_bonus sees it below the screen and spawns a
					// fresh one.
					_data.bonus.iY = Integer.MAX_VALUE;
					render_GetReady(g, rcUpdate);

					if (!_data._bGamePaused)
					{
						generate_enemies();
						update_background();

						update_all_things();

						update_player();
						update_shield();
						update_PlayerAmmo();
						update_EnemyAmmo();
						update_ground_enemies();
						update_fly_enemies();
						update_super_boss();
						update_effects();

						// With false, player shots still hit enemies, enemy shots and ground
						// things, but the player cannot be hit or collect the bonus during
						// get-ready.
						doWorldInteraction(false);
					}

					// Key presses are not checked here; get-ready always lasts its full 1000 ms.
					if (getStateTimeout() > TIMEOUT_GET_READY)
					{
						setState(STATE_PLAYING);
					}
					break;
				}

				case STATE_PLAYING:
				{
					s = 0;
					render_Playing(g, rcUpdate);
					s = 1;

					if (!_data._bGamePaused)
					{
						s = 2;
						generate_enemies();
						s = 3;
						update_background();
						s = 4;
						update_all_things();
						s = 5;
						update_player();
						s = 6;
						update_shield();
						s = 7;
						update_PlayerAmmo();
						s = 8;
						update_bonus();
						s = 9;
						update_EnemyAmmo();
						s = 10;
						update_effects();
						s = 11;
						update_ground_enemies();
						s = 12;
						update_fly_enemies();
						s = 13;
						update_super_boss();
						s = 14;
						// Collisions are checked last so they use the positions reached on this
						// frame.
						doWorldInteraction(true);
						s = 15;
					}
					break;
				}

				case STATE_FUCKED:
				{
					render_Fucking(g, rcUpdate);

					if (!_data._bGamePaused)
					{
						generate_enemies();
						update_background();
						update_all_things();
						update_player();
						update_shield();
						update_PlayerAmmo();
						update_bonus();
						update_EnemyAmmo();
						update_effects();

						update_ground_enemies();
						update_fly_enemies();
						update_super_boss();

						doWorldInteraction(false);
					}

					// With lives left, the hit state waits 2000 ms and then spends a life and
					// respawns. With no lives left it ends on this same frame, leaving _iLifes at
					// -1.
					if (_data._iLifes > 0)
					{
						if (getStateTimeout() > TIMEOUT_FUCKED)
						{
							_data._iLifes--;
							setState(STATE_GET_READY);
						}
					}
					else
					{
						_data._iLifes--;
						setState(STATE_GAME_OVER);
					}
					break;
				}

				case STATE_GAME_OVER:
				{
					render_GameOver(g, rcUpdate);

					if (!_data._bGamePaused)
					{
						update_background();
						update_all_things();
						update_player();
						update_shield();
						update_PlayerAmmo();
						update_bonus();
						update_EnemyAmmo();
						update_ground_enemies();
						update_fly_enemies();
						update_super_boss();
						update_effects();
					}

					// After 3000 ms the score is offered to the high-score table. If tryAddPlayer
					// returns true, render returns at once without marking the state deactivated.
					// Only a false result marks it, so the offer is not repeated.
					if (!isDeactivated() && getStateTimeout() >= TIMEOUT_GAME_OVER)
					{
						if (HighScores.getInstance().tryAddPlayer(_data._iScores))
						{
							return;
						}
						setStateDeactivated();
					}
					break;
				}

				case STATE_YOU_WIN:
				{
					render_YouWin(g, rcUpdate);

					if (!_data._bGamePaused)
					{
						update_background();
						update_all_things();
						update_player();
						update_shield();
						update_PlayerAmmo();
						update_bonus();
						update_EnemyAmmo();
						update_ground_enemies();
						update_fly_enemies();
						update_super_boss();
						update_effects();
					}

					if (!isDeactivated() && getStateTimeout() >= TIMEOUT_YOU_WIN)
					{
						if (HighScores.getInstance().tryAddPlayer(_data._iScores))
						{
							return;
						}
						setStateDeactivated();
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">Game.render s=" + s + " iState=" + _data._iState + " iPart=" + _data._iGamePart + " " + e.toString());
		}
	}

	/**
	 * Each _arr_iGrounds entry is {tile index, world y}. The tile's bottom edge on screen is
	 * SCR_HEIGHT - worldY + groundOffset; for example, with SCR_HEIGHT 320, world y 100 and offset
	 * 50 it is 270. Tiles whose bottom is above the screen or whose top is below it are skipped.
	 */
	private void render_ground(Graphics g, Rect rcUpdate) throws Exception
	{
		final int left = 0;
		final int top = 0;
		final int anchor = DATA.ALIGN_BOTTOM;

		try
		{
			for (int i = 0; i < _data._arr_iGrounds.length; i++)
			{
				long[] o = _data._arr_iGrounds[i];
				Img imgGround = IMG_DATA.IMG_GROUND[(int) o[0]];
				final int iy = (int) (DATA.SCR_HEIGHT - o[1] + _data._lGroundOffset);

				if (iy >= top && iy - imgGround.getHeight() <= DATA.SCR_HEIGHT)
				{
					imgGround.draw(g, left, iy, anchor, 0, DATA._rcScreen);
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_ground " + e.toString());
		}
	}

	/**
	 * The scroll speed changes and the ground offset advances only in PLAYING. Speed stays within
	 * 0 and PLAYER_VELOCITY_Y for the player, and the offset does not advance while enemies are
	 * active. The loop below then recycles ground tiles.
	 */
	private void update_background()
	{
		if (_data._iState == STATE_PLAYING)
		{
			if (_data._iGroundAcc != 0)
			{
				if (_data._iGroundAcc > 0)
				{
					_data.setGroundVelocity(Math.min(PLAYER_VELOCITY_Y[_data.player.id], _data.getGroundVelocity() + _data._iGroundAcc));
				}
				else
				{
					_data.setGroundVelocity(Math.max(0, _data.getGroundVelocity() + _data._iGroundAcc));
				}
			}

			// Enemy parts hold the ground still, so the field stops scrolling while a wave is
			// fought.
			if (!isEnemyTime())
			{
				_data._lGroundOffset += _data.getGroundVelocity();
			}
		}

		for (int i = 0; i < _data._arr_iGrounds.length; i++)
		{
			long[] o = _data._arr_iGrounds[i];
			Img imgGround = IMG_DATA.IMG_GROUND[(int) o[0]];
			final int iy = (int) (DATA.SCR_HEIGHT - o[1] + _data._lGroundOffset);

			// An entry is recycled when it was never placed (world y Long.MIN_VALUE) or when its
			// top has passed below the screen. It is restacked at _iNextGroundY, which then grows
			// by the new tile's height, so tiles follow each other without gaps.
			if (o[1] == Long.MIN_VALUE || iy - imgGround.getHeight() > DATA.SCR_HEIGHT)
			{
				// The new tile is either 0 or a random index from 1 up to the table length minus
				// 2, chosen through Utils.rndInt.
				o[0] = Utils.rndInt(8) < 8 ? 0 : Utils.rndInt(IMG_DATA.IMG_GROUND.length - 2) + 1;
				o[1] = _data._iNextGroundY;
				_data._iNextGroundY += IMG_DATA.IMG_GROUND[(int) o[0]].getHeight();
			}
		}
	}

	private void render_LevelBegin(Graphics g, Rect rcUpdate)
	{
		try
		{
			render_ground(g, rcUpdate);
			Utils.setClip(g, rcUpdate);
			// The level index is 0-based, so the first level shows as "Level 1".
			Utils.drawMessage("Level " + (_data._iLevel + 1), g);
			Utils.drawCmdL("MENU", g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void render_LevelEnd(Graphics g, Rect rcUpdate)
	{
		try
		{
			render_ground(g, rcUpdate);
			Utils.setClip(g, rcUpdate);
			Utils.drawMessage("Level " + (_data._iLevel + 1) + " completed", g);
			Utils.drawCmdL("MENU", g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Layers are drawn back to front: ground, ground things and ground enemies, flying enemies and
	 * boss, shots, player, shield, effects, front scenery, then the HUD. Anything drawn later
	 * covers what came before. The bonus pickup is not drawn during get-ready.
	 */
	private void render_GetReady(Graphics g, Rect rcUpdate)
	{
		try
		{
			render_ground(g, rcUpdate);

			render_side_ground_things(g, rcUpdate);
			render_ground_enemies(g, rcUpdate);

			render_side_back_things(g, rcUpdate);
			render_fly_enemies(g, rcUpdate);
			render_super_boss(g, rcUpdate);
			render_enemy_ammo(g, rcUpdate);
			render_ammo(g, rcUpdate);

			render_player(g, rcUpdate);
			render_shield(g, rcUpdate);
			render_effects(g, rcUpdate);

			render_side_front_things(g, rcUpdate);

			render_bonus_info(g, rcUpdate);
			render_lifes(g, rcUpdate);
			render_scores(g, rcUpdate);
			render_time(g, rcUpdate);

			Utils.setClip(g, rcUpdate);
			Utils.drawMessage("GET READY", g);

			Utils.setClip(g, rcUpdate);
			Utils.drawCmdL("MENU", g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void render_Playing(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			render_ground(g, rcUpdate);

			render_side_ground_things(g, rcUpdate);
			render_ground_enemies(g, rcUpdate);

			render_side_back_things(g, rcUpdate);

			render_fly_enemies(g, rcUpdate);
			render_super_boss(g, rcUpdate);
			render_enemy_ammo(g, rcUpdate);
			render_ammo(g, rcUpdate);
			render_player(g, rcUpdate);

			render_shield(g, rcUpdate);
			render_effects(g, rcUpdate);
			render_bonus(g, rcUpdate);

			render_side_front_things(g, rcUpdate);

			render_bonus_info(g, rcUpdate);
			render_lifes(g, rcUpdate);
			render_scores(g, rcUpdate);
			render_time(g, rcUpdate);

			if (_data._bGamePaused)
			{
				Utils.drawMessage("PAUSED", g);
			}

			Utils.setClip(g, rcUpdate);
			Utils.drawCmdL("MENU", g);
			Utils.drawCmdR("PAUSE", g);
		}
		catch (Exception e)
		{
			throw new Exception(">render_Playing " + e.toString());
		}
	}

	private void render_Fucking(Graphics g, Rect rcUpdate)
	{
		try
		{
			render_ground(g, rcUpdate);

			render_side_ground_things(g, rcUpdate);
			render_ground_enemies(g, rcUpdate);

			render_side_back_things(g, rcUpdate);
			render_fly_enemies(g, rcUpdate);
			render_super_boss(g, rcUpdate);
			render_enemy_ammo(g, rcUpdate);
			render_ammo(g, rcUpdate);

			// The player sprite is not drawn in the hit state. Instead a large explosion is added
			// on every second frame, and the same toggle blinks the lost heart in render_lifes.
			_iPlayerAlpha = (_iPlayerAlpha + 1) & 1;

			if (_iPlayerAlpha == 0)
			{
				addSuperExplosion(_data.player);
			}

			render_effects(g, rcUpdate);
			render_bonus(g, rcUpdate);

			render_side_front_things(g, rcUpdate);

			render_bonus_info(g, rcUpdate);
			render_lifes(g, rcUpdate);
			render_scores(g, rcUpdate);
			render_time(g, rcUpdate);

			Utils.setClip(g, rcUpdate);
			Utils.drawMessage("Ouch!", g);
			Utils.drawCmdL("MENU", g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void render_GameOver(Graphics g, Rect rcUpdate)
	{
		try
		{
			render_ground(g, rcUpdate);

			render_side_ground_things(g, rcUpdate);
			render_ground_enemies(g, rcUpdate);

			render_side_back_things(g, rcUpdate);

			render_fly_enemies(g, rcUpdate);
			render_super_boss(g, rcUpdate);
			render_enemy_ammo(g, rcUpdate);
			render_ammo(g, rcUpdate);

			render_player(g, rcUpdate);
			render_shield(g, rcUpdate);
			render_effects(g, rcUpdate);
			render_bonus(g, rcUpdate);

			render_side_front_things(g, rcUpdate);

			render_bonus_info(g, rcUpdate);
			render_lifes(g, rcUpdate);
			render_scores(g, rcUpdate);
			render_time(g, rcUpdate);

			Utils.setClip(g, rcUpdate);
			Utils.drawMessage("Game Over", g);
			Utils.drawCmdL("MENU", g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void render_YouWin(Graphics g, Rect rcUpdate)
	{
		try
		{
			render_ground(g, rcUpdate);

			render_side_ground_things(g, rcUpdate);
			render_ground_enemies(g, rcUpdate);

			render_side_back_things(g, rcUpdate);
			render_fly_enemies(g, rcUpdate);
			render_fly_enemies(g, rcUpdate);
			render_enemy_ammo(g, rcUpdate);
			render_ammo(g, rcUpdate);
			render_player(g, rcUpdate);
			render_shield(g, rcUpdate);
			render_effects(g, rcUpdate);
			render_bonus(g, rcUpdate);

			render_side_front_things(g, rcUpdate);

			render_bonus_info(g, rcUpdate);
			render_lifes(g, rcUpdate);
			render_scores(g, rcUpdate);
			render_time(g, rcUpdate);

			Utils.setClip(g, rcUpdate);
			Utils.drawMessage("YOU WIN", g);
			Utils.drawCmdL("MENU", g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows the game clock, which is why the shown time stops while paused or saved.
	 */
	private void render_time(Graphics g, Rect rcUpdate)
	{
		Utils.setClip(g, rcUpdate);
		g.setFont(DATA.fntSmall);

		Utils.drawText(Utils.getTimeStr(getGameTime()), g, DATA.SCR_RIGHT, 0, DATA.ALIGN_RIGHT, 0xFFFFFF);
	}

	/**
	 * Up to MAX_LIFES, one heart is drawn per life, 20 px apart. Above that, one heart is drawn
	 * with the count beside it. In STATE_FUCKED the drawing blinks with _iPlayerAlpha: for
	 * example, 2 lives alternate between 2 and 1 hearts.
	 */
	private void render_lifes(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			if (_data._iLifes <= MAX_LIFES)
			{
				int lifes = _data._iLifes;

				if (_data._iState == STATE_FUCKED && _iPlayerAlpha != 0)
				{
					lifes--;
				}

				for (int i = 0; i < lifes; i++)
				{
					IMG_DATA.AIMG_HEART.draw(g, 1 + i * 20, 0, 0, 0, DATA._rcScreen);
				}

			}
			else
			{
				boolean drawHeart = true;

				if (_data._iState == STATE_FUCKED)
				{
					drawHeart = _iPlayerAlpha == 0;
				}

				if (drawHeart)
				{
					IMG_DATA.AIMG_HEART.draw(g, 1, 0, 0, 0, DATA._rcScreen);
					int lifes = _data._iLifes;
					Utils.setClip(g, rcUpdate);
					g.setFont(DATA.fntSmallBold);
					Utils.drawText("" + lifes, g, 20 + 5, 2, 0, 0xFFA0A0);
				}
			}

			// The heart animation advances here, during drawing, once per frame.
			IMG_DATA.AIMG_HEART.update();
		}
		catch (Exception e)
		{
			throw new Exception(">render_lifes " + e.toString());
		}
	}

	/**
	 * Adds a tenth of the value, rounded up. Examples: 25 adds 3, 1 adds 1, 0 adds nothing.
	 */
	private void addScores(int scores)
	{
		_data._iScores += (scores + 9) / 10;

	}

	private void render_scores(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			// Moves the shown score a quarter of the way toward the real one, in integer math.
			// Example with the real score at 100 and 0 shown: 25, then 43, then 57.
			_iCurScores = _iCurScores * 3 / 4 + _data._iScores * 1 / 4;

			Utils.setClip(g, rcUpdate);
			final String s = "" + _iCurScores;
			g.setFont(DATA.fntMediumBold);
			Utils.drawText(s, g, DATA.SCR_W2 + 10, 1, DATA.ALIGN_HCENTER, 0xFFFFFF);
		}
		catch (Exception e)
		{
			throw new Exception(">render_scores " + e.toString());
		}
	}

	/**
	 * Draws nothing when the maximum is 0 or less, and treats negative energy as 0. The black
	 * two-pixel backing is drawn only when energy is below the maximum. The one-pixel bar is
	 * energy*size/max wide and is green above 3/4, yellow above 1/2, orange above 1/4, otherwise
	 * red. Example: max 100, energy 60, size 20 gives a yellow bar 12 px wide.
	 */
	private void render_energy(Graphics g, Rect rcUpdate, int iMaxEnergy, int iEnergy, int centerX, int barY, int size)
	{
		if (iMaxEnergy <= 0)
		{
			return;
		}

		if (iEnergy < 0)
		{
			iEnergy = 0;
		}

		final int energyBarHeight = 1;
		final int energyBarLabelHeight = 1;
		final int energyBarWidth = size;
		final int energyBarWidth2 = energyBarWidth / 2;

		Utils.setClip(g, rcUpdate);

		if (iEnergy < iMaxEnergy)
		{
			g.setColor(0x000000);
			g.fillRect(centerX - energyBarWidth2, barY, energyBarWidth, energyBarLabelHeight * 2);
		}

		if (iEnergy > 0)
		{
			final int color = iEnergy > iMaxEnergy * 3 / 4 ? 0x00FF00 : iEnergy > iMaxEnergy / 2 ? 0xFFFF00 : iEnergy > iMaxEnergy / 4 ? 0xFF8000
					: 0xFF0000;
			g.setColor(color);
			g.fillRect(centerX - energyBarWidth2, barY, iEnergy * energyBarWidth / iMaxEnergy, energyBarHeight);
		}
	}

	private void render_player(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			final int o_iX = _data.player.iX;
			final int o_iY = _data.player.iY;

			// The sprite set is chosen by craft id and by iType, which update_player derives from
			// the sign of the horizontal velocity.
			AnimImg img = IMG_DATA.AIMG_PLAYER[_data.player.id][_data.player.iType];
			img.draw(g, o_iX, o_iY, DATA.ALIGN_CENTER, 0, DATA._rcScreen);

			// Render player energy
			render_energy(g, rcUpdate, _data.player.iMaxEnergy, _data.player.iEnergy, o_iX, o_iY - img.getHeight() / 2 - 3, 20);
		}
		catch (Exception e)
		{
			throw new Exception(">render_player " + e.toString());
		}
	}

	private final int sgn(int n)
	{
		return n > 0 ? 1 : n < 0 ? -1 : 0;
	}

	/**
	 * Clamps x to the screen, stopping acceleration at an edge, then updates velocity. With no
	 * input, velocity decays by 1 per frame toward 0; with input, acceleration is added and the
	 * result clamped to +/-PLAYER_VELOCITY_X. The y position is only clamped here.
	 */
	private void update_player() throws Exception
	{
		int s = -1;

		try
		{
			s = 0;
			AnimImg img = IMG_DATA.AIMG_PLAYER[_data.player.id][_data.player.iType];
			s = 1;
			img.update();

			s = 2;
			final int imgHeight = img.getHeight();

			s = 3;
			// Horizontal margin from each edge. Example: a 30 px wide sprite gives 15 + 10 + 15 =
			// 40 px.
			final int dX = img.getWidth() / 2 + V_BORDER + 15;
			s = 4;
			final int dY = imgHeight / 2 + V_BORDER + 0;

			if (_data.player.iX > DATA.SCR_RIGHT - dX)
			{
				_data.player.iX = DATA.SCR_RIGHT - dX;
				_data.player.iAX = 0;
			}
			else if (_data.player.iX < dX)
			{
				_data.player.iX = dX;
				_data.player.iAX = 0;
			}

			if (_data.player.iAX == 0)
			{
				if (_data.player.iVX < 0)
				{
					_data.player.iVX = Math.min(0, _data.player.iVX + 1);
				}
				else if (_data.player.iVX > 0)
				{
					_data.player.iVX = Math.max(0, _data.player.iVX - 1);
				}
			}
			else
			{
				_data.player.iVX = Math.max(-PLAYER_VELOCITY_X[_data.player.id], Math.min(PLAYER_VELOCITY_X[_data.player.id], _data.player.iVX
						+ _data.player.iAX));
			}

			_data.player.iX += _data.player.iVX;

			// From GAME_PART_SUPER_ACC2 onward the player cannot move above mid-screen; before
			// that the top limit is 25 px plus the half height and border.
			final int topBorder = _data._iGamePart >= GAME_PART_SUPER_ACC2 ? DATA.SCR_H2 : 25 + dY;
			final int bottomBorder = DATA.SCR_BOTTOM - dY;

			if (_data.player.iY > bottomBorder)
			{
				_data.player.iY = bottomBorder;
				_data.player.iVY = 0;
			}
			else if (_data.player.iY < topBorder)
			{
				_data.player.iY = topBorder;
				_data.player.iVY = 0;
			}

			// iType becomes 0 when moving left, 1 when still and 2 when moving right, which
			// selects the sprite set.
			_data.player.iType = 1 + sgn(_data.player.iVX);

			if (Utils.rndInt(3) == 3)
			{
				_data.player.iShadowOffset = Math.max(SHADOW_MIN, Math.min(SHADOW_MAX, _data.player.iShadowOffset + Utils.rndInt(2) - 1));
			}

			s = 27;
			// With autofire on, a shot is attempted every frame; the in-flight limit and the 1000
			// ms cooldown in __player_fire still apply.
			if (Settings.getInstance().getAutofire())
			{
				s = 28;
				doPlayerFire();
				s = 29;
			}

			s = 30;
			// A damaged player trails smoke; the rate depends on remaining energy.
			generateSmoke(_data.player);
			s = 31;
		}
		catch (Exception e)
		{
			throw new Exception(">update_player s=" + s + " " + e.toString());
		}
	}

	/**
	 * During GET_READY shield image 0 is shown even without a shield; otherwise the collected
	 * shield type is used, and -1 means none.
	 */
	private int getActiveShieldIndex()
	{

		final int iShieldIndex;

		if (_data._iState == STATE_GET_READY)
		{
			iShieldIndex = 0;
		}
		else
		{
			iShieldIndex = _data._iShieldType;
		}

		return iShieldIndex;
	}

	private void render_shield(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			final int iShieldIndex = getActiveShieldIndex();

			if (iShieldIndex != -1)
			{
				final int o_iX = _data.player.iX;
				final int o_iY = _data.player.iY;
				IMG_DATA.AIMG_SHIELDS[iShieldIndex].draw(g, o_iX, o_iY, DATA.ALIGN_CENTER, 0, rcUpdate);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_shield " + e.toString());
		}
	}

	private void update_shield() throws Exception
	{
		try
		{
			// The shield expires once the game time since pickup exceeds its limit. Example: taken
			// at 40000 ms of game time with a 30000 ms limit, it ends after 70000 ms. Pauses do
			// not use it up.
			if (_data._iShieldType != -1 && getGameTime() - _data._lShieldTimeStart > _SHIELDS_MAX_TIME[_data._iShieldType])
			{
				_data._iShieldType = -1;
			}

			final int iShieldIndex = getActiveShieldIndex();

			if (iShieldIndex != -1)
			{
				IMG_DATA.AIMG_SHIELDS[iShieldIndex].update();
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_shield " + e.toString());
		}
	}

	private void render_ammo(Graphics g, Rect rcUpdate) throws Exception
	{
		OBJ o = null;
		int s = -1;

		try
		{
			s = 0;
			for (int i = 0; i < _data._ammos.size(); i++)
			{
				s = 2;
				o = (OBJ) _data._ammos.elementAt(i);

				s = 3;
				final int o_iX = o.iX;
				final int o_iY = o.iY;

				s = 4;
				// Shot iType is the gun type it was fired with, which picks its animation.
				AnimImg img = AIMG_AMMO[o.iType];

				s = 5;
				img.draw(g, o_iX, o_iY, DATA.ALIGN_CENTER, 0, rcUpdate);

				s = 6;
			}

		}
		catch (Exception e)
		{
			throw new Exception(">render_ammo " + e.toString() + " o.iType=" + o.iType + " s=" + s);
		}

		s = 7;
	}

	/**
	 * Walks the list backward because destroyPlayerAmmo removes entries. A shot is removed once
	 * its center leaves the screen by more than half its frame size, with 25 px cut from the top
	 * and bottom of the band, which also frees a slot in player.iGunFires.
	 */
	private void update_PlayerAmmo() throws Exception
	{
		try
		{
			for (int i = _data._ammos.size() - 1; i >= 0; i--)
			{
				OBJ o = (OBJ) _data._ammos.elementAt(i);
				AnimImg img = AIMG_AMMO[o.iType];
				img.update();

				o.iX += o.iVX;
				o.iY += o.iVY;

				final Img imgFrame = img.getActiveFrameImg();
				final int w2 = (imgFrame.getWidth() + 1) / 2;
				final int h2 = (imgFrame.getHeight() + 1) / 2;
				if (o.iX < -w2 || o.iX > DATA.SCR_WIDTH + w2 || o.iY < -h2 + 25 || o.iY > DATA.SCR_HEIGHT - 25 + h2)
				{
					destroyPlayerAmmo(i);
					continue;
				}
			}

		}
		catch (Exception e)
		{
			throw new Exception(">update_PlayerAmmo " + e.toString());
		}
	}

	/**
	 * Returns null while any counted shot is in flight or within 1000 ms of game time since the
	 * last shot. Otherwise it picks the gun, builds one shot and counts it in iGunFires.
	 */
	private OBJ __player_fire() throws Exception
	{
		int s = -1;

		try
		{
			s = 0;
			OBJ player = _data.player;

			s = 1;
			if (player.iGunFires > 0)
			{
				return null;
			}

			if (player.lFireTimeStart != Long.MIN_VALUE && getGameTime() - player.lFireTimeStart < 1000)
			{
				return null;
			}

			player.lFireTimeStart = getGameTime();

			s = 2;
			// Walks gun types from the highest down to 1. At the current type it uses one round if
			// any are left, otherwise it drops to the next lower type and checks that one on the
			// next pass. Type 0 has unlimited rounds. Example: gun 3 with 0 rounds and gun 2 with
			// 4 ends on gun 2 with 3 rounds left.
			for (int i = _data._iPlayerAmmoCount.length - 1; i >= 1; i--)
			{
				if (player.iGunType == i)
				{
					if (_data._iPlayerAmmoCount[i] > 0)
					{
						_data._iPlayerAmmoCount[i]--;
						break;
					}
					else
					{
						player.iGunType = i - 1;
					}
				}
			}

			s = 17;
			AnimImg imgPlayer = IMG_DATA.AIMG_PLAYER[player.id][player.iType];

			s = 18;
			OBJ shot = new OBJ();

			s = 19;
			shot.iType = player.iGunType;

			s = 20;
			shot.iCategory = GameData.CAT_AMMO;

			s = 21;
			shot.iX = player.iX;
			s = 22;
			// The shot starts 5 px above the top of the player sprite and flies straight up at its
			// gun's speed.
			shot.iY = player.iY - imgPlayer.getHeight() / 2 - 5;
			s = 23;
			shot.iVX = 0;
			s = 24;
			shot.iVY = -AMMO_VELOCITY[player.iGunType];
			s = 25;
			shot.iShadowOffset = _data.player.iShadowOffset;
			s = 26;
			shot.lTimeStart = getGameTime();
			s = 27;
			// Shot damage comes from the table for this craft and gun type.
			shot.iEnergy = AMMO_ENERGY[_data.player.id][shot.iType];

			s = 28;
			_data._ammos.addElement(shot);
			s = 29;
			player.iGunFires++;
			s = 30;

			return shot;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(">__player_fire s=" + s + " " + e.toString());
		}
	}

	/**
	 * No firing with energy at 0 or below, or in GAME_PART_START and GAME_PART_FINAL. With a
	 * multiplier above 1, it adds multiplier - 1 copies of the main shot and returns true whenever
	 * the main shot was fired.
	 */
	private boolean doPlayerFire() throws Exception
	{
		int s = -1;
		OBJ shot = null;

		try
		{
			s = 0;
			OBJ player = _data.player;

			s = 1;
			if (player.iEnergy <= 0)
			{
				return false;
			}

			s = 2;
			switch (_data._iGamePart)
			{
				case GAME_PART_START:
				case GAME_PART_FINAL:
				{
					s = 3;
					return false;
				}

				default:
				{
					s = 4;
					shot = __player_fire();

					s = 5;
					if (shot == null)
					{
						return false;
					}

					// The main shot inherits the player's horizontal velocity, so it drifts with
					// the player's movement.
					shot.iVX = player.iVX;

					s = 6;
					// The shot sound is skipped within 750 ms of an explosion or bonus sound.
					if (System.currentTimeMillis() - _lSndExplosion <= 750 || System.currentTimeMillis() - _lSndBonus <= 750)
					{
						break;
					}

					s = 7;

					SND_DATA.SND_PLAYER_AMMOS[shot.iType].play();
					s = 8;
					break;
				}
			}

			if (player.iGunMultiplier <= 1)
			{
				return true;
			}

			s = 22;
			// n extra copies, one less than the multiplier.
			final int n = player.iGunMultiplier - 1;

			s = 23;
			// Gun types 1 and 2 spread copies sideways in 15 px steps, 10 px lower. The offset
			// formulas skip slot 0, and for odd n the main shot moves to the far left. Example
			// n=3: copies at -15, +15, +30 and the main shot at (-1 - 1)*15 = -30, giving -30,
			// -15, +15, +30.
			switch (player.iGunType)
			{
				case 1:
				case 2:
				{
					s = 35;
					for (int i = 0; i < n; i++)
					{
						s = 37;
						OBJ _shot = new OBJ();
						shot.copyTo(_shot);

						s = 38;
						if ((n & 1) == 1)
						{
							if (i < n / 2)
							{
								_shot.iX = shot.iX + (i - n / 2) * 15;
							}
							else
							{
								_shot.iX = shot.iX + (i - n / 2 + 1) * 15;
							}
						}
						else
						{
							if (i < n / 2)
							{
								_shot.iX = shot.iX + (i - n / 2) * 15;
							}
							else
							{
								_shot.iX = shot.iX + (i - n / 2 + 1) * 15;
							}
						}
						_shot.iY = shot.iY + 10;

						s = 39;
						_data._ammos.addElement(_shot);
						player.iGunFires++;
						s = 40;
					}

					s = 41;
					if ((n & 1) == 1)
					{
						s = 42;
						shot.iX += (-1 - n / 2) * 15;
						shot.iY += 10;
					}
					s = 43;
					break;
				}

				// Gun types 0, 3 and 4 use the same position spread, and each copy also gets a
				// horizontal speed equal to its slot number, which replaces the inherited one.
				// Example n=2: copies at -15 and +15 with speeds -1 and +1, while the main shot
				// keeps the player's speed. For odd n the main shot gets speed -1 - n/2, so -2 for
				// n=3.
				case 0:
				case 3:
				case 4:
				{
					s = 24;
					for (int i = 0; i < n; i++)
					{
						s = 25;
						OBJ _shot = new OBJ();
						shot.copyTo(_shot);

						if ((n & 1) == 1)
						{
							if (i < n / 2)
							{
								_shot.iVX = (i - n / 2) * 1;
							}
							else
							{
								_shot.iVX = (i - n / 2 + 1) * 1;
							}
						}
						else
						{
							if (i < n / 2)
							{
								_shot.iVX = (i - n / 2) * 1;
							}
							else
							{
								_shot.iVX = (i - n / 2 + 1) * 1;
							}
						}

						if ((n & 1) == 1)
						{
							if (i < n / 2)
							{
								_shot.iX = shot.iX + (i - n / 2) * 15;
							}
							else
							{
								_shot.iX = shot.iX + (i - n / 2 + 1) * 15;
							}
						}
						else
						{
							if (i < n / 2)
							{
								_shot.iX = shot.iX + (i - n / 2) * 15;
							}
							else
							{
								_shot.iX = shot.iX + (i - n / 2 + 1) * 15;
							}
						}
						_shot.iY = shot.iY + 10;

						_data._ammos.addElement(_shot);
						player.iGunFires++;
					}

					s = 26;
					if ((n & 1) == 1)
					{
						s = 27;
						shot.iX += (-1 - n / 2) * 15;
						shot.iY += 10;
						s = 28;
					}

					s = 29;
					if ((n & 1) == 1)
					{
						s = 31;
						shot.iVX = (-1 - n / 2) * 1;
						s = 32;
					}

					s = 33;
					break;
				}
			}

			s = 34;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(">doPlayerFire s=" + s + " " + e.toString());
		}

		s = 46;
		return true;
	}

	// Thing kinds: 0 wide things, 1 beside things, 2 ground things, 3 top things

	private void render_side_ground_things(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			// The beside-things set is chosen by level, cycling through the available sets; they
			// are drawn with kind 1, bottom-anchored, behind the enemies.
			if (IMG_DATA.AIMG_BESIDE_THINGS.length > 0)
			{
				render_a_things(g, _data._beside_things, IMG_DATA.AIMG_BESIDE_THINGS[_data._iLevel % IMG_DATA.AIMG_BESIDE_THINGS.length], rcUpdate,
						1);
			}
			render_things(g, _data._ground_things, IMG_DATA.IMG_GROUND_THINGS, rcUpdate, 2);
		}
		catch (Exception e)
		{
			throw new Exception(">render_side_back_things " + e.toString());
		}
	}

	private void render_side_back_things(Graphics g, Rect rcUpdate) throws Exception
	{
	}

	/**
	 * Wide things and top things are drawn after the player and effects, so they cover them.
	 */
	private void render_side_front_things(Graphics g, Rect rcUpdate) throws Exception
	{
		int s = -1;

		try
		{
			if (IMG_DATA.IMG_WIDE_THINGS.length > 0)
			{
				render_things(g, _data._wide_things, IMG_DATA.IMG_WIDE_THINGS[_data._iLevel % IMG_DATA.IMG_WIDE_THINGS.length], rcUpdate, 0);
			}

			s++;
			render_a_things(g, _data._top_things, IMG_DATA.AIMG_TOP_THINGS, rcUpdate, 3);

			s++;
		}
		catch (Exception e)
		{
			throw new Exception(">render_side_front_things iStep=" + s + " " + e.toString());
		}
	}

	/**
	 * Updates each scenery set with the same set selection by level that the render methods use,
	 * so drawing and movement use the same images.
	 */
	private void update_all_things() throws Exception
	{
		int s = -1;

		try
		{
			s++;
			if (IMG_DATA.AIMG_BESIDE_THINGS.length > 0)
			{
				update_a_things(_data._beside_things, IMG_DATA.AIMG_BESIDE_THINGS[_data._iLevel % IMG_DATA.AIMG_BESIDE_THINGS.length], 1);
			}

			s++;
			if (IMG_DATA.IMG_WIDE_THINGS.length > 0)
			{
				update_things(_data._wide_things, IMG_DATA.IMG_WIDE_THINGS[_data._iLevel % IMG_DATA.IMG_WIDE_THINGS.length], 0);
			}

			s++;
			update_things(_data._ground_things, IMG_DATA.IMG_GROUND_THINGS, 2);

			s++;
			update_a_things(_data._top_things, IMG_DATA.AIMG_TOP_THINGS, 3);

			s++;
		}
		catch (Exception e)
		{
			throw new Exception(">update_all_things iStep=" + s + " " + e.toString());
		}
	}

	/**
	 * Kind 1 uses iY as the bottom edge, the other kinds use it as the top edge, and the
	 * visibility test follows that. Off-screen things are skipped without drawing.
	 */
	private void render_things(Graphics g, final OBJ[] things, final Img[] imgThings, final Rect rcUpdate, int kind) throws Exception
	{
		int i = -1;
		String strStep = "1";
		OBJ o = null;

		try
		{
			if (imgThings.length == 0)
			{
				return;
			}

			strStep = "2";
			for (i = 0; i < things.length; i++)
			{
				strStep = "3";
				o = things[i];

				strStep = "4";
				final Img img = imgThings[o.iType];

				strStep = "5";
				final int iHeight = img.getHeight();
				strStep = "6";

				if (kind == 1 && (o.iY < 0 || o.iY - iHeight >= DATA.SCR_HEIGHT) || kind != 1
						&& (o.iY < -iHeight || o.iY >= DATA.SCR_HEIGHT))
				{
					continue;
				}

				strStep = "7";

				// draw shadows if so...
				if (kind == 1)
				{
					// Kind 1 uses iShadowOffset as a bit set: bit 2 draws a copy mirrored in x
					// from the right edge, bit 1 draws at the left. update_things sets 3, so both
					// sides are drawn.
					if ((o.iShadowOffset & 2) != 0)
					{
						img.draw(g, DATA.SCR_RIGHT - o.iX, o.iY, DATA.ALIGN_RIGHT | DATA.ALIGN_BOTTOM, 0, rcUpdate);
					}

					if ((o.iShadowOffset & 1) != 0)
					{
						img.draw(g, o.iX, o.iY, DATA.ALIGN_BOTTOM, 0, rcUpdate);
					}
				}
				else if (kind == 2)
				{
					img.draw(g, o.iX, o.iY, 0, 0, rcUpdate);

					// Ground things with energy show a 30 px bar below them and an "energy/max"
					// label 10 px above.
					if (o.iMaxEnergy > 0)
					{
						render_energy(g, rcUpdate, o.iMaxEnergy, o.iEnergy, o.iX + img.getWidth() / 2, o.iY + img.getHeight() + 3, 30);

						Utils.resetClip(g);
						g.setFont(DATA.fntSmall);
						Utils.drawText("" + o.iEnergy + "/" + o.iMaxEnergy, g, o.iX, o.iY - 10, 0, 0xFFFFFF);
					}
				}
				else
				{
					img.draw(g, o.iX, o.iY, 0, 0, rcUpdate);
				}

				strStep = "8";
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_things [i=" + i + " msg=" + strStep + " o.iType" + o.iType + "]" + e.toString());
		}

		strStep = "9";
	}

	private void render_a_things(Graphics g, final OBJ[] things, final AnimImg[] aimgThings, final Rect rcUpdate, int kind) throws Exception
	{
		int i = -1;
		String strStep = "1";
		OBJ o = null;

		try
		{
			if (aimgThings.length == 0)
			{
				return;
			}

			strStep = "2";
			for (i = 0; i < things.length; i++)
			{
				strStep = "3";
				o = things[i];

				strStep = "4";
				final AnimImg img = aimgThings[o.iType];

				strStep = "5";
				final int iHeight = img.getHeight();
				strStep = "6";

				if (kind == 1 && (o.iY < 0 || o.iY - iHeight >= DATA.SCR_HEIGHT) || kind != 1
						&& (o.iY < -iHeight || o.iY >= DATA.SCR_HEIGHT))
				{
					continue;
				}

				strStep = "7";

				// The animated variant applies each object's own iManipulation. Kind 1 is anchored
				// at the bottom, and kind 2 puts its bar at the image's vertical middle.
				if (kind == 1)
				{
					img.draw(g, o.iX, o.iY, DATA.ALIGN_BOTTOM, o.iManipulation, rcUpdate);

				}
				else if (kind == 2)
				{
					img.draw(g, o.iX, o.iY, 0, o.iManipulation, rcUpdate);

					if (o.iMaxEnergy > 0)
					{
						render_energy(g, rcUpdate, o.iMaxEnergy, o.iEnergy, o.iX + img.getWidth() / 2, o.iY + img.getHeight() / 2, 30);
					}
				}
				else
				{
					img.draw(g, o.iX, o.iY, 0, o.iManipulation, rcUpdate);
				}

				strStep = "8";
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_a_things [i=" + i + " msg=" + strStep + " o.iType" + o.iType + "]" + e.toString());
		}

		strStep = "9";
	}

	/**
	 * A thing whose top is at or below the screen bottom is respawned according to its kind. Any
	 * other thing moves down with the ground plus its own iVY, but only outside enemy time, and
	 * bounces between 10 px side margins.
	 */
	private void update_things(final OBJ[] things, final Img[] imgThings, int kind) throws Exception
	{
		try
		{
			if (imgThings.length == 0)
			{
				return;
			}

			for (int i = 0; i < things.length; i++)
			{
				OBJ o = things[i];

				final Img img = imgThings[o.iType];
				final int iWidth = img.getWidth();
				final int iHeight = img.getHeight();

				if (o.iY >= DATA.SCR_HEIGHT && (kind != 1 || o.iY - iHeight >= DATA.SCR_HEIGHT))
				{
					if (kind == 0)
					{
						o.iType = Utils.rndInt(imgThings.length - 1);
						o.iX = (DATA.SCR_WIDTH - iWidth) / 2;
						// _lGroundOffset minus _lGroundOffsetLastFree is the current screen y of
						// the last respawned thing if it scrolled with the ground, so taking the
						// minimum places the new one at or above it. Example: placed at -100 with
						// offset 1000 gives 1100; after 60 px of scroll, 1060 - 1100 = -40.
						o.iY = Math.min((int)(_data._lGroundOffset - _data._lGroundOffsetLastFree), -iHeight - 20) - Utils.rndInt(DATA.SCR_HEIGHT);
						_data._lGroundOffsetLastFree = _data._lGroundOffset - o.iY;
					}
					else if (kind == 1)
					{
						// Kind 1 cycles to the next image, sets energy to area times difficulty,
						// and sets both shadow bits with x at 1.
						o.iType = (o.iType + 1) % imgThings.length;
						o.iMaxEnergy = iWidth * iHeight * _data._iDifficulty;
						o.iEnergy = o.iMaxEnergy;
						o.iShadowOffset = 3;
						o.iX = 1;

						// Integer.MAX_VALUE marks a thing that was never placed or was destroyed.
						// It is staggered by id: for example, SCR_HEIGHT 320, height 100 and id 2
						// give -100 - 2*540/3 = -460. Others are moved up two screen heights.
						if (o.iY == Integer.MAX_VALUE)
						{
							o.iY = -iHeight + -o.id * (DATA.SCR_HEIGHT * 2 - iHeight) / 3;
						}
						else
						{
							o.iY -= 2 * DATA.SCR_HEIGHT;
						}
					}
					else if (_data._iState == STATE_PLAYING)
					{
						int iLevelGrpId = _data._iLevel % IMG_DATA.LEV_IMG_GROUND_THINGS.length;
						o.iType = IMG_DATA.LEV_IMG_GROUND_THINGS[iLevelGrpId][Utils.rndInt(IMG_DATA.LEV_IMG_GROUND_THINGS[iLevelGrpId].length - 1)];

						if (kind == 2)
						{
							// Ground things are placed only during obstacle parts, where
							// generate_enemies sets _bBarrierTime. Energy is 20 +
							// area/50*(difficulty+1); for example, 40x30 at difficulty 1 gives 20
							// + 24*2 = 68. Lower difficulty puts them further up, adding (2 -
							// difficulty) half screens.
							if (isAcceptedGroundThings())
							{
								o.iMaxEnergy = 20 + iWidth * iHeight / 50 * (_data._iDifficulty + 1);
								o.iEnergy = o.iMaxEnergy;
								o.iX = 25 + Utils.rndInt(DATA.SCR_WIDTH - 50 - img.getWidth());
								o.iY = Math.min((int)(_data._lGroundOffset - _data._lGroundOffsetLastFree), -iHeight - 50 - (2 - _data._iDifficulty) * DATA.SCR_H2)
										- Utils.rndInt(DATA.SCR_HEIGHT);
								_data._lGroundOffsetLastFree = _data._lGroundOffset - o.iY;
							}
						}
						else
						{
							o.iX = 25 + Utils.rndInt(DATA.SCR_WIDTH - 50 - img.getWidth());
							o.iY = -iHeight - Utils.rndInt(20);
						}
					}
				}
				else
				{
					// During enemy time scenery stops moving down but keeps its sideways drift.
					if (!isEnemyTime())
					{
						o.iY += _data.getGroundVelocity() + o.iVY;
					}

					o.iX += o.iVX;

					if (o.iX < 10)
					{
						// Bounce
						o.iVX = Math.abs(o.iVX);
					}
					else if (o.iX > DATA.SCR_RIGHT - img.getWidth() - 10)
					{
						// Bounce
						o.iVX = -Math.abs(o.iVX);
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_wide_things " + e.toString());
		}
	}

	/**
	 * Same scheme for animated scenery. Things of one type share one AnimImg, so that animation
	 * advances once per such thing on each frame.
	 */
	private void update_a_things(final OBJ[] things, final AnimImg[] aimgThings, int kind) throws Exception
	{
		try
		{
			if (aimgThings.length == 0)
			{
				return;
			}

			for (int i = 0; i < things.length; i++)
			{
				OBJ o = things[i];

				final AnimImg img = aimgThings[o.iType];

				img.update();

				final int iWidth = img.getWidth();
				final int iHeight = img.getHeight();

				if (o.iY >= DATA.SCR_HEIGHT && (kind != 1 || o.iY - iHeight >= DATA.SCR_HEIGHT))
				{
					if (kind == 0)
					{
						o.iType = Utils.rndInt(aimgThings.length - 1);
						o.iX = (DATA.SCR_WIDTH - iWidth) / 2;
						o.iY = Math.min((int)(_data._lGroundOffset - _data._lGroundOffsetLastFree), -iHeight - 20) - Utils.rndInt(DATA.SCR_HEIGHT);
						_data._lGroundOffsetLastFree = _data._lGroundOffset - o.iY;
					}
					else if (kind == 1)
					{
						// A waiting beside thing respawns only when this random test passes;
						// otherwise it is tried again on the next frame.
						if (Utils.rndInt(2) == 2)
						{
							o.iType = (o.iType + 1) % aimgThings.length;
							o.iMaxEnergy = iWidth * iHeight * _data._iDifficulty;
							o.iEnergy = o.iMaxEnergy;

							if (Utils.rndInt(1) == 1)
							{
								o.iX = 1;
								o.iManipulation = 0;
							}
							else
							{
								// The right-side placement keeps the image 1 px inside the right
								// edge.
								o.iX = DATA.SCR_RIGHT - 1 - aimgThings[o.iType].getWidth();
								o.iManipulation = 0;
							}

							if (o.iY == Integer.MAX_VALUE)
							{
								o.iY = -iHeight + -o.id * (DATA.SCR_HEIGHT * 2 - iHeight) / 3;
							}
							else
							{
								o.iY -= 2 * DATA.SCR_HEIGHT;
							}
						}
					}
					else if (_data._iState == STATE_PLAYING)
					{
						// Kinds 2 and 3 are not respawned in the start, obstacle,
						// super-acceleration or final parts. Unlike update_things, this path does
						// not move _lGroundOffsetLastFree.
						switch (_data._iGamePart)
						{
							case GAME_PART_START:

							case GAME_PART_ACC1:
							case GAME_PART_ACC2:
							case GAME_PART_ACC3:
							case GAME_PART_SUPER_ACC:

							case GAME_PART_FINAL:
							{
								break;
							}

							default:
							{
								o.iType = Utils.rndInt(aimgThings.length - 1);

								if (kind == 2)
								{
									o.iMaxEnergy = 20 + iWidth * iHeight / 50 * (_data._iDifficulty + 1);
									o.iEnergy = o.iMaxEnergy;
									o.iX = 25 + Utils.rndInt(DATA.SCR_WIDTH - 50 - img.getWidth());
									o.iY = Math.min((int)(_data._lGroundOffset - _data._lGroundOffsetLastFree), -iHeight - 50 - (2 - _data._iDifficulty) * DATA.SCR_H2)
											- Utils.rndInt(DATA.SCR_HEIGHT);
								}
								else
								{
									o.iX = 25 + Utils.rndInt(DATA.SCR_WIDTH - 50 - img.getWidth());
									o.iY = -iHeight - Utils.rndInt(20);
								}
								break;
							}
						}
					}
				}
				else
				{
					if (!isEnemyTime())
					{
						o.iY += _data.getGroundVelocity() + o.iVY;
					}

					o.iX += o.iVX;

					if (o.iX < 10)
					{
						// Bounce
						o.iVX = Math.abs(o.iVX);
					}
					else if (o.iX > DATA.SCR_RIGHT - img.getWidth() - 10)
					{
						// Bounce
						o.iVX = -Math.abs(o.iVX);
					}

				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_wide_things " + e.toString());
		}
	}

	/**
	 * HUD column at x=1 from y=18, each entry below the last: shield icon with seconds left,
	 * multiplier icon, then each special ammo still held, from the highest gun type down, with its
	 * count.
	 */
	private void render_bonus_info(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			int o_iX = 1;
			int o_iY = 18;

			if (_data._iShieldType != -1)
			{
				Img imgStars = IMG_DATA.IMG_BONUSES[C_BONUS_SHIELD];
				imgStars.draw(g, o_iX, o_iY, 0, 0, DATA._rcScreen);
				Utils.setClip(g, rcUpdate);
				g.setFont(DATA.fntSmall);
				final long lDuration = _SHIELDS_MAX_TIME[_data._iShieldType] - (getGameTime() - _data._lShieldTimeStart);
				// Seconds are rounded up, so 12001 ms left shows as 13.
				final long lSecCount = (lDuration + 999) / 1000;
				Utils.drawText("" + lSecCount, g, o_iX + 5 + imgStars.getWidth(), o_iY + 2, 0, 0xFFFFFF);
				o_iY += imgStars.getHeight() + 2;
			}

			if (_data.player.iGunMultiplier > 1)
			{
				// The multiplier icon index is C_BONUS_X2 + multiplier - 2, so x2 shows
				// C_BONUS_X2.
				Img imgMulti = IMG_DATA.IMG_BONUSES[C_BONUS_X2 + _data.player.iGunMultiplier - 2];
				imgMulti.draw(g, o_iX, o_iY, 0, 0, DATA._rcScreen);
				o_iY += imgMulti.getHeight() + 2;
			}

			for (int i = _data._iPlayerAmmoCount.length - 1; i > 0; i--)
			{
				if (_data._iPlayerAmmoCount[i] > 0)
				{
					// Gun type i uses bonus image i - 1, matching bonus_catched, which maps a
					// bonus type to gun type + 1.
					Img imgBonus = IMG_DATA.IMG_BONUSES[i - 1];
					imgBonus.draw(g, o_iX, o_iY, 0, 0, DATA._rcScreen);
					Utils.setClip(g, rcUpdate);
					g.setFont(DATA.fntSmall);
					Utils.drawText("" + _data._iPlayerAmmoCount[i], g, o_iX + 5 + imgBonus.getWidth(), o_iY + 2, 0, 0xFFFFFF);
					o_iY += imgBonus.getHeight() + 2;
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_bonus_info " + e.toString());
		}
	}

	private void render_bonus(Graphics g, Rect rcUpdate) throws Exception
	{
		OBJ o = null;

		try
		{
			o = _data.bonus;

			// Nothing is drawn for an out-of-range type or when the center is more than half the
			// image height outside the screen.
			if (o.iType < 0 || o.iType >= IMG_DATA.IMG_BONUSES.length)
			{
				return;
			}

			final Img img = IMG_DATA.IMG_BONUSES[o.iType];
			final int imgHeight = img.getHeight();

			if (o.iY < -imgHeight / 2 || o.iY >= DATA.SCR_HEIGHT + imgHeight / 2)
			{
				return;
			}

			img.draw(g, o.iX, o.iY, DATA.ALIGN_CENTER, 0, rcUpdate);
		}
		catch (Exception e)
		{
			throw new Exception(">render_bonus o.iType=" + o.iType + " " + e.toString());
		}
	}

	/**
	 * While above the screen bottom the bonus falls at ground speed with random sideways jitter.
	 * Once below, it respawns with a random type and x kept 25 px plus half its width from the
	 * edges, up to one screen height above the top.
	 */
	private void update_bonus() throws Exception
	{
		try
		{
			OBJ o = _data.bonus;

			if (o.iY < DATA.SCR_HEIGHT)
			{
				o.iY += _data.getGroundVelocity();
				o.iX += Utils.rndInt(2) - 1;
			}
			else
			{
				o.iType = Utils.rndInt(IMG_DATA.IMG_BONUSES.length - 1);
				final Img img = IMG_DATA.IMG_BONUSES[o.iType];

				final int imgHeight = img.getHeight();
				final int imgWidth = img.getWidth();

				o.iX = Utils.rndInt(DATA.SCR_WIDTH - imgWidth - 50) + imgWidth / 2 + 25;
				o.iY = -imgHeight / 2 - Utils.rndInt(DATA.SCR_HEIGHT);
				o.iVY = 1 + Utils.rndInt(2);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_bonus " + e.toString());
		}
	}

	/**
	 * Ammo bonuses add rounds for gun type iType + 1 and switch to that gun only if it is better,
	 * resetting the multiplier to 1. Multiplier bonuses set the multiplier from 2 upward, a life
	 * bonus calls addLife, and a shield starts timing on the game clock.
	 */
	void bonus_catched(int iType) throws Exception
	{
		try
		{
			if (iType >= C_BONUS_AMMO2 && iType <= C_BONUS_AMMO5)
			{
				int gunType = iType + 1;

				if (_data.player.iGunType < gunType)
				{
					_data.player.iGunMultiplier = 1;
					_data.player.iGunType = gunType;
				}

				_data._iPlayerAmmoCount[gunType] += BONUS_AMMO_COUNT[gunType];
			}
			else if (iType >= C_BONUS_X2 && iType <= C_BONUS_X5)
			{
				_data.player.iGunMultiplier = iType - C_BONUS_X2 + 2;
			}
			else
			{
				switch (iType)
				{
					case C_BONUS_LIFE:
					{
						addLife();
						break;
					}

					case C_BONUS_SHIELD:
					{
						_data._iShieldType = 0;
						_data._lShieldTimeStart = getGameTime();
						break;
					}
				}
			}

			// The bonus sound is left out within 750 ms of an explosion; when it does play, it
			// starts its own 750 ms window that silences shot and hit sounds.
			if (System.currentTimeMillis() - _lSndExplosion > 750)
			{
				Utils.Trace("bonus catched");
				_lSndBonus = System.currentTimeMillis();
				SND_DATA.SND_BONUS.play();
			}
		}
		catch (Exception e)
		{
			throw new Exception(">bonus_catched " + e.toString());
		}
	}

	/**
	 * Positions are centers. The boxes overlap when the center distance on each axis is below half
	 * the sum of the sizes. Example: widths 20 and 10 need |dx| < 15, so edges that just touch do
	 * not count.
	 */
	private boolean hasIntersection(int imgX1_center, int imgY1_center, Img img1, int imgX2_center, int imgY2_center, Img img2)
	{
		int iW1 = img1.getWidth();
		int iH1 = img1.getHeight();
		int iW2 = img2.getWidth();
		int iH2 = img2.getHeight();

		int i = Math.abs(imgX1_center - imgX2_center);
		int j = Math.abs(imgY1_center - imgY2_center);

		int ww2 = (iW1 + iW2) / 2;
		int wh2 = (iH1 + iH2) / 2;

		return i < ww2 && j < wh2;
	}

	private void destroyEffect(int i)
	{
		_data._effects.removeElementAt(i);
	}

	private void destroyPlayerAmmo(int i)
	{
		// Lowering the in-flight count lets __player_fire fire again.
		_data.player.iGunFires--;
		_data._ammos.removeElementAt(i);
	}

	/**
	 * Lowers iGunFires of the first enemy, flying enemy or boss part whose id matches the shot's
	 * idMaster, so that shooter may fire again; a shot with no matching shooter changes no
	 * counter.
	 */
	private void destroyEnemyAmmo(int i)
	{
		final OBJ enemy_ammo = (OBJ) _data._enemy_ammos.elementAt(i);

		for (int j = 0; j < _data._ground_enemies.size(); j++)
		{
			OBJ o = (OBJ) _data._ground_enemies.elementAt(j);

			if (o.id == enemy_ammo.idMaster)
			{
				o.iGunFires--;
				break;
			}
		}

		for (int j = 0; j < _data._fly_enemies.size(); j++)
		{
			OBJ o = (OBJ) _data._fly_enemies.elementAt(j);

			if (o.id == enemy_ammo.idMaster)
			{
				o.iGunFires--;
				break;
			}
		}

		for (int j = 0; j < _data._boss_parts.size(); j++)
		{
			OBJ o = (OBJ) _data._boss_parts.elementAt(j);

			if (o.id == enemy_ammo.idMaster)
			{
				o.iGunFires--;
				break;
			}
		}

		_data._enemy_ammos.removeElementAt(i);
	}

	/**
	 * When a shooter is removed, its shots stay in flight, but Integer.MIN_VALUE makes sure a
	 * later object with the same id is not credited when they are destroyed.
	 */
	private void unauthorizeEnemyAmmos(final int master_id)
	{
		for (int i = 0; i < _data._enemy_ammos.size(); i++)
		{
			final OBJ enemy_ammo = (OBJ) _data._enemy_ammos.elementAt(i);

			if (enemy_ammo.idMaster == master_id)
			{
				enemy_ammo.idMaster = Integer.MIN_VALUE;
			}
		}
	}

	private void destroyGroundEnemy(int i)
	{
		final OBJ o = (OBJ) _data._ground_enemies.elementAt(i);
		unauthorizeEnemyAmmos(o.id);
		_data._ground_enemies.removeElementAt(i);
		// Kill score is five times the maximum energy, cut to a tenth by addScores. Example: max
		// 200 gives 1000, adding 100 points.
		addScores(o.iMaxEnergy * 5);
	}

	private void destroyFlyEnemy(int i)
	{
		final OBJ o = (OBJ) _data._fly_enemies.elementAt(i);
		unauthorizeEnemyAmmos(o.id);
		_data._fly_enemies.removeElementAt(i);
		addScores(o.iMaxEnergy * 5);
	}

	/**
	 * Three FX3 explosions within +/-40 px plus one FX1 explosion at the center, 32 blasts in all.
	 */
	private void addSuperExplosion(OBJ _o)
	{
		for (int i = 0; i < 3; i++)
		{
			addExplosion(C_EFFECT_FX3, _o, _o, Utils.rndInt(80) - 40, Utils.rndInt(80) - 40);
		}
		addExplosion(C_EFFECT_FX1, _o, _o, 0, 0);
	}

	private boolean firedPlayer(OBJ _o_ammo)
	{
		OBJ player = _data.player;

		// Damage is applied only outside the listed parts; during the start, ACC1 to ACC3,
		// super-acceleration and final parts a hit still shows a blast but costs no energy.
		switch (_data._iGamePart)
		{
			case GAME_PART_START:

			case GAME_PART_ACC1:
			case GAME_PART_ACC2:
			case GAME_PART_ACC3:
			case GAME_PART_SUPER_ACC:

			case GAME_PART_FINAL:
			{
				break;
			}

			default:
			{
				player.iEnergy -= _o_ammo.iEnergy;
				break;
			}
		}

		boolean destroyed;
		if (player.iEnergy > 0)
		{
			destroyed = false;
			addBlast(C_EFFECT_FX1, player, _o_ammo, 0, 0);
			if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
			{
				SND_DATA.SND_AMMO_BOOM.play();
			}
		}
		else
		{
			// At 0 energy the player stops, explodes, and the explosion sound time is recorded;
			// the caller switches to STATE_FUCKED.
			player.iVX = 0;
			player.iVY = 0;
			addSuperExplosion(player);

			_lSndExplosion = System.currentTimeMillis();
			SND_DATA.SND_PLAYER_BOOM.play();
			destroyed = true;
		}

		return destroyed;
	}

	/**
	 * Subtracts the shot's energy. A survivor adds the shot energy to the score and shows blasts,
	 * with three extra scattered FX3 blasts after the super-acceleration part. A kill removes the
	 * enemy and explodes it at the shot's position.
	 */
	private boolean firedGroundEnemy(final int i, OBJ _o_ammo)
	{
		boolean destroyed;

		final OBJ o = (OBJ) _data._ground_enemies.elementAt(i);
		o.iEnergy -= _o_ammo.iEnergy;
		if (o.iEnergy > 0)
		{
			destroyed = false;

			addScores(_o_ammo.iEnergy);
			if (_data._iGamePart > GAME_PART_SUPER_ACC)
			{
				for (int j = 0; j < 3; j++)
				{
					addBlast(C_EFFECT_FX3, o, _o_ammo, Utils.rndInt(20), Utils.rndInt(20));
				}
			}

			addBlast(C_EFFECT_FX1, o, _o_ammo, 0, 0);
			if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
			{
				SND_DATA.SND_AMMO_BOOM.play();
			}
		}
		else
		{
			destroyGroundEnemy(i);

			if (_data._iGamePart > GAME_PART_SUPER_ACC)
			{
				for (int j = 0; j < 3; j++)
				{
					addExplosion(C_EFFECT_FX3, o, _o_ammo, Utils.rndInt(20), Utils.rndInt(20));
				}
			}
			else
			{
				addExplosion(C_EFFECT_FX3, o, _o_ammo, 0, 0);
			}

			addBlast(C_EFFECT_FX1, o, _o_ammo, 0, 0);

			_lSndExplosion = System.currentTimeMillis();
			SND_DATA.SND_GROUND_ENEMY_BOOM.play();
			destroyed = true;
		}

		return destroyed;
	}

	/**
	 * Places an effect at _o's position plus the offset and records the owner's id; update_effects
	 * removes it after 500 ms of game time.
	 */
	private OBJ addBlast(int _iType, OBJ _o_owner, OBJ _o, int dX, int dY)
	{
		OBJ blast = new OBJ();
		blast.idMaster = _o_owner.id;
		blast.iType = _iType;
		blast.iX = _o.iX + dX;
		blast.iY = _o.iY + dY;
		blast.lTimeStart = getGameTime();

		_data._effects.addElement(blast);

		return blast;
	}

	/**
	 * Scatters 8 blasts within +/-15 px around the given offset and returns that count.
	 */
	private int addExplosion(int _iType, OBJ _o_owner, OBJ _o, int dX, int dY)
	{
		final int SIZE = 8;
		for (int i = 0; i < SIZE; i++)
		{
			addBlast(_iType, _o_owner, _o, dX + Utils.rndInt(30) - 15, dY + Utils.rndInt(30) - 15);
		}

		return SIZE;
	}

	private boolean firedFlyEnemy(final int i, OBJ _o_ammo)
	{
		OBJ o = (OBJ) _data._fly_enemies.elementAt(i);
		o.iEnergy -= _o_ammo.iEnergy;

		boolean destroyed;
		if (o.iEnergy > 0)
		{
			destroyed = false;

			addScores(_o_ammo.iEnergy);
			if (_data._iGamePart > GAME_PART_SUPER_ACC)
			{
				for (int j = 0; j < 3; j++)
				{
					addBlast(C_EFFECT_FX3, o, _o_ammo, Utils.rndInt(20), Utils.rndInt(20));
				}
			}

			addBlast(C_EFFECT_FX1, o, _o_ammo, 0, 0);

			if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
			{
				SND_DATA.SND_AMMO_BOOM.play();
			}
		}
		else
		{
			destroyFlyEnemy(i);

			if (_data._iGamePart > GAME_PART_SUPER_ACC)
			{
				for (int j = 0; j < 3; j++)
				{
					addExplosion(C_EFFECT_FX3, o, _o_ammo, Utils.rndInt(20), Utils.rndInt(20));
				}
			}
			else
			{
				addExplosion(C_EFFECT_FX3, o, _o_ammo, 0, 0);
			}

			addBlast(C_EFFECT_FX1, o, _o_ammo, 0, 0);

			_lSndExplosion = System.currentTimeMillis();
			SND_DATA.SND_FLY_ENEMY_BOOM.play();
			destroyed = true;
		}

		return destroyed;
	}

	private void destroyBoss()
	{
		_data._boss_parts.removeAllElements();
	}

	private void destroyBesideThing(final int i)
	{
		_data._beside_things[i].iY = Integer.MAX_VALUE;
	}

	private void destroyGroundThing(final int i)
	{
		_data._ground_things[i].iY = Integer.MAX_VALUE;
	}

	/**
	 * Damage goes to the shared boss object, not to the part, since every part has energy 1. On a
	 * kill, the bounding box of all parts is computed from their positions and animation sizes,
	 * its center is stored in the boss object, and then every part is removed.
	 */
	private boolean firedBossPart(final int i, OBJ _o_ammo)
	{
		boolean destroyed;

		OBJ _o_boss = _data.boss;
		_o_boss.iEnergy -= _o_ammo.iEnergy;
		if (_o_boss.iEnergy > 0)
		{
			destroyed = false;

			addScores(_o_ammo.iEnergy);

			if (_data._iGamePart > GAME_PART_SUPER_ACC)
			{
				for (int j = 0; j < 3; j++)
				{
					addBlast(C_EFFECT_FX3, _o_boss, _o_ammo, Utils.rndInt(20), Utils.rndInt(20));
				}
			}
			else
			{
				addBlast(C_EFFECT_FX3, _o_boss, _o_ammo, 0, 0);
			}

			addBlast(C_EFFECT_FX1, _o_boss, _o_ammo, 0, 0);

			if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
			{
				SND_DATA.SND_AMMO_BOOM.play();
			}
		}
		else
		{
			int _PART_MIN_X = Integer.MAX_VALUE;
			int _PART_MAX_X = Integer.MIN_VALUE;
			int _PART_MIN_Y = Integer.MAX_VALUE;
			int _PART_MAX_Y = Integer.MIN_VALUE;

			final int size = _data._boss_parts.size();
			for (int k = 0; k < size; k++)
			{
				OBJ _ENEMY = (OBJ) _data._boss_parts.elementAt(k);

				final AnimImg imgAnimEnemy = IMG_DATA.AIMG_BOSS_PARTS[_ENEMY.iType];
				final int w = imgAnimEnemy.getWidth();
				final int h = imgAnimEnemy.getHeight();

				if (_ENEMY.iX + w > _PART_MAX_X)
				{
					_PART_MAX_X = _ENEMY.iX + w;
				}

				if (_ENEMY.iX < _PART_MIN_X)
				{
					_PART_MIN_X = _ENEMY.iX;
				}

				if (_ENEMY.iY + h > _PART_MAX_Y)
				{
					_PART_MAX_Y = _ENEMY.iY + h;
				}

				if (_ENEMY.iY < _PART_MIN_Y)
				{
					_PART_MIN_Y = _ENEMY.iY;
				}
			}

			_o_boss.iX = (_PART_MIN_X + _PART_MAX_X) / 2;
			_o_boss.iY = (_PART_MIN_Y + _PART_MAX_Y) / 2;

			if (_data._iGamePart > GAME_PART_SUPER_ACC)
			{
				for (int j = 0; j < 10; j++)
				{
					addExplosion(C_EFFECT_FX3, _o_boss, _o_ammo, Utils.rndInt(50), Utils.rndInt(50));
				}
			}
			else
			{
				addExplosion(C_EFFECT_FX3, _o_boss, _o_ammo, 0, 0);
			}

			destroyBoss();

			_lSndExplosion = System.currentTimeMillis();
			SND_DATA.SND_FLY_ENEMY_BOOM.play();
			destroyed = true;
		}
		return destroyed;
	}

	/**
	 * iEnergy is the summed energy of all shots that overlap the thing on this frame, applied in
	 * one step.
	 */
	private boolean firedGroundThing(final int i, int iEnergy)
	{
		boolean destroyed;

		OBJ _o_thing = _data._ground_things[i];
		_o_thing.iEnergy -= iEnergy;
		if (_o_thing.iEnergy > 0)
		{
			destroyed = false;
			addScores(iEnergy);
			addBlast(C_EFFECT_FX3, _o_thing, _o_thing, 0, 0);

			if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
			{
				SND_DATA.SND_AMMO_BOOM.play();
			}
		}
		else
		{
			addExplosion(C_EFFECT_FX3, _o_thing, _o_thing, 0, 0);
			addBlast(C_EFFECT_FX1, _o_thing, _o_thing, 0, 10);
			destroyGroundThing(i);
			_lSndExplosion = System.currentTimeMillis();
			SND_DATA.SND_FLY_ENEMY_BOOM.play();
			destroyed = true;
		}

		return destroyed;
	}

	/**
	 * Per-frame collisions: player shots against enemies, the boss, enemy shots and ground things.
	 * When _bCheckPlayer is set it also checks bonus pickup and hits on the player. Every list is
	 * walked from the end so removals leave the remaining indices valid.
	 */
	private void doWorldInteraction(boolean _bCheckPlayer) throws Exception
	{
		try
		{
			// The player's current animation frame supplies the collision box for the player
			// checks below.
			Img imgPlayer = IMG_DATA.AIMG_PLAYER[_data.player.id][_data.player.iType].getActiveFrameImg();
			final int player_center_dX = _data.player.iX;
			final int player_center_dY = _data.player.iY;

			// One shot can damage several enemies it overlaps on the same frame. Shots of the
			// highest gun type, _iPlayerAmmoCount.length - 1, go on through targets and are not
			// removed.
			for (int i = _data._ammos.size() - 1; i >= 0; i--)
			{
				OBJ _o_ammo = (OBJ) _data._ammos.elementAt(i);
				Img imgAmmo = AIMG_AMMO[_o_ammo.iType].getActiveFrameImg();
				boolean fired = false;

				// Check for ammos
				for (int j = _data._ground_enemies.size() - 1; j >= 0; j--)
				{
					OBJ _o_enemy = (OBJ) _data._ground_enemies.elementAt(j);
					Img imgEnemy = AIMG_GRP1_ENEMY[_o_enemy.iType].getActiveFrameImg();

					// The firedGroundEnemy call may remove element j; walking the list backward
					// keeps the indexes still to be visited valid.
					if (hasIntersection(_o_enemy.iX, _o_enemy.iY, imgEnemy, _o_ammo.iX, _o_ammo.iY, imgAmmo))
					{
						fired = true;
						firedGroundEnemy(j, _o_ammo);
					}
				}

				// Check for ammos #2
				for (int j = _data._fly_enemies.size() - 1; j >= 0; j--)
				{
					OBJ _o_enemy = (OBJ) _data._fly_enemies.elementAt(j);
					Img imgEnemy = AIMG_GRP2_ENEMY[_o_enemy.iType].getActiveFrameImg();

					if (hasIntersection(_o_enemy.iX, _o_enemy.iY, imgEnemy, _o_ammo.iX, _o_ammo.iY, imgAmmo))
					{
						fired = true;
						firedFlyEnemy(j, _o_ammo);
					}
				}

				if (fired && _o_ammo.iType != _data._iPlayerAmmoCount.length - 1)
				{
					destroyPlayerAmmo(i);
					addBlast(C_EFFECT_FX1, _o_ammo, _o_ammo, 0, 0);
				}
			}

			// The boss is checked only in the big-boss part. The inner loop stops once the boss is
			// destroyed, since that empties the parts list.
			if (_data._iGamePart == GAME_PART_BIG_BOSS)
			{
				for (int i = _data._ammos.size() - 1; i >= 0; i--)
				{
					OBJ _o_ammo = (OBJ) _data._ammos.elementAt(i);
					Img imgAmmo = AIMG_AMMO[_o_ammo.iType].getActiveFrameImg();
					boolean fired = false;

					// Check for ammo
					for (int j = _data._boss_parts.size() - 1; j >= 0; j--)
					{
						OBJ _o_enemy = (OBJ) _data._boss_parts.elementAt(j);
						Img imgEnemy = IMG_DATA.AIMG_BOSS_PARTS[_o_enemy.iType].getActiveFrameImg();

						if (hasIntersection(_o_enemy.iX, _o_enemy.iY, imgEnemy, _o_ammo.iX, _o_ammo.iY, imgAmmo))
						{
							fired = true;
							if (firedBossPart(j, _o_ammo))
							{
								break;
							}
						}
					}

					if (fired && _o_ammo.iType != _data._iPlayerAmmoCount.length - 1)
					{
						destroyPlayerAmmo(i);
						addBlast(C_EFFECT_FX1, _o_ammo, _o_ammo, 0, 0);
					}
				}
			}

			// Each player shot overlapping an enemy shot is removed unless it is of the piercing
			// type; the enemy shot is removed once and its energy is added to the score.
			for (int j = _data._enemy_ammos.size() - 1; j >= 0; j--)
			{
				OBJ _o_enemy_ammo = (OBJ) _data._enemy_ammos.elementAt(j);
				Img imgEnemyAmmo = AIMG_ENEMY_AMMO[_o_enemy_ammo.iType].getActiveFrameImg();
				boolean fired = false;

				for (int i = _data._ammos.size() - 1; i >= 0; i--)
				{
					OBJ _o_ammo = (OBJ) _data._ammos.elementAt(i);
					Img imgAmmo = AIMG_AMMO[_o_ammo.iType].getActiveFrameImg();

					if (hasIntersection(_o_enemy_ammo.iX, _o_enemy_ammo.iY, imgEnemyAmmo, _o_ammo.iX, _o_ammo.iY, imgAmmo))
					{
						if (_o_ammo.iType != _data._iPlayerAmmoCount.length - 1)
						{
							destroyPlayerAmmo(i);
							addBlast(C_EFFECT_FX1, _o_ammo, _o_enemy_ammo, 0, 0);
						}

						fired = true;
					}
				}

				if (fired)
				{
					destroyEnemyAmmo(j);
					addBlast(C_EFFECT_FX1, _o_enemy_ammo, _o_enemy_ammo, 0, 0);
					addScores(_o_enemy_ammo.iEnergy);

					if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
					{
						SND_DATA.SND_AMMO_BOOM.play();
					}
				}
			}

			// Check firing ground things
			for (int j = _data._ground_things.length - 1; j >= 0; j--)
			{
				int iEnemyAmmoEnergyDestroy = 0;

				// Ground things store their top-left corner, so a copy is centered for the test
				// and the real object is not moved.
				_data._ground_things[j].copyTo(__tmpObj);

				Img imgWideThing = IMG_DATA.IMG_GROUND_THINGS[__tmpObj.iType];
				final int iWidth = imgWideThing.getWidth();
				final int iHeight = imgWideThing.getHeight();
				__tmpObj.iX += (iWidth / 2);
				__tmpObj.iY += (iHeight / 2);

				boolean fired = false;

				for (int i = _data._ammos.size() - 1; i >= 0; i--)
				{
					OBJ _o_ammo = (OBJ) _data._ammos.elementAt(i);
					Img imgAmmo = AIMG_AMMO[_o_ammo.iType].getActiveFrameImg();

					if (hasIntersection(__tmpObj.iX, __tmpObj.iY, imgWideThing, _o_ammo.iX, _o_ammo.iY, imgAmmo))
					{
						iEnemyAmmoEnergyDestroy += _o_ammo.iEnergy;

						if (_o_ammo.iType != _data._iPlayerAmmoCount.length - 1)
						{
							destroyPlayerAmmo(i);
							addBlast(C_EFFECT_FX1, _o_ammo, _o_ammo, 0, 0);
						}

						fired = true;
					}
				}

				if (fired)
				{
					// The score gets the thing's energy before damage is applied, in addition to
					// the score for the damage itself.
					addScores(__tmpObj.iEnergy);
					firedGroundThing(j, iEnemyAmmoEnergyDestroy);
				}
			}

			// The bonus and player checks below run only when the caller passes true, which render
			// does only for PLAYING.
			if (!_bCheckPlayer)
			{
				return;
			}

			// Check bonus catched
			if (_data.bonus.iY < DATA.SCR_HEIGHT)
			{
				// A caught bonus is moved to the screen bottom so update_bonus respawns it on its
				// next call.
				if (hasIntersection(player_center_dX, player_center_dY, imgPlayer, _data.bonus.iX, _data.bonus.iY, IMG_DATA.IMG_BONUSES[_data.bonus.iType]))
				{
					_data.bonus.iY = DATA.SCR_HEIGHT;
					bonus_catched(_data.bonus.iType);
				}
			}

			// Check for enemies ammos
			for (int j = _data._enemy_ammos.size() - 1; j >= 0; j--)
			{
				OBJ _o_enemy_ammo = (OBJ) _data._enemy_ammos.elementAt(j);
				Img imgEnemyAmmo = AIMG_ENEMY_AMMO[_o_enemy_ammo.iType].getActiveFrameImg();

				if (hasIntersection(player_center_dX, player_center_dY, imgPlayer, _o_enemy_ammo.iX, _o_enemy_ammo.iY, imgEnemyAmmo))
				{
					destroyEnemyAmmo(j);

					// With a shield, the shot is absorbed with a C_EFFECT_FX2 blast and does no
					// damage.
					if (_data._iShieldType == -1)
					{
						// After the fatal hit the loop stops, so no further shots hit the player
						// on the frame the state changes.
						if (firedPlayer(_o_enemy_ammo))
						{
							setState(STATE_FUCKED);
							break;
						}
					}
					else
					{
						addBlast(C_EFFECT_FX2, _data.player, _o_enemy_ammo, 0, 0);
						if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
						{
							SND_DATA.SND_ANTI_BOOM.play();
						}
					}
				}
			}

			// Check collision ground things
			for (int j = _data._ground_things.length - 1; j >= 0; j--)
			{
				OBJ _o = _data._ground_things[j];
				Img imgWideThing = IMG_DATA.IMG_GROUND_THINGS[_o.iType];
				final int iWidth = imgWideThing.getWidth();
				final int iHeight = imgWideThing.getHeight();

				// Only things with top edge y from 0 up to SCR_HEIGHT + height are tested, so a
				// thing still partly above the top edge cannot hit the player.
				if (_o.iY < 0 || _o.iY - iHeight >= DATA.SCR_HEIGHT)
				{
					continue;
				}

				_o.copyTo(__tmpObj);
				__tmpObj.iX += (iWidth / 2);
				__tmpObj.iY += (iHeight / 2);

				if (hasIntersection(player_center_dX, player_center_dY, imgPlayer, __tmpObj.iX, __tmpObj.iY, imgWideThing))
				{
					// A collision destroys the thing either way. Without a shield, the player
					// loses the thing's remaining energy, read from the copy taken before it was
					// destroyed.
					destroyGroundThing(j);
					addBlast(C_EFFECT_FX3, __tmpObj, __tmpObj, 0, 0);

					if (_data._iShieldType == -1)
					{
						if (firedPlayer(__tmpObj))
						{
							setState(STATE_FUCKED);
							break;
						}
					}
					else
					{
						addBlast(C_EFFECT_FX2, _data.player, _data.player, 0, 0);
						if (System.currentTimeMillis() - _lSndExplosion > 750 && System.currentTimeMillis() - _lSndBonus > 750)
						{
							SND_DATA.SND_ANTI_BOOM.play();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">doWorldInteraction " + e.toString());
		}
	}

	private void render_enemy_ammo(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			for (int i = 0; i < _data._enemy_ammos.size(); i++)
			{
				OBJ o = (OBJ) _data._enemy_ammos.elementAt(i);

				final int o_iX = o.iX;
				final int o_iY = o.iY;

				// Shots not moving down are mirrored vertically, as enemies are when
				// the player is not below them.
				final int m = o.iVY > 0 ? 0 : DATA.FY;

				AIMG_ENEMY_AMMO[o.iType].draw(g, o_iX, o_iY, DATA.ALIGN_CENTER, m, rcUpdate);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_enemy_ammo " + e.toString());
		}
	}

	/**
	 * Shots move by their own velocity plus the ground speed, plus one extra pixel in their
	 * vertical direction; for example, iVY 3 with ground speed 2 moves 6 px per frame. They are
	 * removed outside the same screen band used for player shots.
	 */
	private void update_EnemyAmmo() throws Exception
	{
		try
		{
			for (int i = _data._enemy_ammos.size() - 1; i >= 0; i--)
			{
				OBJ o = (OBJ) _data._enemy_ammos.elementAt(i);
				AnimImg imgAnimEnemyAmmo = AIMG_ENEMY_AMMO[o.iType];
				imgAnimEnemyAmmo.update();

				o.iX += o.iVX;
				o.iY += o.iVY + _data.getGroundVelocity();
				if (o.iVY > 0)
				{
					o.iY++;
				}
				else if (o.iVY < 0)
				{
					o.iY--;
				}

				final Img imgFrame = imgAnimEnemyAmmo.getActiveFrameImg();
				final int w2 = (imgFrame.getWidth() + 1) / 2;
				final int h2 = (imgFrame.getHeight() + 1) / 2;

				if (o.iX < -w2 || o.iX > DATA.SCR_WIDTH + w2 || o.iY < -h2 + 25 || o.iY > DATA.SCR_HEIGHT - 25 + h2)
				{
					destroyEnemyAmmo(i);
				}

				switch (o.iType)
				{
					case -300:
					{
						o.iShadowOffset = Math.max(1, o.iShadowOffset - 2);
						if (o.iShadowOffset == 1)
						{
							o.iType = -301;
							o.iVY = o.iVY >= 0 ? ENEMY_AMMO_VELOCITY[o.iType] : -ENEMY_AMMO_VELOCITY[o.iType];
						}
						break;
					}

					case -200:
					{
						o.iShadowOffset = Math.max(1, o.iShadowOffset - 2);
						if (o.iShadowOffset == 1)
						{
							o.iType = -201;
							o.iVY = o.iVY >= 0 ? ENEMY_AMMO_VELOCITY[o.iType] : -ENEMY_AMMO_VELOCITY[o.iType];
						}
						break;
					}

					case -100:
					{
						if (_data.player.iX < o.iX)
						{
							o.iVX = -1;
						}
						else if (_data.player.iX > o.iX)
						{
							o.iVX = 1;
						}
						else if (_data.player.iX > o.iX)
						{
							o.iVX = 0;
						}

						if (Utils.rndInt(3) == 3)
						{
							o.iShadowOffset = Math.max(SHADOW_MIN, Math.min(SHADOW_MAX, o.iShadowOffset + Utils.rndInt(2) - 1));
						}
						break;
					}

					// Enemy shot types 0 to 4 only drift their shadow offset at random within
					// SHADOW_MIN and SHADOW_MAX.
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					{
						if (Utils.rndInt(3) == 3)
						{
							o.iShadowOffset = Math.max(SHADOW_MIN, Math.min(SHADOW_MAX, o.iShadowOffset + Utils.rndInt(2) - 1));
						}
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_EnemyAmmo " + e.toString());
		}
	}

	/**
	 * Fires one aimed shot from an enemy or boss part, or returns null.
	 */
	private OBJ doEnemyFire(final OBJ _o_enemy)
	{
		// Gun type -1 never fires. A shooter may have only one counted shot in flight, and the
		// cooldown is 2000 - 100*difficulty ms of game time; for example, 1800 ms at difficulty 2.
		if (_o_enemy.iGunType == -1)
		{
			return null;
		}

		if (_o_enemy.iGunFires > 0)
		{
			return null;
		}

		if (_o_enemy.lFireTimeStart != Long.MIN_VALUE && getGameTime() - _o_enemy.lFireTimeStart < 2000 - _data._iDifficulty * 100)
		{
			return null;
		}

		// The fire time is stamped before the category check, so an unknown category also restarts
		// the cooldown.
		_o_enemy.lFireTimeStart = getGameTime();

		final OBJ shot = new OBJ();
		shot.idMaster = _o_enemy.id;
		shot.iType = _o_enemy.iGunType;
		shot.iCategory = GameData.CAT_ENEMY_AMMO;
		shot.iX = _o_enemy.iX;
		final int dY;

		// Damage grows per difficulty step by 2 for flying enemies, 1 for ground enemies and 5 for
		// boss parts; dY is the shooter's height, used to place the shot at its edge.
		switch (_o_enemy.iCategory)
		{
			case GameData.CAT_ENEMY_FLY:
			{
				AnimImg imgAnimEnemy = AIMG_GRP2_ENEMY[_o_enemy.iType];
				dY = imgAnimEnemy.getHeight();
				shot.iEnergy = ENEMY_AMMO_ENERGY[shot.iType] + 2 * _data._iDifficulty;
				break;
			}

			case GameData.CAT_ENEMY_GROUND:
			{
				AnimImg imgAnimEnemy = AIMG_GRP1_ENEMY[_o_enemy.iType];
				dY = imgAnimEnemy.getHeight();
				shot.iEnergy = ENEMY_AMMO_ENERGY[shot.iType] + 1 * _data._iDifficulty;
				break;
			}

			case GameData.CAT_ENEMY_BOSS_PART:
			{
				AnimImg imgAnimEnemy = IMG_DATA.AIMG_BOSS_PARTS[_o_enemy.iType];
				dY = imgAnimEnemy.getHeight();
				shot.iEnergy = ENEMY_AMMO_ENERGY[shot.iType] + 5 * _data._iDifficulty;
				break;
			}

			default:
			{
				return null;
			}
		}

		// Aims at the player's current position. When the player is above or below, vertical speed
		// is fixed and horizontal speed is scaled by dx/dy; for example, speed 4, dx 60 and dy 120
		// give iVX 2. The shot starts 10 px above the shooter's bottom or top edge.
		final int dX = _data.player.iX - _o_enemy.iX;

		final int dYPLAYER = _data.player.iY - _o_enemy.iY;

		if (dYPLAYER > 0)
		{
			shot.iVY = ENEMY_AMMO_VELOCITY[_o_enemy.iGunType];
			shot.iVX = dX * shot.iVY / dYPLAYER;
			shot.iY = _o_enemy.iY + dY / 2 - 10;
		}
		else if (dYPLAYER < 0)
		{
			shot.iVY = -ENEMY_AMMO_VELOCITY[_o_enemy.iGunType];
			shot.iVX = dX * shot.iVY / dYPLAYER;
			shot.iY = _o_enemy.iY - dY / 2 - 10;
		}
		else if (dX > 0)
		{
			shot.iVX = (ENEMY_AMMO_VELOCITY[_o_enemy.iGunType] + 3) / 4;
			shot.iVY = dYPLAYER * shot.iVX / dX;
			shot.iY = _o_enemy.iY;
		}
		else if (dX < 0)
		{
			shot.iVX = -(ENEMY_AMMO_VELOCITY[_o_enemy.iGunType] + 3) / 4;
			shot.iVY = dYPLAYER * shot.iVX / dX;
			shot.iY = _o_enemy.iY;
		}
		else
		{
			shot.iVY = ENEMY_AMMO_VELOCITY[_o_enemy.iGunType];
			shot.iVX = 0;
			shot.iY = _o_enemy.iY;
		}

		shot.iShadowOffset = _o_enemy.iShadowOffset;
		shot.lTimeStart = getGameTime();

		_data._enemy_ammos.addElement(shot);
		_o_enemy.iGunFires++;

		return shot;
	}

	/**
	 * Each enemy's animation is advanced while it is drawn. The energy bar width grows with the
	 * part: 100 px for the big boss, 50 px for small-boss parts and later, 20 px before.
	 */
	private void render_ground_enemies(Graphics g, Rect rcUpdate) throws Exception
	{
		for (int i = 0, _ENEMIES_COUNT = _data._ground_enemies.size(); i < _ENEMIES_COUNT; i++)
		{
			OBJ o = (OBJ) _data._ground_enemies.elementAt(i);
			AnimImg imgAnimEnemy = AIMG_GRP1_ENEMY[o.iType];
			imgAnimEnemy.update();
			final int iHeight = imgAnimEnemy.getHeight();

			if (o.iY < -iHeight / 2 || o.iY > DATA.SCR_BOTTOM + iHeight / 2)
			{
				continue;
			}

			// The sprite is mirrored vertically unless the player is below the enemy.
			final int m = _data.player.iY - o.iY > 0 ? 0 : DATA.FY;

			imgAnimEnemy.draw(g, o.iX, o.iY, DATA.ALIGN_CENTER, m, DATA._rcScreen);
			final int barWidth;

			if (_data._iGamePart == GAME_PART_BIG_BOSS)
			{
				barWidth = 100;
			}
			else if (_data._iGamePart >= GAME_PART_SMALL_GROUND_BOSSES)
			{
				barWidth = 50;
			}
			else
			{

				barWidth = 20;
			}

			render_energy(g, rcUpdate, o.iMaxEnergy, o.iEnergy, o.iX, o.iY - imgAnimEnemy.getHeight() / 2 - 3, barWidth);
		}
	}

	/**
	 * Only the first enemy in list order that manages to fire on a frame fires. It jumps 5 px per
	 * frame away from the player vertically, and the position rules below can override that jump.
	 */
	private void update_ground_enemies() throws Exception
	{
		try
		{
			if (AIMG_GRP1_ENEMY.length == 0)
			{
				return;
			}

			final int COUNT = _data._ground_enemies.size();
			boolean fired = false;
			for (int j = 0; j < COUNT; j++)
			{
				OBJ o = (OBJ) _data._ground_enemies.elementAt(j);

				if (o.iEnergy <= 0)
				{
					continue;
				}

				AnimImg imgAnimEnemy = AIMG_GRP1_ENEMY[o.iType];
				final int iWidth = imgAnimEnemy.getWidth();
				final int iHeight = imgAnimEnemy.getHeight();

				final int dYPLAYER = _data.player.iY - o.iY;
				final int dY = _data.getGroundVelocity() + 1;

				if (!fired)
				{
					final OBJ _o_ammo = doEnemyFire(o);
					if (_o_ammo != null)
					{
						fired = true;
						if (dYPLAYER > 0)
						{
							o.iVY = -5;
						}
						else
						{
							o.iVY = 5;
						}
					}
				}

				// When enemy and player are in the same half of the screen, the enemy moves 7 px
				// per frame toward the other half. Otherwise it is pulled back from above or below
				// the screen, turned at the edges at ground speed plus 1, or given a small random
				// vertical speed.
				if (o.iY > DATA.SCR_H2 && _data.player.iY > DATA.SCR_H2)
				{
					o.iVY = -7;
				}
				else if (o.iY < DATA.SCR_H2 && _data.player.iY < DATA.SCR_H2)
				{
					o.iVY = 7;
				}
				else if (o.iY < -iHeight / 2)
				{
					o.iVY = dY;
					o.iY = -iHeight / 2;
				}
				else if (o.iY > DATA.SCR_BOTTOM + iHeight / 2)
				{
					o.iVY = -dY;
					o.iY = DATA.SCR_BOTTOM + iHeight / 2;
				}
				else if (o.iY < iHeight / 2)
				{
					o.iVY = dY;
				}
				else if (o.iY > DATA.SCR_BOTTOM - iHeight / 2)
				{
					o.iVY = -dY;
				}
				else if (Utils.rndInt(30) == 30)
				{
					o.iVY = Utils.rndInt(2) - 1;
				}

				o.iX += o.iVX;
				o.iY += o.iVY;

				final int LEFT_BORDER;
				final int RIGHT_BORDER;

				// Spacing follows list order, which genGroundEnemyGroup creates left to right.
				// Each enemy keeps 15 px clear of its neighbors' edges, and the first and last
				// keep 25 px plus half their width from the screen sides. A crossed limit changes
				// velocity by 1 per frame, capped at +/-2.
				if (j == 0)
				{
					LEFT_BORDER = 25 + iWidth / 2 + o.iVX;
				}
				else
				{
					OBJ _LEFT_ENEMY = (OBJ) _data._ground_enemies.elementAt(j - 1);
					final int LEFT_ENEMY_WIDTH = AIMG_GRP1_ENEMY[_LEFT_ENEMY.iType].getWidth();
					LEFT_BORDER = _LEFT_ENEMY.iX + LEFT_ENEMY_WIDTH / 2 + 15;
				}

				if (j == COUNT - 1)
				{
					RIGHT_BORDER = DATA.SCR_RIGHT - iWidth / 2 - 25 - o.iVX;
				}
				else
				{
					OBJ _RIGHT_ENEMY = (OBJ) _data._ground_enemies.elementAt(j + 1);
					final int RIGHT_ENEMY_WIDTH = AIMG_GRP1_ENEMY[_RIGHT_ENEMY.iType].getWidth();
					RIGHT_BORDER = _RIGHT_ENEMY.iX - RIGHT_ENEMY_WIDTH / 2 - 15;
				}

				if (o.iX < 25)
				{
					o.iVX = Math.min(2, o.iVX + 1);
				}
				else if (o.iX > DATA.SCR_RIGHT - 25)
				{
					o.iVX = Math.max(-2, o.iVX - 1);
				}
				else if (o.iX < LEFT_BORDER)
				{
					o.iVX = Math.min(2, o.iVX + 1);
				}
				else if (o.iX > RIGHT_BORDER)
				{
					o.iVX = Math.max(-2, o.iVX - 1);
				}
				else if (Utils.rndInt(32) == 32)
				{
					o.iVX += Utils.rndInt(2) - 1;
				}

				imgAnimEnemy.update();

				generateSmoke(o);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_ground_enemies " + e.toString());
		}
	}

	private void render_fly_enemies(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			for (int j = 0, _ENEMIES_COUNT = _data._fly_enemies.size(); j < _ENEMIES_COUNT; j++)
			{
				OBJ o = (OBJ) _data._fly_enemies.elementAt(j);
				AnimImg imgAnimEnemy = AIMG_GRP2_ENEMY[o.iType];
				imgAnimEnemy.update();
				final int iHeight = imgAnimEnemy.getHeight();

				if (o.iY < -iHeight / 2 || o.iY > DATA.SCR_BOTTOM + iHeight / 2)
				{
					continue;
				}

				final int m = _data.player.iY - o.iY > 0 ? 0 : DATA.FY;
				imgAnimEnemy.draw(g, o.iX, o.iY, DATA.ALIGN_CENTER, m, DATA._rcScreen);

				final int barWidth;

				if (_data._iGamePart == GAME_PART_BIG_BOSS)
				{
					barWidth = 100;
				}
				else if (_data._iGamePart >= GAME_PART_SMALL_GROUND_BOSSES)
				{
					barWidth = 50;
				}
				else
				{
					barWidth = 20;
				}

				render_energy(g, rcUpdate, o.iMaxEnergy, o.iEnergy, o.iX, o.iY - imgAnimEnemy.getHeight() / 2 - 3, barWidth);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_fly_enemies " + e.toString());
		}
	}

	/**
	 * Level L needs (L mod number of ground sets) + 1 groups; for example, with 4 sets, level 5
	 * needs 2 groups before this returns true.
	 */
	private boolean isCompletedGroundSet()
	{
		return _data._iGroundEnemyGroup > _data._iLevel % AIMG_GRP1_ENEMY.length;
	}

	private boolean isCompletedFlySet()
	{
		return _data._iFlyEnemyGroup > _data._iLevel % AIMG_GRP2_ENEMY.length;
	}

	public boolean isCompletedEnemySet()
	{
		return isCompletedGroundSet() && isCompletedFlySet();
	}

	/**
	 * True on the last level of each cycle through the larger enemy set; for example, with 5 sets,
	 * levels 4 and 9.
	 */
	public boolean isFinalWorldLevel()
	{
		int max = Math.max(AIMG_GRP1_ENEMY.length, AIMG_GRP2_ENEMY.length);
		return _data._iLevel % max == max - 1;
	}

	/**
	 * The enemy type depends on the part. In GROUND and GROUND_AND_FLY, group k uses type k while
	 * k is within the level index, then a random one. GROUND_FLY picks at random among the groups
	 * seen so far. Small-boss parts use the next set after the level's index.
	 */
	private void genGroundEnemyGroup(final int iCount, final boolean bSuper)
	{
		final int INDEX = _data._iLevel % AIMG_GRP1_ENEMY.length;

		final int iType;
		if (_data._iGamePart == GAME_PART_GROUND)
		{
			iType = _data._iGroundEnemyGroup <= INDEX ? _data._iGroundEnemyGroup : Utils.rndInt(INDEX);
		}
		else if (_data._iGamePart == GAME_PART_GROUND_FLY)
		{
			iType = Utils.rndInt(_data._iGroundEnemyGroup) % AIMG_GRP1_ENEMY.length;
		}
		else if (_data._iGamePart == GAME_PART_GROUND_AND_FLY)
		{
			iType = _data._iGroundEnemyGroup <= INDEX ? _data._iGroundEnemyGroup : Utils.rndInt(INDEX);
		}
		else
		{
			iType = (INDEX + 1) % AIMG_GRP1_ENEMY.length;
		}
		final int iHeight = AIMG_GRP1_ENEMY[iType].getHeight();

		for (int i = 0; i < iCount; i++)
		{
			final OBJ o = new OBJ();
			o.id = __GROUND_ENEMY_BASE_ID + i;
			o.iCategory = GameData.CAT_ENEMY_GROUND;
			o.iType = _data._iGamePart == GAME_PART_GROUND_FLY ? Utils.rndInt(iType) : iType;
			// Enemies are spread evenly across the width. Example: width 240 and 3 enemies give x
			// = 62, 120 and 177. They start above the screen by a random amount of up to half its
			// height.
			o.iX = (DATA.SCR_WIDTH - 10) * (i + 1) / (iCount + 1) + 5;
			o.iY = -iHeight / 2 - Utils.rndInt(DATA.SCR_H2);
			o.iVX = 0;
			o.iVY = 1;
			o.iShadowOffset = 1;
			o.iGunFires = 0;
			o.iGunType = GRP1_ENEMY_AMMO[o.iType];
			// Energy is the table value plus 100 per difficulty step, times 20 for a small boss;
			// for example, 50 at difficulty 1 gives 150, or 3000 as a boss.
			o.iMaxEnergy = (GRP1_ENEMY_ENERGY[o.iType] + 100 * _data._iDifficulty) * (bSuper ? 20 : 1);
			o.iEnergy = o.iMaxEnergy;
			o.lTimeStart = getGameTime();

			_data._ground_enemies.addElement(o);
		}

		_data._iGroundEnemyGroup++;
	}

	/**
	 * Builds a flying group the same way, using the flying tables for speed, ammo and energy, with
	 * a random shadow offset from 10 up and a factor of 25 for a small boss.
	 */
	private void genFlyEnemyGroup(final int iCount, final boolean bSuper)
	{
		final int INDEX = _data._iLevel % AIMG_GRP1_ENEMY.length;
		final int iType;
		if (_data._iGamePart == GAME_PART_FLY)
		{
			iType = _data._iFlyEnemyGroup <= INDEX ? _data._iFlyEnemyGroup : Utils.rndInt(INDEX);
		}
		else if (_data._iGamePart == GAME_PART_GROUND_FLY)
		{
			iType = Utils.rndInt(_data._iFlyEnemyGroup) % AIMG_GRP1_ENEMY.length;
		}
		else if (_data._iGamePart == GAME_PART_GROUND_AND_FLY)
		{
			iType = _data._iFlyEnemyGroup <= INDEX ? _data._iFlyEnemyGroup : Utils.rndInt(INDEX);
		}
		else
		{
			iType = (INDEX + 1) % AIMG_GRP1_ENEMY.length;
		}
		final int iHeight = AIMG_GRP2_ENEMY[iType].getHeight();

		for (int i = 0; i < iCount; i++)
		{
			final OBJ o = new OBJ();
			o.id = __FLY_ENEMY_BASE_ID + i;
			o.iCategory = GameData.CAT_ENEMY_FLY;
			o.iType = _data._iGamePart == GAME_PART_GROUND_FLY ? Utils.rndInt(iType) : iType;
			o.iX = (DATA.SCR_WIDTH - 10) * (i + 1) / (iCount + 1) + 5;
			o.iY = -iHeight / 2 - Utils.rndInt(DATA.SCR_H2);
			o.iVX = GRP2_ENEMY_VELOCITY_X[o.iType];
			o.iVY = 1;
			o.iShadowOffset = 10 + Utils.rndInt(10);
			o.iGunFires = 0;
			o.iGunType = GRP2_ENEMY_AMMO[o.iType];
			o.iMaxEnergy = (GRP2_ENEMY_ENERGY[o.iType] + 100 * _data._iDifficulty) * (bSuper ? 25 : 1);
			o.iEnergy = o.iMaxEnergy;
			o.lTimeStart = getGameTime();

			_data._fly_enemies.addElement(o);
		}

		_data._iFlyEnemyGroup++;
	}

	/**
	 * Parts are drawn with their own alignment and manipulation, and the whole boss gets one
	 * energy bar as wide as the parts' combined bounds, 3 px below their top.
	 */
	private void render_super_boss(Graphics g, Rect rcUpdate) throws Exception
	{
		if (_data._iGamePart != GAME_PART_BIG_BOSS)
		{
			return;
		}

		try
		{
			final int COUNT = _data._boss_parts.size();

			for (int j = 0; j < COUNT; j++)
			{
				final OBJ o = (OBJ) _data._boss_parts.elementAt(j);
				IMG_DATA.AIMG_BOSS_PARTS[o.iType].draw(g, o.iX, o.iY, o.iAlign, o.iManipulation, rcUpdate);
			}

			calc_boss_parts_bounds(__tmpRC);

			render_energy(g, rcUpdate, _data.boss.iMaxEnergy, _data.boss.iEnergy, __tmpRC.getCenterX(), __tmpRC.top + 3, __tmpRC.getWidth());
		}
		catch (Exception e)
		{
			throw new Exception(">render_super_boss " + e.toString());
		}
	}

	/**
	 * Accumulates in rc the union of the aligned bounds of each part's current animation frame.
	 */
	private void calc_boss_parts_bounds(final Rect rc)
	{
		rc.reset();
		__tmpRC0.reset();

		final int COUNT = _data._boss_parts.size();

		for (int j = 0; j < COUNT; j++)
		{
			final OBJ _ENEMY = (OBJ) _data._boss_parts.elementAt(j);

			final AnimImg imgAnimEnemy = IMG_DATA.AIMG_BOSS_PARTS[_ENEMY.iType];

			final Img imgFrame = imgAnimEnemy.getActiveFrameImg();

			imgFrame.getAlignedBounds(_ENEMY.iX, _ENEMY.iY, _ENEMY.iAlign, _ENEMY.iManipulation, __tmpRC0);
			Rect.union_box(__tmpRC0, rc, rc);
		}
	}

	/**
	 * Advances every boss-part animation, moves the parts, removes the parts that current boss
	 * energy no longer supports, lets the first parts in the list fire, and then steers all parts
	 * together to keep the boss on screen and in the top third.
	 */
	private void update_super_boss() throws Exception
	{
		if (_data._iGamePart != GAME_PART_BIG_BOSS)
		{
			return;
		}

		int s = -1;
		int iType = -10000000;

		try
		{
			s = 0;
			for (int i = 0; i < IMG_DATA.AIMG_BOSS_PARTS.length; i++)
			{
				s = 1;
				AnimImg imgAnimEnemy = IMG_DATA.AIMG_BOSS_PARTS[i];
				imgAnimEnemy.update();
			}

			s = 2;
			final int INDEX = _data._iLevel % IMG_DATA.INFO_BOSS_PARTS.length;
			s = 3;
			final int _ALL_ENEMIES_COUNT = IMG_DATA.INFO_BOSS_PARTS[INDEX].length;
			s = 4;

			// A maximum of 0 means genSuperBoss has not run yet; returning here also avoids
			// dividing by it.
			if (_data.boss.iMaxEnergy == 0)
			{
				return;
			}

			// The number of parts kept alive follows remaining energy. Example: 10 rows at 45/100
			// energy gives 4, so parts with idMaster 5 to 9 explode and are removed, in both
			// mirrored halves, since the halves share idMaster.
			final int _ENEMIES_COUNT = _ALL_ENEMIES_COUNT * _data.boss.iEnergy / _data.boss.iMaxEnergy;

			s = 5;
			final int COUNT = _data._boss_parts.size();

			s = 6;

			for (int j = COUNT - 1; j >= 0; j--)
			{
				s = 7;
				final OBJ __obj = (OBJ) _data._boss_parts.elementAt(j);
				s = 8;
				__obj.iX += __obj.iVX;
				__obj.iY += __obj.iVY;
				s = 9;
				if (__obj.idMaster > _ENEMIES_COUNT)
				{
					addExplosion(C_EFFECT_FX1, __obj, __obj, 0, 0);
					_data._boss_parts.removeElementAt(j);
				}
				else
				{
					// j is the position in the list, not the part's row, so only the first
					// COUNT_BOSS_ROCKET[_data._iLevel] list entries fire.
					if (j < COUNT_BOSS_ROCKET[_data._iLevel])
					{
						doEnemyFire(__obj);
					}
				}
			}

			s = 10;
			calc_boss_parts_bounds(__tmpRC);

			final int _PART_MIN_X = __tmpRC.left;
			final int _PART_MAX_X = __tmpRC.right;
			final int _PART_MIN_Y = __tmpRC.top;
			final int _PART_MAX_Y = __tmpRC.bottom;

			final int _all_count = _data._boss_parts.size();

			// When the boss box crosses a side edge, every part's horizontal speed is pushed back
			// by 1, capped at 2 in either direction, so the parts move as one body.
			if (_PART_MIN_X < 0)
			{
				for (int j = 0; j < _all_count; j++)
				{
					OBJ __obj = (OBJ) _data._boss_parts.elementAt(j);
					__obj.iVX = Math.min(2, __obj.iVX + 1);
				}
			}
			else if (_PART_MAX_X > DATA.SCR_RIGHT)
			{
				for (int j = 0; j < _all_count; j++)
				{
					OBJ __obj = (OBJ) _data._boss_parts.elementAt(j);
					__obj.iVX = Math.max(-2, __obj.iVX - 1);
				}
			}

			s = 19;
			// Vertical steering keeps the box between the top edge and one third of the screen
			// height, with speeds capped at +/-1.
			if (_PART_MIN_Y < 0)
			{
				for (int j = 0; j < _all_count; j++)
				{
					OBJ __obj = (OBJ) _data._boss_parts.elementAt(j);
					__obj.iVY = Math.min(1, __obj.iVY + 1);
				}
			}
			else if (_PART_MAX_Y > DATA.SCR_HEIGHT / 3)
			{
				for (int j = 0; j < _all_count; j++)
				{
					OBJ __obj = (OBJ) _data._boss_parts.elementAt(j);
					__obj.iVY = Math.max(-1, __obj.iVY - 1);
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_super_boss s=" + s + " iType=" + iType + " " + e.toString());
		}
		s = 20;
	}

	/**
	 * Builds the boss from the level's INFO_BOSS_PARTS rows, which give the type in column 0, x in
	 * column 1, y in column 2 and the mirrored type in column 4. The first half is placed
	 * directly, its bounds are measured, and the mirrored half is placed from them. Both halves
	 * share idMaster and id per row.
	 */
	private void genSuperBoss() throws Exception
	{
		int s = -1;
		int j = -1;

		try
		{
			s = 1;
			final int INDEX = _data._iLevel % IMG_DATA.INFO_BOSS_PARTS.length;
			s = 2;
			final int _ALL_ENEMIES_COUNT = IMG_DATA.INFO_BOSS_PARTS[INDEX].length;
			s = 3;
			final int[][] enemies = IMG_DATA.INFO_BOSS_PARTS[INDEX];
			s = 4;

			for (j = 0; j < _ALL_ENEMIES_COUNT; j++)
			{
				s = 5;
				final OBJ _SBOSS_PART = new OBJ();
				s = 6;
				_SBOSS_PART.idMaster = j;
				_SBOSS_PART.id = BOSS_BASE_ID + j;
				s = 7;
				_SBOSS_PART.iType = enemies[j][0];

				s = 8;
				_SBOSS_PART.iCategory = GameData.CAT_ENEMY_BOSS_PART;
				s = 9;
				_SBOSS_PART.iManipulation = 0;
				s = 10;
				_SBOSS_PART.iAlign = 0;
				s = 11;
				_SBOSS_PART.iX = 15 + enemies[j][1];
				s = 12;
				_SBOSS_PART.iY = 0 + enemies[j][2];

				_SBOSS_PART.iVX = 3;
				s = 13;
				_SBOSS_PART.iVY = 2;

				_SBOSS_PART.iShadowOffset = SHADOW_MIN;
				_SBOSS_PART.iGunFires = 0;
				s = 14;
				_SBOSS_PART.iGunType = BOSS_PARTS_AMMO;
				s = 15;
				_SBOSS_PART.iGunMultiplier = 1;

				_SBOSS_PART.iMaxEnergy = 1;
				_SBOSS_PART.iEnergy = _SBOSS_PART.iMaxEnergy;
				_SBOSS_PART.lTimeStart = getGameTime();

				s = 16;
				_data._boss_parts.addElement(_SBOSS_PART);
			}

			s = 20;
			calc_boss_parts_bounds(__tmpRC);

			// Mirrored half of the boss
			for (j = 0; j < _ALL_ENEMIES_COUNT; j++)
			{
				s = 5;
				final OBJ _SBOSS_PART = new OBJ();
				s = 6;
				_SBOSS_PART.idMaster = j;
				_SBOSS_PART.id = BOSS_BASE_ID + j;
				s = 7;
				_SBOSS_PART.iType = enemies[j][4];

				s = 8;
				_SBOSS_PART.iCategory = GameData.CAT_ENEMY_BOSS_PART;
				s = 9;
				_SBOSS_PART.iManipulation = 0;
				s = 10;
				final AnimImg imgAnimBossPart = IMG_DATA.AIMG_BOSS_PARTS[_SBOSS_PART.iType];

				_SBOSS_PART.iX = 15 + enemies[j][1];
				// Mirrors x about the first half's bounds. Example: bounds left 15, right 115,
				// height 40 and a part at x 15, 20 px wide give 115 - (15 + 20 + 5) = 75.
				_SBOSS_PART.iX = __tmpRC.right
						- (_SBOSS_PART.iX + imgAnimBossPart.getWidth() - (__tmpRC.left - __tmpRC.getHeight() / 2));
				_SBOSS_PART.iY = 0 + enemies[j][2];

				_SBOSS_PART.iAlign = 0;

				_SBOSS_PART.iVX = 3;
				s = 13;
				_SBOSS_PART.iVY = 2;

				_SBOSS_PART.iShadowOffset = SHADOW_MIN;
				_SBOSS_PART.iGunFires = 0;
				s = 14;
				_SBOSS_PART.iGunType = BOSS_PARTS_AMMO;
				s = 15;
				_SBOSS_PART.iGunMultiplier = 1;

				_SBOSS_PART.iMaxEnergy = 1;
				_SBOSS_PART.iEnergy = _SBOSS_PART.iMaxEnergy;
				_SBOSS_PART.lTimeStart = getGameTime();

				s = 16;
				_data._boss_parts.addElement(_SBOSS_PART);
			}

			s = 20;

			// Boss energy grows with the level; parts each keep energy 1 and all damage goes here.
			_data.boss.iMaxEnergy = BOSS_ENERGY_BASE + BOSS_ENERGY_PER_LEVEL * _data._iLevel;
			_data.boss.iEnergy = _data.boss.iMaxEnergy;

			// A non-zero _iEnemyGroup tells GAME_PART_BIG_BOSS that the boss has been spawned, so
			// once the parts and enemy shots are gone the part ends.
			_data._iEnemyGroup++;
		}
		catch (Exception e)
		{
			throw new Exception("genSuperBoss() s=" + s + " iPart=" + j + " " + e.toString());
		}
	}

	/**
	 * Resets the group counters and clears the ground mark so the next distance part sets a fresh
	 * one. Callers that skip ahead assign _iGamePart after this call.
	 */
	private void next_game_part()
	{
		_data._iGamePart++;

		_data._iEnemyGroup = 0;
		_data._iGroundEnemyGroup = 0;
		_data._iFlyEnemyGroup = 0;

		unsetGroundMark();
	}

	/**
	 * Target ground offset for a distance part. Example: offset 2000 plus MIN_LEVEL_DISTANCE with
	 * SCR_HEIGHT 320 (1600) gives a mark of 3600.
	 */
	private void setGroundMark(final long l)
	{
		_data._lGroundMark = _data._lGroundOffset + l;
	}

	private void unsetGroundMark()
	{
		_data._lGroundMark = Long.MIN_VALUE;
	}

	private boolean noGroundMark()
	{
		return _data._lGroundMark == Long.MIN_VALUE;
	}

	private boolean isArrivedGroundMark()
	{
		return _data._lGroundOffset >= _data._lGroundMark;
	}

	/**
	 * True when no ground thing is currently within the screen's vertical range.
	 */
	private boolean noGroundThing()
	{
		boolean f = true;

		for (int i = 0, COUNT = _data._ground_things.length; i < COUNT; i++)
		{
			OBJ o = _data._ground_things[i];
			final int iHeight = IMG_DATA.IMG_GROUND_THINGS[o.iType].getHeight();

			if (o.iY >= -iHeight && o.iY < DATA.SCR_HEIGHT)
			{
				f = false;
				break;
			}
		}

		return f;
	}

	/**
	 * Integer.MAX_VALUE puts each ground thing below the screen so the update methods treat it as
	 * free for respawning.
	 */
	private void killGroundThings()
	{
		for (int i = 0, COUNT = _data._ground_things.length; i < COUNT; i++)
		{
			OBJ o = _data._ground_things[i];
			o.iY = Integer.MAX_VALUE;
		}
	}

	private boolean isAcceptedGroundThings()
	{
		return isBarrierTime();
	}

	private boolean isEnemyTime()
	{
		return _data._bEnemyTime;
	}

	private boolean isBarrierTime()
	{
		return _data._bBarrierTime;
	}

	/**
	 * The enemy and obstacle flags are cleared and set again on every call, in every state that
	 * calls this, so scrolling and scenery placement follow the current part even outside PLAYING.
	 * Part progress itself happens only in PLAYING.
	 */
	private void generate_enemies() throws Exception
	{
		try
		{
			_data._bEnemyTime = false;
			_data._bBarrierTime = false;

			switch (_data._iGamePart)
			{
				case GAME_PART_START:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					// The start part lasts ten screen heights of scrolling and sets neither flag,
					// so the ground scrolls with no obstacles.
					if (noGroundMark())
					{
						setGroundMark(10 * DATA.SCR_HEIGHT);
					}

					if (isArrivedGroundMark())
					{
						next_game_part();
					}
					break;
				}

				case GAME_PART_ACC0:
				{
					_data._bBarrierTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (noGroundMark())
					{
						setGroundMark(MIN_LEVEL_DISTANCE);
					}

					// An obstacle part ends only after its distance is covered and no ground thing
					// is still on screen; the rest are then cleared.
					if (isArrivedGroundMark())
					{
						if (noGroundThing())
						{
							killGroundThings();
							next_game_part();
						}
					}
					break;
				}

				case GAME_PART_GROUND:
				{
					_data._bEnemyTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					// A wave part waits until every enemy and enemy shot of the part is gone, then
					// spawns the next group of 2 + difficulty enemies or moves on.
					if (_data._ground_enemies.size() > 0 || _data._enemy_ammos.size() > 0)
					{
						break;
					}

					if (isCompletedGroundSet())
					{
						next_game_part();
					}
					else
					{
						genGroundEnemyGroup(2 + _data._iDifficulty, false);
					}
					break;
				}

				case GAME_PART_ACC1:
				{
					_data._bBarrierTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (noGroundMark())
					{
						setGroundMark(MIN_LEVEL_DISTANCE);
					}

					if (isArrivedGroundMark())
					{
						if (noGroundThing())
						{
							killGroundThings();
							next_game_part();
						}
					}
					break;
				}

				case GAME_PART_FLY:
				{
					_data._bEnemyTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._fly_enemies.size() > 0 || _data._enemy_ammos.size() > 0)
					{
						break;
					}

					if (isCompletedFlySet())
					{
						next_game_part();
					}
					else
					{
						genFlyEnemyGroup(2 + _data._iDifficulty, false);
					}
					break;
				}

				case GAME_PART_ACC2:
				{
					_data._bBarrierTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (noGroundMark())
					{
						setGroundMark(MIN_LEVEL_DISTANCE);
					}

					if (isArrivedGroundMark())
					{
						if (noGroundThing())
						{
							killGroundThings();
							next_game_part();
						}
					}
					break;
				}

				case GAME_PART_GROUND_FLY:
				{
					_data._bEnemyTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._enemy_ammos.size() > 0 || _data._ground_enemies.size() > 0 || _data._fly_enemies.size() > 0)
					{
						break;
					}

					if (isCompletedEnemySet())
					{
						next_game_part();
					}
					else
					{
						// Ground and flying groups alternate, starting with ground when the counts
						// are equal.
						if (_data._iGroundEnemyGroup <= _data._iFlyEnemyGroup)
						{
							genGroundEnemyGroup(2 + _data._iDifficulty, false);
						}
						else
						{
							genFlyEnemyGroup(2 + _data._iDifficulty, false);
						}
					}
					break;
				}

				case GAME_PART_ACC3:
				{
					_data._bBarrierTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (noGroundMark())
					{
						setGroundMark(MIN_LEVEL_DISTANCE);
					}

					if (isArrivedGroundMark())
					{
						if (noGroundThing())
						{
							killGroundThings();
							next_game_part();
						}
					}
					break;
				}

				case GAME_PART_GROUND_AND_FLY:
				{
					_data._bEnemyTime = true;

					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._enemy_ammos.size() > 0 || _data._ground_enemies.size() > 0 || _data._fly_enemies.size() > 0)
					{
						break;
					}

					if (isCompletedEnemySet())
					{
						next_game_part();
						SND_DATA.SND_GAME_GET_TO_BOSS.play();
					}
					else
					{
						if (Utils.rndInt(1) == 1)
						{
							genGroundEnemyGroup(2 + _data._iDifficulty, false);
						}
						else
						{
							genFlyEnemyGroup(2 + _data._iDifficulty, false);
						}
					}
					break;
				}

				case GAME_PART_SUPER_ACC:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (noGroundMark())
					{
						setGroundMark(10 * DATA.SCR_HEIGHT);
					}

					if (isArrivedGroundMark())
					{
						if (noGroundThing())
						{
							killGroundThings();
							SND_DATA.SND_GAME_GET_TO_BOSS.play();
							next_game_part();

							// Levels 4 and 9 get both small-boss kinds, lower levels get ground
							// small bosses and the others flying ones; this replaces the part
							// next_game_part just chose.
							int iWorldLevel = _data._iLevel;
							if (iWorldLevel == 4 || iWorldLevel == 9)
							{
								_data._iGamePart = GAME_PART_SMALL_GROUND_AND_FLY_BOSSES;
							}
							else
							{
								if (iWorldLevel < 4)
								{
									_data._iGamePart = GAME_PART_SMALL_GROUND_BOSSES;
								}
								else
								{
									_data._iGamePart = GAME_PART_SMALL_FLY_BOSSES;
								}
							}
						}
					}
					break;
				}

				case GAME_PART_SMALL_GROUND_AND_FLY_BOSSES:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._enemy_ammos.size() > 0 || _data._ground_enemies.size() > 0 || _data._fly_enemies.size() > 0)
					{
						break;
					}

					// One wave of both small-boss kinds is spawned; when it is cleared, play jumps
					// to GAME_PART_SUPER_ACC2.
					if (_data._iFlyEnemyGroup == 0)
					{
						genGroundEnemyGroup(2 + _data._iDifficulty, true);
						genFlyEnemyGroup(2 + _data._iDifficulty, true);
					}
					else
					{
						next_game_part();
						_data._iGamePart = GAME_PART_SUPER_ACC2;
						SND_DATA.SND_GAME_GET_TO_BOSS.play();
					}
					break;
				}

				case GAME_PART_SMALL_GROUND_BOSSES:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._ground_enemies.size() > 0 || _data._enemy_ammos.size() > 0)
					{
						break;
					}

					if (_data._iGroundEnemyGroup == 0)
					{
						genGroundEnemyGroup(2 + _data._iDifficulty, true);
					}
					else
					{
						next_game_part();
						_data._iGamePart = GAME_PART_SUPER_ACC2;
						SND_DATA.SND_GAME_GET_TO_BOSS.play();
					}
					break;
				}

				case GAME_PART_SMALL_FLY_BOSSES:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._enemy_ammos.size() > 0 || _data._fly_enemies.size() > 0)
					{
						break;
					}

					if (_data._iFlyEnemyGroup == 0)
					{
						genFlyEnemyGroup(2 + _data._iDifficulty, true);
					}
					else
					{
						next_game_part();
						_data._iGamePart = GAME_PART_SUPER_ACC2;
						SND_DATA.SND_GAME_GET_TO_BOSS.play();
					}
					break;
				}

				case GAME_PART_SUPER_ACC2:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (noGroundMark())
					{
						setGroundMark(10 * DATA.SCR_HEIGHT);
					}

					if (isArrivedGroundMark())
					{
						if (noGroundThing())
						{
							killGroundThings();
							SND_DATA.SND_GAME_GET_TO_BOSS.play();
							next_game_part();
							_data._iGamePart = GAME_PART_BIG_BOSS;
						}
					}
					break;
				}

				case GAME_PART_BIG_BOSS:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					if (_data._enemy_ammos.size() > 0 || _data._boss_parts.size() > 0)
					{
						break;
					}

					// The boss is spawned once; when its parts and their shots are gone, play
					// jumps to GAME_PART_FINAL.
					if (_data._iEnemyGroup == 0)
					{
						genSuperBoss();
					}
					else
					{
						next_game_part();
						_data._iGamePart = GAME_PART_FINAL;
					}
					break;
				}

				case GAME_PART_FINAL:
				{
					if (_data._iState != STATE_PLAYING)
					{
						break;
					}

					// The final part lasts one frame in PLAYING; the next call reaches the default
					// case.
					next_game_part();
					break;
				}

				default:
				{
					// Past the final part, reaching level index 9 wins the game; otherwise the
					// level ends.
					if (_data._iLevel >= 9)
					{
						setState(STATE_YOU_WIN);
					}
					else
					{
						setState(STATE_LEVEL_END);
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception("generate_enemies iPart=" + _data._iGamePart + " " + e.toString());
		}
	}

	/**
	 * Same movement and firing rules as update_ground_enemies, with 10 px spacing between
	 * neighbors instead of 15.
	 */
	private void update_fly_enemies() throws Exception
	{
		try
		{
			if (AIMG_GRP2_ENEMY.length == 0)
			{
				return;
			}

			final int COUNT = _data._fly_enemies.size();
			boolean fired = false;
			for (int j = 0; j < COUNT; j++)
			{
				OBJ o = (OBJ) _data._fly_enemies.elementAt(j);

				if (o.iEnergy <= 0)
				{
					continue;
				}

				AnimImg imgAnimEnemy = AIMG_GRP2_ENEMY[o.iType];
				final int iWidth = imgAnimEnemy.getWidth();
				final int iHeight = imgAnimEnemy.getHeight();

				final int dYPLAYER = _data.player.iY - o.iY;
				final int dY = _data.getGroundVelocity() + 1;

				if (!fired)
				{
					final OBJ _o_ammo = doEnemyFire(o);
					if (_o_ammo != null)
					{
						fired = true;
						if (dYPLAYER > 0)
						{
							o.iVY = -5;
						}
						else
						{
							o.iVY = 5;
						}
					}
				}

				if (o.iY > DATA.SCR_H2 && _data.player.iY > DATA.SCR_H2)
				{
					o.iVY = -7;
				}
				else if (o.iY < DATA.SCR_H2 && _data.player.iY < DATA.SCR_H2)
				{
					o.iVY = 7;
				}
				else if (o.iY < -iHeight / 2)
				{
					o.iVY = dY;
					o.iY = -iHeight / 2;
				}
				else if (o.iY > DATA.SCR_BOTTOM + iHeight / 2)
				{
					o.iVY = -dY;
					o.iY = DATA.SCR_BOTTOM + iHeight / 2;
				}
				else if (o.iY < iHeight / 2)
				{
					o.iVY = dY;
				}
				else if (o.iY > DATA.SCR_BOTTOM - iHeight / 2)
				{
					o.iVY = -dY;
				}
				else if (Utils.rndInt(30) == 30)
				{
					o.iVY = Utils.rndInt(2) - 1;
				}

				o.iX += o.iVX;
				o.iY += o.iVY;

				final int LEFT_BORDER;
				final int RIGHT_BORDER;

				if (j == 0)
				{
					LEFT_BORDER = 25 + iWidth / 2 + o.iVX;
				}
				else
				{
					OBJ _LEFT_ENEMY = (OBJ) _data._fly_enemies.elementAt(j - 1);
					final int LEFT_ENEMY_WIDTH = AIMG_GRP2_ENEMY[_LEFT_ENEMY.iType].getWidth();
					LEFT_BORDER = _LEFT_ENEMY.iX + LEFT_ENEMY_WIDTH / 2 + 10;
				}

				if (j == COUNT - 1)
				{
					RIGHT_BORDER = DATA.SCR_RIGHT - iWidth / 2 - 25 - o.iVX;
				}
				else
				{
					OBJ _RIGHT_ENEMY = (OBJ) _data._fly_enemies.elementAt(j + 1);
					final int RIGHT_ENEMY_WIDTH = AIMG_GRP2_ENEMY[_RIGHT_ENEMY.iType].getWidth();
					RIGHT_BORDER = _RIGHT_ENEMY.iX - RIGHT_ENEMY_WIDTH / 2 - 10;
				}

				if (o.iX < 25)
				{
					o.iVX = Math.min(2, o.iVX + 1);
				}
				else if (o.iX > DATA.SCR_RIGHT - 25)
				{
					o.iVX = Math.max(-2, o.iVX - 1);
				}
				else if (o.iX < LEFT_BORDER)
				{
					o.iVX = Math.min(2, o.iVX + 1);
				}
				else if (o.iX > RIGHT_BORDER)
				{
					o.iVX = Math.max(-2, o.iVX - 1);
				}
				else if (Utils.rndInt(32) == 32)
				{
					o.iVX = o.iVX + Utils.rndInt(2) - 1;
				}

				imgAnimEnemy.update();

				generateSmoke(o);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">update_fly_enemies " + e.toString());
		}
	}

	/**
	 * Lower energy means more smoke: none above 3/4, then one puff per 500, 250 or 125 ms of game
	 * time. Example: 40 of 100 energy smokes every 250 ms. Each puff drifts down at ground speed
	 * plus 1.
	 */
	private void generateSmoke(final OBJ o) throws Exception
	{
		int s = -1;

		try
		{
			s = 0;
			if (o.iEnergy > o.iMaxEnergy * 3 / 4)
			{
				s = 1;
			}
			else if (o.iEnergy > o.iMaxEnergy / 2)
			{
				s = 2;
				if (o.lEffectTimeStart == Long.MIN_VALUE || getGameTime() - o.lEffectTimeStart > 500)
				{
					s = 3;
					OBJ smoke = addBlast(C_EFFECT_FX3, o, o, Utils.rndInt(20) - 10, Utils.rndInt(10) - 5);
					s = 4;
					smoke.iVY = _data.getGroundVelocity() + 1;
					s = 5;
					o.lEffectTimeStart = getGameTime();
					s = 6;
				}
				s = 7;
			}
			else if (o.iEnergy > o.iMaxEnergy / 4)
			{
				s = 8;
				if (o.lEffectTimeStart == Long.MIN_VALUE || getGameTime() - o.lEffectTimeStart > 250)
				{
					s = 9;
					OBJ smoke = addBlast(C_EFFECT_FX3, o, o, Utils.rndInt(20) - 10, Utils.rndInt(10) - 5);
					s = 10;
					smoke.iVY = _data.getGroundVelocity() + 1;

					s = 11;
					o.lEffectTimeStart = getGameTime();
					s = 12;
				}
				s = 13;
			}
			else
			{
				s = 14;
				if (o.lEffectTimeStart == Long.MIN_VALUE || getGameTime() - o.lEffectTimeStart > 125)
				{
					s = 15;
					OBJ smoke = addBlast(C_EFFECT_FX3, o, o, Utils.rndInt(20) - 10, Utils.rndInt(10) - 5);
					s = 16;
					smoke.iVY = _data.getGroundVelocity() + 1;

					s = 17;
					o.lEffectTimeStart = getGameTime();
					s = 18;
				}
				s = 19;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

			throw new Exception(">generateSmoke s=" + s + " " + e.toString());
		}
		s = 20;
	}

	private void render_effects(Graphics g, Rect rcUpdate) throws Exception
	{
		try
		{
			for (int i = 0; i < _data._effects.size(); i++)
			{
				final OBJ o = (OBJ) _data._effects.elementAt(i);
				final int o_iX = o.iX;
				final int o_iY = o.iY;

				AIMG_EFFECTS[o.iType].draw(g, o_iX, o_iY, DATA.ALIGN_CENTER, 0, rcUpdate);
			}
		}
		catch (Exception e)
		{
			throw new Exception(">render_effects " + e.toString());
		}
	}

	private void update_effects() throws Exception
	{
		try
		{
			// All effect animations advance once per frame, shared by every effect of that type.
			for (int i = 0; i < AIMG_EFFECTS.length; i++)
			{
				AIMG_EFFECTS[i].update();
			}

			for (int i = _data._effects.size() - 1; i >= 0; i--)
			{
				OBJ o = (OBJ) _data._effects.elementAt(i);

				// Each effect lives 500 ms of game time, so effects freeze while paused; it is
				// also removed once it leaves the same screen band used for shots.
				if (getGameTime() - o.lTimeStart > 500)
				{
					destroyEffect(i);
					continue;
				}

				AnimImg imgAnim = AIMG_EFFECTS[o.iType];

				o.iX += o.iVX;
				o.iY += o.iVY;

				final Img imgFrame = imgAnim.getActiveFrameImg();
				final int w2 = (imgFrame.getWidth() + 1) / 2;
				final int h2 = (imgFrame.getHeight() + 1) / 2;

				if (o.iX < -w2 || o.iX > DATA.SCR_WIDTH + w2 || o.iY < -h2 + 25 || o.iY > DATA.SCR_HEIGHT - 25 + h2)
				{
					destroyEffect(i);
					continue;
				}
			}

		}
		catch (Exception e)
		{
			throw new Exception(">update_PlayerAmmo " + e.toString());
		}
	}

	/**
	 * The scene uses no transition effect.
	 */
	public int getFX()
	{
		return SceneImpl.FX_NONE;
	}

	public IImg getFXImage()
	{
		return ImgGround1.getInstance();
	}
}
