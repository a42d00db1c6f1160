/*
 * Supplier that hands out the current NavigationSession when asked.
 */
package f0;

import model.NavigationSession;

public interface SessionProvider {

    NavigationSession getSession();
}
