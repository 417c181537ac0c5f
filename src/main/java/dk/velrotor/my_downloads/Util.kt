package dk.velrotor.my_downloads

import com.velrotor.reader.base.model.AbstractCatalogData
import com.velrotor.reader.base.model.Catalog

class Util {

    companion object {

        private val content = AbstractCatalogData.PartialContent.Full
        /**
         * This is a placeholder catalog with zero or "0" fields and Full partial content.
         */
        val emptyCatalog = Catalog(
            0,
            "0",
            "0",
            0,
            0,
            0,
            0,
            0,
            0,
            "0",
            0.toString(),
            false,
            false,
            "0",
            content.toString(),
            0
        )
        private val catalogs: MutableList<Catalog> = mutableListOf()

        /**
         * This resets the shared list to hold emptyCatalog once and returns it, so it always
         * holds a single emptyCatalog.
         */
        fun getEmptyCatalogList(): List<Catalog> {
            catalogs.clear()
            catalogs.add(emptyCatalog)
            return catalogs
        }
    }
}
