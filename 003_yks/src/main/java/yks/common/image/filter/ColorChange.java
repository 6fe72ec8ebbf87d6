/*
 * Recolours images by exact colour replacement: setChangeColor registers source-to-target pairs,
 * and filterRGB swaps any pixel whose packed ARGB value, alpha included, equals a registered
 * source for its target, leaving the rest unchanged.
 */
package yks.common.image.filter;

import java.awt.image.RGBImageFilter;
import java.util.ArrayList;

public class ColorChange extends RGBImageFilter
{
    private ArrayList<ColorPair> color = new ArrayList<ColorPair>();

    public ColorChange()
    {
        // Lets the filter recolour palette entries of indexed images instead of each pixel.
        this.canFilterIndexColorModel = true;
    }

    public void setChangeColor(int col1, int col2)
    {
        this.color.add(new ColorPair(col1, col2));
    }

    @Override
    public int filterRGB(int x, int y, int rgb)
    {
        // Pairs are checked in insertion order, so with duplicate sources the first one wins.
        for(ColorPair pair : this.color) {
            if(pair.color1 == rgb) {
                return pair.color2;
            }
        }

        return rgb;
    }

    // 色の組を管理するためのクラス
    private class ColorPair
    {
        public int color1, color2;

        public ColorPair(int col1, int col2)
        {
            this.color1 = col1;
            this.color2 = col2;
        }
    }
}
