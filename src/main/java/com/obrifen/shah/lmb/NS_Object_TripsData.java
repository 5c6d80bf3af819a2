/*
 * Holds one trip record as sixteen String fields covering the client, the trip id and CID, the
 * start date, the scheduled and actual pickup and dropoff times, the start and destination
 * descriptions with two address lines each, and the pickup and dropoff performed flags. Each field
 * has a getter and setter that only read or assign it, with no checks or conversion. Implementing
 * Serializable lets a whole instance go through Java serialization, and every field is a String,
 * which serializes.
 */
package com.obrifen.shah.lmb;

import java.io.Serializable;

public class NS_Object_TripsData implements Serializable {

	 
	/**
	 * Fields are package-private and start as null, so code in this package can read or set them
	 * directly without the accessors; times, dates and flags are all kept as raw text with no
	 * parsing or format rule.
	 */
	String Clnt_No,
	Trip_ID,
	CID,
	dt_Start,
	Pickup_Time,
	Dropoff_Time,
    Start_Desc,
    Start_Addr1,
    Start_Addr2,
    Dest_Desc,
    Dest_Addr1,
    Dest_Addr2,
    Flag_PickUpPerformed,
    Flag_DropOffPerformed,
    Actual_Pickup_Time,
    Actual_Dropoff_Time;

/**
 * Returns the flag exactly as it was stored; no set of allowed values is enforced here, so its
 * meaning belongs to whoever writes and reads it.
 */
public String getFlag_PickUpPerformed() {
	return Flag_PickUpPerformed;
}

public void setFlag_PickUpPerformed(String flag_PickUpPerformed) {
	Flag_PickUpPerformed = flag_PickUpPerformed;
}

public String getFlag_DropOffPerformed() {
	return Flag_DropOffPerformed;
}

public void setFlag_DropOffPerformed(String flag_DropOffPerformed) {
	Flag_DropOffPerformed = flag_DropOffPerformed;
}
public String getClnt_No() {
	return Clnt_No;
}
public void setClnt_No(String clnt_No) {
	Clnt_No = clnt_No;
}
public String getTrip_ID() {
	return Trip_ID;
}
public void setTrip_ID(String trip_ID) {
	Trip_ID = trip_ID;
}
public String getCID() {
	return CID;
}
public void setCID(String cID) {
	CID = cID;
}
/**
 * This pair is spelled with a lowercase "get"/"set" followed by the field name as written, unlike
 * the other accessors, so callers must use this exact spelling.
 */
public String getdt_Start() {
	return dt_Start;
}
/**
 * The parameter has the same name as the field, so "this." is needed; without it the assignment
 * would go to the parameter and the field would stay null.
 */
public void setdt_Start(String dt_Start) {
	this.dt_Start = dt_Start;
}
public String getPickup_Time() {
	return Pickup_Time;
}
public void setPickup_Time(String pickup_Time) {
	Pickup_Time = pickup_Time;
}
public String getDropoff_Time() {
	return Dropoff_Time;
}
public void setDropoff_Time(String dropoff_Time) {
	Dropoff_Time = dropoff_Time;
}
public String getStart_Desc() {
	return Start_Desc;
}
public void setStart_Desc(String start_Desc) {
	Start_Desc = start_Desc;
}
public String getStart_Addr1() {
	return Start_Addr1;
}
public void setStart_Addr1(String start_Addr1) {
	Start_Addr1 = start_Addr1;
}
public String getStart_Addr2() {
	return Start_Addr2;
}
public void setStart_Addr2(String start_Addr2) {
	Start_Addr2 = start_Addr2;
}
public String getDest_Desc() {
	return Dest_Desc;
}
public void setDest_Desc(String dest_Desc) {
	Dest_Desc = dest_Desc;
}
public String getDest_Addr1() {
	return Dest_Addr1;
}
public void setDest_Addr1(String dest_Addr1) {
	Dest_Addr1 = dest_Addr1;
}
public String getDest_Addr2() {
	return Dest_Addr2;
}
public void setDest_Addr2(String dest_Addr2) {
	Dest_Addr2 = dest_Addr2;
}
public String getActual_Pickup_Time() {
	return Actual_Pickup_Time;
}
public void setActual_Pickup_Time(String actual_Pickup_Time) {
	Actual_Pickup_Time = actual_Pickup_Time;
}
public String getActual_Dropoff_Time() {
	return Actual_Dropoff_Time;
}
public void setActual_Dropoff_Time(String actual_Dropoff_Time) {
	Actual_Dropoff_Time = actual_Dropoff_Time;
}
}
