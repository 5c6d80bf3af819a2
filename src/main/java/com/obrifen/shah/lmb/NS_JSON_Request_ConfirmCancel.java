/*
 * Request body pairing a trip ID with a passenger ID. It has the same two string fields as the
 * cancel-check body but is a separate type.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_ConfirmCancel extends NS_JSON_PostedData implements Serializable {

    String TripID;
    String PASSENGER_ID;

    public String getTripID() {
        return TripID;
    }

    public void setTripID(String TripID) {
        this.TripID = TripID;
    }

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }
}
