/*
 * Lists fare-card scan transactions that carry a comment, with each client's name, and lets the
 * user add checked rows to the device calendar on a chosen date. onCreate builds the shared header
 * and fills table_layout from a join of androidFCScanTXN and fareClientData. It also starts the
 * year, month and day fields at today. The date picker opened by OpenCalendarDialogue writes back
 * into those fields through pickerListener. fnTraverseThroughTableLayout then reads them to insert
 * one event per checked row.
 */
package com.obrifen.shah.lmb;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.TimeZone;

public class B01_Calendar extends Lib_ObrifenActivity {

	/* Begin--Data declarations */
	public TableLayout table_layout = null;
	public TableLayout table_layout_showme = null;

	private TextView vCompanyName = null;
	private TextView vReportName = null;
	private Cursor mCursor = null;

	/**
	 * Selected date. The month is zero-based as in Calendar.MONTH; showDate, onCreateDialog and
	 * insertIntoGoogleCalendar all read these fields.
	 */
	private int year;
	private int month;
	private int day;
	static final int DATE_PICKER_ID = 1111;
	private TextView vtxtShowDate;
	private static final String[] COLS = new String[] { "title",
			"dtstart" };

	/* End--Data declarations */

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b01_calendar);

		TextView vMasterCompanyName = (TextView) findViewById(R.id.CompanyName);
		ImageView vDriverIcon = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vDriverName = (TextView) findViewById(R.id.txtDriverName);

		fnCreateMasterPage(B01_Calendar.this, vDriverIcon, vDriverName,
				vMasterCompanyName);

		// Asks for the title and start of every event, since null selection means no filter.
		mCursor = getContentResolver().query(CalendarContract.Events.CONTENT_URI, COLS, null,
				null, null);
		mCursor.moveToFirst();
		// Nothing reads the events, so the cursor is closed at once.
		mCursor.close();

		final Calendar oICAL = Calendar.getInstance();

		year = oICAL.get(Calendar.YEAR);
		month = oICAL.get(Calendar.MONTH);
		day = oICAL.get(Calendar.DAY_OF_MONTH);

		vtxtShowDate = (TextView) findViewById(R.id.txtShowDate);
		showDate();

		Manager_Passenger_Registration oReg = new Manager_Passenger_Registration(
				B01_Calendar.this);

		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		table_layout_showme = (TableLayout) findViewById(R.id.tableLayout_show);
		vCompanyName = (TextView) findViewById(R.id.Rp_CompanyName);
		vReportName = (TextView) findViewById(R.id.Rp_Title);

		try {
			vReportName.setText("");
			// The company label comes from the registration value stored under COMPANY.
			vCompanyName.setText(oReg
					.GetValueOfNameFromtbl_AndroidRegistration("COMPANY"));
			// The inner join lists only transactions whose farecardId matches a client and whose
			// comment is not empty. Name joins first name, last name and middle initial with
			// spaces.
			new Lib_TableDataBinderZebra_CalendarTask_RawQuery(
					B01_Calendar.this,
					"select fareClientData.FClient_FirstNm || ' ' || fareClientData.FClient_LastNm || ' ' || fareClientData.FClient_MI AS Name"
							+ ",androidFCScanTXN.farecardId,androidFCScanTXN.TXNType,androidFCScanTXN.comment,androidFCScanTXN.scanUpdatedTime from androidFCScanTXN inner join fareClientData on androidFCScanTXN.FarecardId =  fareClientData.fC_FareCardUniqueID where androidFCScanTXN.comment<>''")
					.BuildTable(table_layout);
		} catch (Exception ex) {
			Log.i("fnShowStoredData", ex.getMessage());
		}

		Log.i("fnShowStoredData ", " 1");

	}

	public void showDate() {
		// Adds 1 to the zero-based month: month 0, day 9 and year y display as "1-9-y " with a
		// trailing space.
		vtxtShowDate.setText(new StringBuilder().append(month + 1).append("-")
				.append(day).append("-").append(year).append(" "));
	}

	public void OpenCalendarDialogue(View v) {
		showDialog(DATE_PICKER_ID);
	}

	/**
	 * Row 0 is the header and is skipped, and only each row's first cell is examined. When that
	 * cell is a LinearLayout whose first child is a checked CheckBox, the box's tag becomes the
	 * event title. The try wraps the whole loop, so the first failing row (such as a non-CheckBox
	 * child, a null tag or a failed insert) stops the rest and the completion toast is not shown.
	 */
	public void fnTraverseThroughTableLayout(View v) {
		v.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.anim_translate));
		try {

			for (int i = 0; i < table_layout.getChildCount(); i++) {

				View child = table_layout.getChildAt(i);
				if (child instanceof TableRow) {

					TableRow _row = (TableRow) child;
					View vw0 = null;

					for (int j = 0; j < _row.getChildCount(); j++) {

						if (i > 0) // if i=0 cond to skip header of table
						{
							if (j == 0) // if j=0 indicates 1st column
							{
								vw0 = _row.getChildAt(j);

								if (vw0 instanceof LinearLayout) {

									LinearLayout _Linearlayout = (LinearLayout) vw0;
									CheckBox vCheckBox = (CheckBox) _Linearlayout
											.getChildAt(0);

									if (vCheckBox.isChecked()) {
										insertIntoGoogleCalendar(year, month,
												day, vCheckBox.getTag()
														.toString());
									}
								}
							}
						}

					}
				}
			}

			Toast.makeText(this, " Process Completed ", Toast.LENGTH_SHORT)
					.show();

		} catch (Exception ex) {
			Log.e("Catch ",
					" fnTraverseThroughTableLayout msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnTraverseThroughTableLayout");
		}

	}

	/**
	 * Managed dialogs are built once per id and then reused, so the picker starts at the date held
	 * when it was first opened. Any other id returns null and shows nothing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_PICKER_ID:

			// open datepicker dialog.
			// set date picker for current date
			// add pickerListener listner to date picker
			return new DatePickerDialog(this, pickerListener, year, month, day);
		}
		return null;
	}

	@SuppressLint("NewApi")
	public void insertIntoGoogleCalendar(int year, int month, int day,
			String title) {

		final Calendar beginTime;
		final Calendar endTime;
		ContentValues values;
		Uri uri;

		Log.i("Trc", "1");

		long startTimeMillis;
		long endTimeMillis;

		beginTime = Calendar.getInstance();
		// set leaves seconds and milliseconds at the current time's values, so start and end share
		// them and end minus start is exactly 3,600,000 ms. Both times use the device's default
		// time zone.
		beginTime.set(year, month, day, 7, 30);

		endTime = Calendar.getInstance();
		endTime.set(year, month, day, 8, 30);

		Log.i("Trc", "2");

		int eventID = 1;

		startTimeMillis = beginTime.getTimeInMillis();
		endTimeMillis = endTime.getTimeInMillis();

		values = new ContentValues();
		// Every event goes into the calendar with id 1.
		values.put(CalendarContract.Events.CALENDAR_ID, eventID);
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DTSTART, startTimeMillis);
		values.put(CalendarContract.Events.EVENT_TIMEZONE, "calendar_timezone");

		values.put(CalendarContract.Events.DTEND, endTimeMillis);
		// This second put replaces the earlier EVENT_TIMEZONE value, so the stored zone is the
		// device's default ID.
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

		uri = getContentResolver()
				.insert(CalendarContract.Events.CONTENT_URI, values);

		Log.i("Trc", "3");

		// The returned URI ends with the new event's row id, parsed here.
		long eventIDInteger = Integer.parseInt(uri.getLastPathSegment());

		Log.i("Trc", "4");

	}

	/**
	 * Runs on the UI thread when the user confirms a date; it updates the shared fields and the
	 * label, so later inserts use the new date.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener()
	{

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			showDate();

		}
	};

}
