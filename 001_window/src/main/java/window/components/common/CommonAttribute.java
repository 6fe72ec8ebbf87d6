/*
 * Reads the attributes of one XML element describing a UI component into public fields, which
 * ComponentCommon later applies when it builds and attaches the Swing component. Text attributes
 * are copied as given, or left null when absent. The class name falls back to a default chosen by
 * component kind. Row height, layer index, height and width are converted to Integer. When one of
 * these fails to parse, the field is left null (or set to the default layer) instead of aborting,
 * so a bad numeric value does not stop the element from loading.
 */
package window.components.common;

import static window.components.common.ComponentConstant.*;

import javax.swing.JLayeredPane;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *
 * 共通属性
 */
public class CommonAttribute {
	public String name;
	public String clsName;
	public String caption;
	public String place;
	public String horz;
	public String vert;
	public String opaque;
	public String fgColor;
	public String bgColor;
	public String font;
	public String size;
	public String group;
	public String border;
	public String tabName;
	public String iconPath;
	/**
	 * Parsed from trimmed text; null when the attribute is absent or is not a valid integer.
	 */
	public Integer height;
	public Integer width;
	public String listData;
	public String windowResize;
	public String params;
	public String statusBar;
	
	public String tableModel;
	public Integer tableRowHeight;
	public String tableCellRenderer;
	public String tableCellEditor;
	public String tableCellMapping;
	public String tableRowHeader;

	public String direction;
	/**
	 * Null when the attribute is absent; otherwise a JLayeredPane layer constant or a parsed
	 * number.
	 */
	public Integer layerIndex;
	public String formatString;
	
	private Logger logger = Logger.getLogger(CommonAttribute.class.getName());
	/**
	 *	attr : Elementの属性
	 *	comp : コンポーネントの種類
	 */
	public CommonAttribute(NamedNodeMap attr, ComponentList comp) {
		// An explicit class attribute wins; otherwise the default for the component kind is used,
		// which stays null for struts and for unsupported kinds.
		clsName = getAttrValue(attr, TAG_Parts_Attr_Class);
		if (clsName == null) {
			clsName = getDefaultClassName(comp);
		}
		name = getAttrValue(attr, TAG_Parts_Attr_Name);
		caption = getAttrValue(attr, TAG_Parts_Attr_Caption);
		place = getAttrValue(attr, TAG_Parts_Attr_Place);
		horz = getAttrValue(attr, TAG_Text_Attr_HorizontalAlign);
		vert = getAttrValue(attr, TAG_Text_Attr_VerticalAlign);
		opaque = getAttrValue(attr, TAG_Color_Attr_Opaque);
		fgColor = getAttrValue(attr, TAG_Color_Attr_FG);
		bgColor = getAttrValue(attr, TAG_Color_Attr_BG);
		font = getAttrValue(attr, TAG_Text_Attr_Font);
		size = getAttrValue(attr, TAG_Parts_Attr_Size);
		group = getAttrValue(attr, TAG_Parts_Attr_Group);
		border = getAttrValue(attr, TAG_Container_Attr_Border);
		tabName = getAttrValue(attr, TAG_TabbedPane_Attr_TabName);
		iconPath = getAttrValue(attr, TAG_Parts_Attr_Icon);
		listData = getAttrValue(attr, TAG_Parts_Attr_List);
		windowResize = getAttrValue(attr, TAG_Parts_Attr_WindowResize);
		params = getAttrValue(attr, TAG_Parts_Attr_Params);
		statusBar = getAttrValue(attr, TAG_Parts_Attr_StatusBar);
		tableModel = getAttrValue(attr, TAG_Parts_Attr_TableModel);
		String attrValue;
		try {
			// The text is parsed without trimming, and any failure, such as " 20" or "20px",
			// leaves tableRowHeight null without logging.
			attrValue = getAttrValue(attr,TAG_Parts_Attr_TableRowHeight);
			if (attrValue != null) {
				tableRowHeight = new Integer(attrValue);
			}
		} catch (Exception e) {
			tableRowHeight = null;
		}
		tableCellRenderer = getAttrValue(attr,TAG_Parts_Attr_TableCellRenderer);
		tableCellEditor = getAttrValue(attr,TAG_Parts_Attr_TableCellEditor);

		tableCellMapping = getAttrValue(attr,TAG_Parts_Attr_TableCellMapping);
		tableRowHeader = getAttrValue(attr,TAG_Parts_Attr_TableRowHeader);
		direction = getAttrValue(attr,TAG_Parts_Attr_Dir);
		formatString = getAttrValue(attr, Tag_Parts_Attr_Format);
		attrValue = getAttrValue(attr,TAG_Parts_Attr_LayerIndex);
		try {
			if (attrValue != null) {
				// Named layers match exactly after trimming and are case sensitive: "PALETTE" maps
				// to JLayeredPane.PALETTE_LAYER, while "150" falls through to the numeric parse
				// and yields 150.
				String layer = attrValue.trim();
				if ("DEFAULT".equals(layer)) {
					layerIndex = JLayeredPane.DEFAULT_LAYER;
				} else if ("PALETTE".equals(layer)) {
					layerIndex = JLayeredPane.PALETTE_LAYER;
				} else if ("MODAL".equals(layer)) {
					layerIndex = JLayeredPane.MODAL_LAYER;
				} else if ("POPUP".equals(layer)) {
					layerIndex = JLayeredPane.POPUP_LAYER;
				} else if ("DRAG".equals(layer)) {
					layerIndex = JLayeredPane.DRAG_LAYER;
				} else if ("FRAME_CONTENT".equals(layer)) {
					layerIndex = JLayeredPane.FRAME_CONTENT_LAYER;
				} else {
					layerIndex = new Integer(layer);
				}
			} else {
				if (logger.isTraceEnabled()) {
					logger.trace("\tcomponent layer index not define");
				}
			}
		} catch (Exception e) {
			// An unnamed, non-numeric layer such as "palette" lands here and falls back to the
			// default layer, whereas height and width fall back to null.
			layerIndex = JLayeredPane.DEFAULT_LAYER;
			logger.error("layerIndex attribute error (" + attrValue + ") : " + e.getMessage());
		}

		attrValue = getAttrValue(attr,TAG_Parts_Attr_Height);
		try {
			if (attrValue != null) {
				// Surrounding spaces are trimmed, so " 240 " gives 240; "240px" throws and is
				// caught below.
				height = new Integer(attrValue.trim());
			} else {
				if (logger.isTraceEnabled()) {
					logger.trace("\tcomponent height not define");
				}
			}
		} catch (Exception e) {
			height = null;
			logger.error("height attribute error (" + attrValue + ") : " + e.getMessage());
		}

		attrValue = getAttrValue(attr,TAG_Parts_Attr_Width);
		try {
			if (attrValue != null) {
				// Same rule as height: trimmed text is parsed, an absent attribute only traces,
				// and a bad value is logged and leaves null.
				width = new Integer(attrValue.trim());
			} else  {
				if (logger.isTraceEnabled()) {
					logger.trace("\tcomponent width not define");
				}
			}
		} catch (Exception e) {
			width = null;
			logger.error("width attribute error (" + attrValue + ") : " + e.getMessage());
		}
	}
	
	/**
	 * Element の指定された属性の値を取得します。
	 * @param attr	属性
	 * @param attrName	属性名
	 * @return 属性の値、未定義の場合は null
	 */
	private String getAttrValue(NamedNodeMap attr, String attrName) {
		// getNamedItem returns null for an absent attribute, which is how every unspecified field
		// ends up null rather than empty.
		Node ret = attr.getNamedItem(attrName);
		if (ret != null) {
			return ret.getNodeValue();
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace("\t属性 ( " + attrName + " ) が未定義");
			}
			return null;
		}
	}
	
	/**
	 * Maps each component kind to the fully qualified name of its default implementation class.
	 * The two strut kinds fall through to null without logging. Any kind not listed is logged as
	 * an error and also yields null.
	 */
	public String getDefaultClassName(ComponentList comp) {
		String defName = null;
		switch (comp) {
		case Button:
			defName = "window.components.ButtonBase";
			break;
		case Label:
			defName = "window.components.LabelBase";
			break;
		case CheckBox:
			defName = "window.components.CheckBoxBase";
			break;
		case ComboBox:
			defName = "window.components.ComboBoxBase";
			break;
		case FormattedTextField:
			defName = "window.components.FormattedTextFieldBase";
			break;
		case List:
			defName = "window.components.ListBase";
			break;
		case Panel:
			defName = "window.components.PanelBase";
			break;
		case ProgressBar:
			defName = "window.components.ProgressBarBase";
			break;
		case RadioButton:
			defName = "window.components.RadioButtonBase";
			break;
		case ScrollPane:
			defName = "window.components.ScrollPaneBase";
			break;
		case LayeredPane:
			defName = "window.components.LayeredPaneBase";
			break;
		case SplitPane:
			defName = "window.components.SplitPaneBase";
			break;
		case StatusBar:
			defName = "window.components.StatusBarBase";
			break;
		case TabbedPane:
			defName = "window.components.TabbedPaneBase";
			break;
		case Table:
			defName = "window.components.TableBase";
			break;
		case Viewport:
			defName = "window.components.ViewportBase";
			break;
		case Scrollbar:
			defName = "window.components.ScrollBarBase";
			break;
		case Slider:
			defName = "window.components.SliderBase";
			break;
		case StrutHoriz:
		case StrutVert:
			break;
		default:
			logger.error( comp + " not supportted");
			break;
		}
		return defName;
	}
}
