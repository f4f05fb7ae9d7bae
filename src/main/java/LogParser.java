import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LogParser {

	String pathToDir = "";
	String fileName = "";	
	BufferedReader br = null;
	static BufferedReader logReader = null;
	ArrayList<String> fileNames = new ArrayList<String>();
	FileInputStream fileStream = null;
	Map<String,String> testWithStatus = new HashMap<String,String>();
			

	public static void main(String[] args) throws IOException {
		
		for(int i=0;i<args.length;i++)
			System.out.println(args[i]);
		
		LogParser parser = new LogParser();
		// The directory path may arrive split on spaces into any number of arguments and is rejoined with
		// single spaces, so any other run of spaces in an unquoted path is
		// lost.
		parser.pathToDir = String.join(" ", args);
		System.out.println("Path : "+parser.pathToDir);
		parser.fileName = "tmp.txt";
		// Forward slashes become the platform's separator and one is appended, so file names can be
		// concatenated directly onto the directory.
		parser.pathToDir = parser.pathToDir.replace('/', File.separatorChar);
		parser.pathToDir = parser.pathToDir + File.separator;
		
		System.out.println("Path : "+parser.pathToDir);

		parser.br = new BufferedReader(new FileReader(parser.pathToDir + parser.fileName));
		
		String line;
		while((line = parser.br.readLine()) != null) {
			parser.fileNames.add(line);
		}
		parser.br.close();
		
		for(String fileName: parser.fileNames){
			System.out.println("File Name : "+fileName);
		}
		
		String tafLogFileName = "";
		for(String fileName: parser.fileNames){
			if(fileName.contains(".log")){
				parser.fileStream = new FileInputStream(parser.pathToDir + fileName);
				logReader = new BufferedReader(new InputStreamReader(parser.fileStream));
				System.out.println("Accessing file : " + fileName);
				while((line = logReader.readLine()) != null) {
					// The last .log file that contains a tafd.jar line wins; if none does, the
					// name stays empty and the open below uses the bare directory path.
					if(!(line.contains("tafd.jar")))
						continue;
					else if(line.contains("tafd.jar"))
						tafLogFileName = fileName;					
				}
				// The read loop only exits on end of file, so this always prints null.
				System.out.println(line);
				logReader.close();
			}
		}
		System.out.println("TAF Log File Name : " + tafLogFileName);
		
		parser.fileStream = new FileInputStream(parser.pathToDir + tafLogFileName);
		logReader = new BufferedReader(new InputStreamReader(parser.fileStream));
		line = "";
		String testName = "";
		Boolean key_word = false;
		Boolean correct_log = false;
		int iteration=0;
		// A test header line names the test; the Start and Status lines that follow it give its result
		while((line = logReader.readLine()) != null) {
			if(line.contains("PK AND FULL ROW DUPLICATE VERIFICATION") || 
			   line.contains("RI VERIFICATION") || 
			   line.contains("SCRIPT LEVEL ROW COUNT") || 
			   line.contains("DISTINCT COUNT") || 
			   line.contains("SUM / AVG RECONCILIATION") || 
			   line.contains("ROW COUNT") || 
			   line.contains("NULL VALUE CHECK") || 
			   line.contains("MIN/MAX RECONCILIATION") || 
			   line.contains("OBJECT LEVEL ROW COUNT") || 
			   line.contains("MINUS TEST") || 
			   line.contains("EXECUTION STATUS CHECK") ) {
					// A header that also contains Module turns off matching, so its Start and
					// Status lines are ignored.
					if(!(line.contains("Module"))){
						testName = line;
						testName = testName.replace('|', ' ');
						testName = testName.trim();
						key_word=true;
					}
					else{
						key_word=false;
						correct_log=false;
					}
			}
			else if(key_word && line.contains("Start")){
				correct_log = true;
			}
			else if(correct_log && line.contains("Status")){
				// A repeated test name keeps only its last status.
				parser.testWithStatus.put(testName, line.trim());
				System.out.println(testName+"  "+line);
			}
		}
		logReader.close();
		
		// The directory already ends in a separator, so the output path holds one.
		PrintWriter writer = new PrintWriter(parser.pathToDir+"result.txt", "UTF-8");
		for (Map.Entry<String, String> entry : parser.testWithStatus.entrySet()) {
		   // Name and status are written two spaces apart, as on the console, in hash-map order.
		   writer.println(entry.getKey() + "  " + entry.getValue());
		}
		writer.close();
		
	}
	
	

}
