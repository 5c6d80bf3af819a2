/*
 * Carries the reply to an unregister request: a status string, a message, and a params object
 * holding SHAH_DEVICEID_PK. No field is initialised, so each starts null.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_UnRegister implements Serializable {
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;
    NS_Object_Response_UnRegister_Params Layer_Response_Return_Params;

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
    public NS_Object_Response_UnRegister_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }
    /**
     * Stores the given reference as the return params. getLayer_Response_Return_Params returns
     * null until this is called, so callers check it before reading SHAH_DEVICEID_PK.
     */
    public void setLayer_Response_Return_Params(NS_Object_Response_UnRegister_Params Layer_Response_UnRegister_Params) {
        this.Layer_Response_Return_Params   =   Layer_Response_UnRegister_Params;
    }
}
