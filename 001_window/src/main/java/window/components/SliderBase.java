/*
 * Swing slider whose range, value, ticks and orientation come from a comma-separated list of
 * name:value parameters, and which can mirror its value into a label on the parent frame.
 * setParams applies the settings in order and then adds the slider as its own change listener;
 * each change refreshes the label and is forwarded to the parent frame when that frame is a
 * ChangeListener. The label is looked up by name through parentFrame, so setParent must come
 * first.
 */
package window.components;

import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;
import yks.common.number.NumberParse;

public class SliderBase extends JSlider implements SliderEx, ChangeListener {

	protected FrameEx parentFrame;

	protected String[] params = null;

	/**
	 * Name of the JLabel on the parent frame that displays the value; set by the valView parameter
	 * and resolved lazily into valView.
	 */
	protected String valViewName = null;

	protected JLabel valView = null;

	private static final long serialVersionUID = 1000L;

	private final Logger logger = Logger.getLogger(SliderBase.class.getName());

	public SliderBase() {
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

		for (String val : params) {
			if (logger.isTraceEnabled()) logger.trace(val);
			// Entries have the form name:value, for example "min:0" or "PaintTicks:true", and are
			// matched by the start of the name; numbers that NumberParse cannot read come back
			// null and are skipped.
			String[] wk = val.split(":");

			if (val.indexOf("orientation")==0) {
				if ("HORIZONTAL".equals(wk[1])) {
					setOrientation(HORIZONTAL);
				} else if ("VERTICAL".equals(wk[1])) {
					setOrientation(VERTICAL);
				}
			} else if (val.indexOf("min")==0) {
				Integer intVal = NumberParse.getInteger(wk[1]);
				if (intVal != null) setMinimum(intVal);
			} else if (val.indexOf("max")==0) {
				Integer intVal = NumberParse.getInteger(wk[1]);
				if (intVal != null) setMaximum(intVal);
			} else if (val.indexOf("value")==0) {
				Integer intVal = NumberParse.getInteger(wk[1]);
				if (intVal != null) setValue(intVal);
			} else if (val.indexOf("MajorTick")==0) {
				Integer intVal = NumberParse.getInteger(wk[1]);
				if (intVal != null) setMajorTickSpacing(intVal);
			} else if (val.indexOf("MinorTick")==0) {
				Integer intVal = NumberParse.getInteger(wk[1]);
				if (intVal != null) setMinorTickSpacing(intVal);
			} else if (val.indexOf("PaintTicks")==0) {
				setPaintTicks(Boolean.parseBoolean(wk[1]));
			} else if (val.indexOf("PaintLabels")==0) {
				setPaintLabels(Boolean.parseBoolean(wk[1]));
			} else if (val.indexOf("SnapToTicks")==0) {
				setSnapToTicks(Boolean.parseBoolean(wk[1]));
			} else if (val.indexOf("valView")==0) {
				valViewName = wk[1];
			}

		}
		addChangeListener(this);
	}

	/**
	 * Overridden so that value changes made in code, including the value parameter, also refresh
	 * the label even before the change listener is added.
	 */
	public void setValue(int val) {
		super.setValue(val);
		viewUpdate(val);
	}

	private void viewUpdate(int value) {
		// The lookup repeats on every update until it finds a label, because valView stays null
		// while the name doesn't resolve.
		if (valView==null && valViewName!=null) {
			valView = (JLabel)parentFrame.getComponent(valViewName);
		}
		if (valView == null) {
			if (logger.isTraceEnabled()) {
				logger.trace("no view label ["+getName()+"]");
			}
		} else {
			valView.setText(Integer.toString(value));
		}
	}

	public void stateChanged(ChangeEvent evt) {
		viewUpdate(getValue());

		if (parentFrame instanceof ChangeListener) {
			parentFrame.stateChanged(evt);
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(parentFrame.getClass().getName()+" not implements ChangeListener interface ...");
			}
		}
	}
}
