/*
 * Draws text wrapped by MyText into a w-by-h box with a 5-pixel margin. It draws the text in black
 * first and then in white one pixel up and to the left, which gives a drop shadow.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**********************************************
 * 功能说明: 显示文本信息
 **********************************************/
class MessageBox
{
	Image backImage;
	int w,h;
	private Font font;
	public MessageBox(int w,int h)
	{
		this.w = w;
		this.h = h;
		font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);//SMALL

	}
	public void paint(Graphics g1,String strOut)
	{
		int nDeltaX=5;
		int nDeltaY=5;
		int DeltaX=5;
		int DeltaY=5;


		g1.setColor(0x000);
		g1.setFont(font);
		MyText.paint(strOut,font,g1,
		(nDeltaX),(nDeltaY),w-2*DeltaX,h-2*DeltaY,0);
		nDeltaX -= 1;
		nDeltaY -= 1;



		g1.setColor(0xffffff);
		g1.setFont(font);
		MyText.paint(strOut,font,g1,
		(nDeltaX),(nDeltaY),w-2*DeltaX,h-2*DeltaY,0);
	}
}
