/*
 * Shows a scrollable help page with controls, hot keys and bonus icons inside a framed panel, as a
 * scene that enters with the gate effect. Holding up or down sets a scroll velocity, render
 * applies it once per frame within a limit that render itself recomputes from the drawn text
 * height, and releasing the key stops it. The first command key returns to the main menu with the
 * help item preselected.
 */
import javax.microedition.lcdui.Graphics;

public class Help extends SceneImpl implements SUPER_DATA
{
    /**
     * Text viewport; render intersects it with the frame clip into _rcClient and clips all help
     * text to the result.
     */
    private final Rect _rcClientSrc = new Rect(_rcScreen.left + 8,
                                               _rcScreen.top + 31,
                                               _rcScreen.right - 8,
                                               144);
    private final Rect _rcClient = new Rect();

    private static Help _instance = null;

    /**
     * Scroll position in pixels and the change applied to it after each render; the velocity is
     * nonzero only while up or down is held.
     */
    private int _iOffsetY = 0;
    private int _iVelocityY = 0;

    /**
     * Static and rewritten by every render, so the scroll limit tracks how much text was actually
     * laid out.
     */
    private static int MIN_OFFSET_Y = 0;
    private static int MAX_OFFSET_Y = 100;
    private static int VELOCITY_Y = 14;

    /**
     * Shifts the menu label by -2 pixels as press feedback; onActivation resets it because the
     * release goes to the next scene.
     */
    private int _iCmdOffset  = 0;

    public static Help getInstance()
    {
    	if(_instance == null)
    		_instance = new Help();
    	return _instance;
    }

    private Help()
    {
        _instance = this;
    }

    public int getFX()
    {
        // GameManager captures this panel when leaving Help and uses it as the incoming image when
        // entering, so both directions play the gate animation.
        return SceneImpl.FX_GATE;
    }

    public IImg getFXImage()
    {
        return ImgPanel.getInstance();
    }

    public void onActivation()
    {
        // Each visit starts at the top, not scrolling, with the menu label in its rest position.
        _iCmdOffset = 0;
        _iOffsetY = MIN_OFFSET_Y;
        _iVelocityY = 0;
    }

    public void onPressedUp()
    {
           _iVelocityY = -VELOCITY_Y;
    }

    public void onPressedDown()
    {
       _iVelocityY = VELOCITY_Y;
    }

    public void onPressedCmd1()
    {
        // The label shift is set before leaving, so it is visible in the frozen image used for the
        // transition.
        _iCmdOffset = -2;

        MainMenu instance = MainMenu.getInstance();
        instance.setStartMenuIndex(MainMenu.MI_HELP);
        GameManager.getInstance().setScene(instance);
    }

    public void onUnpressedCmd1()
    {
        _iCmdOffset = 0;
    }

    public void onUnpressedUp()
    {
        _iVelocityY = 0;
    }

    public void onUnpressedDown()
    {
        _iVelocityY = 0;
    }

    public void render(Graphics graphics, Rect rcClip) throws Exception
    {
        try
        {
            // The background is drawn with the full clip, while the text is limited to this
            // intersection.
            Rect.intersection(rcClip, _rcClientSrc, _rcClient);

            //Фон основного экрана
            for(int y = 0;
                y < SCR_BOTTOM;
                y += IMG_PANEL_BODY.getHeight())
            {
                IMG_PANEL_BODY.draw(graphics, 0, y, 0, 0, rcClip);
            }
            //Фон панели
            IMG_PANEL_BORDER.draw(graphics, 0, 162, 0, 0, rcClip);

            //Рамка текста
            int frameY = 15;
            IMG_SCREEN_BORDER.draw(graphics, SCR_W2, frameY,
                                        ALIGN_HCENTER,
                                        0, rcClip);
            frameY += IMG_SCREEN_BORDER.getHeight();
            // The text frame is the top border, body tiles until y reaches 150, and the top border
            // image drawn flipped with FY as the bottom edge.
            while(frameY < 150)
            {
                IMG_SCREEN_BODY.draw(graphics, SCR_W2, frameY,
                                        ALIGN_HCENTER,
                                        0, rcClip);
                frameY += IMG_SCREEN_BODY.getHeight();
            }
            IMG_SCREEN_BORDER.draw(graphics, SCR_W2, frameY,
                                        ALIGN_HCENTER,
                                        FY, rcClip);

            IMG_TEXT_HELP.draw(graphics, SCR_W2, 5, ALIGN_HCENTER,
                    0, rcClip);

            //меню
            IMG_TEXT_MENU.draw(graphics, 3 + _iCmdOffset, SCR_BOTTOM - 2 + _iCmdOffset,
                                   ALIGN_BOTTOM,
                                   0, rcClip);

            // Рисуем текст справки
            int x = _rcClient.left;
            // The text moves up as the offset grows; the extra 5 pixels are top padding.
            int y = -_iOffsetY + _rcClient.top + 5;

            int yStart = y;

            // The up arrow appears once scrolled; the flipped down arrow appears while at least 2
            // pixels of scroll remain below the limit.
            if(_iOffsetY > 0)
                IMG_SCROLL.draw(graphics, SCR_W2, 17, ALIGN_HCENTER, 0, rcClip);

            if(_iOffsetY < MAX_OFFSET_Y - 1)
                IMG_SCROLL.draw(graphics, SCR_W2, 153, ALIGN_HCENTER | ALIGN_BOTTOM, FY,rcClip);



            Utils.setClip(graphics, _rcClient);
            graphics.setFont(fntSmallBold);
            Utils.drawText("CONTROLS",
                        graphics, CENTER_X,y,
                        ALIGN_HCENTER, TEXT_COLOR);
            y += (graphics.getFont().getHeight() + 3);
            // stop drawing text once it runs past the visible area
            text:
            {
                // Each line checks the bottom before drawing, so lines below the viewport are
                // never laid out.
                if(y > _rcClient.bottom) break text;
                graphics.setFont(fntSmall);
                GameManager instance = GameManager.getInstance();
                Utils.drawText(
                            "Left: navigation key left, "+instance.getKeyName(KEY_LEFT),
                            graphics, x, y,
                            0, TEXT_COLOR);
                y += graphics.getFont().getHeight() + 2;
                if(y > _rcClient.bottom) break text;
                Utils.drawText(
                             "Righ: navigation key right, "+instance.getKeyName(KEY_RIGHT),
                            graphics, x, y,
                            0, TEXT_COLOR);
                y += graphics.getFont().getHeight() + 2;
                if(y > _rcClient.bottom) break text;
                Utils.drawText(
                                "Forwards: navigation key up, "+instance.getKeyName(KEY_UP),
                            graphics, x, y,
                            0, TEXT_COLOR);
                y += graphics.getFont().getHeight() + 2;
                if(y > _rcClient.bottom) break text;
                Utils.drawText(
                                "Stop: navigation key down, "+instance.getKeyName(KEY_DOWN),
                            graphics, x, y,
                            0, TEXT_COLOR);
                y += graphics.getFont().getHeight() + 2;
                if(y > _rcClient.bottom) break text;
                Utils.drawText(
                                "FIRE: navigation key fire, "+instance.getKeyName(KEY_FIRE),
                            graphics, x, y,
                            0, TEXT_COLOR);
                y += graphics.getFont().getHeight()  + 10;
                if(y > _rcClient.bottom) break text;
                graphics.setFont(fntSmallBold);
                Utils.drawText("HOT KEYS",
                            graphics, CENTER_X,y,
                            ALIGN_HCENTER, TEXT_COLOR);
                y += (graphics.getFont().getHeight() + 3);
                if(y > _rcClient.bottom) break text;
                graphics.setFont(fntSmall);
                Utils.drawText(
                            "SOUND ON/OFF: *",
                            graphics, x, y,
                            0, TEXT_COLOR);
                y += graphics.getFont().getHeight() + 10;
                if(y > _rcClient.bottom) break text;
                graphics.setFont(fntSmallBold);
                Utils.drawText("BONUSES",
                            graphics, CENTER_X,y,
                            ALIGN_HCENTER, TEXT_COLOR);
                y += (graphics.getFont().getHeight() + 3);
                if(y > _rcClient.bottom) break text;
                graphics.setFont(fntSmall);

                int bonusID = 0;
                // One icon plus its BONUS_DESC entry per row; the description is offset 5 pixels
                // right of the icon and 2 pixels down.
                while(bonusID < IMG_BONUSES.length)
                {
                    Img imgBonus = IMG_BONUSES[bonusID];

                    imgBonus.draw(graphics, x, y, 0, 0, _rcClient);

                    Utils.setClip(graphics, _rcClient);

                    Utils.drawText(BONUS_DESC[bonusID], graphics,
                               x +imgBonus.getWidth() + 5, y + 2,
                               0, TEXT_COLOR);

                    y += graphics.getFont().getHeight() + 2;

                    if(y > _rcClient.bottom) break;

                    ++bonusID;
                }
            }

            // Scroll limit is the laid-out height beyond the viewport plus 20 pixels; 200 pixels
            // of text in a 113-pixel viewport gives 107. Because layout stops at the first line
            // past the bottom, the limit stays ahead of the offset until the last line is reached.
            MAX_OFFSET_Y = Math.max(0, y - yStart - _rcClient.getHeight() + 20);
        }
        catch(Exception e)
        {
            throw new Exception(">Help.render " + e.toString());
        }
        finally
        {
            // Runs even when drawing throws, so held keys keep scrolling, clamped to 0 and the new
            // limit.
            _iOffsetY = Math.max(MIN_OFFSET_Y, Math.min(MAX_OFFSET_Y, _iOffsetY + _iVelocityY));            
        }
    }
}
