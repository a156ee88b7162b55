/*
 * Runs Main.main with command-line arguments and checks the semicolon-separated text files it
 * writes to the working directory: four customer lists, a cloth item list and a buying-pattern
 * list. Customer attributes are checked against continents-countries.csv, which is read from the
 * same directory. The output files are deleted before and after each test, so a file left by one
 * run cannot pass another test's checks.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MainTest {
	/**
	 * The first four entries must stay the customer lists, because writesOverlappingCustomerLists
	 * reads OUTPUTS[0] to OUTPUTS[3] by index.
	 */
	private static final String[] OUTPUTS = { "customer_list1.txt", "customer_list2.txt", "customer_list3.txt",
			"customer_list4.txt", "cloth_items.txt", "buying_patterns.txt" };

	@BeforeEach
	@AfterEach
	public void removeOutputs() throws IOException {
		for (String output : OUTPUTS) {
			Files.deleteIfExists(Path.of(output));
		}
	}

	@Test
	public void writesOverlappingCustomerLists() throws IOException {
		// The tests treat the arguments as customer count, cloth item count and buying patterns
		// per item.
		Main.main(new String[] { "40", "1", "1" });
		HashMap<String, String> continents = readCountriesFile();
		Set<Integer> seen = new HashSet<>();
		for (int f = 0; f < 4; f++) {
			int previous = 0;
			for (String row : Files.readAllLines(Path.of(OUTPUTS[f]))) {
				String[] fields = row.split(";");
				int id = Integer.parseInt(fields[0]);
				// Ids must rise strictly within each file, and since previous starts at 0, ids
				// start from 1.
				assertTrue(id > previous, row);
				previous = id;
				seen.add(id);
				assertCustomerAttributes(fields, 1, continents);
			}
		}
		// Every id from 1 to 40 must appear in at least one list; seen is a set, so an id listed
		// in several files is accepted.
		for (int id = 1; id <= 40; id++) {
			assertTrue(seen.contains(id), "customer " + id);
		}
	}

	@Test
	public void writesClothItems() throws IOException {
		Main.main(new String[] { "1", "5", "1" });
		List<String> rows = Files.readAllLines(Path.of("cloth_items.txt"));
		assertEquals(5, rows.size());
		for (int n = 1; n <= 5; n++) {
			assertEquals(n + ";clothing-" + n, rows.get(n - 1));
		}
	}

	@Test
	public void writesBuyingPatternsPerClothItem() throws IOException {
		Main.main(new String[] { "1", "3", "2" });
		HashMap<String, String> continents = readCountriesFile();
		List<String> items = Files.readAllLines(Path.of("cloth_items.txt"));
		List<String> rows = Files.readAllLines(Path.of("buying_patterns.txt"));
		// 3 items times 2 patterns per item gives 6 rows, numbered from 0; row i belongs to item i
		// / 2, so rows 4 and 5 belong to the third item.
		assertEquals(6, rows.size());
		for (int i = 0; i < 6; i++) {
			String[] fields = rows.get(i).split(";");
			assertEquals(String.valueOf(i), fields[0]);
			assertEquals(items.get(i / 2).split(";")[0], fields[1]);
			assertCustomerAttributes(fields, 2, continents);
		}
	}

	@Test
	public void refusesTooFewArguments() {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush makes sure the message reaches captured, and the finally block restores the
		// real stream even if main throws.
		System.setErr(new PrintStream(captured, true));
		try {
			Main.main(new String[] { "10", "10" });
		} finally {
			System.setErr(err);
		}
		assertEquals("Input arguments are wrong!", captured.toString().trim());
		// Because removeOutputs ran first, any file found here was written by main despite the bad
		// arguments.
		for (String output : OUTPUTS) {
			assertFalse(Files.exists(Path.of(output)), output);
		}
	}

	private static HashMap<String, String> readCountriesFile() throws IOException {
		HashMap<String, String> continents = new HashMap<>();
		List<String> lines = Files.readAllLines(Path.of("continents-countries.csv"));
		// The sublist skips the header row; column 1 is the country and column 0 the continent.
		for (String line : lines.subList(1, lines.size())) {
			String[] tuple = line.split(",");
			continents.put(tuple[1], tuple[0]);
		}
		return continents;
	}

	/**
	 * Checks country;continent;age;gender;children;status, the last six fields from index c.
	 */
	private static void assertCustomerAttributes(String[] fields, int c, HashMap<String, String> continents) {
		// c is the number of leading fields before the six attributes: 1 for a customer id, and 2
		// for a pattern id plus item id, which needs 8 fields.
		assertEquals(c + 6, fields.length, String.join(";", fields));
		assertTrue(continents.containsKey(fields[c]), fields[c]);
		assertEquals(continents.get(fields[c]), fields[c + 1]);
		// Age must be between 0 and 99 inclusive, and children between 0 and 5 inclusive.
		int age = Integer.parseInt(fields[c + 2]);
		assertTrue(age >= 0 && age <= 99, fields[c + 2]);
		assertTrue(Set.of("male", "female").contains(fields[c + 3]), fields[c + 3]);
		int children = Integer.parseInt(fields[c + 4]);
		assertTrue(children >= 0 && children <= 5, fields[c + 4]);
		assertTrue(Set.of("single", "married", "divorced", "widow").contains(fields[c + 5]), fields[c + 5]);
	}
}
