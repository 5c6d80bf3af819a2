/*
 * Holds the passenger details returned on login: id, first name, last name and mobile number. Each
 * is a plain String that starts null. The setters store values as given, with no format or length
 * check, so an empty or malformed mobile number passes through unchanged.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_Login_Params implements Serializable {
    String PASSENGER_ID;
    String PASSENGER_FIRST_NAME;
    String PASSENGER_LAST_NAME;
    String PASSENGER_MOBILENO;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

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
}
