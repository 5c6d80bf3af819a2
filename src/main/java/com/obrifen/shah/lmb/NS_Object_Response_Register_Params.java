/*
 * Holds the values returned by registration: CODE, STICKER, COMPANYNAME and SHAH_DEVICEID_PK, each
 * a String that starts null and is stored without checks.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_Register_Params implements Serializable {
    String CODE;
    String STICKER;
    String COMPANYNAME;
    /**
     * Held as a String, so any leading zeros or spaces are kept as given; nothing here parses or
     * validates it.
     */
    String SHAH_DEVICEID_PK;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getSTICKER() {
        return STICKER;
    }

    public void setSTICKER(String STICKER) {
        this.STICKER = STICKER;
    }

    public String getCOMPANYNAME() {
        return COMPANYNAME;
    }

    public void setCOMPANYNAME(String COMPANYNAME) {
        this.COMPANYNAME = COMPANYNAME;
    }

    public String getSHAH_DEVICEID_PK() {
        return SHAH_DEVICEID_PK;
    }

    public void setSHAH_DEVICEID_PK(String SHAH_DEVICEID_PK) {
        this.SHAH_DEVICEID_PK = SHAH_DEVICEID_PK;
    }
}
