/*
 * Carries the reply to an OTP creation request: a status string, a message, and a params object
 * holding the passenger id. Nothing is initialised, so all three fields start null.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_CreateOTP implements Serializable{
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;
    /**
     * Null until the setter runs, so code reading the passenger id must check this object first or
     * risk a NullPointerException.
     */
    NS_Object_Response_CreateOTP_Params Layer_Response_Return_Params;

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
    public NS_Object_Response_CreateOTP_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }
    public void setLayer_Response_Return_Params(NS_Object_Response_CreateOTP_Params Layer_Response_Return_Params) {
        this.Layer_Response_Return_Params   =   Layer_Response_Return_Params;
    }
}
