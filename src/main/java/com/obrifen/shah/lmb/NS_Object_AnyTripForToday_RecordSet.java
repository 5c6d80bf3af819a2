/*
 * Result holder for a trips query: a list of trip records plus a status string and a message
 * string.
 */
package com.obrifen.shah.lmb;

import java.util.ArrayList;

public class NS_Object_AnyTripForToday_RecordSet {

    /**
     * Starts as an empty list, so the getter returns a list rather than null unless setTripsData
     * is passed null. The setter keeps the passed list itself, not a copy.
     */
    ArrayList<NS_Object_TripsData> TripsData = new ArrayList<>();
    String Layer_Response_STATUS_Success_Fail;
    String Layer_Response_Message;

    public ArrayList<NS_Object_TripsData> getTripsData() {
        return TripsData;
    }

    public void setTripsData(ArrayList<NS_Object_TripsData> TripsData) {
        this.TripsData = TripsData;
    }

    public String getLayer_Response_STATUS_Success_Fail() {
        return Layer_Response_STATUS_Success_Fail;
    }

    public void setLayer_Response_STATUS_Success_Fail(String Layer_Response_STATUS_Success_Fail) {
        this.Layer_Response_STATUS_Success_Fail = Layer_Response_STATUS_Success_Fail;
    }

    public String getLayer_Response_Message() {
        return Layer_Response_Message;
    }

    public void setLayer_Response_Message(String Layer_Response_Message) {
        this.Layer_Response_Message = Layer_Response_Message;
    }
}
