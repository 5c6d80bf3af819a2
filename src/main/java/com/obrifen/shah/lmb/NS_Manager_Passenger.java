/*
 * Stores the given Context and logs on construction. It also declares a caller reference and a
 * fixed prompt string.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;

public class NS_Manager_Passenger {

    public Context ctxt;
    public B01_PassengerLogin myCaller;

    String vBlankString="Please fill required information";

    public NS_Manager_Passenger(Context pctxt) {
        Log.i("Manager_Registration with context", " 1 ");
        this.ctxt = pctxt;
    }
}
