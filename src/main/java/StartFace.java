/*
 * Draws bars along the top and bottom edges around a centered image. After any key press,
 * frameMove grows the bars until together they exceed the screen height, then shrinks them and
 * starts the game through MainCanvas.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class StartFace {
	private boolean bStartFlag = false;
	/**
	 * Bar height in thousandths of a pixel, so 37000 draws 37-pixel bars and speed 80 adds 0.08
	 * pixel per millisecond.
	 */
	private int stripe = 37000;
	private int speed = 80;
	private boolean bLarger = false;
	private int w;
	private int h;
	private final MainCanvas mc;
	private Font font;
	private int nTotalFrames = 1000;
	private int nSpaceFrames = 6;
	private int nCurFrame = 0;
	
	private Image headImg = null;
	
	public StartFace(MainCanvas mc,int w, int h) {
		this.mc = mc;
		this.w = w;
		this.h = h;
		font = Font.getFont( Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		headImg = AXFBMIDlet.makeImage("/di-zi.png");
	}
	
	public void paint(Graphics g) {
		int x = 0, y = 0, barH = stripe / 1000;
		g.setColor(0x3060);
		
		g.fillRect(x, y, w, barH);
		g.fillRect(0, h - barH, w, barH);

		if (!bStartFlag) {
						
			int imgw = headImg.getWidth();
			int imgh = headImg.getHeight();
			AXFBMIDlet.drawImage(g, headImg,
					(w - imgw) / 2, (h - imgh) / 2, Graphics.LEFT | Graphics.TOP);


			nCurFrame++;	
		}
	}

	public void frameMove(long deltaTime) {
		if (bStartFlag) {
			if (bLarger) {
				stripe -= speed * deltaTime;
				// Java division truncates toward zero, so this holds only once stripe reaches
				// -1000 or lower.
				if (stripe / 1000 < 0) {
					stripe = 0;
					mc.startGame(true);
				}
			} else {
				stripe += speed * deltaTime;
				if (2 * stripe / 1000 > h) {
					bLarger = true;
				}
			}
		}
	}

	public void keyPressed(int key) {
		bStartFlag = true;
	}
}
