/*
 * The applet that lays out the model canvas and three control areas, links each back to itself,
 * and starts or stops the solving thread.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.util.StringTokenizer;

public class GraviJa extends Applet {
  final static boolean UNLOCK_EXPERIMENTAL_FEATURES=false;
  ModelControls controls;
  RightControls rcontrols;
  TopControls tcontrols;
  ModelCanvas c;
  SolvingThread solver;
  public void init() {
    setLayout(new BorderLayout());
    add("Center",c=new LPK(this));
    add("North",tcontrols=new TopControls(this));
    add("East",rcontrols=tcontrols.r);
    add("South",controls=new ModelControls(c));
    c.app=tcontrols.app=rcontrols.app=controls.app=this;
  }
  /**
   * Acts as a toggle: a call while a solve is still running stops it instead of starting another.
   */
  public void BeginSolution() {
    if (solver!=null && solver.isAlive()) {breakSolution(); return;}
    solver=new SolvingThread(this);
    solver.start();
  }
  public void breakSolution() {
    if (solver!=null && solver.isAlive()) solver.stop();
    controls.B_F9.setLabel("Solve F9");
   System.gc();
 }
  public void start() {controls.setEnabled(true);}
  public void stop() {controls.setEnabled(false);}
  boolean mine() { 
  return false;
  }
  /**
   * Parses only the first whitespace-separated token, so text after the number is ignored; blank
   * input makes nextToken throw.
   */
  public double toDouble(String text) {
    return Double.parseDouble(new StringTokenizer(text).nextToken());
  }
}
