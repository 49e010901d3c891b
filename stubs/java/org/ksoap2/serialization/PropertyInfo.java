// Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: one named parameter of a
// SOAP request (or one child of a reply element).
package org.ksoap2.serialization;

public class PropertyInfo {

	private String name;
	private Object value;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
