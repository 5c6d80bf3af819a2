/*
 * Posts a JSON body to a web API on a background thread while a progress dialog that cannot be
 * cancelled is shown, then reports the outcome by broadcast. Callers set vInput_WEBAPI_URL,
 * vInput_WEBAPI_Name and vInput_JSON before execute(); doInBackground reads those fields, not its
 * URL arguments. A 200 reply is split into four layers (DM, AUTH, LIC, RESP). When all four say
 * SUCCESS, ProcessServerResponse stores the RESP payload in the local database according to the
 * API name. Each handled outcome (layer failure, unreadable reply, non-200 status, I/O error) then
 * goes to Call_Broadcast_Function, which picks an action and extras from the API name.
 */
package com.obrifen.shah.lmb;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * AsyncTask that takes URLs and yields a String. The String result is null on every normal exit,
 * so listeners learn the outcome only through the broadcasts sent from doInBackground.
 */
public class NS_Manager_Call_WEB_API_WithDialogue  extends AsyncTask<URL, Void, String> {
    //Class Level Variable
    public Context ctxt;
    //Progress Dialogue
    private ProgressDialog Dialog;

    /**
     * Request body, written as UTF-8 bytes. It must be set before execute(), since the worker
     * thread reads it.
     */
    String vInput_JSON = "";
    /**
     * Base address. The request URL is this string with vInput_WEBAPI_Name appended directly, so
     * any separator must already end this value.
     */
    String vInput_WEBAPI_URL = "";
    /**
     * Appended to the base URL. It is also the key that selects the storage branch in
     * ProcessServerResponse (case-insensitive match) and the broadcast action in
     * Call_Broadcast_Function (exact match).
     */
    String vInput_WEBAPI_Name = "";
    String vInput_CompanyID = "";
    String vInput_CompanyName = "";
    String vInput_CompanyIconName = "";
    Object_SingleTrip Mgr_vCurrentTripObject;
    /**
     * Keeps the context used for the dialog, resource strings, broadcasts, database handlers and
     * the logout toast. Because onPreExecute shows a ProgressDialog with it, it needs to be a
     * context that can host a window, such as an Activity.
     */
    public NS_Manager_Call_WEB_API_WithDialogue(Context ct) {
        this.ctxt = ct;
    }

    /**
     * Runs on the main thread before doInBackground. The dialog has no title, and
     * setCancelable(false) stops the back key from closing it, so it stays up until onPostExecute
     * dismisses it. If building or showing the dialog throws, the error is only logged and the
     * request still runs.
     */
    @Override
    protected void onPreExecute() {
        try {
            Dialog = new ProgressDialog(ctxt);
            Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog.setMessage("Processing");
            Dialog.setCancelable(false);
            Dialog.show();
            Log.i("onPreExecute", " 2");
        } catch (Exception e)
        {
            Log.i("onPreExecute-Exc-Msg", "JarTask4All -  " + e.toString());
        }
    }

    /**
     * Runs on the main thread after doInBackground, with a null result, so its only job is closing
     * the dialog. If onPreExecute failed before assigning Dialog, dismiss() throws a
     * NullPointerException, which is caught and logged here. Clearing the field drops the
     * reference to the finished dialog.
     */
    @Override
    protected void onPostExecute(String result) {
        try {
            Dialog.dismiss();
            Dialog = null;
        } catch (Exception r)
        {
           Log.i("onPostExecute-Exc-Msg", "JarTask4All -  " + r.toString());

        }
    }

    /**
     * Runs on the worker thread. It opens the connection, sends the body, reads the status, then
     * either parses the layered 200 reply or broadcasts FAILED. The finally block disconnects
     * whenever a connection was opened.
     */
    @Override
    protected String doInBackground(URL... params) {
            // Initialize API connection
            HttpURLConnection urlConnection = null;
        try {
            // Read timeout in milliseconds
            int vREADTIMEOUT_VALUE = 25000;
            Log.i("NS_Manager_Call_WEB_API_WithDialogue vREADTIMEOUT_VALUE=After=", String.valueOf(vREADTIMEOUT_VALUE));

            // Connect timeout in milliseconds
            int vCONNECTTIMEOUT_VALUE = 25000;
            Log.i("NS_Manager_Call_WEB_API_WithDialogue vCONNECTTIMEOUT_VALUE=After=", String.valueOf(vCONNECTTIMEOUT_VALUE));

            // vURL_API_Name is URL of the service
            String vURL_API_Name = vInput_WEBAPI_URL + vInput_WEBAPI_Name;
            Log.i("WEB_API_URL", vURL_API_Name);
            // new URL throws MalformedURLException, which is an IOException, for an unusable base
            // or name. A malformed address therefore ends in the FAILED broadcast of the outer
            // catch.
            URL url = new URL(vURL_API_Name);

            // openConnection does not contact the server yet. HttpsURLConnection extends
            // HttpURLConnection, so both http and https addresses pass this cast.
            urlConnection = (HttpURLConnection) url.openConnection();
            // Set timeout
            urlConnection.setReadTimeout(vREADTIMEOUT_VALUE); //milliseconds
            // Both limits are 25000 ms. A server that never answers can keep the dialog up for
            // about 25 s while connecting, plus up to 25 s for each stalled read.
            urlConnection.setConnectTimeout(vCONNECTTIMEOUT_VALUE); //milliseconds
            //Set Header
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The headers declare a UTF-8 JSON body and ask for JSON back, which matches the UTF-8
            // encoding used when the body is written below.
            urlConnection.setRequestProperty("Accept", "application/json");
            //Set Method
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            // setDoOutput(true) allows getOutputStream() to be used for the body, and
            // setDoInput(true) allows the reply to be read afterwards.
            urlConnection.setDoOutput(true);
            //Set Body - JSON
            String body = vInput_JSON;
            Log.i("NS_Manager_Call_WEB_API_WithDialogue vURL_API_Name=", vURL_API_Name);
            Log.i("NS_Manager_Call_WEB_API_WithDialogue body=", body);
            Log.i("NS_Manager_Call_WEB_API_WithDialogue WEBAPI_Name=", vInput_WEBAPI_Name);
            Log.i("NS_Manager_Call_WEB_API_WithDialogue Input_JSON=", vInput_JSON);


            // Write JSON to the OUTPUT stream
            OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
            // getBytes("UTF-8") sizes the body by encoding. For example, 10 ASCII characters write
            // 10 bytes, while each non-ASCII character takes 2 to 4 bytes.
            out.write(body.toString().getBytes("UTF-8"));

            // Pushes the buffered bytes to the connection stream before the response code is
            // requested, so the server receives the whole body.
            out.flush();
            // Read INPUT

            int vStatusCode = 0;
            // getResponseCode completes the request and blocks until the status line arrives or
            // the read timeout fires. A timeout here throws an IOException, which the outer catch
            // handles.
            vStatusCode = urlConnection.getResponseCode();

            Log.i("NS_Manager_Call_WEB_API_WithDialogue statusCode=", String.valueOf(vStatusCode));
            //Switch
            switch (vStatusCode) {
                // Only status 200 is parsed. Any other code, for example 201 or 204, falls to
                // default and is reported as FAILED.
                case HttpURLConnection.HTTP_OK:
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    // Reads the whole reply as one string, so the full body is held in memory
                    // before JSON parsing starts.
                    String response = convertInputStreamToString(in);
                    Log.i("NS_Manager_Call_WEB_API_WithDialogue response=", response);
                    // DM LAYER
                    String vDM_LAYER_SuccessFailure = "";
                    JSONObject vLayerObjectDM;
                    // AUTH LAYER
                    String vAUTH_LAYER_SuccessFailure = "";
                    JSONObject vLayerObjectAUTH;
                    //LIC LAYER
                    String vLIC_LAYER_SuccessFailure = "";
                    JSONObject vLayerObjectLIC;
                    // Collects the Layer_Response texts of failed DM, AUTH and LIC layers,
                    // separated by newlines. It stays empty when all layers succeed.
                    String vDM_AUTH_LIC_LAYER_MSG = "";
                    // Combined result of all layers
                    String vALL_LAYER_SuccessFailure;
                    JSONObject vLayerObjectRESP;
                    String vRESP_LAYER_SuccessFailure;

                    try {
                        Log.i("NS_Manager_Call_WEB_API RESP_READ ", "1");
                        // Throws JSONException if the reply is not a JSON object. That, and any
                        // missing key below, lands in the catch that broadcasts FAILED.
                        JSONObject vResponseObjectComplete = new JSONObject(response);
                        Log.i("NS_Manager_Call_WEB_API RESP_READ ", "21");
                        // 1 DM LAYER
                        String vDM_JSONDATA = vResponseObjectComplete.getString("LAYER_DM");
                        vLayerObjectDM = new JSONObject(vDM_JSONDATA);
                        vDM_LAYER_SuccessFailure = vLayerObjectDM.getString("Layer_SuccessFailure");

                        Log.i("NS_Manager_Call_WEB_API RESP_READ ", "3");
                        // 2 AUTH LAYER
                        String vAUTH_JSONDATA = vResponseObjectComplete.getString("LAYER_AUTH");
                        vLayerObjectAUTH = new JSONObject(vAUTH_JSONDATA);
                        vAUTH_LAYER_SuccessFailure = vLayerObjectAUTH.getString("Layer_SuccessFailure");
                        Log.i("NS_Manager_Call_WEB_API RESP_READ ", "4");
                        // 3 LIC LAYER
                        String vLIC_JSONDATA = vResponseObjectComplete.getString("LAYER_LIC");
                        vLayerObjectLIC = new JSONObject(vLIC_JSONDATA);
                        vLIC_LAYER_SuccessFailure = vLayerObjectLIC.getString("Layer_SuccessFailure");
                        Log.i("NS_Manager_Call_WEB_API RESP_READ ", "5");
                        // 4 RESP LAYER
                        String vRESP_JSONDATA = vResponseObjectComplete.getString("LAYER_RESP");
                        vLayerObjectRESP = new JSONObject(vRESP_JSONDATA);
                        // All four layers must carry Layer_SuccessFailure. The first missing key
                        // throws, and the remaining layers are never read.
                        vRESP_LAYER_SuccessFailure = vLayerObjectRESP.getString("Layer_SuccessFailure");

                        Log.i("NS_Manager_Call_WEB_API RESP_READ ", "6");
                        //MSG Display will be from each Layer Success Failure
                        if (vDM_LAYER_SuccessFailure.equals("SUCCESS") && vAUTH_LAYER_SuccessFailure.equals("SUCCESS")
                            && vLIC_LAYER_SuccessFailure.equals("SUCCESS") && vRESP_LAYER_SuccessFailure.equals("SUCCESS")) {

                                // All four statuses matched SUCCESS exactly (case-sensitive), so
                                // the overall result is SUCCESS and no failure text is kept.
                                vALL_LAYER_SuccessFailure = "SUCCESS";
                                vDM_AUTH_LIC_LAYER_MSG = "";
                            } else {

                            // Failure texts are gathered in DM, AUTH, LIC order. Example: DM
                            // SUCCESS, AUTH FAILED with text A, and LIC FAILED with text B give
                            // "A\nB". A RESP failure adds no text here, and a status other than
                            // SUCCESS or FAILED makes the result FAILED without adding text.
                            if (vDM_LAYER_SuccessFailure.equals("FAILED"))
                                vDM_AUTH_LIC_LAYER_MSG =  vLayerObjectDM.getString("Layer_Response");

                            if (vAUTH_LAYER_SuccessFailure.equals("FAILED")) {

                                if (vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                    vDM_AUTH_LIC_LAYER_MSG =  vLayerObjectAUTH.getString("Layer_Response");

                                } else {
                                    vDM_AUTH_LIC_LAYER_MSG = vDM_AUTH_LIC_LAYER_MSG + "\n" +  vLayerObjectAUTH.getString("Layer_Response");
                                }
                            }

                                if (vLIC_LAYER_SuccessFailure.equals("FAILED")) {

                                    if (vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                        vDM_AUTH_LIC_LAYER_MSG =  vLayerObjectLIC.getString("Layer_Response");

                                    } else {
                                        vDM_AUTH_LIC_LAYER_MSG = vDM_AUTH_LIC_LAYER_MSG + "\n" +  vLayerObjectLIC.getString("Layer_Response");
                                    }
                                }
                                // Reached whenever any of the four layers is not exactly SUCCESS,
                                // including when only the RESP layer failed.
                                vALL_LAYER_SuccessFailure = "FAILED";
                        }
                        Log.i("NS_Manager_Call_WEB_API vDM_AUTH_LIC_LAYER_SuccessFailure_MSG ", vDM_AUTH_LIC_LAYER_MSG);
                        // Now for RESP LAYER
                        String vReturnParam_RESP = "";
                        // The RESP payload is taken whenever DM, AUTH and LIC succeed, even if
                        // RESP itself failed. In that case the payload reaches the FAILED
                        // broadcast but not ProcessServerResponse, which runs only on overall
                        // SUCCESS.
                        if (vDM_LAYER_SuccessFailure.equals("SUCCESS") && vAUTH_LAYER_SuccessFailure.equals("SUCCESS")
                                && vLIC_LAYER_SuccessFailure.equals("SUCCESS")) {
                            vReturnParam_RESP = vLayerObjectRESP.getString("Layer_Response");
                        }

                        Log.i("NS_Manager_Call_WEB_API vReturnParam_RESP=== ", "");
                        // "SUCCESS"
                        if (vALL_LAYER_SuccessFailure.equals("SUCCESS")) {
                            // Storage runs before the broadcast, so receivers see the database
                            // already updated. If storage throws, this success broadcast is
                            // skipped and the catch sends FAILED instead.
                            Log.i("NS_Manager_Call_WEB_API LAYER_SUCC ", "SUCCESS");
                            // Process the Response - Store Response in DB
                            ProcessServerResponse(vReturnParam_RESP);
                        // CALL Broadcast
                         Call_Broadcast_Function(vReturnParam_RESP,vALL_LAYER_SuccessFailure,vInput_WEBAPI_Name,"",vRESP_LAYER_SuccessFailure,vDM_AUTH_LIC_LAYER_MSG);
                        }
                        //"FAILED"
                        if (vALL_LAYER_SuccessFailure.equals("FAILED")) {
                            // vALL_LAYER_SuccessFailure was set to exactly SUCCESS or FAILED
                            // above, so exactly one of these two blocks runs for a parsed reply.
                            Log.i("NS_Manager_Call_WEB_API LAYER_SUCC ", "FAILED");
                            // CALL Broadcast
                            Call_Broadcast_Function(vReturnParam_RESP,vALL_LAYER_SuccessFailure,vInput_WEBAPI_Name,"",vRESP_LAYER_SuccessFailure,vDM_AUTH_LIC_LAYER_MSG);
                        }
                    } catch (Exception e) {
                        // The failure broadcast below passes empty payload, RESP status and layer
                        // text. Receivers therefore get FAILED with empty layer extras, and the
                        // API message falls back to whatever Get_API_SuccessFailure_MSG returns
                        // for that input.
                        Log.e("NS_Manager_Call_WEB_API Excp=", String.valueOf(e.getMessage()));
                        // A reply that cannot be read or stored is reported as FAILED.
                        Call_Broadcast_Function("","FAILED",vInput_WEBAPI_Name,"","","");
                    }
                    break;
                // Non-200 replies are never read. Any error body from the server is discarded, and
                // only FAILED with empty extras is broadcast.
                default:
                     // If response code is not 200
                     // Broadcast will be called with "FAILED"
                     if (vStatusCode != HttpURLConnection.HTTP_OK) {
                        Call_Broadcast_Function("","FAILED",vInput_WEBAPI_Name,"","","");
                     }
                    break;
            }
            Log.i("NS_Manager_Call_WEB_API", out.toString());
        } catch (IOException e) {
            // No connection, a refused connection, a timeout or a protocol error is reported as
            // FAILED.
            e.printStackTrace();
            Call_Broadcast_Function("","FAILED",vInput_WEBAPI_Name,"","","");
        } finally {
            if (urlConnection != null) {
                // Releases the connection after every path through the try, including after an
                // IOException from the write or the status read.
                urlConnection.disconnect();
            }
        }
        // onPostExecute receives this value but does not read it; outcomes are delivered only
        // through the broadcasts above.
        return null;
    }

    /**
     * Builds one Intent, tied to this app's package, and sends it for a known API name with an
     * action taken from string resources. Each branch sets a status key of its own (for example
     * Login_WS_Response) plus DM_AUTH_LIC_LAYER_MSG, LAYER_RESP_SUCCESS_FAILURE and
     * API_SUCCESS_FAILURE_MSG. pResponseJSON carries the RESP layer's status word, and
     * pBV_ResponseMessage carries the joined DM/AUTH/LIC failure text. A name matching no branch
     * sends nothing.
     */
    public void Call_Broadcast_Function(String pJSONString, String pAPI_SuccessFailure,String pAPI_Name
    ,String pAPI_SuccessFailure_MSG,String pResponseJSON, String pBV_ResponseMessage)
    {
        Intent uploadDataViaNetwork;
        String vAPI_SuccessFailure_MSG = "";
        uploadDataViaNetwork = new Intent();
        // setPackage limits delivery to receivers inside this app's own package.
        uploadDataViaNetwork.setPackage(ctxt.getPackageName());
        // Computed before the branch is chosen, so it runs even for names without a branch. Its
        // own catch keeps parse errors from escaping this method.
        vAPI_SuccessFailure_MSG = Get_API_SuccessFailure_MSG(pJSONString,pAPI_Name);


        // Names are matched with equals, which is case-sensitive, while ProcessServerResponse uses
        // equalsIgnoreCase. A name that differs only in case is stored there but gets no broadcast
        // here.
        if (pAPI_Name.equals("wsPassengerLogin")) {
            uploadDataViaNetwork.putExtra("Login_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            // Receivers register for the action held in this resource. The status extra key
            // differs per API, so each receiver has to read the key belonging to its own API.
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsGetRequestedLMBPrefValues")) {
            uploadDataViaNetwork.putExtra("Preference_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsAndroidLMBUnRegister")) {
            uploadDataViaNetwork.putExtra("UnRegister_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsAndroidLMBRegister")) {
            uploadDataViaNetwork.putExtra("Register_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        }  else  if (pAPI_Name.equals("wsCreateOTP")) {
            uploadDataViaNetwork.putExtra("OTP_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_05_OTP_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsValidateOTP")) {
            uploadDataViaNetwork.putExtra("VALIDATE_OTP_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsAnyTripForToday")) {
            uploadDataViaNetwork.putExtra("AnyTripForToday_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsDuplicateTrip")) {
            // Convert the JSON to the response object
            NS_Object_Response_DuplicateTrip gson_DuplicateRespone_Obj = new Gson().fromJson(pJSONString, NS_Object_Response_DuplicateTrip.class);
            uploadDataViaNetwork.putExtra("DuplicateTrip_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.putExtra("DuplicateTrip_WS_Return_Param_Object", gson_DuplicateRespone_Obj);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_08_DUPLICATE_TRIP_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);
        } else  if (pAPI_Name.equals("wsCanWeCancelGivenTrip")) {

            // Convert the JSON to the response object
            NS_Object_Response_CanWeCancel gson_CanWeCancelRespone_Obj = new Gson().fromJson(pJSONString, NS_Object_Response_CanWeCancel.class);
            uploadDataViaNetwork.putExtra("CanWeCancel_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.putExtra("CanWeCancel_WS_Return_Param_Object", gson_CanWeCancelRespone_Obj);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_09_CANWECANCEL_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);

        } else  if (pAPI_Name.equals("wsCancelTrip")) {

            // Convert the JSON to the response object
            NS_Object_Response_ConfirmCancel gson_CancelRespone_Obj = new Gson().fromJson(pJSONString, NS_Object_Response_ConfirmCancel.class);
            // The cancel reply is attached as a parsed object. ProcessServerResponse stores
            // nothing for this API, so receivers get the data only from this extra.
            uploadDataViaNetwork.putExtra("Cancel_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.putExtra("Cancel_WS_Return_Param_Object", gson_CancelRespone_Obj);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_10_CANCEL_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);

        }
        else  if (pAPI_Name.equals("wsFareCardBalance")) {

            // Convert the JSON to the response object
            NS_Object_Farecard_Balance_RecordSet gson_FareCardBalanceResponse_Obj = new Gson().fromJson(pJSONString, NS_Object_Farecard_Balance_RecordSet.class);
            // On success, ProcessServerResponse has already written these balances to
            // tbl_FarecardBalance, so receivers can use either the attached object or the table.
            uploadDataViaNetwork.putExtra("FareCardBalance_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.putExtra("FareCardBalance_WS_Return_Param_Object", gson_FareCardBalanceResponse_Obj);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_11_FARECARD_BALANCE_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);

        }
        else  if (pAPI_Name.equals("wsPassengerLogout")) {

            Gson gson_LogoutBalanceResponse_Obj = new Gson();
            // Logout sends only the status key and the three common extras, with no parsed object.
            uploadDataViaNetwork.putExtra("Logout_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_12_Logout_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);

        }
        else  if (pAPI_Name.equals("wsWhereIsMyBus")) {

            // Convert the JSON to the response object
            NS_Object_Response_WhereIsMyBus gson_WhereIsMyBus_Object = new Gson().fromJson(pJSONString, NS_Object_Response_WhereIsMyBus.class);
            // The where-is-my-bus result reaches receivers only through this attached object,
            // parsed from the same payload.
            uploadDataViaNetwork.putExtra("WhereIsMyBus_WS_Response", pAPI_SuccessFailure);
            uploadDataViaNetwork.putExtra("DM_AUTH_LIC_LAYER_MSG", pBV_ResponseMessage);
            uploadDataViaNetwork.putExtra("LAYER_RESP_SUCCESS_FAILURE", pResponseJSON);
            uploadDataViaNetwork.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
              uploadDataViaNetwork.putExtra("WhereIsMyBus_WS_Return_Param_Object", gson_WhereIsMyBus_Object);
            uploadDataViaNetwork.setAction(ctxt.getString(R.string.BROADCAST_13_WhereIsMyBus_API_RESPONSE_RECEIVED).toString());
            ctxt.sendBroadcast(uploadDataViaNetwork);

        }
    }
    /**
     * Parses the payload as the response class of the named API and returns its
     * Layer_Response_Message. It returns "Invalid Input" when the name matches no branch, or when
     * parsing or reading the message throws. Each branch differs only in the target class, and
     * each class exposes getLayer_Response_Message.
     */
    public String Get_API_SuccessFailure_MSG(String pJSONString, String pAPI_Name) {
         String vAPI_SuccessFailure_MSG = "Invalid Input";
         Gson gson_API_Obj = new Gson();
        Log.i("NS_Manager_Call_WEB_API Get_API_SuccessFailure_MSG ", "START");

        try {
            if (pAPI_Name.equals("wsPassengerLogin")) {
                NS_Object_Response_Login gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_Login.class);
                vAPI_SuccessFailure_MSG= gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsGetRequestedLMBPrefValues")) {
                NS_Object_PrefValue_RecordSet gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_PrefValue_RecordSet.class);
                vAPI_SuccessFailure_MSG= gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsAndroidLMBUnRegister")) {
                NS_Object_Response_UnRegister gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_UnRegister.class);
                vAPI_SuccessFailure_MSG= gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsAndroidLMBRegister")) {
                NS_Object_Response_Register gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_Register.class);
                vAPI_SuccessFailure_MSG= gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsCreateOTP")) {
                NS_Object_Response_CreateOTP gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_CreateOTP.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsValidateOTP")) {
                NS_Object_Response_ValidateOTP gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_ValidateOTP.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsAnyTripForToday")) {
                NS_Object_AnyTripForToday_RecordSet gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_AnyTripForToday_RecordSet.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsDuplicateTrip")) {
                NS_Object_Response_DuplicateTrip gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_DuplicateTrip.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsCanWeCancelGivenTrip")) {
                NS_Object_Response_CanWeCancel gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_CanWeCancel.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsCancelTrip")) {
                NS_Object_Response_ConfirmCancel gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_ConfirmCancel.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsFareCardBalance")) {
                NS_Object_Farecard_Balance_RecordSet gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Farecard_Balance_RecordSet.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            } else if (pAPI_Name.equals("wsPassengerLogout")) {
                NS_Object_Response_Logout gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_Logout.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            }else if (pAPI_Name.equals("wsWhereIsMyBus")) {
                NS_Object_Response_WhereIsMyBus gson_Response_Obj = gson_API_Obj.fromJson(pJSONString, NS_Object_Response_WhereIsMyBus.class);
                vAPI_SuccessFailure_MSG = gson_Response_Obj.getLayer_Response_Message();
            }

            Log.i("NS_Manager_Call_WEB_API vLayer_WS_Response ", pJSONString);
            Log.i("NS_Manager_Call_WEB_API vAPI_SuccessFailure_MSG ", vAPI_SuccessFailure_MSG);
        } catch (Exception e) {
            // Keep the default message if the response cannot be parsed
        }

        return  vAPI_SuccessFailure_MSG;
    }
    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole stream as
     * one token, and an empty stream yields "". Scanner decodes the bytes with the platform
     * default charset.
     */
    static String convertInputStreamToString(InputStream inputStream) {
        Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Called only after all four layers succeed, with the RESP Layer_Response payload. It parses
     * the payload as the class for vInput_WEBAPI_Name (case-insensitive) and acts only when that
     * object's own Layer_Response_STATUS_Success_Fail is exactly SUCCESS. This inner status does
     * not change the overall SUCCESS that is broadcast afterwards. Parse errors or a null status
     * propagate to doInBackground, which then broadcasts FAILED.
     */
    public void ProcessServerResponse(String pJSONString) {
        Log.i("JSONresponse", "0");
        Gson gson_ObjectResponse = new Gson();
        Intent uploadDataViaNetwork;
        uploadDataViaNetwork = new Intent();
        Log.i("response response response", pJSONString);

        Log.i("JSONresponse", "1");
        Log.i("JSONresponse vInput_WEBAPI_Name", vInput_WEBAPI_Name);
        // Fare balances replace the whole table: drop it, recreate it, then insert each row keyed
        // by its list index. Example: two entries give keys "0" and "1"; a later reply with one
        // entry leaves only "0".
        if (vInput_WEBAPI_Name.equalsIgnoreCase("wsFareCardBalance")) {
            Log.i("JSONresponse", "2");
            NS_Object_Farecard_Balance_RecordSet farecardBalanceObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Farecard_Balance_RecordSet.class);
            Log.i("JSONresponse", "3");
            if (farecardBalanceObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                // This handler is created before the drop and create, which open handlers of their
                // own. Both helpers swallow their errors, so the inserts still run if either one
                // failed.
                DatabaseHandler db = new DatabaseHandler(this.ctxt);
                //Drop
                DropDBStructure_4_FarecardBalance();
                // Create
                CreateDBStructure_4_FarecardBalance();
                String balance = null;
                String id = null;
                // An empty FarecardData list leaves the freshly created table empty. A null list
                // throws after the table was already dropped, and the outcome becomes FAILED.
                for (int i = 0; i < farecardBalanceObject.FarecardData.size(); i++) {
                    Log.i("JSONresponse", "In For Loop");

                    balance = farecardBalanceObject.FarecardData.get(i).Fc_bal;
                    id = farecardBalanceObject.FarecardData.get(i).Fc_id;
                    Log.i("JSONresponse", "ID " + id + " BAL " + balance);
                    db.InsertSingleFareBalanceRecord(String.valueOf(i), id, balance);
                }
                Log.i("JSONresponse", "Aft For Loop");
            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsAnyTripForToday")) {
            Log.i("JSONresponse", "2wsAnyTripForToday");
            NS_Object_AnyTripForToday_RecordSet anyTripObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_AnyTripForToday_RecordSet.class);
            Log.i("JSONresponse", "3");
            Lib_Obrifen_Common_Util obrifen_common_utl_object = new Lib_Obrifen_Common_Util();
            // Trips use the same replace pattern as fare balances, applied to tbl_AnyTrip with
            // fourteen fields per trip plus the index.
            if (anyTripObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                Log.i("JSONresponse", anyTripObject.getLayer_Response_STATUS_Success_Fail());
                // Each trip row is inserted into tbl_AnyTrip
                Log.i("JSONresponse", "Bef For Loop");
                Log.i("JSONresponse", "Size " + anyTripObject.TripsData.size());
                DatabaseHandler db = new DatabaseHandler(this.ctxt);
                DropDBStructure_4_AnyTrip();
                CreateDBStructure_4_AnyTrip();
                // The row index i is passed first, so rows are keyed in the order the reply lists
                // them.
                for (int i = 0; i < anyTripObject.TripsData.size(); i++) {

                    String clnt_No = anyTripObject.TripsData.get(i).getClnt_No();
                    String trip_ID = anyTripObject.TripsData.get(i).getTrip_ID();
                    String cid = anyTripObject.TripsData.get(i).getCID();
                    String dt_Start = anyTripObject.TripsData.get(i).getdt_Start();
                    String pickup_Time = anyTripObject.TripsData.get(i).getPickup_Time();
                    String dropoff_Time = anyTripObject.TripsData.get(i).getDropoff_Time();
                    String start_Desc = anyTripObject.TripsData.get(i).getStart_Desc();
                    String start_Addr1 = anyTripObject.TripsData.get(i).getStart_Addr1();
                    String dest_Desc = anyTripObject.TripsData.get(i).getDest_Desc();
                    String dest_Addr1 = anyTripObject.TripsData.get(i).getDest_Addr1();
                    String actual_Pickup_Time = anyTripObject.TripsData.get(i).getActual_Pickup_Time();
                    String actual_Dropoff_Time = anyTripObject.TripsData.get(i).getActual_Dropoff_Time();
                    String flag_PickUpPerformed = anyTripObject.TripsData.get(i).getFlag_PickUpPerformed();
                    String flag_DropOffPerformed = anyTripObject.TripsData.get(i).getFlag_DropOffPerformed();


                    // Argument order must follow InsertSingleAnyTrip's parameter order. All values
                    // are passed exactly as the strings received.
                    db.InsertSingleAnyTrip(String.valueOf(i), clnt_No, trip_ID,
                     cid,
                     dt_Start,
                     pickup_Time,
                     dropoff_Time,
                     start_Desc,
                     start_Addr1,
                     dest_Desc,
                     dest_Addr1,
                     actual_Pickup_Time,
                     actual_Dropoff_Time,
                     flag_PickUpPerformed,
                     flag_DropOffPerformed);
                }
                Log.i("JSONresponse", "Aft For Loop");
                Log.i("NS_Manager_Call_WEB_API RegisterLogin=", "RegisterLogin");


            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsPassengerLogout")) {
            Log.i("JSONresponse", "2");
            NS_Object_Response_Logout logoutObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_Logout.class);
            Log.i("JSONresponse", "2222"  + logoutObject.getLayer_Response_STATUS_Success_Fail());
            Log.i("JSONresponse ", "Layer_Response_Message" + logoutObject.getLayer_Response_Message());
            // Logout success clears the passenger entries locally and shows a toast. Any other
            // inner status leaves local data untouched.
            if (logoutObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                Log.i("JSONresponse", "3");
                //UnRegisterPassengerFromAndroidDevice
                UnRegisterPassengerFromAndroidDevice();
            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsPassengerLogin")) {
            Log.i("JSONresponse", "2");
            NS_Object_Response_Login loginObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_Login.class);
            // Login success stores the passenger's name, mobile number and id from
            // Layer_Response_Return_Params. If that params object is missing, the call throws and
            // the outcome becomes FAILED.
            if (loginObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                //RegisterPassenger
                RegisterPassenger(loginObject.Layer_Response_Return_Params.getPASSENGER_FIRST_NAME(),loginObject.Layer_Response_Return_Params.getPASSENGER_LAST_NAME()
                ,loginObject.Layer_Response_Return_Params.getPASSENGER_MOBILENO(),loginObject.Layer_Response_Return_Params.getPASSENGER_ID());
            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsCreateOTP")) {
            Log.i("JSONresponse", "2");
            NS_Object_Response_CreateOTP otpObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_CreateOTP.class);
            // OTP creation only writes a flag row. Validation is recorded separately by the
            // wsValidateOTP branch.
            if (otpObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                Log.i("JSONresponse", "3");
                //MarkOTPCreated_On_Android
                MarkOTPCreated_On_Android();
            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsGetRequestedLMBPrefValues")) {
            Log.i("JSONresponse", "2");
            NS_Object_PrefValue_RecordSet preferenceObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_PrefValue_RecordSet.class);
            Log.i("JSONresponse", "3");
            Lib_Obrifen_Common_Util obrifen_common_utl_object = new Lib_Obrifen_Common_Util();
            // Preferences are inserted keyed by list index through InsertSinglePrefInRegTable,
            // with no table dropped first, unlike fare balances and trips.
            if (preferenceObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                Log.i("JSONresponse", preferenceObject.getLayer_Response_STATUS_Success_Fail());
                // Each preference is stored in the registration table
                DatabaseHandler db = new DatabaseHandler(this.ctxt);
                for (int i = 0; i < preferenceObject.LMBPrefData.size(); i++) {
                    Log.i("JSONresponse", "In For Loop");

                    String Pref_Name  = preferenceObject.LMBPrefData.get(i).getPref_Name();
                    String Pref_Value = preferenceObject.LMBPrefData.get(i).getPref_Value();
                    Log.i("JSONresponse", "ID " + Pref_Name  + " BAL " + Pref_Value);
                    db.InsertSinglePrefInRegTable(String.valueOf(i), Pref_Name, Pref_Value);
                }
                Log.i("JSONresponse", "Aft For Loop");
                Log.i("NS_Manager_Call_WEB_API RegisterLogin=", "RegisterLogin");


            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsValidateOTP")) {
            Log.i("JSONresponse", "2");
            NS_Object_Response_ValidateOTP validOTPObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_ValidateOTP.class);
            Log.i("JSONresponse", "2222"  + validOTPObject.getLayer_Response_STATUS_Success_Fail());
            Log.i("JSONresponse ", "Layer_Response_Message" + validOTPObject.getLayer_Response_Message());
            if (validOTPObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                Log.i("JSONresponse", "3");
                //MarkOTP_Validated_On_Android
                MarkOTP_Validated_On_Android();
            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsAndroidLMBUnRegister")) {
            Log.i("JSONresponse", "2");
            NS_Object_Response_UnRegister unRegObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_UnRegister.class);
            Log.i("JSONresponse", "2222"  + unRegObject.getLayer_Response_STATUS_Success_Fail());
            Log.i("JSONresponse ", "Layer_Response_Message" + unRegObject.getLayer_Response_Message());
            // Unregister success deletes the whole local database through deleteSSDatabase.
            // Logout, by contrast, removes selected keys only.
            if (unRegObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                //Delete the entire database - since the device is unregistered
                DatabaseHandler handler = new DatabaseHandler(this.ctxt);
                boolean bv_Resp = handler.deleteSSDatabase(this.ctxt);
            }
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsCanWeCancelGivenTrip")) {

            // Only logs the response
            Log.i("JSONresponse", "2");
            // Can-we-cancel and cancel replies are parsed here but stored nowhere. Their data
            // reach receivers only through the objects attached in Call_Broadcast_Function.
            NS_Object_Response_CanWeCancel canWeCancelObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_CanWeCancel.class);
            Log.i("JSONresponse", "2222"  + canWeCancelObject.getLayer_Response_STATUS_Success_Fail());
            Log.i("JSONresponse ", "Layer_Response_Message" + canWeCancelObject.getLayer_Response_Message());
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsCancelTrip")) {

            // Do nothing
            Log.i("JSONresponse", "2");
            NS_Object_Response_ConfirmCancel canWeCancelObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_ConfirmCancel.class);

        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsDuplicateTrip")) {

            // Do nothing
            Log.i("JSONresponse", "2");
        }
        else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsAndroidLMBRegister")) {
            Log.i("JSONresponse", "2");
            NS_Object_Response_Register registerObject = gson_ObjectResponse.fromJson(pJSONString, NS_Object_Response_Register.class);
            Log.i("JSONresponse", "2222"  + registerObject.getLayer_Response_STATUS_Success_Fail());
            // Registration success copies CODE, STICKER, COMPANYNAME and the device key from the
            // return params into the registration table through RegisterMe.
            if (registerObject.getLayer_Response_STATUS_Success_Fail().equals("SUCCESS")) {
                Log.i("JSONresponse", "3");

                Log.i("JSONresponse"
                    , " inside wsAndroidLMBRegister");

                Log.i("JSONresponse"
                        , " inside " + registerObject.getLayer_Response_Return_Params().COMPANYNAME);

                Log.i("JSONresponse", "21");
                String vCode = registerObject.getLayer_Response_Return_Params().CODE;
                Log.i("JSONresponse", "22" + vCode);

                String vSticker = registerObject.getLayer_Response_Return_Params().STICKER;
                Log.i("JSONresponse", "23" + vSticker);

                String vCOMPANY = registerObject.getLayer_Response_Return_Params().COMPANYNAME;
                Log.i("JSONresponse", "24" + vCOMPANY);

                String vSHAH_DEVICEID_PK = registerObject.getLayer_Response_Return_Params().SHAH_DEVICEID_PK;
                Log.i("JSONresponse", "25" + vSHAH_DEVICEID_PK);

                // Call RegisterMe Function
                RegisterMe(vCode,vSticker,vCOMPANY,vSHAH_DEVICEID_PK);
            } else if (vInput_WEBAPI_Name.equalsIgnoreCase("wsWhereIsMyBus")) {

                Log.i("JSONresponse vSERVICE_5_wsWhereIsMyBus", "1");
            }
        }

        Log.i("NS_Manager_Call_WEB_API BIS_GetTraID_Doc_PDFURL_WEBAPI_Name=", "2");

    }

    /**
     * Writes four device registration values as key/value rows, one insert per key, in the order
     * CODE, STICKER, COMPANY, then the device key. If an insert throws, the rows written before it
     * remain and the later ones are skipped. The error is logged and passed to an OK alert built
     * on ctxt.
     */
    public void RegisterMe(String pvCODE
            ,String pvSTICKER
            ,String pvCOMPANY
            ,String pvSHAH_DEVICEID_PK
    ) {
        try {
            //1. Open Database Manager
            DatabaseHandler mgr_db = new DatabaseHandler(this.ctxt);

            Log.i("RegisterMe", "01");

            //2. CODE
            mgr_db.InsertSingleRecord_tbl_AndroidRegistration("CODE",pvCODE);

            //3. STICKER
            mgr_db.InsertSingleRecord_tbl_AndroidRegistration("STICKER",pvSTICKER);

            //4. COMPANY
            mgr_db.InsertSingleRecord_tbl_AndroidRegistration("COMPANY",pvCOMPANY);

            //5. SHAH_DEV_PK
            mgr_db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK",pvSHAH_DEVICEID_PK);

        } catch (Exception e) {
            Log.e(" Catch - RegisterMe =", e.getMessage());
            Lib_ObrifenAlert aLibObrifenAlert_Object = new Lib_ObrifenAlert(ctxt);
            aLibObrifenAlert_Object.Build_Show_OK_Alert(ctxt, "Exception",e.getMessage() , "Try again");


        } finally {
            Log.i(" finally - RegisterMe =", "01");
        }
    }
    /**
     * Drops tbl_FarecardBalance through DatabaseHandler. Errors are logged and swallowed, so
     * CreateDBStructure_4_FarecardBalance still runs afterwards.
     */
    public void DropDBStructure_4_FarecardBalance() {

        try {
            //Drop tbl_FarecardBalance
            Log.i("DropDBStructure_4_FarecardBalance", "1");
            DatabaseHandler db_anytrip_handler = new DatabaseHandler(this.ctxt);
            // 1. Drop
            db_anytrip_handler.DropSpecifiedTable("tbl_FarecardBalance");
        } catch (Exception e) {
            Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
        }
    }
    // Generate Create Table
    public void CreateDBStructure_4_FarecardBalance() {

        // Builds a CREATE statement for tbl_FarecardBalance from the column-name array
        // vFB_Columns_Ary_Name and runs it through Create_Specified_Struct, so column changes
        // belong in that array. Failures are logged and swallowed, and the inserts that follow
        // still run.
        try {
            //1. Util Method to generate Create Table
            Lib_Obrifen_Common_Util aLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
            String Generated_Query = aLib_Obrifen_Common_Util.getCreateQueryFromArry("tbl_FarecardBalance", Lib_Util_Database.vFB_Columns_Ary_Name);
            Log.i("CreateDBStructure_4_FarecardBalance", Generated_Query);

            //2. Open Database Manager
            DatabaseHandler mgr_db = new DatabaseHandler(this.ctxt);
            Log.i("CreateDBStructure_4_FarecardBalance", "2");

            //3. Use Manager method to create structure
            mgr_db.Create_Specified_Struct(this.ctxt,Generated_Query);
        } catch (Exception e) {
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    /**
     * Drops tbl_AnyTrip through DatabaseHandler, swallowing errors so that the create step after
     * it still runs.
     */
    public void DropDBStructure_4_AnyTrip() {

        try {
            //Drop tbl_AnyTrip
            Log.i("DropDBStructure_4_AnyTrip", "1");
            DatabaseHandler db_anytrip_handler = new DatabaseHandler(this.ctxt);
            // 1. Drop
            db_anytrip_handler.DropSpecifiedTable("tbl_AnyTrip");
        } catch (Exception e) {
            Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
        }
    }
    // Generate Create Table
    public void CreateDBStructure_4_AnyTrip() {

        // Builds the CREATE statement for tbl_AnyTrip from vAT_Columns_Ary_Name and runs it.
        // Errors are logged and swallowed, just as in the fare-card variant.
        try {
            //1. Util Method to generate Create Table
            Lib_Obrifen_Common_Util aLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
            String Generated_Query = aLib_Obrifen_Common_Util.getCreateQueryFromArry("tbl_AnyTrip", Lib_Util_Database.vAT_Columns_Ary_Name);
            Log.i("CallBack_General", Generated_Query);

            //2. Open Database Manager
            DatabaseHandler mgr_db = new DatabaseHandler(this.ctxt);
            Log.i("CallBack_General", "2");

            //3. Use Manager method to create structure
            mgr_db.Create_Specified_Struct(this.ctxt,Generated_Query);
        } catch (Exception e) {
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    /**
     * Deletes passenger identity, preference, OTP-flag, feature and advertisement keys one at a
     * time from the registration table, then posts a toast. The CODE, STICKER, COMPANY and
     * device-key rows written by RegisterMe are not deleted, so the device stays registered after
     * logout.
     */
    public void UnRegisterPassengerFromAndroidDevice() {
        try {



            //1. Open Database Manager
            DatabaseHandler db_mgr = new DatabaseHandler(this.ctxt);

            //2. Delete Records
            Log.i("UnRegisterDriverFromAndroidDevice", "01");
            // These four keys are the ones RegisterPassenger writes on login.
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("P_LASTNAME");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("P_MOBILENO");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("P_CLIENTID");
            // Preferences
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
            // OTP state
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED");
            // Clearing both flags undoes what MarkOTPCreated_On_Android and
            // MarkOTP_Validated_On_Android recorded.
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED");
            // Features
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_1_ANY_TRIP");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_2_FARE_BALANCE");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_3_WHERE_IS_MY_BUS");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_4_DUPLICATE_TRIP");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_5_CANCEL_TRIP");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_6_ADVERTISEMENT");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_7_DATAMANAGEMENT_MENU");
            // Advertisement preferences
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("PREF_ADV_URL");
            db_mgr.DeleteSingleRecord_tbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS");

            // The toast runs after all deletes. An exception thrown by any delete skips the
            // remaining deletes and the toast.
            // The toast is shown on the main thread, since this runs in doInBackground.
            new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() {
            Toast info_toast = Toast.makeText(ctxt, " You are successfully Logged out. "  , Toast.LENGTH_SHORT);
            info_toast.show(); } });

        } catch (Exception e) {
            Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", e.getMessage());
        } finally {
            Log.i(" finally - UnRegisterDriverFromAndroidDevice =", "01");
        }
    }

    /**
     * Records OTP creation as a single flag row. It is called from ProcessServerResponse on a
     * SUCCESS reply to wsCreateOTP, and failures are logged and passed to an OK alert.
     */
    public void MarkOTPCreated_On_Android () {
        try {

            //1. Open Database Manager
            DatabaseHandler mgr_db = new DatabaseHandler(this.ctxt);

            //2. Write to DB via Mgr
            Log.i("MarkOTPCreated_On_Android", "01");
            mgr_db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED", "OTP_CREATED");

        } catch (Exception e) {
            Log.e(" Catch - MarkOTPCreated_On_Android =", e.getMessage());
            Lib_ObrifenAlert aLibObrifenAlert_Object = new Lib_ObrifenAlert(ctxt);
            aLibObrifenAlert_Object.Build_Show_OK_Alert(ctxt, "Exception",e.getMessage() , "Try again");


        } finally {
            Log.i(" finally - MarkOTPCreated_On_Android =", "01");
        }
    }
    /**
     * Records OTP validation as a single flag row after a SUCCESS reply to wsValidateOTP. It is
     * kept apart from the creation flag so that each step is stored on its own.
     */
    public void MarkOTP_Validated_On_Android () {
        try {

            //1. Open Database Manager
            DatabaseHandler mgr_db = new DatabaseHandler(this.ctxt);

            //2. Write to DB via Mgr
            Log.i("MarkOTP_Validated_On_Android", "01");
            mgr_db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED", "OTP_VALIDATED");

        } catch (Exception e) {
            Log.e(" Catch - RegisterMe =", e.getMessage());
            Lib_ObrifenAlert aLibObrifenAlert_Object = new Lib_ObrifenAlert(ctxt);
            aLibObrifenAlert_Object.Build_Show_OK_Alert(ctxt, "Exception",e.getMessage() , "Try again");


        } finally {
            Log.i(" finally - RegisterMe =", "01");
        }
    }
    /**
     * Stores the login reply's first name, last name, mobile number and client id under the P_
     * keys, then reads them back through Manager_Passenger getters for the log. An insert failure
     * skips the inserts after it and is only logged.
     */
    public void RegisterPassenger (String pPASSENGER_FIRST_NAME
            ,String pPASSENGER_LAST_NAME
            ,String pPASSENGER_MOBILENO
            ,String pPASSENGER_CLIENTID_FK)
    {
        try {

            //1. Open Database Manager
            DatabaseHandler mgr_db = new DatabaseHandler(this.ctxt);

                Log.i("RegisterPassenger", "01");
                mgr_db.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME", pPASSENGER_FIRST_NAME);
                mgr_db.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", pPASSENGER_LAST_NAME);
                mgr_db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", pPASSENGER_MOBILENO);
                mgr_db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", pPASSENGER_CLIENTID_FK);

                Manager_Passenger mgr_passenget = new Manager_Passenger(this.ctxt);

                Log.i("RegisterPassenger-FName", mgr_passenget.getPASSENGER_FIRSTNAME());
                Log.i("RegisterPassenger-LName", mgr_passenget.getPASSENGER_LASTNAME());
                Log.i("RegisterPassenger-Mobile", mgr_passenget.getPASSENGER_MOBILE());
                Log.i("RegisterPassenger-CLIENTID", mgr_passenget.getPASSENGER_CLIENTID());

        } catch (Exception e) {
            Log.e(" Catch - RegisterMe =", e.getMessage());


        } finally {
            Log.i(" finally - RegisterMe =", "01");
        }
    }
}
