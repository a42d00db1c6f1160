// Stand-in for the maker's IFX model licence manager: the licence server is not here, so every
// licence check is refused.
package com.didi.aoe.maplib;

import android.content.Context;

public final class IFXLicenseManger {
    private static final IFXLicenseManger INSTANCE = new IFXLicenseManger();

    private IFXLicenseManger() {
    }

    public static IFXLicenseManger getInstance(Context context) {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
    }

    public boolean checkLicense(String modelPath) {
        return false;
    }
}
