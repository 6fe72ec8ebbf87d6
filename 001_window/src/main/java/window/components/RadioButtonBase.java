/*
 * Configures a Swing radio button from a shared attribute record and places it in a button group
 * held by its parent frame. setParent must be called before setComponentCommonAttr, because the
 * group lookup goes through parentFrame. setParams splits a comma-separated string into params,
 * and actionPerformed only logs the event.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class RadioButtonBase extends JRadioButton implements RadioButtonEx {
	protected FrameEx parentFrame;

	protected String[] params = null;

	private static final long serialVersionUID = 1000L;

	private final Logger logger = Logger.getLogger(RadioButtonBase.class.getName());

	public RadioButtonBase() {
	}

	public void setComponentCommonAttr(CommonAttribute attr,Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);

		if (attr.caption != null) setText(attr.caption);

		if (attr.iconPath != null) {
			// For a value like "on.png, off.png" the first entry becomes the normal icon and the
			// second the selected icon, each trimmed; a single entry sets only the normal icon.
			String[] wk = attr.iconPath.split(",");
			ComponentCommon cc = new ComponentCommon();
			setIcon(cc.createImageIcon(wk[0].trim()));
			if (wk.length > 1) setSelectedIcon(cc.createImageIcon(wk[1].trim()));
		}

		ButtonGroup goup = parentFrame.getRadioButtonGroup(attr.group);
		goup.add(this);
	}

	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}

	public void setXMLTagData(Node node) {
	}

	public void setParams(String vals) {
		params = CSVData.getCommaData(vals);
	}

	public void actionPerformed(ActionEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("at actionPerformed:"+e.toString());
		}
	}
}
