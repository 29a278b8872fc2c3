/*
 * Plays AMR sound effects through MIDP media Players. A static enabled flag covers all instances,
 * and play first stops the last Snd and Snd_nok sounds, so at most one tracked effect plays at a
 * time. Enable changes notify GameManager.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Basisklasse for Effekte
 *
 */
public class Snd {

	/**
	 * Last started player, stopped and cleared by stopAll.
	 */
	static Player _soundLastPlayed=null;
	Player _sound=null;
	static boolean _bEnabled=true;
	public static synchronized boolean isEnabled() { return _bEnabled; }
	public static synchronized void reverseEnabled() {
		_bEnabled=!_bEnabled;
		stopAll();
		GameManager.getInstance().onChangedSoundState();
	}
	public static synchronized void setEnabled(boolean b) {
		final boolean bWasEnabled=_bEnabled;
		// Only a real change stops sounds and notifies the game manager; setting the same value
		// does nothing.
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
	public Snd() { }

	public Snd( String strWAV ) { load(strWAV); }

	/**
	 * @param strWAV Name der Wav-Datei
	 */
	public void load(String strWAV) {
		try {
		final InputStream stream =getClass().getResourceAsStream(strWAV);  //Datei oeffnen
		// If creation fails, _sound stays null, and play's resulting exception is caught and
		// printed.
		_sound = Manager.createPlayer(stream, "audio/amr" );  //Player erzeugen
		_sound.setLoopCount(1);          //einmal abspielen
		_sound.prefetch();
		} catch(Exception e) { e.printStackTrace(); } //Fehler beim Laden protokollieren
	}

	/**
	 * Sound abspielen
	 */
	public void play() {
			try {
			if( !_bEnabled ) return;
			stopAll();
			Snd_nok.stopAll();

			// Rewinds so each play starts from the beginning.
			_sound.setMediaTime(0);            //Startzeit auf 0 stellen
			_sound.realize();
			_sound.prefetch();
			_sound.start();                   //Wiedergabe starten
			_soundLastPlayed=_sound;
			} catch(Exception e) { e.printStackTrace(); }
	}


	/**
	 * Stoppt alle laufenden Sounds
	 */
	public static void stopAll() {	if( _soundLastPlayed!=null ) try { _soundLastPlayed.stop(); _soundLastPlayed=null; } catch (MediaException e) { e.printStackTrace(); } }

}
