/*
 * Tests that CountriesDataSet reads a CSV with the header continent,country into a map from
 * country to continent. A file with any other header, or a path that does not exist, gives an
 * empty map instead of an error.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CountriesDataSetTest {
	@TempDir
	Path folder;

	@Test
	public void loadsRowsKeyedByCountryAndLastRowWins() throws IOException {
		Path file = folder.resolve("countries.csv");
		Files.writeString(file, "continent,country\nEurope,France\nAsia,Japan\nAfrica,France\n");
		CountriesDataSet dataSet = new CountriesDataSet(file.toString());
		// France appears twice, and its later Africa row replaces the earlier Europe row.
		assertEquals(Map.of("France", "Africa", "Japan", "Asia"), dataSet.countries);
	}

	@Test
	public void loadsNothingUnderAnotherHeaderOrFromAMissingFile() throws IOException {
		Path file = folder.resolve("countries.csv");
		Files.writeString(file, "country,continent\nFrance,Europe\n");
		assertTrue(new CountriesDataSet(file.toString()).countries.isEmpty());
		assertTrue(new CountriesDataSet(folder.resolve("missing.csv").toString()).countries.isEmpty());
	}
}
