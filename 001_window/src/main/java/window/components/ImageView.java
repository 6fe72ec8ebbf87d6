/*
 * Shows a BufferedImage inside a scroll viewport and lets the user zoom by dragging a rectangle or
 * pan a pre-scaled copy. Images live in a history list: entry 0 is the source, and each later
 * entry is either a crop made by a zoom or, in Move mode, the single scaled copy at index 1. Mouse
 * handlers record the drag corners and draw an XOR outline, and paintComponent then crops, scales
 * and pushes the new image, so a zoom is committed on the repaint after release. Drags also send
 * their pixel offsets to registered ContentsMoveListener objects, and getWidth/getHeight report
 * the size of the newest history image.
 */
package window.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JViewport;

import org.apache.log4j.Logger;

import window.components.common.ContentsMoveListener;
import window.components.common.PositionEvent;

import yks.common.position.Position;

public class ImageView extends PanelBase
	implements ImageObserver, MouseListener, MouseMotionListener, AdjustmentListener {
	private Logger logger = Logger.getLogger(ImageView.class.getName());

	private static final long serialVersionUID = 1000L;

	// zoomup始点
	private Point zoomPos1 = null;
	// zoomup終点
	private Point zoomPos2 = null;
	// 拡大表示イメージ保存スタック
	private ArrayList<BufferedImage> zoomHist = new ArrayList<BufferedImage>();
	// 拡大枠
	private Rectangle zoomRect = null;
	// 拡大枠の色 (XOR描画用)
	private static final Color zoomRectColor = new Color(Color.RED.getRGB() ^ Color.WHITE.getRGB());
	// 拡大枠の線幅 : 1ドット
	private static final BasicStroke zoomRectStroke = new BasicStroke(1.0f);

	// イメージ表示モード
	public enum ImageMode {
		Move, Zoomup
	};

	/**
	 * Starts in Zoomup; both setViewImage methods, removeImage and fitAllImage switch back to it,
	 * while only setMoveMode with a non-empty history selects Move.
	 */
	private ImageMode imageMode = ImageMode.Zoomup;

	// コンテントの移動(スクロール)通知リスナー
	private Vector<ContentsMoveListener> contentsMoveListener = new Vector<ContentsMoveListener>();

	// 現在位置(マウスイベント処理用)
	private Point curPos = new Point();
	// イメージのLeftTop位置
	private Point moveLeftTop = new Point();

	// コンストラクタ
	public ImageView() {
		// MouseListener を登録
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * イメージ データを設定する.<br/>
	 *
	 * @param img 設定するBufferedImage
	 */
	public void setViewImage(BufferedImage img) {
		// Clearing first makes the new image index 0, the source that getImageSource and
		// setMoveMode read.
		zoomHist.clear();
		zoomHist.add(img);
		setZoomMode();

		repaint();
	}

	/**
	 * イメージ データを設定する.<br/>
	 * （BufferedImageに変換する）<br/>
	 * ※Image -> BufferedImage変換なので、なるべく使わない事。
	 *
	 * @param img 設定するImage
	 */
	public void setViewImage(Image img) {
		zoomHist.clear();
		// The copy takes the Image's own size and uses a 4-byte ABGR buffer, so the alpha channel
		// is kept in the converted image.
		BufferedImage bfImage =
			new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g2 = bfImage.createGraphics();
		g2.drawImage(img, 0, 0, null);

		zoomHist.add(bfImage);
		setZoomMode();

		repaint();
	}

	/**
	 * イメージ データを破棄する.<br/>
	 */
	public void removeImage() {
		zoomHist.clear();
		setZoomMode();
		repaint();
		System.gc();
	}

	/**
	 * 元イメージ データを取得する.<br/>
	 * 
	 * @return 元イメージ データ
	 */
	public BufferedImage getImageSource() {
		if (zoomHist.size() == 0) {
			return null;
		}
		return zoomHist.get(0);
	}

	/**
	 * イメージ全体を表示する
	 */
	public void fitAllImage() {
		clearZoomHistory();
		setZoomMode();
		repaint();
	}

	/**
	 * Drops every entry above index 0 and leaves only the source image; on an empty list it does
	 * nothing.
	 */
	private void clearZoomHistory() {
		// zoom履歴クリア
		while (zoomHist.size() > 1) {
			zoomHist.remove(1);
		}
	}

	/**
	 * コンポーネント描画.<br/>
	 */
	@Override
	public void paintComponent(Graphics graphics) {
		if (logger.isTraceEnabled()) {
			logger.trace("\t(" + getName() + ") paintComponent start");
		}
		super.paintComponent(graphics);

		switch (imageMode) {
		case Zoomup:
			// パターン１ : 拡大表示モード
			// レイアウトされたサイズにあわせてイメージをスクリーンに描画
			Image img = convertViewImage();
			if (img != null) {
				// The scaled image already matches the view size, so it is drawn at the origin.
				graphics.drawImage(img, 0, 0, this);
			}
			break;
		case Move:
			// パターン２ : イメージ移動モード
			BufferedImage bfImg = zoomHist.get(1);
			graphics.drawImage(bfImg, moveLeftTop.x, moveLeftTop.y, this);
			break;
		default:
			break;
		}
	}

	// イメージのクリップ・スケーリング
	private Image convertViewImage() {
		// Returns null when the history is empty; otherwise it scales the newest image, or a crop
		// of it, to the view size.
		Image viewImage = null;
		int imgCount = zoomHist.size();
		if (imgCount > 0) {
			// 表示画像
			BufferedImage curImg = zoomHist.get(imgCount - 1);
			// ビューサイズ
			Dimension viewSize = getViewportSize();
			// getViewportSize gives 0x0 when the parent is not a JViewport or has no size yet, so
			// the preferred size is used instead.
			if (viewSize.width == 0 || viewSize.height == 0) {
				// 初回 ScrollPane が正規化してない時
				viewSize = this.getPreferredSize();
			}

			// The first entry of params, trimmed, names the scaling hint; getImegeAlgorismID lists
			// the accepted words.
			int algorismID = getImegeAlgorismID(params[0].trim());

			// With no finished drag the whole newest image is stretched to the view, which is also
			// how fitAllImage shows the full source after trimming the history.
			if ((zoomPos1 == null) || (zoomPos2 == null)) {
				// マウスイベント処理でズーム領域が無い場合
				// イメージをビューポートに合わせる
				viewImage = curImg.getScaledInstance(viewSize.width, viewSize.height, algorismID);
			} else {
				// イメージをビューポートに合わせる
				int imgWidth = curImg.getWidth();
				int imgHeight = curImg.getHeight();
				// 領域x1,y1
				Point p1 = Position.getLeftTopPosition(zoomPos1, zoomPos2);
				// 領域x2,y2
				Point p2 = Position.getRightBottomPosition(zoomPos1, zoomPos2);
				// 画像切り抜き位置
				int x1 = (int) ((double) p1.x / viewSize.width * imgWidth);
				// View coordinates become image pixels through the view-to-image ratio; e.g. view
				// width 400, image width 800 and a drag from x 100 to 199 give x1 200 and x2 398,
				// a crop 199 pixels wide.
				int y1 = (int) ((double) p1.y / viewSize.height * imgHeight);
				int x2 = (int) ((double) p2.x / viewSize.width * imgWidth);
				int y2 = (int) ((double) p2.y / viewSize.height * imgHeight);
				// ズーム取り出し経過画像処理
				BufferedImage newImg = curImg.getSubimage(x1, y1, x2 - x1 + 1, y2 - y1 + 1);
				viewImage = newImg.getScaledInstance(viewSize.width, viewSize.height, algorismID);

				// Pushing the crop makes it the newest entry, so the next paint and
				// getWidth/getHeight use it, and a non-left release can pop it again.
				zoomHist.add(newImg);
				// 拡大枠領域消去
				zoomPos1 = null;
				// Clearing both corners keeps the next repaint from cropping the new image a
				// second time.
				zoomPos2 = null;
				// Drawing the saved outline again in XOR mode restores the pixels under it, which
				// erases the rectangle.
				if (zoomRect != null) {
					Graphics2D g2 = prepareDraw();
					g2.draw(zoomRect);
					g2.dispose();
					zoomRect = null;
				}
			}
		}
		return viewImage;
	}

	/**
	 * Maps a name to an Image.SCALE_* hint for getScaledInstance; FAST, SMOOTH, REPLICATE and
	 * AREA_AVERAGING are matched exactly and case-sensitively, and any other value, null included,
	 * yields SCALE_DEFAULT.
	 */
	private int getImegeAlgorismID(String algorithm) {
		// 変換アルゴリズムID
		int id = Image.SCALE_DEFAULT;
		if ("FAST".equals(algorithm)) {
			id = Image.SCALE_FAST;
		} else if ("SMOOTH".equals(algorithm)) {
			id = Image.SCALE_SMOOTH;
		} else if ("REPLICATE".equals(algorithm)) {
			id = Image.SCALE_REPLICATE;
		} else if ("AREA_AVERAGING".equals(algorithm)) {
			id = Image.SCALE_AREA_AVERAGING;
		}
		return id;
	}

	@Override
	public boolean imageUpdate(
		Image img, int infoflags, int x, int y, int width, int height) {
		// Returning true tells the image producer that this observer still wants further updates.
		return true;
	}

	/**
	 * ズームモードを設定する<br>
	 */
	public void setZoomMode() {
		imageMode = ImageMode.Zoomup;
	}

	/**
	 * 移動モードを設定する<br>
	 */
	public void setMoveMode(int percentage) {
		// zoom履歴から直前画像消去
		clearZoomHistory();

		// With an empty history the mode stays unchanged and nothing is repainted.
		if (zoomHist.size() > 0) {
			imageMode = ImageMode.Move;

			BufferedImage imgSrc = zoomHist.get(0);

			// 移動用に画像を表示倍率分拡大
			double ratio = percentage / 100.0;

			// The copy is the source scaled by percentage/100, with fractions truncated; e.g. 150
			// on an 800x600 source gives a 1200x900 image.
			int width = (int) (imgSrc.getWidth() * ratio);
			int height = (int) (imgSrc.getHeight() * ratio);

			BufferedImage zmimg =
				new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
			// 拡大
			Graphics2D g2 = zmimg.createGraphics();
			// Because clearZoomHistory ran first, the following add lands at index 1, the slot
			// paintComponent and mouseDragged read in Move mode.
			g2.drawImage(imgSrc, 0, 0, width, height, this);
			// zoom履歴の１個目に追加
			zoomHist.add(zmimg);

			// 表示位置初期化
			moveLeftTop.x = 0;
			// Together with the x reset, this puts the scaled image's top-left corner at the view
			// origin.
			moveLeftTop.y = 0;

			repaint();
		}
	}

	/**
	 * コンテントスクロールリスナー追加<br/>
	 * 
	 * @param listener 追加するContentsMoveListener
	 */
	public void addContentsMoveListener(ContentsMoveListener listener) {
		contentsMoveListener.add(listener);
	}

	/**
	 * コンテントスクロールリスナー削除<br/>
	 * 
	 * @param listener 削除するContentsMoveListener
	 */
	public void removeContentsMoveListener(ContentsMoveListener listener) {
		contentsMoveListener.remove(listener);
	}

	private void fireContentsMoveEvent(Point offset) {
		PositionEvent evt = new PositionEvent(this, offset);

		// Iterating over a copy lets a listener add or remove listeners inside moveContents
		// without disturbing this loop.
		@SuppressWarnings("unchecked")
		Vector<ContentsMoveListener> listeners =
			(Vector<ContentsMoveListener>) contentsMoveListener.clone();

		for (ContentsMoveListener listener : listeners) {
			listener.moveContents(evt);
		}
	}

	// マウスクリック
	@Override
	public void mouseClicked(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mouseClicked : " + evt.toString());
		}
	}

	// マウスエントリー
	@Override
	public void mouseEntered(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mouseEntered : " + evt.toString());
		}
	}

	// マウスアウト
	@Override
	public void mouseExited(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mouseExited : " + evt.toString());
		}

		// Leaving the component abandons a started zoom: the start point is dropped and any XOR
		// outline is erased.
		zoomPos1 = null;
		// ドラッグ領域クリア
		if (zoomRect != null) {
			Graphics2D g2 = prepareDraw();
			g2.draw(zoomRect);
			g2.dispose();
			zoomRect = null;
		}
	}

	// マウス押下
	@Override
	public void mousePressed(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mousePressed : " + evt.toString());
		}

		curPos.x = evt.getX();
		curPos.y = evt.getY();
		// Only a left press in Zoomup starts a zoom, while curPos is recorded in every mode as the
		// base for drag offsets.
		if (imageMode == ImageMode.Zoomup) {
			if (evt.getButton() == MouseEvent.BUTTON1) {
				zoomPos1 = new Point(curPos.x, curPos.y);
			}
		}
	}

	// マウス解放
	@Override
	public void mouseReleased(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mouseReleased : " + evt.toString());
		}

		// マウス移動処理用
		curPos.x = -1;
		// A negative curPos tells mouseDragged that no press is active, so no offsets are computed
		// until the next press.
		curPos.y = -1;

		// 左か右か
		if (evt.getButton() == MouseEvent.BUTTON1) {
			if (zoomPos1 == null) {
				return;
			}

			// The release point completes the rectangle, and the repaint lets convertViewImage
			// perform the crop.
			zoomPos2 = new Point(evt.getX(), evt.getY());

			repaint();
		} else if (imageMode == ImageMode.Zoomup) {
			// zoom履歴から直前画像消去 (移動モードの移動用画像は残す)
			int histNum = zoomHist.size();
			// A non-left release in Zoomup undoes one zoom, but index 0 is kept so the source is
			// never removed this way.
			if (histNum > 1) {
				zoomHist.remove(histNum - 1);

				repaint();
			}

		}
	}

	// マウス移動中
	@Override
	public void mouseDragged(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mouseDragged : " + evt.toString());
		}

		// マウス位置
		int xx = evt.getX();
		int yy = evt.getY();
		// ビューポートサイズ
		Dimension viewSize = getViewportSize();

		// zoomup始点がある場合、拡大枠表示
		if (zoomPos1 != null) {
			// The previous outline is drawn again to erase it before the new one is drawn; the
			// rectangle is one pixel wider and taller than the corner difference so both corners
			// are included.
			Graphics2D g2 = prepareDraw();
			if (zoomRect != null) {
				// 前回分は消す
				g2.draw(zoomRect);
			} else {
				zoomRect = new Rectangle();
			}
			Point p1 = Position.getLeftTopPosition(zoomPos1, xx, yy);
			Point p2 = Position.getRightBottomPosition(zoomPos1, xx, yy);
			zoomRect.setRect(p1.x, p1.y, p2.x - p1.x + 1, p2.y - p1.y + 1);
			g2.draw(zoomRect);
			g2.dispose();
		}

		// マウスイベント位置更新
		if (curPos.x >= 0) {
			// Offsets are measured from the last event, e.g. moving from x 120 to 125 gives diffX
			// 5, and curPos is then advanced.
			int diffX = xx - curPos.x;
			int diffY = yy - curPos.y;

			// マウスコンテント移動イベント処理
			if (imageMode == ImageMode.Move) {
				// 移動用画像(zoom履歴の１個目)を再描画
				BufferedImage img = zoomHist.get(1);
				// 画像サイズ
				int imgWidth = img.getWidth();
				int imgHeight = img.getHeight();

				moveLeftTop.x += diffX;
				// Clamps the pan so the image edge never enters the view: with view width 400 and
				// image width 1000, moveLeftTop.x stays between -600 and 0.
				if ((viewSize.width - moveLeftTop.x) > imgWidth) {
					moveLeftTop.x = viewSize.width - imgWidth;
				} else if (moveLeftTop.x > 0) {
					moveLeftTop.x = 0;
				}
				moveLeftTop.y += diffY;
				if ((viewSize.height - moveLeftTop.y) > imgHeight) {
					moveLeftTop.y = viewSize.height - imgHeight;
				} else if (moveLeftTop.y > 0) {
					moveLeftTop.y = 0;
				}

				repaint();
			}

			// コンテントスクロールイベント
			fireContentsMoveEvent(new Point(diffX, diffY));

			// Listeners have already received the offset in either mode; storing the new position
			// makes the next drag event relative to this one.
			curPos.x = xx;
			curPos.y = yy;
		}
	}

	// 拡大枠表示の準備
	private Graphics2D prepareDraw() {
		// Each call returns a new Graphics in XOR mode with a one-pixel stroke, and callers
		// dispose it after drawing.
		Graphics2D g2 = (Graphics2D) getGraphics();
		g2.setXORMode(zoomRectColor);
		g2.setStroke(zoomRectStroke);
		return g2;
	}

	// マウス移動(ボタンを押していない)
	@Override
	public void mouseMoved(MouseEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ")mouseMoved : " + evt.toString());
		}
	}

	/**
	 * スクロールイベント通知
	 * @param[in] evt イベント情報
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent evt) {
		if (logger.isTraceEnabled()) {
			logger.trace(
				"(" + getName() + ")adjustmentValueChanged : " + evt.paramString());
		}
	}

	// 親ビューポートのサイズ取得
	private Dimension getViewportSize() {
		// Stays 0x0 when the parent is not a JViewport, which convertViewImage treats as not yet
		// laid out.
		Dimension size = new Dimension(0, 0);

		Container container = getParent();
		if (container instanceof JViewport) {
			JViewport vp = (JViewport) container;
			size = vp.getSize();

			if (logger.isTraceEnabled()) {
				logger.trace("(" + getName() + " viewport size : " + size.toString()
					+ ", this size[width=" + getWidth() + ",height=" + getHeight() + "]");
			}
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace("(" + container.getClass().getName()
					+ " is not extend JScrollPane ...");
			}
		}

		return size;
	}

	@Override
	public int getWidth() {
		int width = 0;
		// With no image the component's own width is used; otherwise the newest history image
		// decides, so the reported width follows each zoom, undo and Move copy.
		if (zoomHist.size() == 0) {
			width = super.getWidth();
		} else {
			BufferedImage image = zoomHist.get(zoomHist.size() - 1);
			width = image.getWidth();
		}
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ") width=" + width);
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height = 0;
		// Same rule as getWidth, applied to the height.
		if (zoomHist.size() == 0) {
			height = super.getHeight();
		} else {
			BufferedImage image = zoomHist.get(zoomHist.size() - 1);
			height = image.getHeight();
		}
		if (logger.isTraceEnabled()) {
			logger.trace("(" + getName() + ") height=" + height);
		}
		return height;
	}

	@Override
	public Dimension getSize() {
		// Built from the overridden getWidth and getHeight, so it reports the current image size
		// rather than the laid-out bounds.
		return new Dimension(getWidth(), getHeight());
	}
}
