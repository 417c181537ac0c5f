/*
 * Converts module configuration JSON to and from typed ModuleItemConfiguration objects, as a Moshi
 * adapter object through its @ToJson and @FromJson methods. fromJson reads the whole value into a
 * tree and turns its "type" string into a VLModuleTypes value. It then has the shared internal
 * Moshi instance convert that same tree into the matching subclass, or wraps the raw map for
 * custom modules. toJson goes the other way: a custom configuration writes its map back, and any
 * other configuration is written by the adapter for its runtime class.
 */
package com.velrotor.reader.base.model.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.velrotor.reader.base.model.json.configuration.CustomModuleConfiguration
import com.velrotor.reader.base.model.json.modules.AppSwitchModuleConfiguration
import com.velrotor.reader.base.model.json.modules.ArchiveModuleConfiguration
import com.velrotor.reader.base.model.json.modules.ArchiveTeaserModuleConfiguration
import com.velrotor.reader.base.model.json.modules.ArticleTeaserModuleConfiguration
import com.velrotor.reader.base.model.json.modules.BookmarksModuleConfiguration
import com.velrotor.reader.base.model.json.modules.DFPModuleConfiguration
import com.velrotor.reader.base.model.json.modules.DemoModuleConfiguration
import com.velrotor.reader.base.model.json.modules.LiveFeedModuleConfiguration
import com.velrotor.reader.base.model.json.modules.MobileEditionModuleConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.model.json.modules.MyDownloadsItemConfiguration
import com.velrotor.reader.base.model.json.modules.NewestIssueModuleConfiguration
import com.velrotor.reader.base.model.json.modules.PodcastModuleConfiguration
import com.velrotor.reader.base.model.json.modules.PublicationModuleConfiguration
import com.velrotor.reader.base.model.json.modules.SearchModuleConfiguration
import com.velrotor.reader.base.model.json.modules.SectionModuleConfiguration
import com.velrotor.reader.base.model.json.modules.SpacerModuleConfiguration
import com.velrotor.reader.base.model.json.modules.WebviewModuleConfiguration
import com.velrotor.reader.base.model.json.modules.YoutubeModuleConfiguration
import com.velrotor.reader.base.modules.types.VLModuleTypes

class ModuleConfigurationParser {
    /**
     * This instance has no adapters added, so this parser is not registered in it. Fields of type
     * ModuleItemConfiguration inside a subclass are therefore not dispatched back through fromJson
     * by the adapters built here. Moshi caches the adapters it creates, so calling adapter() on
     * every parse does not rebuild them each time.
     */
    private val moshi = Moshi.Builder().build()

    /** Writes the object that fromJson reads back: a custom configuration's map, else its subtype's fields. */
    @ToJson
    fun toJson(moduleConfiguration: ModuleItemConfiguration): Any? {
        if (moduleConfiguration is CustomModuleConfiguration) return moduleConfiguration.values
        // javaClass is the runtime subclass, so that subclass's own fields are written. An adapter
        // for the declared ModuleItemConfiguration type would not see them. toJsonValue produces a
        // tree of maps, lists and primitives, which Moshi then writes as this method's result.
        return moshi.adapter(moduleConfiguration.javaClass).toJsonValue(moduleConfiguration)
    }

    @FromJson
    fun fromJson(moduleJson: JsonReader): ModuleItemConfiguration {
        // The whole value at the reader's position is consumed into a tree before any decision is
        // made, so "type" can be looked up first. The same tree, with every key kept, is then
        // handed to the chosen subclass adapter.
        val reader = moduleJson.readJsonValue()

        if (reader is Map<*, *>) {
            // Keys of a JSON object read by Moshi are always strings, so the unchecked key type
            // holds.
            val moduleReader = reader as Map<String, Any>

            if (moduleReader.containsKey("type")) {
                // A "type" that is present but not a string fails this cast and throws. For
                // example, {"type": 3} holds a Double in the tree. A JSON null value also throws
                // here, so neither case reaches the fallback below.
                val viewType: VLModuleTypes = VLModuleTypes.mapStringToModuleType(moduleReader["type"] as String)

                // Each listed branch either returns or throws, so the code after this block runs
                // only when no branch matched, the value is not an object, or "type" is absent.
                when (viewType) {
                    VLModuleTypes.VLNewestIssue -> {
                        val adapter = moshi.adapter(NewestIssueModuleConfiguration::class.java)
                        // The tree is a map at this point. The !! turns a null result from the
                        // adapter into a NullPointerException instead of returning null from a
                        // non-null function.
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLSection -> {
                        val adapter = moshi.adapter(SectionModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLPublication -> {
                        val adapter = moshi.adapter(PublicationModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLLiveFeed -> {
                        val adapter = moshi.adapter(LiveFeedModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLNarratedArticle -> {
                        throw NotImplementedError()
                    }
                    VLModuleTypes.VLPodcast -> {
                        val adapter = moshi.adapter(PodcastModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLArchive -> {
                        val adapter = moshi.adapter(ArchiveModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLArchiveTeaser -> {
                        val adapter = moshi.adapter(ArchiveTeaserModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLArticleTeaser -> {
                        val adapter = moshi.adapter(ArticleTeaserModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLPublications -> {
                        throw NotImplementedError()
                    }
                    VLModuleTypes.VLDFP -> {
                        val adapter = moshi.adapter(DFPModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLWebView -> {
                        val adapter = moshi.adapter(WebviewModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLYoutube -> {
                        val adapter = moshi.adapter(YoutubeModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLSearch -> {
                        val adapter = moshi.adapter(SearchModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLMyDownloads -> {
                        val adapter = moshi.adapter(MyDownloadsItemConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLSpacer -> {
                        val adapter = moshi.adapter(SpacerModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLBookmarks -> {
                        val adapter = moshi.adapter(BookmarksModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLMobileEdition -> {
                        val adapter = moshi.adapter(MobileEditionModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLAppSwitch -> {
                        val adapter = moshi.adapter(AppSwitchModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.VLDemo -> {
                        val adapter = moshi.adapter(DemoModuleConfiguration::class.java)
                        return adapter.fromJsonValue(reader)!!
                    }
                    VLModuleTypes.CustomModule -> {
                        // The whole map, "type" key included, is kept, so toJson can write back
                        // exactly the keys that were read. For {"type":"myWidget","color":"red"},
                        // both keys are kept and type becomes "myWidget".
                        val configuration = CustomModuleConfiguration(moduleReader)
                        // Setting type explicitly fills the field whatever the constructor does
                        // with the map.
                        configuration.type = moduleReader["type"] as String
                        return configuration
                    }
                }

            }

        }
        // Values that are not an object with a "type" fall back to an empty custom configuration
        val configuration = CustomModuleConfiguration(mapOf())
        // For example, an array like [1,2] or an object like {"title":"x"} with no "type" ends
        // here. None of its content is carried into the result.
        return configuration
    }
}
