/*
 * Holds a farecard's ID and balance as strings. The setter for the ID is named setvFC_ID, not
 * setFc_id.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Farecard_Balance  implements Serializable{
    String Fc_id;
    String Fc_bal;

    public String getFc_id() {
        return Fc_id;
    }

    public void setvFC_ID(String Fc_id) {
        this.Fc_id = Fc_id;
    }

    public String getFc_bal() {
        return Fc_bal;
    }

    public void setFc_bal(String Fc_bal) {
        this.Fc_bal = Fc_bal;
    }


}
