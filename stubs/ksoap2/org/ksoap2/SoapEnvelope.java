/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app calls. A SOAP envelope of a given version; 110 is SOAP 1.1.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
