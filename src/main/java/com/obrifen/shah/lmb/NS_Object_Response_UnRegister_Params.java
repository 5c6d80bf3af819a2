/*
 * Holds SHAH_DEVICEID_PK returned on unregister, a String that starts null and is stored exactly
 * as given.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_UnRegister_Params implements Serializable {
    String SHAH_DEVICEID_PK;

    public String getSHAH_DEVICEID_PK() {
        return SHAH_DEVICEID_PK;
    }

    public void setSHAH_DEVICEID_PK(String SHAH_DEVICEID_PK) {
        this.SHAH_DEVICEID_PK = SHAH_DEVICEID_PK;
    }
}
