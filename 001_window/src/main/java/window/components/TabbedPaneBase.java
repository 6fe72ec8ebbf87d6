/*
 * Swing tabbed pane configured through the shared component interface: common attributes are
 * applied by ComponentCommon, the parent frame is stored, and setParams keeps the comma-separated
 * parameters without acting on them; XML tag data is ignored.
 */
package window.components;

import java.awt.Container;

import javax.swing.JTabbedPane;

import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class TabbedPaneBase extends JTabbedPane implements TabbedPaneEx {

	protected FrameEx parentFrame;

	protected String[] params = null;

	private static final long serialVersionUID = 1000L;

	public TabbedPaneBase() {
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
	}
}
