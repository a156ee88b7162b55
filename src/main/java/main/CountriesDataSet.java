/*
 * Loads a comma-separated file of continent and country pairs into a map keyed by country, with
 * the continent as the value. The constructor reads the file at once, so the map is already filled
 * when construction returns.
 */
package main;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CountriesDataSet {
	private String filePath;
	protected HashMap<String, String> countries;

	public CountriesDataSet(String filePath) {
		this.filePath = filePath;
		this.countries = new HashMap<>();
		readFromFile();
	}

	public void readFromFile() {
		FileReader file = null;
		try {
			file = new FileReader(this.filePath);
			BufferedReader buff = new BufferedReader(file);

			String[] attributes = buff.readLine().split(",");
			// Rows are read only when the first line names the columns continent then country, in
			// that order; otherwise the map stays empty.
			if (attributes[0].equals("continent") && attributes[1].equals("country")) {
				while (buff.ready()) {
					String[] tuple = buff.readLine().split(",");
					// The second column is the key, so a country listed twice keeps the continent
					// from its last row.
					countries.put(tuple[1], tuple[0]);
				}
			}
			buff.close();
			file.close();
		} catch (FileNotFoundException ex) {
			Logger.getLogger(CountriesDataSet.class.getName()).log(Level.SEVERE, null,
					ex);
		} catch (IOException ex) {
			Logger.getLogger(CountriesDataSet.class.getName()).log(Level.SEVERE, null,
					ex);
		}
	}

	protected int getCountriesSize() {
		return this.countries.size();
	}
}
