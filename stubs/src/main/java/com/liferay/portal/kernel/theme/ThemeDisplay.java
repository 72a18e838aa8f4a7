// Stand-in for the portal's ThemeDisplay: the request's user, company and scope group, set by the host.
package com.liferay.portal.kernel.theme;

import com.liferay.portal.kernel.model.User;

@lombok.Data
public class ThemeDisplay {

	private User user;
	private long companyId, scopeGroupId;

}
