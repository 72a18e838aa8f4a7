// Stand-in for the portal's ExtendedObjectClassDefinition annotation.
package com.liferay.portal.configuration.metatype.annotations;

public @interface ExtendedObjectClassDefinition {

	public String category();

	public Scope scope();

	/**
	 * The portal's Scope also has COMPANY, GROUP and SYSTEM.
	 */
	public enum Scope {

		PORTLET_INSTANCE

	}

}
