package com.velrotor.reader;

import androidx.hilt.work.HiltWorkerFactory;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.authenticate.AuthenticateManager;

/**
 * Sets Application's injected fields; the component calls these for the product's application.
 */
public final class Application_MembersInjector {
  public static void injectNonStaticContextHolder(Application instance, ContextHolder nonStaticContextHolder) {
    instance.nonStaticContextHolder = nonStaticContextHolder;
  }

  public static void injectDaggerForegroundBackground(Application instance, ForegroundBackgroundListener daggerForegroundBackground) {
    instance.daggerForegroundBackground = daggerForegroundBackground;
  }

  public static void injectAppResources(Application instance, AppResources appResources) {
    instance.appResources = appResources;
  }

  public static void injectWorkerFactory(Application instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectAuthenticateManager(Application instance, AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}
