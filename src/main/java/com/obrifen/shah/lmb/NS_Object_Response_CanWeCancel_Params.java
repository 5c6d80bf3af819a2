/*
 * Holds the details of a cancellation check: passenger and trip ids, a message and whether
 * cancellation is allowed.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_CanWeCancel_Params implements Serializable {
    String PASSENGER_ID;
    String TRIP_ID;
    String CANCEL_MESSAGE;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves. Nothing here
     * parses or checks the value, and it is null until set.
     */
    String IS_CANCELLATION_ALLOWED;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getTRIP_ID() {
        return TRIP_ID;
    }

    public void setTRIP_ID(String TRIP_ID) {
        this.TRIP_ID = TRIP_ID;
    }

    public String getCANCEL_MESSAGE() {
        return CANCEL_MESSAGE;
    }

    public void setCANCEL_MESSAGE(String CANCEL_MESSAGE) {
        this.CANCEL_MESSAGE = CANCEL_MESSAGE;
    }

    public String getIS_CANCELLATION_ALLOWED() {
        return IS_CANCELLATION_ALLOWED;
    }

    public void setIS_CANCELLATION_ALLOWED(String IS_CANCELLATION_ALLOWED) {
        this.IS_CANCELLATION_ALLOWED = IS_CANCELLATION_ALLOWED;
    }

}
