/*
 * Settings menu scene with five rows: three difficulty levels, a sound toggle and an autofire
 * toggle. Key handlers move a wrapping selection index and apply the selected row. render draws
 * the rows and a cursor that glides toward the selected one. load and save keep the sound flag,
 * difficulty and autofire in a one-record RMS store. The scene loads on activation and saves on
 * deactivation, while a sound toggle saves at once, and one instance is shared through
 * getInstance.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Einstellungs-Menüscreen
 *
 */
public class Settings extends SceneImpl implements IMG_DATA,SND_DATA {
	/**
	 * Shared singleton; the constructor also assigns it, so it is set even if the constructor is
	 * reached another way.
	 */
	private static Settings _instance=null;
	/**
	 * Name of the record store holding the single settings record.
	 */
	private static String STORE_NAME="SETTINGS";
	/**
	 * Difficulty index 0 to 2, equal to the row index that selected it.
	 */
	private int _iDifficulty=1;
	private boolean _bAutofire=false;

	/**
	 * Selected row 0 to 4: rows 0-2 are difficulty levels, 3 is sound, 4 is autofire.
	 */
	private int _iSelected=0;
	/**
	 * Smoothed cursor top and height; -1 means no position yet, so the next draw jumps straight to
	 * the target row.
	 */
	private int _iY=-1,_iMaxH=-1;
	/**
	 * When true, load also applies the stored sound flag; only a fresh instance has it set,
	 * because onActivation clears it before loading.
	 */
	private boolean _readSndInf=true;

	/**
	 * @return Instanz
	 */
	public static Settings getInstance() {
		if( _instance==null )
			_instance=new Settings();
		return _instance;
	}

	/**
	 * Konstruktor
	 */
	private Settings()
	{
		_instance=this;
		_readSndInf=true;
	}

	public void reverseSound()
	{
		Snd.reverseEnabled();
		Snd_nok.reverseEnabled();
		save(); //Neue Settings abspeichern
	}

	/**
	 * @return Eingestellter Schwierigkeitsgrad
	 */
	public int getDifficulty() { return _iDifficulty; }

	/**
	 * @return Dauerfeuer
	 */
	public boolean getAutofire() {return _bAutofire; }


	/* (non-Javadoc)
	 * @see SceneImpl#getFX()
	 */
	public int getFX() { return SceneImpl.FX_GATE; }

	/* (non-Javadoc)
	 * @see SceneImpl#getFXImage()
	 */
	public IImg getFXImage() { return ImgPanel.getInstance(); }

	/**
	 * Standartreaktion auf Steuerkreuzereignis nach oben
	 */
	public void onPressedUp() {
		// Wraps from the top row to the autofire row, e.g. 0 becomes 4.
		if( _iSelected<=0 ) _iSelected=4; else _iSelected--;
	}

	/**
	 * Standartreaktion auf Steuerkreuzereignis nach unten
	 */
	public void onPressedDown() {
		// Wraps from the last row back to the first difficulty row, e.g. 4 becomes 0.
		if( _iSelected==4 ) _iSelected=0; else _iSelected++;
	}

	/**
	 * Standartreaktion auf Steuerkreuzereignis nach links
	 */
	public void onPressedLeft() throws Exception { onPressedFire(); }

	/**
	 * Standartreaktion auf Steuerkreuzereignis nach rechts
	 */
	public void onPressedRight() throws Exception { onPressedFire(); }

	/**
	 * Reaktion auf Feuertaste
	 */
	public void onPressedFire() {
		// Rows 0-2 map directly to difficulty 0-2; only the sound toggle saves at once, difficulty
		// and autofire are saved on deactivation.
		if( _iSelected<3 ) _iDifficulty=_iSelected;
		else if( _iSelected==3) reverseSound();
		else if( _iSelected==4)
			_bAutofire=!_bAutofire;
		SND_CLICK.play();
	}

	/**
	 * Wird aufgerufen wenn Aktion 1 gewählt wurde
	 */
	public void onPressedCmd1() {
		// Preselects the settings entry so the main menu opens on the item that led here.
		MainMenu m=MainMenu.getInstance();
		m.setStartMenuIndex(MainMenu.MI_SETTING);
		GameManager.getInstance().setScene(m);
	}

	/* (non-Javadoc)
	 * @see SceneImpl#onActivation()
	 */
	public void onActivation() {
		// Resetting the cursor to -1 makes it appear on the selected row instead of gliding from a
		// stale position.
		_iY=-1;
		_iMaxH=-1;
		_readSndInf=false;
		load(); }
	/* (non-Javadoc)
	 * @see SceneImpl#onDeactivation()
	 */
	public void onDeactivation() { save(); }

	/**
	 * Settings laden
	 */
	public void load() {
		// Reads record 1 as boolean sound flag, int difficulty and boolean autofire, the same
		// order save writes. On any error the store is closed and deleted, and the fields keep
		// their current values; a missing store also leaves them unchanged.
		RecordStore rs=null;
		try {
			if(Utils.hasRS(STORE_NAME))	{
				rs=RecordStore.openRecordStore(STORE_NAME, false);   //open
				ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
				DataInputStream dis = new DataInputStream(bais);
				// The sound flag is always read, so the fields after it stay in place.
				final boolean bSound=dis.readBoolean();
				if( _readSndInf ) {
					Snd.setEnabled(bSound);
					Snd_nok.setEnabled(Snd.isEnabled());
				}

				_iDifficulty=dis.readInt();
				_bAutofire=dis.readBoolean();

				rs.closeRecordStore();
			}
		} catch (Exception e) {
			try	{ if( rs!=null ) rs.closeRecordStore(); }
			catch (RecordStoreException e1)	{ e1.printStackTrace();
			}
			Utils.deleteRS(STORE_NAME);  //delete it
			e.printStackTrace();
		}
	}

	/**
	 * Settings speichern
	 */
	public void save() {
		try	{
			try
			{
				// Deleting the old store first leaves the new store with just one record, which
				// RMS numbers 1 in a fresh store, the ID that load reads.
				if(Utils.hasRS(STORE_NAME)) RecordStore.deleteRecordStore(STORE_NAME); //first delete old (maybe not valid record-store)
			}
			catch (RecordStoreException rex){ rex.printStackTrace(); }

			RecordStore rs=RecordStore.openRecordStore(STORE_NAME, true);
			ByteArrayOutputStream baos=new ByteArrayOutputStream(20);
			DataOutputStream dos=new DataOutputStream(baos);

			// Field order must match load: sound flag, difficulty, autofire.
			dos.writeBoolean(Snd.isEnabled());
			dos.writeInt(_iDifficulty);
			dos.writeBoolean(_bAutofire);

			rs.addRecord(baos.toByteArray(), 0, baos.size());   //save
			rs.closeRecordStore();
		} catch(Exception e) { e.printStackTrace(); }
	}

	private void drawCursor( Graphics g, int y, int h )
	{
		//	Smoothing
		if( _iY==-1 )
		{
			_iY=y;
			_iMaxH=h;
		}
		else
		{
			// Halves the distance to the target each frame, e.g. moving from y 20 toward 70 gives
			// 45, then 57, then 63, with integer division.
			_iY=(_iY+y)/2;
			_iMaxH=(_iMaxH+h)/2;
		}
		// Draws a frame two pixels around the row, with cut corners, plus short bars at both
		// screen edges at the row's vertical middle.
		Utils.setClip(g,DATA._rcScreen);
		g.setColor(0xff8080);
		g.drawLine( 21, _iY-3, DATA.SCR_RIGHT-21, _iY-3 );
		g.drawLine( 20, _iY-2, DATA.SCR_RIGHT-20, _iY-2 );
		g.drawLine( 20, _iY+_iMaxH+2, DATA.SCR_RIGHT-20, _iY+_iMaxH+2 );
		g.drawLine( 21, _iY+_iMaxH+3, DATA.SCR_RIGHT-21, _iY+_iMaxH+3 );
		g.drawLine( 19, _iY, 19, _iY+_iMaxH );
		g.drawLine( 18, _iY+1, 18, _iY+_iMaxH-1 );
		g.drawLine( DATA.SCR_RIGHT-19, _iY, DATA.SCR_RIGHT-19, _iY+_iMaxH );
		g.drawLine( DATA.SCR_RIGHT-18, _iY+1, DATA.SCR_RIGHT-18, _iY+_iMaxH-1 );
		g.drawRect( 0, _iY+_iMaxH/2-1, 17, 2 );
		g.drawRect( DATA.SCR_RIGHT-17, _iY+_iMaxH/2-1, 17, 2 );
	}

	/* (non-Javadoc)
	 * @see SceneImpl#render(Graphics, Rect)
	 */
	public void render( Graphics g, Rect backRect ) {
		// Rows start at y 20, and each one advances by its height cy plus this 6-pixel gap.
		final int BlockOfsY=6;
		try {
			// Tiles the panel body image down the whole screen height.
			for( int y=0; y<DATA.SCR_BOTTOM; y+=IMG_PANEL_BODY.getHeight() )
				IMG_PANEL_BODY.draw(g,0,y, 0,0,backRect);
			IMG_PANEL_BORDER.draw(g,0, 162, 0,0,backRect);
			IMG_TEXT_SETTINGS.draw(g, DATA.SCR_W2, 5, DATA.ALIGN_HCENTER, 0, backRect );
			IMG_TEXT_MENU.draw(g,3, DATA.SCR_BOTTOM-2, DATA.ALIGN_BOTTOM, 0,backRect);

			g.setFont(DATA.fntSmallBold);
			int y=20;
			for( int i=0; i<3 ; ++i )
			{
				//Beschreibung
				int cy=Math.max( IMG_SETTINGS_LED[i][0].getHeight(), IMG_SETTINGS_TEXT[i].getHeight() );

				// Right-aligns the label at x 85 and centers it vertically within cy, e.g. cy 16
				// and label height 10 give an offset of 3.
				IMG_SETTINGS_TEXT[i].draw(g,85,y+(cy-IMG_SETTINGS_TEXT[i].getHeight())/2, DATA.ALIGN_RIGHT, 0,backRect);

				//LED
				int n = i==_iDifficulty ? 0 : 1;
				// LED variant 0 marks the active difficulty, and variant 1 marks the others.
				IMG_SETTINGS_LED[i][n].draw(g,120,y, DATA.ALIGN_HCENTER,0,backRect);

				if( _iSelected==i )
					drawCursor( g, y, cy);

				y+=cy+BlockOfsY;
			}
			//Sound
			{
				int i=3;
				int cy=Math.max( IMG_SETTINGS_LED[i][0].getHeight(), IMG_SETTINGS_TEXT[i].getHeight() );

				IMG_SETTINGS_TEXT[i].draw(g,85,y+(cy-IMG_SETTINGS_TEXT[i].getHeight())/2, DATA.ALIGN_RIGHT, 0,backRect);

				//LED
				int n = Snd.isEnabled() && Snd_nok.isEnabled() ? 0 : 1;
				// Variant 0 is used only when both sound backends are enabled.
				IMG_SETTINGS_LED[i][n].draw(g,120,y, DATA.ALIGN_HCENTER,0,backRect);

				if( _iSelected==i )
					drawCursor( g, y, cy );

				y+=cy+BlockOfsY;
			}

			//Autofire
			{
				int i=4;
				int cy=Math.max( IMG_SETTINGS_LED[i][0].getHeight(), IMG_SETTINGS_TEXT[i].getHeight() );

				IMG_SETTINGS_TEXT[i].draw(g,85,y+(cy-IMG_SETTINGS_TEXT[i].getHeight())/2, DATA.ALIGN_RIGHT, 0,backRect);

				//LED
				int n = _bAutofire ? 0 : 1;
				// Variant 0 shows autofire switched on.
				IMG_SETTINGS_LED[i][n].draw(g,120,y, DATA.ALIGN_HCENTER,0,backRect);

				if( _iSelected==i )
					drawCursor( g, y, cy );

			}




		} catch(Exception e) { e.printStackTrace(); }
	}
}
