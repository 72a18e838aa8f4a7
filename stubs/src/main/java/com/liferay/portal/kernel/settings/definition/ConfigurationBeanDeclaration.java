// Stand-in for the portal's ConfigurationBeanDeclaration.
package com.liferay.portal.kernel.settings.definition;

public interface ConfigurationBeanDeclaration {

	public Class<?> getConfigurationBeanClass();

}
