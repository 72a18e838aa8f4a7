// Stand-in for the portal's QueryUtil: the range bound that means "all".
package com.liferay.portal.kernel.dao.orm;

public class QueryUtil {

	public static final int ALL_POS = -1;

}
