/*
 * Copies input streams into output streams or growable byte buffers, then turns the result into
 * text or a byte array. readText and readBytes each fill a BufferAccessStream through copyTo and
 * read its backing array directly, so the data is copied as few times as possible. The quiet close
 * helpers swallow failures from flush and close.
 */
package i30

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

internal object StreamUtils {
    const val DEFAULT_BUFFER_SIZE: Int = 8192

    /**
     * A zero-length array built from an empty int array.
     */
    val EMPTY_BYTES: ByteArray = intArrayOf().let { ints ->
        ByteArray(ints.size) {
            ints[it].toByte()
        }
    }

    // Exposes the backing buffer so callers can read it without a copy.
    class BufferAccessStream(initialSize: Int) :
        ByteArrayOutputStream(initialSize) {
        val buffer: ByteArray get() = buf

        // Hands out the backing buffer itself when it is exactly full.
        @Synchronized
        override fun toByteArray(): ByteArray {
            return when {
                // Returns the shared backing array, not a copy, so edits through either reference
                // show in the other. For example, a stream created with capacity 100 that holds
                // exactly 100 bytes skips the copy.
                count == buf.size -> buf
                else -> super.toByteArray()
            }
        }
    }

    @JvmOverloads
    internal fun copyTo(
        input: InputStream,
        output: OutputStream,
        bufferSize: Int = DEFAULT_BUFFER_SIZE
    ) {
        val buffer: ByteArray = ByteArray(bufferSize)
        while (true) {
            // A read result of -1 marks the end of the stream and ends the loop.
            val read: Int = input.read(buffer).takeIf { it != -1 } ?: break
            output.write(buffer, 0, read)
        }
    }

    internal fun copyTo(input: InputStream, output: OutputStream, buffer: ByteArray?) =
        buffer?.let {
            while (true) {
                val read: Int = input.read(buffer).takeIf { it != -1 } ?: break
                output.write(buffer, 0, read)
            }
        } ?: copyTo(input, output)

    @JvmOverloads
    internal fun readText(
        input: InputStream,
        approxStringLength: Int = input.available(),
        charsetName: String = "UTF-8"
    ) = BufferAccessStream(Math.max(0, approxStringLength)).also {
        // The size estimate doubles as the chunk size. When available() reports 0, chunks are 8192
        // bytes.
        copyTo(input, it, if (approxStringLength > 0) approxStringLength else DEFAULT_BUFFER_SIZE)
    }.let {
        // Decodes only the first size() bytes, because the backing array's capacity can exceed
        // what was written.
        String(it.buffer, 0, it.size(), Charset.forName(charsetName))
    }

    internal fun flushAndCloseQuietly(outStream: OutputStream?) {
        if (outStream != null) {
            try {
                outStream.flush()
            } catch (e: IOException) {
            }
            // Close is still attempted even if flush threw.
            try {
                outStream.close()
            } catch (e: IOException) {
            }
        }
    }

    internal fun closeQuietly(c: Closeable?) {
        if (c != null) {
            try {
                c.close()
            } catch (e: Exception) {
            }
        }
    }

    @JvmOverloads
    internal fun readBytes(
        input: InputStream,
        estimatedSize: Int = input.available()
    ): ByteArray = BufferAccessStream(Math.max(0, estimatedSize)).also {
        copyTo(input, it)
    }.let {
        // Avoids a copy only when estimatedSize matched the stream length exactly.
        it.toByteArray()
    }
}
