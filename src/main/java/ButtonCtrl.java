/*
 * Holds a text button's position, caption, colours, font and its checked and enabled flags, and
 * paints the caption with a one-pixel shadow. The state is set through the constructor and
 * setters, then read by paint. x is the horizontal centre of the text and h sets its vertical
 * centring, while w is stored but not read by paint.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class ButtonCtrl {
    private String szCaption;
    private int x;
    private int y;
    private int w;
    private int h;
    private int rgbTextColor;
    private int rgbSelTextColor;
    private int rgbDarkColor;
    private boolean bCheckFlag;
    private boolean bEnableFlag = true;
    private Font font;

    /**
     * The font starts as system plain medium, and the button starts enabled through the field
     * initialiser.
     */
    public ButtonCtrl(String caption, int x0, int y0, int w0, int h0, int textColor, int selTextColor, int darkColor, boolean check) {
        szCaption = caption;
        x = x0;
        y = y0;
        w = w0;
        h = h0;
        rgbTextColor = textColor;
        rgbSelTextColor = selTextColor;
        rgbDarkColor = darkColor;
        bCheckFlag = check;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public void setRect(int x0, int y0, int w0, int h0) {
        x = x0;
        y = y0;
        w = w0;
        h = h0;
    }

    public void setCaption(String caption) {
        szCaption = caption;
    }

    public String getCaption() {
        return szCaption;
    }

    public void setCheck(boolean check) {
        bCheckFlag = check;
    }

    public void Enable(boolean flag) {
        bEnableFlag = flag;
    }

    public boolean getEnable() {
        return bEnableFlag;
    }

    public boolean getCheck() {
        return bCheckFlag;
    }

    public void setFont(Font f) {
        font = f;
    }

    public Font getFont() {
        return font;
    }

    /**
     * Anchor TOP|HCENTER makes x+2 the text's horizontal centre; (h - font height)/2
     * centres it vertically, e.g. h 20 and height 14 give 3.
     */
    public void paint(Graphics g) {
        // The checked look needs both flags set, so a disabled button is painted unchecked even
        // when bCheckFlag is true. Here the shadow sits at x+2 and the selected-colour text sits
        // one pixel up and left of it.
        if (bCheckFlag && bEnableFlag) {
            g.setFont(font);
            g.setColor(rgbDarkColor);
            g.drawString(szCaption, 2 + x, y + ((h - font.getHeight()) / 2), Graphics.TOP | Graphics.HCENTER);
            g.setColor(rgbSelTextColor);
            g.drawString(szCaption, x + 1, y + (h - font.getHeight()) / 2 - 1, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.setFont(font);
            g.setColor(rgbDarkColor);
            g.drawString(szCaption, x + 3, y + (h - font.getHeight()) / 2 + 1, Graphics.TOP | Graphics.HCENTER);
            if (!bEnableFlag) {
                g.setColor(0x808080);
            } else {
                g.setColor(rgbTextColor);
            }
            g.drawString(szCaption, 2 + x, y + ((h - font.getHeight()) / 2), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * paint reads the font's height, so setFont must be called again before any later paint.
     */
    public void clearUP() {
        font = null;
    }
}
