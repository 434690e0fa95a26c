class Main$1$1 implements Runnable {
    final Main$1 owner;
    private final GraviJa applet;

  Main$1$1(final Main$1 owner, final GraviJa applet) {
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
