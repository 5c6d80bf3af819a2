/*
 * Lists the passenger's fare card balance records, with the passenger's name and a server time
 * given by the caller above the list. onCreate looks up the views, fills the name from
 * Manager_Passenger and the time from the "FC_Bal_ServerTime" extra, then calls showList, which
 * takes the records from Manager_AnyTrip and binds them through Adapter_FarecardBalance. An
 * exception in any of these steps is caught and logged, so the screen can be left partly filled.
 */
package com.obrifen.shah.lmb;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class B08_FareCardBalance extends Lib_ObrifenActivity
{
	TextView vFC_Bal_ServerTime, vFC_PsgName;
	String vLoadingMessage = "Loading...";
	Button vLoadButton = null;
	ListView vLV_AnyTrip = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b08_farecardbalance);
		fnCreateMasterPage(B08_FareCardBalance.this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		vLoadButton = (Button) findViewById(R.id.btnLoadTable);
		vLV_AnyTrip = (ListView) findViewById(R.id.lv_AnyTrip);
		vFC_Bal_ServerTime = (TextView) findViewById(R.id.tv_ServerTime);
		vFC_PsgName = (TextView) findViewById(R.id.tv_PsgName);
		Log.e("ppppppp", "eeeeeee");

		try
		{
			// The farecard balance records come from the database, already sorted by the core layer
			Log.i("fnShowStoredData", "1");

			Log.i("fnShowStoredData", "2");

			// The screen density is read only to be logged.
			int density = getResources().getDisplayMetrics().densityDpi;
			String densityStr = String.valueOf(density);
			Log.e("densitydensitydensitydensitydensity", densityStr);

			Manager_Passenger vManager_Passenger = new Manager_Passenger(B08_FareCardBalance.this);
			vFC_PsgName.setText("Name : " + vManager_Passenger.getPASSENGER_FULLNAME());

			String vFC_Bal_ServerTime_String = "";
			Bundle vMyBundle = getIntent().getExtras();
			// The server time label is set only when extras exist, and a missing key shows "Server
			// Time : null".
			if (vMyBundle != null)
			{
				vFC_Bal_ServerTime_String = vMyBundle.getString("FC_Bal_ServerTime");
				vFC_Bal_ServerTime.setText("Server Time : " + vFC_Bal_ServerTime_String);
			}

			showList();
		}
		catch (Exception e)
		{
			Log.i("fnShowStoredData", e.getMessage());

		}
		Log.i("fnShowStoredData ", " 1");
	}

	private void showList()
	{
		Log.i("showList", "1");

		Manager_AnyTrip vManager_AnyTrip = new Manager_AnyTrip(B08_FareCardBalance.this);
		ArrayList<Object_SingleFarecardBalanceRecord> vTripsArrayOfSingleFCBalObjects = new ArrayList<Object_SingleFarecardBalanceRecord>();
		vTripsArrayOfSingleFCBalObjects.clear();
		// The manager's list replaces the one created above, so the adapter gets exactly what the
		// manager returns, in its order.
		vTripsArrayOfSingleFCBalObjects = vManager_AnyTrip.getTripsArrayOfSingleFCBalObjects();

		Log.i("showList size size size", String.valueOf(vTripsArrayOfSingleFCBalObjects.size()));

		// Bind the records to the list through the adapter
		final Adapter_FarecardBalance vListAdapter = new Adapter_FarecardBalance(B08_FareCardBalance.this, vTripsArrayOfSingleFCBalObjects);
		// Setting the adapter is what fills the ListView, and a later call would replace it.
		vLV_AnyTrip.setAdapter(vListAdapter);

		Log.i("showList", "2");
	}
}
