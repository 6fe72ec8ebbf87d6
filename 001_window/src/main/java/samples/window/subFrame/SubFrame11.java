/*
 * A frame that adds nothing to FrameEx except a serial version id.
 */
package samples.window.subFrame;

import window.FrameEx;

public class SubFrame11 extends FrameEx{

	private static final long serialVersionUID = 1000L;

}
