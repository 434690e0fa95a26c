/**
 * Bank subclass that passes its name and data straight to Bank and adds nothing.
 */
class ParaBank extends Bank {
	public ParaBank(String name, String data) {
		super(name, data);
	}
}
