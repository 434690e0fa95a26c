/**
 * Runs app.c.solve() on this thread, one solve at a time across all instances.
 */
class SolvingThread extends Thread{
GraviJa app;
public SolvingThread(GraviJa _app)
	{ app=_app;
	}
public void run()
{ synchronized (SolvingThread.class) { app.c.solve();
	}
}
}
