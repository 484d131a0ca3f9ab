/*
 * Lays out a row or a column of ButtonCtrl items inside a rectangle and keeps one selected item
 * that the arrow keys move. AddItem grows the array and places each button through
 * AjustedButtonList. setCurSel and processKey skip disabled items, wrap around the ends and check
 * only the selected button. When no enabled item can be reached, the selection becomes -1 and the
 * list goes inactive, and the next arrow key selects item 0 again. paint and processKey do nothing
 * until setVisible(true).
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class MenuList
{
	
	/**
	 * These are bit flags combined with |. AjustedButtonList compares the whole value, so only
	 * FIXEDFRAMESIZE|FROMLTOR|SINGELLINE and FROMTTOB|MULTLINE get a layout.
	 */
	public static final int FIXEDFRAMESIZE	= 1;
	public static final int FIXEDITEMSIZE	= 2;

	public static final int FROMLTOR	= 4; //////由左到右
	public static final int FROMTTOB			= 8;//////由上到下
	public static final int SINGELLINE			= 16;//////单行排列
	public static final int MULTLINE			= 32;//////多行排列


	private int nStyle;/////状态信息
	private int x;
	private int y;
	private int w;
	private int h;
	/**
	 * -1 means nothing is selected.
	 */
	private int nCurSel = -1;
	/**
	 * Slots from nItemCounts up to buttonList.length are spare capacity.
	 */
	private int nItemCounts = 0;
	private ButtonCtrl	buttonList[] ;
	private int rgbDarkColor	= 0x303030;
	private int rgbTextColor	= 0xffff00;
	private int rgbSelTextColor	= 0xffffff;
	boolean bActiveFlag			= true;
	boolean bIsVisible			= false;
	private final Canvas viewCanvans;

	public MenuList(Canvas canvas,int nStyle,int x,int y,int w,int h)
	{
		viewCanvans	= canvas;
		this.nStyle	= nStyle;
		this.x		= x;
		this.y		= y;
		this.w		= w;
		this.h		= h;
		buttonList	= new ButtonCtrl[4];

	}
	public boolean IsActive()
	{
		return bActiveFlag;
	}
	public void setVisible(boolean visible)
	{

		bIsVisible = visible;

	}
	public int getItemCounts()
	{
		return nItemCounts;
	}
	public ButtonCtrl getItem(int n)
	{

		return buttonList[n];
	}
	public boolean IsVisible()
	{
		return bIsVisible;
	}
	public void moveWindows(int x,int y,int w,int h)
	{
		this.x		= x;
		this.y		= y;
		this.w		= w;
		this.h		= h;
		AjustedButtonList();
	}

	public void AddItem(String strCaption)
	{
		// A full array grows by 4 slots. The fifth item copies 4 buttons into a new array of 8.
		if (nItemCounts>=buttonList.length)
		{
			ButtonCtrl[] bc =  new ButtonCtrl[buttonList.length+4];
			for (int i=0;i<buttonList.length;i++)
			{
				bc[i] = buttonList[i];
			}
			buttonList = bc;
		}
		buttonList[nItemCounts] = new ButtonCtrl(strCaption,0,0,0,0,
		rgbTextColor,rgbSelTextColor,rgbDarkColor,false);
		nItemCounts ++;

		AjustedButtonList();
	}
	/**
	 * Replaces the first n slots with blank buttons, growing the array to exactly n when needed.
	 * It does not lay them out, so their rectangles stay zero until moveWindows runs. It also
	 * leaves nCurSel unchanged.
	 */
	public void setItemCounts(int n)
	{

		nItemCounts = n;
		if (nItemCounts>buttonList.length)
		{
			ButtonCtrl[] bc =  new ButtonCtrl[nItemCounts];
			for (int i=0;i<buttonList.length;i++)
			{
				bc[i] = buttonList[i];
			}
			buttonList = bc;
		}
		for (int i=0;i<n;i++)
		{
			buttonList[i] = new ButtonCtrl("",0,0,0,0,
											rgbTextColor,rgbSelTextColor,rgbDarkColor,false);
		}
	}
	public void setItemText(int n,String strCaption)
	{

		buttonList[n].setCaption(strCaption);
	}
	public void DeleteItem(int index)
	{




	}
	public void DeleteAllItem()
	{
		// Only the count is reset. Later AddItem calls write new buttons over the old slots.
		nItemCounts	= 0;
		nCurSel		= -1;
	}
	public int getCurSel()
	{
		return nCurSel;
	}
	public void EnableItem(int nIndex,boolean bEnable)
	{
		buttonList[nIndex].Enable(bEnable);
	}
	/**
	 * Clamps to the last item, then takes the first enabled item from there, wrapping to the
	 * start. Ends at -1 if none is enabled, and a negative index or an empty list clears the
	 * selection to -1. Always marks the list active and re-checks the buttons.
	 */
	public void setCurSel(int nCurSel)
	{
		if (nCurSel>=nItemCounts)
			nCurSel=nItemCounts-1;
		int n=-1;
		boolean bOk = false;
		// With items 0 to 3 and item 2 disabled, setCurSel(2) selects 3. If items 2 and 3 are both
		// disabled, this loop finds nothing and the wrap loop selects 0.
		for (int i=nCurSel;i>=0&&i<nItemCounts;i++)
		{
			if (buttonList[i].getEnable())
			{
				n = i;
				bOk=true;
				break;
			}
		}
		if (!bOk)
		{
			for (int i=0;i<nCurSel;i++)
			{
				if (buttonList[i].getEnable())
				{
					n = i;
					bOk=true;
					break;
				}
			}
		}
		if (!bOk)
		{
			this.nCurSel = -1;
		}else
		{
			this.nCurSel = n;
		}
		bActiveFlag = true;
		for (int i=0;i<nItemCounts;i++)
		{
			if (this.nCurSel==i)
				buttonList[i].setCheck(true);
			else
				buttonList[i].setCheck(false);
		}

	}
	void AjustedButtonList()
	{

		int nW,nLw;
		int nH,nLh;
		// With no items there is nothing to lay out.
		if (nItemCounts==0)
			return;
		if (nStyle==(FIXEDFRAMESIZE|FROMLTOR|SINGELLINE))
		{

			// The width is split evenly and the last button takes the remainder. With w=100 and 3
			// items, nW=33 and the last button gets 100-66=34.
			nW = w/nItemCounts;
			nLw = w - ((nItemCounts-1)*nW);
			nLh = h;
			for (int i=0;i<=nItemCounts-1;i++)
			{
				buttonList[i].setRect(x + i*nW,y,nW,h);
			}
			buttonList[nItemCounts-1].setRect(x+ (nItemCounts-1)*nW,
				y,nLw,nLh);
		}else
		if (nStyle==(FROMTTOB|MULTLINE))
		{


			// Each row is as wide as the frame and as tall as the whole h, so rows are stacked h
			// pixels apart.
			nW = w;
			nLw = w;
			nH = h;
			nLh = h;
			for (int i=0;i<=nItemCounts-1;i++)
			{
				buttonList[i].setRect(x ,y + i*nH,nW,h);
			}
			buttonList[nItemCounts-1].setRect(x,y+ (nItemCounts-1)*nH,nLw,nLh);
		}



	}

	public void paint(Graphics g)
	{
		if (!bIsVisible)
			return;
		for (int i=0;i<nItemCounts;i++)
		{
			buttonList[i].paint(g);
		}

	}
	public void processKey(int iKey)
	{
		if (!bIsVisible)
			return;
		// A copy is used so that the check marks and the repaint change only when the selection
		// actually moves.
		int nCurSelTemp = nCurSel;
		if (!bActiveFlag)
		{
			// While inactive, any arrow key reactivates the list at item 0, whether or not that
			// item is enabled.
			if (iKey==Canvas.LEFT||iKey==Canvas.RIGHT||
				iKey==Canvas.DOWN||iKey==Canvas.UP)
			{
				bActiveFlag=true;
				nCurSelTemp = 0;
			}

		}else
		{
			if (iKey==Canvas.LEFT||iKey==Canvas.UP)
			{
				// When nothing is selected in the active state, the arrows do nothing.
				if (nCurSelTemp>=0)
				{
					// k counts steps. With 3 items all disabled and a start at 1, the steps visit
					// 0, 2, 1 and 0, and k=4 exceeds 3, so the selection becomes -1.
					int k=0;
					while(true)
					{
						nCurSelTemp --;
						k ++;
						if (nCurSelTemp<0)
							nCurSelTemp = nItemCounts-1;
						if (buttonList[nCurSelTemp].getEnable())
							break;
						if (k>nItemCounts)
						{
							nCurSelTemp=-1;
							break;
						}
					}

				}
			}else
			if (iKey==Canvas.RIGHT||iKey==Canvas.DOWN)
			{
				if (nCurSelTemp>=0)
				{
					int k=0;
					while(true)
					{
						nCurSelTemp ++;
						k ++;
						if (nCurSelTemp>=nItemCounts)
							nCurSelTemp = 0;
						if (buttonList[nCurSelTemp].getEnable())
							break;
						if (k>nItemCounts)
						{
							nCurSelTemp=-1;
							break;
						}
					}

				}
			}
		}
		if (nCurSelTemp!=nCurSel)
		{


			nCurSel = nCurSelTemp;
			for (int i=0;i<nItemCounts;i++)
			{
				if (nCurSel==i)
					buttonList[i].setCheck(true);
				else
					buttonList[i].setCheck(false);
			}
			viewCanvans.repaint();
			// Going inactive means the next arrow key restarts the selection at 0.
			if (nCurSel==-1)
			{
				bActiveFlag = false;
			}

		}
	}

}
