package com.nokia.mid.ui;

/**
 * Stand-in for the phone's Nokia UI API (not served by any registry): the backlight. The emulated
 * phone has none, so this does nothing.
 */
public class DeviceControl
{
	public static void setLights(int num, int level)
	{
	}
}
