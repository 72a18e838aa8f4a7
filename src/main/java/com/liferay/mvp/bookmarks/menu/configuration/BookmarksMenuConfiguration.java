/*
 * Declares the per-portlet-instance settings for the bookmarks menu, each with a default used when
 * nothing is configured, and localized through the content/Language bundle.
 */
package com.liferay.mvp.bookmarks.menu.configuration;

import aQute.bnd.annotation.metatype.Meta;

import com.liferay.portal.configuration.metatype.annotations.ExtendedObjectClassDefinition;

@ExtendedObjectClassDefinition(
		category = "mvp",
		scope = ExtendedObjectClassDefinition.Scope.PORTLET_INSTANCE
)
@Meta.OCD(
		id = "com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration",
		localization = "content/Language",
		name = "bookmarks-menu-portlet-instance-configuration-name"
)
public interface BookmarksMenuConfiguration {

    /**
     * The default is "cards"; the portlet uses this value as a lookup key, not as the final text.
     */
    @Meta.AD(
            required = false, deflt = "cards",
            description="default-display-style-key-description"
    )
    public String displayStyle();

    /**
     * The default is "_self".
     */
    @Meta.AD(
            required = false, deflt = "_self",
            description="default-target-description"
    )
    public String target();

}
