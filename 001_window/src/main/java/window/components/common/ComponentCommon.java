/*
 * Static helpers that turn the text held in a CommonAttribute into Swing settings and attach the
 * component to its parent. The public setCommonAttr applies opacity and colours first, then name,
 * font, preferred size and params. Only then does it add the component, choosing how from the
 * parent's type unless an explicit place is given. makeFont and makeColor parse the font and
 * colour strings and return null on bad input, so callers skip that setting instead of failing.
 */
package window.components.common;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

import window.components.ComponentEx;
import window.components.LayeredPaneBase;
import window.components.ScrollPaneBase;
import window.components.SplitPaneBase;
import window.components.TabbedPaneBase;

import yks.common.number.NumberConvert;

/**
 * 
 * コンポーネントを作成するための共通機能をまとめたメソッドを定義する。
 */
public class ComponentCommon {
	private static Logger logger = Logger.getLogger(ComponentCommon.class.getName());

	/*****************************************
	 * 共通メソッド
	 ****************************************/

	/**
	 * コンポーネントに共通属性を設定し、親にaddします。
	 * 
	 * @param component
	 *            この属性を設定するコンポーネント。
	 * @param attr
	 *            共通属性
	 * @param container
	 *            コンポーネントを追加する親コンポーネント
	 */
	public static void setCommonAttr(JComponent component, CommonAttribute attr, Container container) {
		// Opacity and colours come first through the private overload; a bad value there is only
		// logged and leaves that property as it was.
		setCommonAttr(component, attr);

		if (attr.name != null)
			component.setName(attr.name);

		/******************************************
		 * 共通属性の追加
		 *****************************************/
		if (attr.font == null) {
			// With no font attribute the component takes the parent's current font, so a font set
			// on a container carries down to children added after it.
			Font fnt = container.getFont();
			if (fnt != null) {
				component.setFont(fnt);
				if (logger.isDebugEnabled()) {
					logger.debug("\tContainer font set");
				}
			}
		} else {
			Font fnt = makeFont(attr.font);
			if (fnt != null) {
				component.setFont(fnt);
			}
		}

		if (attr.size != null) {
			// A size that cannot be converted gives null and leaves the preferred size untouched.
			Dimension size = NumberConvert.convert2Dimension(attr.size);
			if (size != null) {
				component.setPreferredSize(size);
			}

		}
		if (attr.params != null) {
			// Params can only be handed to components extending ComponentEx; for other classes the
			// value is dropped with an error log.
			if (component instanceof ComponentEx) {
				ComponentEx cp = (ComponentEx) component;
				cp.setParams(attr.params);
			} else {
				logger.error("ComponentEx を拡張していないコンポーネント(" + component.getClass().getName() + ")");
			}
		}
		String name = attr.name;
		// The name here is used only for the log message, falling back to the component's simple
		// class name.
		if (name == null)
			name = component.getClass().getSimpleName();
		String msg = "\t" + name + " set to " + container.getClass().getName();
		// An explicit place is passed to container.add as the layout constraint and bypasses all
		// the container-specific handling below.
		if (attr.place == null) {
			if (container instanceof TabbedPaneBase) {
				TabbedPaneBase tab = (TabbedPaneBase) container;
				tab.addTab(attr.tabName, component);
			} else if (container instanceof ScrollPaneBase) {
				ScrollPaneBase sp = (ScrollPaneBase) container;
				sp.setViewportView(component);
			} else if (container instanceof SplitPaneBase) {
				SplitPaneBase sp = (SplitPaneBase) container;
				// Children fill a split pane in arrival order: the first goes left (or top), the
				// second right (or bottom), and a third would replace the right or bottom one.
				if (sp.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
					if (sp.getLeftComponent() == null) {
						sp.setLeftComponent(component);
					} else {
						sp.setRightComponent(component);
					}
				} else {
					if (sp.getTopComponent() == null) {
						sp.setTopComponent(component);
					} else {
						sp.setBottomComponent(component);
					}
				}
			} else if (container instanceof LayeredPaneBase) {
				LayeredPaneBase lpb = (LayeredPaneBase) container;
				// A layered pane has no layout manager to size its children. Each child therefore
				// gets an explicit size, either the converted size attribute or the container's
				// current size, and is added at the layer from layerIndex.
				Dimension size = NumberConvert.convert2Dimension(attr.size);
				if (size == null) {
					// サイズ指定無し
					component.setSize(container.getSize());
				} else {
					component.setSize(size);
				}
				lpb.add(component, attr.layerIndex);
			} else {
				container.add(component);
			}
		} else {
			container.add(component, attr.place);
			msg += " at " + attr.place;
		}
		if (logger.isInfoEnabled()) {
			logger.info(msg);
		}

	}

	/**
	 * コンポーネントに共通属性を設定する。
	 * 
	 * @param component
	 *            この属性を設定するコンポーネント。
	 * @param attr
	 *            共通属性
	 */
	private static void setCommonAttr(JComponent component, CommonAttribute attr) {
		// Only the exact strings "true" and "false" are accepted; "TRUE" or "yes" is logged and
		// the component keeps its default opacity.
		if (attr.opaque != null) {
			if ("false".equals(attr.opaque)) {
				component.setOpaque(false);
				if (logger.isDebugEnabled()) {
					logger.debug("\t透明に設定");
				}
			} else if ("true".equals(attr.opaque)) {
				component.setOpaque(true);
				if (logger.isDebugEnabled()) {
					logger.debug("\t不透明に設定");
				}
			} else {
				logger.error("opaque 属性の値が不正 (" + attr.opaque + ")");
			}
		}

		if (attr.fgColor != null) {
			Color color = makeColor(attr.fgColor);
			if (color != null) {
				component.setForeground(color);
				if (logger.isDebugEnabled()) {
					logger.debug("\t前景色を " + attr.fgColor + " に設定");
				}
			} else {
				logger.error("fgcolor属性の値が不正 (" + attr.fgColor + ")");
			}
		}

		if (attr.bgColor != null) {
			Color color = makeColor(attr.bgColor);
			if (color != null) {
				component.setBackground(color);
				if (logger.isDebugEnabled()) {
					logger.debug("\t背景色を " + attr.bgColor + " に設定");
				}
			} else {
				logger.error("bgcolor属性の値が不正 (" + attr.bgColor + ")");
			}
		}

	}

	/*******************************************
	 * パーツ固有メソッド
	 *******************************************/
	/**
	 * フォント情報を解析して、Fontオブジェクトを作成します。
	 * 
	 * @param fontInfo
	 *            フォント情報
	 *            <p>
	 *            フォント情報の記述形式は [Font名、BOLD|ITALIC等の組み合わせ、ポイントサイズ] の順にカンマ区切り
	 *            <p>
	 *            例 1 "Monospaced,NONE,12"
	 *            <p>
	 *            例 2 "DialogInput,ITALIC,10 "
	 * @return フォント、解析できない場合は null
	 */
	public static Font makeFont(String fontInfo) {
		try {
			String[] fntValues = fontInfo.split(",");
			// Style tokens are separated by '|' and OR-ed onto PLAIN, and unknown tokens such as
			// "NONE" add nothing. For example, "DialogInput,ITALIC|BOLD,10" yields DialogInput
			// with style BOLD|ITALIC at 10 points.
			String[] styleStr = fntValues[1].trim().split("\\|");
			int style = Font.PLAIN;
			for (String f : styleStr) {
				if ("BOLD".equals(f.trim())) {
					style |= Font.BOLD;
				} else if ("ITALIC".equals(f.trim())) {
					style |= Font.ITALIC;
				}
			}
			return new Font(fntValues[0].trim(), style, Integer.parseInt(fntValues[2].trim()));

		} catch (Exception e) {
			// Fewer than three fields, a non-numeric size or a null fontInfo all end here and give
			// null.
			logger.error("Font define error (" + fontInfo + ")" + "\n" + e.getMessage());
		}
		return null;
	}

	/**
	 * 色コードを解析して、Colorオブジェクトを作成します。
	 * 
	 * @param code
	 *            色コード
	 *            <p>
	 *            コードは #dddddd または 0xdddddd 形式
	 * @return 色、解析できない場合は null
	 */
	public static Color makeColor(String code) {
		try {
			int colorCode = 0;
			// The prefix must be at the very start. For "#102030" the digits after it parse to red
			// 0x10, green 0x20 and blue 0x30, and Color(int) keeps only the low 24 bits with full
			// alpha.
			if (code.indexOf("#") == 0) {
				colorCode = Integer.parseInt(code.substring(1, code.length()), 16);
			} else if (code.indexOf("0x") == 0) {
				colorCode = Integer.parseInt(code.substring(2, code.length()), 16);
			} else {
				// Bare hex without a prefix, such as "102030", is rejected here.
				logger.error("can not Color (" + code + ")");
				return null;
			}
			return new Color(colorCode);
		} catch (Exception e) {
			// Non-hex digits, an empty body after the prefix, a value beyond int range or a null
			// code all fall here and yield null.
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			return null;
		}
	}

	/**
	 * イメージアイコンを作成します。
	 * 
	 * @param path
	 *            アイコンが保存されたファイルのパス
	 * @return アイコン
	 */
	public ImageIcon createImageIcon(String path) {
		ClassLoader loader = getClass().getClassLoader();
		// The path is looked up as a class path resource through this class's loader, not on the
		// file system; a missing resource is logged and null is returned.
		URL imgURL = loader.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			logger.error("Couldn't find file: " + path);
			return null;
		}
	}

}
