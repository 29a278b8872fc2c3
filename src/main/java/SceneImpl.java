/*
 * Base scene with do-nothing handlers for lifecycle, key and paint events, so a concrete scene
 * overrides only what it needs. The final queries ask the GameManager singleton whether this scene
 * is on screen and how it is being painted.
 */
import javax.microedition.lcdui.Graphics;

public class SceneImpl {
	/**
	 * Transition effect codes returned by getFX; FX_COUNT is the number of codes, one more than
	 * the highest.
	 */
	public final static int FX_NONE = 0;
	public final static int FX_SLIDE_IN_X = 1;
	public final static int FX_GATE = 2;
	public final static int FX_COUNT = 3;

	/**
	 * Defaults to no transition effect and no effect image; a subclass overrides both together.
	 */
	public int getFX() {
		return FX_NONE;
	}

	public IImg getFXImage() {
		return null;
	}

	/**
	 * Calls reverseEnabled on both sound classes, so both are switched in the same call.
	 */
	public void reverseSound() {
		Snd.reverseEnabled();
		Snd_nok.reverseEnabled();
	}

	public void onActivation() throws Exception {};
	public void onDeactivation() throws Exception {};

	public void onShow() throws Exception {};
	public void onPainted() throws Exception {};

	public void onPressedLeft() throws Exception {}
	public void onPressedRight() throws Exception {}
	public void onPressedUp() throws Exception {}
	public void onPressedDown() throws Exception {}
	public void onPressedFire() throws Exception {}
	public void onPressedCmd1() throws Exception {}
	public void onPressedCmd2() throws Exception {}

	public void onPressedAnyKey() throws Exception {}

	public void onPressedKey(int iKeyCode, int iGameAction) throws Exception {}
	public void onReleasedKey(int iKeyCode, int iGameAction) throws Exception {}
	public void onRepeatedKey(int iKeyCode, int iGameAction) throws Exception {}

	public void onUnpressedLeft() throws Exception {}
	public void onUnpressedRight() throws Exception {}
	public void onUnpressedUp() throws Exception {}
	public void onUnpressedDown() throws Exception {}
	public void onUnpressedFire() throws Exception {}
	public void onUnpressedCmd1() throws Exception {}
	public void onUnpressedCmd2() throws Exception {}

	public void render(Graphics g, Rect rcOutClip) throws Exception {};

	/**
	 * True only while the manager reports itself visible and this very instance is its current
	 * scene; the comparison is by reference.
	 */
	public final boolean isVisible() {
		return (GameManager.getInstance().isVisible() && GameManager.getInstance().getScene() == this);
	}

	public final boolean isFullRepaint() {
		return GameManager.getInstance().isFullRepaint();
	}

	public final boolean isPainted() {
		return GameManager.getInstance().isPainted();
	}
}
