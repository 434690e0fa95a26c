/*
 * A panel holding a named text area of data; a checkbox action inside it asks the application's
 * model controls to solve again.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Panel;
import java.awt.TextArea;

class Bank extends Panel {
  public GraviJa app=null; 
  public String n;
  public TextArea t;
  public Bank() {
  }
  public Bank(String name, String data) {
    setLayout(new BorderLayout());
    add("Center", t=new TextArea(data,12,24));
    n=name;
  }
  public boolean action(Event ev, Object arg) {
    if (ev.target instanceof Checkbox) {
      app.controls.resolve();
      return true;
    }
    return false;
  }
}
