/*
 * Entry point that schedules the application window to open on the Swing event thread.
 */
import javax.swing.SwingUtilities;

public class Main {
  public static void main(String[] args) {
    SwingUtilities.invokeLater(new OpenWindow());
  }
}
