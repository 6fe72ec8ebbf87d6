/*
 * Swing split pane that starts one-touch expandable with continuous layout, then takes orientation
 * and divider weight from two comma-separated parameters in setParams. A first parameter of
 * "VERTICAL" selects a vertical split and anything else a horizontal one; the second is a
 * proportion used both as divider location and resize weight.
 */
package window.components;

import java.awt.Container;

import javax.swing.JSplitPane;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class SplitPaneBase extends JSplitPane implements SplitPaneEx {

	protected FrameEx parentFrame;

	protected String[] params = null;

	private static final long serialVersionUID = 1000L;

	private Logger logger = Logger.getLogger(SplitPaneBase.class.getName());

	public SplitPaneBase() {
		setOneTouchExpandable(true);
		setContinuousLayout(true);
	}

	public void setComponentCommonAttr(CommonAttribute attr,Container container){
		ComponentCommon.setCommonAttr(this, attr, container);
	}

	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}

	public void setXMLTagData(Node node) {
	}

	public void setParams(String vals) {
		params = CSVData.getCommaData(vals);

		// A missing first parameter throws inside the try, is logged, and leaves this horizontal
		// default.
		int newOrientation = JSplitPane.HORIZONTAL_SPLIT;
		try {
			if ("VERTICAL".equals(params[0])) {
				newOrientation = JSplitPane.VERTICAL_SPLIT;
				setTopComponent(null);
				setBottomComponent(null);
			} else {
				if (logger.isTraceEnabled()) logger.trace("Orientation: ["+params[0]+"]");
			}
		} catch (Exception ex) {
			logger.error("Orientation error("+ex.toString()+")");
		}

		if (newOrientation == JSplitPane.HORIZONTAL_SPLIT) {
			setLeftComponent(null);
			setRightComponent(null);
		}
		setOrientation(newOrientation);

		// For "HORIZONTAL,0.3" the divider sits at 30% of the width and 30% of extra space goes to
		// the left side; a missing or unparsable value falls back to 0.5.
		double weight = 0.5;
		try {
			weight = Double.parseDouble(params[1]);
		} catch (Exception ex) {
			logger.error("weight error("+ex.toString()+")");
		}

		setDividerLocation(weight);
		setResizeWeight(weight);
	}
}
