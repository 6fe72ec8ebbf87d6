/*
 * Holds one Y axis's settings (name, side, decimal digits, max and min, division count, sub grid
 * flag and pen colour), each in a nullable wrapper that stays null until a setter stores a value.
 * The String setters trim their input and leave the current value unchanged on null or blank text;
 * unparsable text is logged as an error and also leaves it unchanged. The primitive and Color
 * setters overwrite the field directly. Setters can be called in any order, and a later successful
 * call replaces an earlier one.
 */
package yks.graph.axis.yaxis;

import java.awt.Color;

import org.apache.log4j.Logger;

/*
 * Y軸定義情報を表すクラス。
 * <P>
 */
 
 public class YAxisInfo{

	/**  方向 : 右側 */
	public static final String YAxisPos_Right = "RIGHT";

	/**  方向 : 左側 */
	public static final String YAxisPos_Left = "LEFT";

	/**  名称 */	
	private String name = null;

	/**  表示位置 */
	private String YAxisPos = null;

	/**  小数点以下桁数 */
	private Integer MantissaColumns = null;

	/**  最大値 */
	private Double maxValue = null;

	/**  最小値 */
	private Double minValue = null;

	/**  YAxis分割数 */
	private Integer scaleDivs = null;

	/**  補助目盛 */
	private Boolean subGrid = null;

	/**  描画色 */
	private Color drawColor = null;

	/**  ロガー */
	private static Logger logger = 
				Logger.getLogger( "yks.graph.axis.yaxis.YAxisInfo" );


    /**
     * コンストラクタ。<br>
     */
	public YAxisInfo(){

	}

    /**
     * 名称を設定する。<br>
     * @param nm 名称。
     */
	public void setName( String nm ){
		// A null or blank name is only debug-logged, so a name set earlier survives a later empty
		// call.
		if( nm != null ){
			String wk = nm.trim();
			if( wk.length() > 0 ){
				// Only the trimmed text is stored, so " Axis1 " is kept as "Axis1".
				this.name = new String( wk );
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	名称属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	名称属性なし");
			}
		}
	}

    /**
     * 名称を取得する。<br>
     * @return 名称。
     */
	public String getName(){
		return this.name;
	}


    /**
     * 表示位置を設定する。<br>
     * @param direction 表示位置。
     */
	public void setYAxisPos( String direction ){
		String wk = null;

		if( direction != null ){
			wk = direction.trim();
			if( wk.length() > 0 ){
				// The comparison is exact and case-sensitive after trimming, so "right" is logged
				// as an error and the previous position is kept. The constant itself is stored, so
				// callers can compare the result with YAxisPos_Right or YAxisPos_Left.
				if( wk.equals( YAxisPos_Right ) ){
					this.YAxisPos = YAxisPos_Right;
				} else
				if( wk.equals( YAxisPos_Left ) ){
					this.YAxisPos = YAxisPos_Left;
				} 
				else {
					logger.error("表示位置属性異常 : " + wk);
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	表示位置属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	表示位置属性なし");
			}
		}
	}

    /**
     * 表示位置を取得する。<br>
     * @return 表示位置。
     */
	public String getYAxisPos(){
		return this.YAxisPos;
	}


    /**
     * 上下限値の小数点以下桁数を設定する。<br>
     * @param num 小数点以下桁数。
     */
	public void setMantissaColumns( int num ){
		// Unlike the String overload, this always replaces the value and does not check its range.
		this.MantissaColumns = new Integer( num );
	}

    /**
     * 上下限値の小数点以下桁数を設定する。<br>
     * <code>null</code>設定された場合は属性なしとする。<br>
     * @param num 小数点以下桁数。
     */
	public void setMantissaColumns( String num ){
		String wk = null;
		if( num != null ){
			wk = num.trim();
			if( wk.length() > 0 ){
				try{
					// Only whole numbers parse; "1.5" throws NumberFormatException, which is
					// logged, and the earlier digit count stays.
					this.MantissaColumns = new Integer( wk.trim() );
				} catch( Exception e ){
					logger.error("小数部桁数属性異常(" + wk + ") : " + e.getMessage());
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	小数部桁数属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	小数部桁数属性なし");
			}
		}
	}

    /**
     * 上下限値の小数点以下桁数を取得する。<br>
     * @return 小数点以下桁数。
     */
	public Integer getMantissaColumns(){
		return this.MantissaColumns;
	}

    /**
     * 最大値を設定する。<br>
     * @param val 最大値。
     */
	public void setMaxValue( double val ){
		this.maxValue = new Double( val );
	}

    /**
     * 最大値を設定する。<br>
     * <code>null</code>設定された場合は属性なしとする。<br>
     * @param val 最大値。
     */
	public void setMaxValue( String val ){
		String wk;
		if( val != null ){
			// Thousands separators are removed after trimming, so "1,000.5" is stored as 1000.5.
			// Spaces inside the text are not removed, so "1 000" fails to parse and is logged.
			wk = val.trim().replaceAll( "," , "");
			if( wk.length() > 0 ){
				try{
					this.maxValue = new Double( wk.trim() );
				} catch( Exception e ){
					logger.error( "最大値属性異常(" + wk + ") : " + e.getMessage() );
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	最大値属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	最大値属性なし");
			}
		}
	}

    /**
     * 最大値を取得する。<br>
     * @return 最大値。
     */
	public Double getMaxValue(){
		return this.maxValue;
	}

    /**
     * 最小値を設定する。<br>
     * @param val 最小値。
     */
	public void setMinValue( double val ){
		this.minValue = new Double( val );
	}

    /**
     * 最小値を設定する。<br>
     * <code>null</code>設定された場合は属性なしとする。<br>
     * @param val 最小値。
     */
	public void setMinValue( String val ){
		String wk = null;
		if( val != null ){
			// Comma handling matches setMaxValue. Nothing here compares the minimum with the
			// maximum, so a minimum larger than the maximum is stored as given.
			wk = val.trim().replaceAll( "," , "");
			if( wk.length() > 0 ){
				try{
					this.minValue = new Double( wk.trim() );
				} catch( Exception e ){
					logger.error( "最小値属性異常(" + wk + ") : " + e.getMessage() );
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	最小値属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	最小値属性なし");
			}
		}
	}

    /**
     * 最小値を取得する。<br>
     * @return 最小値。
     */
	public Double getMinValue(){
		return this.minValue;
	}

    /**
     * Y 軸の分割数を設定する。<br>
     * @param num 分割数。
     */
	public void setScaleDivs( int num ){
		// Zero and negative counts are stored as given.
		this.scaleDivs = new Integer( num );
	}

    /**
     * Y 軸の分割数を設定する。<br>
     * <code>null</code>設定された場合は属性なしとする。<br>
     * @param num 分割数。
     */
	public void setScaleDivs( String num ){
		String wk = null;
		if( num != null ){
			wk = num.trim();
			if( wk.length() > 0 ){
				try{
					// Decimal text only: "10" gives 10, while "0x0A" or "ten" is logged as an
					// error and the old count is kept.
					this.scaleDivs = new Integer( wk );
				} catch( Exception e ){
					logger.error("Y 軸分割数属性異常(" + wk + ") : " + e.getMessage());
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	Y 軸分割数属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	Y 軸分割数属性なし");
			}
		}
	}

    /**
     * Y 軸の分割数を取得する。<br>
     * @return 分割数。
     */
	public Integer getScaleDivs(){
		return this.scaleDivs;
	}

    /**
     * 補助目盛線表示を設定する。<br>
     * @param disp 補助目盛線を表示する(true)/しない(false)。
     */
	public void setSubGrid( boolean disp ){
		this.subGrid = new Boolean( disp );
	}

    /**
     * 補助目盛線表示を設定する。<br>
     * <code>null</code>設定された場合は属性なしとする。<br>
     * @param disp 補助目盛線を表示する("true")/しない("false")。
     */
	public void setSubGrid( String disp ){
		String wk = null;
		if( disp != null ){
			wk = disp.trim();
			if( wk.length() > 0 ){
				try{
					// Boolean(String) yields true only for "true" in any letter case. Any other
					// text, such as "yes" or "1", is stored as false and not reported as an error.
					this.subGrid = new Boolean( wk );
				} catch( Exception e ){
					logger.error("補助目盛り線属性異常(" + wk + ") : " + e.getMessage());
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	補助目盛り線属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	補助目盛り線属性なし");
			}
		}
	}

    /**
     * 補助目盛線表示を取得する。<br>
     * 設定されていない場合は、<CODE>null</CODE>が返る。<br>
     * @return 補助目盛線表示(true/false)。
     */
	public Boolean getSubGrid(){
		return this.subGrid;
	}

    /**
     * 描画色を設定する。<br>
     * @param color 描画色。
     */
	public void setDrawPenColor( Color color ){
		// Only the int from getRGB is copied, and Color(int) treats the top byte as opaque, so a
		// translucent colour is stored as fully opaque. A null colour throws NullPointerException
		// here.
		this.drawColor = new Color( color.getRGB() );
	}

    /**
     * 描画色を設定する。<br>
     * @param rgb 色情報。
     */
	public void setDrawPenColor( int rgb ){
		// The top eight bits of rgb are ignored. For example, 0x00FF0000 and 0xFFFF0000 both give
		// opaque red.
		this.drawColor = new Color( rgb );
	}

    /**
     * 描画色を設定する。<br>
     * <code>null</code>設定された場合は属性なしとする。<br>
     * @param rgb 色情報。
     */
	public void setDrawPenColor( String rgb ){
		String wk = null;
		if( rgb != null ){
			wk = rgb.trim();
			if( wk.length() > 0 ){
				try{
					// Integer.decode accepts "0xFF0000", "#FF0000" or decimal "16711680", all
					// giving red. A leading 0 is read as octal. A value beyond the int range, such
					// as "0xFFFFFFFF", throws and is logged, keeping the earlier colour.
					this.drawColor = new Color( Integer.decode( wk ).intValue() );
				} catch( Exception e ){
					logger.error("描画色属性異常(" + wk + ") : " + e.getMessage());
				}
			} else {
				if(logger.isDebugEnabled()){
					logger.debug("	描画色属性なし");
				}
			}
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("	描画色属性なし");
			}
		}
	}

    /**
     * 描画色を取得する。<br>
     * 設定されていない場合は、<CODE>null</CODE>が返る。<br>
     * @return 描画色。
     */
	public Color getDrawPenColor(){
		return this.drawColor;
	}

}
