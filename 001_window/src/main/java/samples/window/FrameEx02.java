/*
 * Launcher for a sample frame. It loads log4j settings from Config/log4j.properties if present,
 * otherwise warns on stderr, then packs and shows a new instance.
 */
package samples.window;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import window.FrameEx;

public class FrameEx02 extends FrameEx{

	private static final long serialVersionUID = 1000L;

	private static final Logger logger = Logger.getLogger("samples.window.FrameEx02");

	public static final String cnfPath = "."+File.separatorChar+"Config";
	public static final String logConf = cnfPath+File.separatorChar+"log4j.properties";

	public FrameEx02() {
		// The constructor logs the simple class name at INFO, skipping the string build when INFO
		// is off.
		if ( logger.isInfoEnabled() ) {
			logger.info("start : "+this.getClass().getSimpleName());
		}
	}



	public static void main(String[] args) {

		File	logFile = new File(logConf);
		// A missing file only prints a notice, and the frame still opens.
		if ( logFile.exists() ) {
			PropertyConfigurator.configure(logConf);
		}
		else {
			System.err.println(logConf+" not found");
		}

		FrameEx frame = new FrameEx02();
		frame.pack();
		frame.setVisible(true);
	}

}
