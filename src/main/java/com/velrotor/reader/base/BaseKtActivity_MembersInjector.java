/*
 * Static setters, one for each injected BaseKtActivity field, each passing the provided object to
 * that field's Kotlin property setter.
 */
package com.velrotor.reader.base;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.preferences.AppPrefs;

/**
 * Sets BaseKtActivity's injected fields; the component and the subclasses' injectors call these.
 */
public final class BaseKtActivity_MembersInjector {
  /**
   * Each call overwrites whatever value the field held before; nothing checks for an earlier
   * value.
   */
  public static void injectOpenCatalogHelper(BaseKtActivity instance, OpenCatalogHelper openCatalogHelper) {
    instance.setOpenCatalogHelper(openCatalogHelper);
  }

  public static void injectAppResources(BaseKtActivity instance, AppResources appResources) {
    instance.setAppResources(appResources);
  }

  public static void injectAppPrefs(BaseKtActivity instance, AppPrefs appPrefs) {
    instance.setAppPrefs(appPrefs);
  }

  /**
   * onPostCreate later observes this instance's currentItem to show or hide the audio overlay.
   */
  public static void injectAudioPlayerHelper(BaseKtActivity instance, AudioPlayerHelper audioPlayerHelper) {
    instance.setAudioPlayerHelper(audioPlayerHelper);
  }

  public static void injectAudioRepository(BaseKtActivity instance, AudioRepository audioRepository) {
    instance.setAudioRepository(audioRepository);
  }

  public static void injectAuthenticateManager(BaseKtActivity instance, AuthenticateManager authenticateManager) {
    instance.setAuthenticateManager(authenticateManager);
  }

  /**
   * The property is open, so a subclass that overrides it receives this value through its own
   * setter.
   */
  public static void injectKioskRepository(BaseKtActivity instance, KioskRepository kioskRepository) {
    instance.setKioskRepository(kioskRepository);
  }

  /**
   * The property is open, so a subclass that overrides it receives this value through its own
   * setter.
   */
  public static void injectNavigator(BaseKtActivity instance, Navigator navigator) {
    instance.setNavigator(navigator);
  }
}
