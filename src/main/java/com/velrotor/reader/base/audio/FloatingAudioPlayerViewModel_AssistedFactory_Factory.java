/*
 * Supplies FloatingAudioPlayerViewModel_AssistedFactory objects through one shared factory
 * instance.
 */
package com.velrotor.reader.base.audio;

import dagger.internal.Factory;

public final class FloatingAudioPlayerViewModel_AssistedFactory_Factory implements Factory<FloatingAudioPlayerViewModel_AssistedFactory> {
  @Override
  public FloatingAudioPlayerViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static FloatingAudioPlayerViewModel_AssistedFactory_Factory create() {
    // Returns the holder's lazily created instance, so every caller of create shares one factory
    // object. get still builds a new assisted factory on each call.
    return InstanceHolder.INSTANCE;
  }

  public static FloatingAudioPlayerViewModel_AssistedFactory newInstance() {
    return new FloatingAudioPlayerViewModel_AssistedFactory();
  }

  private static final class InstanceHolder {
    private static final FloatingAudioPlayerViewModel_AssistedFactory_Factory INSTANCE = new FloatingAudioPlayerViewModel_AssistedFactory_Factory();
  }
}
