/*
 * Shows a modal font chooser with a family list, a size combo, bold and italic boxes, an optional
 * color button and a live preview. Each control handler updates one of fontName, fontSize, isBold
 * or isItalic and then calls makeFont. makeFont rebuilds newFont only once both name and size are
 * known, then repaints the preview. Listeners are attached in windowOpened, so setCurrentFont can
 * preset the controls before display without firing the handlers. After the modal call returns,
 * callers check isOK and read getSelectedFont and getFontColor.
 */
package yks.common.font;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

import yks.common.render.ColorEx;
import yks.common.swing.SwingUtilities;

public class FontDialog extends JDialog implements ActionListener, ListSelectionListener, ItemListener, WindowListener {
	
	private static final long serialVersionUID = 1000L;

	private static final String dialogFontName = "Dialog";

	/**
	 * These fixed fonts are used for the dialog's own labels, buttons and style boxes, independent
	 * of the font being chosen.
	 */
	private Font dialogFont = new Font(dialogFontName, Font.PLAIN, 12);
	private Font dialogFontBold = new Font(dialogFontName, Font.BOLD, 12);
	private Font dialogFontItalic = new Font(dialogFontName, Font.ITALIC, 12);
	
	/**
	 * Only these sizes can be picked, and setCurrentFont can preselect a size only when its text
	 * appears here.
	 */
	private String[] sizeList = {
		"6",
		"7",
		"8",
		"9",
		"10",
		"11",
		"12",
		"13",
		"14",
		"15",
		"16",
		"24",
		"32",
	};
	
	/**
	 * These fields are the inputs to makeFont. A null name or null size means no font can be built
	 * yet.
	 */
	private String fontName = null;
	private Integer fontSize = null;
	private boolean isBold = false;
	private boolean isItalic = false;
	
	/**
	 * Holds the result of the last makeFont call and is what the preview draws. It is null until
	 * both a name and a size are set.
	 */
	private Font newFont = null;
	
	//フォント名リスト
	private JList lstName;
	
	//サイズ
	private JComboBox cmbSize;
	
	//太字チェック用
	private JCheckBox cbxBold;
	
	//イタリックチェック用
	private JCheckBox cbxItalic;
	
	//プレビュー
	private PreviewPanel previewPanel;
	
	//ＯＫボタン
	private JButton okButton;
	
	//取消ボタン
	private JButton cancelButton;
	
	// フォントの色が指定されているかチェック
	private boolean colorOperation = false;

	// フォントの色
	private ColorEx fontColor = null;
	/**
	 * Used when no color is passed in, so fontColor always has a value for the preview to paint
	 * with.
	 */
	private ColorEx defaultFontColor = ColorEx.getDefaultColor(Color.BLACK);
	
	// フォントの色設定ボタン
	private JButton btnColor = null;
	
	/**
	 * Set only by the OK button. Cancel and closing the window leave it false, and clearOK resets
	 * it before the dialog is reused.
	 */
	private boolean isOK = false;
	
	private static final String dialogTitle = "フォント設定";

	private Logger logger = Logger.getLogger(FontDialog.class.getName());
	
	public FontDialog(Dialog owner, ColorEx fontColor){
		super(owner, dialogTitle, true);
		
		makeDialogComponent(fontColor);
	}
	
	public FontDialog(Frame owner, ColorEx fontColor){
		super(owner, dialogTitle, true);
		
		makeDialogComponent(fontColor);
	}
	
	public FontDialog(Window owner, ColorEx fontColor){
		super(owner, dialogTitle, Dialog.ModalityType.APPLICATION_MODAL);

		makeDialogComponent(fontColor);
	}
	
	/**
	 * Shared by all constructors. It works on a clone of the given color. The Color button is
	 * shown only when a non-null color was supplied, which sets colorOperation.
	 */
	private void makeDialogComponent(ColorEx fontColor){
		if( fontColor != null ){
			this.colorOperation = true;
			this.fontColor = (ColorEx) fontColor.clone();
		}
		else{
			this.fontColor = (ColorEx) defaultFontColor.clone();
		}
		
		setFont(dialogFont);
		
		setLayout(new BorderLayout());
		// The struts around the center give a 5-pixel top margin and 10-pixel bottom, left and
		// right margins.
		add(Box.createVerticalStrut(5), BorderLayout.NORTH);
		add(Box.createVerticalStrut(10), BorderLayout.SOUTH);
		add(Box.createHorizontalStrut(10), BorderLayout.WEST);
		add(Box.createHorizontalStrut(10), BorderLayout.EAST);
		
		JPanel root = SwingUtilities.getYBoxLayoutContainer();
		root.add(makeFontInformationComponent());
		root.add(Box.createVerticalStrut(10));
		root.add(makePreviewComponent());
		root.add(Box.createVerticalStrut(10));
		root.add(makeButtonsComponent());
		
		add(root, BorderLayout.CENTER);
		
		addWindowListener(this);
	}
	
	public FontDialog(Frame owner){
		this(owner, null);
	}
	
	private JPanel makeFontInformationComponent(){
		JPanel container = SwingUtilities.getTransparentContainer();
		container.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 0));
		
		JPanel name = SwingUtilities.getYBoxLayoutContainer();
		name.add(createTitleLabel("フォント"));
		name.add(makeFontList());
		container.add(name);
		
		JPanel style = SwingUtilities.getYBoxLayoutContainer();
		style.add(createTitleLabel("スタイル"));
		cbxBold = new JCheckBox("太字");
		cbxBold.setFont(dialogFontBold);
		style.add(cbxBold);
		style.add(Box.createVerticalStrut(5));
		
		cbxItalic = new JCheckBox("斜体");
		cbxItalic.setFont(dialogFontItalic);
		style.add(cbxItalic);
		container.add(style);
		
		JPanel size = SwingUtilities.getYBoxLayoutContainer();
		size.add(createTitleLabel("サイズ"));
		cmbSize = new JComboBox(sizeList);
		size.add(cmbSize);
		// The button is created only in color mode. Otherwise btnColor stays null, and
		// windowOpened skips registering it.
		if( colorOperation ){
			// フォントの色設定ボタンを追加
			size.add(Box.createVerticalStrut(10));
			btnColor = new JButton("Color");
			size.add(btnColor);
		}
		container.add(size);
		return container;
	}
	
	private JPanel makePreviewComponent(){
		JPanel container = SwingUtilities.getTransparentContainer();
		container.setLayout(new BorderLayout());
		
		container.add(createTitleLabel("プレビュー"), BorderLayout.NORTH);
		
		previewPanel = new PreviewPanel();
		// The width of 10 is only a minimal hint, because the enclosing BorderLayout center
		// stretches the panel to the container's width.
		previewPanel.setPreferredSize(new Dimension(10, 50));
		
		container.add(previewPanel);
		
		return container;
	}
	
	private JPanel makeButtonsComponent(){
		JPanel container = SwingUtilities.getTransparentContainer();
		
		okButton = new JButton("OK");
		okButton.setFont(dialogFont);
		cancelButton = new JButton("ｷｬﾝｾﾙ");
		cancelButton.setFont(dialogFont);
		
		// Both buttons get the same size. The width is the wider of the two texts plus the OK
		// button's left and right insets, and the height is fixed at 25.
		FontMetrics fm = okButton.getFontMetrics(okButton.getFont());
		int width = fm.stringWidth(okButton.getText());
		fm = cancelButton.getFontMetrics(cancelButton.getFont());
		int cancelWidth = fm.stringWidth(cancelButton.getText());
		if( cancelWidth > width ){
			width = cancelWidth;
		}
		int mergin = okButton.getInsets().left + okButton.getInsets().right;
		Dimension size = new Dimension(width + mergin, 25);
		okButton.setPreferredSize(size);
		cancelButton.setPreferredSize(size);
		
		container.add(okButton);
		container.add(cancelButton);
		
		return container;
	}
	
	private JLabel createTitleLabel(String title){
		JLabel label = new JLabel(title, JLabel.LEFT);
		label.setFont(dialogFont);
		
		return label;
	}
	
	/**
	 * Lists every font family the local graphics environment reports. The scroll pane is as wide
	 * as the longest family name in the list font plus 30 pixels, and 100 pixels tall.
	 */
	private JScrollPane makeFontList(){
		// フォント名取得・リスト作成
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] names = ge.getAvailableFontFamilyNames();
		lstName = new JList(names);
		
		JScrollPane sp = new JScrollPane();
		sp.getViewport().setView(lstName);
		
		// 一番長いフォント名に合わせた幅で、リストのサイズを決定
		int width = 0;
		FontMetrics fm = lstName.getFontMetrics(lstName.getFont());
		for( int idx=0; idx<names.length; idx++ ){
			int wid = fm.stringWidth(names[idx]);
			if( wid > width ){
				width = wid;
			}
		}
		width += 30;
		sp.setPreferredSize(new Dimension(width, 100));
		
		return sp;
	}

	/**
	 * Handles the size combo and all buttons. Each path that does not throw ends in makeFont, so a
	 * size change immediately refreshes newFont and the preview.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		
		// Combo items are the sizeList strings, so the trimmed text parses directly; for example
		// "14" gives 14.
		if( source.equals(cmbSize) ){
			String val = (String) cmbSize.getSelectedItem();
			int size = Integer.parseInt(val.trim());
			fontSize = new Integer(size);
		}
		else if( source.equals(okButton) ){
			isOK = true;
			setVisible(false);
		}
		else if( source.equals(cancelButton) ){
			setVisible(false);
		}
		else if( source.equals(btnColor) ){
			// The chooser returns null when it is cancelled, and that leaves the current color and
			// preview unchanged.
			Color color = JColorChooser.showDialog(this, "フォントの色", fontColor);
			if( color != null ){
				fontColor = ColorEx.getDefaultColor(color);
				
				previewPanel.repaint();
			}
		}
		else{
			// Only the components registered in windowOpened send events here, so any other source
			// is rejected.
			throw new UnsupportedOperationException("Not supported yet.");
		}
		
		makeFont();
	}
	
	public boolean isOK(){
		return isOK;
	}
	
	public void clearOK(){
		isOK = false;
	}

	/**
	 * Called on each selection change in the family list. The selected value becomes fontName, and
	 * the font is then rebuilt.
	 */
	@Override
	public void valueChanged(ListSelectionEvent evt) {
		Object source = evt.getSource();
		if( source.equals(lstName) ){
			fontName = (String) lstName.getSelectedValue();
			
			makeFont();
		}
		else{
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}

	/**
	 * The bold and italic flags follow the boxes' SELECTED and DESELECTED events, and makeFont
	 * recombines them into one style.
	 */
	@Override
	public void itemStateChanged(ItemEvent evt) {
		Object source = evt.getSource();
		if( source.equals(cbxBold) ){
			isBold = (evt.getStateChange() == ItemEvent.SELECTED);
		}
		else if( source.equals(cbxItalic) ){
			isItalic = (evt.getStateChange() == ItemEvent.SELECTED);
		}
		else{
			throw new UnsupportedOperationException("Not supported yet.");
		}
		
		makeFont();
	}
	
	public Font getSelectedFont(){
		return newFont;
	}
	
	/**
	 * Presets the controls from an existing font and sets the fields directly, because the
	 * handlers are not attached yet. A family missing from the list, or a size not in sizeList,
	 * leaves that field unchanged. For example, size 20 keeps any earlier size and the current
	 * combo item. newFont is built later, when windowOpened calls makeFont.
	 */
	public void setCurrentFont(Font font){
		//フォント名を設定
		String name = font.getFamily();
		ListModel model = lstName.getModel();
		int num = model.getSize();
		for( int idx=0; idx<num; idx++ ){
			if( name.equals(model.getElementAt(idx)) ){
				//選択
				lstName.setSelectedIndex(idx);
				
				//フォント名変数に代入
				fontName = name;
				
				break;
			}
		}
		
		//サイズを設定
		String size = Integer.toString(font.getSize());
		for( int idx=0; idx<sizeList.length; idx++ ){
			if( size.equals(sizeList[idx]) ){
				cmbSize.setSelectedIndex(idx);
				fontSize = new Integer(font.getSize());
				
				break;
			}
		}

		//太字設定
		isBold = font.isBold();
		cbxBold.setSelected(isBold);
		//斜体設定
		isItalic = font.isItalic();
		cbxItalic.setSelected(isItalic);
	}
	
	/**
	 * Returns a clone, so the caller gets a separate object from the dialog's own color.
	 */
	public ColorEx getFontColor(){
		return (ColorEx) fontColor.clone();
	}
	
	public void setFontColor(ColorEx color){
		fontColor = (ColorEx) color.clone();
	}
	
	/**
	 * Draws a fixed sample string in newFont and fontColor, centered on a white background. Until
	 * a font exists it paints only white.
	 */
	private class PreviewPanel extends JPanel {
		private static final String previewString = "漢字あ１２３AaQq123..";
		
		public PreviewPanel(){
			super();
		}
		
		@Override
		public void paint(Graphics g){
			Dimension size = getSize();
			// A zero-sized panel, for example one not yet laid out, is skipped entirely.
			if( size.width == 0 || size.height == 0 ){
				if( logger.isDebugEnabled() ){
					logger.debug("no paint size");
				}
				return;
			}
			
			//アンチエイリアシングに設定
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);

			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, size.width, size.height);
			
			if( newFont == null ){
				return;
			}
			
			//色設定
			g2.setColor(fontColor);
			
			//フォント設定
			g2.setFont(newFont);

			// Centering uses the maximum ascent and descent so every glyph fits. For example, a
			// 200x50 panel with a 120-pixel string, ascent 15 and descent 5 gives left = 40 and
			// baseline = (50-20)/2+15 = 30.
			FontMetrics fm = g2.getFontMetrics();
			int width = fm.stringWidth(previewString);
			int maxAscent = fm.getMaxAscent();
			int maxHeight = fm.getMaxAscent() + fm.getMaxDescent();

			float left = (size.width - width) / 2.0f;
			float base = ((size.height - maxHeight) / 2.0f) + maxAscent;
			
			g2.drawString(previewString, left, base);
		}
	}

	/**
	 * Opens the dialog on the event thread with a blue color and an italic 16-point preset, for
	 * manual testing.
	 */
	public static void main(String[] args){
		EventQueue.invokeLater(new Runnable(){
			@Override
			public void run(){
				Font font = new Font("ＭＳ ゴシック", Font.ITALIC, 16);
				
				FontDialog fontDialog = new FontDialog((Frame) null, ColorEx.getDefaultColor(Color.BLUE));
				fontDialog.setCurrentFont(font);
				fontDialog.pack();
				fontDialog.setVisible(true);
			}
		});
	}

	/**
	 * newFont is cleared first, so getSelectedFont returns null while either the name or the size
	 * is missing. The style flags are OR-ed together, giving BOLD|ITALIC when both boxes are
	 * checked.
	 */
	private void makeFont(){
		newFont = null;
		
		if( fontSize == null || fontName == null ){
			return;
		}
		
		int style = Font.PLAIN;
		if( isBold ){
			style |= Font.BOLD;
		}
		if( isItalic ){
			style |= Font.ITALIC;
		}
		
		newFont = new Font(fontName, style, fontSize);
		
		previewPanel.repaint();
	}

	/**
	 * The window-opened event is delivered only the first time the window is shown, so each
	 * listener is registered once. The closing makeFont call builds the initial font from whatever
	 * setCurrentFont preset.
	 */
	@Override
	public void windowOpened(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowOpened");
		}
		
		lstName.addListSelectionListener(this);
		cmbSize.addActionListener(this);
		cbxBold.addItemListener(this);
		cbxItalic.addItemListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		if( btnColor != null ){
			btnColor.addActionListener(this);
		}
		
		makeFont();
	}

	@Override
	public void windowClosing(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowClosing");
		}
	}

	@Override
	public void windowClosed(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowClosed");
		}
	}

	@Override
	public void windowIconified(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowIconified");
		}
	}

	@Override
	public void windowDeiconified(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowDeiconified");
		}
	}

	@Override
	public void windowActivated(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowActivated");
		}
	}

	@Override
	public void windowDeactivated(WindowEvent evt) {
		if( logger.isTraceEnabled() ){
			logger.trace("windowDeactivated");
		}
	}
}
