/*
 * Provides stream, file and content-URI helpers, several of which swallow failures and return null
 * or false instead of throwing. copyToFile drives copyStream into a FileOutputStream, and
 * copyBytesToFile feeds it a ByteArrayInputStream. readTextFile reads through readFully, which
 * closes the reader around readChars. getPathFromUri returns a file URI's path directly and
 * otherwise asks the content resolver for a "_data" column. deleteMatching walks a directory tree
 * and deletes the files whose last-modified time the caller's predicate accepts.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

/**
 * 关闭并忽略异常，返回原对象
 */
fun Closeable?.closeQuietly(): Closeable? {
    // A null receiver yields null; otherwise the same instance is returned whether close succeeds
    // or throws, so a call can be chained.
    this ?: return null
    return try {
        this.close()
        this
    } catch (e: Throwable) {
        // Any Throwable from close is swallowed, not just IOException.
        this
    }
}

class IOUtil {
    class UriUtil {
        companion object {
            @JvmStatic
            fun openInputStream(context: Context, uri: Uri): InputStream? {
                var `in`: InputStream? = null
                try {
                    // A FileNotFoundException leaves `in` null; any other exception thrown here is
                    // not caught.
                    `in` = context.contentResolver.openInputStream(uri)
                } catch (ignored: FileNotFoundException) {
                }
                return `in`
            }

            @JvmStatic
            fun closeStream(s: Closeable?): Closeable? {
                return s.closeQuietly()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getPathFromUri(context: Context, uri: Uri): String? {
            // A file-scheme URI already carries the path, so no resolver query is needed.
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                return uri.path
            }
            // All other schemes are queried with no projection or selection; a null cursor leaves
            // the result null.
            val cursor = context.contentResolver.query(
                uri, null, null, null, null
            )
            var path: String? = null
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 when the provider has no "_data" column, which
                        // keeps path null.
                        val idx = cursor.getColumnIndex("_data")
                        if (idx >= 0) path = cursor.getString(idx)
                    }
                } finally {
                    // The cursor is closed even if moveToFirst or getString throws.
                    cursor.close()
                }
            }
            return path
        }

        @Throws(IOException::class)
        private fun readFully(reader: Reader): String {
            // use closes the reader after readChars returns or throws.
            return reader.use {
                readChars(it)
            }
        }

        @Throws(IOException::class)
        private fun readChars(reader: Reader): String {
            val buf = CharArray(1024)
            val builder = StringWriter()
            while (true) {
                // Each read returns at most 1024 chars and -1 at end of stream; 2500 chars arrive
                // as 1024, 1024 and 452.
                val read = reader.read(buf)
                if (read == -1) break
                builder.write(buf, 0, read)
            }
            return builder.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(`in`: InputStream, out: OutputStream): Int {
            var count = 0
            val buf = ByteArray(1024 * 8)
            // count sums the chunk lengths, so a 20000-byte stream returns 8192 + 8192 + 3616 =
            // 20000.
            return try {
                while (true) {
                    val read = `in`.read(buf)
                    if (read == -1) break
                    count += read
                    out.write(buf, 0, read)
                }
                count
            } finally {
                // out is flushed even when reading or writing throws, but neither stream is closed
                // here; the caller owns both.
                out.flush()
            }
        }

        @JvmStatic
        fun readTextFile(path: String): String? {
            var str: String? = null
            try {
                val reader = FileReader(path)
                val textContent = readFully(reader)
                // Leading and trailing whitespace is removed; any failure, such as a missing file,
                // leaves str null.
                str = textContent.trim()
            } catch (th: Throwable) {
            }
            return str
        }
    }

    class File {
        companion object {
            // Recursively deletes files whose last-modified time is accepted by acceptAction.
            @JvmStatic
            fun deleteMatching(file: java.io.File?, acceptAction: (Long) -> Boolean) {
                // A null or missing root is ignored; directories themselves are never deleted,
                // only files beneath them.
                if (file == null || !file.exists()) return
                if (file.isDirectory) {
                    // listFiles returns null on an I/O error, in which case that subtree is
                    // skipped.
                    val fileLeafs = file.listFiles()
                    if (fileLeafs != null) {
                        for (fileLeaf in fileLeafs) {
                            deleteMatching(fileLeaf, acceptAction)
                        }
                    }
                } else {
                    deleteIfMatch(file, acceptAction)
                }
            }

            @JvmStatic
            private fun deleteIfMatch(file: java.io.File, acceptAction: (Long) -> Boolean) {
                // acceptAction gets lastModified in milliseconds since the epoch, or 0 if it
                // cannot be read; delete's boolean result is ignored.
                if (file.exists() && acceptAction(file.lastModified())) {
                    file.delete()
                }
            }

            @JvmStatic
            fun writeUriBytes(uri: Uri, data: ByteArray?) {
                // Only the URI's path is used, so the URI must name a local file.
                val filePath = uri.path
                var os: OutputStream? = null
                try {
                    os = BufferedOutputStream(FileOutputStream(filePath))
                    os.write(data)
                    os.flush()
                    os.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // This close also covers the case where write or flush threw before the
                        // close in the try block ran.
                        os?.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                }
            }

            @JvmStatic
            fun copyToFile(`in`: InputStream?, fileName: String?): Boolean {
                var result = false
                // A null stream or file name returns false without touching the file system.
                if (`in` != null && fileName != null) {
                    try {
                        // The output file is created or truncated and closed by use; the input
                        // stream is left open for the caller.
                        FileOutputStream(fileName).use { output ->
                            IOUtil.copyStream(`in`, output)
                            // result is set before use closes the output, so an exception from
                            // that close is swallowed and true is still returned.
                            result = true
                        }
                    } catch (th: Throwable) {
                    }
                }
                return result
            }

            @JvmStatic
            fun copyBytesToFile(bytes: ByteArray?, fileName: String?): Boolean {
                // A null array becomes a null stream and returns false; an empty array creates an
                // empty file and returns true.
                return copyToFile(bytes?.let { ByteArrayInputStream(it) }, fileName)
            }
        }
    }
}
