/*
 * Holds the measured data sets, one per name, filled from an Experimental instance, above a
 * ConfigBank panel; getBank wraps each one in a DataBank. TModel reads the selected text from here
 * for its drawn outlines and apex-angle charts.
 */
import java.awt.BorderLayout;

class XDataSetControl extends DataSetControl{
public ConfigBank Config;
public XDataSetControl(GraviJa _app)
{
	setLayout(new BorderLayout());
	add("North", DataSet);
	add("Center",Config=new ConfigBank());
	app=_app;
	Config.app=_app;
	Config.ad(Config.Sh_Tip);
	Config.Reset();
	Dp.setLayout(l);
	// Shows the first set's card and marks it as the one on top.
	l.show(Dp, Data[0].n);
	DataOnTop = Data[0].n;
}
public Bank getBank(String name, String data)
{	return new DataBank(name,data);
}
void AddAllData()
{		Experimental E=new Experimental();

		AddData("Coprinus cinereus stems, air control",
			 E.C_air()
			);
		AddData("C.cinereus, water treatment",
			 E.C_Water()
			);
		AddData("C.cinereus, 10 mkm cytochalazin D treatment",
			 E.C_CyD_10()
			);
		AddData("C.cinereus, 1 mkm cytochalazin D treatment",
			 E.C_CyD_1()
			);

		AddData("C.cinereus, A231817 treatment",
			 E.C_A231817()
			);

		AddData("C.cinereus, 10 mM BAPTA treatment",
			 E.C_BAPTA()
			);

		AddData("Wheat coleoptiles",
			 E.W_air()
			);

}}
