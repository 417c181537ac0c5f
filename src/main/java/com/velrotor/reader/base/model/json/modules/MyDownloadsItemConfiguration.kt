package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonClass

/**
 * The My downloads module: the shared module keys only.
 */
@JsonClass(generateAdapter = true)
class MyDownloadsItemConfiguration : ModuleItemConfiguration()
