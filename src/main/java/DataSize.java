/*
 * A light gray panel with a caption and a text field holding a count as its decimal string; setNt
 * replaces that text.
 */
import java.awt.Color;
import java.awt.Label;
import java.awt.TextField;

class DataSize extends MyPanel {
  public TextField nt;
  public Label caption;
  public void setNt(int _Nt)
  { 
   nt.setText(Integer.toString(_Nt));
  }
  public DataSize(String objName, int _def) {
    super();
    setBackground(Color.lightGray);
    add(caption=new Label(objName));
    add(nt=new TextField(Integer.toString(_def)));
  }
}
