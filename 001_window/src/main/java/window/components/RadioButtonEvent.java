/*
 * Radio button that registers itself as its own action listener and forwards each click to the
 * parent frame when that frame implements IRadioButtonEvent, otherwise only logging; the first
 * comma-separated parameter serves as its button ID.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

import window.IRadioButtonEvent;

public class RadioButtonEvent extends RadioButtonBase
{
	private static final long serialVersionUID = 1000L;

	private final Logger logger = Logger.getLogger("window.components.RadioButtonEvent");

	public RadioButtonEvent() {
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent evt) {
		if (logger.isDebugEnabled()) {
			logger.debug(getName());
		}

		if (parentFrame instanceof IRadioButtonEvent) {
			((IRadioButtonEvent)parentFrame).RadioButtonClickEvent(this);
		} else {
			if (logger.isInfoEnabled()) {
				logger.info("parent frame has not implement the IRadioButtonEvent interface");
			}
		}

	}

	/**
	 * Returns null when setParams was never called or produced no entries.
	 */
	public String getRadioButtonID() {
		if (params==null) return null;
		if (params.length < 1) return null;
		return params[0];
	}

}
