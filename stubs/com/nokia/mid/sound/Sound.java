package com.nokia.mid.sound;

/**
 * Stand-in for the phone's Nokia sound API (not served by any registry): the phone's sound chip.
 * The emulated phone has none, so it stays silent.
 */
public class Sound
{
	public Sound(byte[] data, int type)
	{
	}

	public void play(int loop)
	{
	}

	public void stop()
	{
	}
}
