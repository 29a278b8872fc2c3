/*
 * Shows the about page as a single shared screen. onShow raises the repaint flag, the next paint
 * call draws the whole page and lowers the flag, and later paint calls draw nothing until the
 * screen is shown again. Pressing left hands control back to the main menu.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Screen for the application & game information
 *
 */
public class AboutScreen extends Screen implements Resources
{
	private static AboutScreen instance = null;
	/**
	 * True only between onShow and the next paint, so the static page is drawn once per showing.
	 */
	private boolean repaint = true;

	public static AboutScreen getInstance() throws Exception
	{
		if(instance == null)
		{
			instance = new AboutScreen();
		}
		return instance;
	}


	public void onShow() throws Exception
	{
		repaint = true;
		GameCanvas.getInstance().setMenuCommand();
	}

	public void onHide() throws Exception
	{
	}


	public void onLeft() throws Exception
	{
		GameCanvas.getInstance().setScene(MainMenu.getInstance());
	}

	public void paint( Graphics g, Rect clip ) throws Exception
	{
		if(repaint)
		{
			int info_bor_hei = 85;
			Util.clipToScreen(g);
			//YELLOW RECTANGLE
			g.setColor(COLOR_YELLOW);
			g.drawRect(1, 1, MAX_X, MAX_Y);
			//BLACK BORDER
			g.setColor(0x000000);
			g.drawRect(0, 0, MAX_X, MAX_Y);

			//NOW COMES THE GRADIENT PART (FOR FANCINESS)
			//ODD LINES
			for(int i=1;i<MAX_Y;i+=2)
			{
				// Odd rows get red equal to the row number and half of that for green and blue,
				// e.g. row 1 is (1,0,0) and row 107 is (107,53,53); the even rows below add 20
				// first, so row 2 is (22,11,11), which makes alternate rows brighter.
				g.setColor(i,i/2,i/2);
				g.drawLine(0, i, SCREEN_WIDTH, i);
			}

			//EVEN LINES
			for(int i=2;i<MAX_Y;i+=2)
			{
				g.setColor(i+20,(i+20)/2,(i+20)/2);
				g.drawLine(0, i, SCREEN_WIDTH, i);
			}

            g.setColor(COLOR_DARK_GRAY);
            g.fillRoundRect(2, 15, 122, info_bor_hei, 10, 10);
            g.setColor(0x000000);
            g.drawRoundRect(3, 16, 122, info_bor_hei, 10, 10);
            g.setColor(0x808080);
            g.drawRoundRect(2, 15, 122, info_bor_hei, 10, 10);

			Util.drawTitle("ABOUT", g);
			g.setFont(Resources.fontSmallBold);
			// publisherFound chooses between one centred line at CENTER_Y_TEXT in the medium bold
			// font and four small bold lines at y 34, 44, 58 and 68.
			if(!Midlet.publisherFound)
			{
				g.setFont(Resources.fontBasicBold);
				Util.drawText("(c) by Bytefin (TM)", g, SCREEN_CENTER_X, CENTER_Y_TEXT, Graphics.HCENTER | Graphics.LEFT, COLOR_WHITE);
			}
			else
			{
				g.setFont(Resources.fontSmallBold);
				Util.drawText("(c) Developer:", g, SCREEN_CENTER_X, 34, Graphics.HCENTER | Graphics.LEFT, COLOR_WHITE);
				Util.drawText("Bytefin.example", g, SCREEN_CENTER_X, 44, Graphics.HCENTER | Graphics.LEFT, COLOR_WHITE);
				Util.drawText("(c) Publisher:", g, SCREEN_CENTER_X, 58, Graphics.HCENTER | Graphics.LEFT, COLOR_WHITE);
				Util.drawText("Seaway-Media.example", g, SCREEN_CENTER_X, 68, Graphics.HCENTER | Graphics.LEFT, COLOR_WHITE);
			}
			repaint = false;
		}
	}
}
