/*
 * Runs the game display as a single canvas that owns a worker thread. The thread shows the logo,
 * loads settings behind a percentage screen, switches to the main menu, then loops forever
 * rendering the current Screen into an offscreen buffer and copying that buffer to the display.
 * setScene swaps scenes: it calls onHide on the old one and onShow on the new one and clears the
 * shown and painted flags, so the loop then calls onShown and onPainted in turn. Key events and
 * soft commands become Screen callbacks only once the current scene has been shown. The static
 * state field picks what paint draws.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class that manages the screen/scene/mode during the game.
 */
class GameCanvas extends Canvas implements Runnable, Resources, CommandListener
{
	private static GameCanvas instance = null;

	private Screen scene = null;
	private boolean visible = true;
	private boolean repaintNeeded = true;
	/**
	 * Cleared by setScene; run sets it on its first pass over a new scene, and the key handlers
	 * ignore input while it is false.
	 */
	private boolean sceneShown = false;
	private boolean scenePainted = false;
	/**
	 * Set when rendering or blitting throws; the run loop then sleeps until the thread is
	 * interrupted, which resets it.
	 */
	private boolean hasError = false;

	private long lastInputTime = Long.MIN_VALUE;
	private long lastKeyTime = Long.MIN_VALUE;
	private Image buffer;
	public static Image logo;
	public final static int SOFT_KEY_LEFT = -20;
	public final static int SOFT_KEY_RIGHT = -21;

	public static Thread thread;

	private final static int STATE_LOADING = -3;
	private final static int STATE_RUNNING = -2;
	private final static int STATE_LOGO = -1;

	/**
	 * Static: LOGO until run starts, LOADING while settings load, RUNNING once the main menu has
	 * been set.
	 */
	private static int state = STATE_LOGO;
	public static int loadedSteps = 0;
	/**
	 * Divisor of the loading percentage: 17 loaded steps give 17*100/34 = 50%.
	 */
	private int totalSteps = 34;

	/**
	 * Time the last render plus screen flip took, measured in run.
	 */
	public long lastFrameMillis = System.currentTimeMillis();

	private Command menuCommand;
	private Command pauseCommand;
	private Command prevCommand;
	private Command nextCommand;
	private Command selectCommand;

	/**
	 * Removing all five first leaves each set method below with exactly the commands it adds.
	 */
	public void clearCommands() {
		removeCommand(menuCommand);
		removeCommand(nextCommand);
		removeCommand(pauseCommand);
		removeCommand(prevCommand);
		removeCommand(selectCommand);
	}

	public void setPrevNextCommands() {
		clearCommands();
		addCommand(prevCommand);
		addCommand(nextCommand);
	}

	public void setSelectCommands() {
		clearCommands();
		addCommand(menuCommand);
		addCommand(selectCommand);
	}

	public void setPauseCommands() {
		clearCommands();
		addCommand(menuCommand);
		addCommand(pauseCommand);
	}

	public void setMenuCommand() {
		clearCommands();
		addCommand(menuCommand);
	}

	/**
	 * Menu also clears Game.running before calling onLeft; Pause, Select and Next all call
	 * onRight. Exceptions from the scene are dropped.
	 */
	public void commandAction(Command c, Displayable d) {
		try {
			if (c == menuCommand) {
				Game.running = false;
				scene.onLeft();
			} else if (c == pauseCommand) {
				scene.onRight();
			} else if (c == prevCommand) {
				scene.onLeft();
			} else if (c == selectCommand) {
				scene.onRight();
			} else if (c == nextCommand) {
				scene.onRight();
			}
		} catch (Exception e) {}
	}

	public void toggleSound() {
		Sound.toggleSound();
	}

	public GameCanvas() {
		// Assigned first, so a getInstance call made before the constructor returns gets this
		// canvas rather than building a second one.
		instance = this;
		menuCommand = new Command("Menu", Command.OK, 1);
		pauseCommand = new Command("Pause", Command.BACK, 1);
		prevCommand = new Command("Prev", Command.OK, 1);
		nextCommand = new Command("Next", Command.BACK, 1);
		selectCommand = new Command("Select", Command.BACK, 1);
		setCommandListener(this);
		// A failure here is only printed; the start sound and the thread still start, leaving logo
		// or buffer null.
		try {
			MainMenu.getInstance();
			MainMenu.ready = Game.hasSave();
			logo = Image.createImage("/logo.png");
			buffer = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
		} catch (Exception e) {
			System.out.println("Buffer image error");
			// Error loading the logo or the buffer image.
		}
		soundStart.playClip();
		state = STATE_LOGO;
		// Started last, because run relies on the commands, logo and buffer set up above.
		thread = new Thread(this);
		thread.start();
	}

	public static GameCanvas getInstance() {
		if (instance == null)
			instance = new GameCanvas();
		return instance;
	}

	public void onInput() {
		// Sound.toggleSound calls this, so a sound toggle also flags a repaint.
		lastInputTime = System.currentTimeMillis();
		repaintNeeded = true;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean needsRepaint() {
		return repaintNeeded;
	}

	public boolean isSceneShown() {
		return sceneShown;
	}

	public boolean isScenePainted() {
		return scenePainted;
	}

	/** Returns the scene or screen currently being shown. */
	public Screen getScene() {
		return this.scene;
	}

	/**
	 * The old scene is hidden before the field changes, and the flags are reset before onShow, so
	 * the run loop treats the new scene as not yet shown. Errors from onHide and onShow are
	 * logged, not thrown, so the swap always completes.
	 */
	public void setScene(final Screen scene) {
		try {
			Runtime.getRuntime().gc();
			if (this.scene != null) {
				try {
					this.scene.onHide();
				} catch (Exception e) {
					Util.log(e.toString());
					e.printStackTrace();
				}
			}
			this.scene = scene;
			this.sceneShown = false;
			this.scenePainted = false;
			Util.log("setScene "+this.scene);
			this.repaintNeeded = true;

			Runtime.getRuntime().gc();
			if (scene != null) {
				try {
					scene.onShow();
				} catch (Exception e) {
					Util.log(e.toString());
					e.printStackTrace();
				}
			}
		} finally {
			Util.log(" free="+Runtime.getRuntime().freeMemory()+" total="+Runtime.getRuntime().totalMemory());
		}
	}

	/**
	 * The number keys 4, 6, 2, 8 and 5 act as the directions and fire; star yields 0, so it causes
	 * no direction or fire callback and keyPressed handles it by key code alone.
	 */
	private int mapKey(int keyCode) {
		int action = 0;
		if (keyCode == KEY_NUM4) {
			action = Canvas.LEFT;
		} else if (keyCode == KEY_NUM6) {
			action = Canvas.RIGHT;
		} else if (keyCode == KEY_NUM2) {
			action = Canvas.UP;
		} else if (keyCode == KEY_NUM8) {
			action = Canvas.DOWN;
		} else if (keyCode == KEY_NUM5) {
			action = Canvas.FIRE;
		} else if (keyCode == KEY_STAR) {
			action = 0;
		} else {
			action = getGameAction(keyCode);
		}
		return action;
	}

	protected void showNotify() {
		visible = true;
	}

	protected void hideNotify() {
		visible = false;
	}

	protected void keyPressed(int keyCode) {
		// Key code -8 asks for a repaint and records the time even before any scene is shown.
		if (keyCode == -8) {
			repaint();
			lastKeyTime = System.currentTimeMillis();
		}

		if (!sceneShown)
			return;
		try {
			int action = mapKey(keyCode);
			scene.onKeyPress(keyCode, action);

			// Checked again after each callback, because a callback may call setScene, which
			// clears sceneShown; the new scene then gets none of the old key event.
			if (sceneShown) {
				switch (action) {
					case Canvas.FIRE:
						// A FIRE action from either soft key code does not reach onFire.
						if (keyCode != SOFT_KEY_LEFT && keyCode != SOFT_KEY_RIGHT) {
							scene.onFire();
						}
						break;
					case Canvas.UP:
						scene.onUp();
						break;
					case Canvas.DOWN:
						scene.onDown();
						break;
					case Canvas.LEFT:
						scene.onUpAlt();
						break;
					case Canvas.RIGHT:
						scene.onRightPressed();
						break;
				}
			}

			if (sceneShown) {
				switch (keyCode) {
					case KEY_STAR:
						if (scene != null) {
							scene.onToggleSound();
						} else {
							toggleSound();
						}

						break;
				}
			}
			if (sceneShown) {
				scene.onAnyKeyPressed();
			}
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
	}

	protected void keyReleased(int keyCode) {
		if (!sceneShown)
			return;
		try {
			int action = mapKey(keyCode);
			scene.onKeyRelease(keyCode, action);
			if (sceneShown) {
				switch (action) {
					case Canvas.FIRE:
						scene.onFireReleased();
						break;
					case Canvas.UP:
						scene.onUpReleased();
						break;
					case Canvas.DOWN:
						scene.onDownReleased();
						break;
					case Canvas.LEFT:
						scene.onLeftReleased();
						break;
					case Canvas.RIGHT:
						scene.onRightReleased();
						break;
				}
			}

			if (sceneShown) {
			}

		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
	}

	protected void keyRepeated(int keyCode) {
		// A repeated key first gets onKeyRepeat, then replays the whole keyPressed path, including
		// onAnyKeyPressed.
		if (!sceneShown)
			return;
		try {
			int action = mapKey(keyCode);
			scene.onKeyRepeat(keyCode, action);
			if (sceneShown) {
				keyPressed(keyCode);
			}
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}
	}

	// drawLoading function
	// Draw the loading image and the progress indicator for the loading state.
	private void drawLoading(Graphics g) {
		Util.clipToScreen(g);

		g.drawImage(logo, 0, 0, Graphics.TOP | Graphics.LEFT);

		g.setColor(COLOR_WHITE);
		g.setFont(Resources.fontBasicBold);
		String progressText = "";
		// Integer percentage, e.g. 1 step of 34 shows 2%.
		progressText += (loadedSteps*100/totalSteps)+"%";
		Util.drawText(progressText, g, SCREEN_CENTER_X, MainMenu.MENU_Y + 10, 5, COLOR_LIGHT_GRAY);
	}

	/**
	 * Draws the scene into the offscreen buffer; a failure sets hasError, which parks the run
	 * loop.
	 */
	protected void renderToBuffer() {
		try {
			scene.paint(buffer.getGraphics(), fullRect);
		} catch (Exception e) {
			hasError = true;
			e.printStackTrace();
		}
	}

	// paint function
	// Decide which function to call to paint the game based on the game state.
	protected void paint(Graphics g) {
		// Only blits here; the scene itself is drawn into the buffer by run.
		switch (state) {
			case STATE_LOADING: {
					drawLoading(g);
					return;
				}
			case STATE_RUNNING: {
					if (scene == null)
						return;

					Util.log("Painting");
					try {
						g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
					} catch (Exception e) {
						hasError = true;
						Util.drawText("Time Painting: "+e.toString(), g, SCREEN_CENTER_X, 35, Graphics.HCENTER
							| Graphics.TOP, COLOR_WHITE);
					}
					return;
				}
			case STATE_LOGO: {
					g.drawImage(logo, 0, 0, Graphics.TOP | Graphics.LEFT);
					return;
				}
		}
	}

	// Managing game loops
	// Using Runnable interface.
	public void run() {
		int lastFrameDelay = 0;
		long lastMillis = System.currentTimeMillis();

		// The loading state and the 1 ms sleep give the display a chance to draw the loading
		// screen before settings are read.
		loadedSteps = 1;
		state = STATE_LOADING;
		repaint();
		try {
			Thread.sleep(1);
		} catch (Exception e) {}

		try {
			long loadTime = System.currentTimeMillis() - lastMillis;
			int sounds = Settings.PITCHES.length;
			SettingsScreen.getInstance().loadSettings();
			if (loadTime < lastFrameDelay) {
				Thread.sleep(lastFrameDelay - loadTime);
			}
		} catch (Exception e) {
			Util.log(e.toString());
			e.printStackTrace();
		}

		System.gc();
		Util.log("set scene main menu");
		// With a save present, the menu selection starts at its first entry.
		if (MainMenu.ready) {
			MainMenu.getInstance().firstIndex = 0;
			MainMenu.getInstance().selected = MainMenu.getInstance().firstIndex;
			MainMenu.getInstance().previousSelected = MainMenu.getInstance().firstIndex;
		}
		GameCanvas.getInstance().setScene(MainMenu.getInstance());
		state = STATE_RUNNING;
		// main game loop
		while (!Midlet.destroyed) {
			// While the canvas is hidden, the loop keeps polling and does no work.
			if (!isShown()) {
				continue;
			} //game paused

			// if a frame failed, stay here until the thread is interrupted
			if (hasError) {
				try {
					while (true) {
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					Util.log(e.toString());
					e.printStackTrace();
					hasError = false;
				}
			}

			// call onShow and onPaint, when requested
			try {
				// A null scene ends run, and with it the game thread.
				if (scene == null)
					return;

				// After each setScene the first pass calls onShown and the second onPainted; later
				// passes only render.
				if (sceneShown == false) {
					sceneShown = true;
					Util.log("onShow "+scene);
					scene.onShown();
					// If onShown switched scenes, sceneShown is false again and repaintNeeded
					// stays set for the new scene.
					if (sceneShown) {
						repaintNeeded = false;
					}
				} else if (scenePainted == false) {
					scenePainted = true;
					Screen scene0 = scene;
					Util.log("onPainted "+scene);
					scene.onPainted();
					// If onPainted switched scenes, rendering is skipped so the next pass calls
					// onShown for the new scene first.
					if (scene != scene0)
						continue;
				}
			} catch (Exception e) {
				Util.log(e.toString());
				e.printStackTrace();
			}

			// render updates to the back buffer, then flip them to the display by
			// requesting
			// repaint of the whole screen
			try {
				long frameStart = System.currentTimeMillis();
				renderToBuffer();
				repaint();
				// serviceRepaints waits for paint to finish, so lastFrameMillis covers both the
				// buffer render and the copy to the screen.
				serviceRepaints();
				
				Thread.yield();
				lastFrameMillis = System.currentTimeMillis() - frameStart;
			} catch (Exception e) {
				Util.log(e.toString());
				e.printStackTrace();
			}
		}
	}

}
