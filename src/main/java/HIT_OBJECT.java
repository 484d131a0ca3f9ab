/*
 * Moves a thrown object along a parabola in fixed-point thousandths. SetPos stores the origin
 * times 1000 and resets the clock, and SetVelocity sets speeds per millisecond. frameMove
 * recomputes the position from total elapsed time instead of stepping it. paint records the image
 * size on the first draw so collide can test rectangle overlap.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HIT_OBJECT extends OBJECT {
    public int opx;
    public int opy;
    public int yspeed = 0;
    public int xspeed = 0;
    public int px;
    public int py;
    public int a = 50;
    int imgw = 0;
    int imgh = 0;

    public HIT_OBJECT() {
        style = 1;
    }

    //由其它刷自己的函数
    public void frameMove(long lTimeElapsed) {
        lcurtime += lTimeElapsed;
        // Gravity adds a times t squared over 2000; for example, t = 1000 ms gives 25000, which is
        // 25 pixels down.
        posx = opx + xspeed * (int) lcurtime;
        //向下加速度为正
        posy = opy + yspeed * (int) lcurtime + a *
                (int) lcurtime * (int) lcurtime / 2000;
        //转化坐标
        px = posx / 1000;
        py = posy / 1000;
    }

    public void paint(Graphics g, Image img) {
        AXFBMIDlet.drawImage(g, img, px, py, Graphics.TOP | Graphics.LEFT);
        if (imgw == 0) {
            imgw = img.getWidth();
            imgh = img.getHeight();
        }
    }

    public void paint(Graphics g, Image[] img) {
    }

    public boolean collide(int rx, int ry, int rw, int rh) {
        int ltx = px;
        int lty = py;
        int rbx = px + imgw;
        int rby = py + imgh;
        //矩形相交判断
        if (rx < rbx &&
                rx + rw > ltx &&
                ry < rby &&
                ry + rh > lty) {
            return true;
        }
        return false;
    }

    //设置起始位置
    public void SetPos(int x, int y, int z) {
        opx = x * 1000;
        opy = y * 1000;
        //设置开始小的时间同步器
        lstarttime = 0;
        lcurtime = 0;
    }

    //设置运动速度
    public void SetVelocity(int dx, int dy) {
        xspeed = dx;
        yspeed = dy;
    }
}
