/*
 * Simulates an angle driven by delayed feedback and plots it. doSolve integrates acceleration =
 * delayed(−stiffness·gravityScale·sin(angle)) − damping·velocity, starting from startAngle at
 * rest, and stores the samples in refTime/refAngle. paintCharts then draws that curve against
 * time, together with experimental points that getData parses. Model constants come from getArg,
 * which reads named numbers from app.rcontrols.p and appends any missing ones with their defaults.
 * The delay line (Remember/Delayed) only reads forward, so InitDelay must empty it before each
 * run.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;

class ModelCanvas extends Canvas {
	public double g = 1.0, damping, stiffness, beta, delay,
				   gravityScale;
	/**
	 * Angles are in degrees. maxAngleChange is the largest angle change doSolve allows in one step
	 * before it doubles nSteps. paintCharts overwrites initialAngle and finalAngle with the
	 * rounded plot range.
	 */
	double startAngle = 0, finalTime = 6, finalAngle = 360, initialAngle = -360, maxAngleChange = 1;
	boolean filled = false;
	double zoom = 1;
	public boolean charts = true;
	int nSteps = 100;

	/**
	 * Solved curve of nSteps+1 samples; doSolve reallocates both arrays when it doubles nSteps, so
	 * index nSteps stays in range.
	 */
	double refTime[] = new double[nSteps+1];
	double refAngle[] = new double[nSteps+1];

	/**
	 * Experimental records, at most 100; only the first dataCount entries are valid, and
	 * paintCharts does not use dataError.
	 */
	double dataTime[] = new double[100];
	double dataAngle[] = new double[100];
	double dataError[] = new double[100];
	int dataCount = 0;

	// Default vertical origin of the plot.
	int baseRow = 120;
	boolean interruptKey = false;

	FontMetrics m;

	GraviJa app;

	// Plot screen boundaries.
	int leftX, topY, rightX, bottomY;

	public ModelCanvas(GraviJa daddy) {
		// Initialisations
		app = daddy;
		setBackground(Color.white);
		// Flat placeholder curve at 17 degrees, so a paint before the first solve draws a straight
		// line.
		for (int k=0; k<=nSteps; k++) refTime[k] = refAngle[k] = 17;
	}

	// LOCAL COORDINATES
	double scaleX = 1, scaleY = 1, offsetAngle = 0;
	int offsetX = 0, offsetY = 0, originY = baseRow;

	int toPixelX(double t) {
		return (int)Math.round(scaleX * t) + offsetX;
	}

	/**
	 * Angles grow upward while pixel rows grow downward, hence the negation. Once paintCharts sets
	 * offsetY=topY=lowGap and originY=bottomY−lowGap, an angle equal to offsetAngle lands exactly
	 * on bottomY, the time axis.
	 */
	int toPixelY(double a) {
		return -(int)Math.round(scaleY * (a - offsetAngle)) + originY + offsetY;
	}

	int SW (String s) {
		return m.stringWidth(s);
	}

	void print(String s) {
		System.out.println(s);
	}

	public boolean keyDown(Event evt, int key) {
		if (key == Event.F9) {
			app.controls.resolve();
			return true;
		}
		return false;
	}

	/**
	 * Inverts toPixelX and toPixelY, ignoring their rounding, to print the time and angle under
	 * the cursor.
	 */
	public boolean mouseMove(Event evt, int x, int y) {
		Double ti = new Double( (x-offsetX) / scaleX);
		Double ag = new Double( (-y + originY + scaleY*offsetAngle+ offsetY) / scaleY);
		if (charts) print("The mouse is pointing at time "+ ti.toString() + " angle "+ag.toString());
		return true;
	}

	public boolean mouseExit(Event evt, int x, int y) {
		print("");
		return true;
	}

	boolean space(String s, int p) {
		return Character.isWhitespace(s.charAt(p));
	}

	// ================ DATA RETRIEVAL ===============

	private String buf = "";
	double readTime, readAngle, readError;
	int p, len;

	/**
	 * Parses one record of three whitespace-separated numbers starting at p and leaves p on the
	 * next record. Each token scan stops at a space, and getData's trailing space guarantees there
	 * is one before len. The substring includes that space, which new Double trims. A record
	 * beginning with '(' or p reaching len ends the data, and a non-numeric token throws
	 * NumberFormatException.
	 */
	boolean nextData() {
		int start, pb;
		String s;
		start = pb = p;
		if (pb >= len) return false;
		if (buf.charAt(start) == '(') return false;
		// Each record is: time, angle, error, separated by spaces.

		// Wait until the first space after the time part.
		for (;;) {
			if (space(pb)) break;
			if (++pb > len) return false;
		}

		// Extract time part
		s = buf.substring(start, pb+1);
		readTime = (new Double(s)).doubleValue();

		// Skip the spaces that follow.
		for (; pb < len && space(pb); pb++) {
			if (pb > len) return false;
		}
		start = pb;

		// ANGULAR PART: Wait until the first space after it
		for (;;) {
			if (space(pb)) break;
			if (++pb > len) return false;
		}

		// Extract the angular part
		s = buf.substring(start, pb+1);
		readAngle = (new Double(s)).doubleValue();

		// Skip the spaces that follow.
		while (pb < len && space(pb)) {
			pb++;
			if (pb > len) return false;
		}
		start = pb;

		// ERROR PART: Wait until the first space after it
		for (; !space(pb); pb++) {
			if (pb > len) return false;
		}

		s = buf.substring(start, pb+1);
		readError = (new Double(s)).doubleValue();

		// Skip the spaces that follow.
		while (pb < len && space(pb)) {
			pb++;
			if (pb > len) return false;
		}
		p = pb;
		return true;
	}

	private boolean space(int pos) {
		return Character.isWhitespace(buf.charAt(pos));
	}

	/**
	 * Normalises the text to a trimmed string plus exactly one trailing space, so len indexes that
	 * final space. Reads records until nextData fails or 100 are stored, and returns false when
	 * none were read.
	 */
	public boolean getData() {
		// Read in experimental data points for comparison.
		dataCount = 0;
		buf = app.rcontrols.d.getText() +" ";
		buf = buf.trim() +" ";
		p = 0; len = buf.length()-1;
		if (len<=0) {dataCount=0; return false;}

		p = 0;
		int k = 0;
		while (k < 100) {
			if (!nextData()) break;
			dataTime[k] = readTime;
			dataAngle[k]= readAngle;
			dataError[k]= readError;
			k++;
		}
		dataCount = k;
		if (dataCount== 0) return false;
		return true;
	}

	/**
	 * Finds name as a whole word in the parameter text and returns the number after it. The
	 * leading space lets a match at the very start still count as whole. For "Kw 40 K 600",
	 * getArg("K", …) skips the K in Kw because a w follows it, and returns 600. If name is absent,
	 * the default is returned and, unless name starts with '_', a name-tab-default line is
	 * appended for the user to edit.
	 */
	public double getArg(String name, String defval) {
		// Find a named parameter in the command field of RightControls.
		// Names starting with '_' are not added to the command list when missing.
		RightControls rc = app.rcontrols;
		String buf = new String(" "+ rc.p.getText());
		int e=0, p, i = 0;
		Double val = new Double(55.17);
		name.trim();
		if (buf.length()> name.length()+3) {
			p = name.length();
			for (;; i += p) {
				i = buf.indexOf(name, i);
				if (i <0) break; // not found
				// If there is a space before name, and a space after
				// then we have a full word.
				if (space(buf, i-1) && space(buf, i+p)) break;
			}
		} else i = -1;
		if (i>= 0) {
			e= buf.length();
			for (i += name.length(), p=i; i<e && Character.isWhitespace(buf.charAt(i)); i++);
			for (p=i; p<e && !Character.isWhitespace(buf.charAt(p)); p++);
			buf = buf.substring(i, p);
			val = new Double(buf);
		} else {
			if (!name.startsWith("_"))
				rc.p.appendText("\n"+name+"\t"+defval);
			val= new Double(defval);
		}
		return val.doubleValue();
	}

	// ================ SOLVER ===============

	double sqr(double x) {
		return x * x;
	}

	int delayRange = (4 * nSteps);
	double delayY[] = new double[delayRange+1];
	double delayT[] = new double[delayRange+1];
	int writePos, readPos;

	/**
	 * Sized 4·nSteps+1 because each doSolve step stores three samples (start, midpoint, end),
	 * 3·nSteps in all. Must run before every run and after nSteps changes; it also reloads delay
	 * from T_delay.
	 */
	void InitDelay() {
		delayRange = (4 * nSteps);
		delayY = new double[delayRange+1];
		delayT = new double[delayRange+1];
		for (int k=0; k<=delayRange; k++) {
			delayT[k]=delayY[k]=0;
		}
		readPos =0;
		writePos=0;
		delay = getArg("T_delay", "0.33");
	}

	void Remember(double t, double y) {
		delayY[writePos] = y;
		delayT[writePos++] = t;
	}

	/**
	 * Returns the first stored value whose time is at or after t, or 0 for negative t or when
	 * nothing that late is stored yet. readPos never moves back, so t must not decrease between
	 * calls; doSolve's query times only increase.
	 */
	double Delayed(double t) {
		if (t< 0) return 0;
		for (;readPos<writePos && delayT[readPos] < t; readPos++);
		if (readPos== writePos) return 0;
		return delayY[readPos];
	}

	/**
	 * Only records the settings and asks the application to start a solution; the solving happens
	 * elsewhere.
	 */
	public void redraw (boolean ch, double sang, double time) {
		filled = ch;
		finalTime = time;
		startAngle = sang;
		app.BeginSolution();
	}

	// ================ TIME CHARTS ===============

	public void paintCharts(Graphics g) {
		int k, x, y;
		// A negative finalTime requests a fresh solution with the current settings before the axes
		// are drawn.
		if (finalTime<0) redraw( filled, startAngle, finalTime);

		// Initialise graphics
		m = getFontMetrics(getFont());
		int rowHeight = m.getHeight();
		int highGap = rowHeight *3/2;
		int lowGap  = highGap /4;
		int lowGap2 = lowGap *2;

		findYIntervals();
		// Find interval and scale
		long low  = Math.round(initialAngle) -10;
		long high = Math.round(finalAngle)   +10;
		long n    = (high - low)/2;
		// Round the angle range to multiples of 30 or 3 degrees.
		long step = n > 30 ? 30 : 3;
		long midd = (high + low)/2;
		midd = midd / step * step;
		n    = n / step * step;

		// Set specific values.
		n += step;
		low  = midd -n;
		high = midd +n;
		initialAngle = low;
		finalAngle   = high;
		Rectangle size = getBounds();

		g.setColor(Color.black);
		// Draw yAxis
		leftX  = lowGap + SW("000000");
		topY   = lowGap;
		rightX = size.width -lowGap;
		bottomY= size.height - lowGap*2- 2*rowHeight;
		g.drawLine(leftX, topY, leftX, bottomY);

		// Draw xAxis
		g.drawLine(leftX, bottomY, rightX, bottomY);

		// TIME CHART
		y = bottomY;
		x = leftX;
		// finalTime spans 95% of the width; six one-decimal labels mark its fifths.
		scaleX  = 0.95*(rightX - leftX) / finalTime;
		offsetX = leftX;
		DecimalFormat df = new DecimalFormat();
		df.setMinimumFractionDigits(1);
		df.setMaximumFractionDigits(1);
		for (k=0; k<=5; k++) {
			double vv = k * (finalTime /5);
			x  = toPixelX(vv);
			g.drawLine(x, y -lowGap, x, y +lowGap);
			g.drawString(df.format(vv),
				    x, y + highGap);
		}
		g.drawString("Time", (x- leftX) /2, bottomY+ 2*rowHeight+ lowGap);

		// Draw the angle axis.
		x      = leftX;
		double a = finalAngle -initialAngle;
		// Same 95% rule vertically; seven ticks step by du, the range divided by six and rounded
		// to whole degrees.
		scaleY = 0.95*(bottomY - topY)/a;
		offsetY= topY;
		originY= bottomY -lowGap;

		offsetAngle = initialAngle;
		double du = Math.round(a/6);
		int sw = SW("-120 o");
		int x5 = x- SW("o ");
		for (k=0; k<=6; k++) {
			double tick = k*du +initialAngle;
			y    = toPixelY(tick);
			g.drawLine( x -lowGap, y, x +lowGap, y);
			String s = Long.toString(Math.round(tick));
			g.drawString( s, x-sw, y -lowGap);
			g.drawString( "o", x5, y -lowGap2 - lowGap);
		}

		// Set the reference curve color.
		g.setColor(Color.red.darker());

		int prevX = toPixelX(refTime[0]);
		int prevY = toPixelY(refAngle[0]);
		for (k=1; k<=nSteps; k++ ) {
			x = toPixelX(refTime[k]);
			y = toPixelY(refAngle[k]);
			g.drawLine( prevX, prevY, x, y);
			prevX = x;
			prevY = y;
		}

		if (dataAvailable()) {
			if (dataCount<=0) return;
			g.setColor(Color.gray);
			for ( k=0; k<dataCount; k++) {
				int dataY= toPixelY(dataAngle[k]);
				int dataX= toPixelX(dataTime[k]);
				g.fill3DRect( dataX-lowGap, dataY -lowGap, 2*lowGap, 2*lowGap, true);
			}
		}
	}

	protected boolean dataAvailable() {
		if (dataCount<=0) return false;
		return true;
	}

	/**
	 * Takes the minimum and maximum over both the solved curve and the loaded data, so neither is
	 * clipped.
	 */
	private void findYIntervals() {
		finalAngle= initialAngle= refAngle[0];
		for (int n=1; n <= nSteps; n++) {
			if (refAngle[n] > finalAngle  ) finalAngle  =refAngle[n];
			if (refAngle[n] < initialAngle) initialAngle=refAngle[n];
		}
		for (int n=0; n < dataCount ; n++) {
			if (dataAngle[n] > finalAngle  ) finalAngle  =dataAngle[n];
			if (dataAngle[n] < initialAngle) initialAngle=dataAngle[n];
		}
	}

	public final void solve(){
		// Locking the class object lets only one solve run at a time across all canvases.
		synchronized (ModelCanvas.class) {
			doSolve();
		}
	}

	protected void doSolve() {
		// == == == = =  SOLVE THE EQUATION OF MOTION == = == == == ==
		int i;
		double a, v, t, h, ai, vi, kn0, kn1, kn2, f;
		boolean good;

		// Every solve restarts from 100 steps and repeats the whole run with doubled nSteps until
		// no step exceeds maxAngleChange; with finalTime 6, h starts at 0.06 and halves on each
		// retry.
		nSteps = 100;
		do {
			good = true;
			h = finalTime / nSteps;

			t = 0;
			ai= startAngle;
			vi= 0; // INITIAL SPEED
			a = ai;
			v = vi;
			i=0;
			// With an empty delay line, Delayed returns 0 until t passes the delay. At the default
			// 0.33 only damping acts before t=0.33, so an angle starting at rest stays put.
			InitDelay();

			// == == == = = MAIN INTEGRATION LOOP == = == == == ==
			refTime[i] = t;
			refAngle[i++] = a;
			// Read on every attempt, so edits to the parameter text take effect on the next solve.
			damping   = getArg("Kw", "50.0");
			stiffness = getArg("K",  "535");
			interruptKey=false;

			// One Runge–Kutta–Nyström step: slopes at t, twice at t+h/2, and at t+h. A perception
			// sample is remembered at each of those three times for later delayed reads.
			do {
				f   = accel(t, a, v);
				Remember(t, Perception(a));
				kn0 = h * f;
				t  += h/2;
				a   = ai + vi*h/2 + kn0*h/8;
				v   = vi + kn0/2;
				Remember(t, Perception(a));

				f   = accel(t, a, v);
				kn1 = h * f;
				v   = vi + kn1/2;

				f   = accel(t, a, v);
				kn2 = h * f;
				t  += h/2;
				a   = ai + h*vi + h*kn2/2;
				Remember(t, Perception(a));
				v   = vi + kn2;

				f   = accel(t, a, v);
				a  = ai + h * (vi + (kn0 + kn1 + kn2)/6);
				ai = a;
				v  = vi + (kn0 + (kn1 + kn2)*2 + h*f)/6;
				vi = v;

				refTime[i] = t;
				refAngle[i]= a;

				// Too large a step aborts this run: nSteps doubles, the curve arrays are
				// reallocated to fit, and the outer loop restarts from t=0.
				if (Math.abs(refAngle[i]-refAngle[i-1]) > maxAngleChange) {
					nSteps *= 2;
					good = false;
					refTime = new double[nSteps+1];
					refAngle = new double[nSteps+1];
					print("Reducing step...");
					break;
				} else {
					i++;
					// 100*i/nSteps is integer division; for example, i=40 of 200 prints 20.0.
					if (i %20 == 0) print(Double.toString(100*i/nSteps));
				}
			} while (!interruptKey && i<=nSteps);
		} while (!good);
		repaint();
		print("Steps done: " + Integer.toString(nSteps));
	}

	// ================ Model entities ===============
	double Perception(double alpha) {
		// The degree angle is converted to radians. The delay line stores this product, not the
		// angle itself.
		return -stiffness*gravityScale*Math.sin(alpha*Math.PI/180.0);
	}

	/**
	 * Uses only the delayed perception and the velocity; y is not read.
	 */
	double accel(double time, double y, double v) {
		// Delayed perception minus damping.
		return Delayed(time - delay) - damping * v;
	}
}
