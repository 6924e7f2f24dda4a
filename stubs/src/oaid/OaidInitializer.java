/*
 * Stand-in for the OAID (device advertising id) SDK, a device-id service that can't be had here.
 * It answers as the SDK does on a device without OAID support: an empty id.
 */
package oaid;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OaidInitializer {
    private OaidInitializer() {
    }

    /**
     * Empty body, so no SDK setup happens.
     */
    public static void init(Context context) {
    }

    public static void requestOaid(Function1<? super String, Unit> callback) {
        callback.invoke("");
    }
}
