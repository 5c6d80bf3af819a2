/*
 * Reads three mode settings (pipeline, NFC scan mode and NFC listening mode) stored as name/value
 * rows in the AndroidRegistration table, and shows each as a short label in a TextView the caller
 * passes in, or advances it to the next mode. The Show methods read through
 * Manager_Passenger_Registration and map each stored value, ignoring case, to a label, falling
 * back to "No Set". The Toggle methods read the current value, delete the row, insert the next
 * value through DatabaseHandler and then update the label. Pipeline and scan mode alternate
 * between two values, while listening mode cycles driver, scanning, reloading.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

public class Manager_GlobalVariablesSetting {

    public Context ctxt;

    public Lib_Obrifen_Common_Util v_Comm_Util = new Lib_Obrifen_Common_Util();


    public Manager_GlobalVariablesSetting(Context c) {
        Log.i("zManager_TestForm with context", " 1 ");
        // ctxt must be set here because every method builds its registration and database helpers
        // from it on each call.
        this.ctxt = c;
    }


    public void ShowCurrentPipeline(TextView txtCompliance) {
        // Matching ignores case, so a stored "pickup_pipeline" still shows "Pick"; any other
        // value, including an empty one, shows "No Set".
        String strPipelineMode = new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("PIPELINE_MODE");

        if (strPipelineMode.equalsIgnoreCase("PICKUP_PIPELINE")) {
            txtCompliance.setText("Pick");
        } else if (strPipelineMode.equalsIgnoreCase("DROP_OFF_PIPELINE")) {
            txtCompliance.setText("Drop");
        } else {
            txtCompliance.setText("No Set");
        }

    }

    public void ShowCurrentScanMode(TextView txtScanMode) {
        String strPipelineMode = new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("SCAN_NFC_MODE");

        if (strPipelineMode.equalsIgnoreCase("MANUAL")) {
            txtScanMode.setText("Manual");
        } else if (strPipelineMode.equalsIgnoreCase("AUTO")) {
            txtScanMode.setText("Auto");
        } else {
            txtScanMode.setText("No Set");
        }

    }

    public void ShowCurrentNFCListeningMode(TextView txtNFCListeningMode) {
        String strPipelineMode = new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("NFC_LISTENING_MODE");

        if (strPipelineMode.equalsIgnoreCase("LISTEN_TO_DRIVER_CARD")) {
            txtNFCListeningMode.setText("Driver");
        } else if (strPipelineMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_SCANNING")) {
            txtNFCListeningMode.setText("Scanning");
        } else if (strPipelineMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_RELOADING")) {
            txtNFCListeningMode.setText("Reloading");
        } else {
            txtNFCListeningMode.setText("No Set");
        }

    }

    public void TogglePipeline(TextView pipeline) {

        DatabaseHandler db = new DatabaseHandler(ctxt);
        String strPipelineMode = new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("PIPELINE_MODE");

        // When the stored value is neither known pipeline value, nothing is written and the label
        // is left unchanged.
        if (strPipelineMode.equalsIgnoreCase("PICKUP_PIPELINE")) {
            Log.i("fnImgPipeline", "01");
            // The old row is deleted before the new one is inserted, so the name keeps a single
            // current value instead of gaining a second row.
            db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE", "DROP_OFF_PIPELINE");

            pipeline.setText("Drop");
        } else if (strPipelineMode.equalsIgnoreCase("DROP_OFF_PIPELINE"))//DROP
        {
            Log.i("fnImgPipeline", "02");
            db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE", "PICKUP_PIPELINE");
            pipeline.setText("Pick");
        }

    }



    /**
     * The TextView passed in receives the scan-mode label ("Auto" or "Manual"), despite the
     * parameter name.
     */
    public void ToggleScanMode(TextView txtCompliance) {


        DatabaseHandler db = new DatabaseHandler(ctxt);
        String strPipelineMode = new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("SCAN_NFC_MODE");

        // MANUAL becomes AUTO and AUTO becomes MANUAL; an unset or unknown value is left as it is.
        if (strPipelineMode.equalsIgnoreCase("MANUAL")) {
            Log.i("ToggleScanMode", "01");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE", "AUTO");

            txtCompliance.setText("Auto");
        } else if (strPipelineMode.equalsIgnoreCase("AUTO"))
        {
            Log.i("ToggleScanMode", "02");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE", "MANUAL");
            txtCompliance.setText("Manual");
        }
    }


    /**
     * Moves the listening mode one step through a three-value cycle: driver card, then passenger
     * scanning, then passenger reloading, then back to driver card.
     */
    public void ToggleNFCListeningMode(TextView txtCompliance) {


        DatabaseHandler db = new DatabaseHandler(ctxt);
        String strPipelineMode = new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("NFC_LISTENING_MODE");

        if (strPipelineMode.equalsIgnoreCase("LISTEN_TO_DRIVER_CARD")) {
            Log.i("ToggleScanMode", "01");
            db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE", "LISTEN_TO_PASSENGER_CARD_FOR_SCANNING");

            txtCompliance.setText("Scanning");
        } else if (strPipelineMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_SCANNING"))
        {
            Log.i("ToggleScanMode", "02");
            db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE", "LISTEN_TO_PASSENGER_CARD_FOR_RELOADING");
            txtCompliance.setText("Reloading");
        }
        else if (strPipelineMode.equalsIgnoreCase("LISTEN_TO_PASSENGER_CARD_FOR_RELOADING"))
        {
            Log.i("ToggleScanMode", "02");
            db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
            db.InsertSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE", "LISTEN_TO_DRIVER_CARD");
            txtCompliance.setText("Driver");
        }
    }


}
