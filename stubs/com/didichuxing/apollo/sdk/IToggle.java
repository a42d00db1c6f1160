// Stand-in for the maker's toggle SDK (Apollo): one named toggle.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    IExperiment getExperiment();

    /** allow(), by the name the toggle provider's callers use. */
    default boolean isEnabled() {
        return allow();
    }
}
