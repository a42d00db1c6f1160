/*
 * Loads a native library by short name, with a fallback when the system lookup fails. It never
 * throws, because both attempts catch Throwable.
 */
package f00;

import android.content.Context;
import android.text.TextUtils;

import app.ContextHolder;

import java.io.File;

public class LibraryLoader {

    public static void load(final String file) {

        try {
            System.loadLibrary(file);
        } catch (final Throwable e) {
            // The fallback builds the path libDir + "/lib" + name + ".so", so "foo" becomes
            // ".../libfoo.so", and it loads the file only if it exists. It gives up quietly if
            // there is no context or no library directory.
            try {
                new StringBuilder().append("loadLibrary").append(e.getMessage());
                // Fall back to loading the .so directly from the app's native library directory
                Context context = ContextHolder.getContext();
                if (context == null) {
                    return;
                }
                String libDir = context.getApplicationInfo().nativeLibraryDir;
                if (TextUtils.isEmpty(libDir)) {
                    return;
                }

                String absoluteFile = libDir + File.separator + "lib" + file + ".so";
                File file2 = new File(absoluteFile);
                if (file2.exists()) {
                    System.load(absoluteFile);
                }
            } catch (final Throwable sub_e) {
                sub_e.printStackTrace();
            }
        }
    }

}
