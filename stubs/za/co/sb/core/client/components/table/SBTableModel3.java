/*
 * Stand-in for the client framework's table model (the maker's framework is not available here): a
 * Swing table model over rows of named values (Data), its columns named. getAbsoluteValueAt reads a
 * row's value by column name, whatever columns the table shows.
 */
package za.co.sb.core.client.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import za.co.sb.core.datamodel.Data;

public class SBTableModel3 extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;

    private final String[] columnNames;

    private final List<Data> rows = new ArrayList<Data>();

    public SBTableModel3(String[] columnNames)
    {
        this.columnNames = columnNames.clone();
    }

    /** Replaces the rows of the table. */
    public void setData(List<Data> data)
    {
        rows.clear();
        rows.addAll(data);
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column)
    {
        return getAbsoluteValueAt(row, columnNames[column]);
    }

    /** The row's value under the column name, or null when the row has none. */
    public Object getAbsoluteValueAt(int row, String columnName)
    {
        return rows.get(row).getValue(columnName);
    }
}
