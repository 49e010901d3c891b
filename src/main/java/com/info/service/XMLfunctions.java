package com.info.service;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML replies of the handlers (DataSet rows such as Table1).
 */
public class XMLfunctions {

	/**
	 * Parses the text into a DOM document. Empty or malformed text gives an empty document, so
	 * getElementsByTagName on it finds no rows.
	 */
	public static Document XMLfromString(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			if (xml == null || xml.trim().equals("")) {
				return builder.newDocument();
			}
			try {
				InputSource is = new InputSource(new StringReader(xml.trim()));
				return builder.parse(is);
			} catch (Exception e) {
				Log.e("XML parse error", e.toString());
				return builder.newDocument();
			}
		} catch (Exception e) {
			Log.e("XML parser error", e.toString());
			return null;
		}
	}

	/**
	 * Text of the first element named tag under item, or "" when there is none.
	 */
	public static String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return "";
		}
		String text = nodes.item(0).getTextContent();
		return text == null ? "" : text;
	}
}
