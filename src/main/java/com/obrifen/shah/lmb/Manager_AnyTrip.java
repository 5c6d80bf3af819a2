/*
 * Sends passenger trip requests (today's trips, farecard balance, duplicate trip, cancellation
 * check, cancellation, bus location) and turns the server replies into local SQLite tables and new
 * screens. Most request methods read the passenger client ID from Manager_Passenger, build a
 * parameter string and give it, with this object as the callback, to JarTask4All_PreProcessing.
 * The reply is handled by one of the two overridden Process methods, which pick a branch from the
 * service name. For wsAnyTripForToday and wsFareCardBalance, a branch drops and recreates a table,
 * inserts the parsed rows and then starts the list screen. The only state kept between a request
 * and its reply is Mgr_vCurrentTripObject, which the two cancel methods set before sending.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a context and the trip chosen for cancellation. Every database handle, intent and activity
 * finish in the request methods goes through the ctxt field.
 */
public class Manager_AnyTrip extends JarTask4CallBack
{
    /**
     * Used to open DatabaseHandler instances and start activities. Several branches cast it to
     * Activity and finish it, so those paths need an Activity here.
     */
    public Context ctxt;

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    public B02_LMB_Home myCaller;

    String vBlankString = "Please fill required information";

    /**
     * Stores only the context; myCaller stays null with this constructor.
     */
    public Manager_AnyTrip(Context ctxt)
    {

        Log.i("Manager_Registration with context", " 1 ");
        this.ctxt = ctxt;


    }

    public Manager_AnyTrip(B02_LMB_Home caller, Context ctxt)
    {
        Log.i("Manager_Registration", " 1 ");

        this.ctxt = ctxt;
        myCaller = caller;
    }


    /**
     * Reads three keys from the reply object: Layer_Response (the body), Layer_SuccessFailure (the
     * status) and Layer_Name (the service). A missing key, a body with too few parts or a value
     * with no '#' throws. The catch at the end turns that into an alert, so none of these faults
     * reaches the caller.
     */
    @Override
    public void ProcessServerJsonResponse(Context mCtxt, JSONObject Json)
    {

        try
        {

            Log.i("Alex-ProcessServerResponse-response", Json.toString());
            Log.i("ProcessServerResponse", " 1 ");
            Log.i("ProcessServerResponse", " 2 ");
            Log.i("ProcessServerResponse", " 3 ");

            // The response body is a list of "+"-separated parts, each part being "KEY#VALUE"
            String[] vServerResponseConents = Json.getString("Layer_Response").split("\\++");

            // The comparison ignores case. Any status other than SUCCESS goes to the final else,
            // which shows body part 1.
            String vSuccessFailure = Json.getString("Layer_SuccessFailure");

            if(vSuccessFailure.equalsIgnoreCase("SUCCESS"))
            {

                Log.i("ProcessServerResponse", " 4 ");

                // The service name is the second '-' separated piece, so "X-wsAnyTripForToday"
                // gives "wsAnyTripForToday". A name with no '-' throws
                // ArrayIndexOutOfBoundsException. A name that matches no branch does nothing at
                // all.
                String[] vServerNameConents = Json.getString("Layer_Name").split("-");
                String vTrackServiceName = vServerNameConents[1];

                if (vTrackServiceName.equalsIgnoreCase("wsAnyTripForToday"))
                {

                    // The table is dropped before it is created, so rows from an earlier reply
                    // don't stay next to the new ones. Both helpers catch their own errors, so a
                    // failed drop still lets the create and the inserts run.
                    DropDBStructure_4_AnyTrip();
                    CreateDBStructure_4_AnyTrip();

                    Log.i("ProcessServerResponse-SERVICE-RESPONSE", "wsAnyTripForToday");

                    // The whole of body part 2 is given to the JSON array parser. Rows are
                    // inserted on this thread before the list activity below is started.
                    Process_JSONArry_SERVICE_4_wsAnyTripForToday(mCtxt,vServerResponseConents[2]);

                    Log.i("A01", "2.2");

                    Intent i = new Intent(mCtxt, R01_AnyTripDb.class);
                    mCtxt.startActivity(i);
                }

                else if (vTrackServiceName.equalsIgnoreCase("wsFareCardBalance"))
                {
                    DropDBStructure_4_FarecardBalance();
                    CreateDBStructure_4_FarecardBalance();

                    // Body part 4 carries the server time. Index 1 is the text between the first
                    // and second '#', so "KEY#10:45" yields "10:45".
                    String[] vServerResponse = vServerResponseConents[4].split("#");

                    Log.e("SERVERTIMESERVERTIMESERVERTIMESERVERTIME-SERVICE-RESPONSE", vServerResponse[1]);


                    Log.i("ProcessServerResponse-SERVICE-RESPONSE", "wsFareCardBalance");

                    Process_JSONArry_SERVICE_6_wsFareCardBalance(mCtxt,vServerResponseConents[2]);

                    Log.i("A01", "2.2");

                    // The server time travels as the FC_Bal_ServerTime extra. The balance rows
                    // themselves are left in tbl_FarecardBalance for the new screen.
                    Intent i = new Intent(mCtxt, B08_FareCardBalance.class);
                    i.putExtra("FC_Bal_ServerTime", vServerResponse[1]);
                    mCtxt.startActivity(i);
                }

                else if (vTrackServiceName.equalsIgnoreCase("wsDuplicateTrip"))
                {

                    // This branch uses the ctxt field instead of the mCtxt argument, and casts it
                    // to Activity to finish it. Body part 4's value is forwarded whole as
                    // WSDuplicateServiceResponse.
                    String[] vServerResponse = vServerResponseConents[4].split("#");
                    Log.i ("fnProceedCancel-Trc",  " 1 ") ;


                    Intent ii = new Intent(ctxt, B11_Duplicate_Step_2.class);
                    ii.putExtra("WSDuplicateServiceResponse", vServerResponse [1]) ;
                    ctxt.startActivity(ii);
                    ((Activity) ctxt).finish();

                    Log.i ("fnProceedCancel-Trc",  " 3 ") ;

                    Log.i ("fnProceedCancel-Trc",  " 3 ") ;

                }

                else if (vTrackServiceName.equalsIgnoreCase("wsCanWeCancelGivenTrip"))
                {

                    // Body part 4 holds the decision. CANCELLATION_ALLOWED opens the first cancel
                    // step, and CANCELLATION_NOT_ALLOWED shows the message from part 5. Any other
                    // value does nothing.
                    String[] vServerResponse = vServerResponseConents[4].split("#");


                    if (vServerResponse[1].equalsIgnoreCase("CANCELLATION_ALLOWED"))
                    {
                        Intent ii = new Intent (ctxt ,B06_SingleTrip_Cancel_Step_1.class) ;
                        // Mgr_vCurrentTripObject is the trip stored by fnCheckCanWeCanelTrip
                        // before the request went out. Passing it through putExtra requires
                        // Object_SingleTrip to be Serializable or Parcelable.
                        ii.putExtra("OBJ_vSingleSelectedTripListObject", Mgr_vCurrentTripObject);
                        ctxt.startActivity(ii);
                        ((Activity) ctxt).finish();
                    }
                    else if (vServerResponse[1].equalsIgnoreCase("CANCELLATION_NOT_ALLOWED"))
                    {
                        String[] vServerResponse1 = vServerResponseConents [5].split("#");
                        new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "FAILED ", vServerResponse1[1], "OK");
                    }


                }

                else if (vTrackServiceName.equalsIgnoreCase("wsCancelTrip"))
                {
                    // Unlike the other branches, this one reads body part 3. The trip ID comes
                    // from the object stored by fnProceedCancel; if that field is null, the
                    // NullPointerException lands in the catch below and becomes an alert.
                    String[] vServerResponse = vServerResponseConents[3].split("#");
                    Log.i ("fnProceedCancel-Trc",  " 1 ") ;


                    Intent ii = new Intent(ctxt, B09_SingleTrip_Cancel_Step_2.class);
                    ii.putExtra("Selected_Trip_ID",Mgr_vCurrentTripObject.vTrip_ID);
                    ii.putExtra("Cancel_WS_Message", vServerResponse [1]) ;


                    ctxt.startActivity(ii);
                    ((Activity) ctxt).finish();

                    Log.i ("fnProceedCancel-Trc",  " 3 ") ;

                    Log.i ("fnProceedCancel-Trc",  " 3 ") ;

                }



                else if (vTrackServiceName.equalsIgnoreCase("wsWhereIsMyBus")) {

                    // Four fields are read by position: part 8 is the map URL, 5 the bus number, 6
                    // the availability time and 7 the disclaimer. The body therefore needs at
                    // least nine parts. This branch does not finish the current activity.
                    String[] vServerResponse3 = vServerResponseConents[8].split("#");
                    String[] vServerResponse = vServerResponseConents[5].split("#");
                    String[] vServerResponse2 = vServerResponseConents[6].split("#");
                    String[] vServerResponse1 = vServerResponseConents[7].split("#");


                    Log.i("ProcessServerResponse", " 4.1 ");
                    Intent childActivity = new Intent(ctxt, B07_WhereIsBus.class);
                    childActivity.putExtra("MAP_URL", vServerResponse3[1]);
                    childActivity.putExtra("BUS_NO", vServerResponse[1]);
                    childActivity.putExtra("BUS_AVL_TIME", vServerResponse2[1]);
                    childActivity.putExtra("DISCLAIMER_TEXT", vServerResponse1[1]);



                    ctxt.startActivity(childActivity);


                }

            }
            else
            {

                // On failure, body part 1 is shown as the details, so even a failed body must have
                // at least two '+' separated parts.
                Log.i("ProcessServerResponse", " 5 ");
                new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "Response From Server", "details are : \n"+vServerResponseConents[1], "OK");
            }


        } catch (Exception e)
        {
            Log.e("escape escape escape escape  length  ", e.getMessage());
            // Any exception from parsing, indexing, the database helpers or starting an activity
            // ends here as an OK alert carrying the exception message.
            new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "Exception in Response From Server", "details are : " + e.getMessage(), "OK");
        }
    }


    /**
     * Handles the plain-text reply form: status, service name and body joined by "##". For
     * example, "[SUCCESS##X-wsDuplicateTrip##A+B]" loses its brackets, splits into SUCCESS,
     * X-wsDuplicateTrip and A+B, and the alert shows "B".
     */
    @Override
    public void ProcessServerResponse (Context mCtxt, String vResponseFromServer)
    {


        try {


            // Every '[' and ']' is removed, including any inside the body values, not only the
            // outer pair.
            String vNewResponseFromServer   =  vResponseFromServer.replace("[", "") ;
             vNewResponseFromServer         =  vNewResponseFromServer.replace("]", "") ;





            Log.i("ProcessServerResponse", " 1 ");
            String[] vBreaker                 = vNewResponseFromServer.split("##");
            Log.i("ProcessServerResponse", " 2 ");
            Log.i("ProcessServerResponse", " 3 ");
            // The body is split before the status check so the failure branch can also show part
            // 1. A reply with fewer than three "##" sections throws, and the catch shows an alert.
            String[] vServerResponseConents   = vBreaker[2].split("\\++");
            if (vBreaker[0].equalsIgnoreCase("SUCCESS"))
            {
                String[] vServerNameConents = vBreaker[1].split("-");
                String vTrackServiceName = vServerNameConents[1];




                // On this path, tbl_AnyTrip is only rebuilt empty, because no rows are parsed from
                // the body. The screen is then started and mCtxt, which must be an Activity, is
                // finished.
                if (vTrackServiceName.equalsIgnoreCase("wsAnyTripForToday")) {
                    DropDBStructure_4_AnyTrip();
                    CreateDBStructure_4_AnyTrip();

                    Log.i("ProcessServerResponse-SERVICE-RESPONSE", "wsAnyTripForToday");

                    Log.i("A01", "2.2");

                    Intent i = new Intent(mCtxt, R01_AnyTripDb.class);
                    mCtxt.startActivity(i);

                    ((Activity) mCtxt).finish();
                }
                else if (vTrackServiceName.equalsIgnoreCase("wsDuplicateTrip"))
                {


                    // The remaining services only show body part 1 in an alert. wsFareCardBalance
                    // and wsCancelTrip have no branch here, so their text replies are silently
                    // ignored.
                    new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "SUCCESS ", vServerResponseConents[1], "OK");
                }

                else if (vTrackServiceName.equalsIgnoreCase("wsCanWeCancelGivenTrip"))
                {


                    new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "SUCCESS ", vServerResponseConents[1], "OK");
                }

                else if (vTrackServiceName.equalsIgnoreCase("wsWhereIsMyBus"))
                {

                    new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "SUCCESS ", vServerResponseConents[1], "OK");
                }

            } else {
                // On failure, the alert shows the whole raw reply, brackets included, followed by
                // body part 1.
                new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "FAILED @ ProcessServerResponse ", "details are : \n"  + vResponseFromServer +  "\n" + vServerResponseConents[1], "OK");

            }

        }
        catch (Exception xEx)
        {
            new Lib_ObrifenAlert(mCtxt).Build_Show_OK_Alert(mCtxt, "Catch Exception @ ProcessServerResponse ", "details are : " + xEx.getMessage(), "OK");
        }

    }


    /**
     * Opens a fresh DatabaseHandler on ctxt and drops tbl_FarecardBalance. Errors are only logged,
     * so the create call that follows still runs.
     */
    public void DropDBStructure_4_FarecardBalance()
    {
        try
        {
            Log.i("DropDBStructure_4_FarecardBalance", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            String vTabName = "tbl_FarecardBalance";
            db.DropSpecifiedTable(vTabName);

        }
        catch (Exception xEx)
        {
            Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
        }


    }
    /**
     * Same steps as the farecard drop, for tbl_AnyTrip. Failures are logged and never thrown.
     */
    public void DropDBStructure_4_AnyTrip()
    {

        try
        {
            Log.i("DropDBStructure_4_AnyTrip", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            String vTabName = "tbl_AnyTrip";
            db.DropSpecifiedTable(vTabName);

        }
        catch (Exception xEx)
        {
            Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
        }


    }



    /**
     * Builds a CREATE statement from the table name and the column array with
     * getCreateQueryFromArry, then runs it through Create_Specified_Struct. The table name here
     * must match the one the drop and the insert helpers use.
     */
    public void CreateDBStructure_4_FarecardBalance()
    {
        try
        {
            Lib_Obrifen_Common_Util vLib_Obrifen4AlType = new Lib_Obrifen_Common_Util ();
            String vTabName      = "tbl_FarecardBalance";
            // The table's shape comes from this shared column array. Changing it changes what
            // InsertSingleFareBalanceRecord has to supply.
            String[][] vColArry    = Lib_Util_Database.vFB_Columns_Ary_Name;
            String vDBStructure  = vLib_Obrifen4AlType.getCreateQueryFromArry(vTabName, vColArry) ;

            Log.i("CreateDBStructure_4_FarecardBalance", vDBStructure);
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("CreateDBStructure_4_FarecardBalance", "2");
            db.Create_Specified_Struct(ctxt, vDBStructure);
        }
        catch (Exception xEx)
        {
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }


    }


    /**
     * Mirrors the farecard create for tbl_AnyTrip, using the vAT column array.
     * fnAnyTripWithStaticData also calls it without dropping the table first.
     */
    public void CreateDBStructure_4_AnyTrip()
    {




        try
        {
            Lib_Obrifen_Common_Util vLib_Obrifen4AlType = new Lib_Obrifen_Common_Util ();

            String vTabName      = "tbl_AnyTrip";
            // The demo insert statements are positional, so their values must line up with this
            // array's column order.
            String[][] vColArry    = Lib_Util_Database.vAT_Columns_Ary_Name;
            String vDBStructure  = vLib_Obrifen4AlType.getCreateQueryFromArry(vTabName, vColArry) ;


            Log.i("CallBack_General", vDBStructure);


            DatabaseHandler db = new DatabaseHandler(ctxt);


            Log.i("CallBack_General", "2");
            db.Create_Specified_Struct(ctxt, vDBStructure);




        }
        catch (Exception xEx)
        {
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }

    /**
     * Reads the saved trips back from DatabaseHandler. The raw ArrayList is returned as a typed
     * list without any check on its elements.
     */
    public ArrayList<Object_SingleTrip> getTripsArrayOfSingleTripObjects()
    {




        DatabaseHandler db = new DatabaseHandler(ctxt);

        ArrayList rtnArrylist = db.getTripsArrayOfSingleTripObjects();

        return rtnArrylist ;


    }

    /**
     * Set by fnCheckCanWeCanelTrip and fnProceedCancel just before their requests, and read when
     * the reply arrives. It holds only the latest selection, so a second request overwrites the
     * first.
     */
    Object_SingleTrip Mgr_vCurrentTripObject;



    public ArrayList<Object_SingleFarecardBalanceRecord> getTripsArrayOfSingleFCBalObjects()
    {




        DatabaseHandler db = new DatabaseHandler(ctxt);

        ArrayList rtnArrylist = db.getTripsArrayOfSingleFCBalObjects();

        return rtnArrylist ;


    }




    /**
     * Each array element gives Fc_id and Fc_bal, and the loop index becomes the row's sequence
     * value. An element missing a key throws and ends the loop, but rows inserted before it stay
     * in the table.
     */
    public void Process_JSONArry_SERVICE_6_wsFareCardBalance(Context mCtxt, String vWSResponse)
    {

        try
        {
            DatabaseHandler db = new DatabaseHandler(ctxt);


            Log.e("escape escape escape escape", vWSResponse) ;

            JSONArray jsonarray = new JSONArray(vWSResponse);

            Log.e("escape escape escape escape  length  ", String.valueOf(jsonarray.length())) ;


            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);

                Log.e("json-item-seq", String.valueOf(i)) ;

                Log.e("json-1", jsonobject.getString("Fc_id"));
                String vFc_id = jsonobject.getString("Fc_id");

                Log.e("json-2", String.format("%.2f", jsonobject.getDouble("Fc_bal")));
                // The balance is rounded to two decimals, so 12.5 becomes "12.50". String.format
                // uses the default locale, so the decimal mark follows the device setting.
                String vFc_bal = String.format("%.2f", jsonobject.getDouble("Fc_bal"));

                db.InsertSingleFareBalanceRecord(String.valueOf(i), vFc_id, vFc_bal) ;





            }

        }
        catch (Exception xEx)
        {
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }

    /**
     * Reads fourteen string fields from each element and inserts one tbl_AnyTrip row per element,
     * with the loop index as the first value. getString throws on a missing key, which stops the
     * loop with earlier rows kept.
     */
    public void Process_JSONArry_SERVICE_4_wsAnyTripForToday(Context mCtxt, String vWSResponse)
    {

        try
        {
            DatabaseHandler db = new DatabaseHandler(ctxt);


            Log.e("escape escape escape escape", vWSResponse) ;

            JSONArray jsonarray = new JSONArray(vWSResponse);

            Log.e("escape escape escape escape  length  ", String.valueOf(jsonarray.length())) ;


            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);

                Log.i("json-item-seq", String.valueOf(i)) ;

                Log.i("json-1", jsonobject.getString("Clnt_No"));
                String vClnt_No = jsonobject.getString("Clnt_No");

                Log.i("json-2", jsonobject.getString("Trip_ID"));
                String vTrip_ID = jsonobject.getString("Trip_ID");

                Log.i("json-3", jsonobject.getString("CID"));
                String vCID = jsonobject.getString("CID");

                Log.i("json-4", jsonobject.getString("dt_Start"));
                String vdt_Start =  jsonobject.getString("dt_Start");

                Log.i("json-5", jsonobject.getString("Pickup_Time"));
                String vPickup_Time =  jsonobject.getString("Pickup_Time");

                Log.i("json-6", jsonobject.getString("Dropoff_Time"));
                String vDropoff_Time =  jsonobject.getString("Dropoff_Time");

                Log.i("json-7", jsonobject.getString("Start_Desc"));
                String vStart_Desc =  jsonobject.getString("Start_Desc");

                Log.i("json-8", jsonobject.getString("Start_Addr1"));
                String vStart_Addr1 =  jsonobject.getString("Start_Addr1");

                Log.i("json-9", jsonobject.getString("Dest_Desc"));
                String vDest_Desc =  jsonobject.getString("Dest_Desc");

                Log.i("json-10", jsonobject.getString("Dest_Addr1"));
                String vDest_Addr1 =  jsonobject.getString("Dest_Addr1");

                Log.i("json-11", jsonobject.getString("Actual_Pickup_Time"));
                String vActual_Pickup_Time =  jsonobject.getString("Actual_Pickup_Time");

                Log.i("json-22", jsonobject.getString("Actual_Dropoff_Time"));
                String vActual_Dropoff_Time =  jsonobject.getString("Actual_Dropoff_Time");

                Log.i("json-13", jsonobject.getString("Flag_PickUpPerformed"));
                String vFlag_PickUpPerformed =  jsonobject.getString("Flag_PickUpPerformed");

                Log.i("json-14", jsonobject.getString("Flag_DropOffPerformed"));
                String vFlag_DropOffPerformed =  jsonobject.getString("Flag_DropOffPerformed");




                // InsertSingleAnyTrip takes its values by position, so this argument order must
                // match its parameter order.
                db.InsertSingleAnyTrip (String.valueOf(i), vClnt_No, vTrip_ID, vCID, vdt_Start,
                                vPickup_Time,vDropoff_Time,vStart_Desc,vStart_Addr1,
                                        vDest_Desc,vDest_Addr1,vActual_Pickup_Time, vActual_Dropoff_Time,
                                        vFlag_PickUpPerformed,vFlag_DropOffPerformed);




            }

        }
        catch (Exception xEx)
        {
            Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }


    /**
     * Fills tbl_AnyTrip with fixed rows instead of calling the server, then opens the trip list
     * and finishes ctxt, which must be an Activity. Create_Specified_Struct runs any SQL text,
     * which is why it can carry these INSERT statements.
     */
    public void fnAnyTripWithStaticData()
    {
        try {

            CreateDBStructure_4_AnyTrip();

            DatabaseHandler vLib_Obrifen_Common_Util= new DatabaseHandler(ctxt);


            Log.i("CallBack_General", "2");
            // Each statement lists thirteen values by position, with no column names, so they
            // depend on the table's column order.
            String insertQuery = "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOCLIENTDEV','01-16-2017','06:30','08:00','Demo Park And Ride','(S) 100 Sample St','Demo Center','200 Example Ave')";
            vLib_Obrifen_Common_Util.Create_Specified_Struct(ctxt, insertQuery);

             insertQuery = "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOCLIENTDEV','01-16-2017','17:00','19:00','Demo Center','(S) 200 Example Ave','Demo Park And Ride','100 Sample St')";
            vLib_Obrifen_Common_Util.Create_Specified_Struct(ctxt, insertQuery);

            insertQuery = "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOCLIENTDEV','01-16-2017','06:30','08:00','Demo Park And Ride','(S) 100 Sample St','Demo Center','200 Example Ave')";
            vLib_Obrifen_Common_Util.Create_Specified_Struct(ctxt, insertQuery);

            insertQuery = "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOCLIENTDEV','01-16-2017','17:00','19:00','Demo Center','(S) 200 Example Ave','Demo Park And Ride','100 Sample St')";
            vLib_Obrifen_Common_Util.Create_Specified_Struct(ctxt, insertQuery);

            insertQuery = "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOCLIENTDEV','01-16-2017','06:30','08:00','Demo Park And Ride','(S) 100 Sample St','Demo Center','200 Example Ave')";
            vLib_Obrifen_Common_Util.Create_Specified_Struct(ctxt, insertQuery);

            insertQuery = "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOCLIENTDEV','01-16-2017','17:00','19:00','Demo Center','(S) 200 Example Ave','Demo Park And Ride','100 Sample St')";
            vLib_Obrifen_Common_Util.Create_Specified_Struct(ctxt, insertQuery);




            Log.i("A01", "2.2");

            Intent i = new Intent(ctxt, R01_AnyTripDb.class);
            ctxt.startActivity(i);

            ((Activity) ctxt).finish();

        }
        catch(Exception xEx)
        {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }


    /**
     * Builds a request object with the passenger ID, wraps it for the wsWhereIsMyBus service,
     * turns it into JSON with Gson and starts an NS_Manager_Call_WEB_API_WithDialogue call. Unlike
     * the other request methods, it does not hand this manager over as the callback.
     */
    public void fnWhereIsMyBus ()
    {

        try {

            Gson gson = new Gson();

            Manager_Passenger mgr = new Manager_Passenger(ctxt) ;




            NS_JSON_Request_WhereIsMyBus vJSON_InputObject  = new NS_JSON_Request_WhereIsMyBus ();
            vJSON_InputObject.setPASSENGER_ID(mgr.getPASSENGER_CLIENTID());



            // The placeholder is only logged; the Gson output replaces it before the call is made.
            String vJsonString = "Before";

            Log.i("vJsonString", vJsonString);
            NS_JSON_Common_Input_21_Param vCommonJSONObject    = new NS_JSON_Common_Input_21_Param ();
            NS_JSON_Get_21_Param_Obj vJSONObjMgr  = new NS_JSON_Get_21_Param_Obj(ctxt) ;
            Log.i("vJsonString", " 1 ");
            vCommonJSONObject   =  vJSONObjMgr.fn_Get_21_Param_Obj ("wsWhereIsMyBus", vJSON_InputObject) ;
            Log.i("vJsonString", " 2 ");
            vJsonString  =  gson.toJson(vCommonJSONObject);

            Log.i("vJsonString", vJsonString);
            String vWebSerURL = ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString()+
                       "://"+ ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL).toString()+"/" ;

            NS_Manager_Call_WEB_API_WithDialogue m = new NS_Manager_Call_WEB_API_WithDialogue(ctxt);
            m.vInput_JSON     = vJsonString;
            m.vInput_WEBAPI_URL = vWebSerURL;
            m.vInput_WEBAPI_Name = "wsWhereIsMyBus";
            m.execute();


        }
        catch(Exception xEx)
        {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }

    /**
     * Sends "PASSENGER_ID:<client id>" as wsFareCardBalance. The reply reaches the branch that
     * rebuilds tbl_FarecardBalance. Like every request method here, it calls PreProcessing before
     * processRequest.
     */
    public void fnFarecardBalance()
    {

        try {

            Manager_Passenger MgrblObject = new Manager_Passenger(ctxt) ;


            String vClient_Id   = MgrblObject.getPASSENGER_CLIENTID();

            String MessageToShow     = "Fetching your Farecard balance details ....";
            String vParametersName   = "PASSENGER_ID";

            String vMenodParameters  = vParametersName + ":" + vClient_Id;
            String vTaskName         = "wsFareCardBalance";

            JarTask4All_PreProcessing vLib_Util4All_WS = new JarTask4All_PreProcessing(ctxt);
            vLib_Util4All_WS.PreProcessing(this, MessageToShow, vMenodParameters, vTaskName);
            vLib_Util4All_WS.processRequest();

        }
        catch(Exception xEx)
        {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }




    /**
     * Sends "PASSENGER_ID:<client id>" as wsAnyTripForToday with a progress message. The reply
     * drives the table rebuild and the trip list screen.
     */
    public void fnAnyTrip()
    {

        try {

                Manager_Passenger MgrblObject = new Manager_Passenger(ctxt) ;


             String vClient_Id   = MgrblObject.getPASSENGER_CLIENTID();

                 String MessageToShow     = "Checking : \n  for your trips ....";
            String vParametersName   = "PASSENGER_ID";

            String vMenodParameters  = vParametersName + ":" + vClient_Id;
            String vTaskName         = "wsAnyTripForToday";

            JarTask4All_PreProcessing vLib_Util4All_WS = new JarTask4All_PreProcessing(ctxt);
            vLib_Util4All_WS.PreProcessing(this, MessageToShow, vMenodParameters, vTaskName);
            vLib_Util4All_WS.processRequest();

        }
        catch(Exception xEx)
        {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        }
        finally
        {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }







    /**
     * Sends the same request as fnAnyTrip, with the same message, parameters and task name.
     */
    public void fnAnyTrip_WebAPI() {

        try {

            Manager_Passenger MgrblObject = new Manager_Passenger(ctxt);


            String vClient_Id = MgrblObject.getPASSENGER_CLIENTID();

            String MessageToShow = "Checking : \n  for your trips ....";
            String vParametersName = "PASSENGER_ID";

            String vMenodParameters = vParametersName + ":" + vClient_Id;
            String vTaskName = "wsAnyTripForToday";

            JarTask4All_PreProcessing vLib_Util4All_WS = new JarTask4All_PreProcessing(ctxt);
            vLib_Util4All_WS.PreProcessing(this, MessageToShow, vMenodParameters, vTaskName);
            vLib_Util4All_WS.processRequest();

        } catch (Exception xEx) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }
    }







    /**
     * Unlike the other requests, this one uses '$' between a name and its value and '#' between
     * pairs. For trip 5, date d, pickup p, dropoff q and client c, it sends
     * "TRIP_ID$5#DUPLICATETRIP_DATE$d#DUPLICATETRIP_PICKUPTIME$p#DUPLICATETRIP_DROPOFFPTIME$q#PASSENGER_ID$c".
     * The key text must stay exactly as it is.
     */
    public void fnDuplicateTrip(String vTrip_id, String vDuplicateTripDate,
                                String vDuplicateTripTimePickup, String vDuplicateTripTimeDropoff)
    {


        try {

            Manager_Passenger MgrblObject = new Manager_Passenger(ctxt);


            String vClient_Id = MgrblObject.getPASSENGER_CLIENTID();

            String MessageToShow = "Duplicating your trip ....";

            String vMenodParameters = "TRIP_ID$"+vTrip_id+ "#"+ "DUPLICATETRIP_DATE$"+vDuplicateTripDate
                                         + "#"+ "DUPLICATETRIP_PICKUPTIME$"+vDuplicateTripTimePickup
                                         + "#" + "DUPLICATETRIP_DROPOFFPTIME$"+ vDuplicateTripTimeDropoff
                                         + "#" + "PASSENGER_ID$"+ vClient_Id;


             String vTaskName = "wsDuplicateTrip";

            JarTask4All_PreProcessing vLib_Util4All_WS = new JarTask4All_PreProcessing(ctxt);
            vLib_Util4All_WS.PreProcessing(this, MessageToShow, vMenodParameters, vTaskName);
            vLib_Util4All_WS.processRequest();

        } catch (Exception xEx) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }


    /**
     * Stores the selected trip before sending, so the CANCELLATION_ALLOWED branch can pass it on.
     * A null argument sets the field to null and then throws at vTrip_ID; the exception is only
     * logged.
     */
    public void fnCheckCanWeCanelTrip(Object_SingleTrip vSelectedTripObj) {


        try {
            Mgr_vCurrentTripObject = vSelectedTripObj;
            String vTrip_id = Mgr_vCurrentTripObject.vTrip_ID;


            Manager_Passenger MgrblObject = new Manager_Passenger(ctxt);


            String vClient_Id = MgrblObject.getPASSENGER_CLIENTID();

            String MessageToShow = "Processing for cancellation ....";

            // Sends the passenger first and the trip second, as "PASSENGER_ID:c#TRIP_ID:t".
            // fnProceedCancel sends them in the opposite order.
            String vMenodParameters = "PASSENGER_ID:"+vClient_Id+ "#"+ "TRIP_ID:"+vTrip_id;


            String vTaskName = "wsCanWeCancelGivenTrip";

            JarTask4All_PreProcessing vLib_Util4All_WS = new JarTask4All_PreProcessing(ctxt);
            vLib_Util4All_WS.PreProcessing(this, MessageToShow, vMenodParameters, vTaskName);
            vLib_Util4All_WS.processRequest();

        } catch (Exception xEx) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }

    /**
     * Stores the trip and sends "TRIP_ID:t#PASSENGER_ID:c" as wsCancelTrip. The reply branch reads
     * vTrip_ID from the stored field to pass it to the second cancel step.
     */
    public void fnProceedCancel(Object_SingleTrip vSelectedTripObj) {


        try
        {

            Log.i ("fnProceedCancel-Trc",  " 3 ") ;


            Mgr_vCurrentTripObject = vSelectedTripObj;
            String vTrip_id = Mgr_vCurrentTripObject.vTrip_ID;


            Manager_Passenger sMgr_Pass = new Manager_Passenger(ctxt);
            Log.i ("fnProceedCancel-Trc",  " 2 ") ;
            String vClientID = sMgr_Pass.getPASSENGER_CLIENTID();

            String MessageToShow = "Cancellation is in process....";
            String vMenodParameters = "TRIP_ID:"+vTrip_id+ "#"+ "PASSENGER_ID:"+vClientID;


            String vTaskName = "wsCancelTrip";

            JarTask4All_PreProcessing vLib_Util4All_WS = new JarTask4All_PreProcessing(ctxt);
            vLib_Util4All_WS.PreProcessing(this, MessageToShow, vMenodParameters, vTaskName);
            vLib_Util4All_WS.processRequest();

        }
        catch (Exception xEx) {
            Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + xEx.getMessage());
        } finally {
            Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }

    }


}
