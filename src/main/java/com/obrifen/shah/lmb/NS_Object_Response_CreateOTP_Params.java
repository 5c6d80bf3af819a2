/*
 * Holds the passenger id returned from OTP creation; it is null until set and stored without
 * checks.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_CreateOTP_Params implements Serializable {
    String PASSENGER_ID;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }
}
