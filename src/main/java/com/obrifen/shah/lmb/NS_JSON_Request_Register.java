/*
 * Request body with the code and sticker. For the wsAndroidLMBRegister service, the request
 * builder reads these two values from here instead of the local registration table.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_Register extends NS_JSON_PostedData implements Serializable {

    String vCode;
    String vSTICKER;

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getvSTICKER() {
        return vSTICKER;
    }

    public void setvSTICKER(String vSTICKER) {
        this.vSTICKER = vSTICKER;
    }
}
