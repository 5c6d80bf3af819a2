/*
 * Holds the result of a duplicate-trip check: the passenger id, the id of the duplicate trip and a
 * message, all strings that start null.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_DuplicateTrip_Params implements Serializable {
    String PASSENGER_ID;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    String DUPLICATE_TRIP_ID;
    String DUPLICATE_MSG;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getDUPLICATE_TRIP_ID() {
        return DUPLICATE_TRIP_ID;
    }

    public void setDUPLICATE_TRIP_ID(String DUPLICATE_TRIP_ID) {
        this.DUPLICATE_TRIP_ID = DUPLICATE_TRIP_ID;
    }

    public String getDUPLICATE_MSG() {
        return DUPLICATE_MSG;
    }

    public void setDUPLICATE_MSG(String DUPLICATE_MSG) {
        this.DUPLICATE_MSG = DUPLICATE_MSG;
    }
}
