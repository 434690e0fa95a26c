import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;

// =============================== CONTROL BOARD ===============================

class ModelControls extends MyPanel {
	TextField 
		startAngleField,
		finalTimeField,
		gravityField;
	GridLayout grid;
	ModelCanvas canvas;
	Button Bp=new Button(" + "), Bm=new Button(" - "),
			 Tp=new Button(" + "), Tm=new Button(" - "), Ti=new Button(" ++ "),
			 Gp=new Button(" + "), Gm=new Button(" - "),
			 B_F9=new Button("Solve F9"), B_Reset=new Button("Reset"),
			 Zp = new Button("Enlarge"), Zm = new Button("Reduce");
	public Checkbox qf=new Checkbox("Show experimental data");
	public ModelControls(ModelCanvas canvas0){ //---- ModelControls Constructor
		canvas=canvas0;
		setLayout(grid=new GridLayout(1, 0));
		setBackground(Color.lightGray);
		add(new DiEntry(new Label("Initial angle, o"), 
				new TriEntry(Bp, 
					startAngleField=new TextField(
						Double.toString(canvas0.startAngle)+" \u00ba",5),
					Bm
				)
			)
		);
		// When app.mine() is true, the final-time entry gets an extra ++ button that asks for an
		// open-ended run.
		if (canvas0.app.mine()) 
			add(new DiEntry(new Label("Final time, h"), 
				new QuadEntry(Tm, 
					finalTimeField=new TextField(
						Double.toString(canvas0.finalTime)+" h",4), 
					Tp, Ti
				)
		)); 
		else 
			add(new DiEntry(new Label("Final time, h"), 
				new TriEntry(Tp, 
					finalTimeField=new TextField( 
						Double.toString(canvas0.finalTime)+" h",4), 
					Tm 
				)
		)); 
		add(new DiEntry(new Label("Gravity vector "), 
			new TriEntry(Gp, 
				gravityField=new TextField(
				Double.toString(canvas0.g)+" g",4), 
				Gm
			)
		)); 
		add(B_F9);
		add(B_Reset);
		add(new DiEntry(Zp,Zm));
	}
	public void resolve() {
		canvas.g=app.toDouble(gravityField.getText());
		canvas.redraw(
			qf.getState(),
			app.toDouble(startAngleField.getText()), 
			app.toDouble(finalTimeField.getText()) 
		);
	}
	/**
	 * Adds d, then rounds to a multiple of prec; INC(1.234, 0.5, 0.01) gives about 1.73.
	 */
	double INC(double x, double d, double prec){
		x = Math.round((x=x+d)/prec)*prec;
		return x;
	}
	public boolean action(Event e, Object arg) {
		if (!(e.target instanceof Button)) return false;
		if (e.target==Gp) gravityField.setText(
			Double.toString(INC(canvas.g, 0.1, 0.0001))+" g"
		); 
		if (e.target==Gm) gravityField.setText(
			Double.toString(INC(canvas.g, -0.1, 0.0001))+" g"
		); 
		if (e.target==Bp) startAngleField.setText(
			Double.toString(INC(canvas.startAngle, 10, 0.01))+" \u00BA"
		);
		if (e.target==Bm) startAngleField.setText(
			Double.toString(INC(canvas.startAngle, -10, 0.01))+" \u00BA"
		);
		if (e.target==Tp) {
			finalTimeField.setText(
				Double.toString(INC(canvas.finalTime, 0.5, 0.01))+" h"
			);
			// Keeps the canvas final time positive; a non-positive value is replaced by 6 hours.
			if (canvas.finalTime<=0) canvas.finalTime=6.0;
		}
		if (e.target==Tm) finalTimeField.setText(
			Double.toString(INC(canvas.finalTime, -0.5, 0.01))+" h"
		);
		// Zoom changes only while no solver thread is running.
		if ((app.solver==null)||!app.solver.isAlive()) {
			if (e.target==Zp) canvas.zoom *= 1.44;
			if (e.target==Zm) canvas.zoom /= 1.44;
		}
		// Empty because resolve runs after every button press anyway.
		if (e.target==B_F9) { //redrawing is also started at every turn
		}
		// Restores 1 g, 0° and 6 h in both the fields and the canvas, and resets the parameter
		// text, data text and data configuration.
		if (e.target==B_Reset) {
			gravityField.setText(
				Double.toString(1.0)+" g");
			canvas.gravityScale =1.0;
			startAngleField.setText(
				Double.toString(0.0)+" \u00BA");
			canvas.startAngle   =0.0;
			finalTimeField.setText(
				Double.toString(6.0)+" h");
			canvas.finalTime    =6.0;
			RightControls rc=app.rcontrols;
			rc.p.Reset();
			rc.d.Reset(); 
			rc.d.Config.Reset();
		}
		if (e.target==Ti) {
			finalTimeField.setText("forever");
			canvas.finalTime = -0.1;
		}
		// Any final time at or below 0.0001 becomes 0 and the field is flagged with a question
		// mark.
		if (canvas.finalTime<=0.0001) finalTimeField.setText(
			Double.toString(canvas.finalTime=0)+" ?"
		);
		resolve();
		return true;
	}
	public boolean keyDown(Event evt, int key) {
		if (key == Event.F9) {
			resolve();
			return true;
		}
		return false;
	}
}
