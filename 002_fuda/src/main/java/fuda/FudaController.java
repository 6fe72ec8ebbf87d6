/*
 * A Swing frame for editing the parameters of a card ("fuda") and opening a FudaView that draws a
 * card with them. At start-up it fetches its input widgets by name from the FrameEx base, fills
 * the font list with the system's font families, and loads a FudaProperty into the widgets. The
 * new button reads every widget back into a fresh FudaProperty, hands it to the opened FudaView
 * and saves it. The foreground and background colours live only as the backgrounds of two panels:
 * the colour buttons write them and the new button reads them. The template button loads a chosen
 * XML file into the widgets through the same loader used at start-up.
 */
package fuda;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

import window.FrameEx;
import window.IButtonEvent;
import window.components.ButtonEvent;
import window.components.CheckBoxBase;
import window.components.ComboBoxEvent;
import window.components.FormattedTextFieldBase;
import window.components.PanelBase;

import yks.common.file.FileChooser;
import yks.common.render.ColorEx;

/**
 * 札パラメータ設定ユーザインターフェイス.
 */
public class FudaController extends FrameEx implements ActionListener, IButtonEvent {
    /** 文字.*/
    private FormattedTextFieldBase txtString;
    /** フォント名. */
    private ComboBoxEvent cmbFontName;
    /** イタリック. */
    private CheckBoxBase cbxItalic;
    /** ボールド. */
    private CheckBoxBase cbxBold;
    /** フォントサイズ. */
    private ComboBoxEvent cmbFontSize;
    /** 札 X SIZE. */
    private FormattedTextFieldBase txtFudaWidth;
    /** 札 Y SIZE. */
    private FormattedTextFieldBase txtFudaHeight;
    /** FG色. */
    private PanelBase pnlFGColor;
    /** BG色.*/
    private PanelBase pnlBGColor;
    /** パディング TOP. */
    private FormattedTextFieldBase txtPaddingTop;
    /** パディング RIGHT. */
    private FormattedTextFieldBase txtPaddingRight;
    /** パディング BOTTOM. */
    private FormattedTextFieldBase txtPaddingBottom;
    /** パディング LEFT. */
    private FormattedTextFieldBase txtPaddingLeft;
    /** アンチエイリアス. */
    private ComboBoxEvent cmbTextAntialias;
    /** 横方向テキスト配置.*/
    private ComboBoxEvent cmbHAlign;
    /** 縦方向テキスト配置.*/
    private ComboBoxEvent cmbVAlign;
    /** ANK 90度 ローテート. */
    private CheckBoxBase cbxANKRotate;
    /** 文字間隔. */
    private ComboBoxEvent cmbCharSpace;

    /**
     * Name constants used with getComponent in MyInit to fetch each widget, and compared with
     * comp.getName() in ButtonClickEvent to tell the buttons apart.
     */
    public static final  String CompName_TextString = "txtString";
    public static final  String CompName_FontComboBox = "cmbFontName";
    public static final  String CompName_ItalicCheckBox = "cbxItalic";
    public static final  String CompName_BoldCheckBox = "cbxBold";
    public static final  String CompName_FontSizeComboBox = "cmbFontSize";
    public static final  String CompName_NewButton = "btnNew";
    public static final  String CompName_FGColorButton = "btnFGColor";
    public static final  String CompName_BGColorButton = "btnBGColor";
    public static final  String CompName_FGColorPanel = "pnlFGColor";
    public static final  String CompName_BGColorPanel = "pnlBGColor";
    public static final  String CompName_FudaWidth = "txtWidth";
    public static final  String CompName_FudaHeight = "txtHeight";
    public static final  String CompName_PaddingTop = "txtPaddingTop";
    public static final  String CompName_PaddingRight = "txtPaddingRight";
    public static final  String CompName_PaddingBottom = "txtPaddingBottom";
    public static final  String CompName_PaddingLeft = "txtPaddingLeft";
    public static final  String CompName_TextAntialise = "cmbTextAntialias";
    public static final  String CompName_HorzAlign = "cmbHAlign";
    public static final  String CompName_VertAlign = "cmbVAlign";
    public static final  String CompName_ANK90Rotate = "cbxANKRotate";
    public static final  String CompName_TempReadButton = "btnReadTemp";
    public static final  String CompName_CharSpace = "cmbCharSpace";
    /** ロガーオブジェクト. */
    private Logger logger = Logger.getLogger(FudaController.class.getName());

    /**
     * コンストラクタ.
     */
    public FudaController() {
        // Runs after the implicit FrameEx constructor, so the name lookups in MyInit see whatever
        // components that constructor created.
        MyInit();
    }

    private void MyInit() {
        this.cmbFontName = (ComboBoxEvent) this.getComponent(CompName_FontComboBox);
        this.txtString = (FormattedTextFieldBase) this.getComponent(CompName_TextString);
        this.cbxItalic = (CheckBoxBase) this.getComponent(CompName_ItalicCheckBox);
        this.cbxBold = (CheckBoxBase) this.getComponent(CompName_BoldCheckBox);
        this.cmbFontSize = (ComboBoxEvent) this.getComponent(CompName_FontSizeComboBox);
        this.txtFudaWidth = (FormattedTextFieldBase) this.getComponent(CompName_FudaWidth);
        this.txtFudaHeight = (FormattedTextFieldBase) this.getComponent(CompName_FudaHeight);
        this.pnlFGColor = (PanelBase) this.getComponent(CompName_FGColorPanel);
        this.pnlBGColor = (PanelBase) this.getComponent(CompName_BGColorPanel);
        this.txtPaddingTop = (FormattedTextFieldBase) this.getComponent(CompName_PaddingTop);
        this.txtPaddingRight = (FormattedTextFieldBase) this.getComponent(CompName_PaddingRight);
        this.txtPaddingBottom = (FormattedTextFieldBase) this.getComponent(CompName_PaddingBottom);
        this.txtPaddingLeft = (FormattedTextFieldBase) this.getComponent(CompName_PaddingLeft);
        this.cmbTextAntialias = (ComboBoxEvent) this.getComponent(CompName_TextAntialise);
        this.cmbHAlign = (ComboBoxEvent) this.getComponent(CompName_HorzAlign);
        this.cmbVAlign = (ComboBoxEvent) this.getComponent(CompName_VertAlign);
        this.cbxANKRotate = (CheckBoxBase) this.getComponent(CompName_ANK90Rotate);
        this.cmbCharSpace = (ComboBoxEvent)this.getComponent(CompName_CharSpace);

        prepareFontNames();

        try{
            // Passing null leaves the choice of source to FudaProperty.load. A failure here is
            // only logged, so the frame is still built and shown.
            setValue2Component(null);
        }catch(Exception ex){
            this.logger.error(ex.toString());
        }
    }

    /**
     * プロパティ値をコンポーネントの初期値として設定する.
     * @param path プロパティファイル名
     * @throws Exception プロパティの読み込み例外.
     */
    private void setValue2Component(String path)throws Exception{
        FudaProperty prop = new FudaProperty();
        if( "Fuda-0.1".indexOf( prop.load( path ) ) == -1 ){
            String msg = "not supported version";
            this.logger.error( msg );
            throw new Exception( msg );
        }

        this.txtString.setText( prop.getFudaString() );
        this.cmbFontName.setSelectedItem( prop.getFontName() );
        this.cbxItalic.setSelected( prop.isItaric() );
        this.cbxBold.setSelected( prop.isIBold() );
        this.cmbFontSize.setSelectedIndexID( prop.getFontSize() );
        // Sizes and paddings are stored as Long values, which getIntValue later accepts when the
        // new button reads them back.
        this.txtFudaWidth.setValue( new Long( prop.getFudaWidth() ));
        this.txtFudaHeight.setValue( new Long( prop.getFudaHeight() ));
        this.txtPaddingTop.setValue( new Long( prop.getPaddingTop() ) );
        this.txtPaddingRight.setValue( new Long( prop.getPaddingRight() ) );
        this.txtPaddingBottom.setValue( new Long( prop.getPaddingBottom() ) );
        this.txtPaddingLeft.setValue( new Long( prop.getPaddingLeft() ) );

        this.cmbHAlign.setSelectedIndexID( prop.getHorizontalTextAlign() );
        this.cmbVAlign.setSelectedIndexID( prop.getVerticalTextAlign() );
        this.cbxANKRotate.setSelected( prop.isANKRotate() );
        this.cmbTextAntialias.setSelectedIndexID( prop.getTextAntialiasCode() );
        this.pnlFGColor.setBackground( prop.getForeground() );
        this.pnlBGColor.setBackground( prop.getBackground() );
        this.cmbCharSpace.setSelectedIndexID( prop.getCharSpaceID() );
    }

    private void prepareFontNames(){
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] names = ge.getAvailableFontFamilyNames();
        for( String name : names) {
            this.cmbFontName.addItem( name );
        }
    }

    /**
     * ActionListener 実装部.
     * @param evt ActionEvent オブジェクト.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        // Null checks let an event arriving before MyInit has assigned the fields pass harmlessly.
        // A font size change is only traced and does not alter the text field's font.
        if( this.cmbFontSize != null && this.cmbFontSize.equals( source ) ){
            int size = (int)this.cmbFontSize.getSelectedID();
            if( this.logger.isTraceEnabled() ){
                this.logger.trace( "font size : " + size );
            }
        }
        if( this.cmbFontName != null && this.cmbFontName.equals( source ) ){
            updateFontName( (String)this.cmbFontName.getSelectedItem());
        }
    }

    /* (非 Javadoc)
     * @see window.IButtonEvent#ButtonClickEvent(window.components.ButtonEvent)
     */
    public void ButtonClickEvent(ButtonEvent comp) {
        String sourceName = comp.getName();
        if( CompName_NewButton.equals( sourceName ) ){
            // The frame is set up only if showSubFrame returns a FudaView. Any other result makes
            // the new button do nothing more.
            FrameEx frame = super.showSubFrame( "fuda.FudaView", false);
            if( frame instanceof FudaView ){
                FudaView fuda = (FudaView)frame;
                try{
                    FudaProperty prop = new FudaProperty();
                    // A getIntValue exception for an unsupported value type aborts the whole build
                    // before the view receives anything, and the catch below reports it.
                    prop.setFudaWidth( getIntValue( this.txtFudaWidth.getValue()) );
                    prop.setFudaHeight( getIntValue( this.txtFudaHeight.getValue()) );
                    prop.setFudaString( this.txtString.getText() );
                    prop.setFontName( (String)this.cmbFontName.getSelectedItem());
                    prop.setFontSize( (int)this.cmbFontSize.getSelectedID() );
                    prop.setBold( this.cbxBold.isSelected() );
                    prop.setItalic( this.cbxItalic.isSelected() );
                    prop.setForeground( new ColorEx( this.pnlFGColor.getBackground()) );
                    prop.setBackground( new ColorEx( this.pnlBGColor.getBackground()) );
                    prop.setPaddingTop( getIntValue(this.txtPaddingTop.getValue()) );
                    prop.setPaddingRight( getIntValue(this.txtPaddingRight.getValue()) );
                    prop.setPaddingBottom( getIntValue(this.txtPaddingBottom.getValue()) );
                    prop.setPaddingLeft( getIntValue(this.txtPaddingLeft.getValue()) );
                    prop.setTextAntialiasCode( (int)this.cmbTextAntialias.getSelectedID() );
                    prop.setHorizontalTextAlign( (int)this.cmbHAlign.getSelectedID() );
                    prop.setVerticalTextAlign( (int)this.cmbVAlign.getSelectedID() );
                    prop.setANKRotate( this.cbxANKRotate.isSelected() );
                    prop.setCharSpaceID( (int)this.cmbCharSpace.getSelectedID() );
                    // The view gets the property before it is saved. If save(null) then fails, the
                    // view already holds the settings while the error dialog still reports a
                    // failed creation.
                    fuda.setProperty( prop );
                    prop.save( null );
                }catch( Exception ex ){
                    this.logger.error("property error : " + ex.toString() );
                    JOptionPane.showMessageDialog( this, "新規作成の失敗.(" + ex.toString() + ")", "確認", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        else if( CompName_FGColorButton.equals( sourceName ) ){
            // showDialog returns null when the dialog is cancelled, so the previous colour stays
            // on the panel.
            Color color = JColorChooser.showDialog( this, "文字の色", this.pnlFGColor.getBackground());
            if( color != null ){
                this.pnlFGColor.setBackground(color);
            }
        }
        else if( CompName_BGColorButton.equals( sourceName) ){
            Color color = JColorChooser.showDialog( this, "背景の色", this.pnlBGColor.getBackground());
            if( color != null ){
                this.pnlBGColor.setBackground(color);
            }
        }
        else if( CompName_TempReadButton.equals( sourceName) ){
            FileChooser chooser = new FileChooser( "テンプレート読込み");
            chooser.setFileFilter( new FileNameExtensionFilter( "テンプレート (xml)", "xml" ));
            // A null result means no file was chosen, and the widgets keep their current values.
            File file = chooser.showOpenDialog( this, FudaView.TMP_EXT );
           
            if( file != null ){
            	try{ 
                // Unlike start-up, a load failure here is shown to the user in a dialog.
                setValue2Component( file.getAbsolutePath() );
            	}catch(Exception ex){
            		JOptionPane.showMessageDialog( this, file.getName() + "の読込み失敗.(" + ex.toString() + ")", "確認", JOptionPane.ERROR_MESSAGE);
            		return;
            	}
            }
        }
    }

    /**
     * int 変換. 未サポートの型に関しては例外をスローする.
     * @param obj 数値オブジェクト
     * @return 変換された値.
     * @throws Exception 未サポートの型.
     */
    private int getIntValue( Object obj ) throws Exception{
        if( obj instanceof Long ){
            return ((Long)obj).intValue();
        }
        else if( obj instanceof Integer ){
            return ((Integer)obj).intValue();
        }
        String exStr = obj.getClass().getName() + " Not supported yet ...";
        this.logger.error( exStr );
        throw new Exception( exStr );
    }

    /**
     * 文字入力欄のフォント名を更新する.
     * @param fontName フォント名.
     */
    private void updateFontName(String fontName ){
        // Only the family changes. The current style and size of the text field's font are carried
        // into the new Font.
        Font font = this.txtString.getFont();
        this.txtString.setFont( new Font( fontName, font.getStyle() , font.getSize() ));
    }

    /**
     * アプリケーション実行用メインメソッド.
     * @param args Apllication Args.
     */
    public static void main(String[] args) {
        // The log4j setup is read from a path relative to the working directory. It runs before
        // any frame is created, so the constructor's logging uses this configuration.
        DOMConfigurator.configure( "Config/log4j.xml" );
        // The frame is built, packed and shown on the event dispatch thread, as Swing requires for
        // creating components.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FudaController frame = new FudaController();
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
