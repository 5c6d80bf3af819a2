/*
 * Request body with a mobile number, a passenger ID and an OTP. Each is a plain string stored as
 * given, with no length or format check applied here.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_ValidateOTP  extends NS_JSON_PostedData implements Serializable {

    String PASSENGER_MOBILENO;
    String PASSENGER_ID;
    String OTP;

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

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }




}
