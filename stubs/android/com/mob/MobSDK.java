// Stand-in for MobSDK (com.mob): init does no set-up; it only remembers the application context, which
// the ShareSDK stand-in uses to make a per-device identity.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
