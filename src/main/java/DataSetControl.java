/*
 * A drop-down list paired with a card panel that shows one named data bank at a time; choosing an
 * item shows that card, mirrors the choice on the partner control and re-solves. The visible
 * card's name, kept in DataOnTop, is how top() finds the bank that getText and appendText use.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Panel;

class DataSetControl extends MyPanel {
  DataSetControl partner=null;
  /**
   * Fixed room for 20 banks; DI is the index of the last one filled, -1 when none are.
   */
  public Bank[] Data=new Bank[20];
  String DataOnTop="Raw init";
  public Choice DataSet=new Choice();
  int DI=-1;
  public Panel Dp=new Panel();
  CardLayout l=new CardLayout();
  boolean restarting=false;
  public DataSetControl() {
    super();
    setLayout(new BorderLayout());
    add("North",DataSet);
    add("Center",Dp);
    Dp.setLayout(l);
    AddAllData();
    l.show(Dp, Data[0].n);
            DataOnTop=Data[0].n;
  }
  public DataSetControl(GraviJa _app) {
  super();
    setLayout(new BorderLayout());
    add("North",DataSet);
    add("Center",Dp);
    Dp.setLayout(l);
    AddAllData();
    l.show(Dp, Data[0].n);
            DataOnTop=Data[0].n;
            app=_app;
    
  }
  public boolean action(Event ev, Object arg) {
    if (ev.target instanceof Choice) {
            String label = (String)arg;
            l.show(Dp, label);
            DataOnTop=label;
            /* synchronise with partner */
            partner.DataOnTop=label;
            partner.DataSet.select(label);
            partner.l.show(partner.Dp, label);
            app.controls.resolve();
            return true;
    }
    return false;
  }
   void AddAllData() {
    AddData("Dummy data set...",
    "");
    AddData("Triticum aestivum coleoptiles",
    "");
    AddData("Coprinus Cinereus stems",
    "");
    AddData("User defined data",
    "");
    AddData("Help on data definition", "");
  }
  /**
   * During a reset, restarting makes this only refill the text of the existing bank at the next
   * index, relying on AddAllData adding in the same order, instead of creating new cards.
   */
  public void AddData(String name, String data) {
    if (restarting) 
      Data[++DI].t.setText(data);
    else {
    Data[++DI]=getBank(name, data);
    
        if (DataSet != null)
            DataSet.addItem(name);
        
        if (l!= null) l.addLayoutComponent(name, Data[DI]);
        if (Dp!=null) Dp.add(Data[DI],name) ;
    }
   }
  void appendText(String s) {
    top().t.append(s);
  }
  /**
   * Subclasses can override this to put a different Bank type in each card.
   */
  public Bank getBank(String name, String data) {
    return new Bank(name,data);
  }
  String getText() {
    return top().t.getText();
  }
  public boolean keyDown(Event e,int k) {
    // F9 re-solves like the Solve F9 button.
    if (k==Event.F9)  {
      app.controls.resolve();
      return true;
    } else return false;
  }
  /**
   * Rewinding DI to -1 lets AddAllData walk the banks again from the first.
   */
  public void Reset() {
   DI=-1;
   restarting=true;
   AddAllData();
  }
  /**
   * Linear search by name; returns null when no bank's name matches DataOnTop.
   */
  Bank top() {
    for(int k=0;k<=DI;k++) 
    if (Data[k].n.compareTo(DataOnTop)==0) return Data[k];
    return null;
  }
  
}
