// Stand-in for the maker's network SDK (rabbit): its hook told when a call starts (obfuscated names); it keeps no stats here.
package com.didiglobal.rabbit.stat;

import okhttp3.Call;
import okhttp3.Request;

public final class hundredtwentynineqfpiimp_2 {
    private hundredtwentynineqfpiimp_2() {
    }

    public static void hundredtwentyninexkrqqixb(Call call, Request request) {
    }
}
