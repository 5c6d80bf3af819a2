/*
 * Request body with a passenger ID and PREFNAME_STRING, both plain strings stored and returned
 * unchanged.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_PrefValues extends NS_JSON_PostedData implements Serializable {

    String PASSENGER_ID;
    String PREFNAME_STRING;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getPREFNAME_STRING() {
        return PREFNAME_STRING;
    }

    public void setPREFNAME_STRING(String PREFNAME_STRING) {
        this.PREFNAME_STRING = PREFNAME_STRING;
    }
}
