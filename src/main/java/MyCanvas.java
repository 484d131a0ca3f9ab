import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas whose paint draws nothing.
 */
class MyCanvas extends FullCanvas
{
	 public MyCanvas()
	 {


	 }

	 /**
	  * Called when an action should be painted.
	  */
	 public void paint(Graphics g)
	 {
	 }
}
