/*
 * Places three components in a BorderLayout: C3 west, C2 center, C1 east.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

class TriEntry extends Panel
{public TriEntry(Component C1, Component C2, Component C3)
	{ setLayout(new BorderLayout());
	  add("East", C1);
	  add("Center", C2);
	  add("West", C3);
	}
}
