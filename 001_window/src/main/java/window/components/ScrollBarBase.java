/*
 * Swing scroll bar configured through the shared component interface: common attributes go through
 * ComponentCommon, and attr.direction picks vertical or horizontal orientation. setParams only
 * stores the comma-separated parameters.
 */
package window.components;

import java.awt.Container;

import javax.swing.JScrollBar;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class ScrollBarBase extends JScrollBar implements ComponentEx {

	protected FrameEx parentFrame;

	protected String[] params = null;

	private Logger logger = Logger.getLogger(ScrollBarBase.class.getName());

	private static final long serialVersionUID = 1000L;

	public ScrollBarBase() {
	}

	public void setComponentCommonAttr(CommonAttribute attr,Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);

		// Matching is exact and case-sensitive; any other value, including null, leaves the
		// current orientation unchanged and is only logged at info level.
		if ("VERTICAL".equals(attr.direction)) {
			setOrientation(VERTICAL);
		} else if ("HORIZONTAL".equals(attr.direction)) {
			setOrientation(HORIZONTAL);
		} else {
			if (logger.isInfoEnabled()) {
				logger.info("Scrollbar Orientation "+attr.direction+" is not support ...");
			}
		}
	}

	public void setParams(String vals) {
		params = CSVData.getCommaData(vals);
	}

	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}

	public void setXMLTagData(Node node) {
	}
}
