/*
 * Simulates a bending stem as curvature Cv on segs+1 segments. beginSolution reads parameters and
 * resets state. DoSolution then loops, setting dCv from each local angle and calling defaultRun,
 * which integrates Cv, rebuilds the angles La through Cv_La, and every 1/6 h prints, records the
 * apex angle and snapshots Cv and dCv. paint redraws the snapshots and overlays measured outlines
 * read from the data control's text; in chart mode it turns that text into apex angles instead.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.NumberFormat;

class TModel extends TModelBase{
String r=new String("#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[!]^_`abcdefghijklmnopqrstuvwxyz");
public boolean XData=false;
double time;
double Tip_angle;

int Zero=r.indexOf('=');

public void experiment()
{ if (charts&&!XData)return;
  if (charts)return;
  if (_0!=0)return;
  if (dc==null)dc=getGraphics();

  // Fits the figure to the smaller window side: with _0 at 0, a 400x300 window and zoom 1, scale
  // is 270, mX is 65 and mY is 15.
  double hh = _0<0?1-sind(_0):1;
  double ww=MaxX<maxY?MaxX:maxY;
  scale=0.9*zoom*ww/hh;
  mX=(int)((MaxX -  scale)*0.5);
  mY=(int)(_0<0?-scale*sind(_0)+ww*.05 :ww*.05)+(int)(maxY*(1-zoom)*0.5);


  dc.setColor(Color.gray);
  double x=0,y=0;

  String s=app.rcontrols.d.getText();
  int L=s.length();

  moveTo((int)(x*scale)+mX,(int)(y*scale)+mY);
  for(int k=0;k<L;k+=2)
  {  if (s.charAt(k)=='\n')
	 {x=y=0;
	  moveTo((int)(x*scale)+mX,(int)(y*scale)+mY);
	  if (++k>=L)return;
	 }
	 double ax=r.indexOf(s.charAt(k))-Zero;
	 ax*=0.001;
	 double ay=r.indexOf(s.charAt(k+1))-Zero;
	 ay*=0.001;


	 x+=ax;
	 y+=ay;
	 lineTo((int)(x*scale)+mX,(int)(y*scale)+mY);

  }

}
public void Experiment_Tip()
{ if (charts&&_0==0.0)
	{double
		x=0,y=0,ax=0,ay=0,_ax=0,_ay=0;
		int Laik=0;
		String s=app.rcontrols.d.getText();
		int L=s.length();
		for(int k=0;k<L;k+=2)
		{  if (s.charAt(k)=='\n')
			{x=y=0;
			 // The apex direction is the sum of the outline's last two steps; steps (1,0) then
			 // (0,1) give 45 degrees. Leaving out the 0.001 scaling does not change atan2.
			 dataAngle[Laik]=Math.atan2(_ay+ay,_ax+ax)/radians;
			 dataTime[Laik]=Laik*1.0/6;
			 Laik++;
			 if (++k>=L)break;
			}
			_ax=ax;_ay=ay;
			ax=r.indexOf(s.charAt(k))-Zero;
			ay=r.indexOf(s.charAt(k+1))-Zero;
			x+=ax;
			y+=ay;
		}
		dataCount=Laik;
	}
}

public TModel(GraviJa _app)
	{ super(_app);
	}
	boolean Break_Program=false;
	double Ks,Kr;
	double[] Cv,La,dCv;
	double[] Cx=dCv;
	double[] vCv=Cv;
	int segs;

	int HiMax=200;
	int Hind;
	double[][] Cv_Hi=new double[HiMax+2][];
	double[][] dCv_Hi=new double[HiMax+2][];
	int skipc=0;
	double dT,dX;
	double T_Out,Time_0,wT;
	double _0=0;
	int VW = 8;


public int mX,mY;
double scale;

protected boolean dataAvailable()
{return XData;
}
public void paint(Graphics g)
	{ dc=g;
	  if (dc==null)return;
	  if (charts){Experiment_Tip();paintCharts(g);return;}
	  m=getFontMetrics(getFont());
	  sLH=m.getHeight();
	  LH=sLH*3/2;
	  fX=LH/4;
	  Rectangle r=getBounds();

	  vx=vy=0;
	  hx=r.width;
	  hy=r.height;
	  MaxX=hx;
	  maxY=hy;
	  cpx=cpy=0;
	  dc.setColor(Color.blue.darker());
	  if (XData)experiment();
	  if (Hind>0)
	  { for(int h=0;h <Hind; h++)
		  {draw(Cv_Hi[h], dCv_Hi[h]);

		  }
		return;
	  }

	}

public void beginSolution()
{
  super.beginSolution();
  dc=getGraphics();
  segs=Round(Arg("Segs",50));
  Cv=new double[segs+1];
  La=new double[segs+1];
  dCv=new double[segs+1];
  Hind=0;
  dX=1.0/segs;
  Kr=Arg("Kr",100.0);
  Ks=Arg("Ks",1.0);
  dT=Arg("dT",.1);
  Time_0=0;
  _0=startAngle;
  for(int k=0;k<=segs;k++)
		La[k]=_0;
  Tip_angle=_0;
  time =0;
  T_Out=finalTime;

  wT=0;
  // For app.mine(), the run goes ahead when T_Out is 0 or less, and defaultRun's stop test then
  // never ends it.
  Break_Program=time>T_Out||T_Out<dT;
  if (app.mine())
	  Break_Program&=T_Out>0;
  nSteps=-1;
}
void finishSolution()
{ NumberFormat f=NumberFormat.getInstance();
  f.setMaximumFractionDigits(2);

  if (time-dT<0) print("Not solved.");
  else
  print("Finished at time: "+f.format(time-dT)+" hrs. Apex angle: "+f.format(Tip_angle)+" degrees.");
  super.finishSolution();
}
void defaultRun()
{int k;
  for(k=0;k<=segs;k++)
	Cv[k]+=Kr*dCv[k]*dT; 	 // Realization
  Cv_La();

 time+=dT;
 // With dT 0.05, time 0.05 prints and sets wT near 0.217, so the next print comes at about 0.25.
 if (time>wT)                   //Printing
  { wT=time+1./6;
	 print("Time: "+Double.toString(Math.round(time*10)*.1)+
		  "h. Apex angle: "+Double.toString(Tip_angle)+" deg.");

	 if (nSteps<100){refAngle[++nSteps]=Tip_angle;refTime[nSteps]=time;}

	if (Hind<HiMax)
	{ Cv_Hi[Hind]=new double[segs+1];
	  dCv_Hi[Hind]=new double[segs+1];
	  for(k=0;k<=segs;k++)
		Cv_Hi[Hind][k]=Cv[k];
	  for(k=0;k<=segs;k++)
		dCv_Hi[Hind][k]=dCv[k];
	  Hind++;
	 }
  Break_Program=time>T_Out&&T_Out>0;
 }
}
void DoSolution()
{int k;
  while(!Break_Program)
  { for(k=0;k<=segs;k++)            //Computing dCv_j
		 dCv[k]=Ks*cosd(La[k]);
   defaultRun();
  }
}
/**
 * La[k] is _0 plus dX times the sum of Cv before k: segs 2, _0 0 and Cv {10,20,30} give La
 * {0,5,15} and Tip_angle 30.
 */
void Cv_La()
{ double S=_0;
  for(int k=0;k<=segs;k++)
   {La[k]=S;
	S+=Cv[k]*dX;
   }
	Tip_angle=S;
}



int scale(double x)
{ return Round(x*scale*zoom);
}
public void draw(double[] cu, double[] dcu)
{ double S=_0,x=0,y=0;
  if (cu==null||dc==null||charts)return;



  double hh = _0<0?1-sind(_0):1;
  double ww=MaxX<maxY?MaxX:maxY;
  scale=0.9*zoom*ww/hh;
  mX=(int)((MaxX -  scale)*0.5);
  mY=(int)(_0<0?-scale*sind(_0)+ww*.05 :ww*.05)+(int)(maxY*(1-zoom)*0.5);

  moveTo((int)(x*scale)+mX,(int)(y*scale)+mY);
  for(int k=0;k<=segs;k++)
  {  x+=dX*cosd(S);
	 y+=dX*sind(S);
	if (dcu[k]>0)dc.setColor(Color.blue.darker());
	else dc.setColor(Color.red.darker());
	lineTo((int)(x*scale)+mX,(int)(y*scale)+mY);
	S+=cu[k]*dX;
   }
}

}
