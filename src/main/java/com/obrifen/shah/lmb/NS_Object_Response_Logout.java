/*
 * Carries the reply to a logout request: a status string, a message, and a params object holding
 * the passenger id. No field is initialised, so each starts null.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_Logout implements Serializable {
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;
    NS_Object_Response_Logout_Params Layer_Response_Return_Params;

    public String getLayer_Response_STATUS_Success_Fail() {
        return Layer_Response_STATUS_Success_Fail;
    }
    public void setLayer_Response_STATUS_Success_Fail(String Layer_Response_STATUS_Success_Fail) {
        this.Layer_Response_STATUS_Success_Fail   =   Layer_Response_STATUS_Success_Fail;
    }

    public String getLayer_Response_Message() {
        return Layer_Response_Message;
    }
    public void setLayer_Response_Message(String Layer_Response_Message) {
        this.Layer_Response_Message   =   Layer_Response_Message;
    }
    public NS_Object_Response_Logout_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }
    /**
     * Stores the passed reference as the return params. Until this is called the getter returns
     * null, so callers reading the passenger id must check it first.
     */
    public void setLayer_Response_Return_Params(NS_Object_Response_Logout_Params Layer_Response_Logout_Params) {
        this.Layer_Response_Return_Params   =   Layer_Response_Logout_Params;
    }
}
