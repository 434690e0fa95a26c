/**
 * Placeholder for the recorded curves of the seven experiments, which are not among the sources.
 * Each method gives the same text in the curve format that TModel.experiment and
 * TModel.Experiment_Tip read: the stem at time 0, straight and horizontal, as twenty "o=" steps
 * of 0.05 stem lengths, ended by '\n'.
 */
class Experimental {
	String C_air() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
	String C_Water() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
	String C_CyD_10() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
	String C_CyD_1() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
	String C_A231817() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
	String C_BAPTA() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
	String W_air() {return "o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=o=\n";}
}
