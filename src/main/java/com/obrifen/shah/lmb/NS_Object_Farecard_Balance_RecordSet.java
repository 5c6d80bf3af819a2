/*
 * Holds one farecard balance reply: a list of balance records plus a status string, a message and
 * a return-params object. The constructor builds an empty list and a fresh params object, so a new
 * instance never yields null from those two getters until a setter replaces them. Callers fill the
 * list through the getter or swap it wholesale through the setter.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;
import java.util.ArrayList;

public class NS_Object_Farecard_Balance_RecordSet implements Serializable {

    /**
     * Serializing an instance also writes this list and the params object, so their element types
     * must be serializable too.
     */
    ArrayList<NS_Object_Farecard_Balance> FarecardData;
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;
    NS_Object_Farecard_Balance_Layer_Response_Return_Params Layer_Response_Return_Params;


    public NS_Object_Farecard_Balance_RecordSet(){
        this.FarecardData   =   new ArrayList<NS_Object_Farecard_Balance>();
        this.Layer_Response_Return_Params  =   new NS_Object_Farecard_Balance_Layer_Response_Return_Params();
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

    public ArrayList<NS_Object_Farecard_Balance> getFarecardData() {
        return FarecardData;
    }
    public void setFarecardData(ArrayList<NS_Object_Farecard_Balance> farecardData) {
        this.FarecardData   =   farecardData;
    }
    public NS_Object_Farecard_Balance_Layer_Response_Return_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }
    public void setLayer_Response_Return_Params(NS_Object_Farecard_Balance_Layer_Response_Return_Params layer_Response_Return_Params) {
        this.Layer_Response_Return_Params   =   layer_Response_Return_Params;
    }
}
