/*
 * Plays a level-transition effect with bars drawn from the top and bottom edges. frameMove drives
 * them through four phases. The bars first grow until they cover the screen. They then shrink to
 * 37 pixels, while paint blinks the level caption for about 51 frames. They then close again and
 * finally retract to zero, at which point mc.startGame(false) is called. restart returns to the
 * first phase.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**********************************************
 * 功能说明: 分屏效果
 **********************************************/
class NextLevelFace
{
	
	private boolean bStartFlag = false;
	/**
	 * sh is the bar height in thousandths of a pixel. Each frame adds elapsedTime*speed, so
	 * elapsedTime 50 at speed 80 adds 4000, which is 4 pixels.
	 */
	private int sh = 1000;
	private int speed = 80;
	private boolean bLarger = false;
	private boolean bLarger0 = false;
	private boolean bLarger1 = false;
	private int w;
	private int h;
	private final MainCanvas mc;
	private Font lfont;
	private int nTotalFrames = 1000;
	private int nSpaceFrames = 6;
	private int nCurFrame    = 0;
	private int nStartFrame  = 0;
	public NextLevelFace(MainCanvas mc,int w,int h)
	{
		this.mc = mc;
		this.w = w;
		this.h = h;
		lfont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);
	}
	public void paint(Graphics g,int nLevel)
	{
		int x  = 0;
		int y  = 0;
		int barH = sh / 1000;
		g.setColor(0x3060);
		g.fillRect(x, y,w, barH);
		g.fillRect(0, h - barH,w, barH);
		if (bLarger1&&!bStartFlag)
		{
			// The blink repeats every 18 frames and shows the text on remainders 7 to 17, which is
			// 11 frames out of 18.
			if (nCurFrame%(3*nSpaceFrames)>(nSpaceFrames))
			{
				g.setColor(0);
				g.setFont(lfont);
				g.drawString("等级 "+Integer.toString(nLevel),w/2, h/2-lfont.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
				g.setColor(0xffffff);
				g.drawString("等级 "+Integer.toString(nLevel), w/2-2, h/2-lfont.getHeight()/2-2, Graphics.HCENTER|Graphics.TOP);
			}
			nCurFrame++;
		}

	}

	public void frameMove(long elapsedTime)
	{
		if (bStartFlag)
		{
			if (bLarger)
			{
				sh = (int)(sh -(elapsedTime*speed));
				// Integer division truncates toward zero, so this fires only once sh reaches -1000
				// or below.
				if ((sh/1000)<0)
				{
					sh = 0;
					mc.startGame(false);
				}
			}else
			{
				sh = (int)(sh +(elapsedTime*speed));
				if (((2*sh)/1000)>h)
				{
					bLarger = true;
				}
			}
		}else
		{
			if (bLarger0)
			{
				sh = (int)(sh -(elapsedTime*speed));
				if ((sh/1000)<37)
				{
					
					// Each later frame shrinks below 37 pixels again and is clamped back here, so
					// nStartFrame counts frames spent at the floor. The closing phase starts after
					// 51 of them.
					sh = 37000;
					bLarger1 = true;
					nStartFrame++;
					if (nStartFrame>50)
					  bStartFlag = true;
				}
			}else
			{
				sh = (int)(sh +(elapsedTime*speed));
				if (((2*sh)/1000)>h)
				{
					bLarger0 = true;
				}
			}

		}
	}
	public void restart()
	{
		bStartFlag = false;
		sh = 1000;
		bLarger = false;
		bLarger0 = false;
		bLarger1 = false;
		
		nCurFrame    = 0;
		nStartFrame  = 0;
	}

}
