/*
 * Panel acting as a status bar: setComponentCommonAttr gives it a lowered bevel border and a
 * single left-aligned label, and updateString replaces that label's text. When attr.windowResize
 * is "catch" it registers with the parent frame for resize notifications, which it only logs, so
 * setParent must come first.
 */
package window.components;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.WindowResizedEvent;

import yks.common.csv.CSVData;

public class StatusBarBase extends JPanel implements StatusBarEx {
	protected FrameEx parentFrame;

	protected String[] params = null;

	protected String myName;

	protected JLabel status;

	private Logger logger = Logger.getLogger(StatusBarBase.class.getName());

	private static final long serialVersionUID = 1000L;

	public StatusBarBase() {
	}

	public void setComponentCommonAttr(CommonAttribute attr,Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);

		// Name captured after common attributes are applied, for use in resize logging.
		myName = getName();

		setBorder(new BevelBorder(BevelBorder.LOWERED));

		status = new JLabel("status bar");
		status.setFont(getFont());
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(status);

		String winResizeAttr = attr.windowResize;
		if (winResizeAttr!=null && "catch".equals(winResizeAttr)) {
			parentFrame.addWindowResizedListener(this);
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

	public void windowResized(WindowResizedEvent evt) {
		if (logger.isDebugEnabled()) {
			// Falls back to the current name, then to the simple class name in parentheses, so the
			// log line always names something.
			String name = (myName==null)?getName():myName;
			name = (name==null)?"("+getClass().getSimpleName()+")":name;
			logger.debug(name + " : resized");
		}
	}

	/**
	 * Requires setComponentCommonAttr to have run first, since the label is created there.
	 */
	public void updateString(String str) {
		status.setText(str);
	}
}
