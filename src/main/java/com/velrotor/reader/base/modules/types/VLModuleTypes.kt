package com.velrotor.reader.base.modules.types

/**
 * The module types of the configuration. The strings are the "type" values of the JSON and the
 * keys the modules are registered under in the module factory; any other string is a custom module.
 */
enum class VLModuleTypes(val type: String) {
    VLNewestIssue("VLModuleNewestIssue"),
    VLSection("VLModuleSection"),
    VLPublication("VLModulePublication"),
    VLLiveFeed("VLModuleLiveFeed"),
    VLNarratedArticle("VLModuleNarratedArticle"),
    VLPodcast("VLModulePodCast"),
    VLArchive("VLModuleArchive"),
    VLArchiveTeaser("VLModuleArchiveTeaser"),
    VLArticleTeaser("VLModuleArticleTeaser"),
    VLPublications("VLModulePublications"),
    VLDFP("VLModuleDFP"),
    VLWebView("VLModuleWebView"),
    VLYoutube("VLModuleYoutube"),
    VLSearch("VLModuleSearch"),
    VLMyDownloads("VLModuleMyDownloads"),
    VLSpacer("VLModuleSpacer"),
    VLBookmarks("VLModuleBookmarks"),
    VLMobileEdition("VLModuleMobileEdition"),
    VLAppSwitch("VLModuleAppSwitch"),
    VLDemo("VLModuleDemo"),
    CustomModule("");

    companion object {
        fun mapStringToModuleType(type: String): VLModuleTypes =
            values().firstOrNull { it != CustomModule && it.type == type } ?: CustomModule
    }
}
