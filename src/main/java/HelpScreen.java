/*
 * Shows four pages of fixed help text inside a framed panel: controls, hot keys and two pages of
 * bonuses. Up and down input turns the page, and left returns to the main menu. One lazily created
 * instance is reused, so the current page survives leaving and coming back. Drawing happens only
 * while needsRedraw is set: onShow and every page change set it, and paint clears it after one
 * full draw.
 */
import javax.microedition.lcdui.Graphics;

// paged help screen
public class HelpScreen extends Screen implements GameAssets {
  // singleton
  private static HelpScreen instance=null;
  /**
   * Creates the single instance on the first call and returns that same object afterwards.
   */
  public static HelpScreen getInstance() {
  	if(instance==null) instance=new HelpScreen();
  	return instance;
  }
  
  private static Rect panel=new Rect(5,15,126,99);
  private static int pageCount=4;
  /**
   * Kept between visits because the instance is reused; stays within 0 to pageCount-1.
   */
  private int page=0;
 
  public boolean needsRedraw=true;

  public void onShow() throws Exception {
  	// Forces the next paint to draw the whole screen, not just page content.
  	needsRedraw=true;
  	GameCanvas.getInstance().setMenuCommand();
  }
  
  public void onHide() throws Exception {
  }

	public void onUp() throws Exception {
    Resources.soundMenuSelect.playClip();
   	needsRedraw=true;
  	// Clamped at 0, so pressing up on the first page only plays the sound and redraws the same
  	// page.
  	page=Math.max(0,page-1);
	}	
  public void onDown() throws Exception {
    Resources.soundMenuSelect.playClip();
   	needsRedraw=true;
  	// Clamped at pageCount-1, which is 3.
  	page=Math.min(pageCount-1,page+1);
  }
  /**
   * The alternate keys behave exactly like onUp and onDown.
   */
  public void onUpAlt() throws Exception {
    Resources.soundMenuSelect.playClip();
   	needsRedraw=true;
  	page=Math.max(0,page-1);
	}	
  public void onDownAlt() throws Exception {
    Resources.soundMenuSelect.playClip();
   	needsRedraw=true;
  	page=Math.min(pageCount-1,page+1);
  }
  public void onLeft() throws Exception {
  	GameCanvas.getInstance().setScene(MainMenu.getInstance());
  }

  
  public void paint(Graphics g,Rect bounds) throws Exception {
  	// Nothing is drawn when no change happened, so repeated paint calls cost almost nothing.
  	if(needsRedraw) {
  		Util.clipToScreen(g); // border
		  g.setColor(COLOR_YELLOW);
		  // A yellow border shifted by one pixel, then a black border at the origin, giving a
		  // two-tone edge.
		  g.drawRect(1,1,MAX_X,MAX_Y);
      g.setColor(0);
      g.drawRect(0,0,MAX_X,MAX_Y);
		  // decorative fill
		 	for(int i=1;i<MAX_Y;i+=2) {
		  	// Odd rows use red i with green and blue i/2: row 1 gives (1,0,0) and row 9 gives
		  	// (9,4,4). Even rows below add 20, so row 10 gives (30,15,15), and the stripes
		  	// brighten toward the bottom.
		  	g.setColor(i,i/2,i/2);
		  	g.drawLine(0,i,SCREEN_WIDTH,i);
		  }		  
		 	for(int i=2;i<MAX_Y;i+=2) {
		 		g.setColor(i+20,(i+20)/2,(i+20)/2);
		  	g.drawLine(0,i,SCREEN_WIDTH,i);
		  }
      // dark background panel
  		int h=85; 

  		Util.clipToScreen(g);
  		g.setColor(COLOR_DARK_GRAY);
      g.fillRoundRect(2,15,122,h,10,10);
      
      g.setColor(0);
      // The black shadow is drawn before the gray outline, so the outline lies on top where the
      // two overlap.
      g.drawRoundRect(2+1,15+1,122,h,10,10); // shadow
      g.setColor(0x808080);
      g.drawRoundRect(2,15,122,h,10,10); 

      Util.drawTitle("HELP",g);

      // draw arrows	
      if(page>0) {
	      Util.clipToScreen(g);
    	  g.setFont(Resources.fontSmallBold);
      	Util.drawText("<<",g,10,20,Graphics.HCENTER,COLOR_YELLOW);
      }
      // The back arrow appears only when page is above 0; the forward arrow only when page is
      // below 3.
      if(page<pageCount-1) {
	      Util.clipToScreen(g);
    	  g.setFont(Resources.fontSmallBold);
      	Util.drawText(">>",g,118,20,Graphics.HCENTER,COLOR_YELLOW);
      }
      
      // Everything from here on is clipped to panel, so long text cannot spill over the border.
      Util.clipTo(g,panel);
      
      int x=panel.left+2;
      int y=panel.top+1;
      switch(page) {
      	case 0:
		      g.setFont(Resources.fontBasicBold);
		      Util.drawText("CONTROLS",g,SCREEN_CENTER_X,y,Graphics.HCENTER,COLOR_WHITE);
		      // Each line moves y down by the font height plus a gap: 5 after a heading and 1
		      // between items.
		      y+=g.getFont().getHeight()+5;
		      g.setFont(Resources.fontSmallPlain);
		      
		      Util.drawText("Left - key left, 4",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight()+1;
		      Util.drawText("Right - key right,6",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight()+1;
		      Util.drawText("Forward - key up, 2",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight()+1;
		      Util.drawText("Fire - key fire, 5",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight()+1;
		      Util.drawText("Back - key down, 8",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight()+1;
		      Util.drawText("ERASE SYMBOL - #",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight();
		      
		      break;

      	case 1:
		      g.setFont(Resources.fontBasicBold);
		      Util.drawText("HOT KEYS",g,SCREEN_CENTER_X,y,Graphics.HCENTER,COLOR_WHITE);
		      y+=g.getFont().getHeight()+5;
		      g.setFont(Resources.fontSmallPlain);

		      Util.drawText("SOUND ON/OFF - *",g,x,y,0,COLOR_WHITE);
		      y+=g.getFont().getHeight()+1;
		      
		      
		      break;
            
		    case 2:
		      g.setFont(Resources.fontBasicBold);
		      Util.drawText("BONUSES",g,SCREEN_CENTER_X,y,Graphics.HCENTER,COLOR_WHITE);
		      y+=g.getFont().getHeight()+5;
		      g.setFont(Resources.fontSmallPlain);
		   	 	int s=0;
		   	 	// Errors while drawing the first four bonuses are logged and printed instead of
		   	 	// ending paint, and needsRedraw is still cleared below.
		   	 	try {
		        for(int i=0;i<4;i++) {
			        // The icon is drawn 2 above the text line. x moves past the icon width plus 5
			        // for the name and is then restored, so every row starts at the same x.
			        bonusFrames[i].paint(g,x,y-2,0,0,panel);
			   				// The clip is set back to panel after each icon, before its name is
			   				// drawn.
			   				Util.clipTo(g,panel);
			   				x+=bonusFrames[i].bounds.width()+5;
			   				Util.drawText(bonusNames[i],g,x,y,0,COLOR_WHITE);
			   				x-=bonusFrames[i].bounds.width()+5;
			   				y+=g.getFont().getHeight()+3;
			      }
		   	 	} catch(Exception e) {
       	  	Util.log(e.toString()+" s="+s);
         		e.printStackTrace();
		   	 	}
		      break;
		      
      	case 3:
		      g.setFont(Resources.fontBasicBold);
		      Util.drawText("BONUSES",g,SCREEN_CENTER_X,y,Graphics.HCENTER,COLOR_WHITE);
		      y+=g.getFont().getHeight()+5;
		      g.setFont(Resources.fontSmallPlain);
		      
		      // Runs from index 4 to the end, the multi fire bonuses, finishing the list started
		      // on page 2.
		      for(int i=4;i<bonusFrames.length;i++) {
			        bonusFrames[i].paint(g,x,y-2,0,0,panel);
			   				Util.clipTo(g,panel);
			   				x+=bonusFrames[i].bounds.width()+5;
			   				Util.drawText(bonusNames[i],g,x,y,0,COLOR_WHITE);
			   				x-=bonusFrames[i].bounds.width()+5;
			   				y+=g.getFont().getHeight()+3;
		       }
		      break;
      }
      
      // Cleared after any page is drawn, so nothing is drawn again until another page change or
      // onShow.
      needsRedraw=false;
    }
  }	
}
