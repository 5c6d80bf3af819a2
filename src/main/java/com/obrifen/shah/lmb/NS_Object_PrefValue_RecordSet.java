/*
 * Holds a preference reply: a list of name-value pairs, a status string, a message and a
 * passenger-id params object. The constructor creates an empty list and a params object, so both
 * getters return non-null values on a fresh instance. The setters may later replace them,
 * including with null.
 */
package com.obrifen.shah.lmb;

import java.util.ArrayList;

public class NS_Object_PrefValue_RecordSet {

    ArrayList<NS_Object_PrefNameValuePair> LMBPrefData;
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;
    NS_Object_PrefValue_Layer_Response_Return_Params Layer_Response_Return_Params;


    public NS_Object_PrefValue_RecordSet(){
        this.LMBPrefData   =   new ArrayList<NS_Object_PrefNameValuePair>();
        this.Layer_Response_Return_Params  =   new NS_Object_PrefValue_Layer_Response_Return_Params();
    }

    /**
     * getFarecardData and setFarecardData work on LMBPrefData, the preference list. The getter
     * hands back the live list, so adding to it changes this record set.
     */
    public ArrayList<NS_Object_PrefNameValuePair> getFarecardData() {
        return LMBPrefData;
    }
    public void setFarecardData(ArrayList<NS_Object_PrefNameValuePair> prefNameValuePair) {
        this.LMBPrefData   =   prefNameValuePair;
    }
    public String getLayer_Response_STATUS_Success_Fail() {
        return Layer_Response_STATUS_Success_Fail;
    }
    public void setLayer_Response_STATUS_Success_Fail(String layer_Response_STATUS_Success_Fail) {
        this.Layer_Response_STATUS_Success_Fail   =   layer_Response_STATUS_Success_Fail;
    }

    public String getLayer_Response_Message() {
        return Layer_Response_Message;
    }
    public void setLayer_Response_Message(String layer_Response_Message) {
        this.Layer_Response_Message   =   layer_Response_Message;
    }

    public NS_Object_PrefValue_Layer_Response_Return_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }
    public void setLayer_Response_Return_Params(NS_Object_PrefValue_Layer_Response_Return_Params layer_Response_Return_Params) {
        this.Layer_Response_Return_Params   =   layer_Response_Return_Params;
    }
}
