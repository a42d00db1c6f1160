/*
 * Returns the hh_audio_dir folder inside the app's files directory, creating it when missing.
 */
package com.peltelin.driver.init.audiorecorder

import com.peltelin.driver.app.DriverApplication

import java.io.File

object AudioDirProvider : () -> File {
    override fun invoke(): File {
        return File(DriverApplication.getInstance().filesDir, "hh_audio_dir").also {
            it.mkdirs()
        }
    }
}
