// Stand-in for the portal's User model.
package com.liferay.portal.kernel.model;

public class User {
}
