/*
 * Runs a MIDP game screen as one shared full-screen canvas that holds the current SceneImpl,
 * forwards key events to it and paints it. setScene deactivates the old scene, for a gate
 * transition captures its panel image, then activates the new one. paint first plays the new
 * scene's transition through render_fx, then calls onShow and onPainted on the next two frames,
 * and after that renders the scene each frame. A brief sound-state icon is drawn on top. Each
 * paint requests the next one, and a low-priority background thread also calls repaint once a
 * second until the midlet terminates.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class GameManager extends FullCanvas implements DATA, Runnable
{
    private boolean bError = false;
    /**
     * Created lazily by getInstance; Help reaches the canvas only through this accessor.
     */
    private static GameManager _instance = null;
    private SceneImpl _scene = null;

    /**
     * Starts true and follows showNotify and hideNotify, so it is true whenever the canvas is
     * hidden.
     */
    private boolean _bPaused = true;
    /**
     * Set whenever the whole screen must be redrawn (scene change, sound icon shown or expired);
     * cleared only after a normal scene frame with the scene visible.
     */
    private boolean _bFullRepaint = true;
    /**
     * Stays false from setScene until the first frame after the transition, and every key handler
     * ignores input while it is false.
     */
    private boolean _bVisible = false;
    /**
     * Becomes true on the second frame after the transition, when onPainted is called; that also
     * starts the locker slide-in.
     */
    private boolean _bPainted = false;

    //FX
    private int _iFX;
    private boolean _bFXCompleted;
    private int _iFXFrame;
    private Rect _rcClip = new Rect();
    /**
     * Image of the incoming scene, fetched lazily from getFXImage by render_fx and dropped by
     * _reset_fx or when the gate opening ends.
     */
    private IImg _imgFXBuffer = null;

    /**
     * Per-frame advance of _iFXFrame; _iFXSubStep is added to it after each gate frame and
     * subtracted from it after each slide frame.
     */
    private int _iFXStep;
    private int _iFXSubStep;
    //Lockers
    private int _iLockerOffset = 0;

    /**
     * Snapshot of the outgoing scene's panel image, taken in setScene only when that scene uses
     * FX_GATE; while it is set, render_fx first plays the lockers and the opening.
     */
    private IImg _imgBuffer = null;
    /**
     * Time of the last sound toggle; Long.MIN_VALUE means no sound icon is pending.
     */
    private long _lSoundInfo = Long.MIN_VALUE;
    private long _lHeapInfo = Long.MIN_VALUE;

    public static GameManager getInstance()
    {
        if(_instance == null)
            _instance = new GameManager();

        return _instance;
    }

    public void onChangedSoundState()
    {
        // Starts the 500 ms window in which render_sound_info draws the icon and forces a full
        // redraw.
        _lSoundInfo = System.currentTimeMillis();
        _bFullRepaint = true;
    }

    /**
     * Resets to "no effect running". Every effect overwrites _iFXStep on its first frame.
     */
    private void _reset_fx()
    {
        _iFX = SceneImpl.FX_NONE;
        _bFXCompleted = true;
        _iFXFrame = 0;
        _iFXStep = 100;
        _imgFXBuffer = null;
        System.gc();
    }

    public boolean isPaused()
    {
        return _bPaused;
    }

    public boolean isFullRepaint()
    {
        return _bFullRepaint;
    }

    public boolean isVisible()
    {
        return _bVisible;
    }
    public boolean isPainted()
    {
        return _bPainted;
    }


    public SceneImpl getScene()
    {
        return _scene;
    }

    public void setScene(SceneImpl scene)
    {
    	// Each scene callback is wrapped in its own try, so a failing onDeactivation, getFX or
    	// onActivation is printed and the switch still completes.
    	Runtime.getRuntime().gc();
    	//Если текущая сцена не пуста деактивируем ее
		if(_scene != null)
		{			    
		    try
		    {			        
		        _scene.onDeactivation();
		    }
		    catch(Exception e)
		    {			        
		        e.printStackTrace();
		    }		        
	        
	        // The old buffer is always dropped, and a new one is taken only for a gate transition;
	        // any other effect therefore starts without an outgoing image.
	        _imgBuffer = null;
		    // есле будет применен эффект фрейм скриншота текущей сцены
		    if(_scene.getFX() == SceneImpl.FX_GATE)
		    {			    
			    try
			    {	
			        //получаем скрин текущей сцены на буфер
				    _imgBuffer = _scene.getFXImage();		            
			    }
			    catch(Exception e)
			    {
				    _imgBuffer = null;
				    e.printStackTrace();
			    }
		    }
		}

		//Устанавливаем новую сцену
	    _scene = scene;
	    
	    _bVisible = false;
	    _bPainted = false;
	    _reset_fx();
	    _bFullRepaint = true;
	    Runtime.getRuntime().gc();

		//Активация сцены
	    if(_scene != null)
		{		        
	        //не имеет значения получили мы скрин или нет
	        
		    try
		    {
			    // Read after _reset_fx, so the effect belongs to the new scene; if getFX throws,
			    // _iFX stays FX_NONE.
			    _iFX = _scene.getFX();
		    }
		    catch (Exception e)
		    {
    			e.printStackTrace();
		    }
		    
		    _iFXFrame = 0;		    		    
		    // Marks the transition as pending, so paint sends the next frames to render_fx
		    // whenever there is a buffer or an effect.
		    _bFXCompleted = false;

			try
			{
				_scene.onActivation();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    	   
    }

   private int _getGameAction(int keyCode)
   {
       int action;

       // Fixed key codes from DATA take priority over the platform mapping; the star key gets
       // action 0 so it is handled only as a raw key (sound toggle) and never as a direction.
       if(keyCode == KEY_LEFT)
            action = Canvas.LEFT;
       else if(keyCode == KEY_RIGHT)
            action = Canvas.RIGHT;
       else if(keyCode == KEY_UP)
            action = Canvas.UP;
       else if(keyCode == KEY_DOWN)
            action = Canvas.DOWN;
       else if(keyCode == KEY_FIRE)
            action = Canvas.FIRE;
       else if (keyCode == Canvas.KEY_STAR)
            action = 0;
       else
            action = super.getGameAction(keyCode);

       return action;
   }


    protected void showNotify()
    {
        // Only records visibility; painting is not paused by this flag.
        _bPaused = false;
    }

    protected void hideNotify()
    {
        _bPaused = true;
    }

    protected void keyPressed(int keyCode)
    {
        // No events reach a scene before its first frame after the transition.
        if(!_bVisible) return;

        try
        {
            int gameAction = _getGameAction(keyCode);

            _scene.onPressedKey(keyCode, gameAction);

            // A callback may call setScene, which clears _bVisible; re-checking stops the
            // remaining handlers from reaching the new scene before it is shown.
            if(_bVisible)
            {
                switch(gameAction)
                {
                    case Canvas.UP:
                        _scene.onPressedUp();
                        break;
                    case Canvas.DOWN:
                        _scene.onPressedDown();
                        break;
                    case Canvas.LEFT:
                        _scene.onPressedLeft();
                        break;
                    case Canvas.RIGHT:
                        _scene.onPressedRight();
                        break;
                    case Canvas.FIRE:
                        _scene.onPressedFire();
                        break;
                }
            }

            if (_bVisible)
            {
                switch(keyCode)
                {
                    // Key codes -6 and -7 are routed to the scene's two command handlers.
                    case -6:
                        _scene.onPressedCmd1();
                        break;
                    case -7:
                        _scene.onPressedCmd2();
                        break;
                    // Star toggles sound in the current scene and is also passed to
                    // onPressedAnyKey below.
                    case Canvas.KEY_STAR: //Ctrl sound enable/disable
                        _scene.reverseSound();
                        break;
                }
            }

            if(_bVisible)
            {
                _scene.onPressedAnyKey();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void keyReleased(int keyCode)
    {
        if(!_bVisible) return;

        try
        {
            int gameAction = _getGameAction(keyCode);

            _scene.onReleasedKey(keyCode, gameAction);

            if (_bVisible)
            {
                switch(gameAction)
                {
                    case Canvas.UP:
                        _scene.onUnpressedUp();
                        break;
                    case Canvas.DOWN:
                        _scene.onUnpressedDown();
                        break;
                    case Canvas.LEFT:
                        _scene.onUnpressedLeft();
                        break;
                    case Canvas.RIGHT:
                        _scene.onUnpressedRight();
                        break;
                    case Canvas.FIRE:
                        _scene.onUnpressedFire();
                        break;
                }
            }

            if(_bVisible)
            {
                switch(keyCode)
                {
                    case -6:
                        _scene.onUnpressedCmd1();
                        break;
                    case -7:
                        _scene.onUnpressedCmd2();
                        break;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void keyRepeated(int keyCode)
    {
        if(!_bVisible) return;

        try
        {
            int gameAction = _getGameAction(keyCode);
            // After the repeat callback the full press dispatch runs again, so holding a key keeps
            // firing the direction and command handlers.
            _scene.onRepeatedKey(keyCode, gameAction);
            if (_bVisible)
                keyPressed(keyCode);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void render_fx(Graphics graphics)
    {
        //Преобразования текущего кадра
        if(_imgFXBuffer == null)
        {
            // Taken on the first effect frame, and again after the gate opening clears it, so the
            // closing phase gets a fresh image.
            _imgFXBuffer = _scene.getFXImage();
        }

        if(_imgBuffer != null && _imgFXBuffer != null)
        {
            // The lockers slide off one pixel per frame over the frozen old image; the opening
            // starts only when the offset reaches 0.
            if(_iLockerOffset > 0)
            {
                --_iLockerOffset;

                _imgBuffer.draw(graphics, 0, 0, 0, 0, _rcScreen);                

                render_lockers(graphics);
                _iFXFrame=0;
                _bFXCompleted = false;
                return;
            }

            if(_iFXFrame == 0)
            {
                // Step 1 plus substep 1 makes the frame follow the triangular numbers 0, 1, 3, 6,
                // 10, 15, so the opening speeds up.
                _iFXStep=1;
                _iFXSubStep=1;
            }

            // Both bands shrink linearly: at frame 0 frameY1 equals PANEL_TOP_HEIGHT, at half of
            // SCR_HEIGHT it is half of that, and at SCR_HEIGHT it is 0.
            int frameY1 = (SCR_HEIGHT - _iFXFrame) * PANEL_TOP_HEIGHT / SCR_HEIGHT;
            int frameY2 = (SCR_HEIGHT - _iFXFrame) * PANEL_BOTTOM_HEIGHT/ SCR_HEIGHT;

            // The new image fills the gap between the bands, and the old image's edges are drawn
            // shifted so they appear to retract.
            _rcClip.setBounds(0, frameY1, SCR_WIDTH, SCR_HEIGHT - (frameY1 + frameY2));
            //рисуем центральную область текущей
            _imgFXBuffer.draw(graphics, 0, 0, 0, 0, _rcClip);

            _rcClip.setBounds(0, 0, SCR_WIDTH, frameY1);
            _imgBuffer.draw(graphics, 0, -SCR_HEIGHT + PANEL_BOTTOM_HEIGHT + frameY1, 0, 0, _rcClip);

            _rcClip.setBounds(0, SCR_BOTTOM - frameY2, SCR_WIDTH, frameY2);
            _imgBuffer.draw(graphics, 0, SCR_HEIGHT - PANEL_TOP_HEIGHT - frameY2, 0, 0, _rcClip);


            _iFXFrame = Math.min(SCR_HEIGHT, _iFXFrame + _iFXStep);
            _iFXStep += _iFXSubStep;            
            
            _bFXCompleted = (_iFXFrame == SCR_HEIGHT);

            // After the opening the frame and both buffers are cleared and _bFXCompleted is left
            // false, so the next paint enters render_fx again and runs the gate closing for the
            // new scene.
            if(_bFXCompleted)
            {
                _iFXFrame = 0;
                _bFXCompleted = false;
                _imgBuffer = null;
                _imgFXBuffer = null;
            }
            else
            {
                return;
            }
        }

        if(_imgFXBuffer != null)
        {
            switch(_iFX)
            {
            case SceneImpl.FX_SLIDE_IN_X:
                if(_iFXFrame == 0)
                {
                    // The frame advances by 80, 140, 180, 205 and then by 25 per frame, because
                    // the step falls by 20 and is never below 25.
                    _iFXStep=80;
                    _iFXSubStep=20;
                }
                for(int y = 0; y < SCR_HEIGHT; y+=2)
                {
                    int offset = _iFXFrame - y;
                    // Rows are scanned top down and row y starts moving only once the frame passes
                    // y, so the first row not yet reached ends the loop.
                    if(offset < 0) break;
                    // Rows that reached their end position before the last advance are skipped.
                    if(offset <= SCR_WIDTH + _iFXStep + _iFXSubStep)
                    {
                        if (offset > SCR_WIDTH)
                            offset = SCR_WIDTH;

                        // Even rows move from -SCR_WIDTH towards 0 and odd rows from SCR_WIDTH
                        // towards 0, so alternate lines close in from opposite sides.
                        offset = -SCR_WIDTH + offset;
                        
                        _rcClip.setBounds(offset, y, SCR_WIDTH, 1);
                        _imgFXBuffer.draw(graphics, offset, 0, 0, 0, _rcClip);
                    }
                }
                for(int y = 1; y < SCR_HEIGHT; y+=2)
                {
                    int offset = _iFXFrame - y;
                    if(offset < 0) break;
                    if(offset <= SCR_WIDTH - 1 + _iFXStep + _iFXSubStep)
                    {
                        if (offset > SCR_WIDTH)
                            offset = SCR_WIDTH;

                        offset = SCR_WIDTH - offset;

                        _rcClip.setBounds(offset, y, SCR_WIDTH, 1);
                        _imgFXBuffer.draw(graphics, offset, 0, 0, 0, _rcClip);
                    }
                }
                // The last row starts at frame SCR_HEIGHT and needs SCR_WIDTH more, hence the
                // limit SCR_WIDTH plus SCR_HEIGHT.
                _iFXFrame = Math.min(SCR_WIDTH + SCR_HEIGHT, _iFXFrame + _iFXStep);
                _iFXStep = Math.max(25, _iFXStep - _iFXSubStep);

                _bFXCompleted = (_iFXFrame == SCR_WIDTH + SCR_HEIGHT);
                break;
            // Effect 2 reverses the opening: the new image's top and bottom bands grow from 0
            // towards the top and the bottom panel heights.
            case SceneImpl.FX_GATE:
            //нужно проверить целосность текущего кадра    
            if(!_bFXCompleted)
            {
                if(_iFXFrame == 0)
                {
                    _iFXStep=1;
                    _iFXSubStep=1;
                }

                int frameY1 = _iFXFrame * PANEL_TOP_HEIGHT / SCR_HEIGHT;
                 _rcClip.setBounds(0, 0, SCR_WIDTH, frameY1);
                _imgFXBuffer.draw(graphics, 0, -SCR_HEIGHT+PANEL_BOTTOM_HEIGHT + frameY1, 0, 0, _rcClip);

                int frameY2 = _iFXFrame * PANEL_BOTTOM_HEIGHT/ SCR_HEIGHT;
                _rcClip.setBounds(0, SCR_BOTTOM - frameY2, SCR_WIDTH, frameY2);
                _imgFXBuffer.draw(graphics, 0, SCR_HEIGHT-PANEL_TOP_HEIGHT - frameY2, 0, 0, _rcClip);


                _iFXFrame = Math.min(SCR_HEIGHT, _iFXFrame + _iFXStep);
                _iFXStep += _iFXSubStep;     
            }
            // Effect 2 is complete once the frame is clamped to SCR_HEIGHT, using the same
            // triangular speed-up as the opening.
            _bFXCompleted = (_iFXFrame == SCR_HEIGHT);
                break;
            default:
                // An unknown effect, or FX_NONE with an old buffer, ends on the first frame.
                _bFXCompleted = true;
            }
        }
    }

    protected void render_lockers(Graphics graphics)
    {
        // With _iLockerOffset at the image width both lockers touch the screen edges; at 0 each
        // lies fully outside.
        int offset = IMG_DATA.IMG_LOCKERS[0].getWidth() - _iLockerOffset;
        IMG_DATA.IMG_LOCKERS[0].draw(graphics, -offset, 159, 0, 0, _rcScreen);
        IMG_DATA.IMG_LOCKERS[1].draw(graphics, SCR_WIDTH+offset, 159, ALIGN_RIGHT, 0, _rcScreen);
    }

    protected void paint(Graphics graphics)
    {
        // After an earlier paint error this paint call blocks, waking each second, until
        // interrupted.
        if(bError)
        {
            try
            {
                while(true)
                {
                    Thread.sleep(1000);
                }
            }
            catch(InterruptedException ie)
            {
                ie.printStackTrace();
                bError = false;
            }
        }
        
        try
        {
            // Even this return still reaches the finally block, so repaints continue with no
            // scene.
            if(_scene == null) return;

            try
            {
                update_info();
            }
            catch(Exception e)
            {
                bError = true;


                e.printStackTrace();

                Utils.resetClip(graphics);
                graphics.setColor(0);
                graphics.fillRect(0, 0, SCR_WIDTH, SCR_HEIGHT);

                Utils.drawInfoText(">paint" + e.toString(),
                                    graphics, _rcScreen);
                return;
            }

            //Если запущен эффект смены сцен, обрисовываем его
            if( (_imgBuffer != null || _iFX != SceneImpl.FX_NONE) && !_bFXCompleted)
            {
                try
                {
                    render_fx(graphics);
                    render_info(graphics);
                }
                catch(Exception e)
                {
                    bError = true;

                    e.printStackTrace();

                    Utils.resetClip(graphics);
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, SCR_WIDTH, SCR_HEIGHT);

                    Utils.drawInfoText(">paint" + e.toString(),
                                        graphics, _rcScreen);
                    return;
                }


                if(_bFXCompleted)
                    _reset_fx();

                return;
            }
            else
            {
                try
                {
                    // onShow is called on the first normal frame and onPainted on the second; the
                    // scene renders on both.
                    if(!_bVisible)
                    {
                        _bVisible = true;
                        _scene.onShow();
                    }
                    else if(!_bPainted)
                    {
                        // Restarting from 0 makes the lockers slide in from outside after each
                        // transition.
                        _iLockerOffset = 0;
                        _bPainted = true;
                        SceneImpl sceneBefore = _scene;
                        _scene.onPainted();
                        // If onPainted switched scenes, nothing is rendered with the outgoing
                        // scene.
                        if (_scene != sceneBefore)
                            return;
                    }
                    
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }


                try
                {
                    _scene.render(graphics, _rcScreen);

                    render_info(graphics);



                    if(_scene != null && _bPainted && _scene.getFX() == SceneImpl.FX_GATE)
                    {
                        render_lockers(graphics);
                        int offset = IMG_DATA.IMG_LOCKERS[0].getWidth();
                        // The gap to the image width halves each frame; for a width of 40 the
                        // offset goes 0, 20, 30, 35, 38, 39, 40, where the +1 makes it reach 40.
                        if (_iLockerOffset < IMG_DATA.IMG_LOCKERS[0].getWidth())
                            _iLockerOffset = (_iLockerOffset + offset + 1) / 2;
                    }
                }
                catch(Exception e)
                {
                    bError = true;

                    e.printStackTrace();

                    Utils.resetClip(graphics);
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, SCR_WIDTH, SCR_HEIGHT);

                    Utils.drawInfoText(">paint" + e.toString(),
                                        graphics, _rcScreen);
                    return;
                }


                // Only a normal frame of a visible scene clears the full-redraw request.
                if(_bVisible)
                    _bFullRepaint = false;
            }
        }
        finally
        {
            // Each frame queues the next one, so painting runs continuously and the one-second
            // thread only adds extra calls.
            repaint();
            Thread.yield();
        }
    }

    private void render_info(Graphics graphics) throws Exception
    {
        render_sound_info(graphics);
        render_heap_info(graphics);
    }
    
    private void update_info() throws Exception
    {
        // When the 500 ms window expires, the timestamp is cleared and a full redraw removes the
        // sound icon.
        if(_lSoundInfo != Long.MIN_VALUE && 
           System.currentTimeMillis() - _lSoundInfo > 500)
        {
            _lSoundInfo = Long.MIN_VALUE;
            _bFullRepaint = true;
            repaint();
        }
    }

    private void render_sound_info(Graphics graphics) throws Exception
    {
        try
        {
            if(_lSoundInfo == Long.MIN_VALUE || 
               System.currentTimeMillis() - _lSoundInfo > 500)
            {
                return;
            }
          
            // Image 0 shows sound enabled and image 1 sound disabled, drawn right-aligned at the
            // top right.
            int index = Snd.isEnabled()?0:1;
            	
            IMG_SND_STATE[index].draw(graphics, SCR_RIGHT, 1, ALIGN_RIGHT, 0, _rcScreen);
        }
        catch(Exception e)
        {
            throw new Exception(">render_sound_info " + e.toString());
        }
    }

    private void render_heap_info(Graphics graphics) throws Exception
    {
        try
        {
            // The overlay draws only within 1000 ms of a _lHeapInfo timestamp; otherwise the field
            // is reset and a full redraw is requested.
            if(_lHeapInfo == Long.MIN_VALUE || System.currentTimeMillis() - _lHeapInfo > 1000)
            {
                _lHeapInfo = Long.MIN_VALUE;
                _bFullRepaint = true;
                repaint();
                return;
            }

            Utils.resetClip(graphics);
            graphics.setFont(fntSmall);

            
            graphics.setColor(0);
            graphics.fillRect(SCR_RIGHT - 73, 0, 55, 15);


            graphics.setColor(0xffffff);

            // Bytes are rounded up to kilobytes, so 1025 bytes shows as 2K; total memory comes
            // first and free memory second.
            Utils.drawText(
                ""+(Runtime.getRuntime().totalMemory() + 1023)/1024 + "K/"
                +""+(Runtime.getRuntime().freeMemory() +1023)/1024+"K    ",
                graphics, SCR_RIGHT - 70, 0, 0, 0xffffff);
           
        }
        catch(Exception e)
        {
            throw new Exception(">render_heap_info " + e.toString());
        }
    }

    public void run()
    {
        // Repaints once a second until the midlet's termination flag is set.
        while(!Midlet._bTerminated)
        {
            repaint();

            try
            {
                Thread.sleep(1000);
            }
            catch(InterruptedException iex)
            {
                iex.printStackTrace();
            }
        }
    }

    public GameManager()
    {
        _reset_fx();

        // The creating thread runs at top priority, and the repaint thread, started here, is then
        // lowered to minimum priority.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        Thread thread = new Thread(this);
        thread.start();
        thread.setPriority(Thread.MIN_PRIORITY);
    }
}
