/*
 * Holds the outcome of a cancellation request: the passenger id, a trip-cancelled flag and a
 * message, all as plain strings that start null.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_ConfirmCancel_Params implements Serializable {
    String PASSENGER_ID;
    /**
     * A String, not a boolean; callers interpret its text, which is not checked here.
     */
    String TRIP_CANCELED;
    String CANCEL_MESSAGE;


    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getTRIP_CANCELED() {
        return TRIP_CANCELED;
    }

    public void setTRIP_CANCELED(String TRIP_CANCELED) {
        this.TRIP_CANCELED = TRIP_CANCELED;
    }

    public String getCANCEL_MESSAGE() {
        return CANCEL_MESSAGE;
    }

    public void setCANCEL_MESSAGE(String CANCEL_MESSAGE) {
        this.CANCEL_MESSAGE = CANCEL_MESSAGE;
    }
}
