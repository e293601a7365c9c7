/*
 * Exercises record, report, music, message, camera, asthma, chat and web screens under Robolectric
 * against StandInServer. Most tests log a fresh phone in through AppRun, create data through the
 * app's own ConsumerApi calls or through server.device(code, event), which makes the server act as
 * a device, then open a screen and check what it shows. A screen is started the way the app starts
 * it: its static start method records an Intent on the Robolectric application, and next() takes
 * that Intent and builds the activity from it, so each next() has to follow exactly one start. The
 * helpers search the view tree depth-first by text or by class, and climb to the view that holds
 * the click listener.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.JsBridge;
import nordatix.zendator.app.MainTabActivity;
import audio.AudioRecordManager;
import nordatix.zendator.app.XiaoBeiAgentInfoAct;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.archives.AddRecordAct;
import nordatix.zendator.app.archives.PastOvervieweAct;
import nordatix.zendator.app.archives.RecordDetAct;
import nordatix.zendator.app.archives.WonderMomentAct;
import nordatix.zendator.app.archives.WonderMomentChooseAct;
import nordatix.zendator.app.archives.WonderMomentChooseDetAct;
import nordatix.zendator.app.bean.GoodListBean;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.message.BeforeWarnAct;
import nordatix.zendator.app.message.LeaveBedWarnLogAct;
import nordatix.zendator.app.message.MsgMainAct;
import nordatix.zendator.app.message.OperationAct;
import nordatix.zendator.app.message.SystemLogAct;
import nordatix.zendator.app.monitor.MonitorAct;
import nordatix.zendator.app.monitor.PlayBackAct;
import nordatix.zendator.app.archives.VaccineDetAct;
import nordatix.zendator.app.archives.VaccineScheduleAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.RecordBean;
import nordatix.zendator.app.device.AiSleepAct;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.message.WarningLogAct;
import nordatix.zendator.app.message.WarningLogDetailsAct;
import nordatix.zendator.app.music.MusicHomeAct;
import nordatix.zendator.app.music.MusicListAct;
import nordatix.zendator.app.music.MusicPlayAct;
import nordatix.zendator.app.music.RecordAct;
import nordatix.zendator.app.music.PlayDetListAct;
import nordatix.zendator.app.music.RecordAct;
import nordatix.zendator.app.music.SearchAct;
import nordatix.zendator.app.view.MusicPlayPopup;
import nordatix.zendator.app.view.NewPlayListPopup;
import nordatix.zendator.app.view.WebViewPopup;
import nordatix.zendator.asthma.BodyRecordAct;
import nordatix.zendator.asthma.MotionRecordAct;
import nordatix.zendator.asthma.SportSugAct;
import nordatix.zendator.asthma.StartMoveAct;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.hjq.permissions.Permission;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import zendator.util.ConsumerApi;

/**
 * Records, reports, messages, asthma answers and the outside hosts, through the screens that show
 * them, against the stand-in server and its simulated devices.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set anew before each test; device(code, event) makes the server act as a device and answers
     * JSON whose "data" holds what it produced.
     */
    private StandInServer server;

    @Before
    public void serverUp() throws Exception {
        server = AppRun.server();
        // The same agreement preference as the login tests, set before any screen is built.
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    /** Runs a screen's own start method and brings up the screen it asked for. */
    private static <T extends Activity> T open(Class<T> screen, Runnable start) {
        // start must start exactly the screen's class, because next checks the Intent it recorded
        // against it.
        start.run();
        return next(screen);
    }

    /** Brings up the screen the app last asked for, as the system would. */
    private static <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity consumes the Intent, so a second call returns the start after it;
        // a null result fails with the screen's name.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", next);
        // Comparing class names stops a wrong screen here, before an activity is built from an
        // Intent meant for another one.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the app's own Intent
        // and extras; the 600 ms settle runs the screen's first loading before the test looks at
        // it.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        AppRun.settle(600);
        return activity;
    }

    private static String today() {
        // The local date in yyyy-MM-dd, the form used for the records' dates and for the date
        // texts the screens show.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Creates a baby archive with a fixed name, sex "1" and the given birthday; AppRun.ok returns
     * the response body of the callback call, and the new id is read from its "fileId".
     */
    private static String newArchive(String birthday) {
        Map<String, Object> file = new HashMap<>();
        file.put("name", "小宝");
        file.put("birthday", birthday);
        file.put("sex", "1");
        return JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addConsumerFile(file, cb))).getString("fileId");
    }

    /** Binds a new device to the archive, and selects it as the device tab does. */
    private static String newDevice(String fileId) {
        // "YZB2" is the model prefix used when a test does not name one.
        return newDevice(fileId, "YZB2");
    }

    private static String newDevice(String fileId, String model) {
        // A model prefix plus a fresh phone number gives a device code no other test uses.
        String code = model + AppRun.newPhone();
        AppRun.ok(cb -> ConsumerApi.updateConsumerUserBed(code, fileId, "", "", "", cb));
        // Takes entry 0 of the bed list, which is the newly bound device because the freshly
        // logged-in user has bound nothing else.
        DeviceInfo device = JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getBedList("", cb))).getJSONObject(0).toJavaObject(DeviceInfo.class);
        // Stored as JSON under the key the screens read for the selected device, as the device tab
        // would do.
        SPStaticUtils.put("select_device_data_key", GsonUtils.toJson(device));
        return code;
    }

    private static void saveRecord(String fileId, int type, String record, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("consumerFileId", fileId);
        // The text is sent Base64-encoded from its UTF-8 bytes, which is the form the detail
        // screen decodes and shows.
        params.put("content", EncodeUtils.base64Encode2String(text.getBytes(StandardCharsets.UTF_8)));
        params.put("repDate", today());
        // Every record is dated today at 08:30 with no pictures; type picks the kind and record
        // holds its value, so type 3 with "75" later shows as "75cm".
        params.put("createDate", today() + " 08:30:00");
        params.put("picUrls", new ArrayList<String>());
        params.put("record", record);
        params.put("type", type);
        AppRun.ok(cb -> ConsumerApi.saveGrowthRecord(params, cb));
    }

    private static List<RecordBean.RowsBean> records(String fileId) {
        Map<String, Object> params = new HashMap<>();
        params.put("consumerFileId", fileId);
        // Reads the archive's records back from the server, so the tests can check what a screen's
        // actions stored.
        return JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getGrowthRecordDetail(params, cb)), RecordBean.class).getRows();
    }

    private static View withText(View root, String text) {
        // Matches on containment, not equality, and walks depth-first in child order, so the first
        // such TextView in the tree wins; it answers null when none matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view that handles taps on the given one: itself or the nearest parent with a listener. */
    private static View tappable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static <V> V find(View root, Class<V> kind) {
        // The root itself counts, and the search is depth-first; null means no view of that class,
        // which the popup checks use.
        if (kind.isInstance(root)) return kind.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(Activity screen) {
        // Joins every visible text with " | ", for use as a failure message showing what the
        // screen held.
        return String.join(" | ", AppRun.visibleTexts(screen.getWindow().getDecorView()));
    }

    /** A picker whose pictures carry no file path. */
    public static class PathlessPictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The only column is the display name, so a lookup of a file path in this row finds
            // none; every query gets the same single row.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"photo.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG, so the app treats the pick as an image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are refused: insert gives no URI, and delete and update change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void aRecordTakesEachPhotoOnceAndRefusesAPictureWithoutAFile() throws Exception {
        AppRun.login(AppRun.newPhone());
        String fileId = newArchive("2026-01-01");
        // Marks external storage as mounted and grants the camera and storage permissions, so the
        // camera button goes ahead to create its photo file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE);
        // Record type 2 with the title "记录" and the new archive; open runs launch and brings up
        // the screen it started.
        AddRecordAct record = open(AddRecordAct.class, () -> AddRecordAct.launch(RuntimeEnvironment.getApplication(), "记录", 2, "", fileId));
        RecyclerView photos = record.findViewById(R.id.listRecyclerView1);
        // the camera writes the photo and also hands back its address
        tappable(withText(record.getWindow().getDecorView(), "拍照")).performClick();
        // The camera Intent is kept so that its result can be handed back to this activity.
        Intent camera = shadowOf(record).getNextStartedActivity();
        // The private photoFile is the file the app expects the camera to fill; reflection reads
        // it so the test can write there.
        Field photoFile = AddRecordAct.class.getDeclaredField("photoFile");
        photoFile.setAccessible(true);
        File photo = (File) photoFile.get(record);
        // One byte, so the file exists and is not empty, as a real capture would leave it.
        Files.write(photo.toPath(), new byte[] {1});
        // The result also carries that same file's URI, and the count of 1 that follows shows the
        // photo was added only once.
        shadowOf(record).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, photos.getAdapter().getItemCount());
        // the picked picture has no file path: the toast, and nothing is added
        Robolectric.setupContentProvider(PathlessPictures.class, "picker");
        AppRun.settle(1100); // the app takes the next debounced click a second after the last
        tappable(withText(record.getWindow().getDecorView(), "相册")).performClick();
        // The picker result points at PathlessPictures, whose row has no file path, so the app
        // toasts and the count stays at 1.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/1")));
        assertEquals(record.getString(R.string.br_toast_no_image), AppRun.lastToast());
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void aRecordsTimerStopsCountingWhenTheScreenCloses() {
        AppRun.login(AppRun.newPhone());
        // Type 5 brings up the timer; the Intent that launch recorded is built with a controller
        // so the test can take the screen through its lifecycle.
        AddRecordAct.launch(RuntimeEnvironment.getApplication(), "记录", 5, "", newArchive("2026-01-01"));
        ActivityController<AddRecordAct> screen = Robolectric.buildActivity(AddRecordAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppRun.settle(300);
        TextView count = screen.get().findViewById(R.id.valueText5);
        // The tap starts the count; 2.1 s of settling gives it time to change before the value is
        // kept.
        screen.get().findViewById(R.id.iconImage1).performClick();
        AppRun.settle(2100);
        String counted = count.getText().toString();
        // After destroy, 2.1 s more must leave the text exactly as it was, so nothing keeps
        // counting once the screen is gone.
        screen.pause().stop().destroy();
        AppRun.settle(2100);
        assertEquals(counted, count.getText().toString());
    }

    @Test
    public void growthRecordIsViewedLikedRepliedToAndDeleted() {
        AppRun.login(AppRun.newPhone());
        String fileId = newArchive("2026-01-01");
        saveRecord(fileId, 3, "75", "今天量了身高");
        RecordBean.RowsBean row = records(fileId).get(0);

        // Opened on the row the server returned, with the "身高" title and index 1.
        RecordDetAct detail = open(RecordDetAct.class, () -> RecordDetAct.start(RuntimeEnvironment.getApplication(), "身高", row, "小宝", 1));
        assertEquals("今天量了身高", ((TextView) detail.findViewById(R.id.contentText)).getText().toString());
        assertEquals("75cm", ((TextView) detail.findViewById(R.id.recordValueText)).getText().toString());
        // The server's stored time is shown as "just now", and the value panel shows the record
        // with its unit.
        assertEquals(detail.getString(R.string.br_time_just_now), ((TextView) detail.findViewById(R.id.pastTimeText)).getText().toString());
        AppRun.assertControlsShow(detail.getWindow().getDecorView());
        AppRun.assertShows(detail.findViewById(R.id.valueContainer), "75cm");

        detail.findViewById(R.id.starImage).performClick();
        // The star count is polled because it changes only after the server answers the like.
        assertTrue(AppRun.waitFor(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.starCountText)).getText())));

        // Opens the comment input as part of the detail window, so its views are searched through
        // the decor view.
        detail.findViewById(R.id.edit).performClick();
        AppRun.settle(300);
        View decor = detail.getWindow().getDecorView();
        AppRun.assertControlsShow(decor);
        ((EditText) decor.findViewById(R.id.et_comment)).setText("长高了");
        decor.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> "发表成功".equals(AppRun.lastToast())));
        // Read back from the server: one star and the typed reply were stored, not only shown on
        // screen.
        RecordBean.RowsBean stored = records(fileId).get(0);
        assertEquals(1, stored.getStarNickNames().size());
        assertEquals("长高了", stored.getConsumerFileGrowthReplyInfos().get(0).getContent());

        // Deleting takes three taps: the delete entry, its button, then 确定 in the confirm dialog;
        // the screen finishes and the server holds no record.
        tappable(withText(decor, "删除")).performClick();
        AppRun.settle(300);
        decor.findViewById(R.id.btn_del).performClick();
        AppRun.settle(500);
        withText(decor, "确定").performClick();
        assertTrue(AppRun.waitFor(detail::isFinishing));
        assertTrue(records(fileId).isEmpty());
    }

    @Test
    public void pastOverviewCountsAndShowsTheDaysRecords() {
        AppRun.login(AppRun.newPhone());
        String fileId = newArchive("2026-01-01");
        // Types 3, 6 and 7 with values; the test expects the height 75cm, a milk count of 2次 from
        // the two other records, and "-" for weight, which has no record.
        saveRecord(fileId, 3, "75", "");
        saveRecord(fileId, 6, "120", "");
        saveRecord(fileId, 7, "90", "");

        PastOvervieweAct past = open(PastOvervieweAct.class, () -> PastOvervieweAct.start(RuntimeEnvironment.getApplication(), fileId, "2026-01-01"));
        assertEquals("75cm", ((TextView) past.findViewById(R.id.heightText)).getText().toString());
        assertEquals("2次", ((TextView) past.findViewById(R.id.milkText)).getText().toString());
        assertEquals("-", ((TextView) past.findViewById(R.id.weightText)).getText().toString());
        // One list row for each of the three records saved today.
        assertEquals(3, ((RecyclerView) past.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        AppRun.assertControlsShow(past.getWindow().getDecorView());
    }

    @Test
    public void aVaccineIsMarkedDoneOnTheBabysSchedule() {
        AppRun.login(AppRun.newPhone());
        // A birthday 40 days ago, counted as 40 × 86,400,000 ms, so the age text is expected to
        // read "0岁40天".
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 40L * 86_400_000L));
        String fileId = newArchive(birthday);

        VaccineScheduleAct schedule = open(VaccineScheduleAct.class, () -> VaccineScheduleAct.start(RuntimeEnvironment.getApplication(), fileId));
        View decor = schedule.getWindow().getDecorView();
        assertEquals("0岁40天", ((TextView) schedule.findViewById(R.id.e)).getText().toString());
        AppRun.assertControlsShow(decor);
        View dose = withText(decor, "卡介苗");
        assertNotNull(texts(schedule), dose);
        // The dose's row, the parent of its name, shows a recommended date equal to the birthday.
        assertNotNull(withText((View) dose.getParent(), "推荐接种时间:" + birthday));
        ((View) dose.getParent()).findViewById(R.id.r).performClick();
        AppRun.settle(300);
        withText(decor, "确定").performClick();
        assertTrue(texts(schedule), AppRun.waitFor(() -> withText(decor, "实际接种时间:" + today()) != null));
        // Marking the dose done keeps its recommended date in view alongside the date it was
        // given.
        assertNotNull(withText(decor, "推荐接种时间:" + birthday));
    }

    @Test
    public void musicFromTheHomePageToThePlayerAPlaylistAndTheQueue() {
        AppRun.login(AppRun.newPhone());
        String code = newDevice(newArchive("2026-01-01"));
        // The "online" event marks the device online, so the music screens can act on it.
        server.device(code, "online");
        // the device is already playing the catalogue's first song
        AppRun.ok(cb -> ConsumerApi.playSongList(code, "1", 1, "", true, "3", "", cb));

        // The true flag is passed to MusicHomeAct.start with the device code.
        MusicHomeAct home = open(MusicHomeAct.class, () -> MusicHomeAct.start(RuntimeEnvironment.getApplication(), code, true));
        View song = withText(home.getWindow().getDecorView(), "雨声");
        assertNotNull(texts(home), song);
        AppRun.assertControlsShow(home.getWindow().getDecorView());
        tappable(song).performClick();
        AppRun.settle(600);
        MusicPlayAct player = next(MusicPlayAct.class);
        View decor = player.getWindow().getDecorView();
        AppRun.assertControlsShow(decor);

        // The playlist button opens the list popup; tv_new_play_list opens an input popup for a
        // new playlist's name.
        AppRun.withText(decor, "播放列表").performClick();
        AppRun.settle(500);
        decor.findViewById(R.id.tv_new_play_list).performClick();
        AppRun.settle(300);
        // The input popup is found by class inside the decor view, and its first EditText takes
        // the name.
        InputConfirmPopupView name = find(decor, InputConfirmPopupView.class);
        find(name, EditText.class).setText("午睡");
        withText(name, "确定").performClick();
        NewPlayListPopup lists = find(decor, NewPlayListPopup.class);
        // The new playlist shows in the list popup after the server answers; choosing it and
        // confirming adds the current song, and the toast confirms it.
        assertTrue(AppRun.waitFor(() -> withText(lists, "午睡") != null));
        tappable(withText(lists, "午睡")).performClick();
        lists.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> "添加成功".equals(AppRun.lastToast())));

        // Waits past the click window before opening the queue popup.
        AppRun.settle(1200);
        AppRun.withText(decor, player.getString(R.string.music_popup)).performClick();
        AppRun.settle(800);
        MusicPlayPopup queue = find(decor, MusicPlayPopup.class);
        assertNotNull(texts(player), withText(queue, "当前播放"));
        // Choosing the new playlist in the queue must list the song just added to it.
        tappable(withText(queue, "午睡")).performClick();
        AppRun.settle(800);
        assertNotNull(texts(player), withText(queue, "雨声"));

        // a 30:00 timer stays 30:00 through a pause and a play on the player opened again
        player.onBackPressed();
        // The timer dialog's picker is set to 3, and the test expects that to store "30:00" under
        // musicConlTimer.
        withText(decor, player.getString(R.string.timer)).performClick();
        AppRun.settle(300);
        find(decor, NumberPicker.class).setValue(3);
        withText(decor, "确定").performClick();
        assertTrue(AppRun.waitFor(() -> "30:00".equals(SPStaticUtils.getString("musicConlTimer"))));
        // 2 s pass, then the player is reopened from the same song row on the home page.
        AppRun.settle(2000);
        player.finish();
        tappable(song).performClick();
        AppRun.settle(600);
        MusicPlayAct again = next(MusicPlayAct.class);
        // Two taps on the cover, each after the click window, pause and then play.
        for (int tap = 0; tap < 2; tap++) {
            AppRun.settle(1100);
            again.findViewById(R.id.ivCover).performClick();
        }
        AppRun.settle(800);
        // 1800 s is 30 min × 60, so the server still holds the full 30:00 after the pause, the
        // play and the 2 s that passed.
        assertEquals(1800, JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getInstantlySong(code, cb))).getIntValue("totalTime"));
    }

    @Test
    public void thePlayerSkipsThroughTheQueueBothWaysAndSetsTheDefault() throws Exception {
        AppRun.login(AppRun.newPhone());
        String code = newDevice(newArchive("2026-01-01"));
        server.device(code, "online");
        // the device plays the official album (雨声, 海浪, 小星星) from its first song
        AppRun.ok(cb -> ConsumerApi.playSongList(code, "1", 1, "1", true, "3", "", cb));

        MainTabActivity main = AppRun.startMain();
        // the device card shows "--" for the song of a device with this firmware, and opens the music home
        AppRun.withText(main.getWindow().getDecorView(), "--").performClick();
        MusicHomeAct home = next(MusicHomeAct.class);
        tappable(withText(home.findViewById(R.id.recyclerView), "雨声")).performClick();
        AppRun.settle(600);
        MusicPlayAct player = next(MusicPlayAct.class);
        View decor = player.getWindow().getDecorView();
        TextView title = player.findViewById(R.id.tvTitle);

        AppRun.withText(decor, player.getString(R.string.next)).performClick();
        // Next moves from 雨声 to 海浪, and the title changes once the device reports it.
        assertTrue(AppRun.waitFor(() -> "海浪".equals(title.getText().toString())));
        AppRun.settle(1100);
        AppRun.withText(decor, player.getString(R.string.previous)).performClick();
        // Previous goes back to 雨声; the 1100 ms waits before each tap clear the click window.
        assertTrue(AppRun.waitFor(() -> "雨声".equals(title.getText().toString())));
        AppRun.settle(1100);
        AppRun.withText(decor, player.getString(R.string.previous)).performClick();
        // Previous from the album's first song wraps to its last, 小星星.
        assertTrue(AppRun.waitFor(() -> "小星星".equals(title.getText().toString())));

        AppRun.settle(1100);
        AppRun.withText(decor, player.getString(R.string.set_default)).performClick();
        // Set-default marks the playing song as default on the server: both the device's current
        // song and the song found by its title report it.
        assertTrue(AppRun.waitFor(() -> JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getInstantlySong(code, cb)), MusicPlayBean.class).getInfo().isDefault()));
        JSONObject song = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getNoiseSongList(1, 10, code, "小星星", cb))).getJSONArray("rows").getJSONObject(0);
        assertTrue(song.getBooleanValue("isDefault"));
    }

    @Test
    public void theOfficialAlbumTheUsersRecordingsAndASearchListTheirSongs() throws Exception {
        AppRun.login(AppRun.newPhone());
        String code = newDevice(newArchive("2026-01-01"));
        server.device(code, "online");
        // Adds a user recording whose file URL is on the server, so it shows among the user's
        // recordings.
        AppRun.ok(cb -> ConsumerApi.addAppUserNoise(code, "我的摇篮曲", server.getBaseUrl() + "files/mine.mp3", cb));
        MusicHomeAct home = open(MusicHomeAct.class, () -> MusicHomeAct.start(RuntimeEnvironment.getApplication(), code, true));

        home.findViewById(R.id.open_play_det).performClick();
        PlayDetListAct album = next(PlayDetListAct.class);
        assertEquals("安睡精选", ((TextView) album.findViewById(R.id.playListName)).getText().toString());
        // The official album opens with its name and its 3 songs.
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.songRecycler)).getAdapter().getItemCount());

        AppRun.settle(1200);
        home.findViewById(R.id.open_music_list).performClick();
        MusicListAct recordings = next(MusicListAct.class);
        assertTrue(texts(recordings), AppRun.waitFor(() -> withText(recordings.getWindow().getDecorView(), "我的摇篮曲") != null));
        // a recording is saved after its stop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.RECORD_AUDIO, Permission.MANAGE_EXTERNAL_STORAGE);
        AppRun.settle(1200);
        AppRun.assertControlsShow(recordings.getWindow().getDecorView());
        tappable(withText(recordings.getWindow().getDecorView(), recordings.getString(R.string.record))).performClick();
        RecordAct record = next(RecordAct.class);
        AppRun.settle(1100);
        AppRun.assertControlsShow(record.getWindow().getDecorView());
        record.findViewById(R.id.ivRecord).performClick();
        // Advances the main looper's clock by 12 s while the take runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // Robolectric's MediaRecorder writes nothing: the take's file gets what the microphone would give
        Field recorder = AudioRecordManager.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        Files.write(Paths.get(shadowOf((MediaRecorder) recorder.get(AudioRecordManager.getInstance(record))).getOutputPath()), new byte[4096]);
        // The second tap stops the take; then the name is typed and saved, waiting out the click
        // window first.
        record.findViewById(R.id.ivRecord).performClick();
        AppRun.settle(300);
        ((EditText) record.findViewById(R.id.etName)).setText("我的呼噜声");
        AppRun.settle(1100);
        withText(record.getWindow().getDecorView(), record.getString(R.string.save)).performClick();
        assertTrue(AppRun.lastToast(), AppRun.waitFor(() -> "保存成功!".equals(AppRun.lastToast())));
        // 我的录音 lists it at once
        assertTrue(texts(recordings), AppRun.waitFor(() -> withText(recordings.getWindow().getDecorView(), "我的呼噜声") != null));
        tappable(withText(recordings.getWindow().getDecorView(), recordings.getString(R.string.edit))).performClick();
        AppRun.settle(300);
        AppRun.assertControlsShow(recordings.getWindow().getDecorView());
        // Edit mode shows its controls, and cancel leaves it.
        tappable(withText(recordings.getWindow().getDecorView(), recordings.getString(R.string.cancel))).performClick();

        AppRun.settle(1200);
        home.findViewById(R.id.thirdImageView).performClick();
        SearchAct search = next(SearchAct.class);
        AppRun.assertControlsShow(search.getWindow().getDecorView());
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("海");
        // The IME search action runs the search without a button tap.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rvResult);
        assertTrue(AppRun.waitFor(() -> withText(results, "海浪") != null));
        // Of the album's songs, only 海浪 contains the typed "海", so exactly one result is listed.
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void aWarningTheDeviceRaisedIsListedOpenedAndShownAmongYesterdays() {
        AppRun.login(AppRun.newPhone());
        String code = newDevice(newArchive("2026-01-01"));
        // A night event comes first, then a warning whose "data" is the detail text the screens
        // must show.
        server.device(code, "night");
        String detail = JSON.parseObject(server.device(code, "warn")).getString("data");

        // Started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        WarningLogAct list = open(WarningLogAct.class, () -> RuntimeEnvironment.getApplication().startActivity(
                new Intent(RuntimeEnvironment.getApplication(), WarningLogAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        View row = withText(list.getWindow().getDecorView(), detail);
        assertNotNull(texts(list), row);
        AppRun.assertControlsShow(list.getWindow().getDecorView());
        ((View) row.getParent()).findViewById(R.id.warn_detail).performClick();
        AppRun.settle(400);
        WarningLogDetailsAct details = AppRun.follow(list, WarningLogDetailsAct.class);
        AppRun.settle(600);
        assertEquals(detail, ((TextView) details.findViewById(R.id.detail)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.videoLayout).getVisibility());
        // The video area is visible and has been laid out with a real height, not only marked
        // visible.
        assertTrue(details.findViewById(R.id.videoLayout).getHeight() > 0);
        AppRun.assertControlsShow(details.getWindow().getDecorView());

        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        // A warning at 23:30 the day before must be listed by the screen of earlier warnings.
        String last = JSON.parseObject(server.device(code, "warn", yesterday + " 23:30:00")).getString("data");
        BeforeWarnAct before = open(BeforeWarnAct.class, () -> BeforeWarnAct.start(RuntimeEnvironment.getApplication()));
        assertNotNull(texts(before), withText(before.getWindow().getDecorView(), last));
        AppRun.assertControlsShow(before.getWindow().getDecorView());
    }

    @Test
    public void theOperationLogOpensWhenNoDeviceIsChosen() {
        AppRun.login(AppRun.newPhone());
        // The code was never bound to this user, yet the operation log must still open from the
        // hub.
        MsgMainAct hub = open(MsgMainAct.class, () -> MsgMainAct.start(RuntimeEnvironment.getApplication(), "YYB5" + AppRun.newPhone()));
        tappable(AppRun.withText(hub.getWindow().getDecorView(), hub.getString(R.string.operation_log))).performClick();
        AppRun.assertControlsShow(next(OperationAct.class).getWindow().getDecorView());
    }

    @Test
    public void theMessageCentreListsWhatTheDeviceAndItsUsersDid() {
        AppRun.login(AppRun.newPhone());
        // A "YYB5" device; the volume change at 6 is expected in the operation log as
        // "volume/control volume=6".
        String code = newDevice(newArchive("2026-01-01"), "YYB5");
        AppRun.ok(cb -> ConsumerApi.controlVolume(code, "6", cb));
        String message = JSON.parseObject(server.device(code, "message")).getString("data");
        // The leave-bed event answers a minute count as text, which the log's string takes as an
        // Integer with the device code.
        String minutes = JSON.parseObject(server.device(code, "leaveBed")).getString("data");

        MsgMainAct hub = open(MsgMainAct.class, () -> MsgMainAct.start(RuntimeEnvironment.getApplication(), code));
        AppRun.assertControlsShow(hub.getWindow().getDecorView());
        tappable(AppRun.withText(hub.getWindow().getDecorView(), hub.getString(R.string.operation_log))).performClick();
        OperationAct operations = next(OperationAct.class);
        assertNotNull(texts(operations), withText(operations.getWindow().getDecorView(), today()));
        assertNotNull(texts(operations), withText(operations.getWindow().getDecorView(), "volume/control volume=6"));
        AppRun.assertControlsShow(operations.getWindow().getDecorView());

        tappable(AppRun.withText(hub.getWindow().getDecorView(), hub.getString(R.string.system_log))).performClick();
        SystemLogAct system = next(SystemLogAct.class);
        assertNotNull(texts(system), withText(system.getWindow().getDecorView(), message));
        AppRun.assertControlsShow(system.getWindow().getDecorView());

        tappable(AppRun.withText(hub.getWindow().getDecorView(), hub.getString(R.string.leave_bed_log))).performClick();
        LeaveBedWarnLogAct leaveBed = next(LeaveBedWarnLogAct.class);
        AppRun.assertControlsShow(leaveBed.getWindow().getDecorView());
        assertNotNull(texts(leaveBed), withText(leaveBed.getWindow().getDecorView(),
                leaveBed.getString(R.string.tip_msg_leave_bed_warn_content, code, Integer.valueOf(minutes))));
    }

    @Test
    public void anOnlineCameraPlaysLiveAndListsItsClipsAndMoments() throws Exception {
        AppRun.login(AppRun.newPhone());
        String fileId = newArchive("2026-01-01");
        // A "YQH1" camera; the online event reports the ping that decides the signal text, and the
        // clip and moment events give the screens something to list.
        String code = newDevice(fileId, "YQH1");
        int ping = JSON.parseObject(server.device(code, "online")).getJSONObject("data").getIntValue("ping");
        server.device(code, "clip");
        server.device(code, "moment");

        MainTabActivity main = AppRun.startMain();
        AppRun.withText(main.getWindow().getDecorView(), main.getString(R.string.实时监控)).performClick();
        MonitorAct live = next(MonitorAct.class);
        StandardGSYVideoPlayer player = find(live.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        assertTrue(AppRun.waitFor(player::isPlaying));
        // The live stream's URL ends with /live/ and the device code.
        assertTrue(player.getUrl(), player.getUrl().endsWith("/live/" + code));
        // the signal the camera reports: up to 25 ms good, up to 50 fair, else poor
        assertNotNull(texts(live), withText(live.findViewById(R.id.g), ping <= 25 ? "网络良好" : ping <= 50 ? "网络一般" : "网络欠佳"));

        // the live view's controls show their words; 回放 opens the clips
        AppRun.assertControlsShow(live.getWindow().getDecorView());
        AppRun.settle(1100); // the app takes the next debounced click a second after the last
        tappable(withText(live.getWindow().getDecorView(), "回放")).performClick();
        // peek, unlike next, leaves the Intent in place for the following next; if none comes, the
        // last toast is the failure message.
        assertTrue(AppRun.lastToast(), AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        PlayBackAct clips = next(PlayBackAct.class);
        // One row, for the one clip the server made.
        assertEquals(texts(clips), 1, ((RecyclerView) clips.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        AppRun.assertControlsShow(clips.getWindow().getDecorView());
        // the clip downloads: the toast, the row's 已下载 and no loading layer left
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        tappable(withText(clips.findViewById(R.id.recyclerView), "下载")).performClick();
        assertTrue(AppRun.waitFor(() -> clips.getString(R.string.视频已保存至相册).equals(AppRun.lastToast())));
        assertTrue(texts(clips), AppRun.waitFor(() -> withText(clips.findViewById(R.id.recyclerView), "已下载") != null));
        // No popup is left on the clips screen after the download.
        assertNull(find(clips.getWindow().getDecorView(), com.lxj.xpopup.core.BasePopupView.class));

        Map<String, Object> page = new HashMap<>();
        page.put("consumerFileId", fileId);
        page.put("deviceCode", code);
        // The moments are fetched through the API and handed to the screen's start along with the
        // archive and the device.
        GoodListBean moments = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getBabyGoodList(page, cb)), GoodListBean.class);
        WonderMomentAct wonder = open(WonderMomentAct.class, () -> WonderMomentAct.start(RuntimeEnvironment.getApplication(), moments, fileId, code));
        assertNotNull(texts(wonder), withText(wonder.getWindow().getDecorView(), today()));
        AppRun.assertControlsShow(wonder.getWindow().getDecorView());
        // 进入编辑 shows the edit bar: 全选 and 取消, which leaves it
        tappable(withText(wonder.getWindow().getDecorView(), wonder.getString(R.string.enter_edit_mode))).performClick();
        AppRun.settle(300);
        AppRun.assertControlsShow(wonder.getWindow().getDecorView());
        // In edit mode the content layout shows the cancel text.
        AppRun.assertShows(wonder.findViewById(R.id.contentLayout), wonder.getString(R.string.取消));
        tappable(withText(wonder.getWindow().getDecorView(), wonder.getString(R.string.取消))).performClick();
        // a moment's preview and its framed picture are saved to the album as JPEGs
        wonder.findViewById(R.id.qulianOneImage).performClick();
        AppRun.settle(400);
        WonderMomentChooseAct preview = next(WonderMomentChooseAct.class);
        // The insert statements are read from the preview's content resolver, where the later
        // saves are recorded.
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(preview.getContentResolver()).getInsertStatements();
        AppRun.assertControlsShow(preview.getWindow().getDecorView());
        withText(preview.getWindow().getDecorView(), preview.getString(R.string.save)).performClick();
        assertTrue(AppRun.waitFor(() -> "保存成功".equals(AppRun.lastToast())));
        // After saving, the preview's first tab shows the frame option, which opens the framed
        // picture.
        AppRun.assertShows(preview.findViewById(R.id.tabOne), "年相框");
        AppRun.settle(1100);
        tappable(withText(preview.getWindow().getDecorView(), "年相框")).performClick();
        WonderMomentChooseDetAct framed = next(WonderMomentChooseDetAct.class);
        AppRun.assertControlsShow(framed.findViewById(R.id.bottomLayout));
        // Clears toasts so that the next "保存成功" must come from the framed save and not from the
        // preview's earlier one.
        ShadowToast.reset();
        withText(framed.getWindow().getDecorView(), framed.getString(R.string.save)).performClick();
        assertTrue(AppRun.waitFor(() -> "保存成功".equals(AppRun.lastToast())));
        // Two inserts, the preview's and the framed picture's, each stored as image/jpeg.
        assertEquals(2, saved.size());
        for (ShadowContentResolver.InsertStatement picture : saved) {
            assertEquals("image/jpeg", picture.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        }
    }

    @Test
    public void bodyRecordsAndThePrescriptionComeBackFromWhatWasStored() {
        AppRun.login(AppRun.newPhone());
        // A "BYQ1" device with a prescription of 170 cm and 65 kg.
        String code = newDevice(newArchive("2026-01-01"), "BYQ1");
        Map<String, Object> rx = new HashMap<>();
        rx.put("braceletFileId", "9");
        rx.put("deviceCode", code);
        rx.put("name", "小明");
        rx.put("birthDate", "2000-01-01");
        rx.put("sex", "1");
        rx.put("height", "170");
        rx.put("weight", "65");
        rx.put("pefValue", "450");
        AppRun.ok(cb -> ConsumerApi.addBraceletPrescription(rx, cb));

        SportSugAct sug = open(SportSugAct.class, () -> SportSugAct.start(RuntimeEnvironment.getApplication(), code));
        AppRun.assertControlsShow(sug.getWindow().getDecorView());
        // 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49, which shows as "22.5", with the normal-range
        // label after the bar.
        assertEquals("22.5｜正常", ((TextView) sug.findViewById(R.id.e)).getText().toString());
        assertEquals("小明", ((TextView) sug.findViewById(R.id.p)).getText().toString());

        // Body records for bracelet file "9" with the false flag; a submitted text appears in the
        // record list.
        BodyRecordAct body = open(BodyRecordAct.class, () -> BodyRecordAct.start(RuntimeEnvironment.getApplication(), "9", false, ""));
        ((EditText) body.findViewById(R.id.contentInput)).setText("夜间咳嗽两次");
        body.findViewById(R.id.submitButton).performClick();
        assertTrue(AppRun.waitFor(() -> withText(body.findViewById(R.id.recordList), "夜间咳嗽两次") != null));
    }

    @Test
    public void dailyReportIsEmptyWithoutANightAndScoredWithOne() {
        AppRun.login(AppRun.newPhone());
        String fileId = newArchive("2026-01-01");
        String code = newDevice(fileId);

        DeviceRepAct empty = open(DeviceRepAct.class, () -> DeviceRepAct.start(RuntimeEnvironment.getApplication(), fileId, code, "1"));
        // With no night stored, the report shows its empty text.
        assertNotNull(texts(empty), withText(empty.getWindow().getDecorView(), "暂无报告"));
        // And it raises no toast.
        assertNull(AppRun.lastToast());

        server.device(code, "night");
        // After a night event, a newly opened report shows a rate in 次/分 and no empty text.
        DeviceRepAct report = open(DeviceRepAct.class, () -> DeviceRepAct.start(RuntimeEnvironment.getApplication(), fileId, code, "1"));
        assertTrue(texts(report), AppRun.waitFor(() -> withText(report.getWindow().getDecorView(), "次/分") != null));
        assertNull(withText(report.getWindow().getDecorView(), "暂无报告"));
        AppRun.assertControlsShow(report.getWindow().getDecorView());
    }

    @Test
    public void theDailyReportOpensOnTheLatestDayWithAReport() throws Exception {
        AppRun.login(AppRun.newPhone());
        String fileId = newArchive("2026-01-01");
        String code = newDevice(fileId);
        // the latest night this month is yesterday's (today's on the first of a month)
        LocalDate day = LocalDate.now().getDayOfMonth() > 1 ? LocalDate.now().minusDays(1) : LocalDate.now();
        server.device(code, "night", day + " 07:00:00");

        MainTabActivity main = AppRun.startMain();
        // The report button on the main screen must open on the day that has the night, so the
        // rate appears.
        AppRun.withText(main.getWindow().getDecorView(), main.getString(R.string.报告)).performClick();
        DeviceRepAct report = next(DeviceRepAct.class);
        assertTrue(texts(report), AppRun.waitFor(() -> withText(report.getWindow().getDecorView(), "次/分") != null));
    }

    /** Scrolls the report's cards, as a user does, until the view with the id shows; answers it. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V card(DeviceRepAct report, int id) {
        // Runs itemCount + 1 times: it looks first, then scrolls, so the last card is still
        // checked after the final scroll.
        RecyclerView list = report.findViewById(R.id.reportList);
        for (int i = 0; i <= list.getAdapter().getItemCount(); i++) {
            AppRun.settle(400);
            View found = list.findViewById(id);
            // isShown requires the view and all its parents to be visible, so a card that is bound
            // but hidden does not count.
            if (found != null && found.isShown()) return (V) found;
            // Scrolls to card i, capped at the last one; with 4 cards it scrolls to 0, 1, 2, 3 and
            // then 3 again.
            list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
        }
        // Names the missing id and lists the visible texts.
        throw new AssertionError(report.getResources().getResourceEntryName(id) + " not among " + texts(report));
    }

    @Test
    public void theReportsCardsAnswerForTheDayAndTheWeekFromTheCribsNights() throws Exception {
        AppRun.login(AppRun.newPhone());
        // a baby of 25 days: her second hepatitis B dose is due in 5 days
        String fileId = newArchive(LocalDate.now().minusDays(25).toString());
        String code = newDevice(fileId);
        // Online, with a night yesterday at 07:00 and a second night now; the cards must answer
        // for the day and for the week.
        server.device(code, "online");
        server.device(code, "night", LocalDate.now().minusDays(1) + " 07:00:00");
        server.device(code, "night");

        MainTabActivity main = AppRun.startMain();
        View decor = main.getWindow().getDecorView();
        AppRun.withText(decor, main.getString(R.string.智能哄睡)).performClick();
        AiSleepAct coax = next(AiSleepAct.class);
        AppRun.settle(1100); // the app takes the next debounced click a second after the last
        // Starting the coaxing plays 雨声 on the device; the screen then closes and the report is
        // opened from the main screen.
        AppRun.withText(coax.getWindow().getDecorView(), coax.getString(R.string.start)).performClick();
        assertTrue(AppRun.waitFor(() -> "雨声".equals(((TextView) coax.findViewById(R.id.songText)).getText().toString())));
        coax.finish();
        AppRun.settle(1100);
        AppRun.withText(decor, main.getString(R.string.报告)).performClick();
        DeviceRepAct report = next(DeviceRepAct.class);

        // today's night alone (18 half-hour readings), as asleep as the health card's sleep efficiency
        String efficiency = ((TextView) card(report, R.id.tvScore4)).getText().toString().replace("睡眠效率 ", "");
        List<PieEntry> stages = ((PieChart) card(report, R.id.pieChart)).getData().getDataSets().get(0).getEntries();
        // 18 half-hour readings × 1800 s = 32,400 s, the whole night in the pie.
        assertEquals(18 * 1800, stages.stream().mapToDouble(PieEntry::getY).sum(), 0.1);
        // Entries 0 and 2 count as asleep: for example 27,000 s × 100 / 32,400 = 83.3, which the
        // int cast cuts to "83%".
        assertEquals(efficiency, (int) ((stages.get(0).getY() + stages.get(2).getY()) * 100 / (18 * 1800)) + "%");
        assertTrue(((TextView) card(report, R.id.tvBabyTitle)).getText().toString().contains("睡眠效率" + efficiency));
        assertEquals("昨日总哄睡次数1次\n总查看监控次数0次\n共有1位家庭成员关注宝宝健康成长", ((TextView) card(report, R.id.tvInfo)).getText().toString());
        assertEquals("新生儿的睡眠", ((TextView) card(report, R.id.tv_title)).getText().toString());
        // The second hepatitis B dose falls at one month; at 25 days old that is 30 − 25 = 5 days
        // away.
        assertEquals("距离乙肝疫苗第2剂接种还有5天", ((TextView) card(report, R.id.tvValue)).getText().toString());

        // the week's horoscope: the sign of her birthday, for this week
        tappable(AppRun.withText(report.findViewById(R.id.tabLayout), "周")).performClick();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        // The week runs from this week's Monday to the Sunday 6 days later, each shown as
        // yyyy/MM/dd.
        assertEquals(monday.format(shown) + "-" + monday.plusDays(6).format(shown), ((TextView) card(report, R.id.tvDate)).getText().toString());
        // Only the ending 座 is checked, the suffix of a star-sign name.
        assertTrue(((TextView) report.findViewById(R.id.tvType)).getText().toString().endsWith("座"));
    }

    @Test
    public void aVaccinesDetailListsTheAgeOfEachDose() {
        AppRun.login(AppRun.newPhone());
        // Born today, so the detail lists the dose ages from birth.
        String fileId = newArchive(today());
        VaccineScheduleAct schedule = open(VaccineScheduleAct.class, () -> VaccineScheduleAct.start(RuntimeEnvironment.getApplication(), fileId));
        tappable(withText(schedule.getWindow().getDecorView(), "乙肝疫苗")).performClick();
        VaccineDetAct detail = next(VaccineDetAct.class);
        // Polled, since the text fills in after the server answers; one line per dose, each ending
        // in a newline.
        assertTrue(texts(detail), AppRun.waitFor(() -> "第1剂：出生当天\n第2剂：1月龄\n第3剂：6月龄\n"
                .equals(((TextView) detail.findViewById(R.id.inoculantsTimeText)).getText().toString())));
        assertEquals("3剂", ((TextView) detail.findViewById(R.id.inoculantsNumText)).getText().toString());
        AppRun.assertControlsShow(detail.getWindow().getDecorView());
    }

    @Test
    public void guidedExerciseIsAllowedOrRefusedByTheEvaluation() {
        AppRun.login(AppRun.newPhone());
        // Started with "7"; a PEF of 420 with low intensity selects the start button and shows the
        // go-ahead text.
        StartMoveAct move = open(StartMoveAct.class, () -> StartMoveAct.start(RuntimeEnvironment.getApplication(), "7"));
        AppRun.assertControlsShow(move.getWindow().getDecorView());
        ((EditText) move.findViewById(R.id.pefInput)).setText("420");
        move.findViewById(R.id.lowIntensityBox).performClick();
        assertTrue(AppRun.waitFor(() -> move.findViewById(R.id.startButton).isSelected()));
        assertEquals("状态良好，可以按计划运动", ((TextView) move.findViewById(R.id.evaluationText)).getText().toString());

        // Switching to high intensity deselects the start button and shows the text telling the
        // user to rest.
        move.findViewById(R.id.highIntensityBox).performClick();
        assertTrue(AppRun.waitFor(() -> !move.findViewById(R.id.startButton).isSelected()));
        assertEquals("今日不宜运动，请休息并按医嘱用药", ((TextView) move.findViewById(R.id.evaluationText)).getText().toString());
    }

    @Test
    public void exerciseRecordsShowTheirTotals() {
        AppRun.login(AppRun.newPhone());
        for (String metres : new String[] {"1500", "2250"}) {
            Map<String, Object> before = new HashMap<>();
            before.put("braceletFileId", "8");
            before.put("exerciseType", 1);
            // Each session is opened first for its id, then finished with the id, a distance in
            // metres, 600 s and 50 calories.
            String id = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addBraceletExerciseBefore(before, cb))).getString("exerciseId");
            Map<String, Object> finish = new HashMap<>(before);
            finish.put("exerciseId", id);
            finish.put("kilometre", metres);
            finish.put("duration", 600);
            finish.put("calorie", "50");
            finish.put("exerciseTime", today() + " 07:00:00");
            AppRun.ok(cb -> ConsumerApi.finishExercise(finish, cb));
        }
        // a session started and not finished is not listed
        AppRun.ok(cb -> ConsumerApi.addBraceletExerciseBefore(new HashMap<>(Map.of("braceletFileId", "8", "exerciseType", 1)), cb));

        // g1 opens the records screen for bracelet file "8".
        MotionRecordAct records = open(MotionRecordAct.class, () -> MotionRecordAct.g1(RuntimeEnvironment.getApplication(), "", "8"));
        assertTrue(texts(records), AppRun.waitFor(() -> records.findViewById(R.id.mileage) != null));
        // 1500 + 2250 = 3750 m, which shows as "总计3.75公里"; the two finished sessions give "共2次运动".
        assertEquals("总计3.75公里", ((TextView) records.findViewById(R.id.mileage)).getText().toString());
        assertEquals("共2次运动", ((TextView) records.findViewById(R.id.times)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The list holds 2 entries; the session opened and never finished is left out.
        assertTrue(AppRun.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
    }

    @Test
    public void repeatedCodeRequestsOpenTheCaptchaPopup() {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        String phone = AppRun.newPhone();
        ((EditText) login.findViewById(R.id.codeInput)).setText(phone);
        ((CheckBox) login.findViewById(R.id.agreementCheckBox)).setChecked(true);
        // Three code requests for the same phone, each 1200 ms apart so none falls in the click
        // window.
        for (int i = 0; i < 3; i++) {
            login.findViewById(R.id.loginButton).performClick();
            AppRun.settle(1200);
        }
        // After the third, the captcha popup, a WebViewPopup, is in the window.
        assertNotNull(find(login.getWindow().getDecorView(), WebViewPopup.class));
    }

    @Test
    public void aWebPageSavesARecordedClipButNotAMissingOne() {
        AppRun.login(AppRun.newPhone());
        String code = newDevice(newArchive("2026-01-01"));
        // The clip event answers the URL of a recorded clip on the server.
        String clip = JSON.parseObject(server.device(code, "clip")).getJSONObject("data").getString("url");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.newIntent(RuntimeEnvironment.getApplication(), "", server.getBaseUrl())).setup().get();
        // The object the page registered as "videoPath"; calling it directly does what the page's
        // script would do.
        JsBridge videoPath = (JsBridge) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("videoPath");

        // A URL that no clip has gives the failure toast; the real one then gives the success
        // toast.
        videoPath.callHandler(clip.replace(".mp4", "-gone.mp4"));
        assertTrue(AppRun.waitFor(() -> web.getString(R.string.video_download_failure).equals(AppRun.lastToast())));
        videoPath.callHandler(clip);
        assertTrue(AppRun.waitFor(() -> web.getString(R.string.video_download_success).equals(AppRun.lastToast())));
    }

    @Test
    public void aSpokenReplyReachesTheSpeechService() {
        AppRun.login(AppRun.newPhone());
        XiaoBeiAgentInfoAct chat = open(XiaoBeiAgentInfoAct.class, () -> XiaoBeiAgentInfoAct.start(RuntimeEnvironment.getApplication()));
        // The footer's controls show their words before anything is sent.
        AppRun.assertControlsShow(chat.findViewById(R.id.footerLeft));
        ((EditText) chat.findViewById(R.id.inputEdit)).setText("宝宝睡得好吗");
        chat.findViewById(R.id.editButton).performClick();
        // server.speech().spoken() holds the texts that reached the speech service; the typed
        // question must be among them.
        assertTrue(AppRun.waitFor(() -> server.speech().spoken().stream().anyMatch(text -> text.contains("宝宝睡得好吗"))));
    }
}
