/*
 * Reads the customer count, the cloth item count and the patterns per item from the first three
 * arguments, then runs the generator. With fewer than three arguments it prints an error.
 */
package main;

public class Main {

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		/* Precondition */
		if (args.length > 2) {

			int customers = Integer.parseInt(args[0]);
			int clothItems = Integer.parseInt(args[1]);
			int buyingPatterns = Integer.parseInt(args[2]);

			DataSetGenerator dsGen = new DataSetGenerator(customers, clothItems, buyingPatterns);
			dsGen.run();
		} else {
			System.err.println("Input arguments are wrong!");
		}
	}

}
