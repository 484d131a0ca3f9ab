/*
 * Moves a sprite along a vertical path with a side-to-side sway and tests it for overlap with
 * rectangles. SetPos and SetVelocity give the origin and speeds in thousandths of a pixel.
 * frameMove turns elapsed time into posx, posy and the pixel position px, py. paint draws there
 * and records the image size for collide. getXOffset keeps its last row and offset in s_py and
 * s_xoff, so each result depends on the previous call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class XIN_OBJECT extends OBJECT {
    public int opx;
    public int opy;
    public int yspeed = 0;
    public int xspeed = 0;
    public int px;
    public int py;
    public int accel = 30;
    int xsp = 0;
    int dir = 1;
    int maxxsp = 1;
    int nCurFrame = 0;
    int nInc = 0; 
    int[][] offsets;
    int s_xoff = 0;
    int s_py = 0; 
    int imgw = 0;
    int imgh = 0;
    
    
    public XIN_OBJECT() {
        style=0;
        // Fourteen rows of [start, end] pixel offsets picked by py % 14, so the sway repeats every
        // 14 pixels of height, running from 0 out to 14, back through 0 to -14 and back toward 0.
        offsets = new int[14][2];
        // 左半
        // 0 = 0,5
        offsets[0][0] = 0;
        offsets[0][1] = 5;
        // 1 = 6,9
        offsets[1][0] = 6;
        offsets[1][1] = 9;
        // 2 = 10,13
        offsets[2][0] = 10;
        offsets[2][1] = 13;
        // 3 = 14,14 (maximum)
        offsets[3][0] = 14;
        offsets[3][1] = 14;
        // 右半
        // 4 = 13,10
        offsets[4][0] = 10;
        offsets[4][1] = 13;
        // 5 = 9,6
        offsets[5][0] = 6;
        offsets[5][1] = 9;
        // 6 = 5,0
        offsets[6][0] = 0;
        offsets[6][1] = 5;
        // 7 = 0,-5
        offsets[7][0] = -5;
        offsets[7][1] = 0;
        // 8 = -6,-9
        offsets[8][0] = -9;
        offsets[8][1] = -6;
        
        // 9 = -10,-13
        offsets[9][0] = -13;
        offsets[9][1] = -10;
        // 10 = -14,-14(least)
        offsets[10][0] = -14;
        offsets[10][1] = -14;
        
        // 11 = -13,-10
        offsets[11][0] = -13;
        offsets[11][1] = -10;
        // 12 = -9,-6
        offsets[12][0] = -9;
        offsets[12][1] = -6;
        // 13 = -5,0
        offsets[13][0] = -5;
        offsets[13][1] = 0;
    }
    
    public void frameMove(long deltaTime) {
        if(nShowframe>0) return;
        
        int yoff;
        lcurtime+=deltaTime;
        
        // Once more than 20 frames are counted, xsp steps by dir until its size reaches maxxsp,
        // then dir flips and xsp restarts at 0.
        if (nCurFrame>20) {
            // change wave
            if (dir > 0) {
                if (xsp < maxxsp) {
                    xsp+=dir;
                } else {
                    dir = -1;
                    xsp = 0;
                }
            } else {
                if (-xsp < maxxsp) {
                    xsp+=dir;
                } else {
                    dir = 1;
                    xsp = 0;
                }
            }
            nCurFrame = 0;
        }
        
        nCurFrame++;
        
        
        // Thousandths of a pixel: yspeed·t plus accel·t²/2000; e.g. yspeed -200, accel 30, t 100
        // ms gives -20000 + 150 = -19850, about 19.85 pixels up.
        yoff = yspeed * (int) lcurtime + accel * (int) lcurtime
                * (int) lcurtime / 2000;
        // Once yoff or nInc is positive, motion switches to a constant rate of -yspeed/4 per
        // millisecond.
        if (yoff > 0 || nInc > 0) {
            // With yspeed -200 and a 50 ms frame this adds 2500, so 2.5 pixels down per frame.
            nInc += (-yspeed * (int) deltaTime / 4);
        } else {
            nInc = yoff;
        }
        posy = opy + nInc;
        py = posy / 1000;

        posx = opx + xspeed * (int) lcurtime + getXOffset(py)*1000;
        px = posx / 1000;
    }

    public void paint(Graphics g,Image xin_img) {
        AXFBMIDlet.drawImage(g, xin_img, px, py, Graphics.LEFT
                | Graphics.TOP);
        // Size is captured on the first paint only; until then imgw and imgh are 0 and collide
        // treats the sprite as a single point.
        if (imgw == 0) {
            imgw = xin_img.getWidth();
            imgh = xin_img.getHeight();
        }
    }
    
    
    public void paint(Graphics g, Image[] images) {
    }

    public boolean collide(int x, int y, int w, int h) {
        int ltx = px;
        int lty = py;
        int rbx = px + imgw;
        int rby = py + imgh;

        // Comparisons are strict, so rectangles that only touch an edge do not collide.
        if (x < rbx && x + w > ltx && y < rby && y + h > lty) {
            return true;
        }
        return false;
    }

    /**
     * z is ignored; clearing the times restarts the trajectory from the new origin.
     */
    public void SetPos(int x, int y, int z) {
        opx = x * 1000;
        opy = y * 1000;
        lstarttime = 0;
        lcurtime = 0;
    }

    public void SetVelocity(int x, int y) {
        xspeed = x;
        yspeed = y;
    }
    
    public int getXOffset(int py) {
        int xoff = 0;
        if (py <= 0) {
            s_py = py;
            return 0;
        }
        
        // While py grows, the row's start is used directly; otherwise s_xoff moves one step per
        // call, clamped to the row, with rows 3 and 11 set straight to their end and start; e.g.
        // row 2 with s_xoff 10 gives 11, capped at 13.
        if(py > s_py) {
            xoff = offsets[py%14][0];
        } else {
            int start = offsets[py%14][0];
            int end = offsets[py%14][1];
            
            if(py%14<3) {
                xoff = ++s_xoff;
                if (xoff > end) {
                    xoff = end;
                }
            } else if(py%14==3) {
                xoff = end;
            } else if ((py%14)<7) {
                xoff = --s_xoff;
                if (xoff < start) {
                    xoff = start;
                }
            } else if ((py%14)<11) {
                xoff = --s_xoff;
                if (xoff < start) {
                    xoff = start;
                }
            } else if ((py%14)==11) {
                xoff = start;
            } else {
                xoff = ++s_xoff;
                if (xoff > end) {
                    xoff = end;
                }
            }
        }
        
        s_xoff = xoff;
        s_py = py;
        return xoff;
    }
}
