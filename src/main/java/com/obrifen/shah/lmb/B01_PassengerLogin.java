/*
 * Runs a passenger login screen: it shows either an editable login form or the stored passenger
 * read-only with a logout button, and drives login and logout calls to a web service. onCreate
 * binds the views, asks Manager_Passenger whether a passenger is logged in to pick the layout
 * state, and builds one broadcast receiver that onStart registers and onStop unregisters. The
 * *_WebAPI click handlers put the field values or stored values into a request object, wrap it
 * with the service name, serialize it with Gson and hand the JSON, base URL and service name to
 * NS_Manager_Call_WEB_API_WithDialogue. Replies are handled in the receiver. A successful login
 * starts the preference call, a successful preference reply opens B03_OTP_Step1, and a successful
 * logout restarts at A01_CIDRegistration with the task cleared.
 */
package com.obrifen.shah.lmb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class B01_PassengerLogin extends Lib_ObrifenActivity {

    /**
     * Bound to the login/logout details label in onCreate; no other method here writes to it.
     */
    TextView vtxtLoginLogoutdetails;

    /**
     * Exactly one of the two buttons is visible: handleLogout_Situation shows login, and
     * handleLogin_Situation shows logout.
     */
    Button vBtnLogin;
    Button vBtnLogout;

    /**
     * When a passenger is logged in, this box holds the full name and is disabled, and the
     * last-name box is hidden.
     */
    EditText vPsg_FN;
    EditText vPsg_LN;
    EditText vPsg_Mob;

    String vRefreshBtnClickStatus = "";

    String vServerResponse = "";
    String vAuthentication_Result = "";

    /**
     * Created by fn_Broadcast_Receiver during onCreate, so it exists before the first onStart
     * registers it.
     */
    private BroadcastReceiver All_Possible_Broadcast_Receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b01_passengerlogin);

        /*------------------------------------ Common Action Bar Coding ----------------------------*/
        ImageView vActionBar_Start_Icon = (ImageView) findViewById(R.id.btnDriverIcon);
        TextView vActionBar_Driver_Name = (TextView) findViewById(R.id.txtDriverName);
        TextView vActionBar_Company_Name = (TextView) findViewById(R.id.CompanyName);
        // Hands the three action bar views to the base-class helper, which fills the shared
        // header.
        fnCreateMasterPage(this, vActionBar_Start_Icon, vActionBar_Driver_Name, vActionBar_Company_Name);

        /*----------------------============= TEXTBOX ==============-------------------------*/
        vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);

        // The numbered "A01" log lines only trace how far onCreate and handleLogin_Situation got.
        Log.i("A01", "1");

        vPsg_FN = (EditText) findViewById(R.id.txtPassengerFirstName);
        vPsg_LN = (EditText) findViewById(R.id.txtPassengerLastName);
        vPsg_Mob = (EditText) findViewById(R.id.txtMobileNum);
        vBtnLogin = (Button) findViewById(R.id.btnLogin);
        vBtnLogout = (Button) findViewById(R.id.btnLogout);

        //-------------------------------- Set Displayed Page as per Login State --------------------------------
        Log.i("A01", "2");
        // Runs only after all five views are bound, because both branches change their visibility.
        // The receiver is built after this, and onStart, which registers it, always follows
        // onCreate.
        Manager_Passenger clsMgr = new Manager_Passenger(B01_PassengerLogin.this);
        if (clsMgr.isPassengerLogin()) {
            Log.i("A01", "3");
            handleLogin_Situation();
            Log.i("A01", "4");
        } else {
            Log.i("A01", "5");
            handleLogout_Situation();
            Log.i("A01", "6");
        }


/*---------------------- Broadcast Receiver ----------------------*/
        fn_Broadcast_Receiver();
    }

    /**
     * Only swaps the buttons and touches no text box, so the boxes keep whatever state the layout
     * or an earlier call gave them.
     */
    public void  handleLogout_Situation() {
        vBtnLogin.setVisibility(View.VISIBLE);
        vBtnLogout.setVisibility(View.GONE);
    }

    /**
     * Shows the stored passenger read-only. The full name goes into the first-name box, and the
     * last-name box is hidden, and the logout button is shown.
     */
    public void  handleLogin_Situation() {
        Log.i("A01", "7");
        // The boxes are disabled below, so the soft keyboard is kept hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A fresh manager reads the stored passenger values that fill the boxes below.
        Manager_Passenger clsMgr = new Manager_Passenger(B01_PassengerLogin.this);

        Log.i("A01", "8");
        vBtnLogin.setVisibility(View.GONE);
        vBtnLogout.setVisibility(View.VISIBLE);

        // Hidden because the full name already sits in the first-name box.
        vPsg_LN.setVisibility(View.GONE);


        vPsg_FN.setText(clsMgr.getPASSENGER_FULLNAME());
        // Disabled so the stored identity can't be edited; logout is the only action offered.
        vPsg_FN.setEnabled(false);
        vPsg_FN.setBackgroundColor(getResources().getColor(R.color.grey));
        vPsg_FN.setGravity(Gravity.LEFT);
        vPsg_FN.setTextColor(Color.parseColor("#2A00FF"));
        Log.i("A01", "9");
        vPsg_Mob.setText(clsMgr.getPASSENGER_MOBILE());
        vPsg_Mob.setEnabled(false);
        vPsg_Mob.setBackgroundColor(getResources().getColor(R.color.grey));
        vPsg_Mob.setGravity(Gravity.LEFT);
        vPsg_Mob.setTextColor(Color.parseColor("#2A00FF"));
        Log.i("A01", "10");
    }

    /*---------------------- PASSENGER LOGIN METHOD --------------------------------*/
    public void fnPassengerLogin(View pView) {
        // Each handler takes a View so it can serve as a click handler, and fades the tapped view
        // to 80 percent opacity as feedback.
        pView.startAnimation(new AlphaAnimation(1F, 0.8F)); //Fading Effect On Images..
        try {
            // The manager gets the activity twice and reads the three boxes itself. Any exception
            // is only logged, so the user sees no error from this path.
            Manager_Passenger clsPassenger_Manager = new Manager_Passenger(B01_PassengerLogin.this,B01_PassengerLogin.this);

            clsPassenger_Manager.fnPassengerLogin(vPsg_FN,vPsg_LN,vPsg_Mob);
        } catch(Exception e) {
            Log.e("Catch ", " fnDriverLogin msg" + e.getMessage());
        } finally {
            Log.i("Finally ", " fnDriverLogin");
        }
    }
    /**
     * Sends the typed name and mobile to "wsPassengerLogin". The reply is not read here but
     * arrives later in the receiver under the login action.
     */
    public void fnPassengerLogin_WebAPI(View pView) {
        pView.startAnimation(new AlphaAnimation(1F, 0.8F)); //Fading Effect On Images..
        try {
            final Gson gson = new Gson();
            try {

                // Beeps before validation, so the beep also sounds when the "fill required
                // information" alert is shown.
                MakeSucessToggleBeep();

                Manager_Passenger clsPassenger_Manager = new Manager_Passenger(B01_PassengerLogin.this);
                NS_Manager_Passenger clsManager = new NS_Manager_Passenger(B01_PassengerLogin.this);

                NS_JSON_Request_Login clsJSON = new NS_JSON_Request_Login();

                // Raw text with no trimming: a first name of " " counts as filled, so " ", "B",
                // "0123" passes the check below and is sent.
                String v_PS1_Passenger_FIRSTNAME = vPsg_FN.getText().toString() ;
                String v_PS2_Passenger_LASTNAME = vPsg_LN.getText().toString() ;
                String v_PS3_Passenger_MOBILENO = vPsg_Mob.getText().toString() ;


                // The request object is filled before validation. When the check fails it is
                // simply dropped.
                clsJSON.setPASSENGER_FIRST_NAME(v_PS1_Passenger_FIRSTNAME);
                clsJSON.setPASSENGER_LAST_NAME(v_PS2_Passenger_LASTNAME);
                clsJSON.setPASSENGER_MOBILENO(v_PS3_Passenger_MOBILENO);


                // All three fields are required. If any one is empty, an alert is shown and no
                // request is made.
                if (!v_PS1_Passenger_FIRSTNAME.equals("") && !v_PS2_Passenger_LASTNAME.equals("") && !v_PS3_Passenger_MOBILENO.equals("")) {
                    String vJsonString = "";
                    Log.i("vJsonString", "Before");
                    // This instance is replaced by the one fn_Get_21_Param_Obj returns two lines
                    // down.
                    NS_JSON_Common_Input_21_Param clsCommonParam = new NS_JSON_Common_Input_21_Param();
                    NS_JSON_Get_21_Param_Obj clsJSON_Obj = new NS_JSON_Get_21_Param_Obj(B01_PassengerLogin.this);
                    Log.i("vJsonString", " 1 ");
                    // The service name here must match vInput_WEBAPI_Name below, because both
                    // refer to the same call.
                    clsCommonParam = clsJSON_Obj.fn_Get_21_Param_Obj("wsPassengerLogin",clsJSON);
                    Log.i("vJsonString", " 2 ");
                    vJsonString = gson.toJson(clsCommonParam);
                    Log.i("vJsonString", " 3 ");
                    Log.i("vJsonString", vJsonString);

                    //------------------------------ Make Server Request Send ----------------------------
                    String vLMB_WS_URL = getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString() + "://" + getString(R.string.app_LMB_WS_Server_Web_API_URL).toString() + "/";
                    // The base URL is the protocol resource, then "://", then the address
                    // resource, then a trailing slash. The service name is passed separately.
                    NS_Manager_Call_WEB_API_WithDialogue objWebAPI = new NS_Manager_Call_WEB_API_WithDialogue(B01_PassengerLogin.this);
                    objWebAPI.vInput_JSON = vJsonString;
                    objWebAPI.vInput_WEBAPI_URL = vLMB_WS_URL;
                    objWebAPI.vInput_WEBAPI_Name = "wsPassengerLogin";
                    // Control returns at once. Success or failure is acted on in the receiver, not
                    // here.
                    objWebAPI.execute();
                    //------------------------------ Make Server Request Send END ----------------------------

                } else {
                    Lib_ObrifenAlert clsAlert = new Lib_ObrifenAlert(B01_PassengerLogin.this);
                    clsAlert.Build_Show_OK_Alert(B01_PassengerLogin.this, "Alert ", "Please fill required information", "OK");
                }

            } catch (Exception e) {
                // The inner catch takes every exception from building or sending. The outer one
                // only guards the Gson construction.
                Log.i("REF_LOG", "msg" + e.getMessage());
                Log.i(" " + "vJsonString" + " " + " REF_LOG", "msg" + e.getMessage());
            }
        } catch (Exception e) {
            Log.i("REF_LOG", "msg" + e.getMessage());
        }
    }
    /*---------------------- PASSENGER LOGIN METHOD ENDS --------------------------------*/

    /*---------------------- PASSENGER LOGOUT METHOD --------------------------------*/
    public void fnPassengerLogout(View pView) {
        // Local logout through the manager. Exceptions are logged and not shown to the user.
        pView.startAnimation(new AlphaAnimation(1F, 0.8F)); //Fading Effect On Images..
        try {
            Manager_Passenger clsPassenger_Manager = new Manager_Passenger(B01_PassengerLogin.this,B01_PassengerLogin.this);
            clsPassenger_Manager.fnPassengerLogout();
        } catch (Exception e) {
            Log.e("Catch ", " fnDriverLogout msg" + e.getMessage());
        } finally {
            Log.i("Finally ", " fnDriverLogout");
        }
    }

    /**
     * Sends the stored passenger to "wsPassengerLogout". The outcome is handled by the receiver
     * under the logout action.
     */
    public void fnPassengerLogout_WebAPI(View pView) {
        pView.startAnimation(new AlphaAnimation(1F, 0.8F)); //Fading Effect On Images..
        try {
            final Gson gson = new Gson();
            try {

                MakeSucessToggleBeep();

                Manager_Passenger clsPassenger_Manager = new Manager_Passenger(B01_PassengerLogin.this);
                NS_Manager_Passenger clsManager = new NS_Manager_Passenger(B01_PassengerLogin.this);

                NS_JSON_Request_Logout clsJSON = new NS_JSON_Request_Logout();

                // Values come from the manager, not the boxes, because in the logged-in state the
                // first-name box holds the full name and the last-name box is hidden.
                String v_PS1_Passenger_ID = clsPassenger_Manager.getPASSENGER_CLIENTID() ;
                String v_PS2_Passenger_FIRSTNAME = clsPassenger_Manager.getPASSENGER_FIRSTNAME() ;
                String v_PS3_Passenger_LASTNAME = clsPassenger_Manager.getPASSENGER_LASTNAME() ;
                String v_PS4_Passenger_MOBILENO = clsPassenger_Manager.getPASSENGER_MOBILE() ;


                clsJSON.setPASSENGER_ID(v_PS1_Passenger_ID);
                clsJSON.setPASSENGER_FIRST_NAME(v_PS2_Passenger_FIRSTNAME);
                clsJSON.setPASSENGER_LAST_NAME(v_PS3_Passenger_LASTNAME);
                clsJSON.setPASSENGER_MOBILENO(v_PS4_Passenger_MOBILENO);


                    // Unlike login, there is no emptiness check, so whatever values are stored are
                    // sent as they are.
                    String vJsonString = "";
                    Log.i("vJsonString", "Before");
                    NS_JSON_Common_Input_21_Param clsCommonParam = new NS_JSON_Common_Input_21_Param();
                    NS_JSON_Get_21_Param_Obj clsJSON_Obj = new NS_JSON_Get_21_Param_Obj(B01_PassengerLogin.this);
                    Log.i("vJsonString", " 1 ");
                    // Must match "wsPassengerLogout" given to the web call below.
                    clsCommonParam = clsJSON_Obj.fn_Get_21_Param_Obj("wsPassengerLogout",clsJSON);
                    Log.i("vJsonString", " 2 ");
                    vJsonString = gson.toJson(clsCommonParam);
                    Log.i("vJsonString", " 3 ");
                    Log.i("vJsonString", vJsonString);

                    //------------------------------ Make Server Request Send ----------------------------
                    String vLMB_WS_URL = getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString() + "://" + getString(R.string.app_LMB_WS_Server_Web_API_URL).toString() + "/";
                    NS_Manager_Call_WEB_API_WithDialogue objWebAPI = new NS_Manager_Call_WEB_API_WithDialogue(B01_PassengerLogin.this);
                    objWebAPI.vInput_JSON = vJsonString;
                    objWebAPI.vInput_WEBAPI_URL = vLMB_WS_URL;
                    objWebAPI.vInput_WEBAPI_Name = "wsPassengerLogout";
                    objWebAPI.execute();
                    //------------------------------ Make Server Request Send END ----------------------------

            } catch (Exception e) {
                Log.i("REF_LOG", "msg" + e.getMessage());
                Log.i(" " + "vJsonString" + " " + " REF_LOG", "msg" + e.getMessage());
            }
        } catch (Exception e) {
            Log.i("REF_LOG", "msg" + e.getMessage());
        }
    }
    /*---------------------- PASSENGER LOGOUT METHOD ENDS --------------------------------*/

    public void fn_Broadcast_Receiver()
    {
        // Only builds the receiver object. Registration is done in onStart.
        try
        {
            // Each instance of the page builds its own receiver in onCreate. It is registered in
            // onStart and unregistered in onStop, so responses that arrive while the page is
            // stopped are not delivered.
            All_Possible_Broadcast_Receiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    // The receiver can be reached by three actions, so it tests the action against
                    // each resource string in turn.
                    Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED", "2");

                    try
                    {
                        Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED", "3");
                        // Calling equals on the resource string means an intent with a null action
                        // matches nothing instead of throwing.
                        if (context.getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED).toString().equals(intent.getAction()))
                        {
                            Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED", "4");

                            // Each of the four extras must be present: a null bundle or a missing
                            // key makes toString throw. The exception is caught below and the
                            // reply is ignored.
                            Bundle bundle = intent.getExtras();

                            String vLogin_WS_Response = bundle.getSerializable("Login_WS_Response").toString();
                            String vDM_AUTH_LIC_LAYER_MSG = bundle.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
                            String vLAYER_RESP_SUCCESS_FAILURE = bundle.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
                            String vAPI_SUCCESS_FAILURE_MSG = bundle.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

                            Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED vLogin_WS_Response=", vLogin_WS_Response);

                            // Only "SUCCESS" and "FAILED" are acted on. Any other value is
                            // silently dropped.
                            if (vLogin_WS_Response.equals("SUCCESS")) {
                                Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED IN- =", "SUCCESS");
                                // Login success does not leave the screen yet. It chains to the
                                // preference call, whose reply comes back under the second action.
                                new Manager_Passenger(context).fnPassengerPreferenceValues_WebAPI();
                            } else if (vLogin_WS_Response.equals("FAILED")) {
                                // The licence-layer message wins when it is non-empty. For
                                // example, DM_AUTH_LIC_LAYER_MSG "" and API_SUCCESS_FAILURE_MSG
                                // "Invalid mobile" shows "Invalid mobile".
                                String vWS_Response = "";
                                if (!vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                    vWS_Response = vDM_AUTH_LIC_LAYER_MSG;
                                } else {
                                    vWS_Response = vAPI_SUCCESS_FAILURE_MSG;
                                }

                                Lib_ObrifenAlert clsAlertMsg = new Lib_ObrifenAlert(context);
                                // The alert uses the receiver's context, which is this activity
                                // because the receiver is registered on it.
                                clsAlertMsg.Build_Show_OK_Alert(context, "Alert ", vWS_Response, "OK");
                            }
                        }
                        else if (context.getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED).toString().equals(intent.getAction()))
                        {
                            Log.i("fn_Broadcast_Receiver BROADCAST_02_PREF_API_RESPONSE_RECEIVED", "4");

                            Bundle bundle = intent.getExtras();

                            String vPreference_WS_Response = bundle.getSerializable("Preference_WS_Response").toString();
                            String vDM_AUTH_LIC_LAYER_MSG = bundle.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
                            String vLAYER_RESP_SUCCESS_FAILURE = bundle.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
                            String vAPI_SUCCESS_FAILURE_MSG = bundle.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

                            Log.i("fn_Broadcast_Receiver BROADCAST_02_PREF_API_RESPONSE_RECEIVED vPreference_WS_Response=", vPreference_WS_Response);

                            if (vPreference_WS_Response.equals("SUCCESS")) {
                                // The cast requires the context to be this activity. If it isn't,
                                // the cast throws and the catch below logs it, after the OTP
                                // screen has already been started.
                                context.startActivity(new Intent(context, B03_OTP_Step1.class));
                                ((B01_PassengerLogin) context).finish();
                            } else if (vPreference_WS_Response.equals("FAILED")) {

                                String vWS_Response = "";
                                // Same rule as for login: a non-empty licence-layer message is
                                // shown in place of the API message.
                                if (!vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                    vWS_Response = vDM_AUTH_LIC_LAYER_MSG;
                                } else {
                                    vWS_Response = vAPI_SUCCESS_FAILURE_MSG;
                                }

                                Lib_ObrifenAlert clsAlertMsg = new Lib_ObrifenAlert(context);
                                clsAlertMsg.Build_Show_OK_Alert(context, "Alert ", vWS_Response, "OK");
                            }
                        }
                        else if (context.getString(R.string.BROADCAST_12_Logout_API_RESPONSE_RECEIVED).toString().equals(intent.getAction()))
                        {
                            Log.i("fn_Broadcast_Receiver BROADCAST_12_Logout_API_RESPONSE_RECEIVED", "4");

                            Bundle bundle = intent.getExtras();

                            String vLogout_WS_Response = bundle.getSerializable("Logout_WS_Response").toString();
                            String vDM_AUTH_LIC_LAYER_MSG = bundle.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
                            String vLAYER_RESP_SUCCESS_FAILURE = bundle.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
                            String vAPI_SUCCESS_FAILURE_MSG = bundle.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

                            if (vLogout_WS_Response.equals("SUCCESS")) {
                                Intent intent_Current = new Intent(context,A01_CIDRegistration.class);
                                // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot
                                // return to a logged-in screen.
                                intent_Current.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent_Current);
                                ((B01_PassengerLogin) context).finish();
                            } else if (vLogout_WS_Response.equals("FAILED")) {

                                String vWS_Response = "";
                                // Same message choice as for the other two replies.
                                if (!vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                    vWS_Response = vDM_AUTH_LIC_LAYER_MSG;
                                } else {
                                    vWS_Response = vAPI_SUCCESS_FAILURE_MSG;
                                }

                                Lib_ObrifenAlert clsAlertMsg = new Lib_ObrifenAlert(context);
                                clsAlertMsg.Build_Show_OK_Alert(context, "Alert ", vWS_Response, "OK");
                            }
                        }

                    }
                    catch(Exception e)
                    {
                        // Any failure while handling a reply ends here. Nothing is shown to the
                        // user.
                        Log.e("fn_Broadcast_Receiver Excp_Response01=", e.getMessage());
                    }
                }
            };
        }
        catch(Exception e)
        {
            Log.e("fn_Broadcast_Receiver Excp_Response02=",e.getMessage());
        }
    }

    /**
     * Registers the receiver on every start, and onStop unregisters it, so replies are only
     * handled while the screen is started.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

        try
        {
            // The filter must list all three actions the receiver tests for, or those replies
            // never arrive.
            IntentFilter vAll_Possible_IntentFilter = new IntentFilter();
            vAll_Possible_IntentFilter.addAction(getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED).toString());
            vAll_Possible_IntentFilter.addAction(getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED).toString());
            vAll_Possible_IntentFilter.addAction(getString(R.string.BROADCAST_12_Logout_API_RESPONSE_RECEIVED).toString());
            // From API 33 a flag must be given. RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(All_Possible_Broadcast_Receiver, vAll_Possible_IntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(All_Possible_Broadcast_Receiver, vAll_Possible_IntentFilter);
            }
        }
        catch(Exception e)
        {
            Log.e("SWIPE_ACTIVITY_LC", e.getMessage());
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.e("SWIPE_ACTIVITY_LC","On Stop .....");
        try
        {
            // Guards against an unset receiver. Unregistering a receiver that is not registered
            // throws, and that is caught and logged below.
            if(All_Possible_Broadcast_Receiver !=null)
            {
                this.unregisterReceiver(All_Possible_Broadcast_Receiver);
            }

        }
        catch(Exception e)
        {
            Log.e("SWIPE_ACTIVITY_LC","On Pause ....." + e.getMessage());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Logging only. The receiver was already unregistered in onStop.
        Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // onRestart is followed by onStart, which registers the same receiver object again.
        Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Logging only. The receiver stays registered while the screen is paused.
        Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
    }

}
