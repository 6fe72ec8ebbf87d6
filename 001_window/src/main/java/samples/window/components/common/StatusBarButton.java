/*
 * A button that handles its own clicks: each click logs its name at debug level, then puts the
 * first entry of its params into the parent frame's status bar.
 */
package samples.window.components.common;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

import window.components.ButtonBase;
import window.components.ButtonEx;

public class StatusBarButton extends ButtonBase  implements ButtonEx
{
	private final Logger logger = Logger.getLogger("samples.window.components.common.StatusBarButton");

	private static final long serialVersionUID = 253557283282895741L;


	public StatusBarButton() {
		this.addActionListener(this);
	}
	

	@Override
    public void actionPerformed(ActionEvent e) {

		if ( logger.isDebugEnabled() ) {
			logger.debug(this.getName());
		}
		// Neither parentFrame nor params is declared here; params needs at least one entry, or
		// this line throws.
		parentFrame.setStatusBarString(params[0]);
	}


}
