/*
 * Renders every row of one SQLite table into a TableLayout: BuildTable clears the layout, adds a
 * title row and a column-name row via BuildTableColumns, then adds one row of TextViews per record
 * from the cursor readEntry returns. The table name and column list are fixed in the constructor
 * and shared by all three steps, and a Toast reports the record count.
 */
package com.obrifen.shah.lmb;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Only the context of the dialog builder is used; as a click listener it logs the tag of the
 * clicked view.
 */
public class Lib_TableDataBinder extends AlertDialog.Builder implements
		android.view.View.OnClickListener {

	public String vTableName;
	public String[] allColumns;
	public Context vAlert_Cnt;
	public Lib_TableDataBinder(Context context, String[] aColumns, String aTableName) {
		super(context);
		vAlert_Cnt = context;
		vTableName = aTableName;
		allColumns = aColumns;
	}

	/**
	 * Queries every row of vTableName for allColumns, with no filter or ordering, through a new
	 * DatabaseHandler, and moves to the first row so BuildTable can read cells at once; the caller
	 * must close the cursor and its database.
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
		
		// Removing the full child count empties the layout, so the header rows and the count below
		// start from zero.
		if(vCnt>0)
		{
				// remove all views from a TableRow/TableLayout
		vTblLayout.removeViews(0, vTblLayout.getChildCount());
		}

		
	}

	/**
	 * Adds two rows to the given layout and returns it: a grey title cell with the table name,
	 * then one cell per name in allColumns, in the same order as the query columns so headings
	 * line up with data cells.
	 */
	public TableLayout BuildTableColumns(TableLayout vTblLayout) {

		// create a TableRow
		TableRow tr = new TableRow(vAlert_Cnt);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, 850, 1.0f);
		params.span = 3;
		tr.setLayoutParams(params);
		tr.setGravity(Gravity.LEFT);

		TextView tvCol = new TextView(vAlert_Cnt);
		tvCol.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		tvCol.setTextSize(18);
		tvCol.setGravity(Gravity.CENTER);
		tvCol.setPadding(10, 5, 10, 5);
		tvCol.setText(vTableName);
		tvCol.setBackgroundColor(Color.parseColor("#BEBEBE"));
		tr.addView(tvCol);
		vTblLayout.addView(tr);

		tr = new TableRow(vAlert_Cnt);
		tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				850, 1.0f));
		tr.setGravity(Gravity.CENTER);
		for (int i = 0; i < allColumns.length; i++) {

			tvCol = new TextView(vAlert_Cnt);
			tvCol.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tvCol.setTextSize(18);
			tvCol.setGravity(Gravity.CENTER);
			tvCol.setPadding(5, 10, 5, 10);
			tvCol.setText(allColumns[i]);
			tvCol.setBackgroundResource(R.drawable.cell_shape);
			tr.addView(tvCol);
		}
		vTblLayout.addView(tr);

		return vTblLayout;
	}

	@SuppressLint("NewApi")
	public TableLayout BuildTable(TableLayout vTblLayout) {

		ClearTable(vTblLayout);
		vTblLayout.setVisibility(View.VISIBLE);
		DatabaseHandler ob = new DatabaseHandler(vAlert_Cnt);
		SQLiteDatabase db = ob.getWritableDatabase();
		Log.i("trace", " 3 ");
		Cursor cursor = readEntry();
		Log.i("trace", " 4 ");
		// Row count drives the outer loop and column count the inner one; the columns are the ones
		// readEntry asked for, so each data row has one cell per heading.
		int total = cursor.getCount();
		Log.i("trace", " 5 " + String.valueOf(total));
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
					TableRow.LayoutParams.MATCH_PARENT, 850, 1.0f));
			tr1.setGravity(Gravity.CENTER);

			for (int p = 0; p < vColCount; p++) {
				Log.i("trace", " 9 ." + String.valueOf(p));
				tvRec = new TextView(vAlert_Cnt);
				tvRec.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
				tvRec.setBackgroundResource(R.drawable.cell_shape);
				tvRec.setTextSize(18);
				tvRec.setPadding(5, 10, 5, 10);
				tvRec.setText(cursor.getString(p));
				// Tags the row with its second column's value, the tag onClick logs.
				if (p == 1) {
					tr1.setTag(cursor.getString(p));
				}
				Log.i("trace", " 9 ." + cursor.getString(p));
				tr1.addView(tvRec);
			}
			// Advancing after each row keeps the cursor in step with j, starting from the first
			// row readEntry moved to.
			cursor.moveToNext();
			vTblLayout.addView(tr1);
			Log.i("trace", " 10 ." + vTblLayout.getChildCount());
		}

		// Closes the database opened in this method, then the cursor and the handler that
		// readEntry opened for it.
		db.close();
		cursor.close();
		((SQLiteCursor) cursor).getDatabase().close();

		// Subtracts the title and column rows: 5 records give 7 children and a count of 5.
		Toast.makeText(
				vAlert_Cnt,
				"Total displayed records are : "
						+ String.valueOf(vTblLayout.getChildCount() - 2),
				Toast.LENGTH_LONG).show();

		return vTblLayout;
	}

	@Override
	public void onClick(View v) {

		Log.i("Details Tr click event", "Found " + v.getTag());

	}

}
