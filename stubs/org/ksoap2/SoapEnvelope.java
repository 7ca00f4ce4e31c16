/*
 * Stand-in for ksoap2 (org.ksoap2), a SOAP client library that no registry here serves: a small
 * working SOAP 1.1 client with the members SoapClient calls.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;
	public Object bodyIn;
	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
