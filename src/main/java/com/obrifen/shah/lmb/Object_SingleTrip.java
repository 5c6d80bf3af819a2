package com.obrifen.shah.lmb;

import java.io.Serializable;

/**
 * Holds one trip's details as strings for listing and for passing between screens. R01_AnyTripDb
 * reads vTrip_ID directly and puts the whole object into an Intent extra, which works because it
 * implements Serializable. Besides plain accessors, two getters build display labels by putting a
 * fixed prefix before the scheduled pickup or dropoff time.
 */
public class Object_SingleTrip implements Serializable { 


/**
 * Package-private, so code in this package such as R01_AnyTripDb's click handler can read them
 * without getters; each starts as null.
 */
String vDest_Addr1,
			vDest_Desc, 
			vActual_Pickup_Time, 
			vActual_Dropoff_Time,
			vStart_Addr1,
			vStart_Desc, 
			vdt_Start, 
			vTrip_ID, 
			vPickup_Time,
			vDropoff_Time,
			vFlag_DropOffPerformed,
			vFlag_PickUpPerformed,
			vClnt_No ;

/**
 * The prefixes are instance fields, not static constants, so they are serialized with each object;
 * the leading and trailing spaces make a time of "09:30" read as " Pick @ 09:30".
 */
String vPrefix_Pick=" Pick @ ",
vPrefix_Drop=" Drop @ ";

public String getvClnt_No() {
	return vClnt_No;
}
public void setvClnt_No(String vClnt_No) {
	this.vClnt_No = vClnt_No;
}
public String getvTrip_ID() {
	return vTrip_ID;
}
public void setvTrip_ID(String vTrip_ID) {
	this.vTrip_ID = vTrip_ID;
}
/**
 * This accessor pair uses a capital V, unlike the other "getv"/"setv" accessors, so callers must
 * match this spelling.
 */
public String getVdt_Start() {
	return vdt_Start;
}


public void setVdt_Start(String vdt_Start) {
	this.vdt_Start = vdt_Start;
}
 

public String getvPickup_Time() {
	return vPickup_Time;
}
public void setvPickup_Time(String vPickup_Time) {
	this.vPickup_Time = vPickup_Time;
}

/**
 * If vPickup_Time was never set, Java string concatenation turns the null into text and the result
 * is " Pick @ null".
 */
public String getPickup_Time_WithPrefix() {
	return vPrefix_Pick+this.vPickup_Time ;
}


public String getvDropoff_Time() {
	return vDropoff_Time;
}
public void setvDropoff_Time(String vDropoff_Time) {
	this.vDropoff_Time = vDropoff_Time;
}


/**
 * Named with the "v" prefix, unlike the pickup version, and returns " Drop @ null" when no dropoff
 * time was set.
 */
public String getvDropoff_Time_WithPrefix() {
	return vPrefix_Drop+this.vDropoff_Time ;
}

public String getvStart_Desc() {
	return vStart_Desc;
}
public void setvStart_Desc(String vStart_Desc) {
	this.vStart_Desc = vStart_Desc;
}
public String getvStart_Addr1() {
	return vStart_Addr1;
}
public void setvStart_Addr1(String vStart_Addr1) {
	this.vStart_Addr1 = vStart_Addr1;
}
public String getvDest_Desc() {
	return vDest_Desc;
}
public void setvDest_Desc(String vDest_Desc) {
	this.vDest_Desc = vDest_Desc;
}
public String getvDest_Addr1() {
	return vDest_Addr1;
}
public void setvDest_Addr1(String vDest_Addr1) {
	this.vDest_Addr1 = vDest_Addr1;
}


public String getvFlag_DropOffPerformed() {
	return vFlag_DropOffPerformed;
}
public void setvFlag_DropOffPerformed(String vFlag_DropOffPerformed) {
	this.vFlag_DropOffPerformed = vFlag_DropOffPerformed;
}
public String getvFlag_PickUpPerformed() {
	return vFlag_PickUpPerformed;
}
public void setvFlag_PickUpPerformed(String vFlag_PickUpPerformed) {
	this.vFlag_PickUpPerformed = vFlag_PickUpPerformed;
}
public String getvActual_Dropoff_Time() {
	return vActual_Dropoff_Time;
}
public void setvActual_Dropoff_Time(String vActual_Dropoff_Time) {
	this.vActual_Dropoff_Time = vActual_Dropoff_Time;
}
public String getvActual_Pickup_Time() {
	return vActual_Pickup_Time;
}
public void setvActual_Pickup_Time(String vActual_Pickup_Time) {
	this.vActual_Pickup_Time = vActual_Pickup_Time;
}
	
}
