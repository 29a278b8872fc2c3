import org.junit.Test;

import static org.junit.Assert.*;

/** The menu's Exit: run last, since it ends the MIDlet. */
public class ExitTest
{
	@Test
	public void exitSavesSettingsAndEndsTheMidlet() throws Exception
	{
		Phone.start();
		Phone.select(MainMenu.MI_EXIT);
		Utils.deleteRS("SETTINGS");
		Phone.press(Phone.FIRE);
		assertTrue(Midlet._bTerminated);
		assertNull(Phone.gm().getScene());
		assertEquals(Snd.isEnabled(), Phone.record("SETTINGS")[0] != 0);
	}
}
