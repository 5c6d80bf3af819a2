/*
 * Holds fixed strings shared across the app as compile-time constants, with no methods and no
 * mutable state. The separator group splits layered text into layers, fields and name/value pairs.
 * Because "#" also occurs inside "##", splitting by the field separator has to come before
 * splitting by the name/value one. The other groups name web-service responses and services, and
 * give keys and values for passenger, registration, trip-cancellation, NFC-mode, feature,
 * preference and message data. Each value is the exact text used wherever the constant appears, so
 * changing one changes what is stored, sent or compared.
 */
package com.obrifen.shah.lmb;

/**
 * Every field is a static final String with a literal initializer, so the compiler inlines it into
 * each class that reads it; after changing a value, recompile all code that uses it.
 */
public final class Lib_Util_Common
{
    /// Generic Type Definitions
    public static final String vSEPARATOR_FOR_FIELDS_FOR_PARTICULAR_LAYER = "##";
    /**
     * Because this value is a regex, it belongs in String.split or another regex API; concatenated
     * into output it would write a backslash before the bar.
     */
    public static final String vSEPARATOR_FOR_LAYER_SEPARATION = "\\|";  // Regex form of "|"
    /**
     * Applied after the field separator: "a#1##b#2" split on "##" gives "a#1" and "b#2", and each
     * of those split on "#" gives a name and a value. Splitting on "#" first would leave empty
     * tokens between the doubled marks.
     */
    public static final String vSEPARATOR_NAME_VALUE_PAIR = "#";
    /**
     * In a regex "$" means end of input, so split("$") returns the whole string unsplit; escape or
     * quote it before splitting.
     */
    public static final String vSEPARATOR_DATABASE_COLUMNS = "$";
    public static final String vSEPARATOR_Temp_Layer = "-";
    /**
     * Unlike the escaped layer separator above, this is a plain literal. As a regex each bar is an
     * alternation of empty patterns that matches between every character, so it needs
     * Pattern.quote before split.
     */
    public static final String vSEPARATOR_Temp_Layer000000 = "||";
    public static final String vSEPARATOR_Fifth_Layer = "@@";
    /**
     * A regex for one or more plus signs, so a run of pluses counts as one break: "a+++b" splits
     * into "a" and "b", while "+a" gives an empty first element then "a".
     */
    public static final String vSEPARATOR_INSIDE_SERVICE_RESPONSE = "\\++";

    public static final String vTAG_STAMP_CODE_FOR_PASSENGER = "P";
    public static final String vTAG_STAMP_CODE_FOR_DRIVER = "D";

    /**
     * Each value is its identifier without the leading v, which keeps the code name and the stored
     * text alike; the same holds for the return-object names further down.
     */
    public static final String vLogin_WS_Response = "Login_WS_Response";
    public static final String vLogout_WS_Response = "Logout_WS_Response";
    public static final String vRegister_WS_Response = "Register_WS_Response";
    public static final String vUnRegister_WS_Response = "UnRegister_WS_Response";
    public static final String vAnyTripForToday_WS_Response = "AnyTripForToday_WS_Response";
    public static final String vWhereIsMyBus_WS_Response = "WhereIsMyBus_WS_Response";
    public static final String vFareCardBalance_WS_Response = "FareCardBalance_WS_Response";
    public static final String vDuplicateTrip_WS_Response = "DuplicateTrip_WS_Response";
    public static final String vCanWeCancel_WS_Response = "CanWeCancel_WS_Response";
    public static final String vCancel_WS_Response = "Cancel_WS_Response";
    public static final String vOTP_WS_Response = "OTP_WS_Response";
    public static final String vVALIDATE_OTP_WS_Response = "VALIDATE_OTP_WS_Response";
    public static final String vPreference_WS_Response = "Preference_WS_Response";
    public static final String vWSDuplicateServiceResponse = "WSDuplicateServiceResponse";

    // Keys used to pass passenger data
    public static final String vPASSENGER_SHAH_DEV_PK = "SHAH_DEV_PK";
    public static final String vPASSENGER_FIRSTNAME = "P_FIRSTNAME";
    public static final String vPASSENGER_LASTNAME = "P_LASTNAME";
    public static final String vPASSENGER_MOBILENO = "P_MOBILENO";
    public static final String vPASSENGER_CLIENTID = "P_CLIENTID";

    public static final String vAPI_SUCCESS_FAILURE_MSG = "API_SUCCESS_FAILURE_MSG";

    public static final String vLAYER_RESP_SUCCESS_FAILURE = "LAYER_RESP_SUCCESS_FAILURE";
    public static final String vWhereIsMyBus_WS_Return_Param_Object = "WhereIsMyBus_WS_Return_Param_Object";
    public static final String vFareCardBalance_WS_Return_Param_Object = "FareCardBalance_WS_Return_Param_Object";
    public static final String vDuplicateTrip_WS_Return_Param_Object = "DuplicateTrip_WS_Return_Param_Object";
    public static final String vCanWeCancel_WS_Return_Param_Object = "CanWeCancel_WS_Return_Param_Object";
    public static final String vCancel_WS_Return_Param_Object = "Cancel_WS_Return_Param_Object";

    public static final String vSelected_Trip_ID = "Selected_Trip_ID";

    public static final String vCancel_WS_Message = "Cancel_WS_Message";

    /**
     * These are the same strings as the trip-cancellation values further down, so a value written
     * with either pair compares equal to the other.
     */
    public static final String vCANCELLATION_ALLOWED = "CANCELLATION_ALLOWED";
    public static final String vCANCELLATION_NOT_ALLOWED = "CANCELLATION_NOT_ALLOWED";

    /// Service Names

    public static final String vSERVICE_1_wsAndroidLMBRegister = "wsAndroidLMBRegister";
    /**
     * Values are the service names as sent; the number in each identifier only orders the list and
     * is not in the value. The prefix case varies between SERVICE and Service, so copy the
     * identifier exactly.
     */
    public static final String vSERVICE_2_wsAndroidLMBUnRegister = "wsAndroidLMBUnRegister";
    public static final String vSERVICE_3_wsPassengerLogin = "wsPassengerLogin";
    public static final String vSERVICE_4_wsAnyTripForToday = "wsAnyTripForToday";
    public static final String	vSERVICE_5_wsWhereIsMyBus = "wsWhereIsMyBus";
    public static final String vSERVICE_6_wsFareCardBalance = "wsFareCardBalance";
    public static final String vSERVICE_7_wsLocateMyBus = "wsLocateMyBus";
    public static final String vSERVICE_8_wsSendSMS = "wsSendSMS";
    public static final String vSERVICE_9_wsDuplicateTrip = "wsDuplicateTrip";
    public static final String vService_10_wsCanWeCancelGivenTrip = "wsCanWeCancelGivenTrip";
    public static final String vSERVICE_11_wsCancelTrip = "wsCancelTrip";
    public static final String vSERVICE_12_wsPassengerLogout = "wsPassengerLogout";
    public static final String vService_13_wsCreateOTP = "wsCreateOTP";
    public static final String vService_14_wsValidateOTP = "wsValidateOTP";
    public static final String vService_15_wsResendOTP = "wsResendOTP";
    public static final String vService_16_wsGetPrefValue = "wsGetPrefValue";
    public static final String vService_17_wsGetRequestedLMBPrefValues = "wsGetRequestedLMBPrefValues";

    /// NFC Type
    public static final String vNFC_WRITING_TAG_TYPE = "NFC_WRITING_TAG_TYPE";
    public static final String vNFC_WRITING_TAG_TYPE_VALUE_CLIENT_NAME = "CLIENT_NAME";
    public static final String vNFC_WRITING_TAG_TYPE_STAMPING_VALUE = "";
    public static final String vNFC_WRITING_TAG_TYPE_VALUE_PASSENGER = "PASSENGER_NFC";
    public static final String vNFC_WRITING_TAG_TYPE_VALUE_DRIVER = "DRIVER_NFC";

    /// NFC scanning mode
    public static final String vNFCScanMODE = "SCAN_NFC_MODE"; // This can be either MODE_AUTO or MODE_MANUAL
    /**
     * Values stored under the scan-mode key are the bare words AUTO and MANUAL, without the MODE_
     * prefix seen in the key's comment; compare against these constants.
     */
    public static final String vNFCScanMODE_Value_4_MODE_AUTO = "AUTO";
    public static final String vNFCScanMODE_Value_4_MODE_MANUAL = "MANUAL";

    /// NFC Pipeline mode
    public static final String vPipelineMODE = "PIPELINE_MODE"; // This can be either DROP_OFF or PICKUP
    /**
     * Stored values end in _PIPELINE, so a check against bare DROP_OFF or PICKUP will not match;
     * use these constants.
     */
    public static final String vPipelineMODE_Value_4_DROP_OFF  = "DROP_OFF_PIPELINE";
    public static final String vPipelineMODE_Value_4_PICKUP  = "PICKUP_PIPELINE";

    /// NFC Listening mode
    public static final String vNFCListeningMODE = "NFC_LISTENING_MODE"; // This can be either LISTEN_TO_PASSENGER_CARD_FOR_RELOADING OR LISTEN_TO_PASSENGER_CARD_FOR_SCANNING OR LISTEN_TO_DRIVER_CARD
    /**
     * Each of these three listening-mode values equals the text after Value_4_ in its identifier.
     */
    public static final String vNFCListeningMODE_Value_4_LISTEN_TO_PASSENGER_CARD_FOR_SCANNING = "LISTEN_TO_PASSENGER_CARD_FOR_SCANNING";
    public static final String vNFCListeningMODE_Value_4_LISTEN_TO_DRIVER_CARD = "LISTEN_TO_DRIVER_CARD";
    public static final String vNFCListeningMODE_Value_4_LISTEN_TO_PASSENGER_CARD_FOR_RELOADING = "LISTEN_TO_PASSENGER_CARD_FOR_RELOADING";


    /// Database Preference Keys
    public static final String vDB_LAST_EXE_SERVICE_VALUE_SEND_ANDROID_TO_SERVER = "LAST_EXE_SERVICE_SEND_ANDROID_TO_SERVER";
    /**
     * Keys recording the most recent service run in each direction, plus which service ran last.
     */
    public static final String vDB_LAST_EXE_SERVICE_VALUE_RECEIVE_SERVER_TO_ANDROID = "LAST_EXE_SERVICE_RECEIVE_SERVER_TO_ANDROID";
    public static final String	vDB_LAST_EXE_SERVICE_WAS = "LAST_EXE_SERVICE_WAS";

    public static final String vDB_DRIVER_RENEWAL_DATE = "DRIVER_RENEWAL_DATE";
    public static final String vDB_DRIVER_RENEWAL_NOTIFY_DAYS = "DRIVER_RENEWAL_NOTIFY_DAYS";
    public static final String vDB_DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS = "DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS";
    public static final String vDB_ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS = "ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS";
    public static final String vDB_ANDROIDFORCEUNLOCKTIMEFREQINSECONDS = "ANDROIDFORCEUNLOCKTIMEFREQINSECONDS";
    public static final String vDB_ANDROIDBGRECEIVETIMEFREQINSECONDS = "ANDROIDBGRECEIVETIMEFREQINSECONDS";

    ////////////////////////////////////////////
    //// Constants Related to Login/Register/Unregister
    ////////////////////////////////////////////
    public static final String vConstant_Password_toOpen_DataManagementMenu = "DM";
    public static final String vConstant_Password_toOpen_UnRegisterMenu = "ERASEREG";
    public static final String vDM_AUTH_LIC_LAYER_MSG = "DM_AUTH_LIC_LAYER_MSG";

    //Database DateTime Format
    public static final String vDate_Format_String = "yyyy-MM-dd HH:mm:ss";

    ////////////////////////////////////////////
    //// Feature and Preference Constants
    ////////////////////////////////////////////
    public static final String vFEATURE_1_ANY_TRIP = "FEATURE_1_ANY_TRIP";
    public static final String vFEATURE_2_FARE_BALANCE = "FEATURE_2_FARE_BALANCE";
    public static final String vFEATURE_3_WHERE_IS_MY_BUS = "FEATURE_3_WHERE_IS_MY_BUS";
    public static final String vFEATURE_4_DUPLICATE_TRIP = "FEATURE_4_DUPLICATE_TRIP";
    public static final String vFEATURE_5_CANCEL_TRIP = "FEATURE_5_CANCEL_TRIP";
    public static final String vFEATURE_6_ADVERTISEMENT = "FEATURE_6_ADVERTISEMENT";
    public static final String vFEATURE_7_DATAMANAGEMENT_MENU = "FEATURE_7_DATAMANAGEMENT_MENU";
    /**
     * These two upper-case words are the values paired with the FEATURE keys above.
     */
    public static final String vFEATURE_VALUE_1_ENABLE = "ENABLE";
    public static final String vFEATURE_VALUE_2_DISABLE = "DISABLE";
    /**
     * Preference key values drop the number in their identifiers: the stored key reads
     * PREF_ADV_URL, not PREF_1_ADV_URL.
     */
    public static final String vPREF_1_ADV_URL = "PREF_ADV_URL";
    public static final String vPREF_2_ADV_DURATION_SECONDS = "PREF_ADV_DURATION_SECONDS";


    ////////////////////////////////////////////
    //// Registration Process related Key-Values
    ////////////////////////////////////////////
    public static final String vRegistration_Key_SHAH_OTP_CREATED ="SHAH_OTP_CREATED";
    public static final String vRegistration_Key_SHAH_OTP_VALIDATED ="SHAH_OTP_VALIDATED";
    /**
     * This is the same string as the passenger SHAH_DEV_PK key near the top, so both constants
     * address one entry.
     */
    public static final String vRegistration_Key_ShahDevPK ="SHAH_DEV_PK";
    public static final String vRegistration_Key_Company = "COMPANY";
    public static final String vRegistration_Key_Sticker = "STICKER";
    public static final String vRegistration_Key_COde = "CODE";

    /**
     * Values stored under the two OTP keys above; each drops the SHAH_ prefix that its key
     * carries.
     */
    public static final String vRegistration_Value_SHAH_OTP_CREATED = "OTP_CREATED";
    public static final String vRegistration_Value_SHAH_OTP_VALIDATED = "OTP_VALIDATED";

    ////////////////////////////////////////////
    //// Trip Cancellation Constants.
    ////////////////////////////////////////////
    public static final String vTRIP_CANCEL_KEY = "IS_CANCELLATION_ALLOWED";
    /**
     * These are identical to the cancellation strings near the top, so either constant matches a
     * stored value.
     */
    public static final String vTRIP_CANCEL_VALUE_CANCELLATION_ALLOWED = "CANCELLATION_ALLOWED";
    public static final String vTRIP_CANCEL_VALUE_CANCELLATION_NOT_ALLOWED = "CANCELLATION_NOT_ALLOWED";

    ////////////////////////////////////////////
    //// Fixed Message handling Constants.
    ////////////////////////////////////////////
    public static final String vMSG_KEY = "MSG_KEY";
    /**
     * Three keys describing one message: its lookup key, its type taken from the values below, and
     * its display text.
     */
    public static final String vMSG_TYPE = "MSG_TYPE";
    public static final String vMSG_KEY_VALUE = "MSG_KEY_VALUE";

    /**
     * Some type values contain spaces, such as GENERAL INFORMATION, so they have to be matched
     * whole, not as tokens split on spaces.
     */
    public static final String vMSG_TYPE_VALUE_INVALID_OPERATION = "INVALID OPERATION";
    public static final String vMSG_TYPE_VALUE_EXCEPTION = "EXCEPTION";
    public static final String vMSG_TYPE_VALUE_GENERAL = "GENERAL INFORMATION";
    public static final String vMSG_TYPE_VALUE_ERROR = "ERROR";

    //// Common Messages

    public static final String vMSG_KEY_DUPLICATE_NFC_SCAN	= "DUPLICATE_NFC_SCAN";
    /**
     * Each key code is paired with a readable value meant as display text. The keys are upper-case
     * codes, and the values are sentences that may contain spaces and commas.
     */
    public static final String vMSG_KEY_VALUE_DUPLICATE_NFC_SCAN = "DUPLICATE NFC SCAN";
    public static final String vMSG_KEY_NO_USER_IS_LOGGED_IN = "NO_USER_IS_LOGGED_IN";
    public static final String vMSG_KEY_VALUE_USER_HAS_LOGIN_FIRST_TO_THIS_FEATURE	= "User need to login first to use this feature";
    /**
     * The key text says NFC where the identifier says CARD; use the constant rather than retyping
     * the string.
     */
    public static final String vMSG_KEY_PASSENGER_CARD_INSTEAD_OF_DRIVER = "PASSENGER_NFC_INSTEAD_OF_DRIVER";
    public static final String vMSG_KEY_VALUE_CANNOT_ABLE_READ_DRIVER_CARD	= "Mismatch Setting, At present system is not set to read data from Driver Card";
    public static final String vMSG_KEY_DRIVER_CARD_INSTEAD_OF_PASSENGER = "DRIVER_NFC_INSTEAD_OF_PASSENGER";
    public static final String vMSG_KEY_VALUE_CANNOT_ABLE_READ_PASSENGER_CARD	= "Mismatch Setting, At present system is not set to read data from Passenger Card";


    ////////////////////////////////////////////
    //// Username and Password keys and values
    ////////////////////////////////////////////

    public static final String vDRIVER_NFC_USER_NAME = "DRIVER_NFC_USER_NAME";
    /**
     * Like most keys here, this value is its identifier text without the leading v.
     */
    public static final String vDRIVER_NFC_USER_PSW = "DRIVER_NFC_USER_PSW";


} // End of class
