/*
 * Supplies a Locale; without one, DialogSettings falls back to the default locale.
 */
package kv;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
