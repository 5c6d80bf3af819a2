package com.obrifen.shah.lmb;

import java.io.Serializable;

/**
 * Carries a farecard id and its balance, both as unchecked strings, in a Serializable object.
 */
public class Object_SingleFarecardBalanceRecord implements Serializable { 
String vFC_ID, 
vFC_BALANCE ;

public String getvFC_ID() {
	return vFC_ID;
}
public void setvFC_ID(String vFC_ID) {
	this.vFC_ID = vFC_ID;
}
public String getvFC_BALANCE() {
	return vFC_BALANCE;
}
public void setvFC_BALANCE(String vFC_BALANCE) {
	this.vFC_BALANCE = vFC_BALANCE;
}

 
}
