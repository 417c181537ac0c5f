package dk.velrotor.news_modules

import com.velrotor.reader.base.modules.VLModuleContainer

/** A module list page of the main screen: the VLModuleContainer machinery behind a page's own layout. */
abstract class BaseModuleContainerFragment : VLModuleContainer()
