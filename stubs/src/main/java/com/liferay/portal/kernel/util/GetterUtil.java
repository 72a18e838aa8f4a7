// Stand-in for the portal's GetterUtil: 0 when the value is not a number.
package com.liferay.portal.kernel.util;

public class GetterUtil {

	public static long getLong(String value) {
		try {
			return Long.parseLong(value.trim());
		}
		catch (RuntimeException re) {
			return 0;
		}
	}

}
