/*
 * A button that registers itself as its own action listener when built.
 */
package samples.window.components.common;

import window.components.ButtonBase;

public class OKButton extends ButtonBase {

	private static final long serialVersionUID = 7237167996243878384L;


	public OKButton() {
		this.addActionListener(this);

	}

}
