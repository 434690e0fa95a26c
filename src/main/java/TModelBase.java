/*
 * Base canvas for the model. doSolve calls initModel on the first solve, then beginSolution,
 * DoSolution and finishSolution, relabelling B_F9 around the run. Subclasses override the empty
 * hooks and draw through moveTo and lineTo.
 */
import java.awt.Dimension;
import java.awt.Graphics;

class TModelBase extends ModelCanvas
{public double radians = Math.PI/180;
public Graphics dc;
public TModelBase(GraviJa app)
	{ super(app);
	  initModel();
	}
boolean solved = false;
String Runs = "0";
/**
 * Paints on a fresh Graphics after clearing MaxX by maxY, then disposes it.
 */
public void repaint()
		{ dc=getGraphics();
		  dc.clearRect(0, 0, MaxX, maxY);
		  paint(dc);
		  dc.dispose();
		}
public void initModel(){}
void beginSolution(){}
void DoSolution(){}

void finishSolution(){repaint(10);}

protected void doSolve()
	{ app.controls.B_F9.setLabel("Stop  F9");
	  if (!solved) initModel();
	  beginSolution();
	  DoSolution();
	  finishSolution();
	  solved = true;
	  app.controls.B_F9.setLabel("Solve F9");
	}

double Arg(String argn, double x_def)
{String def=Double.toString(x_def);return getArg(argn, def);}

int MaxX,maxY,cpx,cpy,sLH,LH,fX;
int vx,vy,hx,hy;
/**
 * Flips y so model coordinates grow upward: Y of 0 maps to row maxY.
 */
void lineTo(int X, int Y)
	{
	  Y=maxY-Y;
	  dc.drawLine(cpx,cpy,X,Y);
	  cpx=X;
	  cpy=Y;
	}
void moveTo(int X,int Y)
	{ Y=maxY-Y;
	  cpx=X;
	  cpy=Y;
	}
void line(int X1, int Y1, int X2, int Y2)
	{ Y1=maxY-Y1;
	  Y2=maxY-Y2;
	  dc.drawLine(X1,Y1,X2,Y2);
	}
public void resize (Dimension d)
	{
	  solve();
	}

//Auxiliary procedures:
public double sind(double a)	{return Math.sin(a*radians);}
public double cosd(double a)	{return Math.cos(a*radians);}
double abs(double a)	     {return Math.abs(a);}
double exp(double a)    {return Math.exp(a);}
int Round(double a)     {return (int)Math.round(a);}
}
