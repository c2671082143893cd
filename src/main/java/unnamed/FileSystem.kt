/*
 * Abstracts file access as okio Sources and Sinks, plus delete, existence check, size, rename and
 * clearing a directory. DEFAULT uses SystemFileSystem. The three opening methods declare
 * FileNotFoundException, and delete, rename and deleteContents declare IOException.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Source
import okio.Sink

interface  FileSystem {
    companion object {
        @JvmField
        val DEFAULT: FileSystem = SystemFileSystem()
    }

    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    @Throws(IOException::class)
    fun delete(file: File)

    fun exists(file: File): Boolean

    fun size(file: File): Long

    @Throws(IOException::class)
    fun rename(from: java.io.File, to: java.io.File)

    @Throws(IOException::class)
    fun deleteContents(directory: File)
}
