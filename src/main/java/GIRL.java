/*
 * Draws a figure centred on a fixed point and, on a timer, launches XIN_OBJECT items into the
 * shared MainCanvas.objlist. The interval is 5000 ms, or 300 ms above level 10. After each launch,
 * paint shows the second image for three painted frames.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GIRL {
	
	int x, y;
	int cx1 = 18, cy1 = 27;
	int cx2 = 24, cy2 = 27;
	Image img1;
	Image img2;
    
    long ltime = 0;
    //几毫秒掉一个
    long lbasetime = 5000;
    
    int nHitFrame = 0;  //碰撞图片继续帧数
	
	public GIRL(int x, int y) {
		this.x = x;
		this.y = y;
		img1 = AXFBMIDlet.makeImage("/girl/girl01.png");
		img2 = AXFBMIDlet.makeImage("/girl/girl02.png");
	}
	
	public void paint(Graphics g) {
		if (nHitFrame > 0) {
			AXFBMIDlet.drawImage(g, img2, x - cx2, y - cy2, Graphics.TOP | Graphics.LEFT);
			nHitFrame--;
		} else {
			AXFBMIDlet.drawImage(g, img1, x - cx1, y - cy1, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	public void frameMove(long lInterval) {
		long lBase = lbasetime;
		
		if (MainCanvas.level > 10) {
			//高关卡加快掉落
			lBase = 300;
		}
        //产生随机的东西
        ltime += lInterval;
        if (ltime > lBase) {
            // Keeping the remainder stops drift; for example, 5200 against 5000 leaves 200. The
            // timer resets even when a full list blocks the launch.
            ltime %= lBase;
            //产生一个对象
        	if (MainCanvas.objlist.itemcount < MainCanvas.objlist.list.length) {
                XIN_OBJECT obj = new XIN_OBJECT();
                // random(7) gives 0 to 6, so the horizontal speed runs from 2 down to -4, with -30
                // upward.
                obj.SetVelocity(-1 * AXFBMIDlet.random(7) + 2, -30);
                obj.SetPos(x - 33, y - 25, 0);
                obj.setStyle(0);
                MainCanvas.objlist.add(obj);
                
                nHitFrame = 3;
        	}
        }
	}
}
