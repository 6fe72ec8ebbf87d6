/*
 * Opens a FrameEx window after setting up logging. The log4j properties under ./Config are used
 * when found, and a notice goes to stderr when they are not; the frame is then packed and shown.
 */
package samples.window.subFrame;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;

import window.FrameEx;

public class StartFrame extends FrameEx {

	private static final long serialVersionUID = 1000L;

	public static final String cnfPath = "."+File.separatorChar+"Config";
	public static final String logConf = cnfPath+File.separatorChar+"log4j.properties";

	public static void main(String[] args) {

		File	logFile = new File(logConf);
		if ( logFile.exists() ) {
			PropertyConfigurator.configure(logConf);
		}
		else {
			System.err.println(logConf+" not found");
		}

		// The log4j setup above runs before this frame is built.
		StartFrame  startFrame = new StartFrame();
		startFrame.pack();
		startFrame.setVisible(true);
	}

}
