/*
 * Static helpers that parse "x,y" strings into Dimension and numeric colour codes into Color, and
 * convert between DTP points and millimetres; parse failures are logged and give null rather than
 * throwing.
 */
package yks.common.number;

import java.awt.Color;
import java.awt.Dimension;

import org.apache.log4j.Logger;

public class NumberConvert
{
    /** インチ(inch)→ミリメートル(mm)変換 */
    public static final double Inch2mm = 25.4;
    /** DTPポイント(Point)→ミリメートル(mm)変換 (1/72 inch) */
    public static final double DTPPoint2mm = 0.35277777777777775;

    /** ロガー */
    private static Logger logger = Logger.getLogger(NumberConvert.class.getName());
    
    /**
     * 「数値1,数値2」型の文字列でなる値を Dimension に設定する
     * @param xy 設定する値格納文字列 
     * @return 値が設定されたDimension
     */
    public static Dimension convert2Dimension(String xy)
    {
        Dimension ret = null;
        if(xy != null) {
            // The whole string and each part are trimmed, so " 3, 4" gives Dimension(3,4), while
            // "3,4,5" splits into three parts and gives null.
            String[] wk = xy.trim().split(",");
            if(wk.length == 2) {
                try {
                    ret = new Dimension(Integer.parseInt(wk[0].trim()),
                                        Integer.parseInt(wk[1].trim()));
                } catch(Exception e) {
                    logger.error("can not convert : " + xy + "\n" + e.getMessage());
                }
            } else {
                if(logger.isInfoEnabled()) {
                    logger.info("\tparam string(x,y) not enough : " + xy);
                }
            }
        } else {
            if(logger.isDebugEnabled()) {
                logger.debug("\tsize param null.");
            }
        }
        return ret;
    }
    
    /**
     * 色を文字列から変換する
     * 
     * @param code 色Code文字列
     * @return 対応する色クラス
     */
    public static Color convert2Color(String code)
    {
        try {
            // Integer.decode accepts decimal, 0x or # hex and leading-zero octal, so "#FF0000"
            // gives red; null or malformed codes throw, are caught and give null.
            return new Color(Integer.decode(code).intValue());
        } catch(Exception e) {
            if(logger.isDebugEnabled()) {
                logger.debug("\t" + code + "can not convert to Color class...");
            }
            return null;
        }
    }
    
    /**
     * DTPポイント(Point)←→ミリメートル(mm)変換
     */
    public static double point2Millimeter(double point)
    {
        // One point is 1/72 inch, 25.4/72 ≈ 0.3528 mm, so 72 pt gives 25.4 mm and
        // Millimeter2Point(25.4) gives 72.
        return (point * DTPPoint2mm);
    }
    public static double Millimeter2Point(double millimeter)
    {
        return (millimeter / DTPPoint2mm);
    }
}
