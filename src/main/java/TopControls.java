/*
 * Row of buttons that chooses which card RightControls shows. Each button label is also registered
 * as a card name, so act can pass the label straight to CardLayout.show and swap which button is
 * held down.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;

class TopControls extends Panel{
	RightControls r;
	MyButton button;
	GraviJa app;
public TopControls(GraviJa _app)
	{
		app=_app;
		setLayout(new FlowLayout());
		setBackground(Color.lightGray);
		r=new RightControls(app);
		r.lay.addLayoutComponent("Basic hypothesis", r.d);
		r.lay.addLayoutComponent("Model parameters", r.p);
		add(new Label("Show:"));
		add(button=new MyButton(this,"Basic hypothesis"));
		add(new MyButton(this,"Model parameters"));
              if (app.mine())
		add(new MyButton(this,"Summary after solution"));
		button.Down();
	}
public boolean act(String label, MyButton nB)
{ r.lay.show(r,label);
  button.Up();
  nB.Down();
  button=nB;
  return true;
}
/**
 * F9 calls app.controls.resolve.
 */
public boolean keyDown(Event e, int k)
  { if (k==Event.F9){app.controls.resolve();return true;}
	return false;
  }
}
