/*
 * Publishes the bookmarks menu configuration interface as an OSGi ConfigurationBeanDeclaration, so
 * the portal settings framework knows about this configuration type.
 */
package com.liferay.mvp.bookmarks.menu.configuration.definition;

import com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration;
import com.liferay.portal.kernel.settings.definition.ConfigurationBeanDeclaration;

import org.osgi.service.component.annotations.Component;

@Component(service = ConfigurationBeanDeclaration.class)
public class BookmarksMenuConfigurationBeanDeclaration implements ConfigurationBeanDeclaration {
	@Override
	public Class<?> getConfigurationBeanClass() {
		return BookmarksMenuConfiguration.class;
	}

}
