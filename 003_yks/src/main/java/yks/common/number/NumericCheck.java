/*
 * Tells whether text is a double, an int or either, returning the parsed value or null. isNumeric
 * tries isDouble first and falls back to isInt, widening an int result to Double.
 */
package yks.common.number;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class NumericCheck
{
    /** logger */
    private static Logger logger = Logger.getLogger(NumericCheck.class.getName());

    /**
     * Double型を評価する
     * 
     * @param value 評価する値
     * @return 評価値(null:Double型ではない)
     */
    public static Double isDouble(String value)
    {
        try {
            // The parse must also match the input text. "1.50" passes because it contains "1.5".
            // "0.0001" prints as "1.0E-4", but its plain form "0.0001" matches. "1" fails, because
            // "1.0" has no 'E' and is not in "1". Null input throws inside the try and yields
            // null.
            Double dVal = new Double(value);
            // 指数表記になる値 (小さな小数、大きな数) は、指数を使わない表記でも比べる
            if(value.indexOf(dVal.toString()) != -1
                    || (dVal.toString().indexOf('E') != -1
                        && value.indexOf(BigDecimal.valueOf(dVal).stripTrailingZeros().toPlainString()) != -1)) {
                return dVal;
            } else {
                return null;
            }
        } catch(Exception e) {
            if(logger.isInfoEnabled()) {
                logger.info(value + " is not double type value (" + e.toString() + ")");
            }
            return null;
        }
    }

    /**
     * Integer型を評価する
     * 
     * @param value 評価する値
     * @return 評価値(null:Integer型ではない)
     */
    public static Integer isInt(String value)
    {
        try {
            Integer intVal = new Integer(value);
            // "007" is accepted because it contains "7", but "-007" parses to -7, and "-7" does
            // not appear in it, so it gives null.
            if(value.indexOf(intVal.toString()) != -1) {
                return intVal;
            } else {
                return null;
            }
        } catch(Exception e) {
            if(logger.isInfoEnabled()) {
                logger.info(value + " is not int type value (" + e.toString() + ")");
            }
            return null;
        }
    }
    
    /**
     * 数値型を評価する
     * 
     * @param value 評価する値
     * @return 評価値(null:数値型ではない)
     */
    public static Double isNumeric(String value)
    {
        // "42" fails isDouble because "42.0" is absent from it, then succeeds through isInt as
        // 42.0.
        Double dblVal = NumericCheck.isDouble(value);
        if(dblVal != null){
            return dblVal;
        }

        Integer intVal = NumericCheck.isInt(value);
        if(intVal != null) {
            dblVal = new Double(intVal.doubleValue());
        }
        
        return dblVal;
    }
}
