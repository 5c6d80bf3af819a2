/*
 * Runs a connectivity check and then, when online, authenticates the app's configured CID against
 * a SOAP web service on a background thread, showing a non-cancelable progress dialog meanwhile.
 * doInBackground calls CheckNAuthenticateCID, which records its outcome in the status fields
 * vRefreshBtnClickStatus, vAuthentication_Result and vAsyncServerResponse. onPostExecute runs on
 * the UI thread after doInBackground returns and reads those fields to choose between a
 * no-internet alert and logging the authentication outcome. wsAuthenticateCID builds the endpoint
 * from string resources and returns the service's reply text, or "0" when the call throws.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Manager_Authentication3 extends AsyncTask<String, Void, String> {
    /**
     * Created in onPreExecute and dismissed then set to null in onPostExecute, so it exists only
     * while the task is running.
     */
    private ProgressDialog Dialog;
    String response = "";
    public Context ctxt;
    String vAuthentication_Result = "";
    /**
     * Stays empty if CheckNAuthenticateCID throws before setting it; onPostExecute then matches
     * none of its branches and only dismisses the dialog.
     */
    String vRefreshBtnClickStatus = "";
    String vServerResponse = "";
    String vAsyncServerResponse = "";
    String vLoadingMessage ="Loading...";

    /**
     * The context must be able to host a dialog, because onPreExecute shows a ProgressDialog on
     * it.
     */
    public Manager_Authentication3(Context ctxtGet,String vLoadingMessageGet) {
        ctxt = ctxtGet;
        vLoadingMessage = vLoadingMessageGet;

    }

    @Override
    protected void onPreExecute() {
        Log.i("LB","1");
        Dialog = new ProgressDialog(ctxt);
        Log.i("LB","2");
        // A window feature has to be requested before the dialog is shown, so this call comes
        // before show().
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.i("LB","3");
        Dialog.setMessage(vLoadingMessage);
        Log.i("LB","4");
        // The user cannot dismiss the dialog, so it stays up until onPostExecute dismisses it.
        Dialog.setCancelable(false);
        Log.i("LB", "5");
        Dialog.show();
        Log.i("LB","6");
    }

    @Override
    protected String doInBackground(String... strings) {
        Log.i("LB","6.1");
        try {
            Log.i("BG", "1");
            // SOAP failures are handled inside wsAuthenticateCID, so this catch gets other
            // exceptions, such as a missing string resource, and turns them into "Failed".
            CheckNAuthenticateCID();
            Log.i("BG","2");
            response="Success";
            Log.i("BG", "3");
        } catch (Exception ex) {
            Log.e("BG-Exc", "1");
            response = "Failed";
            Log.e("BG-Exc-Msg", ex.getMessage());
        }
        return response;
    }

    @Override
    protected void onPostExecute(String result) {

        Log.i("PE","1");

        Dialog.dismiss();

        // These labels must match exactly the values CheckNAuthenticateCID assigns, apart from
        // case.
        if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE")) {
            new AlertDialog.Builder(ctxt)
                    .setTitle("Information")
                    .setMessage("\n No internet. Please check your network settings.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.i("Refresh","4");
                        }
                    })
                    .show();
        }
        else if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH")) {

            Log.i("PE","2");

            Log.i("Auth","1");

            if (vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS")) {
                Log.i("Auth","2");
                Log.i("Action","need to start take action ");

            }
            else if (vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_FAILED"))
            {
                Log.i("F60","2");
                Log.i("FareClient_Records", vAsyncServerResponse);
                Log.i("NEed to show some user interface","3");

            }
        }
        else if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH")) {
            Log.i("PE","3");
        }
        Log.i("PE","4");

        Dialog = null;
        Log.i("PE","5");
    }



    public void CheckNAuthenticateCID()
    {
        Log.i("CNR", "1");


        InternetChecker LBobj = new InternetChecker();
        // When offline, no web call is made and vAuthentication_Result stays empty.
        if(LBobj.isOnline(ctxt)==false) {
            Log.i("CNR", "2");

            vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
        }
        else {
            Log.i("CNR", "3");
            vAsyncServerResponse = wsAuthenticateCID(ctxt.getString(R.string.app_CID));

            // This is a case-sensitive substring test, so the "0" that wsAuthenticateCID returns
            // on error, or an empty reply, falls into the failed branch.
            if (vAsyncServerResponse.contains("SUCCESS")) {
                Log.i("CNR", "4");
                vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
                vAuthentication_Result = "AUTHENTICATION_SUCCESS";
            }
            else {

                // Both branches set the same status, so onPostExecute takes the refresh branch
                // either way and tells the outcomes apart by vAuthentication_Result.
                vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
                vAuthentication_Result = "AUTHENTICATION_FAILED";
                Log.i("CNR", "5");
            }
            Log.i("CNR", "6");
        }

    }

    public String wsAuthenticateCID(String stringvCID)
    {
        // Get Value - WebService Address
        StringBuilder stringbuilderSOAP_ADDRESS = new StringBuilder();
        stringbuilderSOAP_ADDRESS.append(ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString());
        stringbuilderSOAP_ADDRESS.append("://");
        stringbuilderSOAP_ADDRESS.append(ctxt.getString(R.string.app_FC_WS_Server_IP).toString());
        stringbuilderSOAP_ADDRESS.append("/");
        stringbuilderSOAP_ADDRESS.append(ctxt.getString(R.string.app_FC_WS_Website_Name).toString());
        stringbuilderSOAP_ADDRESS.append("/");
        stringbuilderSOAP_ADDRESS.append(ctxt.getString(R.string.app_FC_WS_asmx_file_Name));
        String SOAP_ADDRESS = stringbuilderSOAP_ADDRESS.toString();
        Log.i("SOAP_ADDRESS", SOAP_ADDRESS);

// Get Value - Parameter
       String strParam1Name = ctxt.getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);
        String strParam1Value = stringvCID;

// Get Value - NameSpace
        String   NAMESPACE = "http://tempuri.org/";

// Get Value - MethodName
        String     METHOD_NAME = "wsAuthenticateCID";

// Get Value - SOAP_ACTION
        String SOAP_ACTION = NAMESPACE + METHOD_NAME;

        String finalresult = "";


        SoapObject request1 = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo unameProp1 = new PropertyInfo();
        unameProp1.setName(strParam1Name);
        unameProp1.setValue(strParam1Value);
        unameProp1.setType(String.class);
        request1.addProperty(unameProp1);



        SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode changes how ksoap2 serializes the request so that it fits this kind of
        // service.
        envelope1.dotNet = true;
        envelope1.setOutputSoapObject(request1);

        HttpTransportSE androidHttpTransport1 = new HttpTransportSE(SOAP_ADDRESS);
        try {
            Log.i("SOAP", "1");
            // This is a blocking network call, which is acceptable only because it runs inside
            // doInBackground.
            androidHttpTransport1.call(SOAP_ACTION, envelope1);
            Log.i("SOAP", "2");
            // The reply is reduced to its text with toString, and CheckNAuthenticateCID searches
            // that text for "SUCCESS".
            finalresult = envelope1.getResponse().toString();
            Log.i("SOAP-Response", finalresult);

        } catch (Exception exception) {
            Log.e("SOAP-Exc", "2");
            Log.i("SOAP-Exc-Msg", exception.toString());
            // Any transport or parsing exception yields "0", which the caller treats as a failed
            // authentication.
            finalresult = "0";
        }

        Log.i("SOAP-Exc", "3");
        return finalresult;
    }

}
