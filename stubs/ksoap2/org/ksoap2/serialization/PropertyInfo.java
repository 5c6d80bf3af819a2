/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app calls. One named parameter of a SOAP call.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    public String name;
    public Object value;
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
