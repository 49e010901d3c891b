// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: the envelope the
// callers fill with a SoapObject and read the method result from.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Set by every caller (the .NET form); the request is always written so. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The first child of the reply's response element (the MethodResult): a SoapPrimitive holding
	 * its text, or a SoapObject if it has child elements; null if the response is empty.
	 */
	public Object getResponse() throws IOException {
		if (!(bodyIn instanceof SoapObject)) {
			return null;
		}
		SoapObject response = (SoapObject) bodyIn;
		return response.getPropertyCount() == 0 ? null : response.getProperty(0);
	}
}
