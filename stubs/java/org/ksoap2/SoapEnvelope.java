// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope: writes a SOAP 1.1 request envelope around
// the outgoing SoapObject, its parameters in the method's namespace (the .NET form every caller asks
// for), and reads the reply envelope's body (a soap:Fault becomes an IOException).
package org.ksoap2;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class SoapEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;

	/** The object sent in the request body (a SoapObject). */
	public Object bodyOut;

	/** The first element of the reply body (the method's response element), as a SoapObject. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The request envelope as XML text. */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject request = (SoapObject) bodyOut;
			sb.append('<').append(request.getName()).append(" xmlns=\"")
					.append(escape(request.getNamespace())).append("\">");
			for (int i = 0; i < request.getPropertyCount(); i++) {
				PropertyInfo pi = request.getPropertyInfo(i);
				Object value = pi.getValue();
				if (value == null) {
					sb.append('<').append(pi.getName()).append(" />");
				} else {
					sb.append('<').append(pi.getName()).append('>')
							.append(escape(String.valueOf(value)))
							.append("</").append(pi.getName()).append('>');
				}
			}
			sb.append("</").append(request.getName()).append('>');
		}
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	/**
	 * Reads a reply envelope. The body's first element becomes bodyIn; a soap:Fault throws an
	 * IOException carrying the fault code and string.
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// errors are thrown below, not printed
			builder.setErrorHandler(new DefaultHandler());
			doc = builder.parse(in);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlPullParserException("Reply is not XML: " + e.getMessage());
		}
		Element body = null;
		Element envelope = doc.getDocumentElement();
		for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(localName(n))) {
				body = (Element) n;
			}
		}
		if (body == null) {
			throw new XmlPullParserException("Reply has no soap:Body");
		}
		Element first = firstElement(body);
		if (first == null) {
			bodyIn = null;
			return;
		}
		if ("Fault".equals(localName(first))) {
			throw new IOException(childText(first, "faultcode") + ": " + childText(first, "faultstring"));
		}
		bodyIn = toSoapObject(first);
	}

	private static SoapObject toSoapObject(Element e) {
		SoapObject so = new SoapObject(e.getNamespaceURI(), localName(e));
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				PropertyInfo pi = new PropertyInfo();
				pi.setName(localName(n));
				if (firstElement((Element) n) != null) {
					pi.setValue(toSoapObject((Element) n));
				} else {
					pi.setValue(new SoapPrimitive(n.getNamespaceURI(), localName(n), n.getTextContent()));
				}
				so.addProperty(pi);
			}
		}
		return so;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String childText(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(localName(n))) {
				return n.getTextContent();
			}
		}
		return "";
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
