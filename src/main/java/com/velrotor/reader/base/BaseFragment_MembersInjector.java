package com.velrotor.reader.base;

/** Sets BaseFragment's injected field; the subclasses' injectors and the component call it. */
public final class BaseFragment_MembersInjector {
  public static void injectAppResources(BaseFragment instance, AppResources appResources) {
    instance.appResources = appResources;
  }
}
