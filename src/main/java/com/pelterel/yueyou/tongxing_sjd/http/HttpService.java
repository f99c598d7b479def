/*
 * Declares the server endpoints as a Retrofit interface, each returning an RxJava Observable that
 * sends its request when subscribed. Paths are relative and resolve against the base URL the
 * Retrofit instance is built with. province.json, version and download use GET, with download
 * taking a full URL through @Url; all others use POST. The Observable<String> methods need a
 * converter that yields raw reply text, while the videoLink methods and getBaseUrl need one that
 * fills typed results. download is @Streaming, so the body is read as it arrives, and its RANGE
 * header can request a byte range such as "bytes=1024-".
 */
package com.pelterel.yueyou.tongxing_sjd.http;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.result.BaseUrlResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.RetrofitEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.result.SubjectResulte;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * <p>类： 请求对应的method的service</p>
 */

public interface HttpService {

    //用户-登录
    @POST("login")
    Observable<String> login(@Body RequestBody requestBody);

    //用户-退出
    @POST("logout")
    Observable<String> loginOut(@Body RequestBody requestBody);

    //用户-修改密码
    @POST("modifyPw")
    Observable<String> modifyPassword(@Body RequestBody requestBody);

    //用户-注册 add
    @POST("add")
    Observable<String> add(@Body RequestBody requestBody);

    //用户-注册
    @POST("register")
    Observable<String> register(@Body RequestBody requestBody);

    //司机-注册
    @POST("registerDriverThird")
    Observable<String> registerDriverThird(@Body RequestBody requestBody);

    //司机-登录
    @POST("loginByThirdDriver")
    Observable<String> loginByThirdDriver(@Body RequestBody requestBody);
    /**
     * 获取证件照信息
     */
    @POST("carEnclosureList")
    Observable<String> carEnclosureList(@Body RequestBody requestBody);

    /**
     * 获取用户信息
     */
    @POST("userQuDriver")
    Observable<String> getUserInfo(@Body RequestBody requestBody);
    /**
     * 根据用户id查询银行卡信息
     */
    @POST("getByUserIdToCard")
    Observable<String> getByUserIdToCard(@Body RequestBody requestBody);
    /**
     * 获取提现记录列表(分页)
     */
    @POST("withdrawalsPage")
    Observable<String> withdrawalsPage(@Body RequestBody requestBody);
    /**
     * 获取服务器时间戳
     */
    @POST("getTime")
    Observable<String> getServiceTime(@Body RequestBody requestBody);
    /**
     * 获取手机验证码
     */
    @POST("getCode")
    Observable<String> getSMSCode(@Body RequestBody requestBody);

    /**
     * 点击提现所调接口
     */
    @POST("withdrawals")
    Observable<String> withdrawals(@Body RequestBody requestBody);

    /**
     * 更新
     */
    @POST("checkUpdate")
    Observable<String> checkUpdate(@Body RequestBody requestBody);

    /**
     * 上传文件
     */
    @POST("uploadFile")
    Observable<String> uploadFile(@Body RequestBody requestBody);

    /**
     * 微信支付
     */
    @POST("wxtoPay")
    Observable<String> wechatPay(@Body RequestBody requestBody);

    /**
     * 支付宝支付
     */
    @POST("alitoPay")
    Observable<String> aliPay(@Body RequestBody requestBody);

    /**
     * 获取地址列表
     */
    @POST("addressList")
    Observable<String> getAddressList(@Body RequestBody requestBody);

    /**
     * 获取地址列表(分页)
     */
    @POST("addressPage")
    Observable<String> getAddressPage(@Body RequestBody requestBody);

    /**
     * 添加地址
     */
    @POST("addressIn")
    Observable<String> addressAdd(@Body RequestBody requestBody);
    /**
     * 删除地址
     */
    @POST("addressRe")
    Observable<String> deleteAddress(@Body RequestBody requestBody);
    /**
     * 修改地址
     */
    @POST("addressMo")
    Observable<String> modifyAddress(@Body RequestBody requestBody);
    /**
     * 省份列表
     */
    @GET("province.json")
    Observable<String> getProvinceJson();
    /**
     * 获取车辆信息
     */
    @POST("getCarInfo")
    Observable<String> getCarInfo(@Body RequestBody requestBody);

    /**
     * Like the other Observable<String> methods, the reply arrives as undecoded text for the
     * caller to parse.
     */
    @POST("bankList")
    Observable<String> bankList(@Body RequestBody requestBody);

    /**
     * 行程-查询短拼线路
     */
    @POST("tripTranPage")
    Observable<String> tripTranPage(@Body RequestBody requestBody);

    /**
     * 订单-详情
     */
    @POST("orderQu")
    Observable<String> orderDetail(@Body RequestBody requestBody);

    /**
     * 订单-添加
     */
    @POST("orderIn")
    Observable<String> orderIn(@Body RequestBody requestBody);

    /**
     * Posts a prepared body to orderMo and returns the raw reply text.
     */
    @POST("orderMo")
    Observable<String> orderMo(@Body RequestBody requestBody);
    /**
     * 行程-我的行程
     */
    @POST("orderPage")
    Observable<String> mySchedule(@Body RequestBody requestBody);
    /**
     * 订单-查看线路
     */
    @POST("tripPage")
    Observable<String> viewLine(@Body RequestBody requestBody);
    /**
     * 订单-查看线路
     */
    @POST("tripQu")
    Observable<String> tripQu(@Body RequestBody requestBody);

    /**
     * 订单-根据线路统计具体行程信息
     */
    @POST("tripOrder")
    Observable<String> tripOrder(@Body RequestBody requestBody);

    /**
     * 线路-查询线路详情
     */
    @POST("tripQu")
    Observable<String> routeDetails(@Body RequestBody requestBody);

    /**
     * 线路-查询线路
     */
    @POST("tripFind")
    Observable<String> tripFind(@Body RequestBody requestBody);

    /**
     * 线路-添加线路
     */
    @POST("tripIn")
    Observable<String> tripIn(@Body RequestBody requestBody);

    /**
     * 线路-修改线路
     */
    @POST("tripMo")
    Observable<String> tripMo(@Body RequestBody requestBody);

    /**
     * 线路-移除线路
     */
    @POST("tripRe")
    Observable<String> tripRe(@Body RequestBody requestBody);

    /**
     * 线路-完成线路
     */
    @POST("tripFinish")
    Observable<String> tripFinish(@Body RequestBody requestBody);

    /**
     * 添加转单
     */
    @POST("orderTransferIn")
    Observable<String> orderTransferIn(@Body RequestBody requestBody);

    /**
     * 修改订单状态
     */
    @POST("orderTransferMo")
    Observable<String> orderTransferMo(@Body RequestBody requestBody);

    /**
     * 线路-分享线路
     */
    @POST("shareList")
    Observable<String> shareList(@Body RequestBody requestBody);
    /**
     * 订单-订单评论列表
     */
    @POST("tripCommFind")
    Observable<String> tripCommFind(@Body RequestBody requestBody);
    /**
     * 线路-删除线路详情
     */
    @POST("tripDel")
    Observable<String> tripDel(@Body RequestBody requestBody);
    /**
     * 线路-统计线路成交
     */
    @POST("tripIncome")
    Observable<String> tripIncome(@Body RequestBody requestBody);

    /**
     * 最近一次下单
     */
    @POST("lastOrder")
    Observable<String> userLatelyOrder(@Body RequestBody requestBody);
    /**
     * 录音bug
     */
    @POST("recordingbug")
    Observable<String> recordBug(@Body RequestBody requestBody);

    /**
     * 检测订单可用性
     */
    @POST("checkTrip")
    Observable<String> checkOrderEnable(@Body RequestBody requestBody);

    /**
     * 获取城市热度排名
     */
    @POST("regionHotList")
    Observable<String> regionHotList(@Body RequestBody requestBody);
    /**
     * 获取省列表
     */
    @POST("provinceList")
    Observable<String> provinceList(@Body RequestBody requestBody);
    /**
     * 获取市列表
     */
    @POST("regionList")
    Observable<String> regionList(@Body RequestBody requestBody);
    /**
     * 获取区县列表
     */
    @POST("districtList")
    Observable<String> districtList(@Body RequestBody requestBody);
    /**
     * 获取代理列表
     */
    @POST("agentList")
    Observable<String> agentList(@Body RequestBody requestBody);

    /**
     * 获取线路价格
     */
    @POST("tripMinOrder")
    Observable<String> tripMinOrder(@Body RequestBody requestBody);
    /**
     * 获取品牌列表
     */
    @POST("brandList")
    Observable<String> brandList(@Body RequestBody requestBody);
    /**
     * 获取车型列表
     */
    @POST("modelList")
    Observable<String> modelList(@Body RequestBody requestBody);
    /**
     * 获取承运公司线路可用性
     */
    @POST("lineList")
    Observable<String> lineList(@Body RequestBody requestBody);

    /**
     * 添加承接评论
     */
    @POST("tripCommIn")
    Observable<String> tripCommIn(@Body RequestBody requestBody);
    /**
     * 修改承接评论
     */
    @POST("tripCommMo")
    Observable<String> tripCommMo(@Body RequestBody requestBody);

    /**
     * 获取视频教程
     */
    @POST("AppFiftyToneGraph/videoLink")
    Observable<BaseResultEntity<List<SubjectResulte>>> getAllVedioBys(@Body boolean isgfhdf);


    /**
     * Uses the same videoLink path as getAllVedioBys and getAllVedio. The three differ only in
     * declared result type, so here the reply must convert to a RetrofitEntity. The boolean body
     * is serialized by the converter rather than passed as a RequestBody.
     */
    @POST("AppFiftyToneGraph/videoLink")
    Observable<RetrofitEntity> getAllVedioBy(@Body boolean isgfhdf);


    /**
     * Same path, body and result type as getAllVedioBy.
     */
    @POST("AppFiftyToneGraph/videoLink")
    Observable<RetrofitEntity> getAllVedio(@Body boolean isgfhdf);


    /**
     * 获取当前服务器的BaseUrl
     */
    @GET("version")
    Observable<BaseUrlResult> getBaseUrl();

    /**
     * 老板下线
     */
    @POST("orderTransferMv")
    Observable<String> orderTransferMv(@Body RequestBody requestBody);

    /**
     * 通过手机号登录
     */
    @POST("loginByCodeDriver")
    Observable<String> loginByCodeDriver(@Body RequestBody requestBody);

    //下载
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String fileUrl);
}
