/*
 * Builds a fixed-size window, initialises and starts the applet as a browser would, then queues
 * the first solve so it runs after the window is shown.
 */
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class OpenWindow implements Runnable {
    public void run() {
        JFrame frame = new JFrame("Spatial organisation model");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(780, 640);
        GraviJa applet = new GraviJa();
        applet.init();
        applet.start();
        frame.add(applet);
        frame.setVisible(true);
        SwingUtilities.invokeLater(new FirstSolve(applet));
      }
  }
