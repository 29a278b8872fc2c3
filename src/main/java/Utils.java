import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Kleine nützliche Hilfsfunktionen
 *
 */
public class Utils implements DATA {

	private static Random _rnd=new Random( System.currentTimeMillis() );

	/**
	 *Laden von Bildresourcen.
	 *
	 * @param strImage Name des Bildes
	 *
	 * @return Das Bild
	 */
	public static Image loadImage( String strImage )
	{
		Image image=null;
		try {
			image=Image.createImage( strImage );
			// Counts each loaded image; yield gives other threads a turn during long loads.
			Midlet._iLoadingCounter++;
			Thread.yield();
			} catch (IOException e) { e.printStackTrace(); }
		return image;
	}

	public static void Trace( String s )
	{
	}

	/**
	 * Kann ein einzelnes Bild laden und benutzen
	 * @param imageName
	 * @return Ein neues Img mit Bild imageName
	 */
	public static Img createImg(String imageName)
	{
		Img img=null;
		try {
			Image image= loadImage(imageName);
			// If loading failed, the image is null and the exception is caught, so null is
			// returned.
			img = new Img( image, 0, 0, image.getWidth(), image.getHeight() );
			Thread.yield();
		} catch( Exception e ) { e.printStackTrace(); }
		return img;
	}

	public static Img createImg(Image image,int cols,int rows,int ind) { return createImg(image,cols,rows,ind,0); }
	public static Img createImg(Image image) { return createImg(image,0); }
	public static Img createImg(Image image,int manipulations)
	{
		Img img=null;
		try {
			final int w=image.getWidth();
			final int h=image.getHeight();
			img = new Img( image, 0, 0, w, h, manipulations );
		} catch( Exception e ) { e.printStackTrace(); }
		return img;
	}
	public static Img createImg(Image image,int cols,int rows,int ind,int manipulations)
	{
		Img img=null;
		try {
			final int w=image.getWidth();
			final int h=image.getHeight();
			// Picks frame ind from a cols x rows grid in row-major order. Example: 64x32 image,
			// cols 4, rows 2, ind 5 gives x 16, y 16, size 16x16. Multiplying before dividing
			// keeps the offset exact when the width is not a multiple of cols.
			final int x=(ind%cols)*w/cols;
			final int y=(ind/cols)*h/rows;
			img = new Img( image, x, y, w/cols, h/rows, manipulations );
		} catch( Exception e ) { e.printStackTrace(); }
		return img;
	}

	public static void resetClip( Graphics g ) {
		g.setClip(0, 0, DATA.SCR_WIDTH, DATA.SCR_HEIGHT);
	}
	public static void setClip( Graphics g, Rect rect ) {
		g.setClip(rect.left, rect.top, rect.getWidth(), rect.getHeight());
	}



	/**
	 * Manipulation bits: 0x2000 mirrors horizontally, 0x4000 mirrors vertically, and the low 9
	 * bits hold an angle. A zero value means no change, so the other value is returned unchanged.
	 */
	public static int getCombinedManipulations( int m1, int m2 )
	{
		int i=0;
		if( m1==0 ) i=m2;
		else if( m2==0 ) i=m1;
		else {
			// Mirroring twice cancels out, hence XOR.
			i|=(m1&FX)^(m2&FX); 						//Log XOR mirror horizontal
			i|=(m1&FY)^(m2&FY);							//Log XOR mirror vertica
			// Angles add and wrap, e.g. 270+180 = 450 gives 90.
			i|=( (m1&0x01ff)+(m2&0x01ff) )%360;					//Add begrenzter Winkel
		}
		return i;
	}

	/**
	 * Both mirrors together equal a 180 degree turn: 0x6000 with angle 90 becomes plain 270, with
	 * the mirror bits dropped.
	 */
	public static final int fixManip( final int m ) { if( (m&0x6000)==0x6000 ) return ((m&0x01ff)+180)%360; return m; }

	/**
	 * @param nFlags Flags (1=zentriert, 2=rechtsbündig, sonst linksbündig)
	 * @param nSize Grøße des Elements (z.B. Breite eines Textes)
	 *
	 * @return Den Offset für die Ausrichtung
	 */
	public static int calcOffset(int nFlags, int nSize) {
		// Bit 1 wins over bit 2 when both are set.
		return (nFlags & 1)!=0 ? -nSize/2 :
			   (nFlags & 2)!=0 ? -nSize : 0;
	}

	/**
	 * Zeichnet einen Text, verwendet alte Schriftart, Farbe und Schirmungsart wieder
	 *
	 * @param strText Text
	 * @param g   Das Graphics-Object
	 * @param x X Position
	 * @param y Y Position
	 * @param flags ausrichtungsflags (Bits 0-1 horizontal, Bits 2-3 vertikal, siehe calcOffset)
	 * @param col Textfarbe
	 */
	public static void drawText(String strText, Graphics g, int x, int y,int flags, int col) {
		final Font fntOld=g.getFont();
		final int textwidth =fntOld.stringWidth(strText);
		final int textheight=fntOld.getHeight();
		x+= calcOffset(flags,textwidth);
		// Bits 2-3 reuse the same rule vertically: flags 8 is left and bottom, 10 is right and
		// bottom, 5 is centred both ways.
		y+= calcOffset(flags>>2,textheight);

		g.setColor(0x000000);
		// A black copy one pixel down and right is drawn first as a shadow.
		g.drawString (strText, x+1, y+1, 0 );
		g.setColor(col);
		g.drawString (strText, x, y, 0 );
	}

	/**
	 * Zeichnet den Titeltext
	 *
	 * @param strMsg Text
	 * @param g Das Graphics-Object
	 */
	public static void drawTitle(String strMsg, Graphics g) {
		g.setFont(DATA.fntMediumBold);
		Utils.drawText(strMsg, g, CENTER_X, 3, ALIGN_HCENTER, 0xffffff);
	}

	/**
	 * Zeichnet den Text für den linken Soft-Button
	 *
	 * @param strMsg Text
	 * @param g Das Graphics-Object
	 */
	public static void drawCmdL(String strMsg, Graphics g) {
		g.setFont(DATA.fntSmallBold);
		Utils.drawText(strMsg, g, 2, SCR_BOTTOM, ALIGN_BOTTOM, 0xffffff);
	}

	/**
	 * Zeichnet den Text für den rechten Soft-Button
	 *
	 * @param strMsg Text
	 * @param g Das Graphics-Object
	 */
	public static void drawCmdR(String strMsg, Graphics g) {
		g.setFont(DATA.fntSmallBold);
		Utils.drawText(strMsg, g, SCR_RIGHT-2, SCR_BOTTOM, ALIGN_RIGHT | ALIGN_BOTTOM, 0xffffff);
	}

	/**
	 * Zeichnet einen langen Text auf mehrere Zeilen in einem Rechteck
	 *
	 * @param strText Text
	 * @param g Das Graphics-Object
	 * @param r Das Clip-Rechteck, in das gezeichnet wird
	 */
	public static void drawInfoText(String strText, Graphics g, Rect r) {
		final int nTextLength=strText.length();
		// Returns early because charAt(0) would throw on an empty string.
		if (nTextLength==0) return;
		Utils.setClip(g, r);

		g.setFont(DATA.fntSmall);
		final Font fntOld=g.getFont();
		final int clipwidth=r.getWidth();

		int nLineStart=0;
		char c;
		int nLineWidth=0;
		int nOffset=0;
		int y=r.top;
		do
		{
			c=strText.charAt(nOffset);
			nLineWidth+=fntOld.charWidth(c);
			// A line ends when its width reaches the clip width or at a newline.
			if( nLineWidth >= clipwidth || c=='\n' ) {
				// On overflow the last character moves to the next line; one that just fits stays.
				if( nLineWidth == clipwidth && c!='\n' ) nOffset++;
				if( nLineStart<=nOffset )
					Utils.drawText(strText.substring(nLineStart, nOffset),g,r.left,y,0,0xffffff);
				y+=fntOld.getHeight()+2;

				nLineWidth=0;
				// The newline character itself is not drawn.
				if( c=='\n' ) nOffset++;
				nLineStart=nOffset;
				// A single space after a break is skipped so the next line does not start with it.
				if( nOffset<nTextLength && strText.charAt(nOffset)==' ' ) { nLineStart++; nOffset++; }
				if( nOffset>=nTextLength ) break;
			}
			else if( ++nOffset>=nTextLength) {
				Utils.drawText(strText.substring(nLineStart, nOffset),g,r.left,y,0,0xffffff);
				break;
			}
		} while(true);
	}

	/**
	 * Zeichnet eine Message, verwendet alte Schriftart, Farbe und Schirmungsart wieder
	 *
	 * @param strMsg Message
	 * @param g Das Graphics-Object
	 */
	public static void drawMessage(String strMsg, Graphics g) {
		g.setFont(DATA.fntMediumBold);

		Utils.drawText(strMsg, g, CENTER_X, CENTER_Y, ALIGN_CENTER, 0xb0afff);

	}

	/**
	 * Löscht einen Record-Store, auch wenn der Store nicht existiert
	 *
	 * @param strStorename Name des Record-Stores
	 */
	public static void deleteRS(String strStorename) {
		try {
			// Deletes only if the store exists.
			if( Utils.hasRS(strStorename) ) RecordStore.deleteRecordStore(strStorename);
		} catch (RecordStoreException e) { e.printStackTrace(); }
	}

	public static boolean hasRS(String strStorename) {
		boolean b=false;
		String[] sSearch;
		try {
			sSearch=RecordStore.listRecordStores();
			if( sSearch!=null ) {
				for( int i=0; i<sSearch.length; ++i )
					if( sSearch[i].equals(strStorename) ) { b=true; break;		}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public static int rndInt( int max ) {
		if( max<=0 ) return 0;
		// Result is in 0..max inclusive; the mask keeps the value non-negative.
		return ((_rnd.nextInt())&0x7fffffff)%(max+1);
	}

	/**
	 * Milliseconds to HH:MM:SS with hours not wrapped, e.g. 3725000 gives 01:02:05.
	 */
	public static final String getTimeStr(long l) {
		final StringBuffer sb=new StringBuffer();
		long l2;
		if( (l2=l/3600000)<10) sb.append("0");
			sb.append(l2);
			sb.append(":");
		if( (l2=l/60000%60)<10) sb.append("0");
			sb.append(l2);
			sb.append(":");
		if( (l2=l/1000%60)<10) sb.append("0");
			sb.append(l2);
		return sb.toString();
	}

}
