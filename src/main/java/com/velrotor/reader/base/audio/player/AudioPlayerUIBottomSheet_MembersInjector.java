/*
 * Static helpers that put the player helper, podcast store, resources and preferences into an
 * AudioPlayerUIBottomSheet, one method for each field.
 */
package com.velrotor.reader.base.audio.player;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.preferences.AudioPreferences;

public final class AudioPlayerUIBottomSheet_MembersInjector {
  public static void injectAudioPlayerHelper(AudioPlayerUIBottomSheet instance, AudioPlayerHelper audioPlayerHelper) {
    instance.setAudioPlayerHelper(audioPlayerHelper);
  }

  public static void injectPodcastDaoHelper(AudioPlayerUIBottomSheet instance, PodcastDaoHelper podcastDaoHelper) {
    instance.setPodcastDaoHelper(podcastDaoHelper);
  }

  public static void injectResources(AudioPlayerUIBottomSheet instance, AppResources resources) {
    // resources is a public JvmField, so it is assigned directly; the other three go through
    // Kotlin property setters.
    instance.resources = resources;
  }

  public static void injectAudioPreferences(AudioPlayerUIBottomSheet instance, AudioPreferences audioPreferences) {
    instance.setAudioPreferences(audioPreferences);
  }
}
