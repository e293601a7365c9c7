/*
 * Stand-in for the app's REST backend (ConsumerApi, AiStreamClient and the captcha image). It is
 * NOT the real service, which can't be had here: a small working replacement on the JDK alone
 * (com.sun.net.httpserver), listening on 127.0.0.1, keeping everything in memory. It issues login
 * codes (printed to stdout) and tokens, stores what the app posts and gives it back through the
 * matching list, page, detail, update and delete calls, keeps device settings and a command log,
 * serves uploads back by URL, and answers the AI chat stream with a plain responder built from the
 * question and the user's stored data. Reports that need device telemetry answer "no report".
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
        "POST auth/login login", "POST auth/oneLogin fail 一键登录服务不可用", "* auth/logout logout",
        "GET consumer/sms/captcha captcha", "GET files/{name} file",
        "GET system/dict/data/type/{type} list dict f:type=dictType", "GET system/region/getTreeList region", "GET system/version version",
        "GET consumer/merchantProject/getProjectContainAddress project",
        // user
        "GET consumer/consumerUser/consumerUserInfo userInfo", "PUT consumer/consumerUser/updateUserInfo userUpdate",
        "PUT consumer/consumerUser/clearInfo clear", "GET consumer/forum/forumUserIndex forumUser",
        // archives
        "GET consumer/consumerFile/detail detail file k=fileId", "GET consumer/consumerFile/info/{fileId} detail file k=fileId",
        "GET consumer/fileDayReport/v2/getBabyInfo detail file k=fileId", "GET consumer/consumerFile/list list file",
        "POST consumer/consumerFile create file", "PUT consumer/consumerFile/update upsert file",
        "POST consumer/consumerFile/bindDeviceBed upsert file k=fileId",
        "POST consumer/merchantProjectBaby/mgr/deleteBaby delete file k=fileId",
        "PUT consumer/consumerFile/setVaccineReminder upsert inoculant", "POST consumer/consumerInoculantsRecord/add upsert inoculant",
        "GET consumer/consumerFileAdult/recent list adult", "GET consumer/consumerFileAdult/app/healthTrend list bloodPressure",
        "GET consumer/consumerFileAdult/app/healthTrend/glucose list bloodGlucose",
        "POST consumer/{kind}/app/delete/{id} delete", "POST consumer/{kind}/app/insertOrUpdate upsert",
        "GET consumer/{kind}/app/details detail", "GET consumer/{kind}/app/tabList list", "GET consumer/{kind}/app/bindableDeviceList list bed",
        "POST consumer/consumerAdultBloodGlucose/add create bloodGlucose", "GET consumer/consumerAdultBloodGlucose/list page bloodGlucose",
        "POST consumer/consumerAdultBloodPressure/add create bloodPressure", "GET consumer/consumerAdultBloodPressure/list page bloodPressure",
        "POST consumer/consumerFileAdultMedicineFile/batchAdd batch adultMedicine list=dataList replace=adultFileId",
        "GET consumer/consumerFileAdultMedicineFile/detailMedicineDetailName meds adultMedicine",
        "POST consumer/consumerFileAdultMedicineDetail/addConsumerMedicineRecord batch adultMedicineRecord list=medicineRecordList",
        "GET consumer/consumerFileAdultMedicineDetail/list page adultMedicineRecord",
        "POST consumer/consumerBraceletMedicineFile/batchAdd batch braceletMedicine list=dataList replace=braceletFileId",
        "GET consumer/consumerBraceletMedicineFile/detailMedicineDetailName meds braceletMedicine",
        "POST consumer/consumerDailyRecord/addConsumerMedicineRecord batch braceletMedicineRecord list=medicineRecordList",
        "GET consumer/consumerDailyRecord/list page braceletMedicineRecord",
        "GET consumer/consumerBraceletMedicineDetail/detail/{id} detail braceletMedicineRecord",
        "POST consumer/consumerFileGrowthRecord create growthRecord", "DELETE consumer/consumerFileGrowthRecord delete growthRecord k=recordId",
        "GET consumer/consumerFileGrowthRecord/getGrowthRecord list growthRecord",
        "GET consumer/consumerFileGrowthRecord/babyGrowUpList none",
        "POST consumer/consumerFileGrowthReply create growthReply", "POST consumer/consumerFileGrowthStar toggle growthStar k=recordId",
        "GET consumer/consumerBabyRemind/goodList page babyGood", "GET consumer/consumerBabyRemind/appList reminders",
        "GET consumer/consumerVaccineSchedule/detail/{id} detail vaccine", "GET consumer/consumerVaccineSchedule/babyVaccineSchedule/{babyId} none",
        "GET consumer/consumerDailyConfig/userConfig userConfig",
        "POST consumer/consumerDailyConfig/saveConfig batch dailyConfig list=configList replace=groupType",
        "POST consumer/consumerUserLog/add create userLog", "GET consumer/consumerMessage/list page message",
        "POST consumer/merchantProjectWarnLog/add create merchantWarnLog",
        // bracelet, exercise, prescription, questionnaire
        "POST consumer/consumerBraceletDaily/addBatch batch braceletDaily", "GET consumer/consumerBraceletDaily/getBraceletDaily report braceletDaily",
        "POST consumer/consumerBraceletDailyEnergy/addBatch batch braceletEnergy",
        "POST consumer/consumerBraceletDailyRecord/add create braceletDailyRecord",
        "GET consumer/consumerBraceletDailyRecord/detail/{recordId} detail braceletDailyRecord k=recordId",
        "POST consumer/consumerBraceletExercise/before create exercise", "POST consumer/consumerBraceletExercise/braceletEvaluation create evaluation",
        "POST consumer/consumerBraceletExercise/addAssessData upsert exercise k=exerciseId",
        "POST consumer/consumerBraceletExercise/finish upsert exercise k=exerciseId",
        "POST consumer/consumerBraceletExercise/exerciseDetail detail exercise k=exerciseId",
        "POST consumer/consumerBraceletExercise/uploadExerciseDetail batch exerciseDetail",
        "POST consumer/consumerBraceletExercise/addBatch batch exercise", "GET consumer/consumerBraceletExercise/app/list page exercise",
        "GET consumer/consumerBraceletExercise/app/statistics page exercise", "POST consumer/consumerBraceletExercise/calculateActivityStats list exercise",
        "GET consumer/consumerBraceletFile/queryUserDeviceFiles find prescription",
        "POST consumer/consumerBraceletPrescription/add upsert prescription key=braceletFileId",
        "GET consumer/consumerBraceletPrescription/queryAsthmaNosocomium list hospital",
        "GET consumer/consumerBraceletPrescription/{read} find prescription",
        "GET consumer/questionnaireUserFilling/v1/getQuestionnaire find questionnaire",
        "POST consumer/questionnaireUserFilling/v1/uploadQuestionnaire create questionnaireFilling",
        "GET consumer/questionnaireUserFilling/v1/getQuestionnaireUserFilling list questionnaireFilling",
        "GET consumer/consumerRecommendedCourse/app/tree list course",
        // reports that need device telemetry, and video that needs a camera service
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
        "GET consumer/consumerForumCollection/list page note flag=collected f:consumerUserId=consumerId",
        // devices: binding, sharing, settings, commands and their log
        "POST consumer/consumerUserBed bind", "POST consumer/consumerUserBed/detail/{code} precheck",
        "GET consumer/consumerUserBed/bedList list bed", "GET consumer/consumerUserBed/masterBedList list bed w:relationType=1",
        "POST consumer/consumerUserBed/createShareInfo share", "GET consumer/consumerUserBed/shareUserList shareList",
        "PUT consumer/consumerUserBed/{id}/disconnect delete bed", "PUT consumer/consumerUserBed/{id}/deleteByShare delete bed",
        "PUT consumer/consumerUserBed/{id}/removeShare unshare", "PUT consumer/deviceBed/update upsert bed",
        "GET consumer/consumerUserBed/getUserBedRole find bed", "GET consumer/deviceNoiseConfig/consumerAllRole find bed",
        "GET consumer/consumerUserBed/selectDeviceUpdateStatus find bed", "GET consumer/deviceBed/deviceInitialization find bed",
        "POST consumer/consumerUserBed/bedRegionList find bed", "GET consumer/TutelagePro/queryDeviceBed find bed",
        "POST consumer/consumerUserBed/updateDeviceWarnRole upsert bed key=deviceCode",
        "POST consumer/consumerUserBed/insertBedRegion upsert bed key=deviceCode", "POST consumer/consumerUserBed/selectRegionLeft none",
        "POST consumer/consumerUserBed/addAlarmClock upsert alarm key=deviceCode,selectLeftRight",
        "GET consumer/consumerUserBed/consumerUserSelect find alarm", "POST consumer/consumerUserBed/delete/{id} delete alarm",
        "POST consumer/deviceBedWarnConfig/update upsert warnConfig key=deviceCode,configType",
        "GET consumer/deviceBedWarnConfig/list list warnConfig f:type=configType",
        "POST consumer/leaveBedWarn/config/update upsert leaveBedConfig key=deviceCode",
        "GET consumer/leaveBedWarn/config/{deviceCode} find leaveBedConfig", "GET consumer/leaveBedWarn/log/list page leaveBedLog",
        "GET consumer/deviceBedWarnLog/page page warnLog", "GET consumer/deviceBedUseLog/app/list page deviceLog",
        "GET consumer/deviceChatLogs/{list} page chatLog",
        "GET consumer/consumerUserDeviceConf/detailByDevice/{id} state", "GET consumer/consumerUser/consumerUserLight state",
        "GET consumer/deviceBedSensor/mgr/detail state", "GET consumer/cribCmd/generalCheckout state",
        "POST consumer/cribCmd/getDeviceNetworkInfo state", "POST consumer/cribCmd/getDeviceInstantlySong state",
        "POST consumer/cribCmd/queryCoaxSleepTime state", "POST consumer/cribCmd/getBedStatusInfo state",
        "POST consumer/cribCmd/volume/select state", "POST consumer/cribCmd/** cmd", "POST consumer/adultCmd/** cmd",
        "POST consumer/iotTest/** cmd", "POST consumer/consumerUserDeviceConf/** cmd", "POST consumer/deviceBedSensor/bindO2Ring cmd",
        "POST consumer/deviceBedOtaUpdateLog/mgr/appUpgrade create otaLog",
        "GET consumer/consumerUser/{right} rights", "* consumer/deviceBed/{report} fail 当日无日报生成",
        "* consumer/TutelagePro/** fail 暂无播放权限", "* consumer/qiNiu/** fail 暂无播放权限",
        // sounds
        "GET consumer/consumerSongList/getOfficialSongList page officialSong",
        "GET consumer/consumerSongList/songPageByUser list playlist", "GET consumer/consumerSongList/queryDeviceRelationSongList list playlist",
        "POST consumer/consumerSongList/addConsumerSong create playlist", "POST consumer/consumerSongList/deleteByApp/{id} delete playlist",
        "POST consumer/consumerSongList/addSongListAndSong create playlistSong",
        "POST consumer/consumerSongList/deleteSongListAndSong delete playlistSong k=none",
        "POST consumer/consumerSongList/deleteSongFromPlayList delete playlistSong",
        "GET consumer/consumerSongList/{list} page playlistSong",
        "GET consumer/deviceNoiseConfig/songList page noiseSong", "POST consumer/deviceNoiseConfig/appUserAdd create noiseSong",
        "POST consumer/deviceNoiseConfig/deleteAppUserAdd delete noiseSong", "GET consumer/deviceNoiseConfig/getNoiseClassify list noiseClass",
        "GET consumer/deviceNoiseConfig/homePageV202504 none", "* consumer/deviceNoiseConfig/** cmd",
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
        "POST mall/mallGoodsOrder/aftermarket upsert order k=orderId set:orderStatus=9 set:aftermarket=1",
        "POST mall/mallInvoice/add create invoice", "POST mall/mallSale/bindingBusiness create saleBinding",
        "GET mall/mallAddr/getUserAddrById list addr", "GET mall/mallAddr/getByIsDefault defaultAddr",
        "POST mall/mallAddr/addMallAddr create addr", "POST mall/mallAddr/updateMallAddr upsert addr",
        "POST mall/mallAddr/operationMallAddr delete addr",
    };
    /** Routes that answer without a signed-in user. */
    private static final String[] PUBLIC = {"auth/", "consumer/sms/", "consumer/emailLogin/", "system/", "files/",
        "consumer/merchantProject/", "mall/mallClassification/", "mall/mallGoods/", "mall/mallGoodsSku/", "mall/rotation/",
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
    private final Catalogue catalogue;
    private final Map<String, String> codes = new HashMap<>();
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
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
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

    /** ConsumerApi puts the number or address into the query unencoded, so a "+" arrives as a space. */
    private static String account(String a) {
        return a == null || a.isBlank() ? "" : a.replaceAll("\\s", "+");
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
                        send(ex, Store.fail(404, "文件不存在"));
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
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private Object special(Store.Route r, Map<String, Object> p, Map<String, byte[]> parts, String user, String path, HttpExchange ex) {
        String self = "http://127.0.0.1:" + getPort();
        Object answer = catalogue.answer(r, p, user);
        if (answer != null) return answer;
        switch (r.op) {
            case "code": {
                String to = account(Store.str(p.getOrDefault("mobileNo", p.get("mailBox"))));
                if (to.isEmpty()) return Store.fail(500, p.containsKey("mailBox") || path.contains("email") ? "邮箱不能为空" : "手机号不能为空");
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
            case "logout": {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null) tokens.remove(auth.replaceFirst("^Bearer\\s+", "").trim());
                return Store.ok(null);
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
            case "rights": {
                Map<String, Object> bed = bedOf(user, p);
                return Store.ok(bed != null && "1".equals(Store.str(bed.get("relationType"))));
            }
            case "precheck": {
                Map<String, Object> holder = owner(Store.str(p.get("code")));
                if (holder != null && !user.equals(holder.get("consumerId"))) return Store.fail(500, "设备已被绑定，不可重复绑定");
                return Store.ok(null);
            }
            case "bind": {
                String code = Store.str(p.get("deviceCode"));
                if (code == null) return Store.fail(500, "设备不存在");
                Map<String, Object> bed = owner(code);
                if (bed != null && !user.equals(bed.get("consumerId"))) return Store.fail(500, "设备已被绑定，不可重复绑定");
                if (bed == null) {
                    Map<String, Object> fields = new LinkedHashMap<>(p);
                    fields.put("deviceName", code);
                    fields.put("relationType", "1");
                    fields.put("isOnline", "0");
                    if (p.get("babyId") != null) fields.put("fileId", p.get("babyId"));
                    bed = store.insert("bed", user, fields);
                }
                return Store.ok(Map.of("code", "1001", "deviceBedId", bed.get("id")));
            }
            case "share": {
                Map<String, Object> mine = store.find("bed", user, "id", p.get("deviceId"));
                if (mine == null || !"1".equals(mine.get("relationType"))) return Store.fail(500, "设备不存在");
                String to = account(Store.str(p.get("shareConsumerMobileNo")));
                Map<String, Object> target = store.table("user").values().stream().filter(x -> to.equals(x.get("account"))).findFirst().orElse(null);
                if (target == null) return Store.fail(500, "手机号未注册");
                Map<String, Object> fields = new LinkedHashMap<>(p);
                fields.remove("deviceId");
                fields.put("deviceCode", mine.get("deviceCode"));
                fields.put("deviceName", mine.get("deviceName"));
                fields.put("relationType", "2");
                fields.put("sharerId", user);
                fields.put("mobileNo", target.get("mobileNo"));
                fields.put("nickName", target.get("nickName"));
                store.table("bed").values().removeIf(b -> target.get("id").equals(b.get("consumerId")) && mine.get("deviceCode").equals(b.get("deviceCode")));
                return Store.ok(store.insert("bed", Store.str(target.get("id")), fields).get("id"));
            }
            case "shareList":
                return Store.ok(sharedWith(user));
            case "unshare":
                store.table("bed").values().removeIf(b -> user.equals(b.get("sharerId")) && Store.str(p.get("id")).equals(b.get("id")));
                return Store.ok(null);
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

    private Map<String, Object> owner(String code) {
        return code == null ? null : store.table("bed").values().stream()
                .filter(b -> code.equals(b.get("deviceCode")) && "1".equals(b.get("relationType"))).findFirst().orElse(null);
    }

    private Map<String, Object> bedOf(String user, Map<String, Object> p) {
        String code = store.deviceCode(p);
        return code == null ? null : store.find("bed", user, "deviceCode", code);
    }

    private List<Map<String, Object>> sharedWith(String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.table("bed").values()) if (user.equals(b.get("sharerId"))) out.add(b);
        return out;
    }

    private static long parseTime(Object t) {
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
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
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
