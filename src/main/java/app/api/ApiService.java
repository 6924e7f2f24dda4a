/*
 * Declares the backend endpoints as a Retrofit interface whose methods are Kotlin suspend
 * functions. Each takes a Continuation as its last parameter, returns Object, and resolves to an
 * ApiResponse that wraps a typed payload. NetworkHolder builds the implementation through
 * ApiServiceFactory, so every call goes through the shared OkHttp client, HeaderInterceptor and
 * the Gson converters.
 */
package app.api;

import com.bravezo.zytb.network.model.ApiResponse;
import com.bravezo.zytb.network.model.DeviceData;
import com.bravezo.zytb.network.model.IpAddressResponse;
import com.bravezo.zytb.network.model.LoginRequest;
import com.bravezo.zytb.network.model.LoginResponse;
import com.bravezo.zytb.network.model.ScoreRequest;
import com.bravezo.zytb.network.model.SendCodeRequest;
import com.bravezo.zytb.network.model.SysConfigData;
import com.bravezo.zytb.network.model.TempData;
import com.bravezo.zytb.network.model.TempRequest;
import com.bravezo.zytb.network.model.UserInfoResponse;
import com.bravezo.zytb.network.model.UserRankRequest;
import com.bravezo.zytb.network.model.UserRankResponse;
import com.bravezo.zytb.network.model.WebListResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @POST("api/v1/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super ApiResponse<LoginResponse>> continuation);

    @GET("api/v1/me")
    Object getUserInfo(Continuation<? super ApiResponse<UserInfoResponse>> continuation);

    @GET("api/v1/sys-config")
    Object getSysConfig(Continuation<? super ApiResponse<SysConfigData>> continuation);

    /**
     * Sent as a POST with no body, so the server gets only the URL and the headers that
     * HeaderInterceptor adds.
     */
    @POST("api/v1/device")
    Object getDevice(Continuation<? super ApiResponse<DeviceData>> continuation);

    @POST("api/v1/temp")
    Object requestTemp(@Body TempRequest tempRequest, Continuation<? super ApiResponse<TempData>> continuation);

    @POST("api/v1/ip-addr")
    Object getIpAddress(Continuation<? super ApiResponse<IpAddressResponse>> continuation);

    @POST("api/v1/get-user-rank")
    Object getUserRank(@Body UserRankRequest userRankRequest, Continuation<? super ApiResponse<UserRankResponse>> continuation);

    /**
     * The payload type is Object, so Gson decodes whatever data arrives into generic maps, lists
     * and primitives instead of a model class.
     */
    @POST("api/v1/edit-score")
    Object editScore(@Body ScoreRequest scoreRequest, Continuation<? super ApiResponse<Object>> continuation);

    @POST("api/v1/web-list")
    Object getWebList(Continuation<? super ApiResponse<WebListResponse>> continuation);

    @POST("api/v1/send-code")
    Object sendCode(@Body SendCodeRequest sendCodeRequest, Continuation<? super ApiResponse<Object>> continuation);
}
