/*
 * Declares the backend's HTTP endpoints as Retrofit methods, which ApiService turns into a working
 * proxy. Every method is a POST. Where a @Body parameter is declared, Gson serializes that request
 * object to JSON as the request body. Each method returns an RxJava Single that either emits the
 * parsed result once or signals an error. A few endpoints pin a language header to zh_TW, and two
 * take their whole URL at call time instead of a fixed path.
 */
package com.obvarel.app.network;

import com.obvarel.app.network.request.AddInvoiceRequest;
import com.obvarel.app.network.request.AuthDetailRequest;
import com.obvarel.app.network.request.ConfirmPasswordRequest;
import com.obvarel.app.network.request.CouponDetailRequest;
import com.obvarel.app.network.request.CouponListRequest;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.DetailRequest;
import com.obvarel.app.network.request.FbBindRequest;
import com.obvarel.app.network.request.FbLoginRequest;
import com.obvarel.app.network.request.ForgetPasswordRequest;
import com.obvarel.app.network.request.GiftDetailRequest;
import com.obvarel.app.network.request.GiftListRequest;
import com.obvarel.app.network.request.HistoryBonusRequest;
import com.obvarel.app.network.request.InviteCodeRequest;
import com.obvarel.app.network.request.InvoiceUpdateRequest;
import com.obvarel.app.network.request.LoginRequest;
import com.obvarel.app.network.request.MemberCouponListRequest;
import com.obvarel.app.network.request.MemberUpdateRequest;
import com.obvarel.app.network.request.ModifyMobileRequest;
import com.obvarel.app.network.request.NewsListRequest;
import com.obvarel.app.network.request.NotificationRequest;
import com.obvarel.app.network.request.OrdersRequest;
import com.obvarel.app.network.request.PointGiveRequest;
import com.obvarel.app.network.request.PushTokenRequest;
import com.obvarel.app.network.request.RegisterCheckRequest;
import com.obvarel.app.network.request.RegisterRequest;
import com.obvarel.app.network.request.SendVerifyForRegisterRequest;
import com.obvarel.app.network.request.SendVerifyRequest;
import com.obvarel.app.network.request.ServerAddressRequest;
import com.obvarel.app.network.request.TicketTransferRequest;
import com.obvarel.app.network.request.TransactionRequest;
import com.obvarel.app.network.request.UpdateOrderRequest;
import com.obvarel.app.network.request.UpdatePasswordRequest;
import com.obvarel.app.network.request.VoucherRequest;
import com.obvarel.app.network.result.BonusHistoryListResponse;
import com.obvarel.app.network.result.BonusResult;
import com.obvarel.app.network.result.CategoryListResult;
import com.obvarel.app.network.result.CheckRegisterResult;
import com.obvarel.app.network.result.ConfigResult;
import com.obvarel.app.network.result.CouponCodeResult;
import com.obvarel.app.network.result.CouponDetailResult;
import com.obvarel.app.network.result.CouponHistoryResult;
import com.obvarel.app.network.result.CouponListResult;
import com.obvarel.app.network.result.CoverDetailResult;
import com.obvarel.app.network.result.CoverListResult;
import com.obvarel.app.network.result.EmptyResult;
import com.obvarel.app.network.result.ExchangeResult;
import com.obvarel.app.network.result.GiftDetailResponse;
import com.obvarel.app.network.result.GiftListRespose;
import com.obvarel.app.network.result.LoginResult;
import com.obvarel.app.network.result.MemberCardResult;
import com.obvarel.app.network.result.MemberInfoResult;
import com.obvarel.app.network.result.MyCouponListResult;
import com.obvarel.app.network.result.NewsDetailResult;
import com.obvarel.app.network.result.NewsListResult;
import com.obvarel.app.network.result.NotificationListResult;
import com.obvarel.app.network.result.OrderListResult;
import com.obvarel.app.network.result.ServerAddressResult;
import com.obvarel.app.network.result.StoreListResult;
import com.obvarel.app.network.result.TransactionDetailResponse;
import com.obvarel.app.network.result.TransactionResult;
import com.obvarel.app.network.result.UpdateOrderListResult;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApi {
    @POST("api/member/login")
    Single<LoginResult> login(@Body LoginRequest request);

    @POST("api/member/fb_login")
    Single<LoginResult> fbLogin(@Body FbLoginRequest request);

    /**
     * The fixed language header is attached only to the methods that declare it; the other member
     * calls get no language header from this interface.
     */
    @POST("api/member/send_verify_for_register")
    @Headers("language: zh_TW")
    Single<EmptyResult> sendVerify(@Body SendVerifyRequest request);

    /**
     * Sending the code and checking it are separate endpoints with different request types, so
     * registration takes two calls in turn.
     */
    @POST("api/member/verify_for_register")
    Single<EmptyResult> verifyForRegister(@Body SendVerifyForRegisterRequest request);

    @POST("api/member/forget_password")
    @Headers("language: zh_TW")
    Single<EmptyResult> forgetPassword(@Body ForgetPasswordRequest request);

    /**
     * Registration is parsed into the same LoginResult type as login and Facebook login.
     */
    @POST("api/member/register")
    Single<LoginResult> register(@Body RegisterRequest request);

    @POST("api/member/fb_binding")
    Single<EmptyResult> fbBind(@Body FbBindRequest request);

    /**
     * Unbinding sends the plain DefaultRequest, while binding needs its own FbBindRequest.
     */
    @POST("api/member/fb_unbinding")
    Single<EmptyResult> fbUnBind(@Body DefaultRequest request);

    @POST("api/member/register_check")
    Single<CheckRegisterResult> registerCheck(@Body RegisterCheckRequest request);

    @POST("api/News/Search")
    @Headers("language: zh_TW")
    Single<NewsListResult> getNewsList(@Body NewsListRequest request);

    @POST("api/Cover_Story/Search")
    @Headers("language: zh_TW")
    Single<CoverListResult> getCoverStoryList();

    @POST("api/member/coupon_search")
    Single<MyCouponListResult> getMyCouponList(@Body MemberCouponListRequest request);

    @POST("api/member/coupon_history")
    Single<CouponHistoryResult> getMyCouponHistoryList(@Body MemberCouponListRequest request);

    @POST("api/member/check_invitecode")
    Single<EmptyResult> inviteCode(@Body InviteCodeRequest request);

    @POST("api/member/coupon_give")
    Single<EmptyResult> couponGive(@Body TicketTransferRequest request);

    /**
     * All four address lookups share one request type and one result type; only the path chooses
     * the level that is listed.
     */
    @POST("api/address/list_province")
    Single<ServerAddressResult> getProvince(@Body ServerAddressRequest request);

    @POST("api/address/list_commune")
    Single<ServerAddressResult> getCommune(@Body ServerAddressRequest request);

    @POST("api/address/list_district")
    Single<ServerAddressResult> getDistrict(@Body ServerAddressRequest request);

    @POST("api/address/list_village")
    Single<ServerAddressResult> getVillage(@Body ServerAddressRequest request);

    @POST("api/News/Detail")
    Single<NewsDetailResult> getNewsDetail(@Body DetailRequest request);

    @POST("api/Cover_Story/Detail")
    Single<CoverDetailResult> getCoverStoryDetail(@Body DetailRequest request);

    /**
     * The active-coupon detail and the history detail below differ only in path; both send a
     * CouponDetailRequest and parse a CouponDetailResult.
     */
    @POST("api/member/coupon_detail")
    Single<CouponDetailResult> getMyCouponDetail(@Body CouponDetailRequest request);

    @POST("api/member/coupon_history_detail")
    Single<CouponDetailResult> getMyCouponHistoryDetail(@Body CouponDetailRequest request);

    /**
     * Adding and unbinding a push token send the same PushTokenRequest shape to different paths.
     */
    @POST("api/push/add_member_token")
    Single<EmptyResult> addMemberToken(@Body PushTokenRequest request);

    @POST("api/push/unbind_member_token")
    Single<EmptyResult> unbindMemberToken(@Body PushTokenRequest request);

    @POST("api/member/pwdconfirm")
    Single<EmptyResult> confirmPassword(@Body ConfirmPasswordRequest request);

    @POST("api/member/update_password")
    Single<EmptyResult> updatePassword(@Body UpdatePasswordRequest request);

    /**
     * The cost list uses TransactionRequest, and the per-entry detail at the end of the interface
     * uses AuthDetailRequest.
     */
    @POST("api/member/cost")
    Single<TransactionResult> getMemberCosts(@Body TransactionRequest request);

    @POST("api/member/bonus")
    Single<BonusResult> getMemberBonus(@Body DefaultRequest request);

    @POST("api/member/level")
    Single<EmptyResult> getMemberLevel(@Body DefaultRequest request);

    @POST("api/member/card")
    Single<MemberCardResult> getMemberCard(@Body DefaultRequest request);

    /**
     * The parameter is typed Object, so Gson serializes whatever runtime object the caller passes
     * and the compiler checks nothing about its shape.
     */
    @POST("api/store/GetStoreInfoList")
    Single<StoreListResult> getStoreList(@Body Object request);

    /**
     * Like the cover-story search, this call has no body and sends the fixed zh_TW language
     * header.
     */
    @POST("api/Config/List")
    @Headers("language: zh_TW")
    Single<ConfigResult> getConfig();

    @POST("api/member/info")
    Single<MemberInfoResult> getMemberInfo(@Body DefaultRequest request);

    @POST("api/member/update")
    Single<EmptyResult> updateMember(@Body MemberUpdateRequest request);

    @POST("api/member/update_cellphone")
    Single<EmptyResult> modifyMobile(@Body ModifyMobileRequest request);

    @POST("api/member/gift_cert_search")
    Single<GiftListRespose> getGiftList(@Body GiftListRequest request);

    @POST("api/member/gift_cert_detail")
    Single<GiftDetailResponse> getGiftDetail(@Body GiftDetailRequest request);

    @POST()
    Single<OrderListResult> getOrders(@Url String url, @Body OrdersRequest request);

    /**
     * Same path and request type as changeCouponCode below; only the expected result differs, so
     * the response is parsed as CouponCodeResult here and as EmptyResult there.
     */
    @POST("api/member/coupon_code")
    Single<CouponCodeResult> getCouponCode(@Body CouponDetailRequest request);

    @POST("api/member/coupon_code")
    Single<EmptyResult> changeCouponCode(@Body CouponDetailRequest request);

    /**
     * Personal and public notification history share NotificationRequest and
     * NotificationListResult and differ only in path.
     */
    @POST("api/push/push_history")
    Single<NotificationListResult> getOwnNotificationList(@Body NotificationRequest request);

    @POST("api/push/push_public_history")
    Single<NotificationListResult> getPublicNotificationList(@Body NotificationRequest request);

    /**
     * Works like getOrders: the caller passes the full or relative target URL each time.
     */
    @POST()
    Single<UpdateOrderListResult> updateOrder(@Url String url,@Body UpdateOrderRequest request);

    /**
     * Has no body and no language header.
     */
    @POST("api/Category/Search")
    Single<CategoryListResult> getCategoryList();

    @POST("api/coupon/search")
    Single<CouponListResult> getCouponList(@Body CouponListRequest request);

    @POST("api/coupon/detail")
    Single<CouponDetailResult> getCouponDetail(@Body CouponDetailRequest request);

    /**
     * Exchanging a voucher returns an ExchangeResult rather than EmptyResult, so callers receive
     * data back from a successful exchange.
     */
    @POST("api/coupon/exchange")
    Single<ExchangeResult> couponExchange(@Body VoucherRequest request);

    @POST("api/bonus/history")
    Single<BonusHistoryListResponse> getBonusHistoryList(@Body HistoryBonusRequest request);

    /**
     * Giving points is parsed into the same BonusHistoryListResponse type as the bonus history
     * query.
     */
    @POST("api/bonus/give")
    Single<BonusHistoryListResponse> giveBonus(@Body PointGiveRequest request);

    @POST("api/member/addinvoice")
    Single<EmptyResult> addInvoice(@Body AddInvoiceRequest request);

    /**
     * Adding an invoice and updating invoice info use separate request types and paths, and both
     * parse an EmptyResult.
     */
    @POST("api/member/update_invoice_info")
    Single<EmptyResult> updateInVoice(@Body InvoiceUpdateRequest request);

    @POST("api/member/cost_detail")
    Single<TransactionDetailResponse> getMemberCostDetail(@Body AuthDetailRequest request);
}
