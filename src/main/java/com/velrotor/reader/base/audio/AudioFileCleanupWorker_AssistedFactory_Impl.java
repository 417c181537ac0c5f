/*
 * Adapts the worker factory to the assisted-factory interface. The caller supplies the context and
 * worker parameters for each job, and the delegate adds the injected dependencies. The static
 * create wraps one adapter in a provider that returns that same adapter on every lookup.
 */
package com.velrotor.reader.base.audio;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AudioFileCleanupWorker_AssistedFactory_Impl implements AudioFileCleanupWorker_AssistedFactory {
  private final AudioFileCleanupWorker_Factory delegateFactory;

  AudioFileCleanupWorker_AssistedFactory_Impl(AudioFileCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioFileCleanupWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<AudioFileCleanupWorker_AssistedFactory> create(
      AudioFileCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AudioFileCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
