/*
 * Request body carrying only the passenger ID, stored as given and returned unchanged.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_FarecardBalance extends NS_JSON_PostedData implements Serializable {

    String PASSENGER_ID;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

}
