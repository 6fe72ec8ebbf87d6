/*
 * Checks the parts that FrameEx02 builds from its settings: the checkbox and radio classes, the
 * shared radio grouping, the combo items and their IDs, and how a combo handles XML that has no
 * items. A subclass that also implements ActionListener shows that a checkbox event reaches the
 * frame when the frame can listen. Frames are created and disposed on the event dispatch thread.
 */
package samples.window;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import window.components.CheckBoxBase;
import window.components.CheckBoxEvent;
import window.components.ComboBoxBase;
import window.components.ComboBoxEvent;
import window.components.RadioButtonBase;
import window.components.RadioButtonEvent;

public class FrameEx02Test {

	/** ActionListener を実装したフレーム (FrameEx02 の設定ファイルを読む) */
	public static class ListeningFrame extends FrameEx02 implements ActionListener {
		private static final long serialVersionUID = 1L;
		/**
		 * Holds the source of every ActionEvent the frame receives, in the order they arrive.
		 */
		final List<Object> sources = new ArrayList<Object>();

		@Override
		protected String getPropertyFileName() {
			// Returns FrameEx02's settings path, so this subclass builds the same parts.
			return "samples/window/FrameEx02";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			sources.add(e.getSource());
		}
	}

	private FrameEx02 frame;

	@After
	public void tearDown() throws Exception {
		if (frame != null) {
			Edt.call(() -> { frame.dispose(); return null; });
		}
	}

	@Test
	public void choicesFollowTheirGroupAndLists() throws Exception {
		Edt.call(() -> {
			frame = new FrameEx02();
			frame.pack();
			assertEquals("FrameEx02 選択", frame.getTitle());
			assertEquals(CheckBoxBase.class, frame.getComponent("check").getClass());
			assertTrue(frame.getComponent("checkEvent") instanceof CheckBoxEvent);

			RadioButtonBase radio = (RadioButtonBase) frame.getComponent("radio");
			RadioButtonEvent radioEvent = (RadioButtonEvent) frame.getComponent("radioEvent");
			// Clicking radio and then radioEvent leaves only the second one selected, which shows
			// that the two share one button group.
			radio.doClick();
			radioEvent.doClick();
			assertFalse(radio.isSelected());
			assertTrue(radioEvent.isSelected());

			ComboBoxBase combo = (ComboBoxBase) frame.getComponent("combo");
			assertEquals(3, combo.getItemCount());
			assertEquals("夏", combo.getItemAt(1));

			ComboBoxEvent comboEvent = (ComboBoxEvent) frame.getComponent("comboEvent");
			assertEquals(3, comboEvent.getItemCount());
			assertEquals("青", comboEvent.getItemAt(2));
			// ID 10 is reported at first, and ID 30 after index 2 is chosen, so getSelectedID
			// follows the configured item IDs rather than the indexes.
			assertEquals(10, comboEvent.getSelectedID());
			comboEvent.setSelectedIndex(2);
			assertEquals(30, comboEvent.getSelectedID());

			// item の無い子ノードなら、項目も選択も無い
			Node children = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader("<parts><note/></parts>")))
					.getDocumentElement().getFirstChild();
			// The node passed in is <note/>, the first child of <parts>, which holds no items; the
			// combo ends up empty and getSelectedID falls back to -1.
			combo.setXMLTagData(children);
			assertEquals(0, combo.getItemCount());
			assertEquals(-1, combo.getSelectedID());
			return null;
		});
	}

	@Test
	public void checkBoxEventReachesAListeningFrame() throws Exception {
		Edt.call(() -> {
			ListeningFrame listening = new ListeningFrame();
			frame = listening;
			CheckBoxEvent check = (CheckBoxEvent) frame.getComponent("checkEvent");
			check.doClick();
			// Only events whose source is this exact checkbox are counted, so events from other
			// parts cannot disturb the single expected delivery.
			assertEquals(1, listening.sources.stream().filter(s -> s == check).count());
			return null;
		});
	}
}
