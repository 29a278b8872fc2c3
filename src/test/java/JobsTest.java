/*
 * Drives the game's jobs end to end on one emulated phone, pressing keys as a player would and
 * checking the scenes and game state that follow. Before each test, the phone is started once per
 * JVM and backed out to the main menu through the scenes' own soft keys. Keys and checks run on
 * the phone's event thread between paints, and private fields are read or set by reflection. The
 * tests run in name order because state carries over between them: job09 removes the saved game
 * and leaves "A" as the last name, which job10 then expects.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.*;

/**
 * One test a job of the game, each driven through the phone's keys from the main menu.
 * They share one phone, so they run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest
{
	/**
	 * Phone.start returns at once after the first launch, so only toMenu does work here, undoing
	 * whatever scene the previous test left open.
	 */
	@Before
	public void startAtTheMenu() throws Exception
	{
		Phone.start();
		Phone.toMenu();
	}

	@Test
	public void job01StartShowsLogoLoadingThenMenu() throws Exception
	{
		// startShown is filled only during the first launch, so it still holds that launch's
		// sequence whichever test reads it.
		assertEquals(Arrays.asList("logo", "loading", "menu"), Phone.startShown);
		assertFalse("the shown canvas runs", Phone.gm().isPaused());
	}

	@Test
	public void job02MenuStepsWrapsAndOpensItems() throws Exception
	{
		// On a fresh memory store there is no save, so Continue is disabled: one step right from
		// New game lands on Settings, two steps left from there skip Continue and wrap to Exit,
		// and one more step right wraps back to New game.
		assertFalse(Game.hasSavedGame());
		assertEquals(MainMenu.MI_NEW_GAME, Phone.menuItem());
		Phone.tap(Phone.RIGHT);
		assertEquals("Continue is skipped without a save", MainMenu.MI_SETTING, Phone.menuItem());
		Phone.tap(Phone.LEFT, Phone.LEFT);
		assertEquals(MainMenu.MI_EXIT, Phone.menuItem());
		Phone.tap(Phone.RIGHT);
		assertEquals(MainMenu.MI_NEW_GAME, Phone.menuItem());

		// The array is indexed by menu item number, with a null slot for Continue, which this loop
		// never opens.
		Class<?>[] scenes = { SelectPlayer.class, null, Settings.class, HighScores.class, Help.class };
		for (int item : new int[] { MainMenu.MI_NEW_GAME, MainMenu.MI_SETTING, MainMenu.MI_HIGHSCORES, MainMenu.MI_HELP })
		{
			Phone.open(item);
			Phone.shown(scenes[item].asSubclass(SceneImpl.class));
			// ship selection keeps its left soft key for Start
			Phone.tap(item == MainMenu.MI_NEW_GAME ? Phone.SOFT_RIGHT : Phone.SOFT_LEFT);
			// Leaving a scene puts the menu back on the item that opened it.
			assertEquals(item, Phone.menuItem());
		}
	}

	@Test
	public void job03SelectPlayerWrapsAndStartsWithTheShip() throws Exception
	{
		Phone.open(MainMenu.MI_NEW_GAME);
		Phone.shown(SelectPlayer.class);
		// There are three ships, 0 to 2: left from 0 wraps to 2, then two steps right go 2, 0, 1.
		assertEquals(0, SelectPlayer._iPlayer);
		Phone.tap(Phone.LEFT);
		assertEquals(2, SelectPlayer._iPlayer);
		Phone.tap(Phone.RIGHT, Phone.RIGHT);
		assertEquals(1, SelectPlayer._iPlayer);
		Phone.tap(Phone.FIRE);
		// The game state is only reachable through the Game scene's private _data field.
		GameData data = (GameData) Phone.get(Phone.shown(Game.class), "_data");
		assertEquals(1, data.player.id);
		assertEquals(SUPER_DATA.PLAYER_ENERGY[1], data.player.iEnergy);
	}

	@Test
	public void job04PlayMovesAndFires() throws Exception
	{
		GameData data = Phone.play(2);
		int x = data.player.iX;
		Phone.press(Phone.LEFT);
		// The key stays held, so the ship keeps moving over frames until the poll sees iX drop.
		Phone.waitFor("player moves left", () -> data.player.iX < x);
		Phone.release(Phone.LEFT);

		// no shots in the level's opening: speed up past it, then fire at once
		Phone.press(Phone.UP);
		// One-element array so the lambda can pass the shot count out.
		int[] shots = new int[1];
		Phone.waitFor("past the opening", () -> {
			// While the level is still in its opening, the check returns false and polling
			// continues. On the first poll past it, FIRE is pressed and the shot list is read in
			// the same event-thread turn, so the count reflects that press.
			if (data._iGamePart == Game.GAME_PART_START)
				return false;
			Phone.gm().keyPressed(Phone.FIRE);
			shots[0] = data._ammos.size();
			return true;
		});
		Phone.release(Phone.FIRE);
		Phone.release(Phone.UP);
		assertTrue(shots[0] > 0);
		assertSame("enemy 6 has its own sheet", IMG_DATA.__imageEnemy6, IMG_DATA.AIMG_ENEMY6.getActiveFrameImg()._image);
	}

	@Test
	public void job05PauseStopsTheGameClock() throws Exception
	{
		GameData data = Phone.play(0);
		Game game = Game.getInstance();
		Phone.tap(Phone.SOFT_RIGHT);
		assertTrue(data._bGamePaused);
		// getGameTime is private, hence the reflective call. Over a 300 ms pause it must not move,
		// and after a 300 ms resume it must gain at least 250 ms, which leaves 50 ms of slack for
		// timing.
		long paused = (Long) Phone.call(game, "getGameTime");
		Thread.sleep(300);
		assertEquals(paused, Phone.call(game, "getGameTime"));
		Phone.tap(Phone.SOFT_RIGHT);
		assertFalse(data._bGamePaused);
		Thread.sleep(300);
		assertTrue((Long) Phone.call(game, "getGameTime") >= paused + 250);
	}

	@Test
	public void job06SaveAndContinueRestoresTheScore() throws Exception
	{
		GameData data = Phone.play(2);
		data._iScores = 1234;
		Phone.tap(Phone.SOFT_LEFT);
		assertEquals("Continue is offered", MainMenu.MI_CONTINUE_GAME, Phone.menuItem());
		// Record 1 of the game store is decoded with GameData's own fromBytes.
		GameData saved = new GameData();
		saved.fromBytes(Phone.record(Game.STORE_NAME));
		assertEquals(1234, saved._iScores);

		// Continue loads into this same GameData object, so the score going from 0 back to 1234
		// shows the record was read.
		data._iScores = 0;
		Phone.tap(Phone.FIRE);
		Phone.shown(Game.class);
		assertEquals(1234, data._iScores);
		assertEquals(2, data.player.id);

		// saved at a level's start, then continued after a restart, which leaves the state timer unset
		Phone.onPhone(() -> Phone.call(Game.getInstance(), "setState", Game.STATE_LEVEL_BEGIN));
		Phone.tap(Phone.SOFT_LEFT);
		Phone.shown(MainMenu.class);
		// Long.MIN_VALUE is the unset timer; the level must still reach the playing state from it.
		Phone.set(Game.getInstance(), "_lStateTime", Long.MIN_VALUE);
		Phone.tap(Phone.FIRE);
		Phone.waitFor("the level starts", () -> data._iState == Game.STATE_PLAYING);
	}

	@Test
	public void job07SettingsAreStoredAndLoaded() throws Exception
	{
		Phone.open(MainMenu.MI_SETTING);
		Settings settings = Phone.shown(Settings.class);
		boolean sound = Snd.isEnabled();
		// rows: easy, normal, hard, sound, autofire
		Phone.tap(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(!sound, Snd_nok.isEnabled());
		Phone.tap(Phone.SOFT_LEFT);
		Phone.shown(MainMenu.class);

		// The record's layout is sound flag, difficulty int, then autofire flag.
		DataInputStream stored = new DataInputStream(new ByteArrayInputStream(Phone.record("SETTINGS")));
		assertEquals(!sound, stored.readBoolean());
		assertEquals(2, stored.readInt());
		assertTrue(stored.readBoolean());

		// Clearing both fields first means the asserted values can only have come from the store.
		Phone.set(settings, "_iDifficulty", 0);
		Phone.set(settings, "_bAutofire", false);
		settings.load();
		assertEquals(2, settings.getDifficulty());
		assertTrue(settings.getAutofire());
	}

	@Test
	public void job08StarFlipsBothSounds() throws Exception
	{
		Phone.shown(MainMenu.class);
		// the menu's own colour top right, once no sound icon is due (Settings may have just shown one)
		final int[] menu = new int[1];
		Phone.waitFor("no sound icon due", () -> ((Long) Phone.get(Phone.gm(), "_lSoundInfo")).longValue() == Long.MIN_VALUE);
		Phone.onPhone(() -> menu[0] = Phone.iconPixel());
		boolean sound = Snd.isEnabled();
		Phone.tap(Phone.STAR);
		assertEquals(!sound, Snd.isEnabled());
		assertEquals(!sound, Snd_nok.isEnabled());
		Phone.tap(Phone.STAR);
		assertEquals(sound, Snd.isEnabled());
		assertEquals(sound, Snd_nok.isEnabled());
		// the menu paints over the sound icon only on the full repaint asked for when its 500 ms end
		for (int i = 0; i < 6; i++)
		{
			Phone.tap(Phone.STAR);
			Phone.waitFor("the sound icon shown", () -> Phone.iconPixel() != menu[0]);
			Phone.waitFor("the sound icon gone", () -> Phone.iconPixel() == menu[0]);
		}
	}

	@Test
	public void job09GameOverEntersABeatingScore() throws Exception
	{
		GameData data = Phone.play(0);
		Game game = Game.getInstance();
		// The live static array, so later changes to the table show here without reading it again.
		int[] scores = (int[]) Phone.get(HighScores.class, "_scores");
		// a save to continue, until the game is over
		Phone.tap(Phone.SOFT_LEFT, Phone.FIRE);
		Phone.shown(Game.class);

		// a tie with the tenth row is refused: the game over stays
		data._iScores = scores[9];
		Phone.onPhone(() -> Phone.call(game, "setState", Game.STATE_GAME_OVER));
		Phone.waitFor("the tie refused", () -> (Boolean) Phone.get(game, "_bStateDeactivated"));
		assertSame(game, Phone.gm().getScene());

		data._iScores = 500;
		Phone.onPhone(() -> Phone.call(game, "setState", Game.STATE_GAME_OVER));
		Phone.shown(InputName.class);
		// The first letter is confirmed and the entry finished, giving the name "A".
		Phone.tap(Phone.FIRE, Phone.SOFT_LEFT);
		Phone.shown(HighScores.class);
		String[] names = (String[]) Phone.get(HighScores.class, "_names");
		assertEquals(500, scores[0]);
		assertEquals("A", names[0]);

		// The stored record begins with the top row's name as UTF, then its score as an int.
		DataInputStream stored = new DataInputStream(new ByteArrayInputStream(Phone.record("HighScores")));
		assertEquals("A", stored.readUTF());
		assertEquals(500, stored.readInt());

		Phone.tap(Phone.SOFT_LEFT);
		Phone.shown(MainMenu.class);
		// Two steps left land on New game only if Continue is disabled again, meaning the save was
		// dropped.
		Phone.tap(Phone.LEFT, Phone.LEFT);
		assertEquals("Continue is skipped with the save gone", MainMenu.MI_NEW_GAME, Phone.menuItem());
	}

	@Test
	public void job10NameEntryBuildsTheName() throws Exception
	{
		// 400 ranks below the 500 entered by job09, so it lands in row 1. The call runs on the
		// event thread as in the game.
		Phone.onPhone(() -> HighScores.getInstance().tryAddPlayer(400));
		InputName input = Phone.shown(InputName.class);
		assertEquals("the last name is offered", "A", Phone.get(input, "_value").toString());

		// the < cell in the bottom right corner deletes
		Phone.tap(Phone.LEFT, Phone.UP, Phone.FIRE);
		// both wrap back to the top left cell, then one right and one down: I
		Phone.tap(Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		// multi-tap: 2 twice is B, then 3 is D
		Phone.tap(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM3);
		// A multi-tap letter stays pending until it is committed, so the wait is for the third
		// letter to arrive.
		Phone.waitFor("the pending letter", () -> Phone.get(input, "_value").toString().length() == 3);
		assertEquals("IBD", Phone.get(input, "_value").toString());

		Phone.tap(Phone.SOFT_LEFT);
		Phone.shown(HighScores.class);
		assertEquals("IBD", ((String[]) Phone.get(HighScores.class, "_names"))[1]);
	}

	@Test
	public void job11HelpScrollsDownAndBack() throws Exception
	{
		Phone.open(MainMenu.MI_HELP);
		Help help = Phone.shown(Help.class);
		Phone.press(Phone.DOWN);
		// The offset is private and read on each poll while the key is held.
		Phone.waitFor("scrolled down", () -> (Integer) Phone.get(help, "_iOffsetY") > 0);
		Phone.release(Phone.DOWN);
		Phone.press(Phone.UP);
		Phone.waitFor("scrolled back", () -> (Integer) Phone.get(help, "_iOffsetY") == 0);
		Phone.release(Phone.UP);
		Phone.tap(Phone.SOFT_LEFT);
		assertEquals(MainMenu.MI_HELP, Phone.menuItem());
	}

	@Test
	public void job12AboutShowsCreditsAndReturnsAtAbout() throws Exception
	{
		Phone.open(MainMenu.MI_ABOUT);
		About about = Phone.shown(About.class);
		// STATE_ABOUT is the credits state, as opposed to the logo shown at start.
		assertEquals(About.STATE_ABOUT, Phone.get(About.class, "_iState"));
		assertSame(ImgPanel.getInstance(), about.getFXImage());
		Phone.tap(Phone.SOFT_LEFT);
		assertEquals(MainMenu.MI_ABOUT, Phone.menuItem());
	}
}
