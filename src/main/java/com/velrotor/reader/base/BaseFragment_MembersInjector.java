package com.velrotor.reader.base;

/**
 * Sets BaseFragment's injected field; the component and the subclasses' injectors call it.
 */
public final class BaseFragment_MembersInjector {
  public static void injectAppResources(BaseFragment instance, AppResources appResources) {
    instance.setAppResources(appResources);
  }
}
