/*
 * Shows the data statistics screen. It builds the shared header from the driver icon, driver name
 * and company name views through fnCreateMasterPage, then looks up two tables and makes only the
 * first visible.
 */
package com.obrifen.shah.lmb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class A10_DataStats extends Lib_ObrifenActivity {

	public TableLayout table_layout = null;
	public TableLayout table_layout_showme = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a10_datastats);

		fnCreateMasterPage(A10_DataStats.this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));

		table_layout = (TableLayout) this.findViewById(R.id.tableLayout1);
		table_layout_showme = (TableLayout) this.findViewById(R.id.tableLayout_show);

		try {
			Log.i("fnShowStoredData", "1");
			Log.i("fnShowStoredData", "2");
			// An exception here is caught and logged so that screen creation still completes.
			table_layout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.i("fnShowStoredData", e.getMessage());
		}
		Log.i("fnShowStoredData ", " 1");
	}

  
}
