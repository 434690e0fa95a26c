/*
 * Tests the program by opening its window once and driving its controls with the AWT 1.0 events
 * the toolkit would post to them. openWindow builds the frame on the event thread, sends standard
 * output into a buffer, and keeps the canvas, controls and configuration panel in static fields
 * that every test shares. Before each test the air experiment is selected and Reset is pressed, so
 * tests start from the same values whatever order they run in. Helpers post events, join the
 * solver thread, drain printed text and count pixels of one colour in a fresh painting of the
 * canvas.
 */
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.DoubleSupplier;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the program, driven through the window that Main builds: each control gets the
 * event that AWT would post to it, and the solver thread is joined before anything is checked.
 */
public class JobsTest {
	static final String AIR = "Coprinus cinereus stems, air control";
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static JFrame frame;
	static GraviJa app;
	static LPK lpk;
	static ModelControls controls;
	static ConfigBank config;
	static int firstHind;
	static double firstApex;

	@BeforeClass
	public static void openWindow() throws Exception {
		// Autoflush is on, so each println lands in out straight away; printed() reads the buffer
		// and clears it.
		System.setOut(new PrintStream(out, true));
		// OpenWindow queues FirstSolve with invokeLater, so the first solve has not started when
		// this returns.
		SwingUtilities.invokeAndWait(new OpenWindow());
		for (Frame f : Frame.getFrames())
			if ("Spatial organisation model".equals(f.getTitle())) frame = (JFrame) f;
		app = (GraviJa) frame.getContentPane().getComponent(0);
		lpk = (LPK) app.c;
		controls = app.controls;
		config = app.rcontrols.d.Config;
		// The empty task queues behind FirstSolve, so once it returns that solve has started and
		// app.solver holds its thread, ready to be joined.
		SwingUtilities.invokeAndWait(() -> {});
		app.solver.join();
		// The first solve's results are kept here because the reset before each test replaces
		// them.
		firstHind = lpk.Hind;
		firstApex = lpk.Tip_angle;
	}

	@Before
	public void firstExperimentAfterReset() throws Exception {
		// select only changes the choice's display; the action event that follows makes the
		// handler load the experiment.
		app.rcontrols.d.DataSet.select(AIR);
		send(app.rcontrols.d.DataSet, Event.ACTION_EVENT, 0, AIR);
		press(controls.B_Reset);
		// Drops the reset solve's output so each test reads only its own.
		printed();
	}

	/** Posts an event to c on the event thread, as AWT does. */
	static void post(Component c, int id, int key, Object arg) throws Exception {
		// The arguments are target, time 0, id, x and y 0, key, no modifiers and arg; postEvent
		// runs the component's handleEvent, which may pass the event on to its parents.
		SwingUtilities.invokeAndWait(() -> c.postEvent(new Event(c, 0, id, 0, 0, key, 0, arg)));
	}

	/** Posts the event, then waits for the solve it starts. */
	static void send(Component c, int id, int key, Object arg) throws Exception {
		post(c, id, key, arg);
		// If the event started no solve, this joins the previous, finished thread and returns at
		// once.
		app.solver.join();
	}

	static void press(Component c) throws Exception {
		send(c, Event.ACTION_EVENT, 0, null);
	}

	static void click(Checkbox box, boolean state) throws Exception {
		// Posting an event does not change a checkbox, so the state is set first for the handler
		// to read.
		box.setState(state);
		send(box, Event.ACTION_EVENT, 0, state);
	}

	static String printed() {
		String s = out.toString();
		out.reset();
		return s;
	}

	/** Starts a solve that runs far longer than the test and returns once it is under way. */
	static Thread longSolve() throws Exception {
		controls.finalTimeField.setText("100000 h");
		// Posted without a join, because this solve would run for about 100000 hours of model
		// time.
		post(controls.B_F9, Event.ACTION_EVENT, 0, null);
		while (lpk.time < 100) Thread.sleep(5);
		// Once the solve is past time 100, the field goes back to 6 h for whatever is solved next.
		controls.finalTimeField.setText("6 h");
		return app.solver;
	}

	static int pixels(Color color) throws Exception {
		// getRGB on a TYPE_INT_RGB image gives alpha 0xFF, as Color.getRGB does for opaque
		// colours, so the two compare exactly.
		BufferedImage image = new BufferedImage(lpk.getWidth(), lpk.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics g = image.getGraphics();
			// The image's Graphics starts with a default font, so the canvas font is set to draw
			// text as it is drawn on screen.
			g.setFont(lpk.getFont());
			lpk.paint(g);
		});
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB()) n++;
		return n;
	}

	@Test
	public void startShowsWindowAndSolvesOnce() {
		assertTrue(frame.isShowing());
		assertTrue(app.tcontrols.isShowing() && app.rcontrols.isShowing() && controls.isShowing());
		assertTrue(firstHind > 0);
		assertTrue(firstApex > 0);
	}

	@Test
	public void solveDrawsStemsAndPrintsResult() throws Exception {
		press(controls.B_F9);
		String text = printed();
		assertTrue(text.contains("Time: 0.2h. Apex angle: "));
		// (?s) lets . match newlines; the finish line must be the last output, with an apex angle
		// from 90 to 99 degrees.
		assertTrue(text.matches("(?s).*\nFinished at time: 6\\.04 hrs\\. Apex angle: 9\\d\\.\\d+ degrees\\.\n"));
		assertTrue(lpk.Hind > 20);
		assertTrue(pixels(Color.blue.darker()) > 0);
		assertTrue(pixels(Color.red.darker()) > 0);
	}

	@Test
	public void f9SolvesFromCanvasControlsTextAndTopBar() throws Exception {
		// F9 must start a solve from the canvas, a control field, the parameter text and the top
		// bar alike.
		Component[] parts = {lpk, controls.startAngleField, app.rcontrols.p.top().t, app.tcontrols.button};
		for (Component part : parts) {
			Thread before = app.solver;
			send(part, Event.KEY_ACTION, Event.F9, null);
			// A new Thread object shows that a new solve was started.
			assertNotSame(before, app.solver);
		}
	}

	@Test
	public void secondPressStopsSolve() throws Exception {
		Thread running = longSolve();
		press(controls.B_F9);
		running.join(5000);
		assertFalse(running.isAlive());
		// Stopping leaves the stopped thread in app.solver and starts no new one.
		assertSame(running, app.solver);
		assertEquals("Solve F9", controls.B_F9.getLabel());
		assertFalse(printed().contains("Finished"));
	}

	@Test
	public void stepButtonsAndTypedValuesSolve() throws Exception {
		press(controls.Bp);
		assertEquals("10.0 \u00ba", controls.startAngleField.getText());
		assertEquals(10, lpk._0, 0);
		press(controls.Gp);
		assertEquals("1.1 g", controls.gravityField.getText());
		press(controls.Tm);
		assertEquals("5.5 h", controls.finalTimeField.getText());
		assertEquals(1.1, lpk.g, 0);
		controls.startAngleField.setText("30 \u00ba");
		controls.finalTimeField.setText("4 h");
		press(controls.B_F9);
		assertEquals(30, lpk._0, 0);
		assertEquals(4, lpk.T_Out, 0);
	}

	@Test
	public void stepsRoundAndNonPositiveTimeSolvesNothing() throws Exception {
		// Plain doubles give 0.1 + 0.2 = 0.30000000000000004; INC's result prints as 0.3.
		assertEquals("0.3", Double.toString(controls.INC(0.1, 0.2, 0.0001)));
		press(controls.Bm);
		press(controls.Gm);
		assertEquals("-10.0 \u00ba", controls.startAngleField.getText());
		assertEquals("0.9 g", controls.gravityField.getText());
		controls.finalTimeField.setText("0 h");
		press(controls.B_F9);
		// With a final time of 0 nothing is solved, and Hind stays 0.
		assertTrue(printed().contains("Not solved."));
		assertEquals(0, lpk.Hind);
		press(controls.B_F9);
		// The second press reformats the final-time field as checked here.
		assertEquals("0.0 ?", controls.finalTimeField.getText());
	}

	@Test
	public void resetRestoresEverythingAndSolves() throws Exception {
		String para = app.rcontrols.p.getText(), data = app.rcontrols.d.getText();
		controls.startAngleField.setText("30 \u00ba");
		controls.finalTimeField.setText("2 h");
		controls.gravityField.setText("3 g");
		app.rcontrols.p.top().t.setText("Kr 5");
		app.rcontrols.d.top().t.setText("");
		click(config.Hyp_Local, false);
		click(config.Sh_Tip, true);
		press(controls.B_Reset);
		assertEquals("0.0 \u00ba 6.0 h 1.0 g", controls.startAngleField.getText() + " "
			+ controls.finalTimeField.getText() + " " + controls.gravityField.getText());
		assertEquals(para, app.rcontrols.p.getText());
		assertEquals(data, app.rcontrols.d.getText());
		assertTrue(config.Hyp_Local.getState() && config.Sh_Exp.getState());
		assertFalse(config.Sh_Tip.getState());
		assertEquals(6, lpk.T_Out, 0);
		assertTrue(lpk.Hind > 20);
	}

	@Test
	public void zoomOnlyWhileIdle() throws Exception {
		press(controls.Zp);
		// One Zp press sets zoom to 1.44, and one Zm press after the solve ends brings it back to
		// 1.
		assertEquals(1.44, lpk.zoom, 1e-9);
		Thread running = longSolve();
		// While a solve runs, the zoom buttons leave zoom unchanged.
		press(controls.Zm);
		assertEquals(1.44, lpk.zoom, 1e-9);
		running.join();
		press(controls.Zm);
		assertEquals(1, lpk.zoom, 1e-9);
	}

	@Test
	public void showButtonsSwitchCards() throws Exception {
		MyButton basic = app.tcontrols.button, params = null;
		for (Component c : app.tcontrols.getComponents())
			if (c instanceof MyButton && ((MyButton) c).Title.equals("Model parameters")) params = (MyButton) c;
		send(params, Event.MOUSE_DOWN, 0, null);
		assertTrue(app.rcontrols.p.isVisible() && !app.rcontrols.d.isVisible());
		assertTrue(params.deep && !basic.deep);
		send(basic, Event.MOUSE_DOWN, 0, null);
		assertTrue(app.rcontrols.d.isVisible() && !app.rcontrols.p.isVisible());
		assertTrue(basic.deep && !params.deep);
	}

	@Test
	public void experimentChoiceMovesBothCardsAndSolves() throws Exception {
		String water = "C.cinereus, water treatment";
		app.rcontrols.p.DataSet.select(water);
		send(app.rcontrols.p.DataSet, Event.ACTION_EVENT, 0, water);
		assertEquals(water, app.rcontrols.d.DataSet.getSelectedItem());
		assertEquals(water, app.rcontrols.d.DataOnTop);
		assertTrue(app.rcontrols.p.getText().startsWith("Coprinus cinereus stems after \n 2 hour"));
		assertEquals(70, lpk.segs);
		assertEquals(61.5, lpk.Kr, 0);
	}

	@Test
	public void hypothesesZeroTheirCoefficient() throws Exception {
		double apex = lpk.Tip_angle;
		Checkbox[] boxes = {config.Hyp_Apical, config.Hyp_SigDec, config.Hyp_Local, config.Hyp_Auto};
		// Suppliers read each coefficient after its click's solve, not when the array is built.
		DoubleSupplier[] coefficients = {() -> lpk.Ks, () -> lpk.Sde, () -> lpk.Bs, () -> lpk.Au};
		for (int k = 0; k < boxes.length; k++) {
			click(boxes[k], false);
			assertEquals(0, coefficients[k].getAsDouble(), 0);
			// Turning one hypothesis off must move the apex angle by more than 0.01 from the reset
			// value.
			assertNotEquals(apex, lpk.Tip_angle, 0.01);
			click(boxes[k], true);
		}
		click(config.Sh_Mod, false);
		// Turning Sh_Mod off ends the output with "Not solved." and leaves Hind at 0.
		assertTrue(printed().endsWith("Not solved.\n"));
		assertEquals(0, lpk.Hind);
	}

	@Test
	public void experimentalCurvesDrawnInGray() throws Exception {
		app.rcontrols.d.top().t.setText("=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o\n");
		press(controls.B_F9);
		assertTrue(pixels(Color.gray) > 100);
		click(config.Sh_Exp, false);
		assertEquals(0, pixels(Color.gray));
	}

	@Test
	public void apexChartWithMeasuredTipsAndMouse() throws Exception {
		// Two curve lines give two measured tips, whose angles and times are checked against
		// dataAngle and dataTime.
		app.rcontrols.d.top().t.setText("o=o=\no=o==o\n");
		click(config.Sh_Tip, true);
		assertTrue(pixels(Color.red.darker()) > 100);
		assertTrue(pixels(Color.gray) > 0);
		assertEquals(2, lpk.dataCount);
		assertArrayEquals(new double[] {0, 45}, java.util.Arrays.copyOf(lpk.dataAngle, 2), 1e-9);
		assertArrayEquals(new double[] {0, 1.0 / 6}, java.util.Arrays.copyOf(lpk.dataTime, 2), 1e-9);
		printed();
		send(lpk, Event.MOUSE_MOVE, 0, null);
		assertTrue(printed().startsWith("The mouse is pointing at time "));
	}

	@Test
	public void editedParameterReadOnNextSolve() throws Exception {
		ParaSetControl p = app.rcontrols.p;
		// The parameter text holds Kr's value after a tab, so the replace changes only that value.
		p.top().t.setText(p.getText().replace("Kr\t85 ", "Kr\t40 "));
		press(controls.B_F9);
		assertEquals(40, lpk.Kr, 0);
	}

	@Test
	public void getArgFindsWholeWordsAndAppendsMissingNames() {
		ParaSetControl p = app.rcontrols.p;
		// getArg matches whole words only, so BSde does not count as Sde and xMissing does not
		// count as Missing.
		p.top().t.setText("BSde 4 Sde 2 Bad x xMissing");
		assertEquals(2, lpk.getArg("Sde", "9"), 0);
		assertEquals(3, lpk.getArg("Missing", "3"), 0);
		// A name that is not found is appended with its default on a new line, tab-separated.
		assertTrue(p.getText().endsWith("xMissing\nMissing\t3"));
		assertEquals(5, lpk.getArg("_hidden", "5"), 0);
		// A name starting with an underscore is not appended to the text.
		assertFalse(p.getText().contains("_hidden"));
		// A name followed by text that is not a number throws NumberFormatException.
		assertThrows(NumberFormatException.class, () -> lpk.getArg("Bad", "1"));
	}

	@Test
	public void gravityOffKeepsStemDownAndFieldRestoresIt() throws Exception {
		double apex = lpk.Tip_angle;
		ParaSetControl p = app.rcontrols.p;
		String text = p.getText();
		// Setting Gravity_OFF to 0 turns gravity off for that solve; putting the old text back
		// must give the same apex angle as before.
		p.top().t.setText(text.replace("Gravity_OFF\t999", "Gravity_OFF\t0"));
		press(controls.B_F9);
		assertTrue(lpk.Tip_angle < apex / 10);
		assertEquals(0, lpk.g, 0);
		p.top().t.setText(text);
		press(controls.B_F9);
		assertEquals(1, lpk.g, 0);
		assertEquals(apex, lpk.Tip_angle, 1e-9);
	}

	@Test
	public void closingTheWindowEndsTheProgram() {
		// Closing the frame exits the JVM, so the test checks the setting and does not close the
		// window.
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
	}
}
