/*
 * Plays short sounds through the Nokia Sound API, alongside Snd. It keeps its own static enabled
 * flag and last-played sound. play stops both its own and Snd's last sound first, and the enable
 * methods stop playback and notify GameManager only on a change. Each constructor increments the
 * midlet's loading counter, even after a failed load.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;

/**
 * Basisklas før nok sounds!
 *
 */
public class Snd_nok {

	private static boolean _bEnabled=true;
	private static Sound _sndLastPlayed=null;
	private String _name="";
	private Sound _sound=null;
	/**
	 * Loop time shared by all instances; stopAll resets it to Long.MIN_VALUE, which also marks it
	 * as unset.
	 */
	private static long _lSndLoopTime=Long.MIN_VALUE;
	/**
	 * Set by loadWav; Long.MIN_VALUE means no length was given.
	 */
	private long _lSndTimeLength= Long.MIN_VALUE; //Laenge des Sounds

	public static synchronized Sound getLastPlayedSound() { return _sndLastPlayed; }
	public static synchronized long getSndLoopTime() { return _lSndLoopTime; }
	public static synchronized void setSndLoopTime(long l) { _lSndLoopTime=l; }
	public static synchronized boolean isEnabled() { return _bEnabled; }
	public static synchronized void reverseEnabled() {
		_bEnabled=!_bEnabled;
		stopAll();
		GameManager.getInstance().onChangedSoundState();
	}
	public static synchronized void setEnabled(boolean b) {
		final boolean bWasEnabled=_bEnabled;
		if( bWasEnabled!=(_bEnabled=b) )
		{
			stopAll();
			GameManager.getInstance().onChangedSoundState();
		}
	}

	public final void use() { }

	/**
	 * Konstruktor
	 */
	public Snd_nok() { }

	public Snd_nok( String strWAV ) {
		this(strWAV,Long.MIN_VALUE);
	}
	public Snd_nok( String strWAV, long lSndTimeLength ) {
		try {
			loadWav(strWAV,lSndTimeLength);
		} catch(Exception e) { Utils.Trace(e.toString()); e.printStackTrace(); } //Fehler beim Laden protokollieren
		// Counted even when loading failed, so loading progress still advances.
		Midlet._iLoadingCounter++;
		Thread.yield();
	}

	/**
	 * @param strWAV Name der Wav-Datei
	 */
	public synchronized void loadWav(String strWAV) {
		loadWav(strWAV,Long.MIN_VALUE);
	}
	public synchronized void loadWav(String strWAV,long lSndTimeLength) {
		try {
		_name=strWAV;

		Utils.Trace("loading wav-sound: "+strWAV);
		final InputStream stream =getClass().getResourceAsStream(strWAV);  //Datei oeffnen
		// Only the first 2000 bytes of the resource are handed to the Sound.
		final byte[] pSndData = new byte[2000] ; //Inhalt kopieren
		stream.read(pSndData) ;              //Byte-Array mit Inhalt der Datei fuellen
		stream.close();
	                                         //Wav-File als Sound
		_sound = new Sound( pSndData, 5); //Player erzeugen (WAV-Format)
		_lSndTimeLength=lSndTimeLength;

		// Plays and stops once right after creation. Any error in loadWav is swallowed and leaves
		// _sound as it was before.
		_sound.play(1);
		_sound.stop();
			} catch(Exception e) { }
	}


	/**
	 * Sound abspielen
	 */
	public synchronized void play() {
		// With no sound loaded or sound disabled, play does nothing.
		if( _sound !=null && _bEnabled) {
			stopAll();
			Snd.stopAll();
			try {
			_sound.play(1);
			_sndLastPlayed=_sound;
			} catch (IllegalArgumentException e) { Utils.Trace(e.toString());  e.printStackTrace(); }
		}
	}


	/**
	 * Stoppt alle laufenden Sounds
	 */
	public synchronized static void stopAll() {	try { if( _sndLastPlayed!=null ) { _sndLastPlayed.stop(); _sndLastPlayed=null; _lSndLoopTime=Long.MIN_VALUE; } }	catch(Exception e) { Utils.Trace(e.toString());  e.printStackTrace(); }	}
}
