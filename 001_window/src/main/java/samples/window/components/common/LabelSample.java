/*
 * Adds nothing to LabelBase except a serial version id.
 */
package samples.window.components.common;

import window.components.LabelBase;

public class LabelSample extends LabelBase {

	private static final long serialVersionUID = 2966552143292370596L;


	public LabelSample() {

	}

}
