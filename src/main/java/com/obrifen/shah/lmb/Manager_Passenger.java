/*
 * Manages a passenger's session on the device. It sends login, logout and preference requests,
 * reads the server's replies, and keeps the passenger's name, mobile number, client id and
 * preferences as name/value rows in the local registration table. Each request method builds a
 * '#'-separated list of 'KEY:value' pairs and hands it to JarTask4All_PreProcessing, together with
 * a service name and this object as callback. ProcessServerJsonResponse picks its branch from the
 * service name carried in a reply. A successful login reply stores the details and at once asks
 * for preferences, whose reply is stored before the OTP screen opens.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the callback base so that an instance can be passed to the request pre-processor as the
 * receiver of server replies.
 */
public class Manager_Passenger extends JarTask4CallBack {
    /**
     * Screen used by the logout branch to start the next activity and finish itself. Only the
     * two-argument constructor sets it, so it stays null otherwise.
     */
    public B01_PassengerLogin myCaller;
    /**
     * Context used for every DatabaseHandler, toast, alert and activity launch. The preference
     * branch casts it to Activity, so there it must be one.
     */
    public Context ctxt;

    /**
     * Message shown by PassengerLogin when any of the three input fields is empty.
     */
    String vBlankString ="Please fill required information";

    /**
     * Builds a manager with no calling screen. Such an instance can read and write stored values
     * but has no myCaller for the logout branch.
     */
    public Manager_Passenger(  Context pCtxt) {
        Log.i("Manager_Registration with context", " 1 " );
        ctxt = pCtxt;
    }

    public Manager_Passenger(  B01_PassengerLogin pMyCaller, Context pCtxt) {
        Log.i("Manager_Registration", " 1 " );
        this.ctxt = pCtxt;
        this.myCaller = pMyCaller;
    }



    /**
     * Each getter opens a new DatabaseHandler and reads one named row, so it returns whatever is
     * stored at call time.
     */
    public String getPASSENGER_FIRSTNAME(){
        return (new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME"));
    }
    public String getPASSENGER_LASTNAME(){
        return (new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME"));
    }
    public String getPASSENGER_MOBILE(){
        return (new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO"));
    }
    public String getPASSENGER_CLIENTID(){
        return (new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID"));
    }
    public String getPASSENGER_SHAH_DEV_PK(){
        return (new DatabaseHandler(ctxt).GetValueOfNameFromtbl_AndroidRegistration("SHAH_DEV_PK"));
    }
    /**
     * Reads both name rows through one handler and title-cases each part. For example, "jOHN" and
     * "SMITH" become "John Smith".
     */
    public String  getPASSENGER_FULLNAME(){
        DatabaseHandler db = new DatabaseHandler(ctxt);
        String fullname = toCamelCase(db.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME"))+" "+toCamelCase(db.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME"));
        return (fullname );
    }


    /**
     * Expects a JSON array of objects, each with Pref_Name and Pref_Value, and inserts one row per
     * item with the loop index as its sequence. The pCtxt argument is not read; the field ctxt is
     * used instead.
     */
    public void Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues(Context pCtxt, String jsonString) {
        try {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.e("escape escape escape escape",jsonString);
            // A string that is not a JSON array throws here and goes to the catch, so nothing is
            // stored.
            JSONArray jArray = new JSONArray(jsonString);
            Log.e("escape escape escape escape  length  ", String.valueOf(jArray.length() ) );
            //copy it to local table with all details received from web services

            for (int i = 0; i < jArray.length(); i++) {
                // If item i lacks either key, getString throws and the loop stops. Rows 0 to i-1
                // are already inserted and stay.
                JSONObject explrObject = jArray.getJSONObject(i);
                Log.i("json-item-seq", String.valueOf(  i ));
                Log.i("jsonjsonjsonjson-name",explrObject.getString("Pref_Name"));
                Log.i("jsonjsonjsonjson-value",explrObject.getString("Pref_Value"));
                String vPrefName = explrObject.getString("Pref_Name");
                String vPrefValue = explrObject.getString("Pref_Value");
                // The index is passed as text, so the first preference gets sequence "0", the
                // second "1", and so on.
                db.InsertSinglePrefInRegTable(String.valueOf(i), vPrefName, vPrefValue);
            }

        } catch (Exception e) {
            Log.e("Catch-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues ", " 1");
        }
    }
    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest, while
     * keeping the spacing of the input. A null input gives null.
     */
    public static String toCamelCase(String string)
    {
        if (string == null)
        {
            return null;
        }
        StringBuilder builder = new StringBuilder(string.length());
        // String.split drops trailing empty pieces but keeps inner and leading ones, so runs of
        // spaces become empty words that are skipped here.
        for (String word : string.split(" "))
        {
            if (!word.isEmpty())
            {
                builder.append(word.substring(0, 1).toUpperCase());
                builder.append(word.substring(1).toLowerCase());
            }
            // separate words until the original length is reached
            if (builder.length() != string.length())
            {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * Handles a reply whose Layer_Name is split on '-' and whose second part names the service,
     * for example "X-wsPassengerLogin". Any missing key or index that is too short throws, and the
     * catch shows the exception message in an alert instead of crashing.
     */
    @Override
    public void ProcessServerJsonResponse(Context context, JSONObject serverResponse) {
        try {

            Log.i("Vishal-ProcessServerResponse-response", serverResponse.toString() );

            String   vResponse_LayerName = serverResponse.getString("Layer_Name");
            String vSplitResponse_LayerName[] = vResponse_LayerName.split("-");

            String   vResponse_LayerDetails = serverResponse.getString("Layer_Response");
            // The regex means one or more '+' characters, so "SUCCESS+msg+F#Ann" and
            // "SUCCESS++msg++F#Ann" split the same way. Index 0 holds the status, and later
            // indexes hold 'label#value' pieces.
            String vSplitResponse_LayerResponse[] = vResponse_LayerDetails.split("\\++");

//#######################################################-wsPassengerLogin-#######################################################
            if (vSplitResponse_LayerName[1].equalsIgnoreCase("wsPassengerLogin") ){
                // Login replies carry first name, last name, mobile number and client id at
                // indexes 2 to 5. Each is split on '#', and element 1 is the value, for example
                // "F#Ann" gives "Ann".
                String vSplitResponse_FirstName = vSplitResponse_LayerResponse[2];
                String vSplitResponse_FirstNameTemp[] = vSplitResponse_FirstName.split("#");

                String vSplitResponse_LastName = vSplitResponse_LayerResponse[3];
                String vSplitResponse_LastNameTemp[] = vSplitResponse_LastName.split("#");

                String vSplitResponse_MobileNo = vSplitResponse_LayerResponse[4];
                String vSplitResponse_MobileNoTemp[] = vSplitResponse_MobileNo.split("#");
                String vSplitResponse_ClientClient   = vSplitResponse_LayerResponse[5];
                String vSplitResponse_ClientClientTemp[] = vSplitResponse_ClientClient.split("#");


                // Success is read from the first part of Layer_Response, while the failure alert
                // below is chosen from the separate Layer_SuccessFailure field. A reply that
                // matches neither does nothing.
                if (vSplitResponse_LayerResponse[0].equalsIgnoreCase("SUCCESS") ) {

                    //Save passenger details on android device
                    RegisterPassenger(
                            vSplitResponse_FirstNameTemp[1],
                            vSplitResponse_LastNameTemp[1],
                            vSplitResponse_MobileNoTemp[1],
                            vSplitResponse_ClientClientTemp[1]
                    );

                } else if (serverResponse.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED") ) {
                    Log.i("ProcessServerResponse", " 7 ");

                    Lib_ObrifenAlert vAlert = new Lib_ObrifenAlert(context);
                    // The alert shows index 1 of the split response as the failure detail.
                    vAlert.Build_Show_OK_Alert(
                            context,
                            "FAILED @ ProcessServerResponse ",
                            "details are " + vSplitResponse_LayerResponse[1],
                            "OK"
                    );
                }
            }
//#######################################################-wsGetRequestedLMBPrefValues-#######################################################
            else if (vSplitResponse_LayerName[1].equalsIgnoreCase("wsGetRequestedLMBPrefValues") ) {

                // The preference array is the third '+'-separated part of the response.
                Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues(
                        context,
                        vSplitResponse_LayerResponse[2]
                );
                Log.i("A01", "2.2");


                // Opens the OTP screen only after the preferences are stored. Failures inside the
                // storing method are logged and swallowed, so the screen still opens even if
                // storing failed.
                Intent vActIntent	= new Intent(
                        ctxt,
                        B03_OTP_Step1.class
                );
                // The cast needs ctxt to be an Activity. If it is not, the new screen has already
                // been started and the catch shows an alert.
                ctxt.startActivity(vActIntent);
                ((Activity) ctxt).finish();
            }

            else if (vSplitResponse_LayerName[1].equalsIgnoreCase("wsPassengerLogout") ) {

                Log.i("ProcessServerResponse", " 9 ");

                // On success, the stored keys are cleared before navigating, so the registration
                // screen starts with no passenger on the device.
                if (vSplitResponse_LayerResponse[0].equalsIgnoreCase("SUCCESS") ) {

                    //Reset all details saved on android device for passenger
                    UnRegisterPassengerFromAndroidDevice();

                    Intent vActIntent	= new Intent(
                            myCaller,
                            A01_CIDRegistration.class
                    );
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot
                    // return to screens of the logged-out passenger.
                    vActIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                    myCaller.startActivity(vActIntent);

                    // Closes the calling screen. This branch needs myCaller, so the instance must
                    // come from the two-argument constructor, or the exception ends in the catch
                    // alert.
                    myCaller.finish();
                } else if (serverResponse.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED") ) {
                    Lib_ObrifenAlert vAlert = new Lib_ObrifenAlert(context);
                    vAlert.Build_Show_OK_Alert(
                            context,
                            "FAILED @ ProcessServerResponse ",
                            " Logout process is un-successfull",
                            "OK"
                    );
                }

            }
        } catch (Exception e) {
            Lib_ObrifenAlert vAlert = new Lib_ObrifenAlert(context);
            vAlert.Build_Show_OK_Alert(
                    context,
                    "Catch Exception @ ProcessServerResponse ",
                    "details are : " + e.getMessage(),
                    "OK"
            );
        }

    }


    /**
     * Deletes the passenger rows, the device and NFC settings, the OTP flags and the same nine
     * preference names that fnPassengerPreferenceValues requests. The success toast appears only
     * if every delete completes; a throw skips the remaining deletes and the toast.
     */
    public void UnRegisterPassengerFromAndroidDevice() {
        try {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("UnRegisterDriverFromAndroidDevice", "01");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_LASTNAME");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_MOBILENO");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_CLIENTID");
            db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED");

            //FEATURE
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_1_ANY_TRIP");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_2_FARE_BALANCE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_3_WHERE_IS_MY_BUS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_4_DUPLICATE_TRIP");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_5_CANCEL_TRIP");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_6_ADVERTISEMENT");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_7_DATAMANAGEMENT_MENU");

            db.DeleteSingleRecord_tbl_AndroidRegistration("PREF_ADV_URL");
            db.DeleteSingleRecord_tbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS");


            Toast.makeText(
                    ctxt,
                    " You are successfully Logged out. ",
                    Toast.LENGTH_SHORT
            ).show();

        } catch (Exception e) {
            Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", e.getMessage() );
        } finally {
            Log.i(" finally - UnRegisterDriverFromAndroidDevice =", "01");
        }
    }

    /**
     * Sends the stored client id and a quoted, comma-separated list of preference names. The
     * result looks like "PASSENGER_ID:<id>#PREFNAME_STRING:'FEATURE_1_ANY_TRIP',...". The reply
     * for this service name is handled in the preference branch of ProcessServerJsonResponse.
     */
    public void  fnPassengerPreferenceValues() {

        try {


            // A separate manager on the same context reads the same registration row that
            // this.getPASSENGER_CLIENTID would.
            String vSendData = "PASSENGER_ID:"+new Manager_Passenger(ctxt).getPASSENGER_CLIENTID()
                    +"#PREFNAME_STRING:"

                    +"'FEATURE_1_ANY_TRIP','FEATURE_2_FARE_BALANCE','FEATURE_3_WHERE_IS_MY_BUS','FEATURE_4_DUPLICATE_TRIP','FEATURE_5_CANCEL_TRIP','FEATURE_6_ADVERTISEMENT','FEATURE_7_DATAMANAGEMENT_MENU','PREF_ADV_URL','PREF_ADV_DURATION_SECONDS'"

                    ;
            // PreProcessing is given the callback, a progress message, the payload and the service
            // name before processRequest is called, so the two calls must stay in this order.
            JarTask4All_PreProcessing vPreProcess = new JarTask4All_PreProcessing(ctxt);
            vPreProcess.PreProcessing(
                    this,
                    "Fetching : \n User preferences....",
                    vSendData,
                    "wsGetRequestedLMBPrefValues"
            );
            vPreProcess.processRequest();

        } catch (Exception e) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }



    /**
     * Sends the same preference request as fnPassengerPreferenceValues, but as Gson-serialised
     * JSON to a web API. The name list here is plain comma-separated, without the quotes used by
     * the other method.
     */
    public void  fnPassengerPreferenceValues_WebAPI() {
        try {
            Gson g = new Gson();
            // 1 - Creating JSON Object for dynamic data
            try {
                // 2.1 - Building dynamic data JSON Object
                Manager_Passenger  vMngrPAssenger= new Manager_Passenger(ctxt);
                NS_JSON_Request_PrefValues vTempPrefValues = new NS_JSON_Request_PrefValues();
                vTempPrefValues.setPASSENGER_ID(vMngrPAssenger.getPASSENGER_CLIENTID());
                vTempPrefValues.setPREFNAME_STRING(
                        "FEATURE_1_ANY_TRIP," +
                        "FEATURE_2_FARE_BALANCE," +
                        "FEATURE_3_WHERE_IS_MY_BUS,"+
                        "FEATURE_4_DUPLICATE_TRIP,"+
                        "FEATURE_5_CANCEL_TRIP,"+
                        "FEATURE_6_ADVERTISEMENT,"+
                        "FEATURE_7_DATAMANAGEMENT_MENU,"+
                        "PREF_ADV_URL,"+
                        "PREF_ADV_DURATION_SECONDS"
                );

                // 2.2 -Getting All JSON Common and common header parameter
                NS_JSON_Common_Input_21_Param vJsonCommonData = new NS_JSON_Common_Input_21_Param();
                NS_JSON_Get_21_Param_Obj vNS_JSON_Get_21_Param_Obj = new NS_JSON_Get_21_Param_Obj(ctxt);
                // Wraps the request object in the common header object for the named service. The
                // wrapper, not vTempPrefValues, is what gets serialised.
                Object objHeader = vNS_JSON_Get_21_Param_Obj.fn_Get_21_Param_Obj(
                        "wsGetRequestedLMBPrefValues",
                        vTempPrefValues);

                // 2.3 - Converting final JSON Object Class into String
                String vJsonString = g.toJson(objHeader);
                Log.i("vJsonString", vJsonString);

               // Builds the base address as protocol, then "://", then server, then a trailing
               // "/", with both parts taken from string resources.
               String webapi_url = ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString()+"://"+ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL).toString() + "/";

                // 3 - Calling wsGetRequestedLMBPrefValues Web API
                NS_Manager_Call_WEB_API_WithDialogue RunAPI = new NS_Manager_Call_WEB_API_WithDialogue(ctxt);

                // The input fields are set before execute, so the task has the JSON, address and
                // service name when it runs.
                RunAPI.vInput_JSON=vJsonString;
                RunAPI.vInput_WEBAPI_URL=webapi_url;
                RunAPI.vInput_WEBAPI_Name="wsGetRequestedLMBPrefValues";
                RunAPI.execute();

            } catch (Exception e) {
                Log.i("REF_LOG", "msg" + e.getMessage());

                Log.i(" vJsonString  REF_LOG", "msg" + e.getMessage());
            }
        } catch (Exception e) {
            Log.i("REF_LOG", "msg" + e.getMessage());

        }

    }


    /**
     * Sends the three field values as-is, without checking for blanks, under the wsPassengerLogin
     * service name. A reply for that name goes to the login branch.
     */
    public void  fnPassengerLogin(EditText edtFirstName,
                                           EditText edtLastName,
                                           EditText edtMobileNo
    ) {



        try {
            // Produces, for example,
            // "PASSENGER_FIRST_NAME:Ann#PASSENGER_LAST_NAME:Lee#PASSENGER_MOBILENO:555".
            String vSendData = "PASSENGER_FIRST_NAME:"+edtFirstName.getText().toString()
                    +"#PASSENGER_LAST_NAME:"+edtLastName.getText().toString()
                    +"#PASSENGER_MOBILENO:"+edtMobileNo.getText().toString()
                    ;


            JarTask4All_PreProcessing vPreProcess = new JarTask4All_PreProcessing(ctxt);

            vPreProcess.PreProcessing(
                    this,
                    "Authentication : \n Client Verification....",
                    vSendData,
                    "wsPassengerLogin"
            );
            vPreProcess.processRequest();


        } catch (Exception e) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }




    /**
     * Builds the same payload and service name as fnPassengerLogin and sends it the same way.
     */
    public void  fnPassengerLoginWithJson(EditText edtFirstName,
                               EditText edtLastName,
                               EditText edtMobileNo
    ) {



        try {
            String vSendData = "PASSENGER_FIRST_NAME:"+edtFirstName.getText().toString()
                    +"#PASSENGER_LAST_NAME:"+edtLastName.getText().toString()
                    +"#PASSENGER_MOBILENO:"+edtMobileNo.getText().toString()
            ;


            JarTask4All_PreProcessing vPreProcess = new JarTask4All_PreProcessing(ctxt);

            vPreProcess.PreProcessing(
                    this,
                    "Authentication : \n Client Verification....",
                    vSendData,
                    "wsPassengerLogin"
            );
            vPreProcess.processRequest();


        } catch (Exception e) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }


    /**
     * Sends the stored client id, names and mobile number under wsPassengerLogout. Local data is
     * cleared only when a SUCCESS reply reaches the logout branch, not here.
     */
    public void fnPassengerLogout() {

        try {
            Log.i("fnPassengerLogout ", " 1");
            Log.i("fnPassengerLogout ", " bef scan empty");

            Log.i("fnPassengerLogout ", " aft scan empty");

            String vSendData = "PASSENGER_ID:"+new Manager_Passenger(ctxt).getPASSENGER_CLIENTID()
                    +"#PASSENGER_FIRST_NAME:"+getPASSENGER_FIRSTNAME()
                    +"#PASSENGER_LAST_NAME:"+getPASSENGER_LASTNAME()
                    +"#PASSENGER_MOBILENO:"+getPASSENGER_MOBILE()
                    ;

            JarTask4All_PreProcessing vPreProcess = new JarTask4All_PreProcessing(ctxt);

            vPreProcess.PreProcessing(
                    this,
                    "Logout ....",
                    vSendData,
                    "wsPassengerLogout"
            );
            vPreProcess.processRequest();
            Log.i("fnPassengerLogout ", " passenger louout");

            Log.i("fnPassengerLogout ", " 2");


        } catch (Exception e) {
            Log.e("Catch-fnPassengerLogout ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-DriverLogout ", " 1");
        }

    }


///----------------------Android Regitration related functions-------------------------
    public void RegisterPassenger( String pFirstName,
                                   String pLastName,
       String pMobileNo,
       String pClientId

    ) {
        try {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("RegisterPassenger", "01");

            db.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME", pFirstName );
            db.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", pLastName);
            db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", pMobileNo);
            db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", pClientId);

            // Reading back goes through the getters, so each log line shows what the table holds
            // after the inserts.
            Log.i("RegisterPassenger-FName", getPASSENGER_FIRSTNAME());
            Log.i("RegisterPassenger-LName", getPASSENGER_LASTNAME());
            Log.i("RegisterPassenger-Mobile", getPASSENGER_MOBILE());
            Log.i("RegisterPassenger-CLIENTID", getPASSENGER_CLIENTID());



            Toast.makeText(
                    ctxt,
                    " Valid client & now redirecting to LMB home page. ",
                    Toast.LENGTH_SHORT
            ).show();

            // The new manager is built from myCaller as its context and has no myCaller of its
            // own, which is enough for the preference request.
            Manager_Passenger mng = new Manager_Passenger( myCaller);
            mng.fnPassengerPreferenceValues();

        } catch (Exception e) {
            Log.e(" Catch - RegisterMe =", e.getMessage() );
        } finally {
            Log.i(" finally - RegisterMe =", "01");
        }
    }

    /**
     * The string form of the callback does nothing here; only the JSON form branches on the
     * reply's service name.
     */
    @Override
    public void ProcessServerResponse(Context ctxt, String serverResponse) {

    }

    /**
     * Sends the login request only when all three fields have at least one character. Whitespace
     * counts as a character, so a field holding only spaces passes the check.
     */
    public void PassengerLogin(EditText edtFirstName,
                               EditText edtLastName,
                               EditText edtMobileNo) {
        try {
            Log.i("PassengerLogin ", " 1");

            if ( edtFirstName.getText().length() > 0 &&
                    edtLastName.getText().length() > 0 &&
                    edtMobileNo.getText().length() > 0
                    ) {
                //Send all values to server

                String vSendData = "PASSENGER_FIRST_NAME:"+ edtFirstName.getText().toString()
                        +"#PASSENGER_LAST_NAME:"+	edtLastName.getText().toString()
                        +"#PASSENGER_MOBILENO:"+	edtMobileNo.getText().toString()	;
                Log.i("PassengerLogin send data",  vSendData);
                JarTask4All_PreProcessing vPreProcess = new JarTask4All_PreProcessing(ctxt);
                vPreProcess.PreProcessing(
                        this,
                        "Login :  User ....",
                        vSendData,
                        "wsPassengerLogin"
                );
                // The progress text differs from fnPassengerLogin, but the payload and service
                // name are the same.
                vPreProcess.processRequest();
                Log.i("PassengerLogin ", " 2");

            } else {
                Log.i("PassengerLogin", " 2 ");
                // Any empty field leads here, so no request is sent and the user sees the fill-in
                // message.
                Lib_ObrifenAlert vAlert = new Lib_ObrifenAlert(ctxt);
                vAlert.Build_Show_OK_Alert(
                        ctxt,
                        "Information",
                        vBlankString,
                        "OK"
                );
            }
        } catch (Exception e) {
            Log.e("Catch-PassengerLogin ", " 1" + e.getMessage());
        } finally {
            Log.i("Finally-PassengerLogin ", " 1");
        }
    }




    /**
     * Returns true only when each of the four passenger rows reports "1" from the existence check.
     * Any other value, or any exception, gives false.
     */
    public boolean isPassengerLogin( ) {
        try {
            DatabaseHandler db = new DatabaseHandler(ctxt);


            String vGetPASSENGER_FIRSTNAME = db.DoesNameExistIntbl_AndroidRegistration("P_FIRSTNAME");
            String vGetPASSENGER_LASTNAME = db.DoesNameExistIntbl_AndroidRegistration("P_LASTNAME");
            String vGetPASSENGER_MOBILE = db.DoesNameExistIntbl_AndroidRegistration("P_MOBILENO");
            String vGetPASSENGER_CLIENT = db.DoesNameExistIntbl_AndroidRegistration("P_CLIENTID");



            Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_FIRSTNAME", vGetPASSENGER_FIRSTNAME);
            Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_LASTNAME", vGetPASSENGER_LASTNAME);
            Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_MOBILE", vGetPASSENGER_MOBILE);
            Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_CLIENT", vGetPASSENGER_CLIENT);

            // The three name and mobile rows are checked first; the client id is checked only when
            // all three pass, so every one of the four must equal "1".
            if(!vGetPASSENGER_FIRSTNAME.equals("1")|| !vGetPASSENGER_LASTNAME.equals("1") ||!vGetPASSENGER_MOBILE.equals("1")) {
                return false;
            }else {
                if(!vGetPASSENGER_CLIENT.equals("1")) {
                    return false;
                }else {
                    return true;
                }
            }

        } catch (Exception e) {
            // A failed lookup counts as not logged in, so callers treat the passenger as logged
            // out.
            Log.e(" Catch - isPassengerLogin =", e.getMessage() );
            return false;
        } finally {
            Log.i(" finally - RegisterMe =", "01");
        }
    }


}
