/*
 * Declares an empty marker class whose use is restricted to its own library.
 */
package t5;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MapSettingLibrary {
}
