package app.api;

import D2.m_2;

import U2.B_2;
import U2.D_2;
import U2.w_2;

import android.content.Context;

import java.util.Map;

import app.bridge.DeviceActivationPrefs;
import app.bridge.DeviceCache;
import app.bridge.DeviceInfo;

/**
 * Adds JSON headers and device fields to every request, plus tempId, guid and a bearer token when
 * set. It then saves any authorization header the response carries.
 */
public final class HeaderInterceptor implements w_2 {
    public final Context context;

    public HeaderInterceptor(Context context) {
        m_2.f(context, "context");
        this.context = context;
    }

    @Override
    public D_2 a(w_2.a_2 chain) {
        m_2.f(chain, "chain");
        B_2 request = chain.S();
        B_2.a_2 builder = request.h().b("Content-Type", "application/json").b("Accept", "application/json");
        // Missing map entries become empty headers. The exceptions are androidId and oaid, which
        // fall back to direct DeviceInfo lookups.
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        Map<String, String> deviceMap = deviceInfo.getDeviceMap(this.context);
        String androidId = deviceMap.get("androidId");
        if (androidId == null) {
            androidId = deviceInfo.getAndroidId(this.context);
        }
        // The builders these calls return are not used again. The request below is built from
        // builder, so each call must add to builder itself.
        B_2.a_2 withAndroidId = builder.b("androidId", androidId);
        String imei = deviceMap.get("imei");
        if (imei == null) {
            imei = "";
        }
        B_2.a_2 withImei = withAndroidId.b("imei", imei);
        String oaid = deviceMap.get("oaid");
        if (oaid == null) {
            oaid = deviceInfo.getOaid();
        }
        B_2.a_2 withOaid = withImei.b("oaid", oaid);
        String userAgent = deviceMap.get("userAgent");
        if (userAgent == null) {
            userAgent = "";
        }
        B_2.a_2 withUserAgent = withOaid.b("userAgent", userAgent);
        String phoneModel = deviceMap.get("phoneModel");
        if (phoneModel == null) {
            phoneModel = "";
        }
        B_2.a_2 withPhoneModel = withUserAgent.b("phoneModel", phoneModel);
        String phoneBrand = deviceMap.get("phoneBrand");
        if (phoneBrand == null) {
            phoneBrand = "";
        }
        B_2.a_2 withPhoneBrand = withPhoneModel.b("phoneBrand", phoneBrand);
        String phoneManufacturer = deviceMap.get("phoneManufacturer");
        if (phoneManufacturer == null) {
            phoneManufacturer = "";
        }
        B_2.a_2 withManufacturer = withPhoneBrand.b("phoneManufacturer", phoneManufacturer);
        String packageName = deviceMap.get("packageName");
        if (packageName == null) {
            packageName = "";
        }
        B_2.a_2 withPackageName = withManufacturer.b("packageName", packageName);
        String versionName = deviceMap.get("versionName");
        if (versionName == null) {
            versionName = "";
        }
        B_2.a_2 withVersionName = withPackageName.b("versionName", versionName);
        String versionCode = deviceMap.get("versionCode");
        if (versionCode == null) {
            versionCode = "";
        }
        B_2.a_2 withVersionCode = withVersionName.b("versionCode", versionCode);
        String minSdkVersion = deviceMap.get("minSdkVersion");
        if (minSdkVersion == null) {
            minSdkVersion = "";
        }
        B_2.a_2 withMinSdk = withVersionCode.b("minSdkVersion", minSdkVersion);
        String targetSdkVersion = deviceMap.get("targetSdkVersion");
        if (targetSdkVersion == null) {
            targetSdkVersion = "";
        }
        B_2.a_2 withTargetSdk = withMinSdk.b("targetSdkVersion", targetSdkVersion);
        String channel = deviceMap.get("channel");
        if (channel == null) {
            channel = "";
        }
        B_2.a_2 withChannel = withTargetSdk.b("channel", channel);
        String productId = deviceMap.get("productId");
        if (productId == null) {
            productId = "";
        }
        withChannel.b("productId", productId);
        String tempId = DeviceActivationPrefs.INSTANCE.getTempId();
        // An empty tempId, guid or token means unset, so that header is left out rather than sent
        // blank.
        if (tempId.length() > 0) {
            builder.b("tempId", tempId);
        }
        DeviceCache deviceCache = DeviceCache.INSTANCE;
        String guid = deviceCache.getGuid();
        if (guid.length() > 0) {
            builder.b("guid", guid);
        }
        String authToken = deviceCache.getAuthToken();
        if (authToken.length() > 0) {
            // The space is part of the value: token abc becomes "Bearer abc".
            builder.b("Authorization", "Bearer " + authToken);
        }
        D_2 response = chain.a(builder.d(request.g(), request.a()).a());
        // Store a refreshed token if the server returned one
        String authorization = D_2.z(response, "authorization", null, 2, null);
        // A response without this header leaves the stored authorization unchanged.
        if (authorization != null) {
            deviceCache.setAuthorization(authorization);
        }
        return response;
    }
}
