/*
 * Fills a TableLayout with a report of the rows in the local AndroidFCScanTXN table: a bold header
 * row built from allColumns, followed by one striped row per record. BuildTable drives the work by
 * clearing the layout, getting a cursor already on its first row from readEntry, adding the header
 * through BuildTableColumns, and then walking the cursor to add one row for each record. It then
 * closes the cursor and databases and shows a toast with the record count.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class Manager_DetailedReport  extends  AlertDialog.Builder{

    public  Context vAlert_Cnt;
    /**
     * These are the header labels, and the caller must list them in the same order as the query's
     * columns, because cells are filled by column index.
     */
    public String[] allColumns ;
    public String vTableName = "";


    public Manager_DetailedReport(Context context,String in_allColumns[] ,String in_vTableName) {

        super(context);

        vAlert_Cnt = context;
        vTableName = in_vTableName;
        allColumns = in_allColumns;
    }

    public Cursor readEntry()
    {
        DatabaseHandler dbHandler = new DatabaseHandler(vAlert_Cnt);
        Log.i("trace", " 3.1 ");
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Log.i("trace"," 3.2 ");
        Log.i("trace"," 3.3 ");
        // The query returns five columns, and BuildTable reads them by index 0 to 4 in this order.
        Cursor cursor = db.rawQuery("select FarecardId,NoOfPersons,COmment,ScanUpdatedTime,TXNType from AndroidFCScanTXN", null);
        Log.i("trace"," 3.4 ");
        if(cursor != null)
        {
            Log.i("trace"," 3.5 ");
            // Placing the cursor on the first row lets BuildTable read before it advances; on an
            // empty result getCount is 0 and no data rows are built.
            cursor.moveToFirst();
            Log.i("trace"," 3.6 ");
        }
        Log.i("trace"," 3.7 ");

        return cursor;
    }



    public void ClearTable(TableLayout t1)
    {
        int cnt =  t1.getChildCount();

        Log.i("ClearTable-cnt",String.valueOf(cnt));

        if (cnt > 0)
        {
            // This removes every child, header included, so rebuilding the table does not
            // duplicate rows.
            t1.removeViews(0, t1.getChildCount());
        }
    }

    public TableLayout BuildTableColumns(TableLayout t1)
    {
        // to create header of the table
        TableRow row0 = new TableRow(vAlert_Cnt);
        row0.setBackgroundResource(R.drawable.cell_shape_zebra);
        row0.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,850,1.0f));
        row0.setGravity(Gravity.CENTER);

        TextView tvId = null;
        // the last column name is not shown
        for (int iColumnsNameCntr = 0; iColumnsNameCntr < allColumns.length -1 ; iColumnsNameCntr++)
        {

            tvId = new TextView(vAlert_Cnt);
            tvId.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT));
            tvId.setBackgroundResource(R.drawable.cell_shape_zebra);
            tvId.setTypeface(null, Typeface.BOLD);
            tvId.setTextSize(22);
            tvId.setGravity(Gravity.CENTER);
            tvId.setPadding(10,10,10,10);

            tvId.setText(allColumns[iColumnsNameCntr]);
            row0.addView(tvId);
        }

        t1.addView(row0);


        return t1;
    }


    public TableLayout BuildTable(TableLayout t1)
    {
        ClearTable(t1);
        t1.setVisibility(View.VISIBLE);


        DatabaseHandler databaseHandler = new DatabaseHandler(vAlert_Cnt);
        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        Log.i("trace"," 3 ");

        Cursor cursor = readEntry();
        Log.i("trace"," 4 ");
        int rows = cursor.getCount();
        Log.i("trace"," 5 " + String.valueOf(rows) );
        int cols = cursor.getColumnCount();
        Log.i("trace"," 6 " + String.valueOf(cols) );


        t1 = BuildTableColumns(t1);

        Log.i("trace"," 7 ");
        // Here c indexes records and r indexes columns, and the loop is bounded by getCount so the
        // cursor never advances past the last row.
        for (int c = 0; c < rows; c++)
        {
            Log.i("trace"," 8 ." + String.valueOf(c));
            TableRow row = new TableRow(vAlert_Cnt);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,850,1.0f));
            row.setGravity(Gravity.CENTER);


            for (int r = 0; r < cols; r++)
            {

                Log.i("trace"," 9 ." + String.valueOf(r));
                TextView tvId = new TextView(vAlert_Cnt);
                tvId.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT));

                // Records 0, 2, 4 and so on get the zebra cell background and the others get the
                // plain one.
                if (c%2 == 0) {

                    tvId.setBackgroundResource(R.drawable.cell_shape_zebra);
                } else {

                    tvId.setBackgroundResource(R.drawable.cell_shape);
                }


                tvId.setTextSize(22);
                tvId.setPadding(10,10,10,10);

                // A NULL column value comes back as null and leaves the cell blank.
                tvId.setText(cursor.getString(r));
                Log.i("trace"," 9 ." + cursor.getString(r));

                row.addView(tvId);
            }
            // The cursor moves forward only after every column of the current record has been
            // read.
            cursor.moveToNext();

            t1.addView(row);
            Log.i("trace"," 10 ." + String.valueOf(t1.getChildCount()));
        }
        // This closes the handle opened at the start of BuildTable, which is separate from the one
        // readEntry opened.
        sqLiteDatabase.close();
        // The cursor and the database that readEntry opened for it
        cursor.close();
        ((SQLiteCursor) cursor).getDatabase().close();

        // the header row is the only row that is not a record
        Toast.makeText(vAlert_Cnt,"Total displayed records are : " + String.valueOf(t1.getChildCount()-1),Toast.LENGTH_LONG).show();

        // The returned layout is the same one that was passed in, now holding the header and the
        // data rows; with three records, for example, it has four children and the toast shows 3.
        return t1;
    }
}
