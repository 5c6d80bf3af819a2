/*
 * Gathers Android device and environment properties (identifiers, build fields, telephony data,
 * battery, time zone, clock and account email addresses) and serializes them as tagged strings.
 * The constructor stores the context and calls SetProperties, which fills the fields once through
 * the private getShah_ getters. getDevice_NR_Paramters and getDevice_RP_Paramters then join those
 * cached values with vSeperator, so they reflect the moment of construction or the latest
 * SetProperties call. makeConcateString instead calls every getter afresh and keys each value by
 * its array position. Each getter catches and logs its own exceptions, so one failing source
 * yields an empty string rather than stopping collection; screenDimensionInfo separately reports
 * display metrics as toasts.
 */
package com.obrifen.shah.lmb;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Manager_DeviceDetails {
    public Context ctxt = null;
    /**
     * Separator placed between "TAG:value" pairs by all three serializers; changing it changes
     * every string they produce.
     */
    public String vSeperator = "~";
    /**
     * The NR fields hold values treated as fixed for the device; they are written only by
     * SetProperties.
     */
    private String v_NR_Prop_AndroidID;
    private String v_NR_Prop_Device_UniqueID;
    private String v_NR_Prop_Model;
    private String v_NR_Prop_Serial;
    private String v_NR_Prop_Mfg;
    private String v_NR_Prop_Brand;
    private String v_NR_Prop_IMEI;
    private String v_NR_Prop_PhoneType;
    /**
     * The RP fields are snapshots of values that change over time, such as battery and clock; call
     * SetProperties again before getDevice_RP_Paramters to refresh them.
     */
    private String v_RP_Prop_BuildNo;
    private String v_RP_Prop_AndOS;
    private String v_RP_Prop_ChargingState;
    private String v_RP_Prop_BatteryLevel;
    private String v_RP_Prop_TimeZone;
    private String v_RP_Prop_CurrentTime;
    private String v_RP_Prop_PrimaryEmail;

    //It includes Non repetative properties or static.
    public String getDevice_NR_Paramters() {
        //single string value
        String cc = "AID:"
                + v_NR_Prop_AndroidID;
        // Each pair is a three-letter tag, a colon and the cached value, e.g.
        // "AID:abc~UID:DEVID123~MOD:...". A null field is written as the text "null" by string
        // concatenation, not skipped.
        cc += vSeperator;
        cc += "UID:"
                + v_NR_Prop_Device_UniqueID;
        cc += vSeperator;
        cc += "MOD:"
                + v_NR_Prop_Model;
        cc += vSeperator;
        cc += "MFG:"
                + v_NR_Prop_Mfg;
        cc += vSeperator;
        cc += "SRN:"
                + v_NR_Prop_Serial;
        cc += vSeperator;
        cc += "BRA:"
                + v_NR_Prop_Brand;
        cc += vSeperator;
        cc += "IME:"
                + v_NR_Prop_IMEI;
        cc += vSeperator;
        cc += "SIM:"
                + v_NR_Prop_PhoneType;

        return cc;
    }

    //It includes properties that is subjected to change.
    public String getDevice_RP_Paramters() {

        // Same tag format as the NR string, e.g. "BLD:<build id>~AOS:<release>
        // <sdk>~CHG:charging~BAT:90.0~...", with no leading or trailing separator.
        String cc = "" + "BLD:";
        cc += v_RP_Prop_BuildNo;
        cc += vSeperator;
        cc += "AOS:"
                + v_RP_Prop_AndOS;
        cc += vSeperator;
        cc += "CHG:"
                + v_RP_Prop_ChargingState;
        cc += vSeperator;
        cc += "BAT:"
                + v_RP_Prop_BatteryLevel;
        cc += vSeperator;
        cc += "TMZ:"
                + v_RP_Prop_TimeZone;
        cc += vSeperator;
        cc += "TIM:"
                + v_RP_Prop_CurrentTime;
        cc += vSeperator;
        cc += "EML:"
                + v_RP_Prop_PrimaryEmail;

        return cc;
    }

    public Manager_DeviceDetails(Context c) {
        Log.i("Manager_DeviceDetails with context", " 1 ");
        this.ctxt = c;
        // ctxt has to be assigned before this call because the battery, telephony, settings and
        // account getters read it; with a null context those getters hit an exception, catch it
        // and return "".
        SetProperties();

    }

    //Set properties
    public void SetProperties() {
        //NR= Non Repetative Properties
        v_NR_Prop_AndroidID = getShah_AndroidID();
        // Holds "DEVID" plus the telephony device id when one exists, otherwise "ANDID" plus
        // ANDROID_ID.
        v_NR_Prop_Device_UniqueID = getShah_Device_UniqueID();
        v_NR_Prop_Model = getShah_Model();
        v_NR_Prop_Mfg = getShah_Mfg();
        v_NR_Prop_Serial = getShah_Serial();
        v_NR_Prop_Brand = getShah_Brand();
        v_NR_Prop_IMEI = getShah_IMEI();
        v_NR_Prop_PhoneType = getShah_PhoneType();

        //RP = Repetative Properties or properties that are subjects to change.
        v_RP_Prop_BuildNo = getShah_BuildNo();
        v_RP_Prop_AndOS = getShah_AndOS();
        v_RP_Prop_ChargingState = getShah_ChargingState();
        v_RP_Prop_BatteryLevel = getShah_BatteryLevel();
        v_RP_Prop_TimeZone = getShah_TimeZone();
        v_RP_Prop_CurrentTime = getShah_CurrentTime();
        v_RP_Prop_PrimaryEmail = getShah_PrimaryEmail();


    }


    public String makeConcateString() {
        String cc = "";

        // Twenty slots but only indices 0 to 14 are assigned; slots 15 to 19 stay null and, like
        // any getter that returns null, throw in the length check below and are skipped by the
        // catch. The index order differs from the NR/RP strings, e.g. the build number is at 3 and
        // the OS version at 6.
        String[] arrString = new String[20];
        arrString[0] = getShah_AndroidID();
        arrString[1] = getShah_Device_UniqueID();
        arrString[2] = getShah_Model();
        arrString[3] = getShah_BuildNo();
        arrString[4] = getShah_Mfg();
        arrString[5] = getShah_Serial();
        arrString[6] = getShah_AndOS();
        arrString[7] = getShah_Brand();
        arrString[8] = getShah_IMEI();
        arrString[9] = getShah_PhoneType();
        arrString[10] = getShah_ChargingState();
        arrString[11] = getShah_BatteryLevel();
        arrString[12] = getShah_TimeZone();
        arrString[13] = getShah_CurrentTime();
        arrString[14] = getShah_PrimaryEmail();

        for (int i = 0; i < arrString.length; i++) {
            try {
                if (arrString[i].length() > 0) {
                    // The separator is added only once cc already holds a pair, so the result
                    // never starts with "~".
                    if (cc.length() > 0) {
                        cc += vSeperator;
                    }
                    // Keys are "P" plus the slot index, so a skipped value leaves a gap rather
                    // than renumbering: if the serial at 5 is empty the output runs
                    // "...P4:<mfg>~P6:<os>...".
                    cc = cc + "P" + String.valueOf(i) + ":" + arrString[i];
                }
            } catch (Exception e) {
                // null entries are skipped
            }
        }

        return cc;
    }

    private void RandD_Function_DeviceDetails() {
        //TO GET the phone number, We need that function more testing and finding.
        try {
            Log.e(" getLine1Number", "01");
            // getLine1Number needs a phone-state permission; any exception, including a
            // SecurityException, is caught and logged so the language lookup below still runs.
            TelephonyManager tMgr = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);
            String noPhone = tMgr.getLine1Number();
            Log.e(" getLine1Number", "02");
            Log.e(" getLine1Number", noPhone);
            Log.e(" getLine1Number", "03");
        } catch (Exception e) {
            Log.i("Catch getLine1Number", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getLine1Number", "01");
        }

        //Language
        String ln = Locale.getDefault().getLanguage();
        Log.i("Language : ", ln);


    }

    private String getShah_ChargingState() {
        String strChargingState = "";

        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent
            // without subscribing, so this is a one-time read of the last battery broadcast.
            Intent batteryStatus = ctxt.registerReceiver(null, ifilter);

            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // FULL counts as charging, so a full battery reports "charging"; any other status,
            // including the -1 default when the extra is absent, reports "not charging".
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;

            if (isCharging) {
                strChargingState = "charging";
            } else {
                strChargingState = "not charging";
            }

            return strChargingState;
        } catch (Exception e) {
            Log.i("Catch return_ChargingState", "01-" + e.getMessage());
        } finally {
            Log.i("Finally return_ChargingState", "01");
        }

        return strChargingState;
    }

    private String getShah_BatteryLevel() {
        String strBatteryPct = "";

        try {

            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Same one-shot sticky-intent read as in getShah_ChargingState.
            Intent batteryStatus = ctxt.registerReceiver(null, ifilter);

            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // The float cast on scale avoids integer division: level 45 with scale 50 gives
            // 45/50.0*100 = 90.0, where plain int division would give 0.
            float batteryPct = level / (float) scale * 100;
            Log.e("batteryPct", Float.toString(batteryPct));

            // Float.toString keeps the decimal part, so the value reads "90.0" rather than "90".
            strBatteryPct = Float.toString(batteryPct);

            return strBatteryPct;
        } catch (Exception e) {
            Log.i("Catch getShah_BatteryLevel", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_BatteryLevel", "01");
        }

        return strBatteryPct;
    }



    //TO GET THE Android DEVICE ID Androidid , LIKE MOTOROLA DEVICE_UID
    private String getShah_AndroidID() {
        String myAndroidDeviceId = "";
        try {
            // Settings.Secure.getString may return null, and that null is returned as is; only an
            // exception leads to the "" fallback.
            myAndroidDeviceId = Settings.Secure.getString(ctxt.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return myAndroidDeviceId;
        } catch (Exception e) {
            Log.i("Catch getShah_AndroidID", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_AndroidID", "01");
        }

        return "";
    }

    private String getShah_CurrentTime() {
        String currentDateTimeString = "";
        try {
            // Uses the default locale's date-time style, so the text layout differs between
            // devices with different locale settings.
            currentDateTimeString = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            return currentDateTimeString;
        } catch (Exception e) {
            Log.i("Catch return_CurrentTime", "01-" + e.getMessage());
        } finally {
            Log.i("Finally return_CurrentTime", "01");
        }
        return "";
    }

    private String getShah_TimeZone() {
        String timeZone = "";
        try {
            TimeZone mTimeZone = TimeZone.getDefault();

            // Short standard-time name followed by the zone ID; daylight saving is not reflected
            // because the first argument is false, e.g. Europe/London gives "GMT Europe/London".
            timeZone = mTimeZone.getDisplayName(false, TimeZone.SHORT) + " " + mTimeZone.getID();
            return timeZone;
        } catch (Exception e) {
            Log.i("Catch return_TimeZone", "01-" + e.getMessage());
        } finally {
            Log.i("Finally return_TimeZone", "01");
        }
        return "";
    }

    private String getShah_IMEI() {
        String strIMEI = "";
        try {
            // getDeviceId is called twice, once for the log and once for the result; it can return
            // null, which is passed on, while a SecurityException falls through to "".
            TelephonyManager telephonyManager = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);
            Log.i("TAG", "IMEI: " + telephonyManager.getDeviceId());
            strIMEI = telephonyManager.getDeviceId();
            return strIMEI;
        } catch (Exception e) {
            Log.i("Catch getShah_IMEI", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_IMEI", "01");
        }
        return "";
    }

    private String getShah_PhoneType() {
        String strType = "";
        try {
            Log.e(" getPhoneType", "01");
            TelephonyManager tMgr = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType = tMgr.getPhoneType();

            // Only CDMA, GSM and NONE get names; any other platform constant, such as SIP, becomes
            // "UNKNOWN", and if the telephony call throws, strType stays "".
            switch (phoneType) {
                case (TelephonyManager.PHONE_TYPE_CDMA):
                    strType = "CDMA";
                    break;
                case (TelephonyManager.PHONE_TYPE_GSM):
                    strType = "GSM";
                    break;
                case (TelephonyManager.PHONE_TYPE_NONE):
                    strType = "NONE";
                    break;
                default:
                    strType = "UNKNOWN";
            }
        } catch (Exception e) {
            Log.i("Catch getShah_IMEI", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_IMEI", "01");
        }

        Log.d("Phone Type ", "return_PhoneType  " + strType);
        Log.e(" getPhoneType", "03");
        return strType;
    }


    private String getShah_Brand() {


        try {
            Log.i("TAG", "brand: " + Build.BRAND);
            return Build.BRAND;
        } catch (Exception e) {
            Log.i("Catch return_Brand", "01-" + e.getMessage());
        } finally {
            Log.i("Finally return_Brand", "01");
        }

        return "";
    }

    private String getShah_AndOS()//It may chnage
    {
        String strVersionName = "";
        try {


            // Release string and SDK integer joined by a space, e.g. "<release> <sdkInt>".
            strVersionName = Build.VERSION.RELEASE;
            strVersionName += " " + Build.VERSION.SDK_INT;
            return strVersionName;
        } catch (Exception e) {
            Log.i("Catch return_AndOS", "01-" + e.getMessage());
        } finally {
            Log.i("Finally return_AndOS", "01");
        }
        return "";
    }

    private String getShah_Serial() {

        try {

            Log.i("TAG", "SERIAL: " + Build.SERIAL);
            return Build.SERIAL;
        } catch (Exception e) {
            Log.i("Catch getShah_Serial", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_Serial", "01");
        }

        return "";
    }

    private String getShah_Mfg() {

        try {

            Log.i("TAG", "Manufacture: " + Build.MANUFACTURER);
            return Build.MANUFACTURER;
        } catch (Exception e) {
            Log.i("Catch getShah_Model", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_Model", "01");
        }
        return "";
    }

    private String getShah_BuildNo() {

        try {

            Log.i("TAG", "ID: " + Build.ID);
            return Build.ID;
        } catch (Exception e) {
            Log.i("Catch getShah_BuildNo", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_BuildNo", "01");
        }
        return "";

    }

    private String getShah_Model() {

        try {
            Log.i("return_Model", "MODEL: " + Build.MODEL);
            return Build.MODEL;
        } catch (Exception e) {
            Log.i("Catch getShah_Model", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_Model", "01");
        }
        return "";
    }

    private String getShah_Device_UniqueID() {
        String telDevID = "", andID = "";

        try {
            TelephonyManager mngr = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);

            // getDeviceId is queried twice; exactly one of telDevID or andID is filled by this
            // branch.
            if (mngr.getDeviceId() != null) {
                telDevID = "DEVID" + mngr.getDeviceId();
            } else {
                // If ANDROID_ID is also null the result is the literal "ANDIDnull".
                andID = "ANDID"
                        + Settings.Secure.getString(ctxt.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            // Returns whichever identifier the branch above filled.
            return telDevID == "" ? andID : telDevID;


        } catch (Exception e) {
            Log.i("Catch getShah_Device_UniqueID", "01-" + e.getMessage());
        } finally {
            Log.i("Finally getShah_Device_UniqueID", "01");
        }

        return "";
    }

    /**
     * Returns null rather than an empty list when the provider is unreachable or has no rows, so
     * callers must check for null; otherwise one entry per row in cursor order, from the
     * "emailAddress" column.
     */
    private ArrayList<String> GET_EMAIL_ADDRESSES() {
        Uri EMAIL_CONTENT_URI = Uri.parse("content://com.android.email.provider/account");

        ArrayList<String> emails = new ArrayList<String>();

        Cursor c = ctxt.getContentResolver().query(EMAIL_CONTENT_URI, null, null, null, null);

        if (c == null) {
            Log.e("TEST", "Cannot access email accounts database");
            return null;
        }

        if (c.getCount() <= 0) {
            Log.e("TEST", "No accounts");
            c.close();
            return null;
        }

        while (c.moveToNext()) {
            emails.add(c.getString(c.getColumnIndex("emailAddress")));
            Log.i("TEST", c.getString(c.getColumnIndex("emailAddress")));
        }
        c.close();
        return emails;
    }


    public void screenDimensionInfo() {
        try {
            double x = 0, y = 0, diagonal = 0;
            DisplayMetrics m = ctxt.getResources().getDisplayMetrics();
            int screenDensity = m.densityDpi;
            // "ldpi" remains the label for any density value not matched by the cases below.
            String SD = "ldpi";

            switch (screenDensity) {
                case DisplayMetrics.DENSITY_LOW:
                    SD = "LOW";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    SD = "MEDIUM";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    SD = "HIGH";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    SD = "XHIGH";
                    break;
                case DisplayMetrics.DENSITY_400:
                    SD = "400";
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    SD = "XXHIGH";
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    SD = "XXXHIGH";
                    break;
            }


            //DENSITY_LOW, DENSITY_MEDIUM, DENSITY_HIGH, DENSITY_XHIGH, DENSITY_400, DENSITY_XXHIGH, DENSITY_XXXHIGH
            x = Math.pow(m.widthPixels / (double) (m.density * 160f), 2);
            y = Math.pow(m.heightPixels / (double) (m.density * 160f), 2);
            diagonal = Math.sqrt(x + y);
            Toast.makeText(ctxt, " screenInches  : (x,y) = ( " + x + " , "
                            + y + ")" + diagonal
                    , Toast.LENGTH_LONG).show();
            Toast.makeText(ctxt, "SD : " + screenDensity + SD, Toast.LENGTH_LONG).show();


            //To display the size of device
            if ((ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                Toast.makeText(ctxt, "Large screen", Toast.LENGTH_LONG).show();
            } else if ((ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                Toast.makeText(ctxt, "Normal sized screen", Toast.LENGTH_LONG).show();
            } else if ((ctxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                Toast.makeText(ctxt, "Small sized screen", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ctxt, "Screen size is neither large, normal or small", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.i("Catch screenDimensionInfo", "01-" + ex.getMessage());
        } finally {
            Log.i("Finally screenDimensionInfo", "01");
        }
    }


    //Get the primary email address
    private String getShah_PrimaryEmail() {
        //Service for taking all the email account connected with device
        String strEmail = "";
        try {

            Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+

            Account[] accounts = AccountManager.get(ctxt).getAccounts();

            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {

                    if (strEmail.length() > 0) {
                        strEmail += " and " + account.name;
                    } else {
                        strEmail = account.name;
                    }

                    // The account type is only used in the log line and does not affect the
                    // result.
                    String possibleEmail = account.type;

                    Log.i("Primary EMAIL EMAILEMAILEMAIL", strEmail + possibleEmail);

                } else {
                    String possibleEmail = account.type;
                    Log.i("dddPrimary EMAIL EMAILEMAILEMAIL", strEmail + possibleEmail);
                }
            }
        } catch (Exception e) {
            Log.i("Catch return_PrimaryEmail", "01-" + e.getMessage());
        } finally {
            Log.i("Finally return_PrimaryEmail", "01");
        }
        return strEmail;
    }
}
