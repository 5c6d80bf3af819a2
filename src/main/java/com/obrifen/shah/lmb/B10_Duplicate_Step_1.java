/*
 * Copies an existing trip to a new date with new pickup and drop-off times. onCreate reads the
 * trip object from the extras, shows its details, seeds the date label with today and the two time
 * labels with the trip's own times, and builds the broadcast receiver. The labels are edited
 * through managed dialogs, and the labels, not the fields, hold the values that are sent.
 * fnProceedDuplicate_WebAPI reads them back, wraps them with the passenger ID in a request and
 * sends it asynchronously; the reply arrives as a broadcast, registered in onStart and removed in
 * onStop, that opens B11_Duplicate_Step_2 or shows an alert.
 */
package com.obrifen.shah.lmb;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class B10_Duplicate_Step_1 extends Lib_ObrifenActivity
{
	TextView vtxtLoginLogoutdetails;

	Button vBtnLogin;
	Button vBtnLogout;
	Object_SingleTrip vCurrentTripObject;
	TextView vTripDetails;
	TextView vtv_status;
	TextView vtv_PickPerform;
	TextView vtv_DropPerform;

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	TextView vtv_Pickup_Time;
	TextView vtv_Start_Desc;
	TextView vtv_Start_Addr1;
	TextView vtv_Dropoff_Time;
	TextView vtv_Dest_Desc;
	TextView vtv_Dest_Addr1;

	private DatePicker datePicker;
	private TextView dateView;
	private TextView vtxtDupPickTime;
	private TextView vtxtDupDropTime;
	/**
	 * hour and minute hold the pickup time, dropHour and dropMinute the drop-off time, so each
	 * time dialog first opens at its own trip time.
	 */
	private int year, month, day, hour, minute, dropHour, dropMinute;
	/**
	 * This calendar is used only in onCreate to read today's date.
	 */
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.b10_duplicate_step_1);

		fnCreateMasterPage(B10_Duplicate_Step_1.this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		vtxtLoginLogoutdetails = ((TextView) findViewById(R.id.txtLoginLogoutDetails));

		// For Date Picker
		// get a reference to the TextView
		dateView = (TextView) findViewById(R.id.tv_DupDate);
		vtxtDupPickTime = (TextView) findViewById(R.id.txtDupPickTime);
		vtxtDupDropTime = (TextView) findViewById(R.id.txtDupDropTime);
		// get the current date
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, so month stays zero-based for the date dialog while
		// showDate gets month + 1; in March month is 2 and showDate receives 3.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// set the current date into textview
		showDate(year, month + 1, day);

		// END PICKER
		vtv_Pickup_Time = ((TextView) findViewById(R.id.tv_Pickup_Time));
		vtv_Start_Desc = ((TextView) findViewById(R.id.tv_Start_Desc));
		vtv_Start_Addr1 = ((TextView) findViewById(R.id.tv_Start_Addr1));
		vtv_PickPerform = ((TextView) findViewById(R.id.tv_PickPerform));
		vtv_status = ((TextView) findViewById(R.id.tv_status));

		vtv_Dropoff_Time = ((TextView) findViewById(R.id.tv_Dropoff_Time));
		vtv_Dest_Desc = ((TextView) findViewById(R.id.tv_Dest_Desc));
		vtv_Dest_Addr1 = ((TextView) findViewById(R.id.tv_Dest_Addr1));
		vtv_DropPerform = ((TextView) findViewById(R.id.tv_DropPerform));

		String vTrip_ID = "";
		Bundle vMyBundle = getIntent().getExtras();
		if (vMyBundle != null)
		{
			vTrip_ID = vMyBundle.getString("TripID");
			vCurrentTripObject = (Object_SingleTrip) vMyBundle.getSerializable("OBJ_vSingleSelectedTripListObject");
		}

		// Duplicate Pick Time
		String vPickUp_Time = vCurrentTripObject.getvPickup_Time().toString();
		// Times are split on colons and only the first two parts are used: "08:30" gives hour 8
		// and minute 30, and a third part such as seconds is dropped. A non-numeric part throws
		// NumberFormatException.
		String[] timeParts = vPickUp_Time.split(":");
		hour = Integer.parseInt(timeParts[0]);
		minute = Integer.parseInt(timeParts[1]);
		showPickTime(hour, minute);

		// Duplicate Drop Time
		String vDropOffTime = vCurrentTripObject.getvDropoff_Time().toString();
		String[] _DropOffTime_Parts = vDropOffTime.split(":");
		dropHour = Integer.parseInt(_DropOffTime_Parts[0]);
		dropMinute = Integer.parseInt(_DropOffTime_Parts[1]);
		showDropTime(dropHour, dropMinute);

		// The detail labels show the trip as it is, with prefixed times, while the editable labels
		// above hold the times for the copy.
		vtv_Pickup_Time.setText(vCurrentTripObject.getPickup_Time_WithPrefix());
		vtv_Start_Desc.setText(vCurrentTripObject.vStart_Desc);
		vtv_Start_Addr1.setText(vCurrentTripObject.vStart_Addr1);
		vtv_PickPerform.setText(vCurrentTripObject.vFlag_PickUpPerformed);

		vtv_Dropoff_Time.setText(vCurrentTripObject.getvDropoff_Time_WithPrefix());
		vtv_Dest_Desc.setText(vCurrentTripObject.vDest_Desc);
		vtv_Dest_Addr1.setText(vCurrentTripObject.vDest_Addr1);

		fn_Broadcast_Receiver();
	}

	private void showPickTime(int hour, int minute)
	{
		// %02d pads each part to two digits, so 8 and 5 become "08:05", and this label text is
		// what both proceed methods send as the time.
		vtxtDupPickTime.setText(new StringBuilder().append(String.format("%02d", hour)).append(":").append(String.format("%02d", minute)));
	}

	private void showDropTime(int hour, int minute)
	{
		vtxtDupDropTime.setText(new StringBuilder().append(String.format("%02d", hour)).append(":").append(String.format("%02d", minute)));
	}

	private void showDate(int year, int month, int day)
	{
		// getInstance starts from the current time; only year, month and day are replaced, and
		// month is turned back to zero-based before formatting.
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.set(Calendar.YEAR, year);
		myCalendar.set(Calendar.DAY_OF_MONTH, day);
		myCalendar.set(Calendar.MONTH, month - 1);

		String myFormat = "EEE, MMM d, yyyy";
		// The pattern gives weekday, short month name, day and four-digit year in the default
		// locale, and the resulting label text is sent as the new date.
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

		dateView.setText(sdf.format(myCalendar.getTime()));
	}

	// DATE PICKER CONTROL
	@SuppressWarnings("deprecation")
	public void setDate(View view)
	{
		// The ID is matched in onCreateDialog. A managed dialog is created once per ID and reused
		// on later calls, so it reopens at its last picked value, not at the fields.
		showDialog(999);
	}

	@SuppressWarnings("deprecation")
	public void setPickTime(View view)
	{
		showDialog(888);
	}

	@SuppressWarnings("deprecation")
	public void setDropTime(View view)
	{
		showDialog(666);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		if (id == 999)
		{
			// The picker takes the zero-based month, matching the Calendar fields read in
			// onCreate.
			return new DatePickerDialog(this, myDateListener, year, month, day);
		}

		// Both time dialogs use 24-hour mode, so hourOfDay runs 0 to 23 and fits the two-digit
		// labels.
		if (id == 888)
		{
			// 5 is the dialog theme
			return new TimePickerDialog(this, 5, mPickTimeSetListener, hour, minute, true);
		}
		if (id == 666)
		{
			return new TimePickerDialog(this, 5, mDropTimeSetListener, dropHour, dropMinute, true);
		}

		// Any other ID gives no dialog.
		return null;
	}

	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
		{
			// the picker's month is zero-based
			showDate(selectedYear, selectedMonth + 1, selectedDay);
		}
	};

	private TimePickerDialog.OnTimeSetListener mPickTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			Log.i("", hourOfDay + ":" + minute);
			// Only the label is updated, and hour and minute keep the trip's values.
			showPickTime(hourOfDay, minute);
		}
	};

	private TimePickerDialog.OnTimeSetListener mDropTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			Log.i("", hourOfDay + ":" + minute);
			showDropTime(hourOfDay, minute);
		}
	};

	// END DATE PICKER CONTROL

	public void fnProceedDuplicate(View view)
	{
		try
		{
			// The trip ID is what is passed as the first argument.
			String vActual_Trip_Start_Date = vCurrentTripObject.vTrip_ID;
			String vNew_Date = dateView.getText().toString();
			String vNewPickTime = vtxtDupPickTime.getText().toString();
			String vNewDropOffTime = vtxtDupDropTime.getText().toString();

			Manager_AnyTrip vManager_AnyTrip = new Manager_AnyTrip(B10_Duplicate_Step_1.this);
			// Any failure here is only logged, and the screen gives no feedback.
			vManager_AnyTrip.fnDuplicateTrip(vActual_Trip_Start_Date, vNew_Date, vNewPickTime, vNewDropOffTime);

		}
		catch (Exception e)
		{
			Log.i("fnDuplicateTrip-exce", " 8 " + e.getMessage());
		}

	}

	public void fnProceedDuplicate_WebAPI(View view)
	{
		String vJsonString = "";
		String vTripID = "";
		String vNew_Date = "";
		String vPickTime = "";
		String vDuplicatedTripDropOffTime = "";
		try
		{
			vTripID = vCurrentTripObject.vTrip_ID;
			vNew_Date = dateView.getText().toString();
			vPickTime = vtxtDupPickTime.getText().toString();
			vDuplicatedTripDropOffTime = vtxtDupDropTime.getText().toString();

			Gson vGson;
			try
			{
				// If Gson cannot be created, the method returns before any request is built.
				vGson = new Gson();
			}
			catch (Exception e)
			{
				Log.i("REF_LOG", "msg" + e.getMessage());
				return;
			}

			try
			{
				MakeSucessToggleBeep();

				Manager_Passenger vManager_Passenger = new Manager_Passenger(B10_Duplicate_Step_1.this);

				NS_Manager_Passenger vNS_Manager_Passenger = new NS_Manager_Passenger(B10_Duplicate_Step_1.this);

				NS_JSON_Request_DuplidateTrip vNS_JSON_Request_DuplidateTrip = new NS_JSON_Request_DuplidateTrip();

				// The passenger ID comes from Manager_Passenger, not from the trip object.
				vNS_JSON_Request_DuplidateTrip.setPASSENGER_ID(vManager_Passenger.getPASSENGER_CLIENTID());
				vNS_JSON_Request_DuplidateTrip.setDupDropoffTime(vDuplicatedTripDropOffTime);
				vNS_JSON_Request_DuplidateTrip.setDupPkTime(vPickTime);
				vNS_JSON_Request_DuplidateTrip.setTrip_ID(vTripID);
				vNS_JSON_Request_DuplidateTrip.setTrip_Duplicate_Date(vNew_Date);

				Log.i("vJsonString", "Before");

				// Step 1 : Get the 21 param Object & fill the values in the params
				NS_JSON_Common_Input_21_Param vNS_JSON_Common_Input_21_Param = new NS_JSON_Common_Input_21_Param();
				NS_JSON_Get_21_Param_Obj vNS_JSON_Get_21_Param_Obj = new NS_JSON_Get_21_Param_Obj(B10_Duplicate_Step_1.this);
				Log.i("vJsonString", " 1 ");

				// The same service name, "wsDuplicateTrip", is set again on the caller below as
				// vInput_WEBAPI_Name.
				vNS_JSON_Common_Input_21_Param = vNS_JSON_Get_21_Param_Obj.fn_Get_21_Param_Obj("wsDuplicateTrip", vNS_JSON_Request_DuplidateTrip);

				Log.i("vJsonString", " 2 ");
				// Step 2 : Convert the object into a JSON string
				vJsonString = vGson.toJson(vNS_JSON_Common_Input_21_Param);
				Log.i("vJsonString", " 3 ");
				Log.i("vJsonString", vJsonString);

				// Step 3 : Call the Async
				String vURL = getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString() + "://"
						+ getString(R.string.app_LMB_WS_Server_Web_API_URL).toString() + "/";

				// The caller gets its inputs only through the three fields set next, and execute
				// is given an empty URL array; the reply is handled by the broadcast receiver, not
				// here.
				NS_Manager_Call_WEB_API_WithDialogue vNS_Manager_Call_WEB_API_WithDialogue = new NS_Manager_Call_WEB_API_WithDialogue(
						B10_Duplicate_Step_1.this);

				vNS_Manager_Call_WEB_API_WithDialogue.vInput_JSON = vJsonString;
				vNS_Manager_Call_WEB_API_WithDialogue.vInput_WEBAPI_URL = vURL;

				vNS_Manager_Call_WEB_API_WithDialogue.vInput_WEBAPI_Name = "wsDuplicateTrip";

				vNS_Manager_Call_WEB_API_WithDialogue.execute(new URL[]
				{});

			}
			catch (Exception e)
			{
				// Errors while building or starting the call are only logged, under two tags.
				Log.i("REF_LOG", "msg" + e.getMessage());
				Log.i(" vJsonString  REF_LOG", "msg" + e.getMessage());
			}
		}
		catch (Exception e)
		{
			Log.i("fnDuplicateTrip-exce", " 8 " + e.getMessage());
		}

	}

	// BROADCAST_RECEIVER FOR ALL POSSIBLE BROADCAST
	private BroadcastReceiver All_Possible_Broadcast_Receiver = null;

	/**
	 * Each instance of this screen keeps its own receiver, which onStart registers. onCreate runs
	 * this, and onCreate comes before onStart.
	 */
	public void fn_Broadcast_Receiver()
	{
		try
		{
			All_Possible_Broadcast_Receiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					Log.i("fn_Broadcast_Receiver BROADCAST_08_DUPLICATE_TRIP_API_RESPONSE_RECEIVED", "2");

					String Excp_Response01 = "";
					String vDuplicateTrip_WS_Response = "";
					String vDM_AUTH_LIC_LAYER_MSG = "";
					String vLAYER_RESP_SUCCESS_FAILURE = "";
					String vAPI_SUCCESS_FAILURE_MSG = "";

					try
					{
						Log.i("fn_Broadcast_Receiver BROADCAST_08_DUPLICATE_TRIP_API_RESPONSE_RECEIVED", "3");

						// The action is checked again here, so only the duplicate-trip response is
						// handled even if more actions are added to the filter.
						String vACTION = context.getString(R.string.BROADCAST_08_DUPLICATE_TRIP_API_RESPONSE_RECEIVED);

						if (vACTION.toString().equals(intent.getAction()))
						{
							Log.i("fn_Broadcast_Receiver BROADCAST_08_DUPLICATE_TRIP_API_RESPONSE_RECEIVED", "4");
							Bundle vBundle = intent.getExtras();

							// All four extras are read with getSerializable and toString; a
							// missing one throws and is logged by the catch below.
							vDuplicateTrip_WS_Response = vBundle.getSerializable("DuplicateTrip_WS_Response").toString();
							NS_Object_Response_DuplicateTrip vDuplicateTrip_WS_Return_Param_Object = (NS_Object_Response_DuplicateTrip) vBundle
									.getSerializable("DuplicateTrip_WS_Return_Param_Object");
							vDM_AUTH_LIC_LAYER_MSG = vBundle.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
							vLAYER_RESP_SUCCESS_FAILURE = vBundle.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
							vAPI_SUCCESS_FAILURE_MSG = vBundle.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

							// "SUCCESS" opens the next step, "FAILED" shows an alert, and any
							// other value does nothing.
							if (vDuplicateTrip_WS_Response.equals("SUCCESS"))
							{
								String vMessage = vDuplicateTrip_WS_Return_Param_Object.getLayer_Response_Return_Params().getDUPLICATE_MSG();

								// The target is fixed, so both checks below always pass.
								String vLoadActivity_Name = "B11_Duplicate_Step_2";

								if (vLoadActivity_Name.length() > 0)
								{
									Intent vIntent = null;

									if (vLoadActivity_Name.equals("B11_Duplicate_Step_2"))
									{
										vIntent = new Intent(context, B11_Duplicate_Step_2.class);

										// The reply's DUPLICATE_MSG is handed to the next step,
										// and this screen is finished so Back skips it.
										vIntent.putExtra("WSDuplicateServiceResponse", vMessage);

										context.startActivity(vIntent);
										((B10_Duplicate_Step_1) context).finish();
									}

								}

							}
							else
								if (vDuplicateTrip_WS_Response.equals("FAILED"))
							{
								String vMessage = "";

								// The layer message wins when it is not empty; with it empty and
								// the API message "Trip not found", the alert shows "Trip not
								// found".
								if (vDM_AUTH_LIC_LAYER_MSG.equals(""))
								{
									vMessage = vAPI_SUCCESS_FAILURE_MSG;
								}
								else
								{
									vMessage = vDM_AUTH_LIC_LAYER_MSG;
								}

								Lib_ObrifenAlert vAlert = new Lib_ObrifenAlert(context);
								vAlert.Build_Show_OK_Alert(context, "Alert ", vMessage, "OK");
							}
						}

					}
					catch (Exception e)
					{
						// Any failure while reading the reply is logged, and the screen stays as
						// it is.
						Excp_Response01 = e.getMessage();
						Log.e("fn_Broadcast_Receiver Excp_Response01=", Excp_Response01);
					}

				}
			};

		}
		catch (Exception e)
		{
			Log.e("fn_Broadcast_Receiver Excp_Response02=", e.getMessage());
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

		try
		{
			IntentFilter vInntent_Filter = new IntentFilter();
			vInntent_Filter.addAction(getString(R.string.BROADCAST_08_DUPLICATE_TRIP_API_RESPONSE_RECEIVED).toString());

			// Context.RECEIVER_NOT_EXPORTED exists from API 33, and with it the receiver gets no
			// broadcasts from other apps.
			if (Build.VERSION.SDK_INT >= 33)
			{
				registerReceiver(All_Possible_Broadcast_Receiver, vInntent_Filter, Context.RECEIVER_NOT_EXPORTED);
			}
			else
			{
				registerReceiver(All_Possible_Broadcast_Receiver, vInntent_Filter);
			}
		}
		catch (Exception e)
		{
			Log.e("SWIPE_ACTIVITY_LC", e.getMessage());
		}
	}

	/**
	 * Replies that arrive while the screen is stopped are not received.
	 */
	@Override
	public void onStop()
	{

		super.onStop();
		Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");

		try
		{
			// The null check covers a receiver that was never built; unregistering one that is not
			// registered throws and is caught below.
			if (All_Possible_Broadcast_Receiver != null)
			{
				unregisterReceiver(All_Possible_Broadcast_Receiver);
			}
		}
		catch (Exception e)
		{
			Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + e.getMessage());
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
	}

}
