/*
 * Swing panel for picking a calendar day. A year spinner and a month combo box choose which month
 * a 7x7 table shows. Row 0 of the table holds weekday headers and rows 1 to 6 hold day numbers.
 * The year and month listeners rewrite the shared Calendar date to the first of the chosen month
 * and rebuild the shared dates grid, which the table model reads and the renderer colours. Mouse
 * motion records the hovered day cell, and a click on that same cell sets the day and hands date
 * to the DatePicker parent. The renderer highlights the starting date's cell and shows the
 * system's current date in bold.
 */
package yks.common.date_time;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.apache.log4j.Logger;

public class DatePickerComponent extends JPanel implements MouseListener,
        MouseMotionListener, ActionListener, ChangeListener {

    /**
     * Working date. Its year and month pick the month that is shown, and its day is set only on a
     * click; this same object is passed to parent.setDate.
     */
    private Calendar date;
    /**
     * Date given at construction and never changed afterwards; the renderer highlights its day
     * whenever the shown year and month match it.
     */
    private Calendar dateOrg;
    private DatePicker parent;
    private JSpinner spYear;
    private SpinnerDateModel spModel;
    private JComboBox cmbMonth;
    private JTable tblDate;
    private DateTableModel dateModel;
    /**
     * Table cell currently under the mouse that holds a day. -1 in both fields means none, which
     * updateDateTable sets after each rebuild so old coordinates never point at a moved day.
     */
    private int selectedRowIndex = -1;
    private int selectedColumnIndex = -1;
    /**
     * Day number per table cell, shared by the model, the renderer and the mouse handlers. Row 0
     * is the header and keeps 0, and rows 1 to 6 hold 1..lastDay or -1 for an empty cell, so any
     * value below 1 means no day.
     */
    private int[][] dates = new int[7][7];
    /**
     * Background of the starting date's cell; the second shade below is used when that cell is
     * also hovered.
     */
    private static final Color todayBackground1 =
            new Color(Integer.decode("#33ff00"));
    private static final Color todayBackground2 =
            new Color(Integer.decode("#33cc00"));
    private static final String[] monthList =
    { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
    private static final String[] weeks =
    { "日", "月", "火", "水", "木", "金", "土" };
    /**
     * Boxed day numbers indexed by day, so DayList[day] is the Integer for days 1 to 31;
     * getValueAt asks only for positive days, so index 0 is not read.
     */
    private static Integer[] DayList = { Integer.valueOf(0), Integer.valueOf(1),
        Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer
            .valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer
            .valueOf(8), Integer.valueOf(9), Integer.valueOf(10), Integer
            .valueOf(11), Integer.valueOf(12), Integer.valueOf(13), Integer
            .valueOf(14), Integer.valueOf(15), Integer.valueOf(16), Integer
            .valueOf(17), Integer.valueOf(18), Integer.valueOf(19), Integer
            .valueOf(20), Integer.valueOf(21), Integer.valueOf(22), Integer
            .valueOf(23), Integer.valueOf(24), Integer.valueOf(25), Integer
            .valueOf(26), Integer.valueOf(27), Integer.valueOf(28), Integer
            .valueOf(29), Integer.valueOf(30), Integer.valueOf(31) };
    private Logger logger = Logger.getLogger(DatePickerComponent.class
            .getName());

    /**
     * Both calendars are clones, so changes made here never reach the caller's initDate.
     * makeDateList must follow makeComponents, which creates dateModel. The combo index equals
     * Calendar.MONTH because both count January as 0.
     */
    public DatePickerComponent(DatePicker parent, Calendar initDate) {
        this.parent = parent;
        this.date = (Calendar) initDate.clone();
        this.dateOrg = (Calendar) initDate.clone();
        makeComponents();
        dateModel.makeDateList();
        cmbMonth.setSelectedIndex(this.date.get(Calendar.MONTH));
    }

    private void makeComponents() {

        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        /*
         * Year Setting
         */
        JPanel pnl = new JPanel();
        pnl.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        // A null minimum and maximum leave the year unbounded, and the YEAR step makes each arrow
        // press move the value by one year.
        this.spModel =
                new SpinnerDateModel(this.date.getTime(), null, null,
                        Calendar.YEAR);
        spYear = new JSpinner(spModel);
        // The editor shows only the four-digit year and cannot be typed into, so the year changes
        // only through the arrows and stateChanged.
        JFormattedTextField editor =
                ((JSpinner.DateEditor) spYear.getEditor()).getTextField();
        editor.setFormatterFactory(new DefaultFormatterFactory(
                new DateFormatter(new SimpleDateFormat("yyyy"))));
        editor.setEditable(false);
        editor.setBackground(Color.WHITE);
        // Sizes the field to four characters plus small padding.
        FontMetrics fm = editor.getFontMetrics(editor.getFont());
        editor.setPreferredSize(new Dimension(fm.stringWidth("XXXX") + 5, fm
                .getMaxAscent() + fm.getMaxDescent() + 3));
        spYear.addChangeListener(this);
        pnl.add(spYear);
        pnl.add(new JLabel("年"));
        /*
         * Month Setting
         */
        cmbMonth = new JComboBox(monthList);
        cmbMonth.addActionListener(this);
        pnl.add(cmbMonth);
        pnl.add(new JLabel("月"));

        super.add(pnl);
        /*
         * Date Picker Setting
         */
        super.add(Box.createVerticalStrut(5));
        // Built-in selection is turned off; the hover highlight comes from selectedRowIndex and
        // selectedColumnIndex, which the renderer checks.
        tblDate = new JTable();
        tblDate.setColumnSelectionAllowed(false);
        tblDate.setRowSelectionAllowed(false);
        tblDate.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        dateModel = new DateTableModel();
        tblDate.setModel(dateModel);
        tblDate.setDefaultRenderer(Object.class, new DateRenderer());
        for (int idx = 0; idx < 7; idx++) {
            // Seven columns of 30 pixels with AUTO_RESIZE_OFF give a table 210 pixels wide.
            tblDate.getColumnModel().getColumn(idx).setPreferredWidth(30);
        }
        tblDate.setRowHeight(25);

        tblDate.addMouseListener(this);
        tblDate.addMouseMotionListener(this);

        super.add(tblDate);

    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // A click acts only on the cell recorded by mouseMoved; with no hover yet there is nothing
        // to pick.
        if (selectedRowIndex < 0 || selectedColumnIndex < 0)
            return;
        // 日の無いセル (見出し、空白) や表の外でのクリックは無視する
        if (tblDate.rowAtPoint(evt.getPoint()) != selectedRowIndex
                || tblDate.columnAtPoint(evt.getPoint()) != selectedColumnIndex)
            return;
        int day = dates[selectedRowIndex][selectedColumnIndex];
        if (day < 1)
            return;
        // Only the day changes here; the year and month already match the shown month because the
        // spinner and combo handlers wrote them to date.
        date.set(Calendar.DAY_OF_MONTH, day);
        parent.setDate(date);
    }

    @Override
    public void mousePressed(MouseEvent evt) {
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
    }

    @Override
    public void mouseExited(MouseEvent evt) {
    }

    @Override
    public void mouseDragged(MouseEvent evt) {
    }

    @Override
    public void mouseMoved(MouseEvent evt) {
        int row = tblDate.rowAtPoint(evt.getPoint());
        int column = tblDate.columnAtPoint(evt.getPoint());
        // outside of any cell
        if (row < 0 || column < 0)
            return;
        if (row == selectedRowIndex && column == selectedColumnIndex)
            return;
        // Header row 0 (value 0) and blank cells (-1) are skipped, so the previous highlight stays
        // until the mouse reaches another day.
        if (dates[row][column] < 1)
            return;
        this.selectedRowIndex = row;
        this.selectedColumnIndex = column;
        if (logger.isTraceEnabled()) {
            logger.trace("row: " + selectedRowIndex + " column: "
                    + selectedColumnIndex);
        }
        // Repaints only when the hovered day changes, so the renderer redraws both the old
        // highlight and the new one.
        tblDate.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source.equals(cmbMonth)) {
            // The combo's index 0 to 11 is used directly as the Calendar month.
            int month = cmbMonth.getSelectedIndex();
            if (logger.isDebugEnabled()) {
                logger.debug("month: " + month);
            }
            // The day is set to 1 together with the month so that a day such as 31 cannot roll
            // over. For example, choosing month index 1 from 31 January would otherwise land in
            // March under a lenient Calendar.
            date.set(date.get(Calendar.YEAR), month, 1);
            updateDateTable();
        } else {
            throw new UnsupportedOperationException("Not supported yet. ["
                    + source.toString() + "]");
        }
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        Object source = evt.getSource();
        if (source.equals(spYear)) {
            // A fresh Calendar is used only to pull the year out of the spinner's Date. The month
            // comes from date, and the day resets to 1 as in actionPerformed.
            Calendar update = Calendar.getInstance();
            update.setTime(spModel.getDate());
            int year = update.get(Calendar.YEAR);
            if (logger.isDebugEnabled()) {
                logger.debug("year: " + year);
            }
            date.set(year, date.get(Calendar.MONTH), 1);
            updateDateTable();
        } else {
            throw new UnsupportedOperationException("Not supported yet. ["
                    + source.toString() + "]");
        }
    }

    /**
     * Clears the hover first because the same cell holds a different day after the rebuild. The
     * table then repaints from dates without a model change event.
     */
    private void updateDateTable() {
        selectedRowIndex = -1;
        selectedColumnIndex = -1;
        dateModel.makeDateList();
        tblDate.repaint();
    }

    /**
     * Model whose getValueAt reads the outer dates array, so its own stored cells only matter for
     * the header row.
     */
    private class DateTableModel extends DefaultTableModel {

        private Logger logger =
                Logger.getLogger(DateTableModel.class.getName());

        /**
         * Fixes the grid at 7x7: one header row plus six week rows. At most 6 + 31 = 37 cells are
         * used, so six rows fit any month.
         */
        public DateTableModel() {
            super.setColumnCount(7);
            super.setRowCount(7);
            for (int i = 0; i < 7; i++) {
                super.setValueAt(weeks[i], 0, i);
            }
        }

        /**
         * Reads date's year and month and lays out that month Sunday-first into rows 1 to 6 of
         * dates, padding with -1. Take a 31-day month whose 1st is a Wednesday: first is 3, and
         * row 1 gets -1, -1, -1, 1, 2, 3, 4. Row 2 starts at 5, row 5 holds 26 to 31 followed by
         * one -1, and row 6 is all -1. The loop stops when week reaches 7, before all 49 counts
         * are used.
         */
        public void makeDateList() {
            // Works on a clone so that date keeps its day.
            Calendar work = (Calendar) date.clone();
            work.set(Calendar.DAY_OF_MONTH, 1);
            int first = getWeekCol(work.get(Calendar.DAY_OF_WEEK));
            work.add(Calendar.MONTH, 1);
            // The last day is found by moving to the 1st of the next month and back one day.
            work.add(Calendar.DAY_OF_MONTH, -1);
            int lastDay = work.get(Calendar.DAY_OF_MONTH);
            int idx;
            // Overwrites the cells before the 1st so day numbers from the previously shown month
            // do not remain.
            for (idx = 0; idx < first; idx++) {
                dates[1][idx] = -1;
            }
            idx = first;
            int week = 1;
            int day = 1;
            for (int cnt = 0; cnt < 7 * 7; cnt++) {
                if (day <= lastDay) {
                    dates[week][idx++] = day++;
                } else {
                    dates[week][idx++] = -1;
                }
                if (idx >= 7) {
                    idx = 0;
                    if (++week >= 7)
                        break;
                }
            }
        }

        /**
         * Maps Calendar day-of-week to a column with Sunday at 0, matching the weeks header; an
         * unexpected value is logged and treated as Sunday.
         */
        private int getWeekCol(int week) {
            switch (week) {
                case Calendar.SUNDAY:
                    return 0;
                case Calendar.MONDAY:
                    return 1;
                case Calendar.TUESDAY:
                    return 2;
                case Calendar.WEDNESDAY:
                    return 3;
                case Calendar.THURSDAY:
                    return 4;
                case Calendar.FRIDAY:
                    return 5;
                case Calendar.SATURDAY:
                    return 6;
                default:
                    logger.error("week id [" + week + "] error ...");
                    return 0;
            }
        }

        /**
         * Returns a String for row 0, an Integer for a day and null for a blank cell; the renderer
         * picks alignment and text from these types.
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (rowIndex == 0) {
                return weeks[columnIndex];
            }
            int day = dates[rowIndex][columnIndex];
            if (day > 0) {
                return DayList[day];
            }
            return null;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell is editable, so a click never starts an editor over the calendar.
            return false;
        }


    }

    /**
     * One renderer component is reused for every cell, so each call sets foreground, background,
     * font and text again; anything left unset would carry over from the previous cell.
     */
    private class DateRenderer extends DefaultTableCellRenderer {

        private Logger logger = Logger.getLogger(DateRenderer.class.getName());

        public DateRenderer() {
            super();
            // Opaque so that the background colours set for each cell are actually painted.
            super.setOpaque(true);
            super.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }

        @Override
        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            if (logger.isTraceEnabled()) {
                String val = value == null? "null" : value.toString();
                logger.trace("Row: " + row + " Column: " + column + " value: ["+ val + "]");
            }
            //日〜土の色分け 前景色
            switch (column) {
                case 0:
                    setForeground(Color.RED);
                    break;
                case 6:
                    setForeground(Color.BLUE);
                    break;
                default:
                    setForeground(Color.BLACK);
                    break;

            }

            //日付範囲内の色分け　背景色
            if (row == 0) {
                switch (column) {
                    case 0:
                        setBackground(Color.PINK);
                        break;
                    case 6:
                        setBackground(Color.CYAN);
                        break;
                    default:
                        setBackground(Color.YELLOW);
                        break;

                }
            } else {
                // In body cells, the starting date's day gets todayBackground1 when the shown year
                // and month equal dateOrg's, or todayBackground2 when it is also hovered. Other
                // hovered days are light gray and the rest are white.
                Color bgColor = null;
                if ((value instanceof Integer)) {
                    if (dateOrg.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                            && dateOrg.get(Calendar.MONTH) == date
                                    .get(Calendar.MONTH)
                            && dateOrg.get(Calendar.DAY_OF_MONTH) == ((Integer) value)
                                    .intValue()) {
                        bgColor = todayBackground1;
                    }
                }
                if (bgColor == null) {
                    if (row == selectedRowIndex
                            && column == selectedColumnIndex) {
                        bgColor = Color.LIGHT_GRAY;
                    } else {
                        bgColor = Color.WHITE;
                    }
                } else {
                    if (row == selectedRowIndex
                            && column == selectedColumnIndex) {
                        bgColor = todayBackground2;
                    }
                }
                setBackground(bgColor);
            }
            //本日の場合太字に設定
            int style = Font.PLAIN;
            if ((value instanceof Integer)) {
                // Compared against the system clock on every paint, so the bold mark follows the
                // current day at the next repaint.
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                        && now.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_MONTH) == ((Integer) value)
                                .intValue()) {
                    style |= Font.BOLD;
                }
            }
            // Derives the font from the current one with only the style changed, which resets a
            // bold style left by a previous cell back to plain.
            setFont(getFont().deriveFont(style));
            //文字表示
            setHorizontalAlignment(((value instanceof String)) ? SwingConstants.CENTER
                    : SwingConstants.RIGHT);

            if ((value instanceof String)) {
                setText((String) value);
            } else if ((value instanceof Integer)) {
                setText(value.toString());
            } else {
                setText("");
            }
            return this;
        }
    }
}
