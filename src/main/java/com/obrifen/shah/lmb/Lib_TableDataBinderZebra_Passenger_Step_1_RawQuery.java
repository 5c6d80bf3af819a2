/*
 * Runs one raw SQL query and shows the result in a TableLayout as a bold grey header row followed
 * by zebra-striped, clickable data rows. BuildTable empties the table, gets a cursor from
 * readEntry already on its first record, and adds the header through BuildTableColumns. It then
 * adds one row per record, advancing the cursor after each. Column name markers (_RIGHT, _CENTER,
 * _LEFT, _DOUBLE) set alignment and currency format and are stripped from the header text. Each
 * data row is tagged with its first column's value and uses this object as click listener, so
 * onClick can animate the row and log that tag.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Serves as the click listener for every data row it builds; the header row gets no listener.
 */
public class Lib_TableDataBinderZebra_Passenger_Step_1_RawQuery extends AlertDialog.Builder implements View.OnClickListener {
    /**
     * Context used to open DatabaseHandler, build all views and load the click animation.
     */
    public Context vAlert_Cnt;
    /**
     * SQL text handed to rawQuery unchanged with no selection arguments.
     */
    public String vRawSqlQuery;

    public Lib_TableDataBinderZebra_Passenger_Step_1_RawQuery
            (Context Cnt, String RawSqlQuery) {
        super(Cnt);
        this.vAlert_Cnt = Cnt;
        this.vRawSqlQuery = RawSqlQuery;
    }


    /**
     * Opens a writable database and runs the stored query, leaving the cursor on its first record
     * so BuildTable can read row 0 at once. The database stays open with the cursor until
     * BuildTable closes it through getDatabase.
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
     * Removes every child row, header included, so each BuildTable call starts from an empty
     * table.
     */
    public void ClearTable(TableLayout vTargetTable) {

        int Cnt = vTargetTable.getChildCount();
        Log.i("ClearTable-cnt", String.valueOf(Cnt));

        if (Cnt > 0) {
            vTargetTable.removeViews(0, vTargetTable.getChildCount());
        }

    }

    /**
     * Adds no extra leading cell, so header cells match the cursor columns one to one. Names lose
     * their markers; for example Seat_CENTER becomes Seat.
     */
    public TableLayout BuildTableColumns(TableLayout tableLayout, Cursor cursor) {

        TableLayout myTable = tableLayout;
        TableRow.LayoutParams lp;
        TableRow myNewRow = new TableRow(vAlert_Cnt);
        myNewRow.setBackgroundResource(R.drawable.cell_shape_zebra);
        lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850, 1.0f);
        myNewRow.setLayoutParams(lp);
        myNewRow.setGravity(Gravity.CENTER);

        for (int cl = 0; cl < cursor.getColumnCount(); cl++) {

            TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            TextView myNewCell = new TextView(vAlert_Cnt);
            myNewCell.setLayoutParams(textViewParams);
            myNewCell.setBackgroundResource(R.drawable.cell_shape_zebra);
            myNewCell.setTypeface(null, Typeface.BOLD);
            myNewCell.setTextSize(22);
            myNewCell.setGravity(Gravity.CENTER);
            myNewCell.setPadding(10, 10, 10, 10);
            myNewCell.setTextColor(Color.parseColor("#666666"));
            myNewCell.setText(cursor.getColumnName(cl).replace("_RIGHT", "").replace("_DOUBLE", "").replace("_CENTER", "").replace("_LEFT", ""));
            myNewRow.addView(myNewCell);
        }

        myTable.addView(myNewRow);

        return myTable;
    }

    /**
     * Rebuilds the table from scratch and returns the same TableLayout, now holding the header
     * plus one row per record.
     */
    public TableLayout BuildTable(TableLayout tableLayout) {

        Log.i("trace-rawQuery", vRawSqlQuery);

        ClearTable(tableLayout);

        tableLayout.setVisibility(View.VISIBLE);

        // A connection separate from the one readEntry opens; it is only closed at the end.
        DatabaseHandler db = new DatabaseHandler(vAlert_Cnt);
        SQLiteDatabase rawDBCon = db.getWritableDatabase();

        Log.i("trace", " 3 ");
        Cursor cursor = readEntry();

        Log.i("trace", " 4 ");
        TableLayout myTable = tableLayout;
        // RowCount, not the result of moveToNext, decides how many rows are built.
        int RowCount = cursor.getCount();
        Log.i("trace", " 5 " + String.valueOf(RowCount));
        int ColCount = cursor.getColumnCount();
        Log.i("trace", " 6 " + String.valueOf(ColCount));

        myTable = BuildTableColumns(tableLayout, cursor);
        Log.i("trace", " 7 ");

        TableRow.LayoutParams lp;

        for (int r = 0; r < RowCount; r++) {
            Log.i("trace", " 8 ." + String.valueOf(r));
            TableRow myNewRow = new TableRow(vAlert_Cnt);
            lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 850, 1.0f);
            myNewRow.setLayoutParams(lp);
            myNewRow.setGravity(Gravity.CENTER);

            for (int cl = 0; cl < ColCount; cl++) {

                // An exception in any cell is logged and stops the column loop, so the rest of
                // that record is skipped but the row is still added.
                try {

                    Log.i("trace", " 9 ." + String.valueOf(cl));
                    TextView myNewCell = new TextView(vAlert_Cnt);
                    TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    myNewCell.setLayoutParams(textViewParams);

                    // Even r (0, 2, 4) gets cell_shape_zebra and odd r gets cell_shape.
                    if (r % 2 == 0) {
                        myNewCell.setBackgroundResource(R.drawable.cell_shape_zebra);
                    } else {
                        myNewCell.setBackgroundResource(R.drawable.cell_shape);
                    }

                    myNewCell.setTextColor(Color.parseColor("#3D3D3D"));
                    myNewCell.setTextSize(22);
                    myNewCell.setPadding(10, 10, 10, 10);

                    // A value equal to Total in any letter case is right-aligned and shown as is,
                    // bypassing the marker rules even in a _DOUBLE column.
                    if ("Total".equalsIgnoreCase(cursor.getString(cl))) {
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
                        // The marker checks match anywhere in the name and do not exclude each
                        // other, so the last matching one sets the gravity.
                        if (cursor.getColumnName(cl).contains("LEFT")) {
                            myNewCell.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            myNewCell.setText(cursor.getString(cl));
                        }
                        // This branch always sets the final text. For example, 7 in Fare_DOUBLE
                        // becomes "$ 7.00". A null or non-numeric value makes parseDouble throw
                        // and ends the row.
                        if (cursor.getColumnName(cl).contains("DOUBLE")) {
                            myNewCell.setText("$ " + String.format("%.2f", Double.parseDouble(cursor.getString(cl))));
                        } else {
                            myNewCell.setText(cursor.getString(cl));
                        }
                    }

                    Log.i("trace", " 9 . Col:" + cursor.getColumnName(cl) + " Value: " + cursor.getString(cl));

                    // Tag the row with its first column's value
                    if (cl == 0) {
                        // Set only once column 0's text is built without error. If that cell
                        // throws, the row stays untagged and onClick logs null.
                        myNewRow.setTag(cursor.getString(cl));
                    }

                    Log.i("trace", " 9 ." + cursor.getString(cl));

                    myNewRow.addView(myNewCell);


                } catch (Exception e) {
                    Log.e("trace-e", " 9 ." + e.getMessage());
                    break;
                }

            }


            // Every data row, including one cut short by an exception, gets this object as
            // listener.
            myNewRow.setOnClickListener(this);

            // Advances after the row is built so the next pass reads the next record.
            cursor.moveToNext();
            myTable.addView(myNewRow);
            Log.i("trace", " 10 ." + myTable.getChildCount());
        }

        rawDBCon.close();
        // The cursor and the database that readEntry opened for it
        cursor.close();
        ((SQLiteCursor) cursor).getDatabase().close();
        // Subtracts the header row: 3 records give 4 child rows and report 3.
        Toast.makeText(vAlert_Cnt, "Total displayed records are : " + String.valueOf(myTable.getChildCount() - 1), Toast.LENGTH_SHORT).show();
        return myTable;

    }

    /**
     * Plays anim_alpha on the clicked row and logs the tag BuildTable set, the row's first column
     * value.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(vAlert_Cnt, R.anim.anim_alpha));
        Log.i("Details Tr click event", "Found " + v.getTag() );
    }
}
