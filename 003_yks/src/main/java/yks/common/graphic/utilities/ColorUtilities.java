package yks.common.graphic.utilities;

import java.awt.Color;

public class ColorUtilities
{
    /** 256色換算時の RED のマスク */
    private static final int Color256Weight_RED = 0xC0;
    /** 256色換算時の GREEN のマスク */
    private static final int Color256Weight_GREEN = 0xE0;
    /** 256色換算時の BRUE のマスク */
    private static final int Color256Weight_BRUE = 0xE0;
    
    /** 色の値のマスク */
    private static final int Color_MASK = 0xFF;
    
    /**
     * 256色相当の色構成の色を取得する
     * 
     * @param code 色コード
     * @return 色
     */
    public static Color get256Color(int code)
    {
        int red = (code >> 16 & Color_MASK) & Color256Weight_RED;
        int green = (code >> 8 & Color_MASK) & Color256Weight_GREEN;
        int brue = (code & Color_MASK) & Color256Weight_BRUE;
        
        return new Color(red, green, brue);
    }
    
    /**
     * 256色相当の色構成の色を取得する
     * 
     * @param color 色
     * @return 色
     */
    public static Color get256Color(Color color)
    {
        return get256Color(color.getRGB());
    }
    
    /**
     * 2つの色の距離が一定値の範囲内であるかを評価する
     * 
     * @param code1 比較する色１
     * @param code2 比較する色２
     * @param allow 一定値
     * @return true：同じ，false：比較対称の色からの距離が一定値以上
     */
    public static boolean isSameColor(int code1, int code2, int allow)
    {
        int red = (code1 >> 16 & Color_MASK) - (code2 >> 16 & Color_MASK);
        int total = red * red;
        int green = (code1 >> 8 & Color_MASK) - (code2 >> 8 & Color_MASK);
        total += green * green;
        int blue = (code1 & Color_MASK) - (code2 & Color_MASK);
        total += blue * blue;
        
        // 各色の距離の二乗和が一定値の二乗より小さい場合は対象色範囲とする
        if( total < (allow * allow) ) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 2つの色の距離が一定値の範囲内であるかを評価する
     * 
     * @param color1 比較する色１
     * @param color2 比較する色２
     * @param allow 一定値
     * @return true：同じ，false：比較対称の色からの距離が一定値以上
     */
    public static boolean isSameColor(Color color1, Color color2, int allow)
    {
        int red = color1.getRed() - color2.getRed();
        int total = red * red;
        int green = color1.getGreen() - color2.getGreen();
        total += green * green;
        int blue = color1.getBlue() - color2.getBlue();
        total += blue * blue;

        // 各色の距離の二乗和が一定値の二乗より小さい場合は対象色範囲とする
        if( total < (allow * allow) ) {
            return true;
        }

        return false;
    }

}
