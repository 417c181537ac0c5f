package com.velrotor.reader.base.model

import java.io.Serializable

/**
 * A search hit that names an issue: the customer and the catalog number open it.
 */
interface SearchResult : Serializable {
    val customer: String
    val catalogNumber: Int
}
