/**
 * A task that, when run, performs one model solve through the applet's controls.
 */
class FirstSolve implements Runnable {
    private final GraviJa applet;

  FirstSolve(final GraviJa applet) {
      this.applet = applet;
    }

    public void run() {
        applet.controls.resolve();
      }
  }
