/*
 * Carries the reply to a bus-location request: a status string, a message, and a params object
 * with the bus position, number, BUS_AVL_TIME and a map image link. No field is initialised, so
 * each starts null.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_WhereIsMyBus implements Serializable {
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;
    /**
     * Null until the setter runs, so callers must check it before reading any bus position or map
     * field.
     */
    NS_Object_Response_WhereIsMyBus_Params Layer_Response_Return_Params;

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
    public NS_Object_Response_WhereIsMyBus_Params getLayer_Response_Return_Params() {
        return Layer_Response_Return_Params;
    }
    public void setLayer_Response_Return_Params(NS_Object_Response_WhereIsMyBus_Params Layer_Response_Return_Params) {
        this.Layer_Response_Return_Params   =   Layer_Response_Return_Params;
    }
}
