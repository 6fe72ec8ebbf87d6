/*
 * Swing table whose model, cell mapping, default renderer, default editor and row header are
 * classes named in the attribute record, loaded by name through the class loader and created with
 * no-argument constructors. setComponentCommonAttr runs these steps in a fixed order, so the model
 * is in place before the mapping is attached and before the row header reads the row count. A
 * failure at any step is logged and that step skipped rather than thrown. setParams adjusts resize
 * mode, header reordering and resizing, and grid lines from keyword parameters.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class TableBase extends JTable implements TableEx {

	protected FrameEx parentFrame;

	protected String[] params = null;

	/**
	 * Component name recorded after common attributes are applied, used as a prefix in log
	 * messages.
	 */
	private String myName;
	/**
	 * Kept only when the loaded editor is a TableCellEditorBase, so button listeners can be routed
	 * to it.
	 */
	private TableCellEditorBase tableCellEditor = null;
	private TableRowHeaderRenderer rowHeaderRenderer = null;

	private Logger logger = Logger.getLogger(TableBase.class.getName());

	private static final long serialVersionUID = 1000L;

	public TableBase() {
		super();
	}

	public void setComponentCommonAttr(CommonAttribute attr,Container container){
		ComponentCommon.setCommonAttr(this, attr, container);

		myName = getName();

		// The model is loaded first: the cell mapping is set inside loadTableModel, and the row
		// header sizes itself from the model's row count.
		loadTableModel(attr.tableModel, attr.tableCellMapping);
		setTableCellRenderer(attr.tableCellRenderer);
		setTableCellEditor(attr.tableCellEditor);

		if (attr.tableRowHeader != null) setTableRowHeader(attr.tableRowHeader);

		if (attr.tableRowHeight != null) setRowHeight(attr.tableRowHeight.intValue());
	}

	private void loadTableModel(String model, String mapping) {

		if (model != null) {
			Object obj = loadComponentClass(model);
			if (obj == null) {
				logger.error(myName+": can not find ( "+model+" )");
			} else if (obj instanceof TableModel) {
				setModel((TableModel)obj);
				if (logger.isInfoEnabled()) {
					logger.info("\t"+myName+": set "+model);
				}
				// The mapping is attempted only after a model has been set successfully.
				setCellMapping(mapping);
			} else {
				logger.error(myName+": "+model+" not implement Table Model");
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName+": no table model");
			}
		}
	}

	private void setCellMapping(String mapping) {
		if (mapping != null) {
			Object objMap = loadComponentClass(mapping);
			if (objMap == null) {
				logger.error(myName+": can not find ( "+mapping+" )");
			} else if (objMap instanceof TableCellMapping) {
				Object objModel = getModel();

				// The mapping can only be attached to a model that is a TableModelEx; otherwise it
				// is logged and dropped.
				if (objModel != null) {
					if (objModel instanceof TableModelEx) {
						TableModelEx model = (TableModelEx)objModel;
						model.setTableCellMapping((TableCellMapping)objMap);
						if (logger.isInfoEnabled()) {
							logger.info("\t"+myName+": set "+mapping);
						}
					} else {
						if (logger.isInfoEnabled()) {
							logger.info(myName+": not implement TableCellMapping then can not set to "+mapping);
						}
					}
				} else {
					if (logger.isInfoEnabled()) {
						logger.info(myName+" has not table model then can not set to "+mapping);
					}
				}
			} else {
				logger.error(myName+": "+mapping+" not extend TableCellMapping class");
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName+": no table cell mapping");
			}
		}
	}

	private void setTableCellRenderer(String className) {
		if (className != null) {
			Object obj = loadComponentClass(className);
			if (obj == null) {
				logger.error(myName+": can not find ( "+className+" )");
			} else if (obj instanceof TableCellRenderer) {
				// Registered for Object.class, so it covers columns that have no more specific
				// class renderer.
				setDefaultRenderer(Object.class, (TableCellRenderer)obj);
				if (logger.isInfoEnabled()) {
					logger.info("\t"+myName+": setDefaultRenderer("+className+")");
				}
			} else {
				logger.error(myName+": "+className+" not implement TableCellRenderer");
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName+": no table cell renderer");
			}
		}
	}

	private void setTableCellEditor(String className) {
		if (className != null) {
			Object obj = loadComponentClass(className);
			if (obj == null) {
				logger.error(myName+": can not find ( "+className+" )");
			} else if (obj instanceof TableCellEditor) {
				setDefaultEditor(Object.class, (TableCellEditor)obj);
				if (obj instanceof TableCellEditorBase) {
					tableCellEditor=(TableCellEditorBase)obj;
				}
				if (logger.isInfoEnabled()) {
					logger.info("\t"+myName+": setDefaultEditor("+className+")");
				}
			} else {
				logger.error(myName+": "+className+" not implement TableCellEditor");
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName+": no table cell editor");
			}
		}
	}

	/**
	 * Without a TableCellEditorBase editor the listener is not registered anywhere, only an error
	 * is logged.
	 */
	public void addButtonActionListener(ActionListener listener) {
		if (tableCellEditor!=null) {
			tableCellEditor.addButtonActionListener(listener);
		} else {
			logger.error("no TableCellEditor");
		}
	}

	public void removeButtonActionListener(ActionListener listener) {
		if (tableCellEditor!=null) {
			tableCellEditor.removeButtonActionListener(listener);
		} else {
			logger.error("no TableCellEditor");
		}
	}

	private void setTableRowHeader(String className) {
		if (className != null) {
			Object obj = loadComponentClass(className);
			if (obj == null) {
				logger.error(myName+": can not find ( "+className+" )");
			} else if (obj instanceof TableRowHeaderRenderer) {
				rowHeaderRenderer = (TableRowHeaderRenderer)obj;
				rowHeaderRenderer.initUI(this);
				// The row header model is built from the row count at this moment; rows added
				// later are not reflected by this call.
				rowHeaderRenderer.makeRowHeaderModel(getModel().getRowCount());

				if (logger.isInfoEnabled()) {
					logger.info("\t"+myName+": TableRowHeaderRenderer("+className+")");
				}

			} else {
				logger.error(myName+": "+className+" not extened TableRowHeaderRenderer");
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName+": no row header");
			}
		}
	}

	public void setParams(String vals) {
		params = CSVData.getCommaData(vals);

		for (String param : params) {
			// Keywords are found anywhere in the entry, so "AutoResize:OFF" sets AUTO_RESIZE_OFF;
			// the mode must come after some prefix because the check is indexOf(...) > 0, and an
			// unrecognized mode keeps the current one.
			if (param.indexOf("AutoResize")>=0) {
				int mode=getAutoResizeMode();
				if (param.indexOf("OFF")>0) {
					mode = JTable.AUTO_RESIZE_OFF;
				} else if(param.indexOf("NEXT_COLUMN")>0) {
					mode = JTable.AUTO_RESIZE_NEXT_COLUMN;
				} else if(param.indexOf("SUBSEQUENT_COLUMNS")>0) {
					mode = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
				} else if(param.indexOf("LAST_COLUMN")>0) {
					mode = JTable.AUTO_RESIZE_LAST_COLUMN;
				} else if(param.indexOf("ALL_COLUMNS")>0) {
					mode = JTable.AUTO_RESIZE_ALL_COLUMNS;
				}
				setAutoResizeMode(mode);

			} else if (param.indexOf("ColumnReordering")>=0) {
				if (param.indexOf("false")>0) {
					getTableHeader().setReorderingAllowed(false);
					if (logger.isDebugEnabled()) {
						logger.debug("\t"+myName+": Column Reordering : false");
					}
				}
			} else if (param.indexOf("ColumnResizing")>=0) {
				if (param.indexOf("false")>0) {
					getTableHeader().setResizingAllowed(false);
					if (logger.isDebugEnabled()) {
						logger.debug("\t"+myName+": Column Resizing : false");
					}
				}
			} else if (param.indexOf("HorizontalLines")>=0) {
				// Grid lines are only turned off here, never back on.
				if (param.indexOf("false")>0) {
					setShowHorizontalLines(false);
				}
			} else if (param.indexOf("VerticalLines")>=0) {
				if (param.indexOf("false")>0) {
					setShowVerticalLines(false);
				}
			}
		}

	}

	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}

	public void setXMLTagData(Node node) {
	}

	/**
	 * Returns a fresh instance through the no-argument constructor, or null after logging when the
	 * class is missing, cannot be instantiated or is inaccessible; exceptions thrown by the
	 * constructor itself propagate.
	 */
	private Object loadComponentClass(String className) {
		ClassLoader ldr = getClass().getClassLoader();
		try {
			Class<?> cls = ldr.loadClass(className);
			return cls.newInstance();
		} catch (ClassNotFoundException e) {
			logger.error(myName+": ClassNotFoundException : "+className);
		} catch (InstantiationException e) {
			logger.error(myName+": InstantiationException : "+className);
		} catch (IllegalAccessException e) {
			logger.error(myName+": IllegalAccessException : "+className);
		}
		return null;
	}

	/**
	 * Null unless a row header class was configured and loaded successfully.
	 */
	public TableRowHeaderRenderer getRowHeaderRenderer() {
		return rowHeaderRenderer;
	}
}
