import javax.microedition.lcdui.Graphics;

/**
 * This is the base class for all screen classes - every screen is a view
 * within the midlet.
 *
 */
public class Screen
{
	//KEY INDEXES
	public static final int KEY_UP			= 0;
	/**
	 * MainMenu declares the same key names with the same values, which hide these inside MainMenu.
	 */
	public static final int KEY_DOWN		= 1;
	public static final int KEY_FIRE		= 2;
	public static final int KEY_BACK		= 3;
	
	//SCREEN LISTENERS

	/**
	 * OnShow Screen event - called when a scene has been selected -  to prepare resources
	 * @throws java.lang.Exception
	 */
	public void onShow() throws Exception
	{
	}

	/**
	 * OnHide Screen event -  called when a scene is leaving - to free res
	 * @throws java.lang.Exception
	 */
	public void onHide() throws Exception
	{
	}

	/**
	 * onShown Screen event
	 * @throws java.lang.Exception
	 */
	public void onShown() throws Exception
	{
	}

	/**
	 * onPainted Screen event
	 * @throws java.lang.Exception
	 */
	public void onPainted() throws Exception
	{
	}
	
	/**
	 * on the star key, which toggles the sound
	 */
	public void onToggleSound()
	{
		// Apart from this, every handler in this class does nothing, so subclasses override only
		// the events they need. A subclass that overrides onToggleSound must call
		// Sound.toggleSound itself to keep this behaviour, as MainMenu does.
		Sound.toggleSound();
	}

	public void onUp() throws Exception
	{
	}

	public void onDown() throws Exception
	{
	}

	public void onUpAlt() throws Exception
	{
	}

	public void onDownAlt() throws Exception
	{
	}

	public void onFire() throws Exception
	{
	}

	public void onLeft() throws Exception
	{
	}

	public void onRight() throws Exception
	{
	}

	/**
	 * after the handlers of any key press
	 */
	public void onAnyKeyPressed() throws Exception
	{
	}

	public void onKeyPress(int key, int action) throws Exception
	{
	}

	public void onKeyRelease(int key, int action) throws Exception
	{
	}

	public void onKeyRepeat(int key, int action) throws Exception
	{
	}

	public void onUpReleased() throws Exception
	{
	}

	public void onDownReleased() throws Exception
	{
	}

	public void onLeftReleased() throws Exception
	{
	}

	public void onDestroy() throws Exception
	{
	}

	public void onFireReleased() throws Exception
	{
	}

	public void onBack() throws Exception
	{
	}

	public void onRestart() throws Exception
	{
	}

	/**
	 * Screen Paint event
	 * @param g System graphics
	 * @param clip clip rectangle
	 * @throws java.lang.Exception
	 */
	public void paint(Graphics g, Rect clip) throws Exception
	{
	}

	//HELPER METHODS

	public final boolean isActive()
	{
		// True only when a scene is shown and that scene is this object.
		return	GameCanvas.getInstance().isSceneShown() &&
				GameCanvas.getInstance().getScene() == this;
	}//return true if we are showing

	public final boolean needsRepaint()
	{
		return GameCanvas.getInstance().needsRepaint();
	}

	public final boolean isPainted()
	{
		return GameCanvas.getInstance().isScenePainted();
	}
}
