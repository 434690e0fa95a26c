/*
 * Draws a text button sized to its title width and font height, plus half a font height of padding
 * on each side. It paints raised, or sunken with dark top and left edges when deep is set. A click
 * passes the title and the button itself to TopControls.act; Up and Down switch the look and
 * repaint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

class MyButton extends Canvas {
	String Title;
	boolean deep=false;
	TopControls top;
	int padding=0;
	public Dimension minimumSize() {
		Font F = getFont();
		FontMetrics m = getFontMetrics(F);
		// padding is set only here, so paint uses 0 until layout has asked for a size.
		padding = m.getHeight()/2;
		return new Dimension(
			m.stringWidth(Title)+2*padding, 
			m.getHeight()+2*padding
		); 
	}
	public Dimension preferredSize() {
		return minimumSize();
	}
	public MyButton(TopControls topControls, String t) {
		Title = t;
		top = topControls;
	}
	public void paint(Graphics g) {
		Rectangle size = getBounds();
		int width = size.width;
		int height = size.height;
		g.setColor(Color.lightGray);
		g.fill3DRect(0, 0, width, height, !deep);
		g.setColor(Color.black);
		g.drawString(Title, padding, height-padding*3/2);
		if (!deep) return;
		g.drawLine(0, 0, 0, height);
		g.drawLine(0, 0, width, 0);
	}
	public boolean mouseDown(Event evt, int x, int y) {
		top.act(Title, this);
		repaint();
		return true;
	}
	void Up() {
		deep = false;
		repaint();
	}
	void Down() {
		deep=true;
		repaint();
	}
}
