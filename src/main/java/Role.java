/*
 * Models the player character walking left or right within [screenx, screenx+screenw]. setDir and
 * stop set the intent. frameMove applies speed, deceleration, effect timers and clamping, then
 * picks the walk frame. paint draws that frame offset by its anchor. setState starts one timed
 * effect: STATE_CH halves the speed and swaps sprites, STATE_XY freezes the role under an overlay,
 * and STATE_DIE and STATE_FIRE freeze it and blink.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Role
{
	private int screenx;
	private int screeny;
	private int screenw;
	private int screenh;
	private int roleX,roleY;
	/**
	 * The step is dir*sp*elapsedTime/1000, so sp 80 with elapsedTime 50 moves 4 pixels.
	 */
	private int speed = 80;
	private int drtx  = 0;
	private final int ALLFRAME = 6;
	private int dir=0;
	/**
	 * This is the deceleration after stop. It takes 150*50/1000=7 off sp per frame at elapsedTime
	 * 50, so 80 reaches zero in 12 frames.
	 */
	private int a=150;
	private int sp=0;
	private Image[] roleImageList;
	private Image[] rolesImageList;
	private Image[] roleStop;
	private Image roleFire;
	private int[] roleCenterList;
	private long lTotalTime = 0;
	private long lSpaceTime = 150;
	private int nCurRoleImgIndex = 0;
	/**
	 * STATE_STOP and STATE_MOVE are values of curState. The other constants are the values
	 * setState stores in state.
	 */
	private int STATE_STOP=0;
	private int STATE_MOVE=1;
	public int STATE_CH = 2;
	public int STATE_XY = 4;
	public int STATE_DIE = 8;
	public int STATE_FIRE = 16;
	private int nDieFrame         = 0;
	private int nFireFrame         = 0;
	private int state             = 0;
	private int nFireX            = 12;
	private int nFireY            = 31;
	private Image[] roleYunImage;
	private int nCHFrame = 0;
	private int nXYFrame = 0;

	private int curState = STATE_STOP;
	private int nextdir=0;
	public Role(int screenx,int screeny,int screenw,int screenh)
	{
		this.screenx = screenx;
		this.screeny = screeny;
		this.screenw = screenw;
		this.screenh = screenh;
		roleImageList = new Image[ALLFRAME];
		rolesImageList = new Image[ALLFRAME];
		roleFire = AXFBMIDlet.makeImage("/role/hei.png");
		roleYunImage = new Image[2];
		roleYunImage[0] = AXFBMIDlet.makeImage("/role/yun1.png");
		roleYunImage[1] = AXFBMIDlet.makeImage("/role/yun2.png");
		roleCenterList = new int[ALLFRAME*2];
		for (int i=0;i<ALLFRAME;i++)
		{
			// Every frame anchors at (10,30), so roleX and roleY name a point 10 pixels right of
			// and 30 pixels below the image's top-left corner.
			roleCenterList[2*i+0] = 10;
			roleCenterList[2*i+1] = 30;
			roleImageList[i] = AXFBMIDlet.makeImage("/role/role0"+Integer.toString(i+1)+".png");
			rolesImageList[i] = AXFBMIDlet.makeImage("/role/roles0"+Integer.toString(i+1)+".png");
		}

	}
	public void setPos(int x,int y)
	{
		roleX = x;
		roleY = y;
	}
	public void setSpeed(int speed)
	{
		this.speed = speed;
	}
	public int getPosX()
	{
		return roleX;
	}
	public int getPosY()
	{
		return roleY;
	}
	public void frameMove(long elapsedTime)
	{

		if (curState==STATE_MOVE)
		{
			dir = nextdir;
			if (nCHFrame>0)
			{
				sp = (speed/2);
				nCHFrame --;
			}else
				sp = speed;
		}else
		if (curState==STATE_STOP)
		{
			// dir is kept until sp reaches zero, so the walk animation continues while the role
			// slides.
			sp -= ((a*(int)elapsedTime)/1000);
			if (sp<=0)
			{
				dir = 0;
				sp = 0;
			}
		}
		// Integer math truncates toward zero, so sp 3 at elapsedTime 50 gives 150/1000=0 and the
		// role does not move.
		drtx = dir*sp*(int)elapsedTime/1000;
		// While an effect timer runs, movement is zeroed and the timer counts down. Once a timer
		// is zero, its bit is cleared from state.
		if (nDieFrame>0)
		{
			drtx=0;
			nDieFrame --;
		}else
			state &= ~STATE_DIE;
		if (nFireFrame>0)
		{
			drtx=0;
			nFireFrame --;
		}else
			state &= ~STATE_FIRE;

		if (nXYFrame>0)
		{
			drtx=0;
			nXYFrame --;
		}else
			state &= ~STATE_XY;

		roleX += drtx;
		if (roleX<screenx)
			roleX = screenx;
		if (roleX>(screenx+screenw))
			roleX = screenx+screenw;
		if (dir!=0)
		{

			lTotalTime += elapsedTime;
			// Walking alternates two frames every lSpaceTime, using 4 and 5 when moving right and
			// 2 and 3 when moving left. A lTotalTime of 200 gives 200%300=200, which picks the
			// second frame.
			long lCycleTime = (lTotalTime%(2*lSpaceTime));
			if (dir>0)
			{
				if (lCycleTime<lSpaceTime)
				{
					nCurRoleImgIndex = 4;
				}else
				{
					nCurRoleImgIndex = 5;
				}
			}else
			{
				if (lCycleTime<lSpaceTime)
				{
					nCurRoleImgIndex = 2;
				}else
				{
					nCurRoleImgIndex = 3;
				}

			}

		}else
		{
			lTotalTime = 0;
			nCurRoleImgIndex = 0;
		}
	}
	public void paint(Graphics g)
	{
		Image image=null;
		if (nCHFrame>0)
			image = rolesImageList[nCurRoleImgIndex];
		else
			image = roleImageList[nCurRoleImgIndex];

		// Dying uses the normal sprite even during STATE_CH. Firing uses roleFire, anchored at
		// (nFireX, nFireY) instead.
		if (nDieFrame>0)
		{
			image = roleImageList[nCurRoleImgIndex];
		}else
		if (nFireFrame>0)
		{
			image =roleFire;
		}
		if (nDieFrame>0)
		{
			// blink while dying
			if ((nDieFrame%16)>8)
			{
				AXFBMIDlet.drawImage(g,image,roleX-roleCenterList[2*nCurRoleImgIndex + 0],
								roleY-roleCenterList[2*nCurRoleImgIndex + 1],Graphics.TOP|Graphics.LEFT);
			}
		}else
	    if (nFireFrame>0)
		{

				if ((nFireFrame%16)>8)
				{
					AXFBMIDlet.drawImage(g,image,roleX-nFireX,
									roleY-nFireY,Graphics.TOP|Graphics.LEFT);
				}
	    }else
		{
			AXFBMIDlet.drawImage(g,image,roleX-roleCenterList[2*nCurRoleImgIndex + 0],
							roleY-roleCenterList[2*nCurRoleImgIndex + 1],Graphics.TOP|Graphics.LEFT);
		}
		if (nXYFrame>0)
		{
			// Counter values mod 8 of 5 to 7 draw the first overlay and the rest draw the second.
			if ((nXYFrame%8)>4)
			{
				AXFBMIDlet.drawImage(g,roleYunImage[0],roleX-roleCenterList[2*nCurRoleImgIndex + 0],
								roleY-roleCenterList[2*nCurRoleImgIndex + 1],Graphics.TOP|Graphics.LEFT);
			}else
			{
				AXFBMIDlet.drawImage(g,roleYunImage[1],roleX-roleCenterList[2*nCurRoleImgIndex + 0],
								roleY-roleCenterList[2*nCurRoleImgIndex + 1],Graphics.TOP|Graphics.LEFT);
			}
		}
	}
	public void setDir(int dir)
	{
		curState = STATE_MOVE;
		nextdir=dir;
	}
	public void stop()
	{
		curState = STATE_STOP;
		nextdir = 0;

	}
	public int getX()
	{
		// The box uses frame 0's anchor and size whatever frame is showing.
		return roleX-roleCenterList[0];
	}
	public int getY()
	{
		return roleY-roleCenterList[1];
	}
	public int getW()
	{
		return roleImageList[0].getWidth();
	}
	public int getH()
	{
		return roleImageList[0].getHeight();
	}

	public void setState(int state)
	{
		// All timers are cleared first, so a new effect cancels the running one. A value other
		// than the four leaves every timer at zero but is still stored. For example, STATE_CH runs
		// 40 frames.
		nCHFrame = 0;
		nXYFrame = 0;
		nDieFrame = 0;
		nFireFrame = 0;
		this.state = state;
		if (state == STATE_CH)
		{

			nCHFrame = 40;
		}else
		if (state==STATE_XY)
		{
			nXYFrame = 30;
		}else
		if (state==STATE_DIE)
		{
			nDieFrame = 40;
		}else
		if (state==STATE_FIRE)
		{
			nFireFrame = 40;
		}

	}
	public int getState()
	{
		return state;
	}
	public void restart()
	{
		// Position, speed and momentum are not reset.
		nCurRoleImgIndex = 0;
		nDieFrame         = 0;
		nFireFrame         = 0;
		state             = 0;
		nCHFrame = 0;
		nXYFrame = 0;

		curState = STATE_STOP;
		nextdir=0;
	}
}
