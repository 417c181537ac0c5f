package com.velrotor.reader.base.modules;

/**
 * The key under which the component lists VLModuleContainerViewModel as a Hilt view model.
 */
public final class VLModuleContainerViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return VLModuleContainerViewModel_HiltModules.KeyModule.provide();
  }
}
