package multipart

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.UUID

/**
 * Writes a map as a multipart/form-data body: a File or ByteArray value as a file part, any other
 * value as text. The boundary is fixed per serializer, for the Content-Type header.
 */
class MultipartSerializer {
    /**
     * Random per instance; the Content-Type header must use this serializer's getBoundary().
     */
    private val boundary = UUID.randomUUID().toString()

    fun getBoundary(): String = boundary

    fun serialize(params: Map<String, Any?>): InputStream {
        val out = ByteArrayOutputStream()
        for ((key, value) in params) {
            out.write("--$boundary\r\n".toByteArray())
            when (value) {
                is File -> {
                    out.write("Content-Disposition: form-data; name=\"$key\"; filename=\"${value.name}\"\r\nContent-Type: application/octet-stream\r\n\r\n".toByteArray())
                    // The whole file is read into memory.
                    out.write(value.readBytes())
                }
                is ByteArray -> {
                    // A ByteArray has no name of its own, so the key serves as its file name.
                    out.write("Content-Disposition: form-data; name=\"$key\"; filename=\"$key\"\r\nContent-Type: application/octet-stream\r\n\r\n".toByteArray())
                    out.write(value)
                }
                else -> out.write("Content-Disposition: form-data; name=\"$key\"\r\n\r\n${value ?: ""}".toByteArray())
            }
            // CRLF ends each part body before the next delimiter.
            out.write("\r\n".toByteArray())
        }
        // Closing delimiter ends with --; an empty map gives only this line.
        out.write("--$boundary--\r\n".toByteArray())
        return ByteArrayInputStream(out.toByteArray())
    }
}
