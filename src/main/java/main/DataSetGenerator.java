/*
 * Writes synthetic semicolon-separated UTF-8 text files to the working directory: four customer
 * lists, one cloth item list and one buying pattern list. The country-to-continent map loaded at
 * construction supplies the country and continent columns. One attribute writer fills the customer
 * fields in both customer rows and buying pattern rows. run calls the three generators in a fixed
 * order. Each generator opens, fills and closes its own files, and prints any exception it
 * catches, so a failure in one still lets the next run.
 */
package main;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class DataSetGenerator {
	private final int customers;
	private final int clothItems;
	private final int buyingPatterns;
	private final boolean header = false;
	private final CountriesDataSet dsCountry;

	private static final String SEPARATOR = ";";
	private static final String NEWLINE = "\n";
	/**
	 * Names the six fields that writeCustomerAttributeValuesInTuple writes, in the same order.
	 */
	private static final String customerAttributesHeader = "COUNTRY;CONTINENT;AGE;GENDER;CHILDREN;STATUS";

	public DataSetGenerator(int customers, int clothItems, int buyingPatterns) {
		this.customers = customers;
		this.clothItems = clothItems;
		this.buyingPatterns = buyingPatterns;
		// The path is relative to the working directory.
		this.dsCountry = new CountriesDataSet("continents-countries.csv");
	}

	public void run() {
		this.generateCustomerDataSets();
		this.generateClothItemsDataSet();
		this.generateBuyingPatternsDataSet();
	}

	private void generateCustomerHeader(BufferedWriter buffer) throws IOException {
		// No header line is written.
	}

	private void generateClothItemHeader(BufferedWriter buffer) throws IOException {
		// No header line is written.
	}

	private void generateBuyingPatternHeader(BufferedWriter buffer) throws IOException {
		// No header line is written.
	}

	private void generateCustomerDataSets() {
		try {
			System.out.println("Starting to generate customer data sets...");
			BufferedWriter customerBuffer1 = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream("customer_list1.txt"), "utf-8"));
			generateCustomerHeader(customerBuffer1);

			BufferedWriter customerBuffer2 = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream("customer_list2.txt"), "utf-8"));
			generateCustomerHeader(customerBuffer2);

			BufferedWriter customerBuffer3 = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream("customer_list3.txt"), "utf-8"));
			generateCustomerHeader(customerBuffer3);

			BufferedWriter customerBuffer4 = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream("customer_list4.txt"), "utf-8"));
			generateCustomerHeader(customerBuffer4);

			// sorter only decides which files receive a customer, while indexGen draws every
			// attribute value.
			Random sorter = new Random();
			Random indexGen = new Random();
			// The keys are copied to an array once so that a random index can pick a country.
			Object[] countries = dsCountry.countries.keySet().toArray();

			for (int l = 1; l <= customers; l++) {
				// The 16 outcomes map to subsets of the four files, and none is empty, so every ID
				// lands in at least one file. Case 15 falls to default and writes all four. Cases
				// 12 and 14 both write only file 3, so file 3 gets an ID with chance 9/16 while
				// each other file gets 8/16.
				int decision = sorter.nextInt(16);
				switch (decision) {
				case 0:
					// Each call draws fresh attributes, so one customer ID written to several
					// files usually has different values in each.
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					break;
				case 1:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 2:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					break;
				case 3:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 4:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					break;
				case 5:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 6:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					break;
				case 7:
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 8:
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					break;
				case 9:
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 10:
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					break;
				case 11:
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 12:
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					break;
				case 13:
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				case 14:
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					break;
				default:
					writeCustomerTuple(l, customerBuffer1, indexGen, countries);
					writeCustomerTuple(l, customerBuffer2, indexGen, countries);
					writeCustomerTuple(l, customerBuffer3, indexGen, countries);
					writeCustomerTuple(l, customerBuffer4, indexGen, countries);
					break;
				}
			}

			// Every row was already flushed as it was written, so closing only releases the files.
			customerBuffer1.close();
			customerBuffer2.close();
			customerBuffer3.close();
			customerBuffer4.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void writeCustomerTuple(int customerID, BufferedWriter writer, Random indexGen, Object[] countries)
			throws IOException {
		writer.write(customerID + SEPARATOR);
		writeCustomerAttributeValuesInTuple(writer, indexGen, countries);
	}

	private void writeCustomerAttributeValuesInTuple(BufferedWriter writer, Random indexGen, Object[] countries)
			throws IOException {
		// The map size equals the array length because both come from the same key set, so the
		// index always falls in the array.
		int index = indexGen.nextInt(dsCountry.getCountriesSize());
		String country = (String) countries[index];
		// The continent is looked up by the chosen country, so the two columns always agree with
		// the loaded file.
		writer.write(country + SEPARATOR + dsCountry.countries.get(country) + SEPARATOR);

		// Age is drawn from 0 to 99.
		writer.write(indexGen.nextInt(100) + SEPARATOR);

		String gender = indexGen.nextInt(2) == 0 ? "male" : "female";
		writer.write(gender + SEPARATOR);

		// The number of children is drawn from 0 to 5.
		writer.write(indexGen.nextInt(6) + SEPARATOR);

		// A draw of 0 falls to the default case, so each of the four statuses has chance 1/4.
		index = indexGen.nextInt(4);
		String status = "";
		switch (index) {
		case 1:
			status = "married";
			break;
		case 2:
			status = "divorced";
			break;
		case 3:
			status = "widow";
			break;
		default:
			status = "single";
			break;
		}
		writer.write(status + NEWLINE);
		// The flush after each row puts every finished row on disk before the next draw.
		writer.flush();
	}

	private void generateClothItemsDataSet() {
		try {
			System.out.println("Starting to generate a data set for cloth items...");
			BufferedWriter buffer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream("cloth_items.txt"), "utf-8"));
			generateClothItemHeader(buffer);
			// Item IDs run from 1 to clothItems, with descriptions such as clothing-3 for ID 3.
			for (int c = 1; c <= clothItems; c++) {
				String description = "clothing-" + c;
				buffer.write(c + SEPARATOR + description + NEWLINE);
			}
			buffer.flush();
			buffer.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void generateBuyingPatternsDataSet() {
		try {
			System.out.println("Starting to generate customer data sets...");
			BufferedWriter buffer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream("buying_patterns.txt"), "utf-8"));
			generateBuyingPatternHeader(buffer);

			Random indexGen = new Random();
			Object[] countries = dsCountry.countries.keySet().toArray();

			// Pattern IDs run continuously from 0 to clothItems*buyingPatterns-1, and cloth item
			// IDs start at 1 as in cloth_items.txt. With 3 items and 2 patterns, IDs 0 to 5 map to
			// items 1,1,2,2,3,3.
			int buyingPatternIndex = 0;
			for (int c = 1; c <= clothItems; c++) {
				for (int b = 0; b < buyingPatterns; b++) {
					// Each cloth item gets buyingPatterns rows, for clothItems × buyingPatterns
					// rows in all.
					writeBuyingPatternTuple(buyingPatternIndex, c, buffer, indexGen, countries);
					buyingPatternIndex++;
				}
			}
			buffer.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void writeBuyingPatternTuple(int buyingPatternID, int clothItemID, BufferedWriter writer, Random indexGen,
			Object[] countries) throws IOException {
		// A row holds the pattern ID, the item ID and then six freshly drawn attribute fields.
		// These fields are not taken from any customer in the customer lists.
		writer.write(buyingPatternID + SEPARATOR + clothItemID + SEPARATOR);
		writeCustomerAttributeValuesInTuple(writer, indexGen, countries);
	}
}
