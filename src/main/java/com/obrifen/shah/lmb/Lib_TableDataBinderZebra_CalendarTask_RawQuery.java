/*
 * Runs one raw SQL query and renders the result into a TableLayout: a bold header row, then
 * zebra-striped data rows that each begin with a checkbox cell. BuildTable drives the flow. It
 * empties the table, calls readEntry for a cursor already on its first record, and has
 * BuildTableColumns add the header from the column names. It then walks the cursor once, adding
 * one row per record. Column name markers (_RIGHT, _CENTER, _LEFT, _DOUBLE) choose each cell's
 * alignment and currency format and are stripped from the header text. The cursor, its database
 * and a second connection are closed before a toast reports the record count.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class Lib_TableDataBinderZebra_CalendarTask_RawQuery extends AlertDialog.Builder {
    /**
     * Context used both to open DatabaseHandler and to construct every row, cell and checkbox
     * view.
     */
    public Context vAlert_Cnt;
    /**
     * SQL text handed to rawQuery unchanged with no selection arguments, so any values must
     * already be part of the string.
     */
    public String vRawSqlQuery;

    public Lib_TableDataBinderZebra_CalendarTask_RawQuery
            (Context Cnt, String RawSqlQuery) {
        super(Cnt);
        this.vAlert_Cnt=Cnt;
        this.vRawSqlQuery=RawSqlQuery;
    }


    /**
     * Opens its own writable database and runs the stored query. Moving to the first record lets
     * BuildTable read row 0 straight away. On an empty result getCount is 0, so BuildTable reads
     * no cells. The returned cursor keeps that database open, and BuildTable closes it through
     * getDatabase.
     */
    public Cursor readEntry() {
        DatabaseHandler db = new DatabaseHandler(vAlert_Cnt);
        Log.i("trace", " 3.1 ");
        SQLiteDatabase myWritableDb = db.getWritableDatabase();
        Log.i("trace", " 3.2 ");

        Log.i("trace", " 3.3 ");
        Cursor cursor = myWritableDb.rawQuery(vRawSqlQuery, null);
        Log.i("trace", " 3.4 ");
        if (cursor != null) {
            Log.i("trace", " 3.5 ");
            cursor.moveToFirst();
            Log.i("trace", " 3.6 ");
        }

        Log.i("trace", " 3.7 ");
        return cursor;

    }

    /**
     * Removes every child row, including an earlier header, so calling BuildTable again replaces
     * the table instead of appending to it.
     */
    public void ClearTable(TableLayout vTargetTable) {

        int Cnt=vTargetTable.getChildCount();
        Log.i("ClearTable-cnt", String.valueOf(Cnt));

        if (Cnt>0) {
            vTargetTable.removeViews(0, vTargetTable.getChildCount());
        }

    }

    /**
     * Reads only column names, never row values, so the cursor position does not matter here. Each
     * name loses its markers; for example Fare_DOUBLE_RIGHT becomes Fare_DOUBLE and then Fare.
     */
    public TableLayout BuildTableColumns(TableLayout tableLayout, Cursor cursor){

        TableLayout myTable = tableLayout;
        TableRow.LayoutParams StretchableRowParameter;
        TableRow myNewRow =new TableRow(vAlert_Cnt);
        myNewRow.setBackgroundResource(R.drawable.cell_shape_zebra);
        StretchableRowParameter = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850, 1.0f);
        myNewRow.setLayoutParams(StretchableRowParameter);
        myNewRow.setGravity(Gravity.CENTER);

        for (int cl = 0; cl < cursor.getColumnCount(); cl++) {

            TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            TextView myNewCell = new TextView(vAlert_Cnt);

            // Column 0 first gets a blank cell, so the header has one more cell than the cursor
            // has columns and lines up with the checkbox cell that BuildTable puts at the start of
            // each data row.
            if (cl==0){
                // Empty header cell above the checkbox column
                TextView FirstCol = new TextView(vAlert_Cnt);
                FirstCol.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                FirstCol.setBackgroundResource(R.drawable.cell_shape_zebra);
                FirstCol.setTypeface(null, Typeface.BOLD);
                FirstCol.setTextSize(22);
                FirstCol.setGravity(Gravity.CENTER);
                FirstCol.setPadding(10, 10, 10, 10);
                myNewRow.addView(FirstCol);
            }

            myNewCell.setLayoutParams(textViewParams);
            myNewCell.setBackgroundResource(R.drawable.cell_shape_zebra);
            myNewCell.setTypeface(null, Typeface.BOLD);
            myNewCell.setTextSize(22);
            myNewCell.setGravity(Gravity.CENTER);
            myNewCell.setPadding(10, 10, 10, 10);
            myNewCell.setText(cursor.getColumnName(cl).replace("_RIGHT", "").replace("_DOUBLE", "").replace("_CENTER", "").replace("_LEFT", ""));
            myNewRow.addView(myNewCell);
        }

        myTable.addView(myNewRow);

        return myTable;
    }

    /**
     * Rebuilds the table from scratch and returns the same TableLayout it was given, now holding
     * the header plus one row per record.
     */
    public TableLayout BuildTable(TableLayout tableLayout) {

        Log.i("trace-rawQuery", vRawSqlQuery);

        ClearTable(tableLayout);

        tableLayout.setVisibility(View.VISIBLE);

        // A connection separate from the one readEntry opens; nothing uses it before it is closed
        // at the end.
        DatabaseHandler db = new DatabaseHandler(vAlert_Cnt);
        SQLiteDatabase rawDBCon = db.getWritableDatabase();

        Log.i("trace", " 3 ");
        Cursor cursor = readEntry();

        Log.i("trace", " 4 ");
        TableLayout myTable = tableLayout;
        // RowCount bounds the row loop. The loop advances the cursor itself with moveToNext, so
        // this count, not moveToNext's result, decides when to stop.
        int RowCount = cursor.getCount();
        Log.i("trace", " 5 " + String.valueOf(RowCount));
        int ColCount=cursor.getColumnCount();
        Log.i("trace", " 6 " + String.valueOf(ColCount));

        myTable= BuildTableColumns(tableLayout, cursor);
        Log.i("trace", " 7 ");

        TableRow.LayoutParams StretchableRowParameter;


        for (int r = 0; r < RowCount; r++) {
            Log.i("trace", " 8 ." + String.valueOf(r));
            TableRow myNewRow = new TableRow(vAlert_Cnt);
            StretchableRowParameter = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850, 1.0f);
            myNewRow.setLayoutParams(StretchableRowParameter);
            myNewRow.setGravity(Gravity.CENTER);

            for (int cl = 0; cl < ColCount; cl++) {

                // Any exception while building a cell is logged and breaks out of the column loop,
                // so the remaining cells of that record are skipped but the partial row is still
                // added.
                try {

                    Log.i("trace", " 9 ." + String.valueOf(cl));
                    TextView myNewCell = new TextView(vAlert_Cnt);
                    TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    myNewCell.setLayoutParams(textViewParams);

                    if (cl == 0) {

                        // Leading checkbox cell, tagged with the row's fourth column
                        LinearLayout BodyLL = new LinearLayout(vAlert_Cnt);
                        BodyLL.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                        BodyLL.setBackgroundResource(R.drawable.cell_shape);
                        BodyLL.setGravity(Gravity.CENTER);
                        CheckBox myCheckBox = new CheckBox(vAlert_Cnt);
                        // Reads index 3 of the current record, so the query needs at least four
                        // columns and each checkbox carries its own record's value.
                        myCheckBox.setTag(cursor.getString(3));
                        myCheckBox.setGravity(Gravity.CENTER);

                        BodyLL.addView(myCheckBox);
                        myNewRow.addView(BodyLL);

                    }

                    // Even r (0, 2, 4) gets cell_shape_zebra and odd r gets cell_shape, so the
                    // first data row matches the header background.
                    if (r % 2 == 0) {
                        myNewCell.setBackgroundResource(R.drawable.cell_shape_zebra);
                    } else {
                        myNewCell.setBackgroundResource(R.drawable.cell_shape);
                    }

                    myNewCell.setTextSize(22);
                    myNewCell.setPadding(10, 10, 10, 10);

                    // A value equal to Total in any letter case is right-aligned and shown as is,
                    // bypassing the marker rules below even in a _DOUBLE column.
                    if ("Total".equalsIgnoreCase(cursor.getString(cl))){
                        myNewCell.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        myNewCell.setText(cursor.getString(cl));
                    } else {
                        // Column name suffixes select alignment and currency formatting
                        if (cursor.getColumnName(cl).contains("RIGHT")) {
                            myNewCell.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            myNewCell.setText(cursor.getString(cl));
                        }
                        if (cursor.getColumnName(cl).contains("CENTER")) {
                            myNewCell.setGravity(Gravity.CENTER);
                            myNewCell.setText(cursor.getString(cl));
                        }
                        // These checks match anywhere in the name and do not exclude each other,
                        // so a name containing several markers keeps the gravity of the last one
                        // tested.
                        if (cursor.getColumnName(cl).contains("LEFT") ) {
                            myNewCell.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            myNewCell.setText(cursor.getString(cl));
                        }
                        // This branch always sets the final text. For example, 12.5 in
                        // Fare_DOUBLE_RIGHT is shown right-aligned as "$ 12.50". A null or
                        // non-numeric value makes parseDouble throw, which ends that row in the
                        // catch below.
                        if (cursor.getColumnName(cl).contains("DOUBLE")){
                            myNewCell.setText("$ " + String.format("%.2f", Double.parseDouble(cursor.getString(cl))));
                        }
                        else {
                            myNewCell.setText(cursor.getString(cl));
                        }

                    }

                    Log.i("trace", " 9 . Col:" + cursor.getColumnName(cl) + " Value: " + cursor.getString(cl));

                    myNewRow.addView(myNewCell);

                } catch (Exception e) {
                    Log.e("trace-e", " 9 ." + e.getMessage());
                    break;
                }
            }
            // Advances only after the row is built, so the next pass reads the next record; it
            // runs even when the column loop broke early.
            cursor.moveToNext();
            myTable.addView(myNewRow);
            Log.i("trace", " 10 ." + myTable.getChildCount());
        }

        // Closes the separate connection opened near the start of this method.
        rawDBCon.close();
        // The cursor and the database that readEntry opened for it
        cursor.close();
        ((SQLiteCursor) cursor).getDatabase().close();
        // Subtracts the header row from the child count: 5 records give 6 rows and report 5. A row
        // cut short by an exception still counts.
        Toast.makeText(vAlert_Cnt, "Total displayed records are : " + String.valueOf(myTable.getChildCount() - 1), Toast.LENGTH_SHORT).show();
        return myTable;

    }

}
