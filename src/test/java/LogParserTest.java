/*
 * Runs LogParser.main on a temporary folder holding a file list in tmp.txt and four logs, then
 * checks the sorted lines of result.txt. It expects only tests from taf.log, each with its latest
 * status, so CUSTOMER ends at PASS and the Module entry is left out.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void write(File dir, String name, String... lines) throws Exception {
		Files.write(new File(dir, name).toPath(), Arrays.asList(lines));
	}

	@Test
	public void writesEachTestOfTheLastTafLogWithItsOwnStatus() throws Exception {
		// The folder name holds spaces, so splitting its path on spaces hands main several
		// arguments.
		File dir = tmp.newFolder("test run of logs");
		write(dir, "tmp.txt", "notes.txt", "build.log", "old taf.log", "taf.log");
		write(dir, "notes.txt", "| ROW COUNT - NOTES |", "Start", "Status : PASS");
		write(dir, "build.log", "compiling", "| MINUS TEST - BUILD |", "Start", "Status : PASS");
		write(dir, "old taf.log", "java -jar tafd.jar", "| MINUS TEST - OLD |", "Start", "Status : PASS");
		write(dir, "taf.log", "java -jar tafd.jar",
				"| ROW COUNT - CUSTOMER |", "Start : 10:00", "Status : FAIL",
				"| NULL VALUE CHECK - ORDERS |", "Start : 10:01", "Status : PASS",
				"| ROW COUNT - CUSTOMER |", "Start : 10:02", "Status : PASS",
				"| Module - MINUS TEST |", "Start : 10:03", "Status : MODULE FAILED");

		LogParser.main(dir.getPath().split(" "));

		List<String> result = Files.readAllLines(new File(dir, "result.txt").toPath());
		// Sorting makes the check independent of the order main writes lines.
		Collections.sort(result);
		assertEquals(Arrays.asList(
				"NULL VALUE CHECK - ORDERS  Status : PASS",
				"ROW COUNT - CUSTOMER  Status : PASS"), result);
	}
}
