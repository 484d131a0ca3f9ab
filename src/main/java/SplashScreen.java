/*
 * Shows a logo centered on a black full-screen canvas, then calls the midlet's splashScreenDone
 * with the stored next screen from dismiss(). dismiss() runs either two seconds after start() or
 * on a key press.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashScreen extends FullCanvas {
    private final AXFBMIDlet midlet;
	private final Displayable next;
	private Image image;
    Timer timer = new Timer();

    SplashScreen(AXFBMIDlet midlet, Displayable next) {
        this.midlet = midlet;
        this.next = next;
        this.image =AXFBMIDlet.makeImage("/QQLOGO.png");
       
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so any earlier one is cancelled and a
     * fresh one made, leaving one pending dismissal per call.
     */
    void start() {
    	if ( timer != null ) {
    		timer.cancel();
    	}
    	timer = new Timer();
        TimerTask task = new TimerTask() {

            public void run() {
                dismiss();
            }
        };
        timer.schedule(task, 2 * 1000);
    }

    final synchronized void dismiss() { 
		timer.cancel();
        midlet.splashScreenDone(next);
    }

    public void paint(Graphics g) {
        int imwidth = image.getWidth();
        int imheight = image.getHeight();
        int width = getWidth();
        int height = getHeight();
        int anchor = Graphics.HCENTER | Graphics.TOP;
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        int imy = height - imheight;
        g.setColor(0);
        int fontHeight = font.getHeight();
        g.fillRect(0, 0, width, height);        
        // When the screen fits the image plus a 4-pixel gap and a large-font line, the image is
        // lifted by that amount before halving; e.g. height 208, image 100, font 20 gives (108 -
        // 24) / 2 = 42.
        if ( height >= imheight + 4 + fontHeight) {
            imy = imy - (4 + fontHeight);
        }
        imy = imy / 2;
        AXFBMIDlet.drawImage( g, image, width / 2, imy,anchor );
        

    }

	public void keyPressed(int keyCode) {
		dismiss();
	}
}
