/*
 * Holds a passenger ID and SERVER_DATETIME as strings. Values are stored and returned unchanged,
 * so the date-time format is whatever the caller sets.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Farecard_Balance_Layer_Response_Return_Params  implements Serializable  {
    String PASSENGER_ID;
    String SERVER_DATETIME;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getSERVER_DATETIME() {
        return SERVER_DATETIME;
    }

    public void setSERVER_DATETIME(String SERVER_DATETIME) {
        this.SERVER_DATETIME = SERVER_DATETIME;
    }


}
