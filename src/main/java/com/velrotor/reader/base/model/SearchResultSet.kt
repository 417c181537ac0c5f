package com.velrotor.reader.base.model

import java.io.Serializable

/**
 * The hits of a search, handed to the reader with the issue it opens.
 */
interface SearchResultSet : Serializable
