/*
 * Stand-in for the app's REST backend (ConsumerApi, AiStreamClient and the captcha image). It is
 * NOT the real service, which can't be had here: a small working replacement on the JDK alone
 * (com.sun.net.httpserver), listening on 127.0.0.1, keeping everything in memory. It issues login
 * codes (printed to stdout) and tokens, stores what the app posts and gives it back through the
 * matching list, page, detail, update and delete calls, keeps device settings and a command log,
 * serves uploads back by URL, and answers the AI chat stream with a plain responder built from the
 * question and the user's stored data. Reports and their cards are computed from the readings its
 * simulated devices write (Records, ReportCards); a period without readings answers "no report".
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer {
    /** METHOD path op resource options; ops other than Store's are handled below. */
    private static final String[] ROUTES = {
        // login, codes, system
        "GET consumer/sms/getSmsRandomCode/v3 code", "GET consumer/emailLogin/getEmailRandomCode code",
        "POST auth/login login", "POST auth/oneLogin fail 一键登录服务不可用",
        "GET consumer/sms/captcha captcha", "GET files/{name} file",
        "GET system/dict/data/type/{type} list dict f:type=dictType", "GET system/region/getTreeList region", "GET system/version version",
        "GET consumer/merchantProject/getProjectContainAddress project",
        // user
        "GET consumer/consumerUser/consumerUserInfo userInfo", "PUT consumer/consumerUser/updateUserInfo userUpdate",
        "PUT consumer/consumerUser/clearInfo clear", "GET consumer/forum/forumUserIndex forumUser",
        // archives
        "GET consumer/consumerFile/detail detail file k=fileId", "GET consumer/consumerFile/info/{fileId} archive",
        "GET consumer/fileDayReport/v2/getBabyInfo archive", "GET consumer/consumerFile/list list file",
        "POST consumer/consumerFile create file", "PUT consumer/consumerFile/update upsert file",
        "POST consumer/consumerFile/bindDeviceBed upsert file k=fileId",
        "POST consumer/merchantProjectBaby/mgr/deleteBaby delete file k=fileId",
        "PUT consumer/consumerFile/setVaccineReminder upsert file", "POST consumer/consumerInoculantsRecord/add upsert inoculant key=consumerFileId,vaccineId",
        "GET consumer/consumerFileAdult/recent list adult", "GET consumer/consumerFileAdult/app/healthTrend list bloodPressure",
        "GET consumer/consumerFileAdult/app/healthTrend/glucose list bloodGlucose",
        "POST consumer/{kind}/app/delete/{id} delete", "POST consumer/{kind}/app/insertOrUpdate upsert",
        "GET consumer/{kind}/app/details detail", "GET consumer/{kind}/app/tabList list", "GET consumer/{kind}/app/bindableDeviceList bindable",
        "POST consumer/consumerAdultBloodGlucose/add create bloodGlucose", "GET consumer/consumerAdultBloodGlucose/list page bloodGlucose",
        "POST consumer/consumerAdultBloodPressure/add create bloodPressure", "GET consumer/consumerAdultBloodPressure/list page bloodPressure",
        "POST consumer/consumerFileAdultMedicineFile/batchAdd batch adultMedicine list=dataList replace=adultFileId",
        "GET consumer/consumerFileAdultMedicineFile/detailMedicineDetailName meds adultMedicine",
        "POST consumer/consumerFileAdultMedicineDetail/addConsumerMedicineRecord batch adultMedicineRecord list=medicineRecordList",
        "GET consumer/consumerFileAdultMedicineDetail/list page adultMedicineRecord",
        "POST consumer/consumerBraceletMedicineFile/batchAdd batch braceletMedicine list=dataList replace=braceletFileId",
        "GET consumer/consumerBraceletMedicineFile/detailMedicineDetailName meds braceletMedicine",
        "POST consumer/consumerDailyRecord/addConsumerMedicineRecord batch braceletMedicineRecord list=medicineRecordList",
        "GET consumer/consumerDailyRecord/list page braceletDailyRecord",
        "GET consumer/consumerBraceletMedicineDetail/detail/{id} detail braceletMedicineRecord",
        "POST consumer/consumerFileGrowthRecord create growthRecord", "DELETE consumer/consumerFileGrowthRecord delete growthRecord k=recordId",
        "GET consumer/consumerFileGrowthRecord/getGrowthRecord page growthRecord",
        "GET consumer/consumerFileGrowthRecord/babyGrowUpList growUp",
        "POST consumer/consumerFileGrowthReply create growthReply", "POST consumer/consumerFileGrowthStar toggle growthStar k=recordId",
        "GET consumer/consumerBabyRemind/goodList page babyGood", "GET consumer/consumerBabyRemind/appList reminders",
        "GET consumer/consumerVaccineSchedule/detail/{id} detail vaccine", "GET consumer/consumerVaccineSchedule/babyVaccineSchedule/{babyId} vaccines",
        "GET consumer/consumerDailyConfig/userConfig userConfig",
        "POST consumer/consumerDailyConfig/saveConfig batch dailyConfig list=configList replace=groupType",
        "POST consumer/consumerUserLog/add create userLog", "GET consumer/consumerMessage/list page message",
        "POST consumer/merchantProjectWarnLog/add create merchantWarnLog",
        // bracelet, exercise, prescription, questionnaire
        "POST consumer/consumerBraceletDaily/addBatch batch braceletDaily", "GET consumer/consumerBraceletDaily/getBraceletDaily report braceletDaily",
        "POST consumer/consumerBraceletDailyEnergy/addBatch batch braceletEnergy",
        "POST consumer/consumerBraceletDailyRecord/add create braceletDailyRecord",
        "GET consumer/consumerBraceletDailyRecord/detail/{recordId} detail braceletDailyRecord k=recordId",
        "POST consumer/consumerBraceletExercise/before create exercise", "POST consumer/consumerBraceletExercise/braceletEvaluation evaluate",
        "POST consumer/consumerBraceletExercise/addAssessData upsert exercise k=exerciseId",
        "POST consumer/consumerBraceletExercise/finish upsert exercise k=exerciseId set:finished=1",
        "POST consumer/consumerBraceletExercise/exerciseDetail exerciseDetail",
        "POST consumer/consumerBraceletExercise/uploadExerciseDetail batch exerciseDetail",
        "POST consumer/consumerBraceletExercise/addBatch batch exercise", "GET consumer/consumerBraceletExercise/app/list exercises",
        "GET consumer/consumerBraceletExercise/app/statistics exerciseStats", "POST consumer/consumerBraceletExercise/calculateActivityStats list exercise",
        "GET consumer/consumerBraceletFile/queryUserDeviceFiles files",
        "POST consumer/consumerBraceletPrescription/add upsert prescription key=braceletFileId",
        "GET consumer/consumerBraceletPrescription/queryAsthmaNosocomium list hospital",
        "GET consumer/consumerBraceletPrescription/queryUserExercisePrescription prescription",
        "GET consumer/consumerBraceletPrescription/getPrescriptionUserInfo prescriptionUser",
        "GET consumer/consumerBraceletPrescription/{read} find prescription",
        "GET consumer/questionnaireUserFilling/v1/getQuestionnaire find questionnaire",
        "POST consumer/questionnaireUserFilling/v1/uploadQuestionnaire survey",
        "GET consumer/questionnaireUserFilling/v1/getQuestionnaireUserFilling list questionnaireFilling",
        "GET consumer/consumerRecommendedCourse/app/tree list course",
        // reports that need device telemetry, and video that needs a camera service
        "GET consumer/fileDayReport/v2/getSleepDayReport reportState", "GET consumer/fileDayReport/v2/{period}/getSleepReportState reportState",
        "GET consumer/fileDayReport/v2/getNutritionDayReport reportDays", "GET consumer/fileDayReport/v2/comprehensiveHealth health",
        "GET consumer/fileDayReport/v2/{period}/comprehensiveHealth health",
        "GET consumer/fileDayReport/v2/babyMood babyMood", "GET consumer/fileDayReport/v2/{period}/babyMood babyMood",
        "GET consumer/fileDayReport/v2/sleepPath sleepPath", "GET consumer/fileDayReport/v2/{period}/sleepPath sleepPath",
        "GET consumer/fileDayReport/v2/countdown countdown", "GET consumer/fileDayReport/v2/{period}/countdown countdown",
        "GET consumer/fileDayReport/v2/easyParenting parenting", "GET consumer/fileDayReport/v2/week/horoscope horoscope",
        "GET consumer/fileDayReport/v2/weather fail 天气服务不可用", "* consumer/fileDayReport/** fail 当日无日报生成",
        "GET consumer/xiaoiDailyTeenager/** fail 当日无日报生成", "POST consumer/xiaoiDailyTeenager/app/xpTaskComplete create xpTask",
"GET consumer/deviceBedData/getDeviceDataList fail 当日无日报生成",
        // forum
        "POST consumer/forum/writeNote writeNote", "POST consumer/forum/replyNote create reply",
        "POST consumer/forum/starNote toggle noteStar k=noteId", "POST consumer/forum/starReply toggle replyStar k=replyId",
        "POST consumer/forum/follow toggle follow k=consumerUserId", "POST consumer/consumerForumCollection/collectNote toggle collect k=noteId",
        "POST consumer/consumerForumFeedback create feedback", "GET consumer/forum/appSectionList list section",
        "GET consumer/forum/noteDetail detail note k=noteId", "GET consumer/forum/noteReplyPage page reply",
        "GET consumer/forum/appNotePage page note", "GET consumer/forum/recommendNotePage list note",
        "GET consumer/forum/userNotePage page note f:consumerUserId=consumerId",
        "GET consumer/forum/followNotePage page note flag=followed", "GET consumer/consumerForumStar/getForumStarNote page note flag=starred",
        "GET consumer/consumerForumCollection/list page note flag=collected",
        // devices: binding, sharing, settings, commands and their log
        "POST consumer/consumerUserBed bind", "POST consumer/consumerUserBed/detail/{code} precheck",
        "GET consumer/consumerUserBed/bedList beds", "GET consumer/consumerUserBed/masterBedList beds x w:relationType=1",
        "POST consumer/consumerUserBed/createShareInfo share", "GET consumer/consumerUserBed/shareUserList shareList",
        "PUT consumer/consumerUserBed/{id}/disconnect unbind", "PUT consumer/consumerUserBed/{id}/deleteByShare leave",
        "PUT consumer/consumerUserBed/{id}/removeShare unshare", "PUT consumer/deviceBed/update upsert bed",
        "GET consumer/consumerUserBed/getUserBedRole role", "GET consumer/deviceNoiseConfig/consumerAllRole role",
        "GET consumer/consumerUserBed/selectDeviceUpdateStatus upgradeStatus", "GET consumer/deviceBed/deviceInitialization init",
        "POST consumer/consumerUserBed/bedRegionList find bed", "GET consumer/TutelagePro/queryDeviceBed find bed",
        "POST consumer/consumerUserBed/updateDeviceWarnRole upsert bed key=deviceCode",
        "POST consumer/consumerUserBed/insertBedRegion upsert bed key=deviceCode", "POST consumer/consumerUserBed/selectRegionLeft upsert bed key=deviceCode",
        "POST consumer/consumerUserBed/addAlarmClock upsert alarm key=deviceCode,selectLeftRight",
        "GET consumer/consumerUserBed/consumerUserSelect alarm", "POST consumer/consumerUserBed/delete/{id} delete alarm",
        "POST consumer/deviceBedWarnConfig/update upsert warnConfig key=deviceCode,configType",
        "GET consumer/deviceBedWarnConfig/list touch",
        "POST consumer/leaveBedWarn/config/update upsert leaveBedConfig key=deviceCode",
        "GET consumer/leaveBedWarn/config/{deviceCode} find leaveBedConfig", "GET consumer/leaveBedWarn/log/list page leaveBedLog",
        "GET consumer/deviceBedWarnLog/page page warnLog", "GET consumer/deviceBedUseLog/app/list operations",
        "GET consumer/deviceChatLogs/{list} page chatLog",
        "GET consumer/consumerUserDeviceConf/detailByDevice/{id} conf", "GET consumer/consumerUser/consumerUserLight state",
        "GET consumer/deviceBedSensor/mgr/detail sensor", "GET consumer/cribCmd/generalCheckout state",
        "POST consumer/cribCmd/getDeviceNetworkInfo state", "POST consumer/cribCmd/getDeviceInstantlySong player",
        "POST consumer/cribCmd/queryCoaxSleepTime coax", "POST consumer/cribCmd/getBedStatusInfo state",
        "POST consumer/cribCmd/volume/select player", "POST consumer/cribCmd/volume/control play",
        "POST consumer/cribCmd/sleepingMode sleep", "POST consumer/cribCmd/** cmd", "POST consumer/adultCmd/** bedCmd",
        "POST consumer/iotTest/** cmd", "POST consumer/consumerUserDeviceConf/** cmd", "POST consumer/deviceBedSensor/bindO2Ring cmd",
        "POST consumer/deviceBedOtaUpdateLog/mgr/appUpgrade upgrade",
        "POST consumer/deviceBed/getDeviceCount count",
        "GET consumer/consumerUser/{right} rights", "* consumer/deviceBed/{report} fail 当日无日报生成",
        "POST consumer/TutelagePro/lookVideo live", "GET consumer/qiNiu/staticPublishPlayURL/all live",
        "GET consumer/TutelagePro/playbackVideo playback", "GET consumer/TutelagePro/playVideo playback",
        "GET consumer/TutelagePro/queryWarnStreamRecord playback", "POST dev/device/{deviceCode}/{event} device",
        "POST dev/deviceType/{deviceCode}/{deviceType} deviceType",
        "* consumer/TutelagePro/** fail 暂无播放权限", "* consumer/qiNiu/** fail 暂无播放权限",
        // sounds
        "GET consumer/consumerSongList/getOfficialSongList official",
        "GET consumer/consumerSongList/songPageByUser myLists", "GET consumer/consumerSongList/queryDeviceRelationSongList heads",
        "POST consumer/consumerSongList/addConsumerSong create playlist", "POST consumer/consumerSongList/deleteByApp/{id} dropList",
        "POST consumer/consumerSongList/addSongListAndSong pair", "POST consumer/consumerSongList/deleteSongListAndSong unpair",
        "POST consumer/consumerSongList/deleteSongFromPlayList unqueue", "GET consumer/consumerSongList/getSongListAndSong listSongs",
        "GET consumer/consumerSongList/querySongList queue",
        "GET consumer/deviceNoiseConfig/songList songs", "POST consumer/deviceNoiseConfig/appUserAdd create noiseSong",
        "POST consumer/deviceNoiseConfig/deleteAppUserAdd delete noiseSong", "GET consumer/deviceNoiseConfig/getNoiseClassify list noiseClass",
        "GET consumer/deviceNoiseConfig/homePageV202504 home", "POST consumer/deviceNoiseConfig/playSongList play",
        "POST consumer/deviceNoiseConfig/playSongListCutSongs play", "POST consumer/deviceNoiseConfig/updatePattern play",
        "POST consumer/deviceNoiseConfig/updateConfiguration play", "PUT consumer/deviceNoiseConfig/setDefaultNoise play",
        "* consumer/deviceNoiseConfig/** cmd",
        // uploads and AI
        "POST consumer/oss/upload upload", "POST mall/mallGoodsOrder/upload upload",
        "POST consumer/consumerAiLlm/app/call/stream ai", "GET consumer/consumerAiLlm/page page aiLlm",
        "DELETE consumer/consumerAiLlm/deleteByConsumerId delete aiLlm k=none",
        // mall: the catalogue (Catalogue, seed.json) and the user's orders; no payment service answers, so an order
        // that leaves anything to pay stays unpaid
        "GET mall/mallClassification/{list} classes", "GET mall/mallGoods/selectClassificationList page goods f:ids=classificationId",
        "GET mall/mallGoods/detail/{goodsId} item goods k=goodsId miss=商品不存在", "GET mall/mallGoodsSku/detailGoos/{goodsId} list sku",
        "GET mall/rotation/getRotationAll list banner", "GET mall/mallGiftCard/giftCard giftCount",
        "POST mall/mallGiftCard/activation redeem", "GET mall/mallCoupon/detailByCode item coupon k=code miss=折扣码不存在",
        "GET mall/consumerCoupon/getCouponByUser coupons", "POST mall/mallGoodsOrder/money money",
        "GET mall/payment/getAppParameter fail 支付服务不可用",
        "POST mall/mallGoodsOrder/addOrderPayment order",
        "GET mall/mallGoodsOrder/list page order", "POST mall/mallGoodsOrder/logistics logistics",
        "POST mall/mallGoodsOrder/cancelOrder upsert order k=orderId set:orderStatus=5",
        "POST mall/mallGoodsOrder/userRefund upsert order k=orderId set:orderStatus=8 set:aftermarket=0",
        "POST mall/mallGoodsOrder/cancelRefund upsert order k=orderId set:orderStatus=2",
        "POST mall/mallGoodsOrder/signIn upsert order k=orderId set:orderStatus=4",
        "POST mall/mallGoodsOrder/aftermarket upsert order k=orderId set:orderStatus=9",
        "POST mall/mallInvoice/add invoice", "POST mall/mallSale/bindingBusiness create saleBinding",
        "GET mall/mallAddr/getUserAddrById list addr", "GET mall/mallAddr/getByIsDefault defaultAddr",
        "POST mall/mallAddr/addMallAddr saveAddr addr do=create", "POST mall/mallAddr/updateMallAddr saveAddr addr do=upsert",
        "POST mall/mallAddr/operationMallAddr delete addr",
    };
    /** Routes that answer without a signed-in user. */
    private static final String[] PUBLIC = {"auth/", "consumer/sms/", "consumer/emailLogin/", "system/", "files/",
        "consumer/merchantProject/", "dev/", "mall/mallClassification/", "mall/mallGoods/", "mall/mallGoodsSku/", "mall/rotation/",
        "consumer/forum/appSectionList", "consumer/forum/appNotePage", "consumer/forum/noteDetail", "consumer/forum/noteReplyPage"};
    /** A small region tree (name, code, children) for the address picker. */
    private static final String REGIONS = "[{'name':'北京市','code':'110000','children':[{'name':'北京市','code':'110100','children':["
            + "{'name':'东城区','code':'110101'},{'name':'西城区','code':'110102'},{'name':'朝阳区','code':'110105'}]}]},"
            + "{'name':'上海市','code':'310000','children':[{'name':'上海市','code':'310100','children':["
            + "{'name':'黄浦区','code':'310101'},{'name':'徐汇区','code':'310104'}]}]},"
            + "{'name':'广东省','code':'440000','children':[{'name':'广州市','code':'440100','children':["
            + "{'name':'越秀区','code':'440104'},{'name':'天河区','code':'440106'}]},{'name':'深圳市','code':'440300','children':["
            + "{'name':'福田区','code':'440304'},{'name':'南山区','code':'440305'}]}]}]";
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    private final List<Store.Route> routes = new ArrayList<>();
    private final Store store = new Store();
    private final Records records = new Records(store);
    private final Music music = new Music(store);
    private final SimulatedDevice simulated = new SimulatedDevice(store, this::save);
    private final SpeechStandIn speech = new SpeechStandIn();
    private final Catalogue catalogue;
    private final Devices devices = new Devices(store, music);
    private final ReportCards cards = new ReportCards(store, records, devices);
    private final Map<String, String> codes = new HashMap<>();
    /** When codes were last asked for, per phone or e-mail, for the risk control on repeated requests. */
    private final Map<String, List<Long>> asked = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public StandInServer(int port) throws IOException {
        for (String line : ROUTES) routes.add(new Store.Route(line));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        catalogue = new Catalogue(store, files, "http://127.0.0.1:" + getPort());
        http.setExecutor(pool);
    }

    public void start() {
        http.start();
        speech.start();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        pool.shutdownNow();
        speech.stop();
    }

    /** The TTS stand-in that starts and stops with this server (AppConfig.ttsUrl points at it). */
    public SpeechStandIn speech() {
        return speech;
    }

    /** Has the simulated device of a bound device do something now (see SimulatedDevice), as the operator call does. */
    public String device(String deviceCode, String event) {
        return device(deviceCode, event, null);
    }

    /** The same at a given time ("yyyy-MM-dd HH:mm:ss"). */
    public synchronized String device(String deviceCode, String event, String time) {
        return Json.write(simulated.act(deviceCode, event, time));
    }

    /** Registers the deviceType of a device code before anyone binds it, as the operator call does. */
    public synchronized String deviceType(String deviceCode, int deviceType) {
        return Json.write(simulated.register(deviceCode, deviceType));
    }

    /** Keeps a file's bytes and answers the URL they are served at. */
    private synchronized String save(String name, byte[] bytes) {
        files.put(name, bytes);
        return "http://127.0.0.1:" + getPort() + "/files/" + name;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address the app's setting (AppConfig.customUrl) points at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** The last login code sent to a phone number or e-mail address, or null when none is pending. */
    public synchronized String lastCode(String account) {
        return codes.get(account(account));
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("[stand-in server] listening on " + server.getBaseUrl());
    }

    private static String account(String a) {
        return a == null || a.isBlank() ? "" : a;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.equals("api") || path.startsWith("api/")) path = path.substring(Math.min(path.length(), 4));
            Map<String, Object> p = new LinkedHashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            readParams(ex, p, parts);
            String method = ex.getRequestMethod();
            String[] segs = path.split("/");
            for (Store.Route r : routes) {
                if (!r.matches(method, segs, p)) continue;
                String user = user(ex);
                boolean open = false;
                for (String prefix : PUBLIC) open |= path.startsWith(prefix);
                if (user == null && !open) {
                    send(ex, Store.fail(401, "请先进行登录哦"));
                } else if (r.op.equals("ai")) {
                    ai(ex, p, user);
                } else if (r.op.equals("captcha") || r.op.equals("file")) {
                    byte[] bytes = r.op.equals("captcha") ? captcha() : files.get(String.valueOf(p.get("name")));
                    if (bytes == null) {
                        send(ex, Store.fail(404, "文件不存在"), 404);
                        return;
                    }
                    String type = r.op.equals("captcha") ? "image/png" : URLConnection.guessContentTypeFromName(path);
                    ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                } else {
                    Object body;
                    synchronized (this) {
                        body = special(r, p, parts, user == null ? "" : user, path, ex);
                    }
                    send(ex, body);
                }
                return;
            }
            send(ex, Store.fail(404, "接口不存在: " + path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, Store.fail(500, "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private String user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return null;
        synchronized (this) {
            return tokens.get(auth.replaceFirst("^Bearer\\s+", "").trim());
        }
    }

    /** Merges query, form, JSON and multipart fields into one map; missing, "" and "null" are alike. */
    @SuppressWarnings("unchecked")
    private static void readParams(HttpExchange ex, Map<String, Object> p, Map<String, byte[]> parts) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), all);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            String body = new String(raw, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    parts.put(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content);
                } else {
                    all.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (text.startsWith("{")) {
            all.putAll((Map<String, Object>) Json.parse(text));
        } else if (!text.isEmpty()) {
            form(text, all);
        }
        for (Map.Entry<String, Object> e : all.entrySet()) {
            Object v = e.getValue();
            if (v != null && !"".equals(v) && !"null".equals(v)) p.put(e.getKey(), v);
        }
    }

    private static void form(String query, Map<String, Object> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, Object body) throws IOException {
        send(ex, body, 200);
    }

    private static void send(HttpExchange ex, Object body, int status) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private Object special(Store.Route r, Map<String, Object> p, Map<String, byte[]> parts, String user, String path, HttpExchange ex) {
        String self = "http://127.0.0.1:" + getPort();
        Object answer = catalogue.answer(r, p, user);
        if (answer == null) answer = music.answer(r.op, p, user);
        if (answer != null) return answer;
        Object device = devices.answer(r, p, user, path);
        if (device != null) return device;
        Object card = cards.answer(r.op, path, p, user);
        if (card != null) return card;
        switch (r.op) {
            case "growUp":
                return Store.ok(records.growUp(p, user));
            case "vaccines":
                return records.vaccines(p, user);
            case "reportState":
                return Store.ok(records.reportState(path, p, user));
            case "reportDays":
                return Store.ok(records.reportDays(p, user));
            case "health":
                return records.health(path, p, user);
            case "operations":
                return records.operations(p, user);
            case "evaluate":
                return Store.ok(records.evaluate(p, user));
            case "prescriptionUser":
                return records.prescriptionUser(p, user);
            case "survey":
                return Store.ok(records.survey(p, user));
            case "exercises":
                return Store.pageBody(records.finishedExercises(p, user), p);
            case "exerciseDetail":
                return Store.ok(records.exerciseDetail(p, user));
            case "exerciseStats":
                return Store.ok(records.exerciseStats(p, user));
            case "prescription": {
                Map<String, Object> rx = records.prescription(p, user);
                return rx == null ? Store.fail(500, "暂无运动处方") : Store.ok(rx);
            }
            case "device":
                return simulated.act(Store.str(p.get("deviceCode")), Store.str(p.get("event")), Store.str(p.get("time")));
            case "deviceType":
                return simulated.register(Store.str(p.get("deviceCode")), Integer.parseInt(Store.str(p.get("deviceType"))));
            case "live": {
                String code = store.deviceCode(p.containsKey("streamId") ? Map.of("deviceCode", p.get("streamId")) : p);
                Map<String, Object> state = code == null ? null : store.table("device").get(code);
                if (!records.devices(user).contains(code)) return Store.fail(505, "暂无播放权限");
                if (state == null || !"1".equals(state.get("isOnline"))) return Store.fail(505, "设备离线");
                store.insert("liveView", user, Map.of("deviceCode", code));
                Map<String, Object> urls = new LinkedHashMap<>();
                urls.put("rtmp", "rtmp://127.0.0.1:" + getPort() + "/live/" + code);
                urls.put("flv", self + "/live/" + code + ".flv");
                urls.put("hls", self + "/live/" + code + ".m3u8");
                urls.put("webrtc", "webrtc://127.0.0.1:" + getPort() + "/live/" + code);
                return Store.ok(urls);
            }
            case "playback": {
                String code = Store.str(p.getOrDefault("streamId", p.get("deviceCode")));
                if (!records.devices(user).contains(code)) return Store.fail(505, "暂无播放权限");
                long from = 0;
                long to = Long.MAX_VALUE;
                if (p.get("start") != null) {
                    from = (long) Records.num(p.get("start")) / 1000;
                    to = (long) Records.num(p.get("end")) / 1000;
                } else if (p.get("timesTamp") != null || p.get("dateTime") != null) {
                    Object at = p.getOrDefault("timesTamp", p.get("dateTime"));
                    long t = String.valueOf(at).contains("-") ? java.time.LocalDateTime.parse(String.valueOf(at), Records.TIME)
                            .atZone(java.time.ZoneId.systemDefault()).toEpochSecond() : (long) Records.num(at);
                    from = t - 120;
                    to = t + 120;
                }
                List<Map<String, Object>> clips = simulated.clips(code, from, to);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put(path.endsWith("queryWarnStreamRecord") ? "items" : "list", Store.pageBody(clips, p).get("rows"));
                out.put("total", clips.size());
                out.put("url", clips.isEmpty() ? null : clips.get(0).get("url"));
                if (path.endsWith("playVideo") && clips.isEmpty()) return Store.fail(505, "暂无回放");
                return Store.ok(out);
            }
            case "code": {
                String to = account(Store.str(p.getOrDefault("mobileNo", p.get("mailBox"))));
                if (to.isEmpty()) return Store.fail(500, p.containsKey("mailBox") || path.contains("email") ? "邮箱不能为空" : "手机号不能为空");
                List<Long> times = asked.computeIfAbsent(to, k -> new ArrayList<>());
                long now = System.currentTimeMillis();
                times.removeIf(t -> now - t > 60_000);
                times.add(now);
                if (times.size() > 2) return Store.fail(500, "验证码已被风控");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(to, code);
                System.out.println("[stand-in server] code for " + to + ": " + code);
                return Store.ok(null);
            }
            case "login": {
                boolean mail = p.get("mailBox") != null;
                String who = account(Store.str(p.get(mail ? "mailBox" : "mobileNo")));
                String code = Store.str(p.get("smsCode"));
                if (who.isEmpty() || code == null || !code.equals(codes.get(who))) {
                    return Store.fail(500, mail ? "验证码不正确" : "短信验证码错误");
                }
                codes.remove(who);
                Map<String, Object> u = store.table("user").values().stream().filter(x -> who.equals(x.get("account"))).findFirst().orElse(null);
                if (u == null) {
                    Map<String, Object> fields = new LinkedHashMap<>();
                    fields.put("account", who);
                    fields.put(mail ? "mailBox" : "mobileNo", p.get(mail ? "mailBox" : "mobileNo"));
                    fields.put("nickName", who);
                    fields.put("headUrl", "");
                    u = store.insert("user", null, fields);
                    u.put("consumerId", u.get("id"));
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, Store.str(u.get("id")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("access_token", token);
                data.put("expires_in", 720);
                data.put("mobileNo", u.get("mobileNo"));
                data.put("mailBox", u.get("mailBox"));
                return Store.ok(data);
            }
            case "region":
                return Store.ok(Json.parse(REGIONS.replace('\'', '"')));
            case "project":
                return Store.ok(List.of(Map.of("id", "1", "projectName", "127.0.0.1:" + getPort(),
                        "terminalServiceAddress", self + "/api", "h5ServiceAddress", self)));
            case "upload": {
                if (parts.isEmpty()) return Store.fail(500, "上传文件不能为空");
                Map.Entry<String, byte[]> f = parts.entrySet().iterator().next();
                String ext = f.getKey().contains(".") ? f.getKey().substring(f.getKey().lastIndexOf('.')) : "";
                String name = UUID.randomUUID().toString().replace("-", "") + ext;
                files.put(name, f.getValue());
                String url = self + "/files/" + name;
                if (path.startsWith("mall/")) {
                    Map<String, Object> body = Store.fail(200, "操作成功");
                    body.put("url", url);
                    return body;
                }
                return Store.ok(url);
            }
            case "userInfo": {
                Map<String, Object> u = new LinkedHashMap<>(store.table("user").get(user));
                u.put("fileDays", 1 + (System.currentTimeMillis() - parseTime(u.get("createTime"))) / 86_400_000L);
                u.put("shareCount", sharedWith(user).size());
                return Store.ok(u);
            }
            case "userUpdate": {
                Map<String, Object> u = store.table("user").get(user);
                if (u == null) return Store.fail(500, "用户不存在");
                for (String k : new String[] {"headUrl", "nickName", "introduction"}) if (p.containsKey(k)) u.put(k, p.get(k));
                return Store.ok(null);
            }
            case "clear": {
                for (String res : new ArrayList<>(List.of("file", "adult", "bed", "addr", "note", "reply", "aiLlm", "bloodPressure", "bloodGlucose"))) {
                    store.table(res).values().removeIf(row -> user.equals(row.get("consumerId")));
                }
                store.table("user").remove(user);
                tokens.values().removeIf(user::equals);
                return Store.ok(null);
            }
            case "meds": {
                List<Map<String, Object>> rows = store.match(r.res, user, p);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("createFileState", !rows.isEmpty());
                out.put("medicineFileList", rows);
                return Store.ok(out);
            }
            default: {
                Store.Route use = r;
                if (r.res == null && p.get("kind") != null) {
                    String kind = String.valueOf(p.remove("kind"));
                    if (!kind.equals("consumerFileAdult") && !kind.equals("consumerFileTeenager")) return Store.fail(404, "接口不存在: " + path);
                    use = new Store.Route(r.method + " x " + r.op + " " + (kind.equals("consumerFileAdult") ? "adult" : "teen"));
                }
                return store.run(use, p, user, path);
            }
        }
    }

    private List<Map<String, Object>> sharedWith(String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.table("bed").values()) if (user.equals(b.get("sharerId"))) out.add(b);
        return out;
    }

    static long parseTime(Object t) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(t)).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** The AI chat stream: SSE frames start, chunks of a plain answer, end; each exchange is stored. */
    private void ai(HttpExchange ex, Map<String, Object> p, String user) throws IOException {
        String question = String.valueOf(p.getOrDefault("inputText", "")).trim();
        boolean en = String.valueOf(ex.getRequestHeaders().getFirst("Accept-Language")).startsWith("en");
        String answer;
        synchronized (this) {
            answer = answer(question, user, en);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("inputText", question);
            row.put("responseText", answer);
            if (p.get("userDeviceCode") != null) row.put("userDeviceCode", p.get("userDeviceCode"));
            store.insert("aiLlm", user, row);
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        List<Object> frames = new ArrayList<>();
        frames.add(Map.of("code", 100, "msg", "start"));
        for (String piece : answer.split("(?<=[。！？；.!?;])")) frames.add(Map.of("code", 200, "msg", "chunk", "data", piece));
        frames.add(Map.of("code", 100, "msg", "end"));
        for (Object f : frames) {
            out.write(("data: " + Json.write(f) + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /** Answers from what the user has stored: archives, bound devices and the latest measurements. */
    private String answer(String q, String user, boolean en) {
        StringBuilder a = new StringBuilder(en ? "You asked: \"" + q + "\". " : "你问的是：“" + q + "”。");
        List<String> names = new ArrayList<>();
        for (String res : new String[] {"file", "adult", "teen"}) {
            for (Map<String, Object> row : store.rows(res, user)) if (row.get("name") != null) names.add(String.valueOf(row.get("name")));
        }
        int devices = store.rows("bed", user).size();
        List<Map<String, Object>> bp = store.rows("bloodPressure", user);
        List<Map<String, Object>> bg = store.rows("bloodGlucose", user);
        if (names.isEmpty() && devices == 0 && bp.isEmpty() && bg.isEmpty()) {
            a.append(en ? "I have no archives, devices or measurements of yours yet; add some and I can answer from them."
                    : "我还没有你的档案、设备或测量数据；添加之后，我就能据此回答。");
            return a.toString();
        }
        if (!names.isEmpty()) a.append(en ? "Archives: " + String.join(", ", names) + ". " : "你的档案：" + String.join("、", names) + "。");
        a.append(en ? "Bound devices: " + devices + ". " : "已绑定设备：" + devices + " 台。");
        if (!bp.isEmpty()) {
            Map<String, Object> last = bp.get(bp.size() - 1);
            a.append(en ? "Latest blood pressure: " : "最近一次血压：").append(last.get("systolicPressure")).append('/')
                    .append(last.get("diastolicPressure")).append(" mmHg（").append(last.getOrDefault("dataTime", last.get("createTime"))).append(en ? "). " : "）。");
        }
        if (!bg.isEmpty()) {
            Map<String, Object> last = bg.get(bg.size() - 1);
            a.append(en ? "Latest blood glucose: " : "最近一次血糖：").append(last.get("glucoseValue")).append(" mmol/L（")
                    .append(last.getOrDefault("dataTime", last.get("createTime"))).append(en ? "). " : "）。");
        }
        return a.toString().trim();
    }

    /** A small PNG of four random digits, drawn from a 3x5 bitmap font and scaled up. */
    private byte[] captcha() throws IOException {
        int scale = 6, w = 4 * 4 * scale + scale, h = 7 * scale;
        String text = String.format("%04d", random.nextInt(10_000));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int cx = x / scale - 1, cy = y / scale - 1, ch = cx / 4, col = cx % 4;
                boolean ink = cx >= 0 && ch < 4 && col < 3 && cy >= 0 && cy < 5
                        && (DIGITS[text.charAt(ch) - '0'] >> (14 - (cy * 3 + col)) & 1) == 1;
                raw.write(ink ? 0x20 : 0xF0);
                raw.write(ink ? 0x40 : 0xF0);
                raw.write(ink ? 0x90 : 0xF0);
            }
        }
        return png(w, h, raw.toByteArray());
    }

    /** A small image of one colour (0xRRGGBB), as the simulated devices' snapshots. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        return png(w, h, raw.toByteArray());
    }

    /** A PNG of 8-bit RGB rows, each led by its filter byte (0). */
    private static byte[] png(int w, int h, byte[] raw) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", zipped.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(head);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
