/*
 * Builds an AWT font from an XML element, where the text is the family name and the attributes
 * give size, bold and italic. It also copies a font using only its family, style and size.
 */
package yks.common.font;

import java.awt.Font;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FontUtilities {
	/**
	 * The size, bold and italic attributes are all read. Only the value "true", in any letter
	 * case, counts as set.
	 */
	public static Font getFont(Node node) {
		String name = node.getTextContent().trim();
		
		NamedNodeMap attr = node.getAttributes();
		int size = Integer.parseInt(attr.getNamedItem("size")
				.getNodeValue().trim());
		
		int style = Font.PLAIN;
		boolean bold = Boolean.parseBoolean(attr.getNamedItem("bold")
				.getNodeValue().trim());
		if( bold ){
			style |= Font.BOLD;
		}
		boolean italic = Boolean.parseBoolean(attr.getNamedItem("italic")
				.getNodeValue().trim());
		if( italic ){
			style |= Font.ITALIC;
		}
		
		return new Font(name, style, size);
	}
	
	public static Font cloneFont(Font font) {
		return new Font(font.getFamily(), font.getStyle(), font.getSize());
	}
}
