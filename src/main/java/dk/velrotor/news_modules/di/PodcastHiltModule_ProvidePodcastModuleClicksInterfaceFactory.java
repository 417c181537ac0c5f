/*
 * Factory through which Dagger gets the podcast click handler. get and the static method both call
 * the module's provider method on the held or given module. create only wraps a module instance.
 */
package dk.velrotor.news_modules.di;

import com.velrotor.reader.audio.universe.module.PodcastModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory implements Factory<PodcastModule.PodcastModuleClicks> {
  private final PodcastHiltModule module;

  public PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory(PodcastHiltModule module) {
    this.module = module;
  }

  @Override
  public PodcastModule.PodcastModuleClicks get() {
    return providePodcastModuleClicksInterface(module);
  }

  public static PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory create(PodcastHiltModule module) {
    return new PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory(module);
  }

  public static PodcastModule.PodcastModuleClicks providePodcastModuleClicksInterface(PodcastHiltModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastModuleClicksInterface());
  }
}
