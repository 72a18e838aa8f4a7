// Stand-in for the portal's PortalException.
package com.liferay.portal.kernel.exception;

/**
 * Only a no-argument constructor here, unlike the portal's class.
 */
public class PortalException extends Exception {
}
