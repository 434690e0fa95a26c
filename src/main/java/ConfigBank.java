/*
 * Builds a one-column panel of labels and checkboxes that pick which hypotheses the model uses and
 * what gets drawn; LPK reads their states at the start of each solution.
 */
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

class ConfigBank extends Bank {
  public GridBagLayout bag;
  public GridBagConstraints C=new GridBagConstraints();
  public Checkbox
  Hyp_Apical ,
  Hyp_Auto,
  Hyp_Local,
  Hyp_SigDec,
  Sh_Exp,
  Sh_Mod,
  Sh_Tip;
  public ConfigBank() {
    super();
    setLayout(bag=new GridBagLayout());
    // REMAINDER width puts each added component on its own row, and WEST aligns it to the left.
    C.gridwidth=GridBagConstraints.REMAINDER;
    C.anchor=GridBagConstraints.WEST;
    al("Suppose:");
    ad(Hyp_Apical=new Checkbox("Apical perception"));
    ad(Hyp_SigDec=new Checkbox("Decrement of the percepted signal"));
    al("during transmission");
    ad(Hyp_Local=new Checkbox("Local perception"));
    ad(Hyp_Auto=new Checkbox("Straightening reaction"));
    al(" ");
    al("Show:");
    ad(Sh_Exp=new Checkbox("Experimental data"));
    ad(Sh_Mod=new Checkbox("Model prediction"));
    // XDataSetControl adds this box to the panel after the others.
    Sh_Tip=new Checkbox("Apex angle only");
    Sh_Tip.setState(false);
  }
  /**
   * Each box added through ad starts checked, so at first every hypothesis is on and both
   * experiment and model are shown.
   */
  public void ad(Checkbox k) {
    add(k);
    k.setState(true);
    bag.setConstraints(k,C);
  }
  public void al(String s) {
    Label l;
    add(l=new Label(s));
    bag.setConstraints(l,C);
  }
  /**
   * Restores the states the constructor leaves: all true except the apex-angle box, which is
   * false.
   */
  public void Reset() {
    Sh_Mod.setState(true);
    Hyp_Apical.setState(true);
   Hyp_SigDec.setState(true);
   Hyp_Local.setState(true);
   Hyp_Auto.setState(true);
   Sh_Tip.setState(false);
   Sh_Exp.setState(true);
   }
}
