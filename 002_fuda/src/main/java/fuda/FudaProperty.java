/*
 * Holds the text and look of one card (fuda) and turns its text into draw data for mixed vertical
 * and horizontal writing. setFudaString stores raw text in which each \' marker flips between
 * vertical and horizontal runs. checkDrawString, via findChangeChar and addChar, then rebuilds
 * drawString, the per-run list drawChar and the per-character flags drawVert, so it must run after
 * the text changes and before the draw getters are read. clone makes an independent copy, and save
 * and load move the settings to and from an XML properties file.
 */
package fuda;

import java.awt.RenderingHints;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

import yks.common.properties.PropertiesRead;
import yks.common.render.ColorEx;

/**
 * プロパティを適用する場合には，checkDrawString()の後に
 * updateFudaSize()⇒fudaWidth,fudaHeightに適切な数値をいれる
 * が必要。
 *
 */
public class FudaProperty implements Cloneable {
	/** 札の横幅（ここはPanelに反映させない） */
	private int fudaWidth = -1;
	/** 札の高さ（ここはPanelに反映させない） */
	private int fudaHeight = -1;
	/** 札に出力させる文字 */
	private String fudaString = "";
	/** 縦書き部分の処理用の文字表記 */
	private String fudaStringWK = "";
	/** 描画用の文字 */
	private String drawString = "";
	/** checkDrawString()で変更された場合に文字を入れ替える */
	private Vector<String> drawChar = null;

	/** FontName */
	private String fontName = "";
	/** Font size */
	private int fontSize = 8;
	/** Italicか否か */
	private boolean isItalic = false;
	/** Boldか否か */
	private boolean isBold = false;
	/** 表示文字の色 */
	private ColorEx fgColor;
	/** 背景色 */
	private ColorEx bgColor;
	/** パディングの上部分 */
	private int paddingTop=0;
	/** パディングの右部分 */
	private int paddingRight=0;
	/** パディングの下部分 */
	private int paddingBottom=0;
	/** パディングの左部分 */
	private int paddingLeft=0;
	/** 文字列の描画アンチエイリアス */
	private int textAntiAlias=0;
	/** 文字列の水平方向配置 */
	private int textHorzAlign=SwingConstants.LEFT;
	/** 文字列の垂直方向配置 */
	private int textVertAlign=SwingConstants.TOP;
	/** 半角文字列部分が縦書きに対して回転表示するかどうか */
	private boolean isANKRotate=false;

	/** 縦書き対象文字を示すフラグ */
	private boolean[] drawVert = null;

	/** 文字間スペース！ */
	private int charSpace = 0;

	/**
	 * Used by save and load whenever the path argument is null; it is relative, so it resolves
	 * against the process's working directory.
	 */
	private static final String DEFAULT_XML_PATH = "./logs/FudaProperty.xml";

	/**
	 * Reports antialias codes that getTextAntialias does not recognise.
	 */
	private Logger logger = Logger.getLogger(FudaProperty.class.getName());


	/**
	 * clone()の実行
	 *
	 * @see java.lang.Object#clone()
	 *
	 */
	@Override
	public Object clone() {
		// Each field is copied into a fresh instance; strings, the character list, both colours
		// and the direction flags get new objects, so later changes to one instance's list or flag
		// array do not show in the other. fudaStringWK is not copied, since findChangeChar
		// rebuilds it on the next checkDrawString call.
		FudaProperty prop = new FudaProperty();
		prop.fudaWidth = fudaWidth;
		prop.fudaHeight = fudaHeight;
		prop.fudaString = new String(fudaString);
		prop.drawString = new String(drawString);
		prop.drawChar = cloneVectorString(drawChar);
		prop.fontName = new String(fontName);
		prop.fontSize = fontSize;
		prop.isItalic = isItalic;
		prop.isBold = isBold;
		prop.fgColor = (ColorEx)fgColor.clone();
		prop.bgColor = (ColorEx) bgColor.clone();
		prop.paddingTop = paddingTop;
		prop.paddingRight = paddingRight;
		prop.paddingBottom = paddingBottom;
		prop.paddingLeft = paddingLeft;
		prop.textAntiAlias = textAntiAlias;
		prop.textHorzAlign = textHorzAlign;
		prop.textVertAlign = textVertAlign;
		prop.isANKRotate = isANKRotate;

		// A null flag array stays null, as it is before checkDrawString has ever run.
		if(drawVert == null ) {
			prop.drawVert = null;
		} else {
			int size = drawVert.length;
			prop.drawVert = new boolean[size];
			for (int idx = 0; idx < size; idx++) {
				prop.drawVert[idx] = drawVert[idx];
			}
		}
		prop.charSpace = charSpace;

		return prop;
	}

	/**
	 * 札の横幅の数値を返す
	 * @return int
	 */
	public int getFudaWidth() {
		return fudaWidth;
	}

	/**
	 * 札の横幅をセットする
	 * @param width 札の横幅
	 */
	public void setFudaWidth(int width) {
		fudaWidth = width;
	}

	/**
	 * 札の高さの数値を返す
	 * @return int
	 */
	public int getFudaHeight() {
		return fudaHeight;
	}

	/**
	 * 札の高さをセットする
	 * @param height 札の高さ
	 */
	public void setFudaHeight(int height) {
		fudaHeight = height;
	}

	public boolean updateFudaSize(int width, int height) {
		// This only compares: it returns true when either given dimension differs from the stored
		// one, and it leaves fudaWidth and fudaHeight unchanged, so callers store the new size
		// with the setters.
		if( fudaWidth == width && fudaHeight == height ) {
			return false;
		} else {
			return true;
		}
	}

	public String getFudaString() {
		return fudaString;
	}

	public String getDrawString() {
		return drawString;
	}

	/**
	 * 縦横の指定を考慮しなければいけない文字列を描画用文字列に変更する
	 *
	 */
	public void checkDrawString() {
		// findChangeChar also rebuilds fudaStringWK, so it must run before anything below reads
		// that field.
		Vector<Integer> chgPosList = findChangeChar();

		// drawChar is replaced on every call; vertical runs go in one character per entry and
		// horizontal runs as one whole entry.
		drawChar = new Vector<String>();

		// With no markers the whole text is vertical: every flag is true and each character
		// becomes its own entry.
		if( chgPosList.size() == 0 ) { // 変更なし
			drawString = new String(fudaStringWK);
			int charNum = drawString.length();
			drawVert = new boolean[charNum];
			for(int idx=0;idx<charNum;idx++) {
				drawVert[idx] = true;
			}
			addChar(drawString);

		} else { // \'の位置で縦横を切り替える
			// Each marker is two characters that never reach drawString, so the flag array is two
			// shorter per marker; e.g. "ab\'cd\'ef" has length 10 and two markers, giving six
			// flags.
			int charNum = fudaStringWK.length();
			drawVert = new boolean[charNum - chgPosList.size()*2 ];
			int listIdx = 0;

			// 先頭部分
			int pos1 = chgPosList.get(listIdx++).intValue();
			int bolIdx = 0;
			// Text starts vertical, and each marker flips the direction.
			boolean vert = true;
			// 先頭が\'だった場合
			if( pos1 == 0 ) {
				// A lone leading marker makes all the remaining text horizontal, which the tail
				// step below picks up; pos1 skips the two marker characters.
				if( chgPosList.size() == 1 ) {
					drawString = new String("");
					vert = false;
					pos1 = 2;
				} else {
					// Two flips bring the direction back to vertical, so vert stays true after the
					// horizontal run between the first two markers.
					int pos2 = chgPosList.get(listIdx++).intValue();
					String wkStr = fudaStringWK.substring(2,pos2);
					drawString = new String(wkStr);
					drawChar.add(wkStr);
					//  ここは横方向
					int len = drawString.length();
					for(;bolIdx<len;bolIdx++) {
						drawVert[bolIdx] = false;
					}
					pos1 = pos2+2;
				}
			} else {
				// 縦方向
				String wkStr = fudaStringWK.substring(0,pos1);
				drawString = new String(wkStr);
				for(;bolIdx<pos1;bolIdx++) {
					drawVert[bolIdx] = true;
				}
				addChar(wkStr);
				vert = false;
				pos1+=2;
			}

			// Each pass takes the text between the end of the previous marker and the next marker,
			// flags it with the current direction, then flips the direction.
			while( listIdx < chgPosList.size() ) {
				int pos2 = chgPosList.get(listIdx++).intValue() ;
				String wkStr = fudaStringWK.substring(pos1,pos2);
				drawString = drawString.concat(wkStr);
				for(int cnt=0;cnt<pos2-pos1;cnt++) {
					drawVert[bolIdx++] = vert;
				}
				if( vert ) {
					addChar(wkStr);
				} else {
					drawChar.add(wkStr);
				}

				vert = !vert ;
				pos1 = pos2+2;
			}
			// Text after the last marker, if there is any, fills the remaining flags.
			if( pos1 < charNum ) {
				String wkStr = fudaStringWK.substring(pos1);
				drawString = drawString.concat(wkStr);
				for(;bolIdx<drawVert.length;bolIdx++) {
					drawVert[bolIdx] = vert;
				}
				if( vert ) {
					addChar(wkStr);
				} else {
					drawChar.add(wkStr);
				}
			}

		}
	}

	/**
	 * Positions stay valid in the final fudaStringWK, because an escape is only removed after
	 * every position recorded so far.
	 */
	private Vector<Integer> findChangeChar() {
		Vector<Integer> chgPosList = new Vector<Integer>();
		int pos;

		fudaStringWK = new String(fudaString);
		// The search restarts two past each hit, so a marker's own quote is not found again.
		for(pos=fudaStringWK.indexOf("\\'"); pos != -1; pos=fudaStringWK.indexOf("\\'",pos+2) ) {
			// A marker at index 0 has no preceding character that could escape it.
			if( pos == 0 ) {
				chgPosList.add(new Integer(pos));
			} else if( fudaStringWK.subSequence(pos-1,pos).equals("\\") ) {
				// \\' はエスケープとして \' に置き換える
				fudaStringWK = fudaStringWK.substring(0,pos-1).concat(fudaStringWK.substring(pos));
				pos-=1;
			} else {
				chgPosList.add(new Integer(pos));
			}
		}
		return chgPosList;
	}

	/**
	 * Splits by UTF-16 char, so a character outside the Basic Multilingual Plane becomes two
	 * entries.
	 */
	private void addChar(String str) {
		for(int pos=0;pos<str.length();pos++) {
			drawChar.add(str.substring(pos,pos+1));
		}
	}

	/**
	 * 縦方向文字を表記する場合の一文字ごと
	 */
	public Vector<String> getDrawChar() {
		// Returns a copy, so callers may change the list freely; the result is null until
		// checkDrawString has run.
		return cloneVectorString(drawChar);
	}

	private Vector<String> cloneVectorString(Vector<String> list) {
		if( list == null ) {
			return null;
		}
		Vector<String> ret = new Vector<String>();
		for(int idx=0;idx<list.size();idx++) {
			ret.add(new String(list.get(idx)));
		}
		return ret;
	}

	/**
	 * 描画方向フラグを返す
	 */
	public boolean[] getDrawDirections() {
		// Returns the live array, not a copy. Its length matches drawString and a true entry means
		// that character is drawn vertically.
		return drawVert;
	}

	/**
	 * @param str 札に出力させる文字列
	 */
	public void setFudaString(String str) {
		// Null is stored as empty text. checkDrawString must run again before drawString and the
		// flags follow the new value.
		if( str == null ) {
			fudaString = "";
		} else {
			fudaString = new String(str);
		}
	}

	/**
	 * @return FontName
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * @param name FontName
	 */
	public void setFontName(String name) {
		fontName = new String(name);
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int size) {
		fontSize = size;
	}

	public boolean isItaric() {
		return isItalic;
	}

	public void setItalic(boolean bool) {
		isItalic = bool;
	}

	public boolean isIBold() {
		return isBold;
	}

	public void setBold(boolean bool) {
		isBold = bool;
	}

	public ColorEx getForeground() {
		return fgColor;
	}

	public void setForeground(ColorEx color) {
		fgColor = (ColorEx)color.clone();
	}

	public ColorEx getBackground() {
		return bgColor;
	}

	public void setBackground(ColorEx color) {
		bgColor = (ColorEx)color.clone();
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingTop(int px) {
		paddingTop = px;
	}

	public void setPaddingRight(int px) {
		paddingRight = px;
	}

	public void setPaddingBottom(int px) {
		paddingBottom = px;
	}

	public void setPaddingLeft(int px) {
		paddingLeft = px;
	}

	public int getTextAntialiasCode() {
		return textAntiAlias;
	}

	public Object getTextAntialias() {
		// Codes 1 to 6 map to RenderingHints text antialias values. 0 and any other code give
		// VALUE_TEXT_ANTIALIAS_OFF, and codes other than 0 are also logged.
		switch(textAntiAlias) {
			case 1:
				return RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
			case 2:
				return RenderingHints.VALUE_TEXT_ANTIALIAS_GASP;
			case 3:
				return RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
			case 4:
				return RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR;
			case 5:
				return RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB;
			case 6:
				return RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR;
			case 0: // Default
			default:
				if(textAntiAlias != 0 ) {
					logger.error("Not supported yet... (" + textAntiAlias + ")");
				}
				return RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
		}
	}

	public void setTextAntialiasCode(int i) {
		textAntiAlias = i;
	}

	public int getHorizontalTextAlign() {
		return textHorzAlign;
	}

	public void setHorizontalTextAlign(int pos) {
		textHorzAlign = pos;
	}

	public int getVerticalTextAlign() {
		return textVertAlign ;
	}

	public void setVerticalTextAlign(int pos) {
		textVertAlign = pos;
	}

	public boolean isANKRotate() {
		return isANKRotate;
	}

	public void setANKRotate(boolean bool) {
		isANKRotate = bool;
	}

	/**
	 * @return charSpace ID
	 */
	public int getCharSpaceID() {
		return charSpace;
	}

	public float getCharSpaceRatio() {
		// A negative ID -n from -2 to -5 gives 1/n, e.g. -3 gives one third. 1 and 2 give
		// themselves, 9999 gives -1, and every other ID, including 0 and -1, gives 0.
		switch (charSpace) {
			case -2:
				return 0.5f;
			case -3:
				return (1f/3f);
			case -4:
				return 0.25f;
			case -5:
				return 0.20f;
			case 1:
				return 1.0f;
			case 2:
				return 2.0f;
			case 9999:
				return -1f;
			default:
				return 0.0f;
		}
	}

	/**
	 * setCharSpace
	 * @param val The charSpace to set.
	 */
	public void setCharSpaceID(int val) {
		charSpace = val;
	}

	public void save(String path) throws Exception {

		if (path==null) {
			path = DEFAULT_XML_PATH;
		}

		Properties prop = new Properties();

		// load returns this tag to its caller.
		prop.setProperty("FudaVersion","Fuda-0.1");

		//	 札の横幅（ここはPanelに反映させない）
		prop.setProperty("fudaWidth", Integer.toString(fudaWidth));
		//	 札の高さ（ここはPanelに反映させない）
		prop.setProperty("fudaHeight", Integer.toString(fudaHeight));
		//	 札に出力させる文字
		prop.setProperty("fudaString", fudaString);

		//	 FontName
		prop.setProperty("fontName", fontName);
		// Font size
		prop.setProperty("fontSize", Integer.toString(fontSize));
		// Italicか否か
		prop.setProperty("isItalic", Boolean.toString(isItalic));
		// Boldか否か
		prop.setProperty("isBold", Boolean.toString(isBold));
		//	 表示文字の色
		prop.setProperty("fgColor",fgColor.toString());
		//	 背景色
		prop.setProperty("bgColor",bgColor.toString());
		// パディングの上部分
		prop.setProperty("paddingTop", Integer.toString(paddingTop));
		// パディングの右部分
		prop.setProperty("paddingRight", Integer.toString(paddingRight));
		// パディングの下部分
		prop.setProperty("paddingBottom", Integer.toString(paddingBottom));
		// パディングの左部分
		prop.setProperty("paddingLeft", Integer.toString(paddingLeft));
		//	 文字列の描画アンチエイリアス
		prop.setProperty("textAntiAlias", Integer.toString(textAntiAlias));
		//	 文字列の水平方向配置
		prop.setProperty("textHorzAlign", Integer.toString(textHorzAlign));
		//	 文字列の垂直方向配置
		prop.setProperty("textVertAlign", Integer.toString(textVertAlign));
		// 半角文字列部分が縦書きに対して回転表示するかどうか
		prop.setProperty("isANKRotate", Boolean.toString(isANKRotate));
		// 文字間スペース
		prop.setProperty("charSpace", Integer.toString(charSpace));

		// プロパティ書き出し
		try (OutputStream oStream = new FileOutputStream(path)) {
			// try-with-resources closes the file even when storeToXML throws. drawString, drawChar
			// and drawVert are not written; they come back only from checkDrawString.
			prop.storeToXML(oStream, null);
		}
	}

	/**
	 * @param path path
	 * @return FudaVersion（フォントを設定後、呼び出し側でPanelの設定をしなければいけない）
	 * @throws Exception
	 */
	public String load(String path) throws Exception {
		// load sets fudaString but not the derived draw data, so checkDrawString must run before
		// the draw getters reflect the loaded text.
		if (path==null) {
			path = DEFAULT_XML_PATH;
		}

		String ret = "";
		Properties prop = new Properties();
		// プロパティ読み込み
		prop.loadFromXML(new FileInputStream(path));

		//	 札の横幅（ここはPanelに反映させない）
		fudaWidth = PropertiesRead.getIntProperty(prop, "fudaWidth", "Fuda Width Error");
		//	 札の高さ（ここはPanelに反映させない）
		fudaHeight = PropertiesRead.getIntProperty(prop, "fudaHeight", "Fuda Height Error");
		//	 札に出力させる文字
		fudaString = prop.getProperty("fudaString");

		//	 FontName
		fontName = prop.getProperty("fontName");
		// Font size
		fontSize = PropertiesRead.getIntProperty(prop, "fontSize", "Font Size Error");
		// Italicか否か
		isItalic = PropertiesRead.getBooleanProperty(prop, "isItalic");
		// Boldか否か
		isBold = PropertiesRead.getBooleanProperty(prop, "isBold");
		//	 表示文字の色
		fgColor = ColorEx.getColorExInstance(prop.getProperty("fgColor"));
		//	 背景色
		bgColor = ColorEx.getColorExInstance(prop.getProperty("bgColor"));
		// パディングの上部分
		paddingTop = PropertiesRead.getIntProperty(prop, "paddingTop", "Padding Top Error");
		// パディングの右部分
		paddingRight = PropertiesRead.getIntProperty(prop, "paddingRight", "Padding Right Error");
		// パディングの下部分
		paddingBottom = PropertiesRead.getIntProperty(prop, "paddingBottom", "Padding Bottom Error");
		// パディングの左部分
		paddingLeft = PropertiesRead.getIntProperty(prop, "paddingLeft", "Padding Left Error");
		//	 文字列の描画アンチエイリアス
		textAntiAlias = PropertiesRead.getIntProperty(prop, "textAntiAlias", "Antialias Error");
		//	 文字列の水平方向配置
		textHorzAlign = PropertiesRead.getIntProperty(prop, "textHorzAlign", "Horizontal Alignment Error");
		//	 文字列の垂直方向配置
		textVertAlign = PropertiesRead.getIntProperty(prop, "textVertAlign", "Vertical Alignment Error");
		// 半角文字列部分が縦書きに対して回転表示するかどうか
		isANKRotate = PropertiesRead.getBooleanProperty(prop, "isANKRotate");
		// 文字間スペース（未設定時は0）
		charSpace = PropertiesRead.getIntProperty(prop, "charSpace", "character space error", 0);

		// Properties.getProperty returns null when the file has no version key, and that null is
		// passed on to the caller.
		ret = prop.getProperty("FudaVersion");

		return ret;
	}
}
