/*
 * Opens an empty FrameEx window. It configures log4j from the relative Config path when that file
 * exists, reports it on stderr otherwise, and then packs and shows the frame.
 */
package samples.window;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;

import window.FrameEx;

public class SampleFrame01 extends FrameEx {

	private static final long serialVersionUID = 1000L;

	public static final String cnfPath = "."+File.separatorChar+"Config";
	public static final String logConf = cnfPath+File.separatorChar+"log4j.properties";


	public static void main(String[] args)
	{
		File	logFile = new File(logConf);
		if ( logFile.exists() ) {
			PropertyConfigurator.configure(logConf);
		}
		else {
			System.err.println(logConf+" not found");
		}

		// Logging is set up before the frame is constructed.
		SampleFrame01 frame = new SampleFrame01();
		frame.pack();
		frame.setVisible(true);

	}

}
