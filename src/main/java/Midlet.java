/*
 * Entry point of the MIDlet. The constructor records whether a "/publisher" resource exists,
 * stores the instance and its Display, loads settings and asks the device for full backlight.
 * startApp shows the About scene through GameManager. destroyApp clears the scene, saves settings
 * and sets _bTerminated before notifying the platform.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Midlet extends MIDlet
{
	public	static int _iLoadingCounter = 0;
	public	static boolean _bTerminated = false;

	private static Midlet		_instance = null;
	
	private static Display _display = null;

	public	static	boolean		_bHasPublisher		= false;

	public Midlet()
	{
	    try
	    {
			// Only the resource's presence matters: the stream is closed unread, and any failure
			// counts as no publisher.
			final InputStream	is	= getClass().getResourceAsStream("/publisher");

			_bHasPublisher	= null != is;
			if (_bHasPublisher) is.close();
	    }
	    catch (Exception e)
	    {
	    	_bHasPublisher	= false;
	    	e.printStackTrace();
	    }

		Midlet._instance = this;

		_display = Display.getDisplay(this);

	    Settings.getInstance().load();

		// set the display backlight to full brightness
		//
		try
		{
			com.nokia.mid.ui.DeviceControl.setLights(0, 100);
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
	}

//==============================================================================
	public static Midlet getInstance()
	{
		// Null until the constructor has run.
		return Midlet._instance;
	}

	public static Display getDisplay()
	{
		return _display;
	}
	
//==============================================================================
	protected void startApp() throws MIDletStateChangeException
	{
		try
		{
			// Runs on every startApp call, including a resume after pauseApp, so each one puts the
			// About scene back up.
			GameManager.getInstance().setScene(About.getInstance());
			_display.setCurrent(GameManager.getInstance());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void pauseApp()
	{
		notifyPaused();
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		GameManager.getInstance().setScene(null);

		Settings.getInstance().save();

		_bTerminated = true;

		notifyDestroyed();
	}
}
