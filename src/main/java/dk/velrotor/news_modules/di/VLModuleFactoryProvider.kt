/*
 * Builds the one VLModuleFactory that Dagger hands out in this component and fills it with a
 * string key for each of sixteen content module types. Each module arrives as a javax.inject
 * Provider rather than an instance, so no module is built when the factory is; the factory keeps
 * the provider and can ask it for a module later. The private helper widens each typed provider to
 * the generic provider the factory accepts, so the public method can pass the concrete types
 * without a cast at each call.
 */
package dk.velrotor.news_modules.di

import com.velrotor.reader.audio.universe.module.PodcastModule
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.ModuleViewHolder
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.factory.VLModuleFactory

import dagger.Module
import dagger.Provides

import dk.velrotor.app_switch.AppSwitchModule
import dk.velrotor.archive.ArchiveModule
import dk.velrotor.archive_teaser.ArchiveTeaserModule
import dk.velrotor.article_teaser.ArticleTeaserModule
import dk.velrotor.demo.DemoModule
import dk.velrotor.dfp.DFPModule
import dk.velrotor.live_feed.LiveFeedModule
import dk.velrotor.mobile_edition.MobileEditionModule
import dk.velrotor.newest_issue.NewestIssueModule
import dk.velrotor.publication.PublicationModule
import dk.velrotor.search.SearchModule
import dk.velrotor.section.SectionModule
import dk.velrotor.spacer.SpacerModule
import dk.velrotor.webview.WebviewModule
import dk.velrotor.youtube.kiosk.YoutubeModule

import javax.inject.Provider
import javax.inject.Singleton

/**
 * Dagger reads this class for provider methods; it holds no state of its own.
 */
@Module
class VLModuleFactoryProvider {
    @Provides
    @Singleton
    fun provideVLModuleFactoryProvider(
        newestIssueModule: Provider<NewestIssueModule>,
        sectionModule: Provider<SectionModule>,
        publicationModule: Provider<PublicationModule>,
        youtubeModule: Provider<YoutubeModule>,
        archiveModule: Provider<ArchiveModule>,
        liveFeedModule: Provider<LiveFeedModule>,
        articleTeaserModule: Provider<ArticleTeaserModule>,
        searchModule: Provider<SearchModule>,
        archiveTeaserModule: Provider<ArchiveTeaserModule>,
        spacerModule: Provider<SpacerModule>,
        dfpModule: Provider<DFPModule>,
        podcastModule: Provider<PodcastModule>,
        webviewModule: Provider<WebviewModule>,
        mobileEditionModule: Provider<MobileEditionModule>,
        appSwitchModule: Provider<AppSwitchModule>,
        demoModule: Provider<DemoModule>
    ): VLModuleFactory = VLModuleFactory().apply {
        // Keys are passed exactly as written, and all sixteen differ; adding a module takes a new
        // constructor parameter plus a line here with its key.
        insertModule(this, "VLModuleNewestIssue", newestIssueModule)
        insertModule(this, "VLModuleSection", sectionModule)
        insertModule(this, "VLModulePublication", publicationModule)
        insertModule(this, "VLModuleYoutube", youtubeModule)
        insertModule(this, "VLModuleArchive", archiveModule)
        insertModule(this, "VLModuleLiveFeed", liveFeedModule)
        insertModule(this, "VLModuleArticleTeaser", articleTeaserModule)
        insertModule(this, "VLModuleSearch", searchModule)
        insertModule(this, "VLModuleArchiveTeaser", archiveTeaserModule)
        insertModule(this, "VLModuleWebView", webviewModule)
        insertModule(this, "VLModuleSpacer", spacerModule)
        insertModule(this, "VLModuleDFP", dfpModule)
        insertModule(this, "VLModulePodCast", podcastModule)
        insertModule(this, "VLModuleMobileEdition", mobileEditionModule)
        insertModule(this, "VLModuleAppSwitch", appSwitchModule)
        insertModule(this, "VLModuleDemo", demoModule)
    }

    // Registers a concrete module provider under the generic module type expected by the factory
    @Suppress("UNCHECKED_CAST")
    private fun insertModule(factory: VLModuleFactory, type: String, provider: Provider<*>) {
        // Generics are erased at runtime, so this cast checks nothing; a provider whose module is
        // not a VLModule would only fail later, where the factory uses what the provider returns.
        factory.insertModule(
            type,
            provider as Provider<VLModule<ModuleViewHolder, ModuleItemConfiguration>>
        )
    }
}
