// Stand-in for the maker's face-check SDK (DiFace): its set-up.
package com.didichuxing.diface;

import android.content.Context;

public final class DiFaceConfig {
    private DiFaceConfig() {
    }

    public static final class Builder {
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public DiFaceConfig build() {
            return new DiFaceConfig();
        }
    }
}
