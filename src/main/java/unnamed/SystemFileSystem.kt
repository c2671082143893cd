/*
 * Carries out each FileSystem operation on the local disk through java.io.File, with okio sources
 * and sinks. Deleting a file that is already gone succeeds. Rename replaces whatever is at the
 * target.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/**
 * The FileSystem of the local disk, through java.io.File.
 */
class SystemFileSystem : FileSystem {
    @Throws(FileNotFoundException::class)
    override fun source(file: File): Source = file.source()

    @Throws(FileNotFoundException::class)
    override fun sink(file: File): Sink {
        return try {
            file.sink()
        } catch (_: FileNotFoundException) {
            // Opening fails when the parent directories are missing; they are created and the open
            // is tried once more, and a second failure is thrown to the caller.
            file.parentFile.mkdirs()
            file.sink()
        }
    }

    @Throws(FileNotFoundException::class)
    override fun appendingSink(file: File): Sink {
        return try {
            file.appendingSink()
        } catch (_: FileNotFoundException) {
            file.parentFile.mkdirs()
            file.appendingSink()
        }
    }

    @Throws(IOException::class)
    override fun delete(file: File) {
        // A false from delete() is an error only while the file still exists.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun size(file: File): Long = file.length()

    @Throws(IOException::class)
    override fun rename(from: File, to: File) {
        // The target is deleted first so that the rename replaces it; a missing target passes
        // through delete without error.
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    @Throws(IOException::class)
    override fun deleteContents(directory: File) {
        // listFiles() gives null when the path is not a directory or cannot be read.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            if (file.isDirectory) {
                // Contents go first because File.delete removes only empty directories; the top
                // directory itself is kept.
                deleteContents(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }
}
