/*
 * Robolectric tests of the admin and setup screens: client validation against the server, the
 * fare-client and scan tables, the re-registration chain, the message screen and the NFC writer.
 * Each test starts screens through AppTest.start and presses buttons by their visible words. It
 * then reads the started intent, toast, alert or list adapter the app produces. Rows are seeded
 * with raw SQL through DatabaseHandler.Create_Specified_Struct only after a screen's own create
 * button has made the table, so an insert must come after that press.
 */
package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.obrifen.shah.lmb.stub.CompanyServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AdminTest extends AppTest {

    /** The fare-client table as its create button makes it, with two clients numbered as the server numbers them. */
    static void fareClients() {
        DatabaseHandler db = new DatabaseHandler(app());
        // The inserts below rely on this button having created FareClientData with these columns.
        press(start(MenuManager_Trial_1.class), "Get And Create Fare Data Sturcture");
        // Two rows are stored. fareClientData expects the count button to report both, while the
        // stored-data list shows only the row for FC1.
        db.Create_Specified_Struct(app(), "insert into FareClientData (FC_FCLient_SeqNo, FC_FareCardUniqueID, FClient_FirstNm, FClient_LastNm, FClient_EmailID) values ('201', 'FC1', 'Ann', 'Lee', 'ann@x')");
        db.Create_Specified_Struct(app(), "insert into FareClientData (FC_FCLient_SeqNo, FC_FareCardUniqueID, FClient_FirstNm, FClient_LastNm, FClient_EmailID) values ('12', 'FC2', 'Bo', 'Ray', 'bo@x')");
    }

    /** The entry screen opens the menus and system setting, and toasts. */
    @Test
    public void entryScreen() throws Exception {
        // Each press starts one screen, and next() takes the oldest started intent from the queue,
        // so each assertion pairs with the press just before it. "Setting" and "Menu" both open
        // SettingMenuManager.
        MainActivity main = start(MainActivity.class);
        press(main, "Setting With Icon");
        assertEquals("MenuManager_Trial_1", screenOf(next()));
        press(main, "Setting");
        assertEquals("SettingMenuManager", screenOf(next()));
        press(main, "Menu");
        assertEquals("SettingMenuManager", screenOf(next()));
        press(main, "System Setting");
        assertEquals("SystemSetting", screenOf(next()));
        press(main, "Generalize Table");
        // This button starts no screen; it only shows the toast "hello", which toast() waits for.
        assertEquals("hello", toast());
    }

    /** The validate button asks the SOAP service about app_CID; a known client opens MainActivity. */
    @Test
    public void validClientOpensTheEntryScreen() throws Exception {
        MenuManager_Trial_1 menu = start(MenuManager_Trial_1.class);
        press(menu, "Validate Client");
        // Both menu screens validate the same way, and a known client leads to MainActivity.
        assertEquals("MainActivity", screenOf(next()));
        SystemSetting setting = start(SystemSetting.class);
        press(setting, "Validate Client");
        assertEquals("MainActivity", screenOf(next()));
        // isValidClient is called directly, without the button, and answers "FAILED" for an
        // unknown id.
        assertEquals("FAILED", setting.isValidClient("NOBODY"));
    }

    /** Offline, the validate button only shows an alert. */
    @Test
    public void validateOfflineShowsAnAlert() throws Exception {
        // With no active network info the app sees no connection. This is set before the screen
        // starts, so its first check already sees the device offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MenuManager_Trial_1 menu = start(MenuManager_Trial_1.class);
        press(menu, "Validate Client");
        assertEquals("\n No internet. Please check your network settings.", alert());
        // Nothing may have been started; the offline path stops at the alert.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** When the server does not confirm the client, each screen lists the table its create button made. */
    @Test
    public void unconfirmedClientListsTheStoredTables() throws Exception {
        fareClients();
        SystemSetting setting = start(SystemSetting.class);
        // Creates the AndroidFCPref_Avl structure that the insert on the next line needs.
        press(setting, "Get Structure");
        new DatabaseHandler(app()).Create_Specified_Struct(app(), "insert into AndroidFCPref_Avl values ('1', 'BEEP', 'ON', 'Sound', 'B')");
        // The HttpServer that CompanyServer keeps in a static field is stopped and the field
        // cleared, so validation gets no reply. AppTest.host calls CompanyServer.start() again
        // before the next test.
        HttpServer server = ReflectionHelpers.getStaticField(CompanyServer.class, "server");
        server.stop(0);
        ReflectionHelpers.setStaticField(CompanyServer.class, "server", null);
        press(setting, "Validate Client");
        assertTrue(alert().startsWith("\n User information is not found"));
        ListView prefs = setting.findViewById(R.id.list_item);
        // The first row of the preferences list shows the description column of the inserted row,
        // "BEEP".
        assertEquals("BEEP", ((TextView) prefs.getAdapter().getView(0, null, prefs).findViewById(R.id.desciption)).getText().toString());
        MenuManager_Trial_1 menu = start(MenuManager_Trial_1.class);
        press(menu, "Validate Client");
        assertTrue(alert().startsWith("\n User information is not found"));
        // This screen lists the fare-client table, and one row is shown for the two stored.
        assertEquals(1, ((ListView) menu.findViewById(R.id.list_item)).getAdapter().getCount());
    }

    /** The fare-client data is shown, counted, emptied and dropped. */
    @Test
    public void fareClientData() throws Exception {
        fareClients();
        MenuManager_Trial_1 menu = start(MenuManager_Trial_1.class);
        press(menu, "Show Stored Data");
        ListView list = menu.findViewById(R.id.list_item);
        // The list shows one row although two were inserted; the record count below still reports
        // 2.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ann@x", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("FC1", ((TextView) row.findViewById(R.id.cost)).getText().toString());
        press(menu, "Fare Data Record Count");
        assertEquals("2 records are found in Fareclient table  ", toast());
        press(menu, "Delete Fare Data Table");
        // Rec_Count_From_SpecifiedTable returns the count as a String, so emptying the rows gives
        // "0".
        assertEquals("0", new DatabaseHandler(app()).Rec_Count_From_SpecifiedTable("FareClientData"));
        // Drops the table itself rather than its rows, and reports the result in a toast.
        press(menu, "Delete Entire Fare Client Table");
        assertEquals(" Deletion operation result : \nSUCCESS ", toast());
    }

    /** The rescue screens count, show, delete and drop the scan table, and load the fare-client table. */
    @Test
    public void rescueScreens() throws Exception {
        DatabaseHandler db = new DatabaseHandler(app());
        RescueDataManager rescue = start(RescueDataManager.class);
        // Creates AndroidFCScanTXN; showing it before any insert gives a count of 0 in the toast.
        press(rescue, "Get And Create Scan Structure");
        press(rescue, "Show Stored Data");
        assertEquals("Total displayed records are : 0", toast());
        db.Create_Specified_Struct(app(), "insert into AndroidFCScanTXN (Scan_SeqNo, FarecardId, Comment) values ('1', 'FC1', 'Dentist')");
        press(rescue, "Scan Data Record Count");
        assertEquals("1 records are found in Scan table  ", toast());
        press(rescue, "Show Stored Data");
        TableLayout table = rescue.findViewById(R.id.tableLayout1);
        // One stored scan record yields three children in tableLayout1.
        assertEquals(3, table.getChildCount());
        assertEquals("Total displayed records are : 1", toast());
        // Nothing is asserted for the backup; press only requires the button to be shown and
        // clickable.
        press(rescue, "Backup DB");
        press(rescue, "Delete Scan Table Records");
        assertEquals(" Deletion operation result : \nSUCCESS ", toast());
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("AndroidFCScanTXN"));
        press(rescue, "Delete Entire Scan Table");
        assertEquals(" Deletion operation result : \nSUCCESS ", toast());

        // The fare-client table is seeded again for the load on X001_RescueOptions.
        fareClients();
        X001_RescueOptions options = start(X001_RescueOptions.class);
        options.findViewById(R.id.btnLoadTable).performClick();
        TableLayout loaded = options.findViewById(R.id.tableLayout_show);
        // The load fills the table away from this thread, so await polls up to 300 times, 50 ms
        // apart. The lambda returns null until the table has three children, and null tells await
        // to keep waiting.
        assertTrue(await(() -> loaded.getChildCount() == 3 ? true : null));
        // After the load, the button still reads "Load Table".
        assertEquals("Load Table", ((TextView) options.findViewById(R.id.btnLoadTable)).getText().toString());
    }

    /** The re-registration screens lead on to each other and to A01. */
    @Test
    public void reRegistrationScreens() throws Exception {
        press(start(A08_IncompleteRegistration.class), "Continue");
        assertEquals("A11_UnRegisterBeforeReReg", screenOf(next()));
        A11_UnRegisterBeforeReReg a11 = start(A11_UnRegisterBeforeReReg.class);
        press(a11, "Re-register");
        assertEquals("A07_ReRegistration", screenOf(next()));
        // A11 finishes itself after starting A07.
        assertTrue(a11.isFinishing());
        press(start(A07_ReRegistration.class), "Continue");
        assertEquals("A01_CIDRegistration", screenOf(next()));
        assertEquals(View.VISIBLE, start(A10_DataStats.class).findViewById(R.id.tableLayout1).getVisibility());
        // Only checks that SettingMenuManager has a shown, clickable "Fare Client" button; what it
        // opens is not asserted.
        press(start(SettingMenuManager.class), "Fare Client");
    }

    /** A21 shows and speaks the message it is given. */
    @Test
    public void messengerShowsAndSpeaks() {
        // A21 reads MSG_TYPE, MSG_KEY and MSG_KEY_VALUE; the value is the text it shows and
        // speaks.
        A21_TypeKeyValueMessanger a21 = start(A21_TypeKeyValueMessanger.class, new Intent(app(), A21_TypeKeyValueMessanger.class)
                .putExtra("MSG_TYPE", "ERROR").putExtra("MSG_KEY", "CARD").putExtra("MSG_KEY_VALUE", "Card is blocked"));
        TextView message = a21.findViewById(R.id.edit_message);
        assertEquals("Card is blocked", message.getText().toString());
        assertTrue(!message.isEnabled());
        // The activity's private field "tts" is read by reflection, and its shadow records the
        // last text passed to speak.
        ShadowTextToSpeech speech = shadowOf((TextToSpeech) ReflectionHelpers.getField(a21, "tts"));
        assertEquals("Card is blocked", speech.getLastSpokenText());
    }

    /** A101 opens on a device without NFC; it shows the card id it is given, writes only once a tag has been seen, and reports a tag it cannot write. */
    @Test
    public void nfcWriterWaitsForATag() throws Exception {
        // This first start runs before the NFC feature is declared, so A101 must open on a device
        // without NFC.
        start(A101_NFCWriterWithGoodLooks.class);
        // From here on the package manager reports NFC, so the second A101 gets an adapter.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        A101_NFCWriterWithGoodLooks a101 = start(A101_NFCWriterWithGoodLooks.class,
                new Intent(app(), A101_NFCWriterWithGoodLooks.class).putExtra("vFC_ID", "FC1"));
        assertEquals("FC1", ((TextView) a101.findViewById(R.id.edit_message)).getText().toString());
        a101.findViewById(R.id.button).performClick();
        // A press before any tag has been seen writes nothing and toasts "No tag detected".
        assertEquals("No tag detected", toast());
        // The hidden static factory Tag.createMockTag builds a tag with a one-byte id, no
        // technologies, no extras and a service handle of 0.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[] {1}),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L));
        // onNewIntent is protected, so it is called by reflection with the tag-discovered intent
        // carrying the tag in EXTRA_TAG.
        ReflectionHelpers.callInstanceMethod(a101, "onNewIntent",
                ClassParameter.from(Intent.class, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)));
        assertTrue(toast().startsWith("Tag detected: "));
        a101.findViewById(R.id.button).performClick();
        // Once a tag has been seen the button does try to write, and for this tag it reports
        // "Error while writing the tag".
        assertEquals("Error while writing the tag", toast());
    }
}
