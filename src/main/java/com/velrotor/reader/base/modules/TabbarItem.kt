package com.velrotor.reader.base.modules

import android.content.Intent

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration

sealed class TabbarItem() {

    /**
     * Class defining a tabbar item. Should be a fragment, or a helper-class for whatever you do want it to be.
     *
     * - Example 1:
     *     {
     *         "type": "FullScreen",
     *         "title": "Favorites",
     *         "icon": "ti_heart",
     *         "showInTabbar": true
     *     }
     *      - Opens a fragment that almost functionally equal to a single tab Universe folder.
     *
     * - Example 2:
     *     {
     *         "type": "News",
     *         "title": "News",
     *         "position": "/news",
     *         "showInTabbar": true
     *     }
     *
     * - Example 3:
     *     {
     *         "type": "ExternalFullScreen",
     *         "title": "About",
     *         "url": "https://google.com"
     *     }
     *     - does not show in tabbar - Opens a fullscreen webview. A bit like a module, but
     *     it can be launched from another screen as well - like the bookshelf.
     *
     */
    open class ModuleContainer : TabbarItem() {
        /**
         * Override this method in your app if you have a tabbar item using the
         * "Universe" type. Then return the VLModuleContainerFragment that should
         * be opened when the user clicks this tabbar item.
         *
         * Example 1: Opening the VLP Z-lists:
         *     {
         *         "type": "Universe",
         *         "title": "VLP",
         *         "settings": {
         *             "pubname_to_be_opened": "VLP"
         *         },
         *         "showInTabbar": true
         *     }
         *
         * @see VLModuleContainerFragment
         */
        open fun handleUniverseClick(
            tabbarItemConfiguration: TabbarItemConfiguration,
            deeplinkMap: Map<String, String>)
                : Fragment
            = TODO("You're using a Universe type tabbar item, which doesn't override handleUniverseClick")
    }

    /**
     * Class defining a fullscreen item.
     *
     * - Example 1:
     *     {
     *         "type": "FullScreen",
     *         "fullScreenType": "FullScreenExternalWebSite"
     *         "title": "VLP",
     *         "settings": {
     *             "pubname_to_be_opened": "VLP"
     *         },
     *         "showInTabbar": true
     *     }
     *
     * @see VLModuleContainerFragment
     */
    open class FullScreen : TabbarItem() {
        /**
         * Override this method in your app if you have a tabbar item using the
         * "FullScreen" type. Then return the class that should be opened, when
         * the user clicks this item.
         *
         * @see handleUniverseClick
         */
        open fun handleFullScreenClick(
            tabbarItemConfiguration: TabbarItemConfiguration)
                : Class<*>?
            = TODO("You're using a FullScreen type tabbar item, which doesn't override handleFullScreenClick")
    }

    /**
     * Class defining external item. Use this when you e.g. want to open a specific Universe Folder / ExternalWebsite
     *     {
     *         "type": "External",
     *         "fullScreenType": "FullScreenExternalWebSite"
     *         "title": "VLP",
     *         "settings": {
     *             "pubname_to_be_opened": "VLP"
     *         },
     *         "showInTabbar": true
     *     }
     */
    open class External : TabbarItem() {
        /**
         * Override this method in your app if you have a tabbar item using the
         * "External" type. Then return the Intent that should be started, when
         * the user clicks this item.
         *
         * @see handleUniverseClick
         */
        open fun handleExternalClick(
            tabbarItemConfiguration: TabbarItemConfiguration)
                : Intent?
            = TODO("You're using a External type tabbar item, which doesn't override handleExternalClick")
    }
}
