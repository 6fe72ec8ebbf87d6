/*
 * Holds the string names used as element tags, attribute keys and attribute values in a component
 * description, plus name-to-integer alignment tables and an enumeration of component kinds. Code
 * reading a description compares names against these constants, so changing a value changes which
 * input is recognised. Several constants share one string, for example "type" for layouts, parts
 * and containers, so they are interchangeable wherever only the text is compared.
 */
package window.components.common;

public interface ComponentConstant {
	/**
	 * Element name for the root group of components.
	 */
	public static final String TAG_Components = "components";
	
	/* 親のコンポーネントに設定するレイアウト*/
	public static final String TAG_Layout = "layout";
	/**
	 * Key whose value picks the layout kind, matched against the TAG_LayoutType_ values.
	 */
	public static final String TAG_Layout_Attr_Type = "type";
	public static final String TAG_LayoutType_BorderLayout = "BorderLayout";
	public static final String TAG_BorderLayout_Attr_HGap = "hgap";
	public static final String TAG_BorderLayout_Attr_VGap = "vgap";
	public static final String TAG_LayoutType_BoxLayout = "BoxLayout";
	/**
	 * The "default" and "null" values are layout kind names compared as text, not a Java null
	 * reference.
	 */
	public static final String TAG_LayoutType_Default = "default";
	public static final String TAG_LayoutType_Null = "null";
	
	/**
	 * The axis attribute takes TAG_BoxLayout_XAXIS or TAG_BoxLayout_YAXIS as its value.
	 */
	public static final String TAG_BoxLayout_Attr_AXIS = "axis";
	public static final String TAG_BoxLayout_XAXIS = "X";
	public static final String TAG_BoxLayout_YAXIS = "Y";
	public static final String TAG_LayoutType_GridLayout = "GridLayout";
	public static final String TAG_GridLayout_Attr_Rows = "rows";
	public static final String TAG_GridLayout_Attr_Cols = "cols";
	public static final String TAG_GridLayout_Attr_HGap = "hgap";
	public static final String TAG_GridLayout_Attr_VGap = "vgap";
	public static final String TAG_LayoutType_FlowLayout = "FlowLayout";
	public static final String TAG_FlowLayout_Attr_Align = "align";


	
	/* コンポーネント共通*/
	public static final String TAG_Parts = "parts";
	/**
	 * A parts element's type attribute selects the component; for example, type="button" matches
	 * TAG_Parts_Button.
	 */
	public static final String TAG_Parts_Attr_Type = "type";
	public static final String TAG_Parts_Button = "button";
	public static final String TAG_Parts_Attr_Name = "name";
	public static final String TAG_Parts_Attr_Caption = "caption";
	public static final String TAG_Parts_Attr_Place = "place";
	public static final String TAG_Parts_Attr_Icon = "icon";
	public static final String TAG_Parts_Attr_List = "list";
	public static final String TAG_Parts_Attr_WindowResize = "windowResize";
	public static final String TAG_Parts_Attr_Class = "class";
	
	public static final String TAG_Container = "container";
	public static final String TAG_Container_ATTR_TYPE = "type";
	public static final String TAG_Container_Panel = "panel";
	/**
	 * Same string as TAG_Container_Panel, so "panel" matches both the container and the parts
	 * constant.
	 */
	public static final String TAG_Parts_Panel = "panel";
	public static final String TAG_Container_TabbedPane = "TabbedPane";
	public static final String TAG_Container_ScrollPane = "ScrollPane";
	public static final String TAG_Container_LayeredPane = "LayeredPane";
	public static final String TAG_Container_SplitPane = "SplitPane";

	public static final String TAG_TabbedPane_Attr_TabName = "tabname";
	
	public static final String TAG_Parts_Label = "label";
	
	public static final String TAG_Text_Attr_HorizontalAlign = "horz";
	public static final String TAG_Text_Attr_VerticalAlign = "vert";
	public static final String TAG_Color_Attr_FG = "fgcolor";
	public static final String TAG_Color_Attr_BG = "bgcolor";
	public static final String TAG_Color_Attr_Opaque = "opaque";
	public static final String TAG_Text_Attr_Font = "font";
	
	public static final String TAG_Container_Attr_Font = "font";
	public static final String TAG_Container_Attr_Border = "border";
	public static final String TAG_Contaier_Border_Line = "line";
	public static final String TAG_Contaier_Border_RaisedEtched = "raisedEtched";
	public static final String TAG_Contaier_Border_LoweredEtched = "loweredEtched";
	public static final String TAG_Contaier_Border_RaisedBebel = "raisedBebel";
	public static final String TAG_Contaier_Border_LoweredBebel = "loweredBebel";
	
	public static final String TAG_Parts_HStrut = "hstrut";
	public static final String TAG_Parts_VStrut = "vstrut";
	
	public static final String TAG_Parts_ProgBar = "progbar";
	
	/**
	 * Holds the same string as TAG_Parts_Attr_StatusBar, so "statusBar" serves as both a part kind
	 * and an attribute key.
	 */
	public static final String TAG_Parts_StatusBar = "statusBar";
	
	/* Table */
	public static final String TAG_Parts_Table = "table";
	public static final String TAG_Parts_Attr_TableModel = "tablemodel";
	public static final String TAG_Parts_Attr_TableCellRenderer = "cellrenderer";
	public static final String TAG_Parts_Attr_TableCellEditor = "celleditor";
	public static final String TAG_Parts_Attr_TableCellMapping = "cellmap";
	public static final String TAG_Parts_Attr_TableRowHeader = "rowHeader";
	public static final String TAG_Parts_Attr_TableRowHeight = "tableRowHeight";
	
	/* ラジオボタングループ	 */
	public static final String TAG_Parts_Attr_Group = "group";
	
	
	/* コンボボックス	 */
	public static final String TAG_Parts_Attr_Size = "size";
	public static final String TAG_Parts_Combo = "combo";
	
	/* ボタン	 */
	public static final String TAG_Parts_RdnButton = "rdnbtn";
	public static final String TAG_Parts_Chkbox = "chkbox";
	
	/* スライダー */
	public static final String TAG_Parts_Slider = "slider";
	
	/* ラジオボタングループ	 */
	public static final String TAG_ButtonGroup = "rbtngrp";
	public static final String TAG_ButtonGroup_Attr_Name = "name";

	public static final String TAG_Parts_FmtText = "fmttext";
	/**
	 * Same text as TAG_Parts_Attr_List, so "list" names both a part kind and an attribute key.
	 */
	public static final String TAG_Parts_List = "list";
	public static final String TAG_Parts_Viewport = "vwport";
	public static final String TAG_Parts_Attr_Height = "height";
	public static final String TAG_Parts_Attr_Width = "width";

	public static final String TAG_Parts_Attr_Params = "params";
	
	public static final String TAG_Parts_Attr_StatusBar = "statusBar";
	
	
	public static final String TAG_Parts_Scrollbar = "scrollbar";
	public static final String TAG_Parts_Attr_Dir = "direction";
	
	public static final String TAG_Parts_Attr_LayerIndex = "layerIndex";
	
	public static final String Tag_Parts_Attr_Format = "format";

	/**
	 * Each entry is a name and an integer joined by a comma, so a reader splits on the comma;
	 * "RIGHT,4" yields the name RIGHT and the value 4.
	 */
	public static final String[] LabelHorizontalAlignment =
	{
		"LEFT,2",
		"CENTER,0",
		"RIGHT,4",
		"LEADING,10",
		"TRAILING,11",
	};
	
	/**
	 * Same "NAME,value" format; "CENTER,0" appears here and in the horizontal table with the same
	 * value.
	 */
	public static final String[] LabelVerticalAlignment =
	{
		"TOP,1",
		"CENTER,0",
		"BOTTOM,3",
	};

	public static final String[] TextFieldHorizontalAlignment =
	{
		"LEFT,2",
		"CENTER,0",
		"RIGHT,4",
		"LEADING,10",
		"TRAILING,11",
	};

	/**
	 * Same format, but the integers differ from the label tables: "CENTER,1" here against
	 * "CENTER,0" there, so a lookup must use the table that matches its attribute.
	 */
	public static final String[] FloawLayoutAlignment =
	{
		"LEFT,0",
		"CENTER,1",
		"RIGHT,2",
		"LEADING,3",
		"TRAILING,4",
	};

	/**
	 * Item elements carry title, code and params attributes.
	 */
	public static final String Tag_Item = "item";
	public static final String Tag_Item_Attr_Title = "title";
	public static final String Tag_Item_Attr_Code = "code";
	public static final String Tag_Item_Attr_Params = "params";
	
	/**
	 * Nested in an interface, so the enum is implicitly public and static and is reached as
	 * ComponentConstant.ComponentList.
	 */
	enum ComponentList {
		Button,
		Label,
		CheckBox,
		ComboBox,
		FormattedTextField,
		List,
		Panel,
		ProgressBar,
		RadioButton,
		ScrollPane,
		LayeredPane,
		SplitPane,
		StatusBar,
		StrutHoriz,
		StrutVert,
		TabbedPane,
		Table,
		Viewport,
		Scrollbar,
		Slider
	};
	


}
