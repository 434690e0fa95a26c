/**
 * A model that, on each step, fills dCv for every segment from a perceived signal G passed along
 * the segments, a self-straightening term and a local perception term, then runs the base step.
 * beginSolution reads the parameters and the ConfigBank checkboxes, zeroing the term of each
 * unchecked hypothesis, and finishSolution drops the work arrays.
 */
class LPK extends TModel{
 double Lh;
 double Cs;
 double Sde;
 double Kw;
 double Au;
 double Aude;
 double Bs;
 double Bde;
 double BSde;
 double Tr_Off;
 public LPK(GraviJa _app) {
  super(_app);
 }
 boolean Apex_Pinned=false;
 double _g,Gravity_OFF,Gravity_ON;
 double[] wLa,G,Stra;
 boolean[] Lab;
 
 public void beginSolution() {
   super.beginSolution();
   wLa=new double[segs+1];
   G=new double[segs+1]; 
   Stra=new double[segs+1];
   Lab=new boolean[segs+1];
   Sde=Arg("Sde",0);
   Au=Arg("Au",0);
   Aude=Arg("Aude",0);
   Tr_Off=Arg("Tr_Off",0);
   Bs=Arg("Bs",0);
   Bde=Arg("Bde",0);
   BSde=Arg("BSde",0);
   // The base g is kept so defaultRun can restore it after Gravity_OFF zeroes it; with the 99999
   // defaults a switch fires only once time passes that value.
   _g=g;
   Gravity_OFF=Arg("Gravity_OFF",99999);
   Gravity_ON=Arg("Gravity_ON",99999);
   
   ConfigBank kon=app.rcontrols.d.Config;
   if(!kon.Sh_Mod.getState()) Break_Program=true;
   if(!kon.Hyp_Apical.getState()) Ks=0;
   if(!kon.Hyp_SigDec.getState()) Sde=0;
   if(!kon.Hyp_Local.getState()) Bs=0;
   if(!kon.Hyp_Auto.getState()) Au=0;
   charts=kon.Sh_Tip.getState();
   if(!charts) dc.clearRect(0,0,MaxX,maxY);
   XData=kon.Sh_Exp.getState();
   if(XData) 
     experiment();
  }
 double Local_perception(double alpha,double s) {
 return 
 Bs*g*exp(-Bde*Math.abs(alpha))*
 exp(-BSde*s)
 ;
 }
 double Perception(double alpha) {
   return g*Ks*cosd(alpha);
 }
 void DoSolution() {
   if(Break_Program) return;
   do {
   /* Calculate G using Perception */ 
   if (!Apex_Pinned) {
      G[segs]=Perception(La[segs]);
      for(int k=0;k<=segs;k++) {
         // s runs from 1 at segment 0 down to 0 at segment segs; with segs=4, k=1 gives s=0.75.
         double s=(0.0+segs-k)/segs;
         Lab[k]=abs(La[k]-90)<Tr_Off;
         // Unless segment k lies within Tr_Off degrees of 90, its G is copied to the segment
         // before; as the loop goes upward and reads G[k] before updating it, the signal moves one
         // segment per call.
         if(!Lab[k] && k>0) G[k-1]=G[k];
           dCv[k]=
           (Stra[k]=G[k]*
             exp(-Sde*s)
           )- Au*Cv[k]*exp(-Aude*s)+
           Local_perception(La[k],s)
           ;
       }
   }
   if (Apex_Pinned) {
      G[0]=Perception(La[0]);
      for(int k=0;k<=segs;k++) {
         double s=(0.0+segs-k)/segs;
         // Here s is flipped to 1-s in place, so both decays count distance from segment 0 rather
         // than from the apex.
         dCv[k]=
           (Stra[k]=G[k]*
             exp(-Sde*((s=1-s)))
           )- Au*Cv[k]*exp(-Aude*(s))+
           Local_perception(La[k],s)
           ;
       }
       // Walking downward, G shifts one segment toward the apex per call, the mirror of the
       // unpinned case.
       for(int k=segs-1;k>=0;k--) {
         Lab[k]=abs(La[k]-90)<Tr_Off;
         if(!Lab[k]) G[k+1]=G[k];
       }
   }
   defaultRun();
   } while(!Break_Program);
 }
 void defaultRun() {
   super.defaultRun();
   // The OFF test runs first, so once both times have passed, ON wins and g is restored.
   if (time>Gravity_OFF) g=0;
   if (time>Gravity_ON) g=_g;
 }
 void finishSolution() {
   Stra=null;
   G=null;
   wLa=null;
   Lab=null;
   super.finishSolution();
 }
}
