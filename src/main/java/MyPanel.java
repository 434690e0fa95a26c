/*
 * Base Panel holding a GraviJa reference that its constructor leaves unassigned.
 */
import java.awt.Panel;

class MyPanel extends Panel { 
	GraviJa app;
	public MyPanel() {
	}
}
