/*
 * Converts between JSON objects and TabbarItemConfiguration instances through Moshi, handing each
 * field to an adapter built once from the supplied Moshi. fromJson gathers the known keys into
 * locals. It then builds the object with the plain constructor, or, when show_in_menu was absent,
 * with a defaults constructor found by reflection and cached in constructorRef. extra is assigned
 * afterwards as a mutable property, and toJson writes the same keys in a fixed order.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import java.lang.reflect.Constructor

class TabbarItemConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<TabbarItemConfiguration>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list would send values to the wrong fields; toJson spells its names out
   * separately.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "pages", "regions",
      "modules", "infoButton", "tabbar_icon", "tabbar_id", "url", "tabbar_title", "show_in_menu",
      "extra")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val pagesAdapter: JsonAdapter<List<PagesItemConfiguration>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PagesItemConfiguration::class.java), emptySet(), "pages")

  private val regionsAdapter: JsonAdapter<List<RegionItemConfiguration>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RegionItemConfiguration::class.java), emptySet(), "region")

  private val modulesAdapter: JsonAdapter<List<ModuleItemConfiguration>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ModuleItemConfiguration::class.java), emptySet(), "modules")

  private val infoButtonAdapter: JsonAdapter<InfoButtonConfiguration?> =
      moshi.adapter(InfoButtonConfiguration::class.java, emptySet(), "infoButton")

  /**
   * Shared by tabbar_icon, url and tabbar_title, which are all nullable strings.
   */
  private val optionalStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tabbarIcon")

  /**
   * Uses the boxed Integer type, so a JSON null reads as null instead of failing.
   */
  private val optionalIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "tabbarId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "show_in_menu")

  private val extraAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extra")

  /**
   * Holds the defaults constructor after its first lookup; volatile makes a stored constructor
   * visible to other threads, and concurrent first calls may each look it up and store the same
   * one.
   */
  @Volatile
  private var constructorRef: Constructor<TabbarItemConfiguration>? = null

  override fun fromJson(reader: JsonReader): TabbarItemConfiguration {
    var result0: TabbarItemConfiguration
    var type: String? = null
    var pages: List<PagesItemConfiguration>? = null
    var regions: List<RegionItemConfiguration>? = null
    var modules: List<ModuleItemConfiguration>? = null
    var infoButton: InfoButtonConfiguration? = null
    var tabbarIcon: String? = null
    var tabbarId: Int? = null
    var url: String? = null
    var tabbarTitle: String? = null
    // False is only a placeholder: if the key is missing, the defaults constructor ignores this
    // argument and applies the declared default.
    var show_in_menu: Boolean = false
    var extra: Map<String, Any>? = null
    // Tells an absent extra key, which keeps whatever the constructed object already holds, apart
    // from a present value or null, which overwrites it.
    var extraSet: Boolean = false
    reader.beginObject()
    // Each set bit marks a constructor parameter to be filled from its default; it starts at -1,
    // with every bit set, until values are read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields never fail parsing; a
          // repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for type fails here, while a missing type key is caught later by
          // missingProperty.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          pages = pagesAdapter.fromJson(reader)
        }
        2 -> {
          regions = regionsAdapter.fromJson(reader)
        }
        3 -> {
          modules = modulesAdapter.fromJson(reader)
        }
        4 -> {
          infoButton = infoButtonAdapter.fromJson(reader)
        }
        5 -> {
          tabbarIcon = optionalStringAdapter.fromJson(reader)
        }
        6 -> {
          tabbarId = optionalIntAdapter.fromJson(reader)
        }
        7 -> {
          url = optionalStringAdapter.fromJson(reader)
        }
        8 -> {
          tabbarTitle = optionalStringAdapter.fromJson(reader)
        }
        9 -> {
          show_in_menu = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "show_in_menu", "show_in_menu", reader)
          // Clears bit 9, the position of show_in_menu among the constructor parameters: -1 and
          // 0xfffffdff gives 0xfffffdff.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          extra = extraAdapter.fromJson(reader)
          extraSet = true
        }
      }
    }
    reader.endObject()
    // Equality means show_in_menu was read, so the direct call suffices; if the key never
    // appeared, mask0 stays -1 and the reflective path lets the constructor supply the default.
    if (mask0 == 0xfffffdff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      // Arguments are guaranted to be non-null because of the null checks in reader
      @Suppress("UNCHECKED_CAST")
      result0 = TabbarItemConfiguration(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          pages = pages,
          region = regions,
          modules = modules,
          infoButton = infoButton,
          tabbarIcon = tabbarIcon,
          tabbarId = tabbarId,
          url = url,
          tabbarTitle = tabbarTitle,
          show_in_menu = show_in_menu
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<TabbarItemConfiguration>? = this.constructorRef
      if (localConstructor == null) {
        // The ten parameter types are followed by an int mask and the marker type, which is the
        // shape Kotlin gives the constructor that applies default arguments.
        localConstructor = (TabbarItemConfiguration::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, List::class.java, InfoButtonConfiguration::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER))
        constructorRef = localConstructor
      }
      // Arguments are guaranted to be non-null because of the null checks in reader
      result0 = localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          pages,
          regions,
          modules,
          infoButton,
          tabbarIcon,
          tabbarId,
          url,
          tabbarTitle,
          show_in_menu,
          mask0,
          null
      )
    }
    // Overwrites the object's own extra only when the key appeared in the JSON, even if its value
    // was null.
    result0.extra = if (extraSet) extra else result0.extra
    return result0
  }

  override fun toJson(writer: JsonWriter, value_: TabbarItemConfiguration?) {
    if (value_ == null) {
      // A null value is rejected here; writing nullable values needs the adapter wrapped with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written in this fixed order whatever its value; how null values come out
    // depends on the writer's settings.
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("pages")
    pagesAdapter.toJson(writer, value_.pages)
    writer.name("regions")
    regionsAdapter.toJson(writer, value_.region)
    writer.name("modules")
    modulesAdapter.toJson(writer, value_.modules)
    writer.name("infoButton")
    infoButtonAdapter.toJson(writer, value_.infoButton)
    writer.name("tabbar_icon")
    optionalStringAdapter.toJson(writer, value_.tabbarIcon)
    writer.name("tabbar_id")
    optionalIntAdapter.toJson(writer, value_.tabbarId)
    writer.name("url")
    optionalStringAdapter.toJson(writer, value_.url)
    writer.name("tabbar_title")
    optionalStringAdapter.toJson(writer, value_.tabbarTitle)
    writer.name("show_in_menu")
    booleanAdapter.toJson(writer, value_.show_in_menu)
    writer.name("extra")
    extraAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TabbarItemConfiguration").append(')')
    }
}
