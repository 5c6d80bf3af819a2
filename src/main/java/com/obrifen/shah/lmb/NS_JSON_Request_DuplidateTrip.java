/*
 * Request body with five string fields: Trip_ID, Trip_Duplicate_Date, DupPkTime, DupDropoffTime
 * and PASSENGER_ID. Each has a plain getter and setter that store and return the value unchanged.
 * Any date or time format is whatever the caller supplies, since nothing here parses or checks it.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_JSON_Request_DuplidateTrip extends NS_JSON_PostedData implements Serializable {

    String Trip_ID;
    String Trip_Duplicate_Date;
    String DupPkTime;
    String DupDropoffTime;
    String PASSENGER_ID;

    public String getTrip_ID() {
        return Trip_ID;
    }

    public void setTrip_ID(String Trip_ID) {
        this.Trip_ID = Trip_ID;
    }

    public String getTrip_Duplicate_Date() {
        return Trip_Duplicate_Date;
    }

    public void setTrip_Duplicate_Date(String Trip_Duplicate_Date) {
        this.Trip_Duplicate_Date = Trip_Duplicate_Date;
    }

    public String getDupPkTime() {
        return DupPkTime;
    }

    public void setDupPkTime(String DupPkTime) {
        this.DupPkTime = DupPkTime;
    }

    public String getDupDropoffTime() {
        return DupDropoffTime;
    }

    public void setDupDropoffTime(String DupDropoffTime) {
        this.DupDropoffTime = DupDropoffTime;
    }

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }
}
