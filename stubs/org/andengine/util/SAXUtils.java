package org.andengine.util;

import org.xml.sax.Attributes;

/**
 * Stands in for the engine's SAXUtils: attribute values with defaults.
 */
public class SAXUtils {

	public static String getAttribute(Attributes pAttributes, String pAttributeName, String pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? value : pDefaultValue;
	}

	public static float getFloatAttribute(Attributes pAttributes, String pAttributeName, float pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}
}
