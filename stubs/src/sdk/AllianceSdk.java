/*
 * Stand-in for the alliance (analytics and ad) SDK, a service that can't be had here. Starting it
 * does nothing.
 */
package sdk;

import android.content.Context;

public final class AllianceSdk {
    private AllianceSdk() {
    }

    public static void init(Context context) {
    }
}
