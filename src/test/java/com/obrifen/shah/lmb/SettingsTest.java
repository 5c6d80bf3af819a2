/*
 * Drives the settings menu B31, the data-management screens and the calendar screen through their
 * buttons and dialogs. It checks which buttons show for each stored state, which screen each
 * button opens, what each table action toasts and what ends up in the database. The password
 * helper answers the prompt that B31 raises before its guarded screens. A small in-memory content
 * provider, registered under the calendar authority, keeps the events that the calendar screen
 * inserts so the test can read them back.
 */
package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    /**
     * Returns View.VISIBLE, View.INVISIBLE or View.GONE for the view with the given id.
     */
    static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Types the password into B31's prompt and continues. */
    static void password(String typed) {
        // Works on the most recent AlertDialog, so call it right after the button that raises the
        // password prompt.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(typed);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs after the click so that the caller's checks see what the positive button set off.
        idle();
    }

    /** The header icon opens B31, whose buttons follow login, registration and FEATURE_7; passwords guard two of them. */
    @Test
    public void settingsMenu() throws Exception {
        // Logged in with FEATURE_7 off: Logout shows, while the settings icon, Erase Registration
        // and Data Management stay hidden.
        loggedIn("FEATURE_7_DATAMANAGEMENT_MENU", "DISABLE");
        B02_LMB_Home home = start(B02_LMB_Home.class);
        press(home, "Settings");
        // B31 is started from the intent that Home sent.
        B31_SettingMenu b31 = start(B31_SettingMenu.class, next());
        assertEquals(View.GONE, shown(b31, R.id.btnSettingWithIcon));
        assertEquals(View.VISIBLE, shown(b31, R.id.btnLogout));
        assertEquals(View.GONE, shown(b31, R.id.btnEraseRegistration));
        assertEquals(View.GONE, shown(b31, R.id.btnDataManagement));
        press(b31, "About");
        assertEquals("B12_AboutApp", screenOf(next()));
        press(b31, "Logout");
        assertEquals("B01_PassengerLogin", screenOf(next()));
        b31.findViewById(R.id.btnScanFarecardMenu).performClick();
        assertEquals("B02_LMB_Home", screenOf(next()));

        // The DISABLE row is removed first so that FEATURE_7 is held once, as ENABLE, when the new
        // B31 reads it at start.
        new DatabaseHandler(app()).DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_7_DATAMANAGEMENT_MENU");
        stored("FEATURE_7_DATAMANAGEMENT_MENU", "ENABLE");
        b31 = start(B31_SettingMenu.class);
        assertEquals(View.VISIBLE, shown(b31, R.id.btnDataManagement));
        press(b31, "Data Management");
        password("c1dm");
        assertEquals("B51_DataManagementMenu", screenOf(next()));
    }

    /** Registered but logged out, only Erase registration shows; a wrong password only toasts. */
    @Test
    public void eraseRegistrationNeedsItsPassword() throws Exception {
        // Registered but logged out, with FEATURE_7 on: Data Management still stays hidden, so the
        // feature alone does not show it.
        stored("CODE", "C1", "STICKER", "S1", "FEATURE_7_DATAMANAGEMENT_MENU", "ENABLE");
        B31_SettingMenu b31 = start(B31_SettingMenu.class);
        assertEquals(View.VISIBLE, shown(b31, R.id.btnEraseRegistration));
        assertEquals(View.GONE, shown(b31, R.id.btnLogout));
        assertEquals(View.GONE, shown(b31, R.id.btnDataManagement));
        press(b31, "Erase Registration");
        // C1DM is refused here; a refusal only toasts and opens nothing.
        password("C1DM");
        assertEquals(" Wrong password!  ", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        press(b31, "Erase Registration");
        password("C1ERASEREG");
        assertEquals("A05_CIDErasing", screenOf(next()));
    }

    /** B51 opens the three data managers; each creates, shows, counts, deletes and drops its table. */
    @Test
    public void dataManagement() throws Exception {
        loggedIn();
        B51_DataManagementMenu b51 = start(B51_DataManagementMenu.class);
        press(b51, "Manage Any Trip");
        DataManager_AnyTrip trips = start(DataManager_AnyTrip.class, next());
        // The table is created through the screen first, then one row is inserted straight through
        // DatabaseHandler so that the show and count buttons have a record.
        press(trips, "Get And Create Any Trip Data Sturcture");
        new DatabaseHandler(app()).InsertSingleAnyTrip("0", "77", "T1", "C1", "d", "08:00", "09:00", "a", "b", "c", "d", "", "", "NO", "NO");
        press(trips, "Show Stored Data");
        assertEquals("Total displayed records are : 1", toast());
        assertEquals(3, ((TableLayout) trips.findViewById(R.id.tableLayout1)).getChildCount());
        press(trips, "Any Trip Record Count");
        assertEquals("1 records are found in Any Trip table  ", toast());
        // This button empties the table, so the count reads "0"; the next button drops the table
        // itself and toasts SUCCESS.
        press(trips, "Delete Any Trip Data Table");
        assertEquals("0", new DatabaseHandler(app()).Rec_Count_From_SpecifiedTable("tbl_AnyTrip"));
        press(trips, "Delete Entire Any Trip Table");
        assertEquals(" Deletion operation result : \nSUCCESS ", toast());

        press(b51, "Manage Farecard Balance");
        DataManager_FarecardBalance balances = start(DataManager_FarecardBalance.class, next());
        press(balances, "Get And Create Farecard Balance Data Sturcture");
        new DatabaseHandler(app()).InsertSingleFareBalanceRecord("0", "FC1", "2.00");
        press(balances, "Farecard Balance Record Count");
        assertEquals("1 records are found in Farecard Balance table  ", toast());
        press(balances, "Delete Entire Farecard Balance Table");
        assertEquals(" Deletion operation result : \nSUCCESS ", toast());

        press(b51, "Manage Registration Table");
        DataManager_Registration registration = start(DataManager_Registration.class, next());
        press(registration, "Registration Data Record Count");
        assertEquals("8 records are found in Registration table  ", toast());
        press(registration, "Show Stored Data");
        assertEquals("Total displayed records are : 8", toast());
        // Deleting the registration rows clears the stored code, so value() reads -1, as it does
        // for keys that are gone in the logout test.
        press(registration, "Delete Registration Table Records");
        assertEquals("-1", value("CODE"));
    }

    /** The calendar lists commented scans with check boxes; a picked date and the checked rows become events. */
    @Test
    public void calendarEventsForCheckedRows() throws Exception {
        stored("COMPANY", "Bus Co");
        DatabaseHandler db = new DatabaseHandler(app());
        // Both tables are made from the column lists held in Lib_Util_Database, then filled by
        // plain SQL through Create_Specified_Struct.
        table("FareClientData", Lib_Util_Database.vFC_Columns_Ary_Name);
        table("AndroidFCScanTXN", Lib_Util_Database.vScan_Columns_Ary_Name);
        db.Create_Specified_Struct(app(), "insert into FareClientData (FC_FareCardUniqueID, FClient_FirstNm, FClient_LastNm, FClient_MI) values ('FC1', 'Ann', 'Lee', 'J')");
        // The Optician scan has no ScanUpdatedTime, unlike the Dentist and Pharmacy scans.
        db.Create_Specified_Struct(app(), "insert into AndroidFCScanTXN (FarecardId, Comment, TXNType) values ('FC1', 'Optician', 'SCAN')");
        db.Create_Specified_Struct(app(), "insert into AndroidFCScanTXN (FarecardId, Comment, TXNType, ScanUpdatedTime) values ('FC1', 'Dentist', 'SCAN', '10:00')");
        db.Create_Specified_Struct(app(), "insert into AndroidFCScanTXN (FarecardId, Comment, TXNType, ScanUpdatedTime) values ('FC1', 'Pharmacy', 'SCAN', '11:00')");

        // Registers the provider under CalendarContract.AUTHORITY, so the screen's calendar
        // inserts land in its rows list.
        Calendar events = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        B01_Calendar calendar = start(B01_Calendar.class);
        assertEquals("Bus Co", ((TextView) calendar.findViewById(R.id.Rp_CompanyName)).getText().toString());
        press(calendar, "Pick Date");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picker months count from zero, so month 2 shows as 3 in the date text below.
        picker.updateDate(2027, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("3-9-2027 ", ((TextView) calendar.findViewById(R.id.txtShowDate)).getText().toString());

        TableLayout rows = calendar.findViewById(R.id.tableLayout1);
        assertEquals(6, ((TableRow) rows.getChildAt(1)).getChildCount()); // a row with no time keeps all its cells
        // The last table row holds the Pharmacy scan; its first cell is a LinearLayout whose first
        // child is the check box.
        CheckBox second = (CheckBox) ((LinearLayout) ((TableRow) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0)).getChildAt(0);
        second.setChecked(true);
        press(calendar, "Add To Calendar");
        assertEquals(" Process Completed ", toast());
        // Only the one checked row becomes an event, titled with its comment and starting on the
        // picked day.
        assertEquals(1, events.rows.size());
        assertEquals("Pharmacy", events.rows.get(0).getAsString(CalendarContract.Events.TITLE));
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(events.rows.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(9, start.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** The host's part: the device's calendar, which a phone has and Robolectric lacks. */
    public static class Calendar extends ContentProvider {
        /**
         * Each ContentValues passed to insert, kept in order; the test reads them straight from
         * here.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Answers any query with every stored row and gives null for a requested column that a
            // row lacks; selection, arguments and order are ignored, and a null column list fails
            // at columns.length.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new row's id is the list size after the add, so the first insert gets id 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing is ever removed or changed; delete and update both report zero rows affected.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
