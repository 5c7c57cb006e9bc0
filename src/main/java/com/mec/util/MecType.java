/*
 * Turns type names as Method.toString writes them into Class objects. Array names recurse on their
 * component, primitives come from a fixed table, and all others go through Class.forName.
 */
package com.mec.util;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * 将Method.toString()中的类型名（如int、java.lang.String、int[]）转换成Class
 */
public class MecType {
	private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();

	static {
		for (Class<?> klass : new Class<?>[] { boolean.class, byte.class, char.class, short.class, int.class,
				long.class, float.class, double.class }) {
			PRIMITIVES.put(klass.getName(), klass);
		}
	}

	public static Class<?> toType(String typeName) {
		// Each trailing [] is peeled and rebuilt, so "int[][]" resolves int, then int[], then
		// int[][]; a null component stays null.
		if (typeName.endsWith("[]")) {
			Class<?> component = toType(typeName.substring(0, typeName.length() - 2));
			return null == component ? null : Array.newInstance(component, 0).getClass();
		}
		// This table is needed because Class.forName cannot load primitive names like "int".
		Class<?> klass = PRIMITIVES.get(typeName);
		if (null != klass) {
			return klass;
		}
		try {
			return Class.forName(typeName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

}
