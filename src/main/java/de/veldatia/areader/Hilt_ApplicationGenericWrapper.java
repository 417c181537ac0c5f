package de.veldatia.areader;

import com.velrotor.reader.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt application base: builds the component once and injects the application before its
 * onCreate runs.
 */
public abstract class Hilt_ApplicationGenericWrapper extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerApplicationGenericWrapper_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ApplicationGenericWrapper.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate so the base finds its fields set.
    ((ApplicationGenericWrapper_GeneratedInjector) generatedComponent()).injectApplicationGenericWrapper(UnsafeCasts.<ApplicationGenericWrapper>unsafeCast(this));
    super.onCreate();
  }
}
