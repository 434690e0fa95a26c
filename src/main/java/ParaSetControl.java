/**
 * Holds the model parameter sets: AddAllData registers seven named texts through AddData, and
 * getBank wraps a name and text in a ParaBank. Each set name matches one of the experimental data
 * sets in XDataSetControl, whose control RightControls links to this one as partner. Lines give a
 * parameter name, a tab, its value and a description; Segs, Kr, Ks and dT are names that
 * TModel.beginSolution reads through Arg.
 */
class ParaSetControl extends DataSetControl{

	public ParaSetControl(GraviJa _app)
	{ super(_app);
	}
	/**
	 * Returns a ParaBank where XDataSetControl returns a DataBank for the same name and text.
	 */
	public Bank getBank(String name, String data)
	{ return new ParaBank(name,data);
	}

	/**
	 * Headings and blank lines sit in the same string as the tab-separated values; only the air
	 * control set also lists the Gravity_OFF and Gravity_ON times.
	 */
	void AddAllData()
	{AddData("Coprinus cinereus stems, air control",
"Model parameters: \n\n"+

"Ks\t1.10\tApical perception\n"+
"Au\t0.0250\tStraightening \n"+
"Aude\t8.20\tStraightening decrements\n"+
"Sde\t1.57\tSignal weakening during transmission.\n"+
"Kr\t85 \tRealization constant\n"+
"Tr_Off\t0.0\tAngle from vertical below that transmission is blocked,\ufffd \n"+

"\nLocal perception:\n"+
"BSde\t4\tDecremet in basip. dir\n"+
"Bde\t0.07  \tDecrement from angle\n"+
"Bs\t2.4\tLocal perc. const.\n\n"+

"Solver parameters:\n"+
"Segs\t87\t  \t(number of segments)\n"+
"dT\t0.04166666\t\n\n\n"+

"Simulation of microgravity conditions:\n"+
"Gravity_OFF\t999\tTime when microgravity begins\n"+
"Gravity_ON\t999\tTime when gravity returns\n");


	// Against the air control, Ks, Aude, Kr, Segs and dT differ; the other values match.
	AddData("C.cinereus, water treatment",
"Coprinus cinereus stems after \n"+
" 2 hour incubation in water  (in vertical position)\n"+

"Ks\t1\tApical perception\n"+
"Au\t0.0250\tStraightening \n"+
"Aude\t4.65\tStraightening decrements\n"+
"Sde\t1.57\tSignal weakening during transmission.\n"+
"Kr\t61.5 \tRealization constant\n"+
"Tr_Off\t0.0\tAngle from vertical below that transmission is blocked,\ufffd \n"+

"\nLocal perception:  \n"+
"BSde\t4\tDecremet in basip. dir\n"+
"Bde\t0.07  \tDecrement from angle\n"+
"Bs\t2.4\tLocal perc. const.\n\n"+

"Solver parameters:\n"+
"Segs\t70\t  (number of segments)\n"+
"dT\t0.05\t");


	// Both cytochalazin D sets share every value except Segs, which is 200 here and 70 in the next
	// set.
	AddData("C.cinereus, 10 mkm cytochalazin D treatment",
"Coprinus cinereus stems, treated with\n"+
"cytochalazin D, 2 hours, 10 mkm\n\n"+

"Ks\t1.00\tApical perception\n"+
"Au\t0.0225\tStraightening \n"+
"Aude\t4.65\tStraightening decrements\n"+
"Sde\t1.575\tSignal weakening during transmission\n"+
"Kr\t47.5 \tRealization constant\n"+
"Tr_Off\t0\tAngle from vertical below that transmission is blocked,\ufffd \n"+

"Local perception:\n"+
"BSde\t4\tBd, Decremet in basip. dir\n"+
"Bde\t0.087  \tDecrement from angle\n"+
"Bs\t2.4\tLocal perc. const.\n\n"+

"Solver parameters:\n"+
"Segs\t200\t  (number of segments)\n"+
"dT\t0.05\t  \n");

	// Here the Segs line comes before the Solver parameters heading.
	AddData("C.cinereus, 1 mkm cytochalazin D treatment",
"Coprinus cinereus stems after \n"+
" cytochalazin D treatment (1 mkm, 2 hours)\n"+

"Ks\t1.00\tApical perception\n"+
"Au\t0.0225\tStraightening \n"+
"Aude\t4.65\tStraightening decrements\n"+
"Sde\t1.575\tSignal weakening during transmission.\n"+
"Kr\t47.5 \tRealization constant\n"+
"Tr_Off\t0\tAngle from vertical below that transmission is blocked,\ufffd \n\n"+

"Local perception:\n"+
"BSde\t4\tBd, Decremet in basip. dir\n"+
"Bde\t0.087  \tDecrement from angle\n"+
"Bs\t2.4\tLocal perc. const.\n\n"+

"Segs\t70\t  (number of segments)\n\n"+
"Solver parameters:\n"+
"dT\t0.05  \n");

	// Kr of 20 is the lowest realization constant among these sets.
	AddData("C.cinereus, A231817 treatment",
"Coprinus cinereus stems, treated with A231817\n"+
"(2 hours, 1 mkm)\n"+

"Ks\t1\tApical perception\n"+
"Au\t0.0250\tStraightening \n"+
"Aude\t4.65\tStraightening decrements\n"+
"Sde\t1.57\tCompetence function decay.\n"+
"Kr\t20 \tRealization constant\n"+
"Tr_Off\t0.0\tAngle from vertical below that transmission is blocked,\ufffd \n\n"+

"Local perception:\n"+
"BSde\t4\tDecremet in basip. dir\n"+
"Bde\t0.07  \tDecrement from angle\n"+
"Bs\t2.4\tLocal perc. const.\n\n"+

"Solver parameters:\n"+
"Segs\t70\t  (number of segments)\n"+
"dT\t0.05\t  \n\n"+
"Microgravity simulation: ");

	// Against the water set, Aude rises to 8.65 while Sde falls to 1.2 and Bs to 0.45, and Bde is
	// 0.085.
	AddData("C.cinereus, 10 mM BAPTA treatment",
"Coprinus cinereus stems after \n"+
"BAPTA (Ca++ chelator) treatment (10 mM, 2 hours)\n"+
"Ks\t1\tApical perception\n"+
"Au\t0.0250\tStraightening \n"+
"Aude\t8.650\tStraightening decrements\n"+
"Sde\t1.2\tSignal weakening during transmission.\n"+
"Kr\t61.5 \tRealization constant\n"+
"Tr_Off\t0.0\tAngle from vertical below that transmission is blocked,\ufffd \n\n"+

"Local perception:\n"+
"BSde\t4\tDecremet in basip. dir\n"+
"Bde\t0.085  \tDecrement from angle\n"+
"Bs\t0.45\tLocal perc. const.\n\n\n"+
"Solver parameters:\n"+
"Segs\t150\t  (number of segments)\n"+
"dT\t0.05\n");

	// BSde, Bde and Bs share one space-separated line, all 0, and the dT of 0.025 is the smallest
	// of the sets.
	AddData("Wheat coleoptiles",
"3.5 days old wheat coleoptiles \n(not detached from the plant)\n\n"+

"Ks\t0.675\tApical perception\n"+
"Au\t0.015\tStraightening\n"+
"Aude\t1.8\tStraightening decrements\n"+
"Sde\t1.8\tSignal weakening during transmission\n"+
"Kr\t50\tRealization constant\n"+
"Tr_Off\t0.0\tAngle from vertical below that transmission is blocked,\ufffd \n \n"+
"Local signal perception not supposed:\n"+
"BSde 0 Bde 0 Bs 0\n"+
"Solver parameters:\n"+
"Segs\t80\t  (number of segments)\n"+
"dT\t0.025\t  \n"+
"Microgravity simulation:");
}
}
