/*
 * Stacks the data and parameter controls as CardLayout cards D and P, makes each the other's
 * partner, and exposes the data text.
 */
import java.awt.CardLayout;
import java.awt.Color;

class RightControls extends MyPanel{
ParaSetControl p;
XDataSetControl d;

CardLayout lay;
public RightControls(GraviJa _app)
{
  setBackground(Color.lightGray);
  setLayout(lay = new CardLayout());
  add(d=new XDataSetControl(_app), "D");
  add(p=new ParaSetControl(_app), "P");
  d.app=_app;
  p.app=_app;
  d.partner=p;
  p.partner=d;

}
public String getData(){return d.getText();
}
}
