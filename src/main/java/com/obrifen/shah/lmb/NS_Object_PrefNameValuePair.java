/*
 * Carries one preference as a name string and a value string; both start null and the setters
 * store whatever they are given without checks.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_PrefNameValuePair implements Serializable {

    String   Pref_Name;
    String   Pref_Value;

    public NS_Object_PrefNameValuePair(){
    }

    public String getPref_Name() {
        return Pref_Name;
    }
    public void setPref_Name(String pref_Name) {
        this.Pref_Name    =   pref_Name;
    }

    public String getPref_Value() {
        return Pref_Value;
    }
    public void setPref_Value(String pref_Value) {
        this.Pref_Value    =   pref_Value;
    }

}
