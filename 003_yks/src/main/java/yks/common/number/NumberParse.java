/*
 * Converts text and boxed values into numbers using two error styles. The String-to-Integer and
 * String-to-Double methods return null for null, empty or unparsable text and log at info level.
 * The Object and array methods instead log at error level and rethrow. The single-String array
 * overloads pass their input to CSVData.getCommaData and parse the resulting pieces with the array
 * overloads.
 */
package yks.common.number;

import org.apache.log4j.Logger;

import yks.common.csv.CSVData;

public class NumberParse
{
    /** logger */
    private static Logger logger = Logger.getLogger(NumberParse.class.getName());

    /**
     * 文字列を Integer(int)に変換する
     * 
     * @param val Integerでの表現が可能な文字列
     * @return val=null:null Integerが想定される文字列(エラーが発生する場合はnullとする)
     */
    public static Integer getInteger(String val)
    {
        // Null and "" are rejected before parsing, so they produce null without any log line.
        if(val == null)
            return null;
        
        if("".equals(val))
            return null;
        
        try {
            // Text such as "12a", or a value past the int range such as "2147483648", throws
            // NumberFormatException, which the catch below turns into null.
            return new Integer(val);
        } catch(Exception e) {
            if(logger.isInfoEnabled()) {
                logger.info("\t'" + val + "' is not Integer");
            }
            return null;
        }
    }
    public static int getInteger(Object val)
        throws Exception
    {
        try {
            // A null argument is raised as NullPointerException so that it goes through the same
            // log-and-rethrow path as a type mismatch.
            if(val == null)
                throw new NullPointerException();

            // Only an actual Integer passes; a Long or Short holding the same number is rejected
            // with ClassCastException.
            if(val instanceof Integer) {
                Integer num = (Integer)val;
                return num.intValue();
            } else {
                logger.info(val.toString() + " is not Integer Object");
                throw new ClassCastException(val.toString());
            }
        } catch(Exception e) {
            logger.error(e.getMessage());
            throw e;
        }
    }
    
    public static long getLong(Object val)
        throws Exception
    {
        try {
            if(val == null)
                throw new NullPointerException();

            // Only an actual Long passes; an Integer such as 5 is rejected rather than widened.
            if(val instanceof Long) {
                Long num = (Long)val;
                return num.longValue();
            } else {
                logger.info(val.toString() + " is not Long Object");
                throw new ClassCastException(val.toString());
            }
        } catch(Exception e) {
            logger.error(e.getMessage());
            throw e;
        }        
    }

    /**
     * 文字列を Double(double)に変換する
     * 
     * @param val Doubleでの表現が可能な文字列
     * @return val=null:null Doubleが想定される文字列(エラーが発生する場合はnullとする)
     */
    public static Double getDouble(String val)
    {
        if(val == null)
            return null;
        
        if("".equals(val))
            return null;
        
        try {
            return new Double(val);
        } catch(Exception e) {
            if(logger.isInfoEnabled()) {
                logger.info("\t'" + val + "' is not Double");
            }
            return null;
        }
    }
    
    public static double[] getDoubles(String[] values)
        throws Exception
    {
        if(values == null)
            return null;
        
        double[] data;
        int num = values.length;
        data = new double[num];
        int idx = 0;
        // idx advances only after a successful parse, so on failure it still points at the bad
        // element used in the log message. The exception ends the whole call, so no partly filled
        // array is returned; an empty input array gives a zero-length result.
        while(idx < num) {
            try {
                data[idx] = Double.parseDouble(values[idx]);
                idx++;
            } catch(Exception ex) {
                logger.error("[" + values[idx] + "] error (" + ex.getMessage() + ")");
                throw ex;
            }
        }
        return data;
    }
    public static double[] getDoubles(String values)
        throws Exception
    {
        if(values == null)
            return null;
        
        // A null string returns null before the split, matching the array overload's null
        // handling.
        return NumberParse.getDoubles(CSVData.getCommaData(values));
    }
    
    public static float[] getFloats(String[] values)
        throws Exception
    {
        if(values == null)
            return null;
        
        float[] data;
        int num = values.length;
        data = new float[num];
        int idx = 0;
        while(idx < num) {
            try {
                // Same stepping and failure rule as getDoubles, using float precision.
                data[idx] = Float.parseFloat(values[idx]);
                idx++;
            } catch(Exception ex) {
                logger.error("[" + values[idx] + "] error (" + ex.getMessage() + ")");
                throw ex;
            }
        }
        return data;
    }
    public static float[] getFloats(String values)
        throws Exception
    {
        if(values == null)
            return null;
        
        return NumberParse.getFloats(CSVData.getCommaData(values));
    }
}
