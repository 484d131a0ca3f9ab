/*
 * Abstract base for game objects that subclasses move each frame, paint from one image or an image
 * array, and test against rectangles. Positions are scaled by 1000.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

 public abstract class OBJECT
{

	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;

	public int style = 0;
	public long lstarttime = 0;
	public long lcurtime = 0;
	public int posx = 0;
	public int posy = 0;
	public int nframe = 0;
	public int nShowframe = 0;
	public void setStyle(int style)
	{
		this.style = style;
	}
	public int getStyle()
	{
		return style;
	}
	public int getPosY()
	{
		// Integer division truncates, so posy 12999 gives 12.
		return posy/1000;
	}
	public abstract void frameMove(long elapsedTime);
	public abstract void paint(Graphics g,Image image);
	public abstract void paint(Graphics g,Image[] images);
	public abstract boolean collide(int x,int y,int w,int h);
}
