/*
 * Passes sixteen Providers, one per module kind, to the module's provider method unchanged and in
 * the same order, and returns the VLModuleFactory it builds. Nothing here calls get on any
 * Provider, so creating modules is left to the called method. A null result becomes a
 * NullPointerException carrying the message below.
 */
package dk.velrotor.news_modules.di;

import com.velrotor.reader.base.modules.factory.VLModuleFactory;
import com.velrotor.reader.audio.universe.module.PodcastModule;
import dk.velrotor.app_switch.AppSwitchModule;
import dk.velrotor.archive.ArchiveModule;
import dk.velrotor.archive_teaser.ArchiveTeaserModule;
import dk.velrotor.article_teaser.ArticleTeaserModule;
import dk.velrotor.demo.DemoModule;
import dk.velrotor.dfp.DFPModule;
import dk.velrotor.live_feed.LiveFeedModule;
import dk.velrotor.mobile_edition.MobileEditionModule;
import dk.velrotor.newest_issue.NewestIssueModule;
import dk.velrotor.publication.PublicationModule;
import dk.velrotor.search.SearchModule;
import dk.velrotor.section.SectionModule;
import dk.velrotor.spacer.SpacerModule;
import dk.velrotor.webview.WebviewModule;
import dk.velrotor.youtube.kiosk.YoutubeModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Calls {@link VLModuleFactoryProvider#provideVLModuleFactoryProvider}; the component uses the static form. */
public final class VLModuleFactoryProvider_ProvideVLModuleFactoryProviderFactory {
  /**
   * All arguments are passed by position, so this order must match the module method's parameters.
   * Each Provider has its own type argument, so swapping two would not compile.
   */
  public static VLModuleFactory provideVLModuleFactoryProvider(VLModuleFactoryProvider instance,
      Provider<NewestIssueModule> newestIssueModule,
      Provider<SectionModule> sectionModule,
      Provider<PublicationModule> publicationModule,
      Provider<YoutubeModule> youtubeModule,
      Provider<ArchiveModule> archiveModule,
      Provider<LiveFeedModule> liveFeedModule,
      Provider<ArticleTeaserModule> articleTeaserModule,
      Provider<SearchModule> searchModule,
      Provider<ArchiveTeaserModule> archiveTeaserModule,
      Provider<SpacerModule> spacerModule,
      Provider<DFPModule> dfpModule,
      Provider<PodcastModule> podcastModule,
      Provider<WebviewModule> webviewModule,
      Provider<MobileEditionModule> mobileEditionModule,
      Provider<AppSwitchModule> appSwitchModule,
      Provider<DemoModule> demoModule) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideVLModuleFactoryProvider(newestIssueModule, sectionModule, publicationModule, youtubeModule, archiveModule, liveFeedModule, articleTeaserModule, searchModule, archiveTeaserModule, spacerModule, dfpModule, podcastModule, webviewModule, mobileEditionModule, appSwitchModule, demoModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
