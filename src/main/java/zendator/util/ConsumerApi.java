/*
 * Wraps each backend endpoint the app uses in a static method that builds a parameter map, joins a
 * fixed path onto baseUrl, and passes the map, URL, a timeout and the caller's RequestCallback to
 * the HttpManager singleton, which delivers the result through that callback. initUrls must run
 * before any baseUrl-based method is called. Until it does, baseUrl is null, and Java string
 * concatenation produces a URL that begins with the text "null". Many methods add an optional
 * argument only when it is non-null and non-empty. Some write query values straight into the URL,
 * and several choose a day, week or month endpoint from a dateType selector. A few methods call
 * fixed external addresses instead of baseUrl.
 */
package zendator.util;

import callback.RequestCallback;

import com.blankj.utilcode.util.StringUtils;

import zendator.util.AppConfig;
import utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.bean.RepConfigBean;
import nordatix.zendator.app.bean.StepsBean;
import nordatix.zendator.asthma.bean.AddDrugRecordBean;
import nordatix.zendator.asthma.bean.SportDataAllBean;

import network.HttpManager;

//接口请求工具类
public class ConsumerApi {

    /**
     * Prefix joined onto every backend path in this class. initUrls fills it from getBaseUrl, and
     * each method reads it at call time, so a later initUrls call redirects every request made
     * after it. Paths are appended with no separator, so the value has to end with "/" for the
     * joined URLs to be well formed.
     */
    public static String baseUrl;
    /**
     * Complete captcha address, set in initUrls to the base address followed by
     * "consumer/sms/captcha". Like baseUrl, it stays null until initUrls runs.
     */
    public static String captchaUrl;
/**
 * 用户档案
 **/

    /**
     * 儿童档案信息
     */
    public static void consumerFileDetail(String fileId , RequestCallback callback){
        // fileId goes as a query parameter here. getConsumerFileInfo puts the same kind of id into
        // the path instead. Like most baseUrl requests, this passes 0 as the timeout argument;
        // only the IP lookups, queryStream, the login calls and the translation call pass other
        // values.
        Map<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFile/detail",0,callback);
    }

    /**
     * 儿童档案信息（按id）
     */
    public static void getConsumerFileInfo(String fileId , RequestCallback callback){
        // The map stays empty and fileId is concatenated into the path, so a null id becomes the
        // path segment "null".
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFile/info/"+fileId,0,callback);
    }

    /**
     * 儿童档案信息列表查询
     */
    public static void consumerFileList(RequestCallback callback){
        // Sends no filters at all. getArchivesList hits this same path but adds bindStstus.
        Map<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFile/list",0,callback);
    }

    /**
     * 设备绑定档案
     */
    public static void bindDeviceBed(Map<String,Object> params , RequestCallback callback){
        // Posts the caller's map unchanged with true as HttpManager's boolean argument, as most
        // posts here do, so the caller must supply every key the endpoint needs. The posts that
        // pass false are noted where they occur.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFile/bindDeviceBed",true,0,callback);
    }

    /**
     * 总览
     */
    public static void getBabyInfo(String fileId , String belongType, RequestCallback callback){
        // Both keys are put even when their values are null. HashMap accepts null values, so how a
        // null reaches the server is decided inside HttpManager.
        Map<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        params.put("belongType",belongType);
        HttpManager.getInstance().get(params,baseUrl+"consumer/fileDayReport/v2/getBabyInfo",0,callback);
    }

    /**
     * 最近的成人档案
     */
    public static void getRecentAdultFiles(String fileId , String deviceCode, String deviceId, RequestCallback callback){
        // Each of the three identifiers is checked on its own and left out when null or empty. If
        // all three are empty, the request carries no parameters.
        Map<String,Object> params = new HashMap<>();
        if (fileId != null && !fileId.isEmpty()) params.put("fileId",fileId);
        if (deviceCode != null && !deviceCode.isEmpty()) params.put("deviceCode",deviceCode);
        if (deviceId != null && !deviceId.isEmpty()) params.put("deviceId",deviceId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/recent",0,callback);
    }

    /**
     * 档案删除
     */
    public static void deleteTeenagerFile(String id , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // The deletion goes as a POST with the id in the path and an empty map.
        // removeGrowthRecord, by contrast, uses HttpManager.delete.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileTeenager/app/delete/" + id,true,0,callback);
    }

    /**
     *创建未成年档案
     */
    public static void saveTeenagerFile(Map<String,Object> params , RequestCallback callback){
        // One endpoint handles both insert and update. This method adds nothing to the caller's
        // map, so the map alone decides which of the two happens.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileTeenager/app/insertOrUpdate" ,true,0,callback);
    }

    /**
     * 未成年档案详情（编辑）
     */
    public static void getTeenagerDetails(String id , RequestCallback callback){
        // The id is sent as a query parameter, while deleteTeenagerFile places it in the path.
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileTeenager/app/details" ,0,callback);
    }

    /**
     * 未成年档案tab 列表
     */
    public static void teenagerFileList( RequestCallback callback){
        // Fetches the teenager tab list with no parameters.
        Map<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileTeenager/app/tabList" ,0,callback);
    }

    /**
     * 档案删除
     */
    public static void deleteAdultFile(String id , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Same shape as deleteTeenagerFile but on the adult path: a POST with the id as the last
        // path segment and an empty map.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileAdult/app/delete/" + id,true,0,callback);
    }

    /**
     *创建成人档案
     */
    public static void saveAdultFile(Map<String,Object> params , RequestCallback callback){
        // Adult counterpart of saveTeenagerFile. The caller's map goes through as is, and one
        // endpoint serves both insert and update.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileAdult/app/insertOrUpdate" ,true,0,callback);
    }

    /**
     * 成人档案详情（编辑）
     */
    public static void getAdultFileDetail(String id , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        // The id is sent as a query parameter, matching getTeenagerDetails.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/details" ,0,callback);
    }

    /**
     * 成人档案tab 列表
     */
    public static void adultFileList( RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Adult counterpart of teenagerFileList, with no parameters.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/tabList" ,0,callback);
    }

    /**
     * 绑定设备列表
     */
    public static void getBindableDeviceList(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Differs from getTeenagerBindableDeviceList only in the consumerFileAdult path segment.
        // Neither sends parameters.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/bindableDeviceList" ,0,callback);
    }

    /**
     * 未成年档案可绑定设备列表
     */
    public static void getTeenagerBindableDeviceList(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Teenager version of the bindable-device query, with an empty parameter map.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileTeenager/app/bindableDeviceList" ,0,callback);
    }


    /**
     * 获取成人档案睡眠数据
     */

    public static void getAdultSleep(String adultFileId , String repData , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // adultFileId is always sent, even when null.
        params.put("adultFileId",adultFileId);
        // The argument is named repData but the key sent is "repDate". When the argument is null
        // or empty, no date key goes out.
        if (repData != null && !repData.isEmpty()) params.put("repDate",repData);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/sleep" ,0,callback);
    }

    /**
     * 获取成人档案睡眠数据
     */

    public static void getAdultSleepRange(String adultFileId , String startData ,String endData , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // adultFileId is always sent. Each range bound below is optional on its own.
        params.put("adultFileId",adultFileId);
        // For example, startData "a" with endData "" sends only startDate; endDate is omitted, not
        // sent empty.
        if (startData != null && !startData.isEmpty()) params.put("startDate",startData);
        if (endData != null && !endData.isEmpty()) params.put("endDate",endData);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/sleepRange" ,0,callback);
    }

    /**
     * 获取成人档案趋势数据-非糖尿病
     */

    public static void getHealthTrend(String adultFileId ,int type, String startData ,String endData , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("adultFileId",adultFileId);
        // type is a primitive int, so it is always present; the default 0 is sent as 0.
        params.put("type",type);
        if (startData != null && !startData.isEmpty()) params.put("startDate",startData);
        if (endData != null && !endData.isEmpty()) params.put("endDate",endData);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/healthTrend" ,0,callback);
    }

    /**
     * 获取成人档案趋势数据-糖尿病
     */

    public static void getGlucoseTrend(String adultFileId ,int type,int measurePoint, String startData ,String endData , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Same assembly as getHealthTrend, plus an always-present measurePoint, and it targets the
        // "/glucose" sub-path.
        params.put("adultFileId",adultFileId);
        params.put("type",type);
        params.put("measurePoint",measurePoint);
        if (startData != null && !startData.isEmpty()) params.put("startDate",startData);
        if (endData != null && !endData.isEmpty()) params.put("endDate",endData);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdult/app/healthTrend/glucose" ,0,callback);
    }

    /**
     * 新增血糖数据
     */

    public static void addAdultBloodGlucose(Map<String,Object> params , RequestCallback callback){
        // Posts the caller's glucose record map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerAdultBloodGlucose/add" ,true,0,callback);
    }

    /**
     * 获取近期血糖数据
     */

    public static void getBloodGlucoseListDefault(String adultFileId , int pageNum , int pageSize , RequestCallback callback){
        // Passes null for both range bounds. getBloodGlucoseList drops nulls, so the request
        // carries only adultFileId, pageNum and pageSize.
        getBloodGlucoseList(adultFileId , pageNum , pageSize , null ,null , callback);
    }

    /**
     * 获取血糖数据
     */
    public static void getBloodGlucoseList(String adultFileId , int pageNum , int pageSize ,String dataTimeRangeBegin ,String dataTimeRangeEnd , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // The paging values are sent exactly as given, with no range check. The two time bounds
        // below are optional.
        params.put("adultFileId",adultFileId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        if (dataTimeRangeBegin != null && !dataTimeRangeBegin.isEmpty()) params.put("dataTimeRangeBegin",dataTimeRangeBegin);
        if (dataTimeRangeEnd != null && !dataTimeRangeEnd.isEmpty()) params.put("dataTimeRangeEnd",dataTimeRangeEnd);

        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerAdultBloodGlucose/list",0,callback);
    }


    /**
     * 获取近期血压数据
     */

    public static void getBloodPressureListDefault(String adultFileId , int pageNum , int pageSize , RequestCallback callback){
        // Passes null for both bounds, so getBloodPressureList sends only the file id and paging
        // keys.
        getBloodPressureList(adultFileId , pageNum , pageSize , null ,null , callback);
    }

    /**
     * 新增血压数据
     */

    public static void addAdultBloodPressure(Map<String,Object> params , RequestCallback callback){
        // Posts the caller's blood pressure record unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerAdultBloodPressure/add" ,true,0,callback);
    }

    /**
     * 血压列表
     */
    public static void getBloodPressureList(String adultFileId , int pageNum , int pageSize , String dataTimeRangeBegin ,String dataTimeRangeEnd ,  RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Same assembly as getBloodGlucoseList, with the same optional time bounds, on the blood
        // pressure list path.
        params.put("adultFileId",adultFileId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        if (dataTimeRangeBegin != null && !dataTimeRangeBegin.isEmpty()) params.put("dataTimeRangeBegin",dataTimeRangeBegin);
        if (dataTimeRangeEnd != null && !dataTimeRangeEnd.isEmpty()) params.put("dataTimeRangeEnd",dataTimeRangeEnd);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerAdultBloodPressure/list",0,callback);
    }

    /**
     * 新增用药记录
     */
    public static void addAdultMedicineBatch(String adultFileId,List<AddDrugRecordBean> dataList,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // The whole bean list goes in as one map value under "dataList". An empty list is still
        // put and sent.
        params.put("adultFileId",adultFileId);
        params.put("dataList",dataList);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileAdultMedicineFile/batchAdd" ,true,0,callback);
    }

    /**
     * 获取近期用药记录
     */
    public static void getAdultMedicineDetailList(String adultFileId , int pageNum , int pageSize  , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sends only the file id and paging. This list endpoint takes no date range.
        params.put("adultFileId",adultFileId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdultMedicineDetail/list",0,callback);
    }


    /**
     * 获取用药记录详细信息
     */
    public static void getAdultMedicineDetailName(String adultFileId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Same endpoint and key as getAdultMedicineDetailName2; the only difference is that the
        // map is declared as HashMap here.
        params.put("adultFileId",adultFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdultMedicineFile/detailMedicineDetailName",0,callback);
    }

    /**
     * 获取用药记录详细信息
     */
    public static void getAdultMedicineDetailName2(String adultFileId , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Identical request to getAdultMedicineDetailName.
        params.put("adultFileId",adultFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileAdultMedicineFile/detailMedicineDetailName",0,callback);
    }

    /**
     * 新增用药记录
     */
    public static void addAdultMedicineRecord(String adultFileId,List<AddDrugRecordBean> medicineRecordList,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Uses the key "medicineRecordList", while addAdultMedicineBatch uses "dataList" on a
        // different endpoint.
        params.put("adultFileId",adultFileId);
        params.put("medicineRecordList",medicineRecordList);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileAdultMedicineDetail/addConsumerMedicineRecord" ,true,0,callback);
    }

    /**
     * 获取近期用药记录(手环)
     */
    public static void getBraceletMedicineDetailName(String braceletFileId , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Bracelet counterpart of getAdultMedicineDetailName, keyed by braceletFileId instead of
        // adultFileId.
        params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletMedicineFile/detailMedicineDetailName",0,callback);
    }


    /**
     * 新增用药记录(手环)
     */
    public static void addConsumerMedicineRecord(String braceletFileId,List<AddDrugRecordBean> medicineRecordList,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Path is under consumerDailyRecord rather than the bracelet medicine file path, even
        // though the payload shape matches addAdultMedicineRecord.
        params.put("braceletFileId",braceletFileId);
        params.put("medicineRecordList",medicineRecordList);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerDailyRecord/addConsumerMedicineRecord" ,true,0,callback);
    }

    /**
     * 新增用药记录手环（批量）
     */
    public static void addBraceletMedicineBatch(String braceletFileId,List<AddDrugRecordBean> dataList,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Bracelet batch variant. The list goes under "dataList", mirroring addAdultMedicineBatch.
        params.put("braceletFileId",braceletFileId);
        params.put("dataList",dataList);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletMedicineFile/batchAdd" ,true,0,callback);
    }
    /**
     * 新增手环计步数据
     */
    public static void addBraceletEnergyBatch(List<StepsBean> requestBody,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // The step list is wrapped under the key "requestBody". addExerciseBatch wraps its list
        // the same way.
        params.put("requestBody",requestBody);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletDailyEnergy/addBatch" ,true,0,callback);
    }
    /**
     * 设置疫苗提醒
     */
    public static void setVaccineReminder(Map<String,Object> params,RequestCallback callback){
        // Uses HttpManager.put with true as the boolean argument and sends the caller's map
        // unchanged.
        HttpManager.getInstance().put(params,baseUrl+"consumer/consumerFile/setVaccineReminder" ,true,0,callback);

    }
    /**
     * 获取天气
     *
     */
    public static void getWeatherByIp(String ip,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // type is fixed at "1". ip is put as given, so a null ip is put as a null value.
        params.put("type","1");
        params.put("ip",ip);
        HttpManager.getInstance().get(params,baseUrl+"consumer/fileDayReport/v2/weather",0,callback);
    }
    /**
     * 获取ip   国内
     *
     */
    public static void getWeatherIp(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Absolute address that is not built from baseUrl, so it works even before initUrls. It
        // passes 10000 as the timeout argument instead of 0.
        HttpManager.getInstance().get(params,"http://whois.pconline.com.cn/ipJson.jsp?json=true",10000,callback);
    }
    /**
     * 获取ip   国外
     *
     */
    public static void getWeatherIp2(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Another fixed external address with the same 10000 timeout argument and an empty map.
        HttpManager.getInstance().get(params,"https://api.ip.sb/geoip",10000,callback);
    }
    /**
     * 获取ip   国外
     *
     */
    public static void getWeatherIp3(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Third fixed external IP lookup. It is built like getWeatherIp2 and differs only in the
        // address.
        HttpManager.getInstance().get(params,"https://ipapi.co/json",10000,callback);
    }
    /**
     * 行为日志
     * */
    public static void addUserLog(String type, String pageId, String pageCode, String remark, String startTime, String endTime, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // All six fields are put unconditionally. Nothing is trimmed or checked, so nulls are put
        // as null values.
        params.put("type",type);
        params.put("pageId",pageId);
        params.put("pageCode",pageCode);
        params.put("remark",remark);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserLog/add",true,0,callback);
    }

    /**
     * 商品分类列表
     */
    public static void getClassificationList(String ids,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // ids goes as one string value; joining several ids into it is up to the caller.
        params.put("ids",ids);
        HttpManager.getInstance().get(params,baseUrl+"mall/mallGoods/selectClassificationList",0,callback);
    }
    /**
     * 创建儿童档案
     */
    public static void addConsumerFile(Map<String,Object> params,RequestCallback callback){
        // Creation posts to the bare collection path. updateConsumerFile uses PUT on an "/update"
        // sub-path.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFile" ,true,0,callback);
    }
    /**
     * 更新儿童档案
     */
    public static void updateConsumerFile(Map<String,Object> params,RequestCallback callback){
        // Sent with PUT, like setVaccineReminder, and the caller's map is unchanged.
        HttpManager.getInstance().put(params,baseUrl+"consumer/consumerFile/update" ,true,0,callback);
    }
    /**
     *成长记录
     **/
    /**
     * 删除成长记录
     */
    public static void removeGrowthRecord(String recordId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Uses HttpManager.delete with false as the boolean argument, and recordId travels in the
        // map.
        params.put("recordId",recordId);
        HttpManager.getInstance().delete(params,baseUrl+"consumer/consumerFileGrowthRecord" ,false,0,callback);
    }
    /**
     * 获取成长记录信息
     */
    public static void getGrowthRecordDetail(Map<String,Object> params,RequestCallback callback){
        // Fetches with the caller's map as query parameters.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFileGrowthRecord/getGrowthRecord",0,callback);
    }
    /**
     * 增加成长记录
     */
    public static void saveGrowthRecord(Map<String,Object> params,RequestCallback callback){
        // Same path as removeGrowthRecord, but sent with POST and true, so the HTTP method decides
        // whether a record is added or removed.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileGrowthRecord" ,true,0,callback);
    }
    /**
     * 增加成长记录评论
     */
    public static void addGrowthReply(Map<String,Object> params,RequestCallback callback){
        // Posts the caller's reply map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileGrowthReply" ,true,0,callback);
    }
    /**
     * 增加成长记录点赞
     */
    public static void starGrowthRecord(String recordId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Only recordId is sent, with true as the boolean argument.
        params.put("recordId",recordId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerFileGrowthStar" ,true,0,callback);
    }
    /**
     *笔记
     **/
    /**
     * 收藏
     */
    public static void collectNote(String noteId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Passes false as the boolean argument, like starNote, followUser and starReply. writeNote
        // and replyNote pass true.
        params.put("noteId",noteId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerForumCollection/collectNote" ,false,0,callback);
    }
    /***
     * 发布笔记
     */
    public static void writeNote(Map<String,Object> params,RequestCallback callback){
        // Posts the caller's note map with true.
        HttpManager.getInstance().post(params,baseUrl+"consumer/forum/writeNote" ,true,0,callback);

    }
    /***
     * 点赞
     */
    public static void starNote(String noteId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sends just noteId with false. Calling it twice sends two identical requests.
        params.put("noteId",noteId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/forum/starNote" ,false,0,callback);

    }
    /***
     * 关注
     */
    public static void followUser(String consumerUserId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sends only the target consumerUserId, with false.
        params.put("consumerUserId",consumerUserId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/forum/follow" ,false,0,callback);
    }
    /***
     * 回复
     */
    public static void replyNote(Map<String,Object> params,RequestCallback callback){
        // Posts the caller's reply map with true, unlike the single-id forum actions around it.
        HttpManager.getInstance().post(params,baseUrl+"consumer/forum/replyNote" ,true,0,callback);
    }
    /***
     * 笔记回复点赞
     */
    public static void starReply(String replyId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sends only replyId, with false.
        params.put("replyId",replyId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/forum/starReply" ,false,0,callback);
    }

    /**
     *用户信息 **/
    /***
     * 提交反馈
     */
    public static void submitFeedback(String content,String mobileNo,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // content and mobileNo are both put unconditionally.
        params.put("content",content);
        params.put("mobileNo",mobileNo);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerForumFeedback" ,true,0,callback);
    }
    /***
     * 更新用户信息
     */
    public static void updateUserInfo(String headUrl,String introduction,String nickName,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // All three fields are put even when null, so a caller changing one field still puts
        // values for the other two.
        params.put("headUrl",headUrl);
        params.put("introduction",introduction);
        params.put("nickName",nickName);
        HttpManager.getInstance().put(params,baseUrl+"consumer/consumerUser/updateUserInfo" ,true,0,callback);

    }
    /***
     * 获取用户信息
     */
    public static void getUserInfo(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Fetches the signed-in user's info with an empty map.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUser/consumerUserInfo",0,callback);
    }
    /***
     * 消息列表
     */
    public static void getMessageList(int pageNum, int pageSize, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Both paging ints are always sent.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerMessage/list",0,callback);
    }



    /**
     *  首页推荐
     **/
    /***
     *获取首页数据
     */
    public static void getForumUserIndex(Map<String, Object> params, RequestCallback callback){
        // The caller's map carries every paging or filter key. The forum getters that follow use
        // the same pass-through form.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/forumUserIndex", 0, callback);
    }
    /***
     *笔记回复列表
     */
    public static void getNoteReplyPage(Map<String, Object> params, RequestCallback callback){
        // Passes the caller's map to the reply page endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/noteReplyPage", 0, callback);
    }

    /***
     *获取板块列表
     */
    public static void getAppSectionList(Map<String, Object> params, RequestCallback callback){
        // Passes the caller's map to the section list endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/appSectionList", 0, callback);
    }
    /***
     *获取笔记
     */
    public static void getNoteDetail(Map<String, Object> params, RequestCallback callback){
        // The caller's map must identify the note, since no key is added here.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/noteDetail", 0, callback);
    }

    /***
     *推荐列表
     */
    public static void getRecommendNotePage(Map<String, Object> params, RequestCallback callback){
        // Passes the caller's map to the recommended page endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/recommendNotePage", 0, callback);
    }
    /***
     *关注列表
     */
    public static void getFollowNotePage(Map<String, Object> params, RequestCallback callback){
        // Passes the caller's map to the followed page endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/followNotePage", 0, callback);
    }
    /***
     *获取明星笔记和明星用户
     */
    public static void getForumStarNote(Map<String, Object> params, RequestCallback callback){
        // Path is under consumerForumStar rather than forum.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerForumStar/getForumStarNote", 0, callback);
    }

    /**
     * 获取笔记列表
     */
    public static void getAppNotePage(Map<String, Object> params, RequestCallback callback){
        // Passes the caller's map to the note page endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/appNotePage", 0, callback);
    }
    /**
     * 获取我的用户主页动态
     */
    public static void getUserNotePage(Map<String, Object> params, RequestCallback callback){
        // Passes the caller's map to the user note page endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/forum/userNotePage", 0, callback);
    }
    /**
     * 收藏列表
     */
    public static void getCollectionList(Map<String, Object> params, RequestCallback callback){
        // Path is under consumerForumCollection, the same controller collectNote posts to.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerForumCollection/list", 0, callback);
    }
    /**
     * 宝贝星星
     **/
    /**
     * 赠送宝贝星星
     */

    public static void getBabyGoodList(Map<String, Object> params, RequestCallback callback){
        // Sent as a GET with the caller's map on the goodList path.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBabyRemind/goodList", 0, callback);
    }
    /**
     *获取账号宝贝星星额度
     */

    public static void getBabyRemindList(Map<String, Object> params, RequestCallback callback){
        // Sent as a GET with the caller's map on the appList path.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBabyRemind/appList", 0, callback);
    }
    /* *
      设备日志
     *
     **/
    /**
     * 获取设备使用日志
     */
    public static void getBedUseLogList(Map<String,Object> params , RequestCallback callback){
        // Passes the caller's map to the bed use log list.
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedUseLog/app/list",0,callback);
    }
    /**
     * 获取告警日志
     */
    public static void getBedWarnLogPage(String fileId , String repDate, String deviceCode,String startDate, String endDate, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // All five keys are put unconditionally, nulls included, unlike getLeaveBedWarnLog, which
        // drops an empty deviceCode. This is the same endpoint getBedWarnLogList calls with paging
        // keys instead.
        params.put("fileId",fileId);
        params.put("deviceCode",deviceCode);
        params.put("repDate",repDate);
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedWarnLog/page",0,callback);
    }
    /**
     * 获取告警日志（分页）
     */
    public static void getBedWarnLogList(int pageNum , int pageSize , String deviceCode, String fileId, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Same page endpoint as getBedWarnLogPage, but it sends paging ints with deviceCode and
        // fileId and no dates.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("deviceCode",deviceCode);
        params.put("fileId",fileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedWarnLog/page",0,callback);
    }
    /**
     * 获取告警日志（根据日期）
     */
    public static void getBedWarnLogPageByQuery(String queryDate , int pageNum , int pageSize,String fileId, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The map stays empty and the four values are written into the URL text in a fixed order.
        // For example, queryDate "d", pageNum 1, pageSize 20 and fileId "f" give
        // "...page?queryDate=d&pageNum=1&pageSize=20&fileId=f". A null value appears as the text
        // "null".
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedWarnLog/page?queryDate="+queryDate+"&pageNum="+pageNum+"&pageSize="+pageSize+"&fileId="+fileId,0,callback);
    }
    /**
     * 获取离床日志
     */

    public static void getLeaveBedWarnLog(String deviceCode , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // deviceCode is optional; when it is null or empty the list request goes out with no
        // parameters.
        if (deviceCode != null && !deviceCode.isEmpty()) params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/leaveBedWarn/log/list",0,callback);
    }

    /**
     * 选择使用设备
     */
    public static void selectRegionLeft(Map<String,Object> params , RequestCallback callback){
        // Posts the caller's map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed/selectRegionLeft",true,0,callback);
    }

    /**
     * 使用非绑定设备
     */
    public static void insertBedRegion(String deviceCode , int selectLeftRight, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // deviceCode and the int side selector are both always sent.
        params.put("deviceCode",deviceCode);
        params.put("selectLeftRight",selectLeftRight);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed/insertBedRegion",true,0,callback);
    }
    /**
     * 选择床位左右侧
     */
    public static void consumerUserSelect(String selectLeftRight , String deviceCode, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Both values are appended to the URL text in the order selectLeftRight, then deviceCode.
        // A null becomes the text "null".
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUserBed/consumerUserSelect?selectLeftRight="+selectLeftRight+"&deviceCode="+deviceCode,0,callback);
    }
    /**
     * 选择了商户绑定
     */
    public static void bindBusiness(String code , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Goes to the mall controller rather than consumer.
        params.put("code",code);
        HttpManager.getInstance().post(params,baseUrl+"mall/mallSale/bindingBusiness",true,0,callback);
    }
    /**
     * 删除月子管家宝宝
     */
    public static void deleteBaby(String fileId , String consumerId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // fileId and consumerId are both always put.
        params.put("fileId",fileId);
        params.put("consumerId",consumerId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/merchantProjectBaby/mgr/deleteBaby",true,0,callback);
    }


    /**
     * 智能设备
     **/
    /**
     * 解绑设备
     */
    public static void disconnectBed(String id ,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sent with PUT, with the id as the segment before "/disconnect" and an empty map.
        HttpManager.getInstance().put(params,baseUrl+"consumer/consumerUserBed/"+id+"/disconnect",true,0,callback);
    }
    /**
     * 初始化设备
     */
    public static void initDevice(String deviceCode ,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sent as a GET with deviceCode as a query parameter, even though it triggers
        // initialization.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBed/deviceInitialization" , 0,callback);
    }
    /**
     * 绑定设备
     */
    public static void bindO2Ring(String deviceCode , String ringName,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // source is fixed at "android" beside the two caller values.
        params.put("deviceCode",deviceCode);
        params.put("ringName",ringName);
        params.put("source","android");
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceBedSensor/bindO2Ring",true,0,callback);
    }

    /**
     * 添加闹钟
     */
    public static void addAlarmClock(String alarmClock , String id , int bedPattern , String deviceCode , int dynamics , int selectLeftRight , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // All six fields are always sent; the ints are sent even when 0.
        params.put("alarmClock",alarmClock);
        params.put("id",id);
        params.put("bedPattern",bedPattern);
        params.put("deviceCode",deviceCode);
        params.put("dynamics",dynamics);
        params.put("selectLeftRight",selectLeftRight);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed/addAlarmClock",true,0,callback);
    }

    /**
     * 创建分享信息
     */
    public static void createShareInfo(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's share map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed/createShareInfo",true, 0,callback);
    }

    /**
     * 根据分享码 删除绑定的设备
     */
    public static void deleteBindDevice(String id ,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sent with PUT, with the id in the path before "/deleteByShare" and an empty map.
        HttpManager.getInstance().put(params,baseUrl+"consumer/consumerUserBed/"+id+"/deleteByShare",true,0,callback);
    }
    /**
     * 移除分享
     */
    public static void removeShare(String id , String deviceCode ,RequestCallback callback){
        // The id goes into the path and deviceCode is appended as query text, while an inline
        // empty HashMap serves as the body.
        HttpManager.getInstance().put(new HashMap<>(),baseUrl+"consumer/consumerUserBed/"+id+"/removeShare?deviceCode="+deviceCode,true,0,callback);
    }
    /**
     * 设置告警灵敏度
     */
    public static void updateBedWarnConfig(String deviceCode ,int cry,int face, int heart, int breath, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // configLevel is fixed at 2. configType "sensitivity" is the same string
        // getBedWarnConfigList sends as its type, and the four levels follow as given.
        params.put("configLevel",2);
        params.put("configType","sensitivity");
        params.put("deviceCode",deviceCode);
        params.put("cry",cry);
        params.put("face",face);
        params.put("heart",heart);
        params.put("breath",breath);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceBedWarnConfig/update",true,0,callback);
    }
    /**
     * 设置离床告警
     */
    public static void updateLeaveBedWarnConfig(String deviceCode ,int status , String timeStart,String timeEnd,int durationMinutes, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Every field is always put, including both time strings and the int duration.
        params.put("deviceCode",deviceCode);
        params.put("status",status);
        params.put("timeStart",timeStart);
        params.put("timeEnd",timeEnd);
        params.put("durationMinutes",durationMinutes);
        HttpManager.getInstance().post(params,baseUrl+"consumer/leaveBedWarn/config/update",true,0,callback);
    }

    /**
     * 告警灵敏度配置
     */
    public static void getBedWarnConfigList(String deviceCode,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // type is fixed at "sensitivity", matching the configType that updateBedWarnConfig writes.
        params.put("deviceCode",deviceCode);
        params.put("type","sensitivity");
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedWarnConfig/list",0,callback);
    }
    /**
     * 离床告警配置
     */
    public static void getLeaveBedConfig(String deviceCode , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // deviceCode is the last path segment and the map stays empty.
        HttpManager.getInstance().get(params,baseUrl+"consumer/leaveBedWarn/config/"+deviceCode,0,callback);
    }
    /**
     * 查询用户设备档案
     */
    public static void queryUserDeviceFiles(String deviceCode,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Queries by deviceCode under the consumerBraceletFile controller.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletFile/queryUserDeviceFiles",0,callback);
    }
    /**
     * 更新设备告警角色
     */
    public static void updateDeviceWarnRole(Map<String,Object> params,RequestCallback callback){
        // Posts the caller's role map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed/updateDeviceWarnRole",true,0,callback);
    }
    /**
     * 查看视频
     */
    public static void lookVideo(Map<String,Object> params,RequestCallback callback){
        // Posts the caller's map to lookVideo.
        HttpManager.getInstance().post(params,baseUrl+"consumer/TutelagePro/lookVideo",true,0,callback);
    }
    /**
     * 查询流的状态
     */
    public static void queryStream(String streamId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("streamId",streamId);
        // Passes 977 as the timeout argument; no other call in this class uses that value.
        HttpManager.getInstance().get(params,baseUrl+"consumer/qiNiu/queryStream",977,callback);
    }




    /**
     * 查询平台推流拉流地址
     */
    public static void getPublishPlayUrl(String streamId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // domainType is fixed at "liveRtmp" beside the caller's streamId.
        params.put("streamId",streamId);
        params.put("domainType","liveRtmp");
        HttpManager.getInstance().get(params,baseUrl+"consumer/qiNiu/staticPublishPlayURL/all",0,callback);

    }

    /**
     * 保存回放视频
     */
    public static void saveRecordClips(Map<String,Object> params,RequestCallback callback){
        // Posts the caller's clip map with true.
        HttpManager.getInstance().post(params,baseUrl+"consumer/qiNiu/recordClipsSaveas",true,0,callback);
    }

    /**
     * 获取转码状态
     */
    public static void getRecordClipsStatus(Map<String,Object> params,RequestCallback callback){
        // Reads the save-as status with the caller's map as query parameters.
        HttpManager.getInstance().get(params,baseUrl+"consumer/qiNiu/recordClipsSaveasStatus",0,callback);
    }
    /**
     * 告警录像记录
     */
    public static void queryWarnStreamRecord(String deviceCode,String dateTime,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // deviceCode and dateTime are both always sent.
        params.put("deviceCode",deviceCode);
        params.put("dateTime",dateTime);
        HttpManager.getInstance().get(params,baseUrl+"consumer/TutelagePro/queryWarnStreamRecord",0,callback);
    }

    /**
     * 回放视频
     */
    public static void playbackVideo(Map<String,Object> params,RequestCallback callback){
        // Passes the caller's map to playbackVideo.
        HttpManager.getInstance().get(params,baseUrl+"consumer/TutelagePro/playbackVideo",0,callback);
    }

    /**
     * 播放录像
     */
    public static void playVideo(Map<String,Object> params , RequestCallback callback){
        // Passes the caller's map to playVideo.
        HttpManager.getInstance().get(params,baseUrl+"consumer/TutelagePro/playVideo",0,callback);
    }
    /**
     * Posts the caller's map unchanged to the crib command for twoGenerationLight.
     */
    public static void setTwoGenerationLight(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/twoGenerationLight",true, 0,callback);
    }
    /**
     * 传感器详情
     */
    public static void getBedSensorDetail(String deviceCode,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Looks up sensor detail by deviceCode on the mgr path.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedSensor/mgr/detail",0,callback);
    }
    /**
     * 设备标定
     */
    public static void deviceCalibration(Map<String,Object>params,RequestCallback callback){

        // Posts the caller's calibration map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/iotTest/deviceCalibration",true,0,callback);
    }

    /**
     * Sibling of deviceCalibration that posts to the deviceCalibrationMode endpoint instead.
     */
    public static void deviceCalibrationMode(Map<String,Object>params ,RequestCallback callback){

        HttpManager.getInstance().post(params,baseUrl+"consumer/iotTest/deviceCalibrationMode",true,0,callback);
    }
    /**
     * 床信息
     */
    public static void getDeviceBed(String deviceCode ,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Looks up the bed by deviceCode under TutelagePro.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/TutelagePro/queryDeviceBed",0,callback);
    }
    /**
     * 获取设备网络信息
     */
    public static void setDeviceNetworkInfo(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's map with false as the boolean argument to getDeviceNetworkInfo.
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/getDeviceNetworkInfo",false, 0,callback);
    }

    /**
     * 夜灯亮度
     */
    public static void getConsumerUserLight(Map<String,Object> params ,RequestCallback callback){
        // Fetches with the caller's map as query parameters.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUser/consumerUserLight", 0,callback);
    }
    /**
     * AppPayParameter
     */
    public static void getAppPayParameter(String prepayId ,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Sends only prepayId to the mall payment controller.
        params.put("prepayId",prepayId);
        HttpManager.getInstance().get(params,baseUrl+"mall/payment/getAppParameter",0,callback);
    }
    /**
     * 设备配置
     */
    public static void getDeviceConfigDetail(String id ,RequestCallback callback){
        // The id goes into the path and an inline empty map is passed.
        HttpManager.getInstance().get(new HashMap<>(),baseUrl+"consumer/consumerUserDeviceConf/detailByDevice/"+id,0,callback);
    }

    /**
     * 更新设备名称
     */
    public static void updateDeviceBed(String id , String deviceName,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // deviceName and id are both always put, and the request is sent with PUT.
        params.put("deviceName",deviceName);
        params.put("id",id);
        HttpManager.getInstance().put(params,baseUrl+"consumer/deviceBed/update",true,0,callback);
    }
    /**
     * 设置屏幕休息时间
     */
    public static void setScreenRestTime(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's schedule map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserDeviceConf/screenRestTime",true,0,callback);
    }
    /**
     * 获取用户日常配置
     */
    public static void getUserDailyConfig(String consumerId, int groupType,String showState,String repDate, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // consumerId, groupType and repDate are always put. groupType is an int here, while
        // saveDailyConfig takes a String.
        params.put("consumerId",consumerId);
        params.put("groupType",groupType);
        params.put("repDate",repDate);
        // showState is sent only when StringUtils.isEmpty(showState) is false. It is then converted to a
        // Boolean that is true only for the exact text "1"; any other text sends false. When the
        // key is left out, the server sees no showState at all rather than false.
        if (!StringUtils.isEmpty(showState)) {
            params.put("showState",showState.equals("1"));
        }
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerDailyConfig/userConfig",0,callback);
    }

    /**
     * 保存用户日常配置
     */
    public static void saveDailyConfig(String consumerId, String groupType, List<RepConfigBean> configList, RequestCallback callback){
        // The config list goes in as a single value under "configList", and groupType is sent as a
        // String.
        HashMap<String,Object> params = new HashMap<>();
        params.put("consumerId",consumerId);
        params.put("groupType",groupType);
        params.put("configList",configList);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerDailyConfig/saveConfig",true,0,callback);
    }

    /**
     * 电机控制
     */
    public static void setMotorLifting(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's motor map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserDeviceConf/motorLifting",true,0,callback);
    }
    /**
     * 夜灯调节
     */
    public static void setLightConf(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's light map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserDeviceConf/lightConfSet",true,0,callback);
    }
    /**
     * 睡眠模式
     */
    public static void setSleepingMode(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's sleeping-mode map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/sleepingMode",true, 0,callback);
    }
    /**
     * 推送设置
     */
    public static void setWarnNotice(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's notice map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserDeviceConf/warnNoticeSet", true,0,callback);
    }
    /**
     * 床帘控制
     */
    public static void sendBedCmd(String code,String deviceCode,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("code",code);
        // A new plain Object with no fields goes under lightControlRgb. What it turns into in the
        // body depends on HttpManager's encoding.
        params.put("lightControlRgb",new Object());
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/sendBedCmd",true, 0,callback);
    }


    /**
     * Posts only deviceCode, with false as the boolean argument, to getDeviceInstantlySong.
     */
    public static void getInstantlySong(String deviceCode,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/getDeviceInstantlySong",false, 0,callback);
    }

    /**
     * 查询哄睡时间
     */
    public static void queryCoaxSleepTime(String deviceCode,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sends only deviceCode, with false.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/queryCoaxSleepTime",false, 0,callback);
    }

    /**
     * 发送床架指令
     */
    public static void sendBedsteadCmd(String code,String deviceCode,String frequent,String time,String lamp,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // All five strings are put unconditionally, nulls included.
        params.put("deviceCode",deviceCode);
        params.put("code",code);
        params.put("frequent",frequent);
        params.put("time",time);
        params.put("lamp",lamp);
        HttpManager.getInstance().post(params,baseUrl+"consumer/adultCmd/sendBedsteadCmd",true, 0,callback);
    }

    /**
     * 发送床垫指令
     */
    public static void sendMattressCmd(String deviceCode,String force,String leftRight,String leg,String pattern,String time,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // All six strings are always put and the request goes to the adultCmd controller.
        params.put("deviceCode",deviceCode);
        params.put("force",force);
        params.put("leftRight",leftRight);
        params.put("leg",leg);
        params.put("pattern",pattern);
        params.put("time",time);
        HttpManager.getInstance().post(params,baseUrl+"consumer/adultCmd/sendMattessCmd",true, 0,callback);
    }

    /**
     * item "O2_ROs" and timeLength 900 are fixed; only deviceCode comes from the caller.
     */
    public static void getDeviceDataList(String deviceCode ,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("item","O2_ROs");
        params.put("timeLength",900);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBedData/getDeviceDataList",0,callback);
    }
    /**
     * Posts only deviceCode, with false as the boolean argument.
     */
    public static void getBedStatusInfo(String deviceCode , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/getBedStatusInfo",false, 0,callback);
    }

    /**
     * Posts deviceCode and the two time strings with true; all three are always put.
     */
    public static void getDeviceCount(String deviceCode,String startTime,String endTime,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceBed/getDeviceCount",true, 0,callback);
    }
    /**
     * 根据设备id获取用户权限
     */
    public static void getUserRightsByDevice(String type,String deviceId ,RequestCallback callback){
        // Both values are appended to the URL text as type then deviceId, with an empty map.
        // getUserRights sends similar values through the map instead.
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUser/getUserRights?type="+type+"&deviceId="+deviceId,0,callback);
    }

    /**
     * Posts an inline empty map, with the id as the last path segment.
     */
    public static void consumerUserBed(String id, RequestCallback callback){
        HttpManager.getInstance().post(new HashMap<>(),baseUrl+"consumer/consumerUserBed/detail/"+id,true, 0,callback);
    }


    /**
     * Chooses the endpoint from dateType. For example, dateType 2 sends fileId, startDate and
     * endDate to the week path. Any value other than 1, 2 or 3 leaves url empty, so the GET goes
     * to baseUrl itself carrying only fileId.
     */
    public static void getSleepPathReport(String fileId ,String repDate , String deviceCode , int dateType,String startDate,String endDate,String monthDate, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        String url = "";
        // Day mode is the only branch that sends deviceCode.
        if (dateType == 1){
            params.put("deviceCode",deviceCode);
            params.put("repDate",repDate);
            url = "consumer/fileDayReport/v2/sleepPath";

        }else if (dateType == 2){
            params.put("startDate",startDate);
            params.put("endDate",endDate);
            url = "consumer/fileDayReport/v2/week/sleepPath";

        }else if (dateType == 3){
            params.put("monthDate",monthDate);
            url = "consumer/fileDayReport/v2/month/sleepPath";
        }
        HttpManager.getInstance().get(params,baseUrl+url,0,callback);
    }

    /**
     * 曲线模块
     */
    public static void getBraceletDailyData(String braceletFileId , String repDate , RequestCallback callback){
        // braceletFileId and repDate are both always sent.
        HashMap<String,Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        params.put("repDate",repDate);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletDaily/getBraceletDaily",0,callback);
    }

    /**
     * CQI
     */
    public static void getComprehensiveHealthReport(String fileId,String repDate,String deviceCode,
                                                    int dateType,String startDate,String endDate,String monthDate, RequestCallback callback){
        // Same day, week and month selection as getSleepPathReport, targeting comprehensiveHealth.
        // An unknown dateType again sends only fileId to baseUrl.
        HashMap<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        String url = "";
        if (dateType == 1){
            params.put("deviceCode",deviceCode);
            params.put("repDate",repDate);
            url = "consumer/fileDayReport/v2/comprehensiveHealth";

        }else if (dateType == 2){
            params.put("startDate",startDate);
            params.put("endDate",endDate);
            url = "consumer/fileDayReport/v2/week/comprehensiveHealth";

        }else if (dateType == 3){
            params.put("monthDate",monthDate);
            url = "consumer/fileDayReport/v2/month/comprehensiveHealth";
        }
        HttpManager.getInstance().get(params,baseUrl+url,0,callback);

    }
    /**
     * 舒缓系统
     */
    public static void getBaysafeHomePage(String fileId,String deviceCode,String repDate,RequestCallback callback){
        // All three keys are always put.
        HashMap<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        params.put("deviceCode",deviceCode);
        params.put("repDate",repDate);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBed/getBaysafeProHomePage",0,callback);
    }
    /**
     * 离床
     */
    public static void getBelreyHomePage(String fileId,String deviceCode,String repDate,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();

        // Same three keys as getBaysafeHomePage, sent to the Belrey home page path.
        params.put("fileId",fileId);
        params.put("deviceCode",deviceCode);
        params.put("repDate",repDate);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBed/getBelreyHomePage",0,callback);
    }
    /**
     * 生辰星盘
     */
    public static void getHoroscopeReport(String fileId , String startDate,String endDate,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // fileId and both dates are always put, and the request goes to the week path only.
        params.put("fileId",fileId);
        params.put("startDate",startDate);
        params.put("endDate",endDate);

        HttpManager.getInstance().get(params,baseUrl+"consumer/fileDayReport/v2/week/horoscope",0,callback);

    }
    /**
     * 心情曲线
     */
    public static void getBabyMoodReport(String fileId ,  String repDate, int dateType,String startDate,String endDate,String monthDate, RequestCallback callback){
        // Uses the day, week and month scheme but never sends deviceCode, even in day mode. An
        // unknown dateType sends only fileId to baseUrl.
        HashMap<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        String url = "";
        if (dateType == 1){
            params.put("repDate",repDate);
            url = "consumer/fileDayReport/v2/babyMood";

        }else if (dateType == 2){
            params.put("startDate",startDate);
            params.put("endDate",endDate);
            url = "consumer/fileDayReport/v2/week/babyMood";

        }else if (dateType == 3){
            params.put("monthDate",monthDate);
            url = "consumer/fileDayReport/v2/month/babyMood";
        }
        HttpManager.getInstance().get(params,baseUrl+url,0,callback);

    }

    /**
     * 育儿速查
     */
    public static void getEasyParentingReport(String fileId,String repDate ,  String deviceCode, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // All three keys are always put, in day form only.
        params.put("fileId",fileId);
        params.put("deviceCode",deviceCode);
        params.put("repDate",repDate);
        HttpManager.getInstance().get(params,baseUrl+"consumer/fileDayReport/v2/easyParenting",0,callback);
    }
    /**
     * 倒计时
     */
    public static void getCountdownReport(String fileId , String repDate, int dateType,String startDate,String endDate,String monthDate, RequestCallback callback){
        // Same scheme as getBabyMoodReport on the countdown paths, with no deviceCode.
        HashMap<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);
        String url = "";
        if (dateType == 1){
            params.put("repDate",repDate);
            url = "consumer/fileDayReport/v2/countdown";

        }else if (dateType == 2){
            params.put("startDate",startDate);
            params.put("endDate",endDate);
            url = "consumer/fileDayReport/v2/week/countdown";

        }else if (dateType == 3){
            params.put("monthDate",monthDate);
            url = "consumer/fileDayReport/v2/month/countdown";
        }
        HttpManager.getInstance().get(params,baseUrl+url,0,callback);

    }
    /**
     * 科学睡眠
     */
    public static void getSleepReportState(String fileId, String repDate,String deviceCode, int dateType,String startDate,String endDate,String monthDate,RequestCallback callback){
        // The parameters and the endpoint are chosen in two separate dateType chains.
        HashMap<String,Object> params = new HashMap<>();
        params.put("fileId",fileId);


        // Fills the map: day adds deviceCode and repDate, week adds both dates, month adds
        // monthDate.
        if (dateType == 1){
            params.put("deviceCode",deviceCode);
            params.put("repDate",repDate);

        }else if (dateType == 2){
            params.put("startDate",startDate);
            params.put("endDate",endDate);

        }else if (dateType == 3){
            params.put("monthDate",monthDate);
        }

        // Day mode uses getSleepDayReport rather than getSleepReportState. For any dateType
        // outside 1 to 3, HttpManager is never called, so the callback gets no result from this
        // method.
        if (dateType == 1){
            String url = "consumer/fileDayReport/v2/getSleepDayReport";
            HttpManager.getInstance().get(params,baseUrl+url,0,callback);
        }else if (dateType == 2){
            String url = "consumer/fileDayReport/v2/week/getSleepReportState";
            HttpManager.getInstance().get(params,baseUrl+url,0,callback);
        }else if (dateType == 3){
            String url = "consumer/fileDayReport/v2/month/getSleepReportState";
            HttpManager.getInstance().get(params,baseUrl+url,0,callback);
        }
    }
    /**
     * 营养日报
     */
    public static void getNutritionReport(String fileId,String month, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The key sent is "month", not the "monthDate" the report methods use.
        params.put("fileId",fileId);
        params.put("month",month);

        HttpManager.getInstance().get(params,baseUrl+"consumer/fileDayReport/v2/getNutritionDayReport",0,callback);
    }

    /**
     * 获取问卷的题目
     */
    public static void getQuestionnaire(String braceletFileId , String classify,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // braceletFileId and classify are both always put.
        params.put("braceletFileId",braceletFileId);
        params.put("classify",classify);
        HttpManager.getInstance().get(params,baseUrl+"consumer/questionnaireUserFilling/v1/getQuestionnaire",0,callback);
    }

    /**
     * 提交问卷的题目
     */
    public static void uploadQuestionnaire(String userFillingUuid , ArrayList<Object> questionList,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The answer list goes in as one value under "questionList".
        params.put("userFillingUuid",userFillingUuid);
        params.put("questionList",questionList  );
        HttpManager.getInstance().post(params,baseUrl+"consumer/questionnaireUserFilling/v1/uploadQuestionnaire",true , 0 , callback);
    }
    /**
     * 获取问卷是否已领取任务
     */
    public static void getQuestionnaireUserFilling(String braceletFileId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Only braceletFileId is sent.
        params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/questionnaireUserFilling/v1/getQuestionnaireUserFilling" , 0 , callback);
    }


    /**
     * 可用声音库
     */
    public static void getOfficialSongList(int pageNum, int pageSize, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Both paging ints are always sent.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerSongList/getOfficialSongList",0,callback);
    }
    /**
     * 我的播放列表
     */
    public static void getMyPlayList(RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Takes no parameters.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerSongList/songPageByUser",0,callback);
    }
    /**
     * 删除播放列表
     */
    public static void deleteSongListByApp(String id , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The id is the last path segment, and the path starts with "/" after baseUrl.
        HttpManager.getInstance().post(params,baseUrl+"/consumer/consumerSongList/deleteByApp/"+ id,true,0,callback);
    }
    /**
     * 新增播放列表
     */
    public static void addConsumerSong(String playListName , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Only the new list name is sent.
        params.put("playListName",playListName);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerSongList/addConsumerSong",true,0,callback);
    }

    /**
     * 从播放列表删除音频
     */
    public static void deleteSongFromPlayList(String deviceCode , String id , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // deviceCode and id are both always put.
        params.put("deviceCode",deviceCode);
        params.put("id",id);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerSongList/deleteSongFromPlayList",true,0,callback);
    }
    /**
     * 播放列表新增音频
     */
    public static void addSongListAndSong(ArrayList<String> playListSongIds, String songId , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // The id list goes under the singular key "playListSongId", and songId is wrapped in a
        // one-element list, so both values are lists.
        params.put("playListSongId",playListSongIds);
        ArrayList<String> songIds = new ArrayList<>();
        songIds.add(songId);
        params.put("songId",songIds);
        HttpManager.getInstance().post(params,baseUrl+"/consumer/consumerSongList/addSongListAndSong",true,0,callback);
    }

    /**
     * 根据播放列表查询列表下音频信息
     */
    public static void querySongList(String status, String deviceCode,String playListSongId , RequestCallback callback){
        // pageNum and pageSize are sent as empty strings. The other three keys are put as given.
        HashMap<String,Object> params = new HashMap<>();
        params.put("status",status);
        params.put("pageNum","");
        params.put("pageSize","");
        params.put("playListSongId",playListSongId);
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerSongList/querySongList",0,callback);
    }

    /**
     * 获取用户设备角色
     */
    public static void getUserBedRole(String consumerId , String deviceCode , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // consumerId and deviceCode are both always put.
        params.put("consumerId",consumerId);
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUserBed/getUserBedRole",0,callback);

    }
    /**
     * 查询设备关联的播放列表
     */
    public static void getDeviceRelationSongList(String deviceCode , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Only deviceCode is sent.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerSongList/queryDeviceRelationSongList",0,callback);
    }
    /**
     * 根据songId查询音频
     */
    public static void querySongById(String songId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Same endpoint as getNoiseSongList and getNoiseSongListByClass, but only songId is sent.
        params.put("songId",songId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceNoiseConfig/songList",0,callback);
    }

    /**
     * 可用声音库
     */
    public static void getNoiseSongList(int pageNum,int pageSize,String deviceCode,String title , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Paging ints plus deviceCode and title are all put unconditionally.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("deviceCode",deviceCode);
        params.put("title",title);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceNoiseConfig/songList",0,callback);
    }
    /**
     * 获取播放列表和id
     */
    public static void getSongListAndSong(String playListSongId, int pageNum, int pageSize, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // playListSongId is sent as a plain string here; the add and delete calls wrap it in a
        // list.
        params.put("playListSongId",playListSongId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"/consumer/consumerSongList/getSongListAndSong",0,callback);
    }

    /**
     * 新增音频
     */
    public static void addAppUserNoise(String deviceCode , String title ,String url, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        // classification is fixed at 6 beside the caller's title and url.
        params.put("classification",6);
        params.put("title",title);
        params.put("url",url);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceNoiseConfig/appUserAdd",true,0,callback);
    }

    /**
     * 删除音频
     */
    public static void deleteNoiseAppUserAdd(String deviceCode , String ids , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // ids goes as one string, so several ids must already be joined by the caller.
        params.put("deviceCode",deviceCode);
        params.put("ids",ids);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceNoiseConfig/deleteAppUserAdd",true,0,callback);

    }

    /**
     * 从播放列表删除音频
     */
    public static void deleteSongListAndSong(String playListSongId,String songId,  RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Both ids are wrapped in one-element lists, the same shape addSongListAndSong posts.
        ArrayList<String> playListSongIds = new ArrayList<>();
        playListSongIds.add(playListSongId );
        ArrayList<String> songIds = new ArrayList<>();
        songIds.add( songId);
        params.put("playListSongId",playListSongIds);
        params.put("songId",songIds);
        HttpManager.getInstance().post(params,baseUrl+"/consumer/consumerSongList/deleteSongListAndSong",true,0,callback);
    }
    /**
     * 更新播放时长
     */
    public static void updateConfiguration(String deviceCode , String playTime , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // deviceCode and playTime are both always put.
        params.put("deviceCode",deviceCode);
        params.put("playTime",playTime);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceNoiseConfig/updateConfiguration",true,0,callback);
    }
    /**
     * 更新播放模式
     */
    public static void updatePlayPattern(String deviceCode , String noiseId , int playMode,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // playMode is always sent here, even when 0, unlike playSongList.
        params.put("deviceCode",deviceCode);
        params.put("noiseId",noiseId);
        params.put("playMode",playMode);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceNoiseConfig/updatePattern",true,0,callback);
    }

    /**
     *
     * 切歌
     */
    public static void playCutSongs(String deviceCode , int cutSong , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // cutSong is an int that is always sent beside deviceCode.
        params.put("deviceCode",deviceCode);
        params.put("cutSong",cutSong);
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceNoiseConfig/playSongListCutSongs",true,0,callback);
    }

    /**
     * 播放播放列表
     */
    public static void playSongList(String deviceCode , String noiseId , int playMode,
                                    String songListId  ,boolean typeFlag, String playTime, String classification, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("noiseId",noiseId);
        // typeFlag true sends type "1" and false sends "2".
        params.put("type",typeFlag ? "1" : "2");
        // playTime and classification are included only when UrlUtils.isEmpty is false for them.
        if (!UrlUtils.isEmpty(playTime)){
            params.put("playTime",playTime);
        }
        // playMode 0 is dropped. For example, playMode 0 with an empty playTime sends only
        // deviceCode, noiseId, type and songListId.
        if (playMode != 0){
            params.put("playMode",playMode);
        }
        params.put("songListId",songListId);
        if (!UrlUtils.isEmpty(classification)){
            params.put("classification",classification);
        }
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceNoiseConfig/playSongList",true,0,callback);
    }

    /**
     * 设置默认音频(主要是单独声音)
     */
    public static void setDefaultNoise(String deviceCode , String noiseId  ,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sent with PUT, with deviceCode and noiseId.
        params.put("deviceCode",deviceCode);
        params.put("noiseId",noiseId);
        HttpManager.getInstance().put(params,baseUrl+"consumer/deviceNoiseConfig/setDefaultNoise",true,0,callback);
    }

    /**
     * 获取设备所有用户角色
     */
    public static void getConsumerAllRole(String deviceCode , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The path ends with "/" and deviceCode goes as a query parameter.
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceNoiseConfig/consumerAllRole/",0,callback);
    }

    /**
     * Takes no parameters and reads the noise classification list.
     */
    public static void getNoiseClassify(RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceNoiseConfig/getNoiseClassify",0,callback);
    }

    /**
     * The path starts with "/" after baseUrl and takes no parameters.
     */
    public static void getMusicHome(RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"/consumer/deviceNoiseConfig/homePageV202504",0,callback);
    }

    /**
     * Same songList endpoint as getNoiseSongList, but here the paging values are Strings rather
     * than ints.
     */
    public static void getNoiseSongListByClass(String deviceCode ,String classification,String pageNum , String pageSize, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("classification",classification);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceNoiseConfig/songList",0,callback);
    }
    /**
     * Goes through HttpManager.upload rather than the map-based methods, passing the file and the
     * caller's fileType.
     */
    public static void uploadOss(File file , String fileType,RequestCallback callback){
        HttpManager.getInstance().upload(file,fileType,baseUrl+"consumer/oss/upload",0,callback);
    }

    /**
     * 儿童疫苗
     */
    public static void getVaccineDetail(String id , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The id is the last path segment and the map stays empty.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerVaccineSchedule/detail/"+id,0,callback);
    }
    public static void getBabyVaccineSchedule(String babyId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // babyId is the last path segment.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerVaccineSchedule/babyVaccineSchedule/"+babyId,0,callback);
    }
    public static void getMedicineDetail(String id , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The id is the last path segment under the bracelet medicine detail controller.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletMedicineDetail/detail/"+id,0,callback);
    }
    /**
     * 获取邮箱验证码
     */
    public static void getEmailRandomCode(String mailBox , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Sent as a query parameter, which HttpManager percent-encodes, so characters such as "+"
        // or "&" in an email address reach the server unchanged.
        params.put("mailBox",mailBox);
        // Requests a code for the given mailbox; the code is later passed as smsCode to
        // loginByMailOrSms.
        HttpManager.getInstance().get(params,baseUrl+"consumer/emailLogin/getEmailRandomCode",0,callback);
    }
    /**
     * 邮箱登录
     */
    public static void loginByMailOrSms(String mailBox , String smsCode ,String openid ,int timeout, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // loginType is fixed at 20, and mailBox, smsCode and openid are put as given. The caller
        // supplies the timeout.
        params.put("loginType",20);
        params.put("mailBox",mailBox);
        params.put("smsCode",smsCode);
        params.put("openid",openid);
        HttpManager.getInstance().post(params,baseUrl+"auth/login",true , timeout , callback);
    }

    /**
     * 其他登录
     */
    public static void loginByMobile(int loginType , String mobileNo, String smsCode ,String openid,int timeout, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // The caller chooses loginType, and the request goes to the same auth/login endpoint as
        // the mailbox login.
        params.put("loginType",loginType);
        params.put("mobileNo",mobileNo);
        params.put("smsCode",smsCode);
        params.put("openid",openid);
        HttpManager.getInstance().post(params,baseUrl+"auth/login",true , timeout , callback);
    }


    /**
     * 根据环境和语言获取接口地址
     */
    public static String getBaseUrl(){
        // A custom URL wins over everything else, regardless of language or build flags.
        if (AppConfig.useCustomUrl){
            return AppConfig.customUrl;
        }
        // The English address is chosen only when neither the debug nor the test flag is set.
        // Calling equals on the literal means a null language simply fails the check.
        if ("en".equals(LanguageUtil.language) && !AppConfig.isDebug && !AppConfig.isTest){
            return "https://france-api.example/api/";
        }
        // Every other case falls through to AppConfig's default.
        return AppConfig.getDefaultUrl();
    }

    public static void initUrls(){
        // getBaseUrl is evaluated twice, so the two fields agree only if AppConfig and
        // LanguageUtil do not change between the two calls.
        baseUrl = getBaseUrl();
        captchaUrl = getBaseUrl() + "consumer/sms/captcha";
    }

    /**
     * 获取手机验证码
     */
    public static void getSmsRandomCode(String mobileNo , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Sent as a query parameter, which HttpManager percent-encodes, so a leading "+" reaches
        // the server unchanged.
        params.put("mobileNo",mobileNo);
        // Requests an SMS code for mobileNo from the v3 endpoint.
        HttpManager.getInstance().get(params,baseUrl+"consumer/sms/getSmsRandomCode/v3",0,callback);
    }



    /**
     * 一键登录
     */
    public static void oneLogin( Map<String,Object> params, int timeout , RequestCallback callback){
        // Posts the caller's map to oneLogin with the caller's timeout.
        HttpManager.getInstance().post(params,baseUrl+"auth/oneLogin",true , timeout , callback);
    }

    /**
     * 获取APP开机图
     */
    public static void getAppBanners(Map<String,Object> params ,RequestCallback callback){
        // Reads the app_banner dictionary with the caller's map.
        HttpManager.getInstance().get(params,baseUrl+"system/dict/data/type/app_banner",0,callback);
    }
    /**
     * Asks the system version endpoint, with no parameters.
     */
    public static void checkApkVersion( RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"system/version",0,callback);
    }
    /**
     * Posts the caller's warning log map unchanged.
     */
    public static void addMerchantWarnLog(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/merchantProjectWarnLog/add",true, 0,callback);
    }
    /**
     * 首页设备列表
     */
    public static void homeDevice(RequestCallback callback){
        // Same bedList path as getBedList, but without appVersions.
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUserBed/bedList",0,callback);
    }
    /**
     * 设备列表（按APP版本）
     */
    public static void getBedList(String appVersions, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Adds appVersions to the same bedList request that homeDevice sends bare.
        params.put("appVersions",appVersions);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUserBed/bedList",0,callback);
    }
    /**
     * 主设备列表
     */
    public static void masterBedList(RequestCallback callback){
        // An inline empty map is used.
        HttpManager.getInstance().get(new HashMap<>(),baseUrl+"consumer/consumerUserBed/masterBedList",0,callback);
    }
    /**
     * 分享用户列表
     */
    public static void shareUserList(RequestCallback callback){
        // An inline empty map is used.
        HttpManager.getInstance().get(new HashMap<>(),baseUrl+"consumer/consumerUserBed/shareUserList",0,callback);
    }
    /**
     * 床位区域列表
     */
    public static void getBedRegionList(Map<String,Object> params , RequestCallback callback){
        // Posts the caller's map to fetch a list.
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed/bedRegionList",true,0,callback);
    }
    /**
     * 测试设备字典
     */
    public static void getTestDevice(RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Reads the test_device dictionary.
        HttpManager.getInstance().get(params,baseUrl+"system/dict/data/type/test_device",0,callback);
    }
    /**
     * 获取用户设备信息
     */
    public static void getUserRights(String type , String deviceCode , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // type and deviceCode travel in the map to getUserRightsNew.
        params.put("type",type);
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUser/getUserRightsNew",0,callback);
    }
    /**
     * 获取APP个人配置
     */
    public static void getUserGeneralShowRights(String deviceId , String deviceCode ,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // deviceId and deviceCode are both always put.
        params.put("deviceId",deviceId);
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUser/getUserGeneralShowRights",0,callback);
    }
    /**
     * 获取APP个人配置
     */
    public static void getUserWatchRights(String deviceId ,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Only deviceId is sent.
        params.put("deviceId",deviceId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUser/getUserWatchRights",0,callback);
    }
    /**
     * 选择地区
     */
    public static void getTreeList( RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Takes no parameters and reads the region tree.
        HttpManager.getInstance().get(params,baseUrl+"system/region/getTreeList",0,callback);
    }
    /**
     * 推荐课程树
     */
    public static void getRecommendedCourseTree( RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Takes no parameters and reads the course tree.
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerRecommendedCourse/app/tree",0,callback);
    }
    /**
     * 获取昨日xp任务详情
     */
    public static void getXpTaskDetails(String teenagerFileId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Only teenagerFileId is sent.
        params.put("teenagerFileId",teenagerFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/xiaoiDailyTeenager/app/xpTaskDetails",0,callback);
    }
    /**
     * 获取昨日概览
     */
    public static void getYesterdayOverview(String teenagerFileId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // Only teenagerFileId is sent.
        params.put("teenagerFileId",teenagerFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/xiaoiDailyTeenager/app/yesterdayOverview",0,callback);
    }
    /**
     * 完成xp任务
     */
    public static void completeXpTask(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's completion map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"consumer/xiaoiDailyTeenager/app/xpTaskComplete",true, 0,callback);
    }

    /**
     * 有道翻译
     */
    public static void translateYoudao(String text , int timeout , RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // Sends text as q with fixed request options to an absolute external address rather than
        // baseUrl, using the caller's timeout.
        params.put("q",text);
        params.put("keyfrom","YOUR_YOUDAO_KEYFROM");
        params.put("key","YOUR_YOUDAO_API_KEY");
        params.put("type","data");
        params.put("doctype","json");
        params.put("version","1.1");
        HttpManager.getInstance().get(params,"http://fanyi.youdao.com/openapi.do", timeout,callback);
    }
    /**
     * 档案列表
     */
    public static void getArchivesList(RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // bindStstus 0 is the only difference from consumerFileList, which uses the same path.
        params.put("bindStstus",0);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerFile/list",0,callback);
    }

    /**
     * 核销码填写
     */
    public static void activateGiftCard(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's activation map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGiftCard/activation",true, 0,callback);
    }

    /**
     * 获取宝宝成长数据
     */
    public static void getBabyGrowUpList(Map<String,Object> params ,RequestCallback callback) {
        // Reads growth data with the caller's map.
        HttpManager.getInstance().get(params, baseUrl + "consumer/consumerFileGrowthRecord/babyGrowUpList", 0, callback);
    }

    /**
     * Posts with false as the boolean argument, as userRefund, cancelOrder and cancelRefund do.
     */
    public static void signIn(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/signIn",false, 0,callback);
    }

    /**
     * Posts the caller's map with false.
     */
    public static void userRefund(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/userRefund",false, 0,callback);
    }
    //申请售后提交申请信息
    public static void submitAftermarket(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's after-sale map with true.
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/aftermarket",true, 0,callback);
    }
    /**
     * Posts the caller's payment map with true.
     */
    public static void addOrderPayment(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/addOrderPayment",true, 0,callback);
    }
    /**
     * Reads the order list with the caller's map.
     */
    public static void getOrderList(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().get(params,baseUrl+"mall/mallGoodsOrder/list",0,callback);
    }

    /**
     * Posts the caller's map with false.
     */
    public static void cancelOrder(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/cancelOrder",false , 0 , callback);
    }

    /**
     * Posts the caller's map with false.
     */
    public static void cancelRefund(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/cancelRefund",false , 0 , callback);
    }

    /**
     * 获取优惠券详情
     */
    public static void getCouponDetailByCode(Map<String,Object> params ,RequestCallback callback){
        // Reads the coupon by the code in the caller's map.
        HttpManager.getInstance().get(params,baseUrl+"mall/mallCoupon/detailByCode",0,callback);
    }

    /**
     * 商城分类列表
     */
    public static void getMallClassificationList(Map<String,Object> params ,RequestCallback callback){
        // Reads classifications with the caller's map.
        HttpManager.getInstance().get(params,baseUrl+"mall/mallClassification/mallClassificationList",0,callback);
    }

    /**
     * Reads the user's coupons with the caller's map.
     */
    public static void getCouponByUser(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().get(params,baseUrl+"mall/consumerCoupon/getCouponByUser",0,callback);
    }
    /*
      新增发票
     */

       public static void addMallInvoice(Map<String,Object> params ,RequestCallback callback){
        // Posts the caller's invoice map unchanged.
        HttpManager.getInstance().post(params,baseUrl+"mall/mallInvoice/add",true, 0,callback);
    }
    //展示订单金额

    public static void getOrderMoney(Map<String,Object> params ,RequestCallback callback){
        // Sent as a POST with true even though it only reads an amount.
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/money",true,0,callback);
    }

    //轮播图
    public static void getRotationAll(Map<String,Object> params ,RequestCallback callback){
        // Reads the carousel with the caller's map.
        HttpManager.getInstance().get(params,baseUrl+"mall/rotation/getRotationAll",0,callback);
    }


    /**
     * Takes no parameters.
     */
    public static void getSpecies(RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"mall/mallClassification/classifyList",0,callback);
    }

    //获取所有地址
    public static void getAllAddress(RequestCallback callback){
        // Takes no parameters.
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"mall/mallAddr/getUserAddrById",0,callback);
    }
    public static void getDefaultAddress(String id,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();

        // The id is appended as query text and the map stays empty.
        HttpManager.getInstance().get(params,baseUrl+"mall/mallAddr/getByIsDefault?id="+id,0,callback);
    }
    /**
     * Posts the caller's address map unchanged.
     */
    public static void addMallAddr(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallAddr/addMallAddr",true, 0,callback);
    }


    /**
     * operationType is fixed at "1" beside the address id.
     */
    public static void operateMallAddr(String id,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("operationType","1");
        HttpManager.getInstance().post(params,baseUrl+"mall/mallAddr/operationMallAddr",true, 0,callback);
    }
    /**
     * Posts the caller's address map unchanged.
     */
    public static void updateMallAddr(Map<String,Object> params ,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"mall/mallAddr/updateMallAddr",true, 0,callback);
    }



    //商品详情
    public static void getGoodsDetail(String goodsId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();

        // goodsId is the last path segment.
        HttpManager.getInstance().get(params,baseUrl+"mall/mallGoods/detail/"+goodsId,0,callback);
    }
    //商品sku详情

    public static void getGoodsSkuDetail(String skuId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();

        // skuId is the last path segment.
        HttpManager.getInstance().get(params,baseUrl+"mall/mallGoodsSku/detailGoos/"+skuId,0,callback);
    }

    public static void getGiftCard(String goodsId,String skuId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();

        // Both ids are appended as query text in the order goodsId, then skuId.
        HttpManager.getInstance().get(params,baseUrl+"mall/mallGiftCard/giftCard?goodsId="+goodsId+"&skuId="+skuId,0,callback);
    }

    /**
     * orderId is posted with false as the boolean argument.
     */
    public static void getOrderLogistics(String orderId,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        HttpManager.getInstance().post(params,baseUrl+"mall/mallGoodsOrder/logistics", false,0,callback);
    }


    /**
     * Reads the ai_show dictionary.
     */
    public static void getShowAiDict(RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();

        HttpManager.getInstance().get(params,baseUrl+"system/dict/data/type/ai_show",0,callback);
    }

    /**
     * Sorting is fixed to createTime ascending; only the paging values come from the caller.
     */
    public static void getAiLlmPage(int pageNum, int pageSize, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("orderByColumn","createTime");
        params.put("isAsc","asc");
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerAiLlm/page",0,callback);
    }
    /**
     * Uses HttpManager.delete with an empty map and false as the boolean argument.
     */
    public static void deleteAiLlmByConsumerId( RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().delete(params,baseUrl+"consumer/consumerAiLlm/deleteByConsumerId",false,0,callback);
    }

    /**
     * Posts the caller's map to the "before" endpoint.
     */
    public static void addBraceletExerciseBefore(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/before",true, 0,callback);
    }
    /**
     * Posts the caller's evaluation map unchanged.
     */
    public static void addBraceletEvaluation(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/braceletEvaluation",true, 0,callback);
    }
    /**
     * Posts the caller's assessment map unchanged.
     */
    public static void addAssessData(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/addAssessData",true, 0,callback);
    }
    /**
     * Posts the caller's finish map unchanged.
     */
    public static void finishExercise(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/finish",true, 0,callback);
    }

    /**
     * Posts only braceletFileId.
     */
    public static void calculateActivityStats(String braceletFileId, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/calculateActivityStats",true, 0,callback);
    }

    /**
     * Posts exerciseId to read a detail.
     */
    public static void getExerciseDetail(String exerciseId, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("exerciseId",exerciseId);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/exerciseDetail",true, 0,callback);
    }

    /**
     * Only braceletFileId is sent.
     */
    public static void getExercisePrescription(String braceletFileId,RequestCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().get(params, baseUrl + "consumer/consumerBraceletPrescription/queryUserExercisePrescription", 0, callback);
    }

    /**
     * Takes no parameters.
     */
    public static void queryAsthmaNosocomium(RequestCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpManager.getInstance().get(params, baseUrl + "consumer/consumerBraceletPrescription/queryAsthmaNosocomium", 0, callback);
    }

    /**
     * Posts the caller's detail map unchanged.
     */
    public static void uploadExerciseDetail(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/uploadExerciseDetail", true,0,  callback);
    }

    /**
     * Only braceletFileId is sent.
     */
    public static void getPrescriptionState(String braceletFileId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletPrescription/getPrescriptionState",0,callback);
    }

    /**
     * Only braceletFileId is sent.
     */
    public static void getPrescriptionUserInfo(String braceletFileId,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
         params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletPrescription/getPrescriptionUserInfo",0,callback);
    }

    /**
     * Posts the caller's prescription map unchanged.
     */
    public static void addBraceletPrescription(Map<String,Object> params,RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletPrescription/add", true,0,callback);
    }

    /**
     * braceletFileId and both paging ints are always sent.
     */
    public static void getBraceletExerciseList(String braceletFileId ,int pageNum , int pageSize, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletExercise/app/list", 0,callback);
    }
    /**
     * Only braceletFileId is sent.
     */
    public static void getBraceletExerciseStatistics(String braceletFileId ,RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletExercise/app/statistics", 0,callback);
    }
    public static void getBreatheHeartbeat(String timeLength ,  Long time,String deviceCode, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        // deviceCode and timeLength are always put. time is a boxed Long, so it can be null and is
        // then left out.
        params.put("deviceCode",deviceCode);
        if (time != null){
            params.put("time", time );
        }
        params.put("timeLength",timeLength);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceBed/getBreatheHeartbeat", 0,callback);
    }

    /**
     * The list is wrapped under "requestBody", the same key addBraceletEnergyBatch uses.
     */
    public static void addExerciseBatch(List<SportDataAllBean> exerciseList, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("requestBody", exerciseList);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletExercise/addBatch", true,0,callback);
    }
    /**
     * recordId is the last path segment.
     */
    public static void getBraceletDailyRecordDetail(String recordId, RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerBraceletDailyRecord/detail/"+recordId, 0,callback);
    }
    /**
     * Always asks for page 1 with a page size of 50.
     */
    public static void getDailyRecordList(String braceletFileId , RequestCallback callback){
        HashMap<String,Object> params = new HashMap<>();
        params.put("braceletFileId",braceletFileId);
        params.put("pageNum",1);
        params.put("pageSize",50);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerDailyRecord/list", 0,callback);
    }

    /**
     * Posts the caller's record map unchanged.
     */
    public static void addBraceletDailyRecord(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletDailyRecord/add", true,0,callback);
    }
    /**
     * Posts the caller's record map unchanged.
     */
    public static void addInoculantsRecord(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerInoculantsRecord/add", true,0,callback);
    }
    /**
     * All five strings are put unconditionally and posted to the consumerUserBed root path.
     */
    public static void updateConsumerUserBed(String deviceCode, String babyId, String maternalType, String projectId, String asthmaUrl, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("babyId",babyId);
        params.put("maternalType",maternalType);
        params.put("projectId",projectId);
        params.put("asthmaUrl",asthmaUrl);
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerUserBed", true,0,callback);
    }
    /***
     * 获取包含地址的项目
     */
    public static void getProjectContainAddress( RequestCallback callback){
        // Takes no parameters.
        HashMap<String,Object> params = new HashMap<>();
        HttpManager.getInstance().get(params,baseUrl+"consumer/merchantProject/getProjectContainAddress",0,callback);
    }


    /***
     *查询批量查询设备是否升级成功
     */
    public static void getDeviceUpdateStatus(String deviceCode, String newVersion, RequestCallback callback){
        // deviceCode and newVersion are both always put.
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("newVersion",newVersion);
        HttpManager.getInstance().get(params,baseUrl+"consumer/consumerUserBed/selectDeviceUpdateStatus",0,callback);
    }
    public static void appUpgradeDevice(String deviceCode, String playSongStatus, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        // The single deviceCode is wrapped in a one-element list under deviceIdList.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceCode);
        params.put("deviceIdList",deviceIdList);
        // Any non-empty playSongStatus sends "1", whatever its own text; an empty one leaves the
        // key out.
        if (!UrlUtils.isEmpty(playSongStatus)){
            params.put("playSongStatus","1");
        }
        HttpManager.getInstance().post(params,baseUrl+"consumer/deviceBedOtaUpdateLog/mgr/appUpgrade",true,0,callback);
    }


    /**
     * Reading the volume is sent as a POST with true.
     */
    public static void getVolume(String deviceCode ,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/volume/select",true,0,callback);
    }

    /**
     * 音量控制
     */
    public static void controlVolume(String deviceCode, String volume , RequestCallback callback){
        // volume is sent as the caller's String.
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("volume",volume);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/volume/control",true,0,callback);
    }
    /**
     * Sent as a GET with deviceCode only.
     */
    public static void generalCheckout(String deviceCode ,RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().get(params,baseUrl+"consumer/cribCmd/generalCheckout",0,callback);
    }
    /**
     * Posts the caller's batch map unchanged.
     */
    public static void addBraceletDailyBatch(Map<String,Object> params, RequestCallback callback){
        HttpManager.getInstance().post(params,baseUrl+"consumer/consumerBraceletDaily/addBatch", true,0,callback);
    }
    /**
     * Uploads through HttpManager.upload with an empty fileType, unlike uploadOss.
     */
    public static void uploadMallOrderFile(File file, RequestCallback callback){
        HttpManager.getInstance().upload(file,"",baseUrl+"mall/mallGoodsOrder/upload",0,callback);
    }

    /**
     * Posts only deviceCode to wakeAI.
     */
    public static void wakeAI(String deviceCode, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/wakeAI",true,0,callback);
    }

    /**
     * 对话记录
     */
    public static void getChatList(String deviceCode, String sessionKey, int pageNum, int pageSize, RequestCallback callback){
        // All four keys are always put, including sessionKey.
        HashMap<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("sessionKey",sessionKey);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceChatLogs/chatList",0,callback);
    }

    /**
     * 会话列表
     */
    public static void getChatSessionList(String deviceCode, int pageNum, int pageSize, RequestCallback callback){
        // deviceCode and both paging ints are always sent.
        HashMap<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpManager.getInstance().get(params,baseUrl+"consumer/deviceChatLogs/sessionList",0,callback);
    }

    /**
     * The caller's time string is sent unchanged.
     */
    public static void setAiVoiceNotDisturbTime(String deviceCode, String aiVoiceNotDisturbTime, RequestCallback callback){
        Map<String,Object> params = new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("aiVoiceNotDisturbTime",aiVoiceNotDisturbTime);
        HttpManager.getInstance().post(params,baseUrl+"consumer/cribCmd/setAIVoiceNotDisturbTime",true,0,callback);
    }

    /**
     * POST with the id as the last path segment and an empty map.
     */
    public static void deleteConsumerUserBed(String id, RequestCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpManager.getInstance().post(params, baseUrl + "consumer/consumerUserBed/delete/" + id, true, 0, callback);
    }

    /***
     *清除用户所有信息
     */
    public static void clearUserInfo(Map<String,Object> params,RequestCallback callback){
        // Sent with PUT and the caller's map unchanged.
        HttpManager.getInstance().put(params,baseUrl+"consumer/consumerUser/clearInfo",true, 0,callback);
    }
}
