/*
 * Stacks two given components vertically in a two-row grid.
 */
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;

class DiEntry extends Panel {
  public DiEntry(Component C1,Component C2) {
    super();
    setLayout(new GridLayout(2,1));
    add(C1);
    add(C2);
  }
}
