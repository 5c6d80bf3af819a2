/*
 * Holds the bus-location details returned for a passenger: PASSENGER_ID, the bus position as two
 * coordinates, BUS_NO, BUS_AVL_TIME, LMB_DISCLAIMER_TEXT and a map image link. Every field is a
 * String that starts null, and the setters store values as given without checks.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_Response_WhereIsMyBus_Params implements Serializable {
    String PASSENGER_ID;
    /**
     * Both coordinates are text, so callers must parse them into numbers before any arithmetic. A
     * null or non-numeric value is not caught here.
     */
    String BUS_X_LOCATION;
    String BUS_Y_LOCATION;
    String BUS_NO;
    String BUS_AVL_TIME;
    String LMB_DISCLAIMER_TEXT;
    /**
     * Stored as given; nothing here checks that it forms a valid link.
     */
    String GOOGLE_MAP_IMAGE_URL;



    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getBUS_X_LOCATION() {
        return BUS_X_LOCATION;
    }

    public void setBUS_X_LOCATION(String BUS_X_LOCATION) {
        this.BUS_X_LOCATION = BUS_X_LOCATION;
    }

    public String getBUS_Y_LOCATION() {
        return BUS_Y_LOCATION;
    }

    public void setBUS_Y_LOCATION(String BUS_Y_LOCATION) {
        this.BUS_Y_LOCATION = BUS_Y_LOCATION;
    }

    public String getBUS_NO() {
        return BUS_NO;
    }

    public void setBUS_NO(String BUS_NO) {
        this.BUS_NO = BUS_NO;
    }

    public String getBUS_AVL_TIME() {
        return BUS_AVL_TIME;
    }

    public void setBUS_AVL_TIME(String BUS_AVL_TIME) {
        this.BUS_AVL_TIME = BUS_AVL_TIME;
    }

    public String getLMB_DISCLAIMER_TEXT() {
        return LMB_DISCLAIMER_TEXT;
    }

    public void setLMB_DISCLAIMER_TEXT(String LMB_DISCLAIMER_TEXT) {
        this.LMB_DISCLAIMER_TEXT = LMB_DISCLAIMER_TEXT;
    }

    public String getGOOGLE_MAP_IMAGE_URL() {
        return GOOGLE_MAP_IMAGE_URL;
    }

    public void setGOOGLE_MAP_IMAGE_URL(String GOOGLE_MAP_IMAGE_URL) {
        this.GOOGLE_MAP_IMAGE_URL = GOOGLE_MAP_IMAGE_URL;
    }
}
