/*
 * Builds the same read-only view of one SQLite table as Lib_TableDataBinder, but striped:
 * alternate data rows switch cell backgrounds, and text is larger with a bold header row.
 * BuildTable clears the layout, calls readEntry for a cursor over all rows, adds the two header
 * rows from BuildTableColumns, then one row per record before closing everything and showing a
 * count.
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

/**
 * Extends AlertDialog.Builder only to take a context; unlike Lib_TableDataBinder it tags no rows
 * and handles no clicks.
 */
public class Lib_TableDataBinderZebra extends AlertDialog.Builder {

	public String vTableName;
	public String[] allColumns;
	public Context vAlert_Cnt;
	public Lib_TableDataBinderZebra(Context context, String[] aColumns, String aTableName) {
		super(context);
		vAlert_Cnt = context;
		vTableName = aTableName;
		allColumns = aColumns;
	}

	/**
	 * Returns a cursor over every row of vTableName limited to allColumns, already on the first
	 * row; BuildTable closes it and its database after reading.
	 */
	public Cursor readEntry() {

		DatabaseHandler ob = new DatabaseHandler(vAlert_Cnt);
		Log.i("trace", " 3.1 ");
		SQLiteDatabase db = ob.getWritableDatabase();
		Log.i("trace", " 3.2 ");
		Log.i("trace", " 3.3 ");
		Cursor cursor = db.query(vTableName,
				allColumns, null, null, null, null, null);
		Log.i("trace", " 3.4 ");		
		if (cursor != null) {
			Log.i("trace", " 3.5 ");
			cursor.moveToFirst();
			Log.i("trace", " 3.6 ");
		}
		Log.i("trace", " 3.7 ");

		return cursor;
	}

	public void ClearTable(TableLayout vTblLayout) {
		// Clear Previous records from Table
		int vCnt = vTblLayout.getChildCount();
		Log.i("ClearTable-cnt",String.valueOf(vCnt));
		
		// Emptying the layout first keeps the two header rows at positions 0 and 1, which the
		// count later relies on.
		if(vCnt>0)
		{
				// remove all views from a TableRow/TableLayout
		vTblLayout.removeViews(0, vTblLayout.getChildCount());
		}

		
	}

	/**
	 * The title row is plain, unlike the grey one in Lib_TableDataBinder; the column row and each
	 * of its cells use the zebra shape, bold 22sp, in allColumns order.
	 */
	public TableLayout BuildTableColumns(TableLayout vTblLayout) {

		// create a TableRow
		TableRow tr = new TableRow(vAlert_Cnt);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,850,1.0f);
		params.span = 3;	
		tr.setLayoutParams(params);
		tr.setGravity(Gravity.LEFT);

		TextView tvCol = new TextView(vAlert_Cnt);
		tvCol.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		tvCol.setTextSize(18);
		tvCol.setGravity(Gravity.CENTER);
		tvCol.setPadding(0, 5, 0, 5);
		tvCol.setText(vTableName);
		tr.addView(tvCol);
		vTblLayout.addView(tr);

		tr = new TableRow(vAlert_Cnt);
		tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				850,1.0f));
		tr.setGravity(Gravity.CENTER);
		tr.setBackgroundResource(R.drawable.cell_shape_zebra);
		for (int i = 0; i < allColumns.length; i++) {

			tvCol = new TextView(vAlert_Cnt);
			tvCol.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tvCol.setBackgroundResource(R.drawable.cell_shape_zebra);
			tvCol.setTypeface(null, Typeface.BOLD);
			tvCol.setTextSize(22);
			tvCol.setGravity(Gravity.CENTER);
			tvCol.setPadding(10, 10, 10, 10);
			tvCol.setText(allColumns[i]);
			tr.addView(tvCol);
		}
		vTblLayout.addView(tr);

		return vTblLayout;
	}

	public TableLayout BuildTable(TableLayout vTblLayout) {

		ClearTable(vTblLayout);
		vTblLayout.setVisibility(View.VISIBLE);
		DatabaseHandler ob = new DatabaseHandler(vAlert_Cnt);
		SQLiteDatabase db = ob.getWritableDatabase();
		Log.i("trace", " 3 ");
		Cursor cursor = readEntry();
		Log.i("trace", " 4 ");
		int total = cursor.getCount();
		Log.i("trace", " 5 " + String.valueOf(total));
		// Columns come from the query in readEntry, so each data row has one cell per heading.
		int vColCount = cursor.getColumnCount();
		Log.i("trace", " 6 " + String.valueOf(vColCount));
		TextView tvRec;

		// Display Column heading
		vTblLayout = BuildTableColumns(vTblLayout);

		Log.i("trace", " 7 ");

		for (int j = 0; j < total; j++) {
			Log.i("trace", " 8 ." + String.valueOf(j));
			TableRow tr1 = new TableRow(vAlert_Cnt);
			tr1.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,850,1.0f));
			tr1.setGravity(Gravity.CENTER);

			for (int p = 0; p < vColCount; p++) {
				Log.i("trace", " 9 ." + String.valueOf(p));
				tvRec = new TextView(vAlert_Cnt);
				tvRec.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
				// Parity of the record index picks the stripe: j = 0, 2, 4 get cell_shape_zebra
				// and j = 1, 3 get cell_shape.
				if(j%2==0)
				{
					tvRec.setBackgroundResource(R.drawable.cell_shape_zebra);	
				}
				else
				{
					tvRec.setBackgroundResource(R.drawable.cell_shape);
				}
				
				
				tvRec.setTextSize(22);
				tvRec.setPadding(10, 10, 10, 10);
				tvRec.setText(cursor.getString(p));
				Log.i("trace", " 9 ." + cursor.getString(p));
				tr1.addView(tvRec);
			}
			// Moves to the next record only after all its cells are read; after total moves the
			// cursor sits past the last row.
			cursor.moveToNext();
			vTblLayout.addView(tr1);
			Log.i("trace", " 10 ." + vTblLayout.getChildCount());
		}

		// Closes the handler opened here, then the cursor and the one behind it.
		db.close();
		cursor.close();
		((SQLiteCursor) cursor).getDatabase().close();

		// Same count message as Lib_TableDataBinder, less its two header rows, shown for
		// LENGTH_SHORT instead of LENGTH_LONG.
		Toast.makeText(
				vAlert_Cnt,
				"Total displayed records are : "
						+ String.valueOf(vTblLayout.getChildCount() - 2),
				Toast.LENGTH_SHORT).show();

		return vTblLayout;
	}		

}
