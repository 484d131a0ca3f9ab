/*
 * Animates the game-over screen. Two bars grow from the top and bottom edges until they meet, then
 * shrink back to 37 pixels. After that, the win or over image and a blinking prompt appear, and
 * the soft keys choose restart or exit. Choosing restart grows the bars again, and once they
 * shrink below zero it calls mc.startGame(true). sh holds the bar height in thousandths of a pixel
 * and only frameMove advances it; paint draws from it and counts blink frames. restart resets
 * every flag so the object can be reused.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameOverFace
{
    private boolean bStartFlag;
    private int sh;
    private int speed;
    private boolean bLarger;
    private boolean bLarger0;
    private boolean bLarger1;
    private int w, h;
    private final MainCanvas mc;
    private Font font;
    private Font lfont;
    
    private int nTotalFrames = 1000;
    private int nSpaceFrames = 6;   //闪烁时间的间隔
    
    //当前帧
    private int nCurFrame = 0;
    
    private Image overImg = null;
    private Image okImg = null;
    
    public GameOverFace(MainCanvas maincanvas, int w1, int h1)
    {
        bStartFlag = false;
        sh = 1000;
        speed = 80;
        bLarger = false;
        bLarger0 = false;
        bLarger1 = false;
        w = w1;
        h = h1;
        mc = maincanvas;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        lfont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        
        overImg = AXFBMIDlet.makeImage("/over.png");
        okImg = AXFBMIDlet.makeImage("/ok.png");
    }

    public void paint(Graphics g)
    {
    	//绘制背景,绘制上下矩阵
    	int x1 = 0;
    	int y1 = 0;
    	int x2 = w;
    	int y2 = sh / 1000;
    	g.setColor(0x3060);
    	g.fillRect(x1, y1, x2, y2);
    	g.fillRect(0, h - y2, x2, y2);
    	
    	if (bLarger1 && !bStartFlag) {
    		
    		int iconheight = overImg.getHeight();
    		//绘制结束图标
    		if (MainCanvas.bShengli) {
    			AXFBMIDlet.drawImage(g, okImg, w/2, (h-iconheight)/2, Graphics.TOP | Graphics.HCENTER);
    		} else {
    			AXFBMIDlet.drawImage(g, overImg, w/2, (h-iconheight)/2, Graphics.TOP | Graphics.HCENTER);
    		}
			
    		//绘制提示信息
    		if (nCurFrame % (nSpaceFrames * 3) > nSpaceFrames) {
        		final String szSelContinue = "重新开始                 退出";
        		g.setFont(font);
        		x1 = 5;
        		y1 = h - 13;
        		g.setColor(0xff0000);
        		g.drawString(szSelContinue, x1, y1, Graphics.TOP | Graphics.LEFT);
        		x1--; y1--;
        		g.setColor(0xffffff);
        		g.drawString(szSelContinue, x1, y1, Graphics.TOP | Graphics.LEFT);
    		}
    		
    		nCurFrame++;
    		
    	}
    }

    public void frameMove(long lTimeElapsed)
    {
        if(bStartFlag) {
            if(bLarger) {
                sh -= speed * lTimeElapsed;
                // Integer division truncates toward zero, so this fires only once sh reaches -1000
                // or below; sh is then clamped to 0 before the game restarts.
                if(sh / 1000 < 0)
                {
                    sh = 0;
                    mc.startGame(true);
                }
            } else {
                sh += speed * lTimeElapsed;
                if(2 * sh / 1000 > h)
                    bLarger = true;
            }
        } else if(bLarger0) {
            sh -= speed * lTimeElapsed;
            if(sh / 1000 < 37) {
                sh = 37000;
                bLarger1 = true;
            }
        } else {
            // At speed 80, a 50 ms frame adds 4000, which is 4 pixels. Once the two bars together
            // exceed h, the shrink phase begins.
            sh += speed * lTimeElapsed;
            if(2 * sh / 1000 > h)
                bLarger0 = true;
        }
    }

    public void keyPressed(int key)
    {
        if(bLarger1) {
            if(key == -6) //LSK
                bStartFlag = true;
            else
            if(key == -7) //RSK
                mc.exit();
        }
    }

    public void restart()
    {
        bStartFlag = false;
        sh = 1000;
        bLarger = false;
        bLarger0 = false;
        bLarger1 = false;
        nCurFrame = 0;
    }

}
