/*
 * Renders the rows of one database table into a TableLayout and reports the row count in a toast.
 * The constructor fixes the table name and column list. readEntry queries those columns and puts
 * the cursor on the first row. BuildTable walks the cursor row by row, adding a title row and a
 * header row before the first data row. vAlert_Cnt, the constructor's context, creates every view,
 * toast and database handler.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class Lib_grivview extends AlertDialog.Builder {

	public Context vAlert_Cnt;
	public String vTableName;
	public String[] allColumns;

	public Lib_grivview(Context context,String[] allColumn,String tableName) {
		super(context);

		this.vAlert_Cnt = context;
		vTableName = tableName;
		allColumns = allColumn;
	}
	
	public Cursor readEntry() 
	{
			
		DatabaseHandler dbHandler = new DatabaseHandler(vAlert_Cnt);
		Log.i("trace"," 3.1 ");
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		Log.i("trace"," 3.2 ");		
		Log.i("trace"," 3.3 ");		
		// Null arguments mean no filter, grouping or ordering, so every row comes back in no set
		// order. allColumns picks the columns and their order.
		Cursor cursor = db.query(vTableName,allColumns,null,null,null,null,null);
		Log.i("trace"," 3.4 ");		
		
		if (cursor != null) 
		{			
			Log.i("trace"," 3.5 ");
			// moveToFirst lets BuildTable read cells at once. On an empty table it leaves the
			// cursor with no current row.
			cursor.moveToFirst();
			Log.i("trace"," 3.6 ");			
		}
		Log.i("trace"," 3.7 ");
		return cursor;
	}
	
	public void ClearTable(TableLayout vTableLayout)
    {
        int vCnt = vTableLayout.getChildCount();
        Log.i("ClearTable-cnt", String.valueOf(vCnt));
        
        // removeViews(0, count) clears every child. The guard skips the call when the layout is
        // already empty.
        if(vCnt > 0)
        {
        vTableLayout.removeViews(0,vTableLayout.getChildCount()); 
        }   
    }
	
	public TableLayout BuildTable(TableLayout table_layout) 
	{		
	
		// Clearing first means a second BuildTable call replaces the old rows instead of adding to
		// them.
		ClearTable(table_layout);
		table_layout.setVisibility(View.VISIBLE);
		
		DatabaseHandler dbHandler = new DatabaseHandler(vAlert_Cnt);
		SQLiteDatabase db = dbHandler.getWritableDatabase();	
		Log.i("trace", " 3 ");
		Cursor cursor = readEntry();
		Log.i("trace", " 4 ");		
		// rows_num drives the loop and the toast. cols_num comes from the cursor, whose columns
		// are the allColumns projection.
		int rows_num = cursor.getCount();
		Log.i("trace", " 5 "+String.valueOf(rows_num));
		int cols_num = cursor.getColumnCount();
		Log.i("trace", " 6 "+String.valueOf(cols_num));

		Log.i("trace", " 7 ");
		// With zero rows the loop never runs, so not even the title and header rows are added, and
		// the layout is left visible but empty.
		for (int i = 0; i < rows_num; i++) 
		{			
			Log.i("trace", " 8 ."+String.valueOf(i));
			TableRow row = new TableRow(vAlert_Cnt);
			row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
					850, 1.0f));
			row.setGravity(Gravity.CENTER);			
			
			// first row: table name title followed by the column header row
			if(i == 0)
			{
				TableRow row1 = new TableRow(vAlert_Cnt);
				TableRow.LayoutParams lp ;
				lp = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
						850, 1.0f);
				lp.span = 3;
				row1.setLayoutParams(lp);
				row1.setGravity(Gravity.CENTER);	
				
				TextView tv  = new TextView(vAlert_Cnt);
				tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				
				tv.setTextSize(18);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0,5,0,5);
				tv.setText(vTableName);
				row1.addView(tv);
				table_layout.addView(row1);
				
				TableRow row2 = new TableRow(vAlert_Cnt);
				row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
						850, 1.0f));
				row2.setGravity(Gravity.CENTER);
				// Header labels come from allColumns in the same order the query used, so each
				// label sits above its column's cells.
				for(int j = 0; j < allColumns.length;j++)
				{
					TextView tv1  = new TextView(vAlert_Cnt);
					tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					
					tv1.setTextSize(18);
					tv1.setGravity(Gravity.CENTER);
					tv1.setPadding(0,5,0,5);
					tv1.setText(allColumns[j]);
					tv1.setBackgroundResource(R.drawable.cell_shape);
					
					row2.addView(tv1);					
				}
				table_layout.addView(row2);
			}			
			
			for (int j = 0; j < cols_num; j++)
			{
				Log.i("trace", " 9 ."+String.valueOf(j));
				TextView tv = new TextView(vAlert_Cnt);
				tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				
				tv.setBackgroundResource(R.drawable.cell_shape);
				tv.setTextSize(18);
				tv.setPadding(0,5,0,5);
				// getString(j) reads column j of the current row. A NULL value gives null, which
				// TextView shows as empty text.
				tv.setText(cursor.getString(j));
				Log.i("trace", " 9 ."+cursor.getString(j));
				row.addView(tv);			
			}			
			// The row's views already hold their text, so the cursor can move on before the row is
			// added. The next pass then reads the next record.
			cursor.moveToNext();
			table_layout.addView(row);
			Log.i("trace", " 10 ."+table_layout.getChildCount());
		}
		// Closes the database opened here, then the cursor and the separate handler opened in
		// readEntry.
		db.close();
		cursor.close();
		((SQLiteCursor) cursor).getDatabase().close();
		
		// Counts the records shown, not the title and header rows. With no records this shows 0.
		Toast.makeText(vAlert_Cnt,"Total displayed records are : "+ (String.valueOf(rows_num)), Toast.LENGTH_LONG).show();
		
		return table_layout;
	}
}
