/*
 * Holds one image and paints it at the panel's top-left corner on each repaint, drawing nothing
 * while none is set.
 */
package fuda;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import window.components.PanelBase;

/**
 * Fudaのビューパネル
 *
 */
@SuppressWarnings("serial")
public class ViewPanel extends PanelBase
{
	// 表示用イメージ
	private BufferedImage image = null;

	/**
	 * 表示用イメージのセット
	 *
	 * @param img 表示イメージ
	 */
	public void setFudaImage(BufferedImage img)
	{
		// Only stores the reference and does not request a repaint, so the new image shows on the
		// next paint.
		image = img;
	}

	/**
	 * 表示用イメージの取得
	 *
	 * @return 表示イメージ
	 */
	public BufferedImage getFudaImage()
	{
		return image;
	}

	/**
	 * 表示用イメージがあれば描画
	 */
	@Override
	public void paintComponent(Graphics graphics)
	{
		if (image == null)
		{
			return;
		}
		// Drawn at its own size without scaling, so larger images are clipped by the panel bounds.
		graphics.drawImage(image, 0, 0, this);
	}
}
