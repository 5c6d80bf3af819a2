/*
 * Request body with the same name and mobile fields as the login body, plus a passenger ID. All
 * four are strings kept exactly as set: null stays null, and there are no format or length checks
 * on any of them.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_Logout extends NS_JSON_PostedData implements Serializable {

    String PASSENGER_FIRST_NAME;
    String PASSENGER_LAST_NAME;
    String PASSENGER_MOBILENO;
    String PASSENGER_ID;

    public String getPASSENGER_FIRST_NAME() {
        return PASSENGER_FIRST_NAME;
    }

    public void setPASSENGER_FIRST_NAME(String PASSENGER_FIRST_NAME) {
        this.PASSENGER_FIRST_NAME = PASSENGER_FIRST_NAME;
    }

    public String getPASSENGER_LAST_NAME() {
        return PASSENGER_LAST_NAME;
    }

    public void setPASSENGER_LAST_NAME(String PASSENGER_LAST_NAME) {
        this.PASSENGER_LAST_NAME = PASSENGER_LAST_NAME;
    }

    public String getPASSENGER_MOBILENO() {
        return PASSENGER_MOBILENO;
    }

    public void setPASSENGER_MOBILENO(String PASSENGER_MOBILENO) {
        this.PASSENGER_MOBILENO = PASSENGER_MOBILENO;
    }

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }
}
