/*
 * Checks the individual rules behind the jobs by calling the game's classes directly: high score
 * insertion, GameData's byte round trip, menu stepping, multi-tap name entry, info text wrapping,
 * Rect intersection, image manipulation arithmetic, time strings and settings loading. Calls that
 * touch live scenes run on the phone's event thread through Phone.onPhone, while the pure helpers
 * are called straight from the test thread. Some tests overwrite shared static state, such as the
 * high score arrays and the menu's enabled items, and the menu test puts its items back before it
 * ends.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.*;

/** The rules the jobs rest on, through the game's own classes on the running phone. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest
{
	/**
	 * Phone.start launches only once; toMenu returns to the menu from whatever scene was left
	 * open.
	 */
	@Before
	public void startAtTheMenu() throws Exception
	{
		Phone.start();
		Phone.toMenu();
	}

	@Test
	public void highScoresInsertBelowEqualScoresAndRefuseATieWithTheTenth() throws Exception
	{
		String[] names = (String[]) Phone.get(HighScores.class, "_names");
		int[] scores = (int[]) Phone.get(HighScores.class, "_scores");
		// The table has a tie at 40, and its tenth row holds 5.
		int[] table = { 50, 40, 40, 30, 20, 15, 10, 9, 8, 5 };
		for (int i = 0; i < 10; i++)
		{
			scores[i] = table[i];
			names[i] = "n" + i;
		}
		HighScores hs = HighScores.getInstance();
		Phone.onPhone(() -> {
			// 5 only ties the tenth row, so it is refused. 40 goes in below both existing 40s, at
			// row 3: n3 moves to row 4 and the old 5 falls off the end.
			assertFalse(hs.tryAddPlayer(5));
			assertTrue(hs.tryAddPlayer(40));
			hs.addPlayer("new");
		});
		assertArrayEquals(new int[] { 50, 40, 40, 40, 30, 20, 15, 10, 9, 8 }, scores);
		assertEquals("new", names[3]);
		assertEquals("n3", names[4]);
	}

	@Test
	public void gameDataBytesKeepAGame() throws Exception
	{
		GameData game = new GameData();
		// Each field gets a distinct non-zero value so a lost or swapped field shows up after the
		// round trip.
		game._iLevel = 3;
		game._iScores = 77;
		game._lGameTime = 12345;
		game._arr_iGrounds[4][0] = 2;
		game._rcWorld.setBounds(1, 2, 3, 4);
		game.player.iX = 33;
		game.player.iVX = 5;
		game.player.lFireTimeStart = 6;
		game.player.lEffectTimeStart = 7;
		game._ground_things[1].iEnergy = 9;
		OBJ shot = new OBJ();
		shot.iType = 2;
		game._ammos.addElement(shot);

		GameData kept = new GameData();
		kept.fromBytes(game.toBytes());
		assertEquals(3, kept._iLevel);
		assertEquals(77, kept._iScores);
		assertEquals(12345, kept._lGameTime);
		assertEquals(2, kept._arr_iGrounds[4][0]);
		assertEquals(3, kept._rcWorld.getWidth());
		assertEquals(33, kept.player.iX);
		assertEquals("velocities are not kept", 0, kept.player.iVX);
		assertEquals(6, kept.player.lFireTimeStart);
		assertEquals(7, kept.player.lEffectTimeStart);
		assertEquals(9, kept._ground_things[1].iEnergy);
		assertEquals(1, kept._ammos.size());
		assertEquals(2, ((OBJ) kept._ammos.elementAt(0)).iType);
	}

	@Test
	public void menuWrapsAndSkipsDisabledItems() throws Exception
	{
		MainMenu menu = MainMenu.getInstance();
		// Indices are captured inside the event-thread block and asserted outside it.
		int[] at = new int[8];
		Phone.onPhone(() -> {
			// With Continue and Settings off, next from New game goes to High scores. Two prevs go
			// back to New game, then wrap to Exit. One next wraps on to New game.
			menu.setItemEnabled(MainMenu.MI_CONTINUE_GAME, false);
			menu.setItemEnabled(MainMenu.MI_SETTING, false);
			menu.setStartMenuIndex(MainMenu.MI_NEW_GAME);
			menu.setNextItemIndex();
			at[0] = (Integer) Phone.get(menu, "_iActiveItemIndex");
			menu.setPrevItemIndex();
			menu.setPrevItemIndex();
			at[1] = (Integer) Phone.get(menu, "_iActiveItemIndex");
			menu.setNextItemIndex();
			at[2] = (Integer) Phone.get(menu, "_iActiveItemIndex");

			// all off but Help, each set twice, then New game back on
			for (int i = 0; i < MainMenu._MI_COUNT; i++)
				for (int twice = 0; twice < 2; twice++)
					menu.setItemEnabled(i, i == MainMenu.MI_HELP);
			// With Help the only enabled item, next stays on it. Once New game is re-enabled, next
			// wraps from Help to New game, and next again returns to Help.
			menu.setStartMenuIndex(MainMenu.MI_HELP);
			menu.setNextItemIndex();
			at[3] = (Integer) Phone.get(menu, "_iActiveItemIndex");
			menu.setItemEnabled(MainMenu.MI_NEW_GAME, true);
			menu.setNextItemIndex();
			at[4] = (Integer) Phone.get(menu, "_iActiveItemIndex");
			menu.setNextItemIndex();
			at[5] = (Integer) Phone.get(menu, "_iActiveItemIndex");

			// All items are re-enabled and the start index is put back so later tests see the full
			// menu.
			for (int i = 0; i < MainMenu._MI_COUNT; i++)
				menu.setItemEnabled(i, true);
			menu.setStartMenuIndex(MainMenu.MI_CONTINUE_GAME);
		});
		assertEquals("Continue and Settings skipped", MainMenu.MI_HIGHSCORES, at[0]);
		assertEquals("wraps back", MainMenu.MI_EXIT, at[1]);
		assertEquals("wraps on", MainMenu.MI_NEW_GAME, at[2]);
		assertEquals("the only item stays", MainMenu.MI_HELP, at[3]);
		assertEquals(MainMenu.MI_NEW_GAME, at[4]);
		assertEquals(MainMenu.MI_HELP, at[5]);
	}

	@Test
	public void nameEntryCommitsAfterHalfASecondAndTakesEightLetters() throws Exception
	{
		InputName input = InputName.getInstance();
		StringBuffer name = (StringBuffer) Phone.get(input, "_value");
		// The live name buffer is emptied directly so the test starts from no letters.
		name.setLength(0);
		// An off-screen 176 by 220 graphics is used because render is what commits a pending
		// letter.
		Graphics g = Image.createImage(176, 220).getGraphics();

		// four presses of 2 go round ABC back to A
		for (int i = 0; i < 4; i++)
			input.onPressedKey(Canvas.KEY_NUM2, 0);
		input.render(g, DATA._rcScreen);
		assertEquals("still pending", "", name.toString());
		// 600 ms is past the half second after which render commits the pending letter.
		Thread.sleep(600);
		input.render(g, DATA._rcScreen);
		assertEquals("A", name.toString());

		// After "A", nine presses alternate D and A. The length limit is eight letters, so only
		// seven are added (DADADAD) and the last two are dropped.
		for (int i = 0; i < 9; i++)
			input.onPressedKey(i % 2 == 0 ? Canvas.KEY_NUM3 : Canvas.KEY_NUM2, 0);
		Thread.sleep(600);
		input.render(g, DATA._rcScreen);
		input.onPressedKey(Phone.FIRE, 0);
		assertEquals("ADADADAD", name.toString());
	}

	@Test
	public void infoTextWrapsEachCharacterOnceAndEndsAtTheText() throws Exception
	{
		final List<String> lines = new ArrayList<String>();
		// The Graphics subclass records only strings drawn in a non-zero colour, so anything drawn
		// in colour 0 is not counted as a line.
		Graphics g = new Graphics()
		{
			Font font;
			int color;
			public void setFont(Font f) { font = f; }
			public Font getFont() { return font; }
			public void setClip(int x, int y, int w, int h) { }
			public void setColor(int c) { color = c; }
			public void drawString(String s, int x, int y, int anchor) { if (color != 0) lines.add(s); }
		};
		Font f = DATA.fntSmall;
		// A trailing newline produces no empty extra line.
		Utils.drawInfoText("AB\n", g, new Rect(0, 0, 170, 50));
		assertEquals(Arrays.asList("AB"), lines);

		lines.clear();
		// The box is exactly as wide as the text, so the last character must still count as
		// fitting.
		Utils.drawInfoText("ABC", g, new Rect(0, 0, f.stringWidth("ABC"), 50));
		assertEquals("the last character just fits", Arrays.asList("ABC"), lines);

		lines.clear();
		// The box is one pixel wider than "AB", so the space after it overflows. It starts no line
		// of its own and is not drawn on either line.
		Utils.drawInfoText("AB CD", g, new Rect(0, 0, f.stringWidth("AB") + 1, 50));
		assertEquals("the space that overflows is skipped", Arrays.asList("AB", "CD"), lines);
	}

	@Test
	public void rectIntersectionExcludesEdges()
	{
		Rect out = new Rect();
		// The result's right and bottom are the smaller of the two rectangles' edges.
		assertTrue(Rect.intersection(new Rect(0, 0, 10, 10), new Rect(5, 5, 20, 20), out));
		assertEquals(5, out.left);
		assertEquals(5, out.top);
		assertEquals(10, out.right);
		assertEquals(10, out.bottom);
		// Rectangles that only share the edge at x = 10 do not intersect.
		assertFalse(Rect.intersection(new Rect(0, 0, 10, 10), new Rect(10, 0, 20, 10), out));
	}

	@Test
	public void manipulationsCombineAndFix()
	{
		assertEquals(DATA.FX | 90, Utils.getCombinedManipulations(0, DATA.FX | 90));
		// FX and FX cancel, and 90 + 180 gives 270. In the next case, 270 + 180 = 450 wraps to 90.
		assertEquals("mirrors cancel, angles add", 270, Utils.getCombinedManipulations(DATA.FX | 90, DATA.FX | 180));
		assertEquals("angles wrap", 90, Utils.getCombinedManipulations(270, 180));
		assertEquals(DATA.FX | DATA.FY, Utils.getCombinedManipulations(DATA.FX, DATA.FY));
		// Both mirrors together count as 180 degrees, so 90 + 180 = 270 with no mirror flag.
		assertEquals("both mirrors are a half turn", 270, Utils.fixManip(DATA.FX | DATA.FY | 90));
		assertEquals(DATA.FX | 90, Utils.fixManip(DATA.FX | 90));
	}

	@Test
	public void timeStringPadsAndKeepsHours()
	{
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s. 59999 ms truncates to 59 s. 360000000 ms
		// is 100 h, printed with three digits rather than wrapped.
		assertEquals("01:02:05", Utils.getTimeStr(3725000));
		assertEquals("00:00:59", Utils.getTimeStr(59999));
		assertEquals("100:00:00", Utils.getTimeStr(360000000L));
	}

	@Test
	public void settingsLoadDropsAShortRecord() throws Exception
	{
		Settings settings = Settings.getInstance();
		int difficulty = settings.getDifficulty();
		RecordStore.deleteRecordStore("SETTINGS");
		RecordStore rs = RecordStore.openRecordStore("SETTINGS", true);
		// Two bytes are fewer than the stored layout of a boolean, an int and a boolean, which is
		// six bytes.
		rs.addRecord(new byte[] { 1, 0 }, 0, 2);
		rs.closeRecordStore();
		settings.load();
		// The short record is discarded: the store is deleted and the difficulty already in memory
		// is kept.
		assertFalse(Utils.hasRS("SETTINGS"));
		assertEquals(difficulty, settings.getDifficulty());
	}
}
