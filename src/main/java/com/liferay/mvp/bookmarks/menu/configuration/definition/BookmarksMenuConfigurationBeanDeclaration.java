package com.liferay.mvp.bookmarks.menu.configuration.definition;

import com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration;
import com.liferay.portal.kernel.settings.definition.ConfigurationBeanDeclaration;

/**
 * Registers the configuration interface so the settings framework can supply it per portlet
 * instance.
 */
public class BookmarksMenuConfigurationBeanDeclaration implements ConfigurationBeanDeclaration {
	@Override
	public Class<?> getConfigurationBeanClass() {
		return BookmarksMenuConfiguration.class;
	}

}
