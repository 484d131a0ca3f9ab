/*
 * Runs the MIDlet lifecycle and offers static helpers for the game classes. On start it shows
 * either a splash screen or the main canvas, and on destroy it tears the canvas down. makeImage
 * returns null when loading fails, and drawImage skips a null Graphics or Image, so a missing
 * resource draws nothing instead of throwing. random yields values in [0, bound). The sound
 * helpers wrap MyPlayer and ignore null players.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AXFBMIDlet extends MIDlet {
    
    Display display = Display.getDisplay(this);
    private MainCanvas canvas;
    private static final Random RANDOM = new Random();
    
    public AXFBMIDlet() {
        canvas = new MainCanvas(this);
    }

    public void startApp() {
        // Display has no current screen until one has been set, so only the first start builds the
        // splash and calls its start; any later start call shows the canvas directly.
        if (Display.getDisplay(this).getCurrent() != null) {
            Display.getDisplay(this).setCurrent(canvas);
        } else {
            SplashScreen splash = new SplashScreen(this, canvas);
            Display.getDisplay(this).setCurrent(splash);
            splash.start();
        }
    }
    
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // The display is cleared before the canvas is destroyed, and mainMenuExit runs this before
        // notifyDestroyed.
        display.setCurrent(null);
        canvas.destroy();
    }

    void mainMenuExit() {
        destroyApp(false);
        notifyDestroyed();
    }

    void splashScreenDone(Displayable d) {
        Display.getDisplay(this).setCurrent(d);
    }
    
    static void drawImage(Graphics g, Image img, int x, int y, int anchor)
    {
        if((g == null) || (img == null))
        {
            return;
        }
        g.drawImage(img, x, y, anchor);
    }
    
    static Image makeImage(String name)
    {
        Image img = null;
        try
        {
            img = Image.createImage(name);
        }
        catch(Exception exception)
        {
        	System.out.println(name);
        }
        return img;
    }
    
    static Image makeImage(int w, int h)
    {
        Image img = null;
        try
        {
            img = Image.createImage(w, h);
        }
        catch(Exception exception)
        {
        }
        return img;
    }
    
    static int random(int bound) {
        if (bound < 2) {
            return 0;
        } else {
            // The left shift followed by an unsigned right shift clears the sign bit, so the
            // modulo is never negative; for example, bound 7 gives 0 to 6.
            return (RANDOM.nextInt() << 1 >>> 1) % bound;
        }
    }
    
    static int random(long bound) {
    	return random((int)bound);
    }
    
    static MyPlayer loadSound(Object obj, String name, String type)
    {
        return new MyPlayer(name,type);
    }
    
    static void closeSound(MyPlayer player)
    {
        if(player != null)
        {
            player.close();
        }
    }
    
    static void stopSound(MyPlayer player)
    {
        if(player != null)
        {   
        	player.stop();
        }
    }
    
    static void playSound(MyPlayer player, int loop)
    {
        if(player == null) 
        	return;
        // Volume is forced to 255 on every play, and a negative loop count is clamped to 0 before
        // play.
        player.setVolume(255);
        if(loop < 0)
            loop = 0;
        player.play(loop);
    }
}
