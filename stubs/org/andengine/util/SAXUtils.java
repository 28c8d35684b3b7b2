/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
	public static String getAttribute(final Attributes pAttributes, final String pAttributeName, final String pDefaultValue) {
		final String value = pAttributes.getValue("", pAttributeName);
		return value != null ? value : pDefaultValue;
	}

	public static String getAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		final String value = pAttributes.getValue("", pAttributeName);
		if (value == null) {
			throw new IllegalArgumentException("The attribute " + pAttributeName + " is missing");
		}
		return value;
	}

	public static boolean getBooleanAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		return Boolean.parseBoolean(getAttributeOrThrow(pAttributes, pAttributeName));
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName, final float pDefaultValue) {
		final String value = pAttributes.getValue("", pAttributeName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}

	public static float getFloatAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		return Float.parseFloat(getAttributeOrThrow(pAttributes, pAttributeName));
	}

	public static int getIntAttribute(final Attributes pAttributes, final String pAttributeName, final int pDefaultValue) {
		final String value = pAttributes.getValue("", pAttributeName);
		return value != null ? Integer.parseInt(value) : pDefaultValue;
	}

	public static int getIntAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		return Integer.parseInt(getAttributeOrThrow(pAttributes, pAttributeName));
	}
}
