/*
 * Runs the ship selection screen: left and right keys cycle through the ships in IMG_SELECT_SHIP
 * with wrap-around, fire or the first command key starts a game with the chosen index, and the
 * second command key returns to the main menu. Each key press restarts a frame counter that render
 * advances once per call. During those frames the old ship slides out and the new one slides in,
 * while three sliders ease toward values scaled from the chosen ship's speed, weight and energy
 * tables. State lives in static fields, so the selection survives between visits.
 */
import javax.microedition.lcdui.Graphics;

public class SelectPlayer extends SceneImpl implements SUPER_DATA {
	private static SelectPlayer _instance = null;

	/**
	 * Creates the scene lazily on the first call; the constructor also stores itself in _instance.
	 */
	public static SelectPlayer getInstance() {
		if(_instance == null)
			_instance = new SelectPlayer();
		return _instance;
	}
	final int y_ship = 30, x_ship = 40, x_leds = 55;
	final int slider_x0 = x_leds + 10;
	/**
	 * Vertical distance between slider rows: one bar, plus its min-max line, plus a 5-pixel gap.
	 */
	final int dy = IMG_LINES.getHeight()+IMG_MIN_MAX_LINE.getHeight()+5;
	final int ledw = IMG_LINES.getWidth()-14, ledh = IMG_LINES.getHeight();
	/**
	 * Range of slider travel in pixels; at this offset the slider's right edge sits at slider_x0
	 * plus ledw.
	 */
	final int slider_max_offset = ledw-IMG_SLIDER.getWidth();
	/**
	 * -1 after a left press and 1 after a right press; it sets which way the ships slide.
	 */
	public static int _iDirection = 0;
	/**
	 * Differs from _iPlayer only while a slide is running; render sets it equal once the frames
	 * run out.
	 */
	public static int _iPlayerOld = 0;
	public static int _iPlayer = 0;
	public static int _iSpeedOffset = 0;
	public static int _iWeightOffset = 0;
	public static int _iPowerOffset = 0;
	public final static int MAX_FRAMES = 20;
	/**
	 * _iFrame counts render calls from 0 up to _iFrames; while it is lower, the sliders ease and a
	 * pending slide animates.
	 */
	public static int _iFrames = MAX_FRAMES;
	public static int _iFrame = 0;
	private final Rect _rcTmpClipped = new Rect();

	private SelectPlayer () {
		_iAngle = 0;
		_instance = this;
	}

	public int getFX() {
		return SceneImpl.FX_GATE;
	}

	public IImg getFXImage() {
		return ImgPanel.getInstance();
	}

	/**
	 * Restarts the frame count and puts all sliders at zero, so they ease in from the left; the
	 * chosen ship is kept.
	 */
	public void onActivation() {
		_iFrame = 0;
		_iFrames = MAX_FRAMES;

		_iSpeedOffset = 0;
		_iWeightOffset = 0;
		_iPowerOffset = 0;
	}

	public void onPressedLeft() {
		_iPlayerOld = _iPlayer;

		// Wraps: from index 0 it goes to the last ship.
		if(_iPlayer > 0)
			--_iPlayer;
		else
			_iPlayer = IMG_SELECT_SHIP.length-1;
		_iDirection = -1;

		// Restarting the count replays the slide and the slider easing for the new ship.
		_iFrame = 0;
		_iFrames = MAX_FRAMES;

		SND_MENU_CHANGE.play();
	}

	public void onPressedRight() {
		_iPlayerOld = _iPlayer;

		if(_iPlayer < IMG_SELECT_SHIP.length-1)
			++_iPlayer;
		else
			_iPlayer = 0;
		_iDirection = 1;

		_iFrame = 0;
		_iFrames = MAX_FRAMES;

		SND_MENU_CHANGE.play();
	}

	public void onPressedFire() {
		onPressedCmd1();
	}

	public void onPressedCmd1() {
		// The choice must be copied to Game before startNewGame runs.
		Game._iPlayer = _iPlayer;
		Game.getInstance().startNewGame();
	}

	public void onPressedCmd2() {
		MainMenu m = MainMenu.getInstance();

		// Preselects the new-game item before switching back to the menu.
		m.setStartMenuIndex(MainMenu.MI_NEW_GAME);
		GameManager.getInstance().setScene(m);
	}

	private int _iAngle;
	/**
	 * step records the last point reached, so a failure can be reported with it.
	 */
	public void render(Graphics g, Rect rcOutClip) throws Exception {
		int step = -1;
		try {
			int y = 100;

			step = 0;
			// A full repaint draws the whole screen; otherwise only the ship strip and the three
			// slider bars are redrawn, each over freshly painted panel background.
			if(isFullRepaint()) {
				step = 1;
				for(int j = 0; j < DATA.SCR_BOTTOM; j += IMG_PANEL_BODY.getHeight())
					IMG_PANEL_BODY.draw(g, 0, j, 0, 0, rcOutClip);
				IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, rcOutClip);

				step = 2;
				IMG_TEXT_SELECT_PLAYER.draw(g, DATA.SCR_W2, 5, DATA.ALIGN_HCENTER, 0, rcOutClip);
				step = 3;
				IMG_TEXT_START.draw(g, 3,  DATA.SCR_BOTTOM-2, DATA.ALIGN_BOTTOM, 0, rcOutClip);
				step = 4;
				IMG_TEXT_MENU.draw(g, DATA.SCR_RIGHT-3, DATA.SCR_BOTTOM-2, DATA.ALIGN_RIGHT | DATA.ALIGN_BOTTOM, 0, rcOutClip);

				step = 5;
				IMG_PREVIOUS_ARROW.draw(g, x_ship, y_ship, DATA.ALIGN_RIGHT, 0, rcOutClip);
				step = 6;
				IMG_NEXT_ARROW.draw(g, DATA.SCR_RIGHT - x_ship, y_ship, 0, 0, rcOutClip);
				IMG_SELECT_SHIP[_iPlayer].draw(g, DATA.SCR_W2, y_ship, DATA.ALIGN_HCENTER, 0, rcOutClip);

				step = 7;
				IMG_TEXT_SPEED.draw(g, x_leds,  y, DATA.ALIGN_RIGHT, 0, rcOutClip);
				step = 8;
				IMG_MIN_MAX_LINE.draw(g, x_leds+5,  y-1, DATA.ALIGN_BOTTOM, 0, rcOutClip);
				step = 9;
				IMG_LINES.draw(g, x_leds+5,  y, 0, 0, rcOutClip);
				step = 10;
				IMG_SLIDER.draw(g, slider_x0 + _iSpeedOffset, y, 0, 0, rcOutClip);

				step = 11;
				y += dy;
				step = 12;
				IMG_TEXT_WEIGHT.draw(g, x_leds,  y, DATA.ALIGN_RIGHT, 0, rcOutClip);
				step = 13;
				IMG_MIN_MAX_LINE.draw(g, x_leds+5,  y-1, DATA.ALIGN_BOTTOM, 0, rcOutClip);
				step = 14;
				IMG_LINES.draw(g, x_leds+5,  y, 0, 0, rcOutClip);
				step = 15;
				IMG_SLIDER.draw(g, slider_x0 + _iWeightOffset, y, 0, 0, rcOutClip);

				step = 16;
				y += dy;
				step = 17;
				IMG_TEXT_POWER.draw(g, x_leds,  y, DATA.ALIGN_RIGHT, 0, rcOutClip);
				step = 18;
				IMG_MIN_MAX_LINE.draw(g, x_leds+5,  y-1, DATA.ALIGN_BOTTOM, 0, rcOutClip);
				step = 19;
				IMG_LINES.draw(g, x_leds+5,  y, 0, 0, rcOutClip);
				step = 20;
				IMG_SLIDER.draw(g, slider_x0 + _iPowerOffset, y, 0, 0, rcOutClip);
				step = 21;
			} else {
				step = 22;
				// Slides only while frames remain and the ship has changed; otherwise the current
				// ship's animated sprite is drawn standing still.
				if(_iFrame < _iFrames && (_iPlayer != _iPlayerOld)) {
					step = 23;
					// Clips to the strip between the arrows, 45 pixels in from each side and 63
					// high, then cuts that further to the caller's clip.
					_rcTmpClipped.setBounds(x_ship+5, y_ship, DATA.SCR_WIDTH-2*(x_ship+5), 63);
					Rect.intersection(rcOutClip, _rcTmpClipped, _rcTmpClipped);
					step = 24;
					for(int j = 0; j < DATA.SCR_BOTTOM; j += IMG_PANEL_BODY.getHeight())
						IMG_PANEL_BODY.draw(g, 0, j, 0, 0, _rcTmpClipped);
					IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, _rcTmpClipped);
					step = 25;

					step = 26;

					// The key sets the direction. With 20 frames at frame 5 after the left key: dx1 =
					// -425/20 = -21 and dx2 = -1275/20 = -63. The new ship moves from -85 to 0.
					step = 27;
					// slide the old ship out and the new one in
					int dx1 = ( _iFrame   )*_iDirection*85/_iFrames;
					step = 28;
					int dx2 = ((_iFrames-_iFrame))*_iDirection*85/_iFrames;
					step = 29;
					IMG_SELECT_SHIP[_iPlayerOld].draw(g, DATA.SCR_W2+dx1, y_ship, DATA.ALIGN_HCENTER, 0, _rcTmpClipped);
					step = 30;
					IMG_SELECT_SHIP[_iPlayer].draw(g, DATA.SCR_W2+dx2, y_ship, DATA.ALIGN_HCENTER, 0, _rcTmpClipped);
					step = 32;
				} else {
					step = 33;
					_rcTmpClipped.setBounds(x_ship+5, y_ship, DATA.SCR_WIDTH-2*(x_ship+5), 63);
					Rect.intersection(rcOutClip, _rcTmpClipped, _rcTmpClipped);
					step = 34;
					for(int j = 0; j < DATA.SCR_BOTTOM; j += IMG_PANEL_BODY.getHeight())
						IMG_PANEL_BODY.draw(g, 0, j, 0, 0, _rcTmpClipped);
					IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, _rcTmpClipped);
					step = 35;
					AIMG_PLAYER[_iPlayer][1].draw(g, DATA.SCR_W2, 55, DATA.ALIGN_CENTER, 0, rcOutClip);
					step = 36;
				}

				step = 37;
				// y is still 100 here, the first slider row; the clip is then shifted by dy for
				// the weight and power rows.
				_rcTmpClipped.setBounds(slider_x0, y, ledw, ledh);
				Rect.intersection(rcOutClip, _rcTmpClipped, _rcTmpClipped);
				step = 38;
				IMG_LINES.draw(g, x_leds+5,  y, 0, 0, _rcTmpClipped);
				step = 39;
				IMG_SLIDER.draw(g, slider_x0 + _iSpeedOffset, y, 0, 0, _rcTmpClipped);
				step = 40;

				y += dy;
				step = 41;
				_rcTmpClipped.offset(0, dy);
				step = 42;
				IMG_LINES.draw(g, x_leds+5,  y, 0, 0, _rcTmpClipped);
				step = 43;
				IMG_SLIDER.draw(g, slider_x0 + _iWeightOffset, y, 0, 0, _rcTmpClipped);
				step = 44;

				y += dy;
				step = 45;
				_rcTmpClipped.offset(0, dy);
				step = 46;
				IMG_LINES.draw(g, x_leds+5,  y, 0, 0, _rcTmpClipped);
				step = 47;
				IMG_SLIDER.draw(g, slider_x0 + _iPowerOffset, y, 0, 0, _rcTmpClipped);
				step = 48;
			}

			step = 49;
			// Each stat is scaled by its maximum: ship 0 gets 6/8 of slider_max_offset for speed,
			// 3000/5000 for weight and 300/400 for energy, with integer division rounding down.
			int slider_offset_speed  = slider_max_offset * PLAYER_VELOCITY_Y[_iPlayer] / PLAYER_MAX_SPEED;
			int slider_offset_weight = slider_max_offset * PLAYER_WEIGHT[_iPlayer] / PLAYER_MAX_WEIGHT;
			int slider_offset_power  = slider_max_offset * PLAYER_ENERGY[_iPlayer] / PLAYER_MAX_ENERGY;
			step = 50;
			if(_iFrame < _iFrames) {
				step = 51;
				++_iFrame;
				// Each frame closes about a quarter of the gap: with a target of 40, starting from
				// 0, the offset goes 10, 17, 22. Truncation can leave it short of the target, so
				// the else branch snaps to the exact value. The bars drawn above show the previous
				// frame's offsets.
				_iSpeedOffset  = _iSpeedOffset*3/4 + slider_offset_speed*1/4;
				_iWeightOffset = _iWeightOffset*3/4 + slider_offset_weight*1/4;
				_iPowerOffset  = _iPowerOffset*3/4 + slider_offset_power*1/4;
				step = 52;
			} else {
				step = 53;
				// Ends the slide: with equal indices, the next partial repaint draws the still
				// sprite.
				_iPlayerOld = _iPlayer;
				_iSpeedOffset  = slider_offset_speed;
				_iWeightOffset = slider_offset_weight;
				_iPowerOffset  = slider_offset_power;
				step = 54;
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new Exception(">SelectPlayer.render s="+step+" "+e.toString());
		}
		step = 55;
	}
}
