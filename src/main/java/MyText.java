/*
 * Wraps text one character at a time for a given width. getHeightForWidth counts rows to size a
 * text area, and paint draws those rows with a vertical scroll offset. Both start a new row at
 * '\n' and before any character that would overflow the row.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class MyText
{
	public MyText()
	{

	}

	public static int getHeightForWidth(String strText,Font font,int ROWwidth)
	{
		int rowHeight;
		int rowCount;
		int rowWidth;
		int strLen = strText.length();
		// An empty string measures 0, not one row.
		if (strLen==0)
			return 0;
		char c;
		rowHeight=font.getHeight();
		rowCount=1;
		rowWidth=0;
		for (int i=0;i<strLen;i++)
		{
			 c=strText.charAt(i);
			 if (c=='\n')
			 {
				rowCount ++;
				rowWidth=0;
			 }else
			 if (rowWidth+font.charWidth(c)>ROWwidth)
			 {
				rowCount ++;
				rowWidth=font.charWidth(c);
			 }else
				rowWidth+=font.charWidth(c);

		}
		return rowHeight*rowCount;
	}

	/**
	 * plus is a vertical scroll offset in pixels. Rows above it are skipped, and drawing stops
	 * once a row would start at or below h.
	 */
	public static void paint(String strText,Font f,Graphics g,int x,int y,int w,int h,int plus)
	{
		 int rowHeight;
		 char c;
		 int strLen = strText.length();
		 if (strLen==0)
			 return;
		 rowHeight=f.getHeight();

		 int rowWidth=0;
		 int rowY=0;
		 for (int i=0;i<strLen;i++)
		 {
			  c=strText.charAt(i);
			  if (c=='\n')
			  {
				 // The newline is checked before advancing, so no row is started past the bottom.
				 if (((rowY+rowHeight)-plus)>=h)
					 return;
				 rowY+=rowHeight;
				 rowWidth=0;
			  }else
			  {
				 int w0 = f.charWidth(c);
				 if (rowWidth+w0 > w)
				 {
					rowY+=rowHeight;
					if ((rowY-plus)>=h)
					  return;
					// skip rows scrolled above the top edge
					if ((rowY+rowHeight)>plus)
					{
					   g.drawChar(c,x,y+rowY-plus,Graphics.TOP|Graphics.LEFT);
					}
					rowWidth=w0;
				 }else
				 {
					if ((rowY-plus)>=h)
					  return;
					if ((rowY+rowHeight)>plus)
					{
					   g.drawChar(c,x+rowWidth,y+rowY-plus,Graphics.TOP|Graphics.LEFT);
					}
					rowWidth+=w0;
				 }
			  }
		 }

	}
}
