/*
 * Runs the game screen: showNotify starts a thread that calls frameMove and then repaint about
 * every 50 ms, until hideNotify clears the thread field. keyPressed and frameMove each check the
 * start screen, game over, level screen, message box and menu flags in turn, and only when none of
 * them applies do the role, GIRL, MAN and the objects in the static objlist move. frameMove tests
 * each object against the role's box, removes any it hits, and applies that style's effect to
 * curxin, level and life. paint then draws each style with its own image and the HUD. score,
 * level, objlist and the sound players are public static fields.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//主画布类
class MainCanvas extends MyCanvas implements Runnable
{	
	/**
	 * Direction values passed to role.setDir from keyPressed.
	 */
	public static int DIR_LEFT	= -1	;
	public static int DIR_RIGHT	=	1	;
	public static int DIR_NONE	=	0	;

	//角色对象
	private Role		role				;
	private Image		xinImage	= null	;
	private Image		xinImage1	= null	;
	private Image		zhuiImage	= null	;
	private Image		stoneImage	= null	;
	private Image[]       daoImage	= null	;
	private Image[]       fuImage	= null	;
	private Image		dileiImage	= null	;
	private Image[]       lifeImage	= null	;
	
	private volatile Thread	thread 	= null	;	//线程对象
	private final AXFBMIDlet midlet		; 

	private Image		backImage	= null	;
	private Image		backImage1	= null	;
	private Image		backImage2	= null	;
	/**
	 * Cloud position is kept in thousandths of a pixel, and drawBack divides by 1000. The speed is
	 * in those units per millisecond, so a 50 ms frame moves it 500, which is half a pixel; 128000
	 * starts it at x=128.
	 */
	private int nCloundx=	128000, nCloundy=1000,nCloundFlySpeed=10;
	private int canvasWidth, canvasHeight			;//画布宽度
	//背景坐标,宽度,高度
	private int backX,backY,backW,backH;
	
	/**
	 * intervalTime is the milliseconds since the previous frame began, and it is handed to every
	 * frameMove call.
	 */
	private long	startTime			= 0	;
	private long	curTime				= 0	;
	private long	intervalTime		= 0	;
	
	private final static int     MILLIS_PER_TICK = 50 ;			//游戏时钟计时器的延时
	
	
	private StartFace		startFace   ;
	private boolean    bStartGame = false;	
	private GameOverFace		gameOverFace	;
	private boolean bGameOver = false;
	private NextLevelFace		nextLevelFace   ;
	private boolean bShowLevel = false;	

	private GIRL girl;
	private MAN man;
	private int girl_x=109, girl_y=29, man_x=120,man_y=58;
	/**
	 * Top-left positions of the HUD icon and the level and life texts drawn in paint.
	 */
	private int xinposx=0,xinposy=0,levelposx=45,levelposy=0,lifeposx=90,lifeposy=0;
	
	public static OBJECTLIST objlist;
	public static int score=0; //游戏得分
	
	public static int level=1; //游戏难度
	public int life=3;
	/**
	 * A level ends after basexin+level*addxin style-0 catches: 10 at level 1, 12 at level 3.
	 */
	public int basexin=9;
	public int addxin=1;
	
	/**
	 * Counts style-0 catches in the current level; it is reset to 0 when the level rises.
	 */
	public int curxin=0;

	Font font;
	MenuList menulist;
	/**
	 * Compared directly with the raw keyCode, so they match only devices that report these values.
	 */
	private final int KEY_UP = -1;
	private final int KEY_DOWN = -2;
	private final int KEY_LEFT = -3;
	private final int KEY_RIGHT = -4;
	private final int KEY_FIRE = -5;
	private final int KEY_OPTION1 = -6;
	private final int KEY_OPTION2 = -7;
	private final int KEY_CLEAR = -8;
	
	private boolean bOpenSoundFlag=true;
	
	public static MyPlayer		sndStartPlayer		;		//前奏
	public static MyPlayer		sndEatXinPlayer		;		//吃到心	
	public static MyPlayer		sndRaisePlayer	= null	;		//升级
	public static MyPlayer		sndOverPlayer	= null	;		//血消耗
	/**
	 * Counts frames once level exceeds 10; at 1500 frames (about 75 s at 50 ms) the game ends with
	 * bShengli set.
	 */
	private int nPassFrame=0;
	public static boolean   bShengli = false;
    
	/**
	 * After 100 start-screen frames (about 5 s) the start face is dismissed as if a key were
	 * pressed.
	 */
	int nShowHeadFrame=0;
	//构造方法
	public MainCanvas(AXFBMIDlet midlet) 
	{
		this.midlet = midlet			;
		canvasWidth  = getWidth()      	;	//获取游戏画布宽度
		canvasHeight = getHeight()    	;	//获取游戏画布高度
		//加载角色图片
		backImage = AXFBMIDlet.makeImage("/back.png")	;
		backImage1 = AXFBMIDlet.makeImage("/back01.png")	;
		backImage2 = AXFBMIDlet.makeImage("/back02.png")	;
		xinImage = AXFBMIDlet.makeImage("/xin.png")	;
		xinImage1 = AXFBMIDlet.makeImage("/xin1.png")	;
		zhuiImage = AXFBMIDlet.makeImage("/binzhui.png")	;
		stoneImage = AXFBMIDlet.makeImage("/shitou.png")	;
		daoImage = new Image[6];
		for(int i=0;i<6;i++)
			daoImage[i] = AXFBMIDlet.makeImage("/dao"+Integer.toString(i+1)+".png")	;
		fuImage = new Image[4];
		for(int i=0;i<4;i++)
			fuImage[i] = AXFBMIDlet.makeImage("/fu"+Integer.toString(i+1)+".png")	;
		dileiImage = AXFBMIDlet.makeImage("/dilei.png")	;
		lifeImage = new Image[2];
		lifeImage[0] = AXFBMIDlet.makeImage("/life"+Integer.toString(1)+".png")	;
		//获取图片宽度	
		backW	= backImage.getWidth()	;
		//获取图片高度	
		backH	= backImage.getHeight()	;

		//获取游戏地图的坐标
		backX= (canvasWidth-backW)/2;
		// Centres the background; if the image is larger than the canvas the offset is negative
		// and it is cropped equally on both sides.
		backY= (canvasHeight-backH)/2;
			
		// Role movement is kept 10 px inside each canvas edge, and it starts at the horizontal
		// centre at the bottom.
		role = new Role(
				10,
				10,
				canvasWidth-20,
				canvasHeight-20
		);
		//设置角色坐标
		role.setPos(canvasWidth / 2, 
		            canvasHeight-2);
		
		startFace   = new StartFace(this, canvasWidth, canvasHeight);
		
		gameOverFace	= new GameOverFace(this,
								canvasWidth, 
								canvasHeight);

		nextLevelFace   = new NextLevelFace(this, canvasWidth, canvasHeight);
		
		objlist = new OBJECTLIST();

		girl = new GIRL(girl_x,girl_y);
		man = new MAN(man_x,man_y);
		
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		
		{
		//菜单对象
		int style=MenuList.FROMTTOB|MenuList.MULTLINE;
		int w=60;
		int it_h=18;
		int x=canvasWidth/2;//定义菜单对象的位置坐标			
		// Centres five item heights and then lifts 10 px; on a 208 px canvas that is (208-90)/2-10
		// = 49.
		int y=(canvasHeight-5*it_h)/2-10;
		menulist = new MenuList(this,style,x,y,w,it_h);//创建菜单对象列表			
		menulist.AddItem("新游戏");
		menulist.AddItem("继续游戏");
		menulist.AddItem("关闭声音");
		menulist.AddItem("按键信息");
		menulist.AddItem("帮助");
		menulist.AddItem("退出");
		// Item indexes match the cases in handleCommand.
		menulist.setCurSel(0);
		}
		
        sndStartPlayer	= AXFBMIDlet.loadSound(this,"/sound/start" + ".res", "audio/tone")	;
        sndStartPlayer.setVolume(250);
		
		sndEatXinPlayer	= AXFBMIDlet.loadSound(this,"/sound/eatxin" + ".res", "audio/tone")	;
		sndEatXinPlayer.setVolume(250);
		
		sndRaisePlayer	= AXFBMIDlet.loadSound(this,"/sound/raise" + ".res", "audio/tone")	;
		sndRaisePlayer.setVolume(250);

		sndOverPlayer	= AXFBMIDlet.loadSound(this,"/sound/over" + ".res", "audio/tone")	;
		sndOverPlayer.setVolume(250);
		
		messageBox = new MessageBox(canvasWidth,canvasHeight);
		
        // The intro sound plays at once; it is stopped when the start screen ends or on restart.
        this.playSound(sndStartPlayer, 0);
	}
	
	
	protected void restart(boolean isGameOver) {
		bShengli=false;
		score = 0;//初始化分数
		// A true isGameOver starts over at level 1 with 3 lives; false keeps both, while score and
		// curxin are always cleared.
		if(isGameOver)
		{
			level=1;
			life=3;
		}
		curxin=0;
		objlist.deleteAll();//删除所有对象
		this.sndStartPlayer.stop();
		role.setState(-1);
		repaint();
	}
	
	//在显示本画布时系统调用此方法
	protected void showNotify() 
	{
		// A new thread each time; an older one leaves its loop because it no longer equals the
		// volatile thread field.
		thread = new Thread(this);	//创建主线程对象
		thread.start();				//主线程开始活动, 进入run()
	}
	
	//当本画布从显示器上消失时系统调用此方法
	protected void hideNotify() 
	{		
		// run checks this field on each pass, so the loop ends after its current frame.
		thread = null;//中止主线程的活动
	}
	
	//退出接口
	public void destroy() 
	{
		hideNotify();//调用执行中止主线程的活动
	}
	
	//线程活动循环中调用的计时器
	public void run() 
	{
		Thread currentThread = Thread.currentThread();
		while (currentThread == thread) 
		{
			try
			{
				// On the first pass intervalTime is 0.
				if(startTime == 0)
					startTime = System.currentTimeMillis();
				
				curTime = System.currentTimeMillis();
				intervalTime = curTime - startTime;	//取固定步骤的时间间隔
				frameMove();//系统指令逐帧移动
				repaint();//重新绘制整个游戏画布
				startTime = curTime;
	
				// Pads the frame to MILLIS_PER_TICK: if 20 ms passed, it waits 30; at 50 or more
				// it only yields.
				if(intervalTime < MILLIS_PER_TICK)
				{
					// wait needs this object's monitor; here it serves as a timed pause.
					synchronized(this)
					{
						wait(MILLIS_PER_TICK - intervalTime);
					}				
				}
				else
				{
					Thread.yield();
				}
			}
			catch(Exception e)
			{
				// The exception is printed and the loop carries on with the next frame.
				e.printStackTrace();//异常信息调试
			}		
		}
	}
	
	//按键重复处理
	protected void keyRepeated(int keyCode) 
	{
		// A held key acts as repeated presses, so the menu moves and direction is reapplied.
		keyPressed(keyCode);
	}
	
	//按键被按下
	protected void keyPressed(int keyCode)
	{
		// While the start screen shows, any key ends it, stops the intro and opens the menu.
		if( !bStartGame)
		{
			startFace.keyPressed(keyCode);
			this.sndStartPlayer.stop();
			menulist.setVisible(true);
			return ;
		}
		
		if( bGameOver)
		{
			gameOverFace.keyPressed(keyCode);
			return ;
		}
		
		// The level screen swallows all keys; its face is advanced only by frameMove.
		if( bShowLevel )		return ;
		
		if( bShowMsg )
		{
			// Any key closes the message and returns to the menu.
			this.showMessage(false, "");
			menulist.setVisible(true);
			return ;
		}
		
		//菜单输入
		if(menulist.IsVisible())
		{
			if(keyCode==KEY_LEFT||keyCode==KEY_RIGHT
					||keyCode==KEY_UP||keyCode==KEY_DOWN
					||keyCode==Canvas.KEY_NUM2||keyCode==Canvas.KEY_NUM8
					||keyCode==Canvas.KEY_NUM4||keyCode==Canvas.KEY_NUM6
					)
			{
				int gameKey  = getGameAction(keyCode) ;					
				// Phones that give the number keys no game action still move the menu with them.
				if(keyCode==Canvas.KEY_NUM2||keyCode==Canvas.KEY_NUM4)	gameKey = Canvas.UP;
				if(keyCode==Canvas.KEY_NUM8||keyCode==Canvas.KEY_NUM6)	gameKey = Canvas.DOWN;
				menulist.processKey(gameKey);		
			}
			else if(keyCode==KEY_OPTION1 || keyCode==KEY_OPTION2
				||keyCode==KEY_FIRE||keyCode==Canvas.KEY_NUM5
				)
			{
				// The selection is read before the menu is hidden, and then dispatched.
				int sel = this.menulist.getCurSel();
				this.menulist.setVisible(false);
				handleCommand(sel);
			}
			else if(keyCode==KEY_CLEAR)
			{
				menulist.setVisible(false);
			}
		}
		else
		{
			switch(keyCode)
			{
			case KEY_LEFT	: ;
			// Cases fall through so the arrow key and its number key share one action.
			case Canvas.KEY_NUM4	:role.setDir(MainCanvas.DIR_LEFT)	;break;
			case KEY_RIGHT	: ;
			case Canvas.KEY_NUM6	:role.setDir(MainCanvas.DIR_RIGHT)	;break;
			case KEY_OPTION1	: ;
			// Opening the menu also pauses play, because frameMove returns while it is visible.
			case KEY_OPTION2	:menulist.setVisible(true);break;
			}
		}		
	}
	
	protected void keyReleased(int keyCode) 
	{
		// Any key release stops the role, including the soft keys.
		role.stop();//角色处于静止状态
	}
	
	//逐帧更新游戏状态
	public void frameMove()
	{
		// This branch does not return, so the later steps still run while the menu is hidden.
		if( !bStartGame)
		{
			startFace.frameMove(intervalTime);
			nShowHeadFrame++;
			if( nShowHeadFrame > 100 )
			{
				startFace.keyPressed(0);
				this.sndStartPlayer.stop();
				menulist.setVisible(true);
			}
		}
		// A shown message freezes everything, including the game-over and level faces.
		if( bShowMsg )			return ;
		
		if( bGameOver)
		{
			gameOverFace.frameMove(intervalTime);
			return ;
		}
		if( bShowLevel)
		{
			nextLevelFace.frameMove(intervalTime);
			return ;
		}
		if( menulist.IsVisible() )
		{
			return ;
		}
		role.frameMove(intervalTime)	;
		
		// A die or fire state clears every object, and nothing else moves in that frame.
		if(role.getState() == role.STATE_DIE || role.getState() == role.STATE_FIRE)
		{
			objlist.deleteAll();//删除所有对象
			return ;
		}
		girl.frameMove(intervalTime);
		if( level > 10 )
		{
			nPassFrame++;
			if( nPassFrame > 1500 )
			{
				MainCanvas.bShengli = true;
				this.gameover();
				return ;
			}
		}
		man.frameMove(intervalTime);	
		// 遍历所有对象
		for (int i = 0; i < objlist.itemcount; i++) {
			objlist.list[i].frameMove(intervalTime);
		}
		// With a 50 ms interval, nCloundx drops by 500. Once the image is fully left of x=0, it
		// restarts at the background's right edge.
		nCloundx -= nCloundFlySpeed*intervalTime;
		int w = backImage2.getWidth()	;
		if( nCloundx/1000+w < 0 )
		{
			nCloundx = (backX+backW)*1000;
		}
		// The role's box is read once, before the collision pass.
		int rx=role.getX();
		int ry=role.getY();
		int rw=role.getW();
		int rh=role.getH();
		int i;
		OBJECT obj;
		
		// 遍历所有对象
		for (i = 0; i < objlist.itemcount; i++) 
		{
			obj = objlist.list[i];
			if(obj==null)		continue;
			
			if (obj.collide(rx,ry,rw,rh)) {
				objlist.delete(i);
				// Stepping back makes the loop look at index i again after the delete.
				i--;
				if(obj.getStyle()==0)	//爱心
				{
					this.playSound(MainCanvas.sndEatXinPlayer, 1);
					curxin++;
					// At level 1 the 10th catch raises the level. level keeps rising past 10, but
					// only levels up to 10 show the level screen; level 11 starts the win
					// countdown.
					if(curxin>=basexin+level*addxin)
					{
						curxin=0;
						level++;
						if(level<=10)
						{
							this.raiselevel();
						}
					}
				}
				else if(obj.getStyle()==1)	//冰锥
				{
					this.playSound(MainCanvas.sndOverPlayer, 1);
					role.setState(role.STATE_CH);
				}
				else if(obj.getStyle()==2)	//石头
				{
					this.playSound(MainCanvas.sndOverPlayer, 1);
					role.setState(role.STATE_XY);
				}
				else if(obj.getStyle()==3)	//飞刀
				{
					// Styles 3 and 4 cost a life, and the die state clears all objects on the next
					// frame. Only exactly 0 lives ends the game.
					role.setState(role.STATE_DIE);
					life--;
					if(life==0)
						this.gameover();
					this.playSound(MainCanvas.sndOverPlayer, 1);
				}
				else if(obj.getStyle()==4)	//斧子
				{
					role.setState(role.STATE_DIE);
					life--;
					if(life==0)
						this.gameover();
					this.playSound(MainCanvas.sndOverPlayer, 1);
				}
				else if(obj.getStyle()==5)	//地雷
				{
					// Style 5 also costs a life, but it uses the fire state.
					role.setState(role.STATE_FIRE);
					life--;
					if(life==0)
						this.gameover();
					this.playSound(MainCanvas.sndOverPlayer, 1);
				}
				else if(obj.getStyle()==6)	//红十字
				{
					this.playSound(MainCanvas.sndEatXinPlayer, 1);
					// Style 6 adds a life with no upper limit.
					life++;
				}					
			}
			else
			{
				if(obj.getStyle() == 0)
				{
					// A style-0 object that reaches the bottom gets a 200-frame countdown (about
					// 10 s). When it expires the object is removed and, up to level 10, a life is
					// lost.
					if(obj.getPosY()+14>=canvasHeight)
					{
						if( obj.nShowframe == 0 )
						{
							obj.nShowframe=200;
						}
						else
						{
							obj.nShowframe--;
							if( obj.nShowframe==0 )
							{
								objlist.delete(i);
								i--;
								if(level<=10)
								{
									life--;
									if(life==0)
										this.gameover();
									this.playSound(MainCanvas.sndOverPlayer, 1);
								}
							}
						}
					}
				}
				else
				{
					// Other styles are dropped once they pass below the canvas.
					if(obj.getPosY() > canvasHeight)
					{
						objlist.delete(i);
						i--;
					}
				}
			}
		}
		
	}

	public void paint(Graphics g) 
	{	
		// The background is drawn first in every state, so each face is drawn over it.
		drawBack(g);
		if( !bStartGame)
		{
			girl.paint(g);
			man.paint(g);
			role.paint(g);			
			startFace.paint(g);
		}
		else
		{
			// Game over takes priority over the level screen, and both hide the play field.
			if(bGameOver)
			{
				gameOverFace.paint(g);
			}
			else if(bShowLevel)
			{
				nextLevelFace.paint(g,level);
			}
			else
			{
				role.paint(g)	;
				if (level<=10) {
					man.paint(g);
				}
				girl.paint(g);
				for (int i = 0; i < objlist.itemcount; i++) {
					if(objlist.list[i]==null)		continue;
					if(objlist.list[i].getStyle() == 0)
					{
						// For the last 9 countdown frames a style-0 object switches to xinImage1.
						if( objlist.list[i].nShowframe != 0 && objlist.list[i].nShowframe < 10 )
						{
							objlist.list[i].paint(g,xinImage1);
						}
						else
						{
							objlist.list[i].paint(g,xinImage);
						}
					}
					else if(objlist.list[i].getStyle() == 1)
					{
						objlist.list[i].paint(g,zhuiImage);
					}
					else if(objlist.list[i].getStyle() == 2)
					{
						objlist.list[i].paint(g,stoneImage);
					}
					else if(objlist.list[i].getStyle() == 3)
					{
						// nframe cycles 0 to 11, and /2 gives images 0 to 5, each held for two
						// paints; nframe 7 shows daoImage[3]. It advances per paint, not per
						// frameMove.
						objlist.list[i].nframe++;
						objlist.list[i].nframe = objlist.list[i].nframe%12;
						int j = objlist.list[i].nframe/2;
						if( j < 0 ) j = 0;
						if( j > 5 ) j = 5;
						objlist.list[i].paint(g,daoImage[j]);
					}
					else if(objlist.list[i].getStyle() == 4)
					{
						objlist.list[i].nframe++;
						objlist.list[i].nframe = objlist.list[i].nframe%12;
						// Dividing by 3 gives images 0 to 3, each held for three paints; nframe 11
						// shows fuImage[3].
						int j = objlist.list[i].nframe/3;
						if( j < 0 ) j = 0;
						if( j > 3 ) j = 3;
						objlist.list[i].paint(g,fuImage[j]);
					}
					else if(objlist.list[i].getStyle() == 5)
					{
						objlist.list[i].paint(g,dileiImage);
					}
					else if(objlist.list[i].getStyle() == 6)
					{
						// The counter cycles 0 to 35; style 6 is drawn with lifeImage[0].
						objlist.list[i].nframe++;
						objlist.list[i].nframe = objlist.list[i].nframe%36;
						int j = objlist.list[i].nframe/18;
						if( j < 0 ) j = 0;
						if( j > 1 ) j = 1;
						objlist.list[i].paint(g,lifeImage[0]);
					}
				}			

				// Past level 10 the HUD is hidden, but an open menu or message still shows.
				if( level <= 10 )
				{
				int x,y;
				
				g.setFont(font);
				x = xinposx ;
				y = xinposy ;
				AXFBMIDlet.drawImage(g,xinImage,x,y,Graphics.TOP|Graphics.LEFT);
				
				// Each text is drawn twice, first dark and 1 px down-right, then bright, so it has
				// a shadow.
				g.setColor(0x202020);
				g.drawString(Integer.toString(curxin),x+18,y+4,Graphics.TOP|Graphics.LEFT);
				g.setColor(0x30FFFF);
				g.drawString(Integer.toString(curxin),x+17,y+3,Graphics.TOP|Graphics.LEFT);				

				g.setColor(0x202020);
				g.drawString("等级:"+Integer.toString(level),levelposx+1,levelposy+4,Graphics.TOP|Graphics.LEFT);
				g.setColor(0x30FFFF);
				g.drawString("等级:"+Integer.toString(level),levelposx,levelposy+3,Graphics.TOP|Graphics.LEFT);
				
				g.setColor(0x202020);
				g.drawString("生命:"+Integer.toString(life),lifeposx+1,lifeposy+4,Graphics.TOP|Graphics.LEFT);
				g.setColor(0x30FFFF);
				g.drawString("生命:"+Integer.toString(life),lifeposx,lifeposy+3,Graphics.TOP|Graphics.LEFT);
				
			    x = 1;
				y = canvasHeight-14;
				g.setColor(0x202020);
				g.setColor(0xFFFF00);
				// The menu label sits 25 px from the right edge and 14 px from the bottom.
				x = canvasWidth-25;
				y = canvasHeight-14;			
				g.setColor(0x202020);
				g.drawString("菜单",x+1,y+1,Graphics.TOP|Graphics.LEFT);
				g.setColor(0xFFFF00);
				g.drawString("菜单",x,y,Graphics.TOP|Graphics.LEFT);
				}
				
				// The menu and message box are drawn last so they cover the play field.
				menulist.paint(g);
				
				if(bShowMsg)
				{
					messageBox.paint(g,msgtext);
				}
			}
		}
	}	
	//绘制背景和云
	protected void drawBack(Graphics g)
	{	
		// Three layers: the centred background, the moving image at nCloundx/1000, and backImage1
		// aligned to the background's right edge.
		AXFBMIDlet.drawImage(g,backImage,backX, backY, Graphics.TOP|Graphics.LEFT);
		AXFBMIDlet.drawImage(g,backImage2,nCloundx/1000, nCloundy/1000, Graphics.TOP|Graphics.LEFT);
		int w = backImage1.getWidth()	;
		AXFBMIDlet.drawImage(g,backImage1,backX+backW-w, backY, Graphics.TOP|Graphics.LEFT);
	}
	protected void startGame(boolean isGameOver) 
	{
		// bStartGame ends start-screen handling in keys, frameMove and paint.
		bStartGame = true;
		bGameOver = false;
		bShowLevel = false;
		role.restart();
		nPassFrame = 0;
		gameOverFace.restart();
		nextLevelFace.restart();
		restart(isGameOver);
	}
	protected void gameover()
	{
		// Only sets the flag; from then on keys, frameMove and paint go to gameOverFace.
		bGameOver = true;
	}	
	protected void raiselevel()
	{
		this.playSound(MainCanvas.sndRaisePlayer, 2);
		// While set, frameMove advances only nextLevelFace, and keys are ignored.
		bShowLevel = true;
	}	
	
	public void handleCommand(int cmd)
	{
		switch(cmd)
		{
			case 0:				
				// New game always resets level and lives.
				this.startGame(true);
				break;					

			case 2:
				{
					// Flips the flag checked by playSound, relabels item 2 and reopens the menu,
					// which keyPressed hid before dispatch.
					bOpenSoundFlag = !bOpenSoundFlag;
					ButtonCtrl btn =this.menulist.getItem(cmd);
					if(bOpenSoundFlag)
					{
						btn.setCaption("关闭声音");
					}
					else
					{
						btn.setCaption("打开声音");
					}
					this.menulist.setVisible(true);
				}
				break;
			case 3:
				// Shows the text until the next key; frameMove is frozen meanwhile.
				showMessage(true,strKeyHelp);
				break;
			case 4:
				showMessage(true,strHelp);
				break;
			case 5:
				exit();  
				break;
		}
	}
	
    public void exit()
    {
    	midlet.mainMenuExit();
    }
    
    void playSound(MyPlayer player,int times)
    {
    	// Every sound in this class goes through here, so the menu toggle mutes them all.
    	if(bOpenSoundFlag)
    		AXFBMIDlet.playSound(player, times);
    }
    
	MessageBox messageBox;
	boolean bStartMenu=true;
	boolean bShowMsg=false;
	private String msgtext;
	void showMessage(boolean show,String str)
	{
		// paint draws msgtext in messageBox while bShowMsg is true.
		bShowMsg = show;
		msgtext = str;
	}
	
    /**
     * Texts shown by menu items 3 and 4.
     */
    String strKeyHelp = "控制键为上下左右键，或者2846数字键，"+
    					"选择菜单，左键和右键或46数字键移动躲避，"+
    					"右功能软键呼出主菜单。";
    String strHelp = "动作游戏.控制王子躲避敌人各种攻击,接到公主抛下的爱心."+
			"同时还可以接到红十字获得生命.游戏十关,每关数量速度增加."+
			"接够爱心即过关.地雷,飞刀,斧子砸中减命,冰锥,石头砸中分别减速和眩晕."+
			"生命耗尽失败.";    

}
