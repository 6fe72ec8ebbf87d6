/*
 * Reads fonts from the font elements of a loaded XML document and checks each one's family, style
 * and size. It also checks that cloning gives a separate Font object that is still equal to the
 * source.
 */
package yks.common.font;

import static org.junit.Assert.*;

import java.awt.Font;

import org.junit.Test;
import org.w3c.dom.NodeList;

import yks.common.file.Loader;

/**
 * XML の節からのフォントの読み込みと複製
 */
public class FontUtilitiesTest {

	@Test
	public void readsFontFromNodeAndClonesIt() {
		NodeList nodes = Loader.loadDocumentFile("yks/fonts.xml").getElementsByTagName("font");
		Font bold = FontUtilities.getFont(nodes.item(0));
		assertEquals(new Font("Serif", Font.BOLD, 14), bold);
		assertEquals(new Font("Monospaced", Font.ITALIC, 10), FontUtilities.getFont(nodes.item(1)));

		Font copy = FontUtilities.cloneFont(bold);
		assertNotSame(bold, copy);
		assertEquals(bold, copy);
	}
}
