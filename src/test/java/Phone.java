import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.rms.RecordStore;

import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The real Midlet, started once per JVM in MicroEmulator's headless phone. Keys reach GameManager
 * on the phone's event thread, between its paints, as the phone delivers them.
 */
final class Phone
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7, STAR = 42;

	/** What the phone showed from the start until the menu: "logo", "loading", "menu". */
	static final List<String> startShown = new ArrayList<String>();

	private static boolean started = false;

	static synchronized void start() throws Exception
	{
		if (started)
			return;
		started = true;
		System.setProperty("java.awt.headless", "true");
		org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Midlet" });
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end)
		{
			String now = null;
			if (Midlet.getDisplay() != null && Midlet.getDisplay().getCurrent() != null)
			{
				SceneImpl scene = gm().getScene();
				if (scene instanceof About)
					now = ((Integer) get(About.class, "_iState")).intValue() == About.STATE_LOGO ? "logo" : "loading";
				else if (scene instanceof MainMenu && gm().isPainted())
					now = "menu";
			}
			if (now != null && (startShown.isEmpty() || !startShown.get(startShown.size() - 1).equals(now)))
				startShown.add(now);
			if ("menu".equals(now))
				return;
			Thread.sleep(1);
		}
		fail("no menu after start: " + startShown);
	}

	static GameManager gm()
	{
		return GameManager.getInstance();
	}

	interface Action
	{
		void run() throws Exception;
	}

	/** Runs the code on the phone's event thread, between two paints, and waits for it. */
	static void onPhone(final Action code) throws Exception
	{
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] thrown = new Throwable[1];
		Midlet.getDisplay().callSerially(() -> {
			try
			{
				code.run();
			}
			catch (Throwable e)
			{
				thrown[0] = e;
			}
			finally
			{
				done.countDown();
			}
		});
		assertTrue("phone's event thread stuck", done.await(10, TimeUnit.SECONDS));
		if (thrown[0] instanceof Error)
			throw (Error) thrown[0];
		if (thrown[0] != null)
			throw (Exception) thrown[0];
	}

	static void press(int key) throws Exception
	{
		onPhone(() -> gm().keyPressed(key));
	}

	static void release(int key) throws Exception
	{
		onPhone(() -> gm().keyReleased(key));
	}

	static void tap(int... keys) throws Exception
	{
		for (int key : keys)
		{
			press(key);
			release(key);
		}
	}

	interface Check
	{
		boolean holds() throws Exception;
	}

	/** Waits until the check holds, looking between two of the phone's paints. */
	static void waitFor(String what, Check check) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		boolean[] holds = new boolean[1];
		while (true)
		{
			onPhone(() -> holds[0] = check.holds());
			if (holds[0])
				return;
			if (System.currentTimeMillis() > end)
				fail("waited in vain for " + what);
			Thread.sleep(5);
		}
	}

	/** Waits until a scene of the type is on screen and takes keys. */
	static <T extends SceneImpl> T shown(final Class<T> type) throws Exception
	{
		waitFor(type.getName() + " shown", () -> type.isInstance(gm().getScene()) && gm().isPainted());
		return type.cast(gm().getScene());
	}

	/** Back to the menu from any scene, by the scene's own keys. */
	static void toMenu() throws Exception
	{
		for (int i = 0; i < 4 && !(gm().getScene() instanceof MainMenu); i++)
		{
			waitFor("a scene shown", () -> gm().isPainted());
			tap(gm().getScene() instanceof SelectPlayer ? SOFT_RIGHT : SOFT_LEFT);
		}
		shown(MainMenu.class);
	}

	static int menuItem() throws Exception
	{
		return ((Integer) get(shown(MainMenu.class), "_iActiveItemIndex")).intValue();
	}

	/** Steps the shown menu right to the item. */
	static void select(int item) throws Exception
	{
		for (int i = 0; i < MainMenu._MI_COUNT && menuItem() != item; i++)
			tap(RIGHT);
	}

	static void open(int item) throws Exception
	{
		select(item);
		tap(FIRE);
	}

	/** From the menu, through ship selection, into a new game in the playing state. */
	static GameData play(int ship) throws Exception
	{
		open(MainMenu.MI_NEW_GAME);
		shown(SelectPlayer.class);
		for (int i = 0; i < 3 && SelectPlayer._iPlayer != ship; i++)
			tap(RIGHT);
		tap(FIRE);
		final GameData data = (GameData) get(shown(Game.class), "_data");
		waitFor("playing", () -> data._iState == Game.STATE_PLAYING);
		// each state change shows the game scene anew
		shown(Game.class);
		return data;
	}

	/** The screen's colour under the sound icon, top right; read between paints, from a check. */
	static int iconPixel()
	{
		int[] rgb = new int[1];
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage().getRGB(rgb, 0, 1, DATA.SCR_RIGHT - 5, 5, 1, 1);
		return rgb[0];
	}

	static byte[] record(String store) throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore(store, false);
		try
		{
			return rs.getRecord(1);
		}
		finally
		{
			rs.closeRecordStore();
		}
	}

	static Object get(Object target, String name) throws Exception
	{
		return field(target, name).get(target instanceof Class ? null : target);
	}

	static void set(Object target, String name, Object value) throws Exception
	{
		field(target, name).set(target instanceof Class ? null : target, value);
	}

	static Object call(Object target, String name, Object... args) throws Exception
	{
		for (Method m : target.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
			{
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		throw new NoSuchMethodException(name);
	}

	private static Field field(Object target, String name) throws Exception
	{
		Field f = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
