/*
 * Renders a fuda image in a frame and opens a popup menu on mouse click to save that image as PNG,
 * rebuild it over a background image file, or save the current FudaProperty as an XML template.
 * setProperty must run before anything is drawn: it stores the property, sizes the view panel and
 * installs an image built by makeViewImage. makeViewImage hands an ARGB image to drawFudaString,
 * which sets fontMetrics and then calls prepareDraw to fill the per-unit half-width and long-vowel
 * flags plus drawHeight, stringsHeight and charMaxWidth. The position helpers read those fields,
 * and fontMetrics is cleared when drawing ends, so the helpers work only inside a drawFudaString
 * call.
 */
package fuda;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

import window.FrameEx;

import yks.common.file.FileChooser;
import yks.common.file.FileUtilities;
import yks.common.render.ColorEx;
import yks.common.string.StringUtilities;

/**
 * 札のビューワー
 *
 */
@SuppressWarnings("serial")
public class FudaView extends FrameEx implements MouseListener
{
	// 　表示パネル
	private ViewPanel pnlView;
	// プロパティ
	private FudaProperty prop = null;
	// フォントのなんやかや
	private FontMetrics fontMetrics;
	// 文字を全て書き終った時点での高さ(マージン除く)
	private int drawHeight;
	// 描画された文字列の高さ
	private int stringsHeight;
	// 全角or半角フラグ
	private boolean[] zenhan = null;
	// 長音文字(描画処理では半角扱い)フラグ
	private boolean[] chouon = null;
	// 描画用文字列の幅の最大値を保持(縦表示の場合のみ意味がある数値)
	private int charMaxWidth;

	/**
	 * Name that MyInit passes to getComponent; the cast there needs the component under this name
	 * to be a ViewPanel.
	 */
	public static final String CompName_ViewPanel = "pnlView";

	// 長音
	public static final String CHOU_ON = "\u30fc\uff0d";

	private JPopupMenu pupMenu;

	/**
	 * Passed to showSaveDialog; fileWrite then uses the chosen file's extension as the ImageIO
	 * format name.
	 */
	public static final String[] JPEG_EXTS = { "jpg", "jpeg" };
	public static final String[] PNG_EXT = { "png" };
	public static final String[] TMP_EXT = { "xml" };


	private Logger logger = Logger.getLogger(FudaView.class.getName());


	public FudaView()
	{
		super();
		MyInit();
	}

	private void MyInit()
	{
		pnlView = (ViewPanel) getComponent(CompName_ViewPanel);

		pupMenu = new JPopupMenu();
		JMenuItem menuItem;
		//  PNG
		menuItem = new JMenuItem("画像に保存");
		// Each menu action only logs the event at trace level and delegates to the matching
		// FudaView method.
		menuItem.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				if (logger.isTraceEnabled())
				{
					logger.trace(evt.toString());
				}
				FudaView.this.saveImage2PNG();
			}
		});
		pupMenu.add(menuItem);

		pupMenu.addSeparator();
		//  読み込み
		menuItem = new JMenuItem("背景画像の読込み");
		menuItem.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				if (logger.isTraceEnabled())
				{
					logger.trace(evt.toString());
				}
				FudaView.this.loadBackgroundImage();
			}
		});
		pupMenu.add(menuItem);

		pupMenu.addSeparator();
		//  XML形式で保存
		menuItem = new JMenuItem("テンプレート保存");
		menuItem.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				if (logger.isTraceEnabled())
				{
					logger.trace(evt.toString());
				}
				FudaView.this.saveTemplate();
			}
		});
		pupMenu.add(menuItem);

		// The frame listens to its own clicks so that mouseClicked can open pupMenu.
		this.addMouseListener(this);
	}

	/**
	 * PNG形式で保存
	 */
	private void saveImage2PNG()
	{
		FileChooser chooser = new FileChooser();
		chooser.setDialogTitle("画像に保存");

		chooser.setFileFilter(new FileNameExtensionFilter("PNG Images", "png"));
		File file = chooser.showSaveDialog(this.pnlView, PNG_EXT);
		// A null file means nothing is written.
		if (file != null)
		{
			fileWrite(file);
		}
	}

	/**
	 * JPeg形式で保存
	 */
	@SuppressWarnings("unused")
	private void saveImage2JPeg()
	{
		FileChooser chooser = new FileChooser("JPeg 形式で保存");
		chooser.setFileFilter(new FileNameExtensionFilter("jpeg Images", "jpg"));
		File file = chooser.showSaveDialog(this.pnlView, JPEG_EXTS);
		if (file != null)
		{
			fileWrite(file);
		}
	}

	/**
	 * 背景画像の読み込み
	 */
	private void loadBackgroundImage()
	{
		FileChooser chooser = new FileChooser("背景画像の読込み");
		chooser.setGraphicFileFilter(null);
		int ret = chooser.showOpenDialog(pnlView);
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			// The background file is read only while this image is built; a later setProperty
			// rebuilds the image with no file, so the background is dropped then.
			pnlView.setFudaImage(makeViewImage(chooser.getSelectedFile()));
			pnlView.repaint();
		}
	}

	/**
	 * テンプレートの保存
	 */
	private void saveTemplate()
	{
		FileChooser chooser = new FileChooser("テンプレート保存");
		chooser.setFileFilter(new FileNameExtensionFilter("テンプレート (xml)", "xml"));
		File file = chooser.showSaveDialog(this.pnlView, TMP_EXT);
		if (file == null)
		{
			return;
		}

		// 保存
		try
		{
			// prop stays null until setProperty has run; any exception from save, that case
			// included, is reported in the failure dialog.
			prop.save(file.getAbsolutePath());
			JOptionPane.showMessageDialog(pnlView, file.getAbsoluteFile() + " に保存しました.", "保存確認", JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception ex)
		{
			JOptionPane.showMessageDialog(pnlView, file.getAbsoluteFile() + " への保存に失敗しました.(" + ex.toString() + ")",
			                              "保存失敗", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 画像として書き出し
	 *
	 * @param file  ファイル名
	 */
	private void fileWrite(File file)
	{
		String ext = FileUtilities.getFileExtension(file);
		boolean isOK = false;
		try
		{
			// The format name comes from the file extension, such as "png" for the PNG menu item.
			ImageIO.write(pnlView.getFudaImage(), ext, file);
			isOK = true;
		}
		catch (Exception ex)
		{
			logger.error(ex.toString());
			JOptionPane.showMessageDialog(pnlView, file.getAbsoluteFile() + " への保存に失敗しました.(" + ex.toString() + ")",
			                              "保存失敗", JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally
		{
			// Only a write that returned without throwing reaches here with isOK set, so exactly
			// one dialog is shown on either path.
			if (isOK)
			{
				JOptionPane.showMessageDialog(pnlView, file.getAbsoluteFile() + " に保存しました.", "保存確認", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * プロパティのセット
	 *
	 * @param fp	Fudaプロパティ
	 */
	public void setProperty(FudaProperty fp)
	{
		int width = fp.getFudaWidth();
		int height = fp.getFudaHeight();

		// The first call keeps fp as prop; later calls keep that first instance and pass it only
		// fp's width and height, resizing when updateFudaSize returns true; either way the image
		// is rebuilt with no background file.
		if (prop == null)
		{
			setViewSize(width, height);
			prop = fp;
		}
		else
		{
			if (prop.updateFudaSize(width, height))
			{
				setViewSize(width, height);
			}
		}

		// 書き出し用文字列の更新
		prop.checkDrawString();

		// 表示用画像を作る
		pnlView.setFudaImage(makeViewImage(null));
		pnlView.repaint();
	}

	/**
	 * 表示領域のサイズ変更
	 *
	 * @param width		変更後の幅
	 * @param height	変更後の高さ
	 */
	private void setViewSize(int width, int height)
	{
		pnlView.setPreferredSize(new Dimension(width, height));
		// Setting the preferred size alone does not resize the frame; rePack refits it to the
		// panel.
		super.rePack();
	}

	/**
	 * 表示用画像の作成
	 *
	 * @param backgroundImage	背景イメージ
	 * @return 表示用画像
	 */
	private BufferedImage makeViewImage(File backgroundImage)
	{
		// New ARGB pixels start fully transparent, so with no background image and no background
		// color the saved PNG keeps a transparent background.
		BufferedImage destImg = new BufferedImage(prop.getFudaWidth(), prop.getFudaHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = destImg.createGraphics();
		// 描画実行
		drawFudaString(g2, backgroundImage);
		g2.dispose();
		// 返す
		return destImg;
	}

	/**
	 * 文字の描画処理
	 *
	 * @param g2		グラフィック
	 * @param backgroundImage	背景イメージ
	 */
	private void drawFudaString(Graphics2D g2, File backgroundImage)
	{
		// ここ(drawFudaString)は、表示されている領域のサイズからの計算
		// という前提 つまり、常に prop.getDrawString() != null
		if (prop == null)
		{
			return;
		}
		Vector<String> drawChar = prop.getDrawChar();
		if (drawChar == null)
		{
			return;
		}

		// フォントの設定
		g2.setFont(getDrawFont());
		// fontMetrics must be set before prepareDraw and the position helpers, which all measure
		// through it.
		fontMetrics = g2.getFontMetrics();

		prepareDraw();

		// 背景画像の指定があれば無条件に描画 それがないのなら背景色で塗りつぶし
		drawBackground(g2, backgroundImage);

		// アンチエイリアス
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, prop.getTextAntialias());
		g2.setColor(prop.getForeground());

		int n;
		int lineHeight = fontMetrics.getHeight();
		float ratio = prop.getCharSpaceRatio();

		// 文字と文字の間
		int charSpace;
		// A ratio of -1 spreads the free height evenly between units: with a usable height of 560,
		// a stringsHeight of 400 and 5 units, charSpace is 160 / 4 = 40; a single unit gets 0.
		if (ratio == -1)
		{
			if (drawChar.size() == 1)
			{
				charSpace = 0;
			}
			else
			{
				// 縦方向均等 余白が出る場合は上下に同じだけ出るイメージ
				charSpace = (getMaxDrawHeight() - stringsHeight) / (drawChar.size() - 1);
			}
		}
		else
		{
			// 行間(スペースを狭くするための実装)
			charSpace = (int) (lineHeight * ratio);
		}

		int ascent = fontMetrics.getAscent();
		boolean ankRotate = prop.isANKRotate();

		// 縦方向に描く
		int topY = getDrawTopPosition();
		boolean drawRotate = false;
		try
		{
			int posY = topY;
			for (n = 0; n < drawChar.size(); n++)
			{
				String lineChar = drawChar.get(n);
				char chr = lineChar.charAt(0);
				// 回転して表示するか否か
				if ((zenhan[n] && ankRotate) || chouon[n])
				{
					// Rotated units are not drawn in this pass; posY still advances by their glyph
					// width so the gap is reserved for the second pass.
					drawRotate = true;
					posY += fontMetrics.charWidth(chr);
				}
				else
				{
					int left = getDrawLeftPosition(lineChar);
					if (logger.isTraceEnabled())
					{
						Rectangle2D r2d = fontMetrics.getStringBounds(lineChar, 0, lineChar.length(), g2);
						g2.drawRect(left, posY, (int) r2d.getWidth(), (int) r2d.getHeight());
					}
					// The baseline is posY + ascent, so the top of the unit's text sits at posY.
					g2.drawString(lineChar, left, posY + ascent);
					posY += lineHeight;
				}
				posY += charSpace;
			}

			if (drawRotate)
			{
				// After a quarter turn, user point (x, y) maps to device (-y, x), so drawing at
				// (posY, -base) puts the baseline at device x = base and y = posY, with the ascent
				// reaching to the right.
				g2.rotate(Math.PI / 2);
				posY = topY;
				// zenhan/chouon は描画単位 (drawChar) 毎なので、各単位の先頭文字を並べる
				String str = drawChar.stream().map(lineChar -> lineChar.substring(0, 1)).collect(Collectors.joining());
				// Rotated units always hold a single character, so index n here lines up with the
				// flags and with drawChar.
				char[] charArray = str.toCharArray();

				char chr;
				for (n = 0; n < str.length(); n++)
				{
					chr = charArray[n];
					// The same flags and advances as the first pass put each rotated glyph into
					// the gap reserved for it.
					if ((zenhan[n] && ankRotate) || chouon[n])
					{
						if (logger.isTraceEnabled())
						{
							Rectangle2D r2d = fontMetrics.getStringBounds(charArray, n, n+1, g2);
							g2.drawRect(posY, -(getDrawRotateBase() + ascent),(int) r2d.getWidth(), (int) r2d.getHeight());
						}
						g2.drawChars(charArray, n, 1, posY, -getDrawRotateBase());
						posY += fontMetrics.charWidth(chr);
					}
					else
					{
						posY += lineHeight;
					}
					posY += charSpace;
				}
			}
		}
		finally
		{
			// Clearing fontMetrics keeps the helpers from being used with stale metrics once
			// drawing is over.
			fontMetrics = null;
		}
	}


	/**
	 * 描画前の準備(半角・長音の判定と描画高さ・最大文字幅の計算)
	 */
	private void prepareDraw()
	{
		Vector<String> drawChar = prop.getDrawChar();
		int chSize = drawChar.size();
		// The arrays are reused while they are large enough; entries beyond the current unit count
		// are never read.
		if (zenhan == null)
		{
			zenhan = new boolean[chSize];
			chouon = new boolean[chSize];
		}
		else if (chSize > zenhan.length)
		{
			// 大きいサイズのものに変わった場合
			// 重複を無くすためのクリア
			zenhan = null;
			zenhan = new boolean[chSize];
			chouon = new boolean[chSize];
		}

		boolean ankRotate = prop.isANKRotate();

		int charHeight = fontMetrics.getHeight();
		drawHeight = 0;
		charMaxWidth = 0;
		for (int n = 0; n < drawChar.size(); n++)
		{
			String charString = drawChar.get(n);
			int lineChars = charString.length();
			// Both flags are rewritten for every index below chSize, so values left from an
			// earlier, longer string do not leak in.
			chouon[n] = false;
			if (lineChars == 1)
			{
				char chr = charString.charAt(0);
				zenhan[n] = StringUtilities.isHankaku(chr);
				int charWidth;
				if (zenhan[n] && ankRotate)
				{
					// A rotated glyph's horizontal extent is the font height and its vertical
					// extent is its advance width, so the two measures swap here.
					charWidth = charHeight;
					drawHeight += fontMetrics.charWidth(chr);
				}
				else if (FudaView.CHOU_ON.indexOf(chr) > -1)
				{
					chouon[n] = true;
					charWidth = charHeight;
					drawHeight += fontMetrics.charWidth(chr);
				}
				else
				{
					drawHeight += charHeight;
					charWidth = fontMetrics.charWidth(chr);
				}
				if (charWidth > charMaxWidth)
				{
					charMaxWidth = charWidth;
				}
			}
			else
			{
				// Units with more than one character are always drawn upright as one line.
				zenhan[n] = false;
				drawHeight += charHeight;
			}
		}
		// stringsHeight keeps the bare text height before spacing, which the even-spacing branch
		// of drawFudaString needs.
		stringsHeight = drawHeight;			// "初期値"

		float ratio = prop.getCharSpaceRatio();
		// With -1 the text fills the whole usable height; otherwise spacing is added between
		// units, e.g. a height of 50 and ratio 0.2 give 10 per gap, so 5 units add 40.
		if (ratio == -1)
		{
			drawHeight = getMaxDrawHeight();
		}
		else
		{
			// 行間(スペースを狭くするための実装)
			int charSpace = (int) (charHeight * ratio);
			drawHeight += (drawChar.size() - 1) * charSpace;
		}
	}

	/**
	 *
	 * @return 文字列を配置できる最大高さ
	 */
	private int getMaxDrawHeight()
	{
		// Example: a height of 600 with top and bottom padding of 20 leaves 560.
		return prop.getFudaHeight() - (prop.getPaddingTop() + prop.getPaddingBottom());
	}


	/**
	 * 指定フォントの取得
	 *
	 * @return	フォント
	 */
	private Font getDrawFont()
	{
		// Bold and italic are OR-ed into PLAIN, so both can apply at once.
		int style = Font.PLAIN;
		if (prop.isIBold())
		{
			style |= Font.BOLD;
		}
		if (prop.isItaric())
		{
			style |= Font.ITALIC;
		}
		return new Font(prop.getFontName(), style, prop.getFontSize());
	}

	/**
	 * 背景の描画
	 *
	 * @param g2				グラフィック
	 * @param backgroundImage	背景イメージ
	 */
	private void drawBackground(Graphics2D g2, File backgroundImage)
	{
		if (backgroundImage != null)
		{
			try
			{
				// The image is drawn unscaled at the origin and the fill is skipped; if reading
				// fails the error is logged and the background color is used instead.
				g2.drawImage(ImageIO.read(backgroundImage), 0, 0, this);
				return;
			}
			catch (Exception ex)
			{
				logger.error(ex.toString());
			}
		}

		ColorEx bgColor = prop.getBackground();
		if (bgColor != null)
		{
			// 背景の色で塗りつぶし
			g2.setColor(bgColor);
			g2.fillRect(0, 0, prop.getFudaWidth(), prop.getFudaHeight());
		}
	}

	/**
	 * 文字列 left 位置
	 *
	 * @param	str		文字列
	 */
	private int getDrawLeftPosition(String str)
	{
		int charWidth = fontMetrics.stringWidth(str);

		int left = prop.getPaddingLeft();
		int width;
		// LEFT and the default center the string in a column charMaxWidth wide that starts at the
		// left padding: charMaxWidth 40, string width 30 and padding 10 give 15; RIGHT places that
		// column against the right padding, and CENTER uses the whole padded width.
		switch (prop.getHorizontalTextAlign())
		{
		case SwingConstants.LEFT:
			return (charMaxWidth - charWidth) / 2 + left;
		case SwingConstants.CENTER:
			width = prop.getFudaWidth();
			width -= prop.getPaddingLeft() + prop.getPaddingRight();
			return left + (width - charWidth) / 2;
		case SwingConstants.RIGHT:
			width = prop.getFudaWidth();
			return width - prop.getPaddingRight() - charMaxWidth + (charMaxWidth - charWidth) / 2;
		}
		return left + (charMaxWidth - charWidth) / 2;
	}

	/**
	 * 回転の基準位置
	 */
	private int getDrawRotateBase()
	{
		int charHeight = fontMetrics.getHeight();
		int ascent = fontMetrics.getAscent();

		int left = prop.getPaddingLeft();
		int width;
		// Returns the rotated baseline's device x, chosen so the glyph, which spans its font
		// height to the right of this x, is centered in the same column getDrawLeftPosition uses.
		switch (prop.getHorizontalTextAlign())
		{
		case SwingConstants.LEFT:
			return (charMaxWidth + charHeight) / 2 + left - ascent;
		case SwingConstants.CENTER:
			width = prop.getFudaWidth();
			width -= prop.getPaddingLeft() + prop.getPaddingRight();
			return left + (width + charHeight) / 2 - ascent;
		case SwingConstants.RIGHT:
			width = prop.getFudaWidth();
			return width  - prop.getPaddingRight() - (charMaxWidth - charHeight) / 2 - ascent;
		}
		return left + (charMaxWidth + charHeight) / 2 - ascent;
	}

	/**
	 * 文字列 top 位置
	 */
	private int getDrawTopPosition()
	{
		int margin;
		// When ratio is -1, drawHeight equals the usable height, so TOP, CENTER and BOTTOM all
		// return the top padding.
		switch (prop.getVerticalTextAlign())
		{
		case SwingConstants.TOP:
			margin = 0;
			break;
		case SwingConstants.CENTER:
			margin = (getMaxDrawHeight() - drawHeight) / 2;
			break;
		case SwingConstants.BOTTOM:
			return prop.getFudaHeight() - prop.getPaddingBottom() - drawHeight;
		default:
			margin = 0;
		}
		return prop.getPaddingTop() + margin;
	}


	@Override
	public void mouseClicked(MouseEvent evt)
	{
		if (logger.isTraceEnabled())
		{
			logger.trace(evt.toString());
		}
		// The menu opens at the click point, in frame coordinates.
		this.pupMenu.show(this, evt.getX(), evt.getY());
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{}

	@Override
	public void mouseReleased(MouseEvent evt)
	{}

	@Override
	public void mouseEntered(MouseEvent evt)
	{}

	@Override
	public void mouseExited(MouseEvent evt)
	{}
}
