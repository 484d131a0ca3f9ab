/*
 * Draws a thrower centred on a fixed point and launches HIT_OBJECT bombs into MainCanvas.objlist
 * on a timer. The interval starts at 3000 ms, shrinks 200 ms per level and has a floor of 100 ms,
 * and above level 10 nothing is thrown. After each launch, paint shows the second image for three
 * painted frames.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MAN {
	
	int x, y;
	int cx1 = 29, cy1 = 25;
	int cx2 = 25, cy2 = 33;
	Image img1;
	Image img2;
    
    long ltime = 0;
    //几毫秒掉一个
    long lbasetime = 3000;
    
    int nHitFrame = 0;  //碰撞图片继续帧数
    
	public MAN(int x, int y) {
		this.x = x;
		this.y = y;
		img1 = AXFBMIDlet.makeImage("/man/man01.png");
		img2 = AXFBMIDlet.makeImage("/man/man02.png");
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
		//产生随机的炸弹
		long lBase = lbasetime;
		
		if (MainCanvas.level > 10) {
			//不再投掷
			return;
		} else {
			//每关减少两百毫秒的投掷间隔
			lBase = lbasetime - MainCanvas.level * 200;
			if (lBase < 100) {
				lBase = 100;
			}
		}
        //产生随机的东西
        ltime += lInterval;
        if (ltime > lBase) {
            ltime %= lBase;
            //产生一个对象
            if (MainCanvas.objlist.itemcount < MainCanvas.objlist.list.length) {
                HIT_OBJECT obj = new HIT_OBJECT();
                // random(39) gives 0 to 38, so the horizontal speed runs from 8 to -30, with -70
                // upward.
                obj.SetVelocity(-1 * AXFBMIDlet.random(39) + 8, -70);
                obj.SetPos(x - 33, y - 25, 0);
                // Style 6 comes up at a 1 in 100 chance; otherwise the style is 1 to 5.
                int famly = AXFBMIDlet.random(100);
                if (famly < 1) {
                	obj.setStyle(6);
                } else {
                	obj.setStyle(AXFBMIDlet.random(5) + 1);
                }
                MainCanvas.objlist.add(obj);
                
                //成功加入
                nHitFrame = 3;
            }
        }
	}
}
