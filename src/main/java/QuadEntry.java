/*
 * Lays out four components: C1 at west, C2 in the center, and C3 then Cp in a grid-bag panel at
 * east.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Panel;

class QuadEntry extends Panel
{public QuadEntry(Component C1, Component C2, Component C3, Component Cp)
	{ setLayout(new BorderLayout());
	  Panel p=new Panel();
	  p.setLayout(new GridBagLayout());
	  p.add(C3);
	  p.add(Cp);
	  add("East", p);
	  add("Center", C2);
	  add("West", C1);
	}
}
