class FirstSolve implements Runnable {
    final OpenWindow owner;
    private final GraviJa applet;

  FirstSolve(final OpenWindow owner, final GraviJa applet) {
      this.owner = owner;
      this.applet = applet;
    }

    /**
     * Runs one solve after the frame has been set up and shown.
     */
    public void run() {
        applet.controls.resolve();
      }
  }
