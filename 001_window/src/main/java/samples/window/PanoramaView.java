/*
 * Scrolls a 100 by 100 view across a source image that wraps at both edges. When the window opens,
 * it looks up the panels named source and view and starts a java.util.Timer. Each tick hands
 * doScroll to the Swing event thread, which moves pos.x by scrollVal in the current direction,
 * copies the visible strip into offScreen and puts it in the view panel. Button clicks only change
 * direct, and closing the window stops the timer.
 */
package samples.window;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import window.FrameEx;
import window.IButtonEvent;
import window.components.ButtonEvent;
import window.components.ImagePanel;

public class PanoramaView extends FrameEx implements IButtonEvent {

   private static final long serialVersionUID = 1000;


   private static final Logger logger = Logger.getLogger("samples.window.PanoramaView");

   private BufferedImage	sourceImage;
   private int srcWid;
   private ImagePanel	viewport;
   private BufferedImage	offScreen;

   private Point pos = new Point(0,0);
	/**
	 * Sign of each step: directLeft (1) moves pos.x forward through the source, and directRight
	 * (-1) moves it backward.
	 */
	private int direct = 1;
	private int  scrollVal = 5;
	private static final int  directRight = -1;
	private static final int  directLeft = 1;



	private Timer scrollTimer;
	/**
	 * Timer period in milliseconds; java.util.Timer rejects a zero or negative period with
	 * IllegalArgumentException.
	 */
	private long  timerVal;


	public static final String cnfPath = "."+File.separatorChar+"Config";
	public static final String logConf = cnfPath+File.separatorChar+"log4j.properties";


	public PanoramaView(int scVal, long tmVal) {
		scrollVal = scVal;
		timerVal = tmVal;
	}


	@Override
	public void windowOpened(WindowEvent e) {
		ImagePanel comp = (ImagePanel)getComponent("source");
		sourceImage = comp.getImage();
		srcWid = sourceImage.getWidth();

		viewport = (ImagePanel)getComponent("view");

		// Matches the 100 by 100 view size used in doScroll; every branch there redraws its full
		// width.
		offScreen = new BufferedImage(100, 100, BufferedImage.TYPE_4BYTE_ABGR);

		AutoScrollTask  scroll = new AutoScrollTask();

		scrollTimer = new Timer();
		// The first run comes at once and later runs every timerVal ms, so the fields above must
		// be set before scheduling.
		scrollTimer.schedule(scroll, 0, timerVal);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		scrollTimer.cancel();
		scrollTimer.purge();
	}



	@Override
	public void ButtonClickEvent(ButtonEvent comp) {

		String name = comp.getName();

		if ( "leftMoveButton".equals(name) ) {


			direct = directLeft;
		}
		else if ( "rightMoveButton".equals(name) ) {


			direct = directRight;
		}
		else {
			// Any other button name leaves the direction unchanged and is only logged.
			logger.error(name +" ???");
		}
	}



	public class AutoScrollTask extends TimerTask {

		@Override
      public void run() {
			// 位置・向き・画像はボタンや描画と同じイベントスレッドで更新する
			SwingUtilities.invokeLater(PanoramaView.this::doScroll);
      }

	}


	public void doScroll() {

		if ( logger.isDebugEnabled() ) {
			logger.debug("view pos :"+pos.x+", "+pos.y);
		}

		int  rightPos = 0;
		int  vwWid =100;
		int  vwHeit = 100;

		// Example with srcWid 300: pos.x 0 moving right by 5 becomes -5, so the first branch draws
		// columns 295-299 at x 0 and columns 0-94 at x 5, then stores 295.
		pos.x += (direct*scrollVal);

		Graphics2D  g2 = offScreen.createGraphics();

		// wrap around the source image when the view crosses either edge
		if ( pos.x < 0 ) {
			g2.drawImage(sourceImage.getSubimage(srcWid+pos.x, 0, -pos.x, vwHeit),
					0, 0, viewport);
			g2.drawImage(sourceImage.getSubimage(0, 0, vwWid+pos.x, vwHeit),
								   -pos.x, 0, viewport);
			pos.x = srcWid+pos.x;
		}
		else {
			// Example with srcWid 300 and pos.x 250: rightPos is 349, so the middle branch draws
			// columns 250-299 at x 0 and columns 0-49 at x 50.
			rightPos = pos.x +  vwWid -1;
			if ( rightPos < srcWid ) {
				g2.drawImage(sourceImage.getSubimage(pos.x, 0, vwWid, vwHeit),
						   0, 0, viewport);
			}
			else if ( pos.x < srcWid ) {
				int	width = srcWid - pos.x;

				g2.drawImage(sourceImage.getSubimage(pos.x, 0, width, vwHeit),
						   0, 0, viewport);

				g2.drawImage(sourceImage.getSubimage(0, 0, vwWid-width, vwHeit),
				           width, 0, viewport);
			}
			else {
				// Once pos.x reaches or passes srcWid, it moves back by one source width before a
				// single full-width copy.
				pos.x = pos.x - srcWid;
				g2.drawImage(sourceImage.getSubimage(pos.x, 0, vwWid, vwHeit),
				           0, 0, viewport);
			}
		}


		viewport.setImage(offScreen);
		viewport.repaint();

	}






	public static void main(String[] args)
	{
		File	logFile = new File(logConf);
		if ( logFile.exists() ) {
			PropertyConfigurator.configure(logConf);
		}
		else {
			System.err.println(logConf+" not found");
		}

		// args[0] is the step in pixels and args[1] the period in ms; a missing or non-numeric
		// argument throws before any window exists.
		int		scVal = Integer.parseInt(args[0]);
		long		tmVal = Long.parseLong(args[1]);

		PanoramaView		 panoramaView = new PanoramaView(scVal, tmVal);
		panoramaView.pack();
		panoramaView.setVisible(true);


   }
}
