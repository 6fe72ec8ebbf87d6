/*
 * Static geometry helpers: the corner methods turn two arbitrary points into the top-left
 * (per-axis minimum) and bottom-right (per-axis maximum) corners of the rectangle they span, and
 * isInRect tests whether a point lies in a Rectangle. The Point overloads unpack coordinates and
 * delegate to the int versions, so a null Point throws there, except in isInRect(Rectangle,
 * Point), which returns false.
 */
package yks.common.position;

import java.awt.Point;
import java.awt.Rectangle;

public class Position
{
    /**
     * 2点を構成する座標について、左上の座標を求める 
     * 
     * @param p1 座標１
     * @param p2 座標２
     * @return 左上の座標
     */
    public static Point getLeftTopPosition(Point p1, Point p2)
    {
        return getLeftTopPosition(p1.x, p1.y, p2.x, p2.y);
    }
    public static Point getLeftTopPosition(Point p1, int x2, int y2)
    {
        return getLeftTopPosition(p1.x, p1.y, x2, y2);
    }
    public static Point getLeftTopPosition(int x1, int y1, int x2, int y2)
    {
        // Each axis is chosen on its own: (5,2) and (1,8) give top-left (1,2), which need not be
        // one of the inputs.
        int xx, yy;
        if(x1 > x2) {
            xx = x2;
        } else {
            xx = x1;
        }
        if(y1 > y2) {
            yy = y2;
        } else {
            yy = y1;
        }
        
        return new Point(xx, yy);
    }
    
    /**
     * 2点を構成する座標について、右下の座標を求める 
     * 
     * @param p1 座標１
     * @param p2 座標２
     * @return 右下の座標
     */
    public static Point getRightBottomPosition(Point p1, Point p2)
    {
        return getRightBottomPosition(p1.x, p1.y, p2.x, p2.y);
    }
    public static Point getRightBottomPosition(Point p1, int x2, int y2)
    {
        return getRightBottomPosition(p1.x, p1.y, x2, y2);
    }
    public static Point getRightBottomPosition(int x1, int y1, int x2, int y2)
    {
        // The same per-axis choice as the top-left case, taking maxima: (5,2) and (1,8) give
        // (5,8).
        int xx, yy;
        if(x1 > x2) {
            xx = x1;
        } else {
            xx = x2;
        }
        if(y1 > y2) {
            yy = y1;
        } else {
            yy = y2;
        }
        
        return new Point(xx, yy);
    }
    
    /**
     * 指定Rectangle内に座標が含まれるか否かを確認する
     * 
     * @param rect 対象となる領域
     * @param x 座標X
     * @param y 座標Y
     * @return true：含まれる，false：含まれない
     */
    public static boolean isInRect(Rectangle rect, int x, int y)
    {
        if(x < rect.x) return false;
        if(y < rect.y) return false;
        // Right and bottom edges are exclusive: with rect.x=10 and width=5, x=14 is inside and
        // x=15 is not.
        if(x >= rect.x + rect.width) return false;
        if(y >= rect.y + rect.height) return false;
        
        return true;
    }
    
    /**
     * 指定Rectangle内に座標が含まれるか否かを確認する
     * 
     * @param rect 対象となる領域
     * @param pos 座標
     * @return true：含まれる，false：含まれない(座標がnullの場合を含む)
     */
    public static boolean isInRect(Rectangle rect, Point pos)
    {
        if(pos == null)
            return false;
        
        return Position.isInRect(rect, pos.x, pos.y);
    }
}
