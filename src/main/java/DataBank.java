/*
 * A data bank with a format hint above its text and a stem-count field, defaulting to 12, below
 * it.
 */
import java.awt.Label;

class DataBank extends Bank {
  public DataSize nt;
  public DataBank(String name, String data) {
    super(name,data);
    add("North",new Label("Format: <time> <angle> <stdev of mean>. "));
    add("South",nt=new DataSize("Stems measured:",12));
    n=name;
    
  }
}
