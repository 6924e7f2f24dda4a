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

import m3.a_2;
import m3.f_2;
import m3.o_2;

import t2.d_2;

/**
 * Each method returns Object and gets its typed ApiResponse through the last parameter. The result
 * type exists only in that parameter's bound, so keep it matched to the model class.
 */
public interface ApiService {
    @o_2("api/v1/login")
    Object login(@a_2 LoginRequest loginRequest, d_2<? super ApiResponse<LoginResponse>> continuation);

    @f_2("api/v1/me")
    Object getUserInfo(d_2<? super ApiResponse<UserInfoResponse>> continuation);

    @f_2("api/v1/sys-config")
    Object getSysConfig(d_2<? super ApiResponse<SysConfigData>> continuation);

    /**
     * Annotated like login and requestTemp, yet it sends no request object.
     */
    @o_2("api/v1/device")
    Object getDevice(d_2<? super ApiResponse<DeviceData>> continuation);

    @o_2("api/v1/temp")
    Object requestTemp(@a_2 TempRequest tempRequest, d_2<? super ApiResponse<TempData>> continuation);

    @o_2("api/v1/ip-addr")
    Object getIpAddress(d_2<? super ApiResponse<IpAddressResponse>> continuation);

    @o_2("api/v1/get-user-rank")
    Object getUserRank(@a_2 UserRankRequest userRankRequest, d_2<? super ApiResponse<UserRankResponse>> continuation);

    /**
     * The payload type is Object, so callers get only the ApiResponse wrapper with no typed body.
     */
    @o_2("api/v1/edit-score")
    Object editScore(@a_2 ScoreRequest scoreRequest, d_2<? super ApiResponse<Object>> continuation);

    @o_2("api/v1/web-list")
    Object getWebList(d_2<? super ApiResponse<WebListResponse>> continuation);

    @o_2("api/v1/send-code")
    Object sendCode(@a_2 SendCodeRequest sendCodeRequest, d_2<? super ApiResponse<Object>> continuation);
}
