package com.velrotor.reader.audio.universe.module;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.AudioPreferences;

public final class PodcastModule_Factory {
  public static PodcastModule newInstance(AudioRepository audioRepository,
      AudioPreferences audioPreferences, AppResources appResources, Navigator navigator,
      PodcastModule.PodcastModuleClicks interaction) {
    return new PodcastModule(audioRepository, audioPreferences, appResources, navigator, interaction);
  }
}
