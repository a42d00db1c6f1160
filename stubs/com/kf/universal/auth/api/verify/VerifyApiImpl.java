// Stand-in for the universal auth SDK's verification API: the maker's verification service is not here.
package com.kf.universal.auth.api.verify;

import android.content.Context;

public class VerifyApiImpl implements IVerifyApi {
    public VerifyApiImpl(Context context) {
    }
}
