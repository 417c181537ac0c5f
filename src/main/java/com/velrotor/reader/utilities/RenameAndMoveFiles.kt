package com.velrotor.reader.utilities

import java.io.File

/** Moves the downloaded issues from one storage location to another. */
class RenameAndMoveFiles {
    private var from: File? = null
    private var to: File? = null

    fun moveFilesBetweenStorageLocation(from: File, to: File) {
        this.from = from
        this.to = to
    }

    /** Copies every file, then deletes the old ones; false when a file could not be copied. */
    fun moveFilesFromOldStorageToNew(): Boolean {
        val source = from ?: return false
        val target = to ?: return false
        if (source.canonicalPath == target.canonicalPath) return true
        if (source.exists() && !source.copyRecursively(target, overwrite = true, onError = { _, _ -> OnErrorAction.TERMINATE })) return false
        source.listFiles()?.forEach { it.deleteRecursively() }
        return true
    }
}
