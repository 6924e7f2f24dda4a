/*
 * Adds JSON content headers, device identity fields, and any stored temp id, guid and bearer token
 * to every outgoing request. After the call it saves a token from the response's authorization
 * header through DeviceCache, and the next request reads it back. Device values come from
 * DeviceInfo's map, with fallbacks for missing keys.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import app.bridge.DeviceActivationPrefs;
import app.bridge.DeviceCache;
import app.bridge.DeviceInfo;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Context used to read device details on each request; ClientFactory passes the application
     * instance here.
     */
    public final Context context;

    public HeaderInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // header() replaces any same-named header set by the ApiService call rather than adding a
        // second one.
        Request.Builder builder = request.newBuilder().header("Content-Type", "application/json").header("Accept", "application/json");
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        Map<String, String> deviceMap = deviceInfo.getDeviceMap(this.context);
        // androidId and oaid fall back to direct DeviceInfo lookups when the map lacks them, while
        // the other fields below fall back to an empty string so the header is still sent.
        String androidId = deviceMap.get("androidId");
        if (androidId == null) {
            androidId = deviceInfo.getAndroidId(this.context);
        }
        builder.header("androidId", androidId);
        String imei = deviceMap.get("imei");
        if (imei == null) {
            imei = "";
        }
        builder.header("imei", imei);
        String oaid = deviceMap.get("oaid");
        if (oaid == null) {
            oaid = deviceInfo.getOaid();
        }
        builder.header("oaid", oaid);
        String userAgent = deviceMap.get("userAgent");
        if (userAgent == null) {
            userAgent = "";
        }
        builder.header("userAgent", userAgent);
        String phoneModel = deviceMap.get("phoneModel");
        if (phoneModel == null) {
            phoneModel = "";
        }
        builder.header("phoneModel", phoneModel);
        String phoneBrand = deviceMap.get("phoneBrand");
        if (phoneBrand == null) {
            phoneBrand = "";
        }
        builder.header("phoneBrand", phoneBrand);
        String phoneManufacturer = deviceMap.get("phoneManufacturer");
        if (phoneManufacturer == null) {
            phoneManufacturer = "";
        }
        builder.header("phoneManufacturer", phoneManufacturer);
        String packageName = deviceMap.get("packageName");
        if (packageName == null) {
            packageName = "";
        }
        builder.header("packageName", packageName);
        String versionName = deviceMap.get("versionName");
        if (versionName == null) {
            versionName = "";
        }
        builder.header("versionName", versionName);
        String versionCode = deviceMap.get("versionCode");
        if (versionCode == null) {
            versionCode = "";
        }
        builder.header("versionCode", versionCode);
        String minSdkVersion = deviceMap.get("minSdkVersion");
        if (minSdkVersion == null) {
            minSdkVersion = "";
        }
        builder.header("minSdkVersion", minSdkVersion);
        String targetSdkVersion = deviceMap.get("targetSdkVersion");
        if (targetSdkVersion == null) {
            targetSdkVersion = "";
        }
        builder.header("targetSdkVersion", targetSdkVersion);
        String channel = deviceMap.get("channel");
        if (channel == null) {
            channel = "";
        }
        builder.header("channel", channel);
        String productId = deviceMap.get("productId");
        if (productId == null) {
            productId = "";
        }
        builder.header("productId", productId);
        // tempId, guid and Authorization are added only when the stored value is non-empty, so
        // requests made before activation or login leave them out. For example, an empty token
        // means no Authorization header at all.
        String tempId = DeviceActivationPrefs.INSTANCE.getTempId();
        if (tempId.length() > 0) {
            builder.header("tempId", tempId);
        }
        DeviceCache deviceCache = DeviceCache.INSTANCE;
        String guid = deviceCache.getGuid();
        if (guid.length() > 0) {
            builder.header("guid", guid);
        }
        String authToken = deviceCache.getToken();
        if (authToken.length() > 0) {
            // A stored token "abc" goes out as "Bearer abc".
            builder.header("Authorization", "Bearer " + authToken);
        }
        // The rebuilt request keeps the original method and body; only the headers differ from
        // what the caller built.
        Response response = chain.proceed(builder.method(request.method(), request.body()).build());
        // Store a refreshed token if the server returned one
        String authorization = response.header("authorization");
        // Response header lookup ignores case, so any Authorization header counts. Its value goes
        // to DeviceCache.saveToken, and the next request sends whatever getToken returns after the
        // Bearer prefix.
        if (authorization != null) {
            deviceCache.saveToken(authorization);
        }
        return response;
    }
}
