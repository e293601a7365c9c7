/*
 * Drives the forum and mall jobs through the app's screens under Robolectric: tab 3 holds the
 * forum and the mall entry, and tab 4 leads to the order list. Data is seeded either through
 * ConsumerApi as the logged-in user or through TestOperator calls on the server for operator-side
 * steps such as naming sections, marking an order paid, shipping it and issuing gift cards.
 * Helpers find a text anywhere in a window, find the list row that holds a text, poll until a view
 * shows an expected value and check that controls display their pictures. Most helpers poll with
 * AppRun.waitFor and then assert once more, so a failure reports what was actually on screen.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.bbs.PostDetailsAct;
import nordatix.zendator.app.bbs.PublishAct;
import nordatix.zendator.app.bbs.UserHomeAct;
import nordatix.zendator.app.mall.AddressListAct;
import nordatix.zendator.app.mall.AfterSalesAct;
import nordatix.zendator.app.mall.CouponAct;
import nordatix.zendator.app.mall.GiftAct;
import nordatix.zendator.app.mall.InvoiceAct;
import nordatix.zendator.app.mall.LogisticsAct;
import nordatix.zendator.app.mall.MallAct;
import nordatix.zendator.app.mall.OrderAct;
import nordatix.zendator.app.mall.OrderListAct;
import nordatix.zendator.app.mall.OrderListFrag;
import nordatix.zendator.app.mall.PayStateAct;
import nordatix.zendator.app.mall.SkuDetAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestOperator;
import server.StandInServer;
import zendator.util.ConsumerApi;

/** The forum and mall jobs from the forum tab and the My tab, against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ForumMallTest {
    /**
     * Server handle from AppRun, passed to the TestOperator calls.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // The agreement preference is written before each test, because the preferences outlive a
        // single test.
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    /**
     * Clicks the tabIndex-th item, counted from 0, inside the bottom bar's first child; these
     * tests use 3 for the forum and 4 for the tab holding "我的订单". Half a second passes so the tab
     * can switch before the caller looks.
     */
    private static MainTabActivity main(int tabIndex) throws Exception {
        MainTabActivity main = AppRun.startMain();
        PageNavigationView bar = main.findViewById(R.id.navigationView);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(tabIndex).performClick();
        AppRun.settle(500);
        return main;
    }

    private static View waitForText(Activity activity, String text) {
        // The view is looked up again after the wait because waitFor returns only whether the
        // condition held, not the view it found.
        assertTrue("shows " + text, AppRun.waitFor(() -> AppRun.withText(activity.getWindow().getDecorView(), text) != null));
        return AppRun.withText(activity.getWindow().getDecorView(), text);
    }

    private static String text(Activity activity, int id) {
        // The view with the id must be a TextView; anything else fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    private static void shows(Activity activity, int id, String expected) {
        // The wait's outcome is ignored; the assertion after it reports the actual text, with the
        // last toast in its message so a failed request shows why.
        AppRun.waitFor(() -> text(activity, id).equals(expected));
        assertEquals("toast: " + AppRun.lastToast(), expected, text(activity, id));
    }

    /** The first list row on screen that shows the text. */
    private static View listRow(Activity activity, String text) {
        return rowIn(activity.getWindow().getDecorView(), text);
    }

    private static View rowIn(View root, String text) {
        // A one-element array lets the lambda record the row it found, since captured locals must
        // be effectively final.
        View[] found = {null};
        assertTrue("a row shows " + text, AppRun.waitFor(() -> (found[0] = listRow(root, text)) != null));
        return found[0];
    }

    /**
     * Searches depth first; at a RecyclerView it returns the direct child, i.e. the whole row,
     * that holds the text, and it sees only rows currently laid out as children, not rows scrolled
     * out of view.
     */
    private static View listRow(View root, String text) {
        if (root instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                View row = ((RecyclerView) root).getChildAt(i);
                if (AppRun.withText(row, text) != null) return row;
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = listRow(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null lets the caller keep searching siblings and lets rowIn keep polling.
        return null;
    }

    /** Checks the screen's controls once its pictures have come in. */
    private static void controlsShow(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Pictures arrive after the screen opens, so failures are swallowed while polling; the
        // assertion after the wait runs once more so a lasting failure surfaces with its own
        // message.
        AppRun.waitFor(() -> {
            try {
                AppRun.assertControlsShow(decor);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        AppRun.assertControlsShow(decor);
    }

    /** Confirms the popup the screen shows. */
    private static void confirm(Activity activity) {
        // Clicks the first view showing "确定", then waits half a second for the popup's result.
        waitForText(activity, "确定").performClick();
        AppRun.settle(500);
    }

    @Test
    public void aGuestSeesTheForumSectionsAndTheirNotes() throws Exception {
        // No login here, so the forum is seen as a guest.
        MainTabActivity main = main(3);
        listRow(main, "新品婴儿床上市");
        // the forum's head: search, mall, notices and share each show a picture
        for (int id : new int[] {R.id.search, R.id.mall, R.id.notice, R.id.share}) AppRun.assertControlsShow(main.findViewById(id));
        // The second section's note must not be in the list yet, so only the first section is
        // shown at start.
        assertEquals(null, AppRun.withText(main.findViewById(R.id.postList), "宝宝睡眠的科学"));

        RecyclerView sections = main.findViewById(R.id.replyList);
        // Exactly two section entries are laid out.
        assertEquals(2, sections.getChildCount());
        // Choosing the second section swaps the list: its note appears and the first section's
        // note goes.
        sections.getChildAt(1).findViewById(R.id.rb_replys).performClick();
        listRow(main, "宝宝睡眠的科学");
        assertEquals(null, AppRun.withText(main.findViewById(R.id.postList), "新品婴儿床上市"));
    }

    @Test
    public void aForumWithoutItsListedSectionsShowsNone() throws Exception {
        // nameSections returns the names in force before, and the finally block restores them, so
        // later tests see the catalogue unchanged even if this one fails.
        List<Object> names = TestOperator.nameSections(server, List.of("育儿交流"));
        try {
            MainTabActivity main = main(3);
            // With the sections named as "育儿交流" alone, the section list lays out no rows.
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.replyList)).getChildCount());
        } finally {
            TestOperator.nameSections(server, names);
        }
    }

    @Test
    public void aNoteOpensWithItsPicturesAndRepliesAndCanBeLiked() throws Exception {
        AppRun.login(AppRun.newPhone());
        MainTabActivity main = main(3);
        listRow(main, "新品婴儿床上市").findViewById(R.id.post_item).performClick();
        PostDetailsAct detail = AppRun.follow(main, PostDetailsAct.class);
        shows(detail, R.id.title, "新品婴儿床上市");
        // The body is compared exactly, including the leading and trailing line breaks.
        assertEquals("\n新一代智能婴儿床今日上市。\n", text(detail, R.id.content));
        assertEquals("育儿小编", text(detail, R.id.nickName));
        assertEquals("关注", text(detail, R.id.follow));
        controlsShow(detail);
        // 关注 is not white on white, and following changes its background
        TextView follow = detail.findViewById(R.id.follow);
        // getCurrent takes the drawable for the button's present state; its fill colour must
        // differ from the text colour, and must change once the user follows.
        int unfollowed = ((GradientDrawable) follow.getBackground().getCurrent()).getColor().getDefaultColor();
        assertNotEquals(follow.getCurrentTextColor(), unfollowed);
        waitForText(detail, "关注").performClick();
        shows(detail, R.id.follow, "已关注");
        assertNotEquals(unfollowed, ((GradientDrawable) follow.getBackground().getCurrent()).getColor().getDefaultColor());

        // the note opens on its newest replies, before any sort is tapped
        View reply = listRow(detail, "欢迎在评论区交流。");
        assertNotNull(AppRun.withText(reply, "育儿小编"));

        // The like count stays hidden while there are no likes and shows after the first.
        assertEquals(View.GONE, detail.findViewById(R.id.starNum).getVisibility());
        detail.findViewById(R.id.star).performClick();
        assertTrue(AppRun.waitFor(() -> detail.findViewById(R.id.starNum).getVisibility() == View.VISIBLE));
        // A new activity from the same intent reloads from the server, so "1" there shows the like
        // was stored.
        PostDetailsAct again = Robolectric.buildActivity(PostDetailsAct.class, detail.getIntent()).setup().get();
        assertTrue("the like is kept", AppRun.waitFor(() -> "1".equals(text(again, R.id.starNum))));
    }

    @Test
    public void aPublishedNoteIsListedInItsSectionAsWritten() throws Exception {
        AppRun.login(AppRun.newPhone());
        File picture = File.createTempFile("note", ".png");
        picture.deleteOnExit();
        // A 40 by 30 RGB image, written as PNG to a temporary file, gives the screen a real
        // picture file to attach.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);

        PublishAct publish = Robolectric.buildActivity(PublishAct.class).setup().get();
        // The publish screen opens with "品牌资讯" as its section.
        shows(publish, R.id.textSubmit, "品牌资讯");
        controlsShow(publish);
        // the gallery hands back the picked picture
        publish.onActivityResult(19, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) publish.findViewById(R.id.editInput)).setText("我家宝宝的第一张照片");
        ((EditText) publish.findViewById(R.id.editContent)).setText("今天满月啦");
        // textTitle is the control that sends the note; success closes the screen and toasts
        // "发布成功".
        publish.findViewById(R.id.textTitle).performClick();
        assertTrue(AppRun.waitFor(publish::isFinishing));
        assertEquals("发布成功", AppRun.lastToast());

        MainTabActivity main = main(3);
        listRow(main, "我家宝宝的第一张照片").findViewById(R.id.post_item).performClick();
        PostDetailsAct detail = AppRun.follow(main, PostDetailsAct.class);
        shows(detail, R.id.content, "今天满月啦");
        // The follow button is hidden on one's own note.
        assertEquals(View.GONE, detail.findViewById(R.id.follow).getVisibility());
    }

    @Test
    public void theRepliesFollowTheSortAndTheOwnPageListsTheCollectedNotes() throws Exception {
        AppRun.login(AppRun.newPhone());
        Map<String, Object> note = new HashMap<>();
        note.put("sectionId", "1");
        note.put("title", "三种排序");
        note.put("content", "看看回复");
        // The note goes into section "1" through the API, and its noteId ties the three replies to
        // it.
        String noteId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.writeNote(note, cb))).getString("noteId");
        String[] replies = new String[3];
        for (int i = 0; i < 3; i++) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("noteId", noteId);
            reply.put("content", "回复" + (i + 1));
            replies[i] = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.replyNote(reply, cb))).getString("id");
        }
        // Only the second reply gets a like, so sorting by likes must put "回复2" first.
        AppRun.ok(cb -> ConsumerApi.starReply(replies[1], cb));
        // Collecting note "1" makes it appear later under "我的收藏" on the user's page.
        AppRun.ok(cb -> ConsumerApi.collectNote("1", cb));

        MainTabActivity main = main(3);
        listRow(main, "三种排序").findViewById(R.id.post_item).performClick();
        PostDetailsAct detail = AppRun.follow(main, PostDetailsAct.class);
        shows(detail, R.id.title, "三种排序");
        sortShows(detail, "最早", "回复1 回复2");
        // "回复3" follows the liked reply in the likes sort, so among unliked replies the newer
        // comes first.
        sortShows(detail, "点赞最多", "回复2 回复3");
        sortShows(detail, "最新", "回复3 回复2");
        // the page scrolls, and the list takes all its rows' height
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        // The last row's bottom equals the list's height, so the list is as tall as its three rows
        // and the page does the scrolling.
        assertEquals(list.getHeight(), list.getChildAt(2).getBottom());

        detail.findViewById(R.id.avatar).performClick();
        UserHomeAct home = AppRun.follow(detail, UserHomeAct.class);
        waitForText(home, "我的收藏").performClick();
        listRow(home, "新品婴儿床上市");
    }

    /** Presses the sort button with the word and waits for the first two replies (as many as show) in the expected order. */
    private static void sortShows(PostDetailsAct detail, String word, String expected) {
        // Waits for the order, then asserts it with the sort word as the message so a failure
        // names which sort went wrong.
        waitForText(detail, word).performClick();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> expected.equals(replyOrder(list)));
        assertEquals(word, expected, replyOrder(list));
    }

    /**
     * Looks at the first two laid-out rows at most and appends each reply label found in them,
     * space-separated; rows showing "回复3" then "回复2" give "回复3 回复2".
     */
    private static String replyOrder(RecyclerView list) {
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < Math.min(2, list.getChildCount()); i++) {
            for (String reply : new String[] {"回复1", "回复2", "回复3"}) {
                if (AppRun.withText(list.getChildAt(i), reply) != null) order.append(order.length() == 0 ? "" : " ").append(reply);
            }
        }
        return order.toString();
    }

    /** Mall → goods → SKU → order page, as the My tab opens them. */
    private static OrderAct orderPage() throws Exception {
        MainTabActivity main = main(3);
        main.findViewById(R.id.mall).performClick();
        MallAct mall = AppRun.follow(main, MallAct.class);
        // The first goods shown must be "智能婴儿床", whose price "¥1799" then carries through to the
        // order page.
        shows(mall, R.id.goodsNameTv, "智能婴儿床");
        controlsShow(mall);
        mall.findViewById(R.id.firstGoodsIv).performClick();
        SkuDetAct goods = AppRun.follow(mall, SkuDetAct.class);
        shows(goods, R.id.discountedPriceText, "¥1799");
        controlsShow(goods);
        OrderAct order = buy(goods, "¥1799");
        controlsShow(order);
        return order;
    }

    /** Buys the first SKU of the goods on show. */
    private static OrderAct buy(SkuDetAct goods, String total) {
        // "立即购买" opens a sheet in the goods screen's window, so tv_buy is searched from that decor
        // view and clicked only after it exists and half a second has passed.
        waitForText(goods, "立即购买").performClick();
        assertTrue(AppRun.waitFor(() -> goods.getWindow().getDecorView().findViewById(R.id.tv_buy) != null));
        AppRun.settle(500);
        goods.getWindow().getDecorView().findViewById(R.id.tv_buy).performClick();
        OrderAct order = AppRun.follow(goods, OrderAct.class);
        // The order page's total must match the one given, e.g. "¥0" for goods paid by a gift
        // card.
        shows(order, R.id.tvTotalPrice, total);
        return order;
    }

    private static String addAddress() {
        Map<String, Object> address = new HashMap<>();
        address.put("username", "王芳");
        address.put("phoneNumber", "13912345678");
        address.put("areaDesc", "北京市,北京市,朝阳区");
        address.put("detailAddress", "幸福路1号");
        // isDefault is 0, yet an address added this way still comes up first on the order page, as
        // the address test shows.
        address.put("isDefault", 0);
        // Returns the server's response text; callers that need the address parse its "id".
        return AppRun.ok(cb -> ConsumerApi.addMallAddr(address, cb));
    }

    @Test
    public void anOrderWithAnAddressACouponAndADiscountCodeIsListedUnpaidWithItsTotal() throws Exception {
        AppRun.login(AppRun.newPhone());
        addAddress();
        OrderAct order = orderPage();
        // The address added before opening the order page is already filled in.
        shows(order, R.id.tvName, "王芳");

        order.findViewById(R.id.llCoupon).performClick();
        CouponAct coupons = AppRun.follow(order, CouponAct.class);
        listRow(coupons, "全场通用").findViewById(R.id.card).performClick();
        controlsShow(coupons);
        coupons.findViewById(R.id.button).performClick();
        // The coupon takes 50 off: 1799 becomes 1749.
        shows(order, R.id.tvTotalPrice, "¥1749");
        ((EditText) order.findViewById(R.id.etDiscountCode)).setText("NOPE2026");
        // An unknown discount code changes nothing and only raises the toast "折扣码不存在".
        assertTrue(AppRun.waitFor(() -> "折扣码不存在".equals(AppRun.lastToast())));
        ((EditText) order.findViewById(R.id.etDiscountCode)).setText("BABY2026");
        // The valid code takes another 20 off: 1749 becomes 1729.
        shows(order, R.id.tvTotalPrice, "¥1729");

        // Submitting tries to start payment, which ends in the toast checked next, so the order is
        // left unpaid.
        order.findViewById(R.id.tvSubmit).performClick();
        // no payment service answers here: the order stays unpaid
        assertTrue(AppRun.waitFor(() -> "请安装支付宝".equals(AppRun.lastToast())));

        MainTabActivity main = main(4);
        OrderListAct orders = orderList(main);
        View listed = listRow(orders, "待付款");
        controlsShow(orders);
        // The list shows the total with two decimals, "¥1729.00", and the chosen colour of the
        // goods.
        assertNotNull(AppRun.withText(listed, "¥1729.00"));
        assertNotNull(AppRun.withText(listed, "颜色：原木色"));
        // the orders fill the screen below the tabs, and the order shows in full
        View pager = orders.findViewById(R.id.viewPager);
        // The pager's bottom equals its parent's height, so the orders fill the space below the
        // tabs.
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
        Rect seen = new Rect();
        assertTrue(listed.getGlobalVisibleRect(seen));
        // The visible part of the row is as tall as the row itself, so nothing of the order is cut
        // off.
        assertEquals(listed.getHeight(), seen.height());
    }

    private static OrderListAct orderList(MainTabActivity main) {
        // Climbs from the "我的订单" text to the ancestor whose id is R.id.item, the row that takes
        // the click.
        View ordersRow = AppRun.withText(main.findViewById(R.id.container_framelayout), "我的订单");
        while (ordersRow.getId() != R.id.item) ordersRow = (View) ordersRow.getParent();
        // A second passes before the click.
        AppRun.settle(1000);
        ordersRow.performClick();
        return AppRun.follow(main, OrderListAct.class);
    }

    /** The order list's "all" tab, opened from the My tab. */
    private static View allOrders() throws Exception {
        OrderListAct orders = orderList(main(4));
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            // The tab whose orderStatus argument is 0 is the "all orders" list; its root view is
            // returned, and its context is the OrderListAct, which callers use to confirm popups
            // and follow screens.
            if (tab instanceof OrderListFrag && tab.requireArguments().getInt("orderStatus") == 0) return tab.getView();
        }
        throw new AssertionError("no list of all orders");
    }

    private static String order(String addressId) {
        Map<String, Object> buy = new HashMap<>();
        buy.put("addressId", addressId);
        buy.put("skuId", "3");
        buy.put("goodsCount", 1);
        buy.put("payType", 1);
        // Places an order for one unit of SKU "3" straight through the API and returns its orderId
        // for the TestOperator calls.
        return JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addOrderPayment(buy, cb))).getString("orderId");
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAPaidOneRefunded() throws Exception {
        AppRun.login(AppRun.newPhone());
        String addressId = JSON.parseObject(addAddress()).getString("id");
        order(addressId);
        View all = allOrders();
        // Cancelling an unpaid order needs confirmation and leaves the row as "订单关闭".
        rowIn(all, "待付款").findViewById(R.id.order_cancel).performClick();
        confirm((Activity) all.getContext());
        rowIn(all, "订单关闭");

        // Once marked paid on the server, the new order is awaiting shipment; the list is opened
        // again so it reloads.
        TestOperator.markPaid(server, order(addressId));
        all = allOrders();
        // A paid order offers a refund instead of cancelling, and asking for one moves it to
        // "待退款".
        rowIn(all, "待发货").findViewById(R.id.order_refund).performClick();
        confirm((Activity) all.getContext());
        rowIn(all, "待退款");
    }

    @Test
    public void aRedeemedGiftCardPaysForItsGoods() throws Exception {
        String cardNo = "GC" + AppRun.newPhone();
        // The operator issues a card for goods "2", SKU "3", with the secret the test types in
        // later.
        TestOperator.issueGiftCard(server, Map.of("cardNo", cardNo, "cardSecret", "6688-2026", "goodsId", "2",
                "goodName", "电子血压计", "skuId", "3", "skuName", "标准版", "count", 1));
        AppRun.login(AppRun.newPhone());
        addAddress();
        MainTabActivity main = main(3);
        main.findViewById(R.id.mall).performClick();
        MallAct mall = AppRun.follow(main, MallAct.class);
        mall.findViewById(R.id.giftRecordBtn).performClick();
        GiftAct gift = AppRun.follow(mall, GiftAct.class);
        controlsShow(gift);
        // the goods show once a card is redeemed, not before
        assertFalse(gift.findViewById(R.id.goodsButton).isShown());
        // the card's inputs show once the user chooses to type a card in
        assertFalse(gift.findViewById(R.id.cardNoEdit).isShown());
        waitForText(gift, "输入兑换").performClick();
        assertTrue(gift.findViewById(R.id.cardNoEdit).isShown() && gift.findViewById(R.id.exchangeButton).isShown());
        ((EditText) gift.findViewById(R.id.cardNoEdit)).setText(cardNo);
        ((EditText) gift.findViewById(R.id.cardSecretEdit)).setText("0000-0000");
        gift.findViewById(R.id.exchangeButton).performClick();
        // A wrong secret for an existing card gets the same toast as an unknown card.
        assertTrue(AppRun.waitFor(() -> "礼品卡不存在".equals(AppRun.lastToast())));

        ((EditText) gift.findViewById(R.id.cardSecretEdit)).setText("6688-2026");
        gift.findViewById(R.id.exchangeButton).performClick();
        // A redeemed card fills in the goods and SKU names from what the card was issued for.
        shows(gift, R.id.goodsName, "电子血压计");
        assertEquals("标准版", text(gift, R.id.skuName));
        controlsShow(gift);

        gift.findViewById(R.id.goodsButton).performClick();
        SkuDetAct goods = AppRun.follow(gift, SkuDetAct.class);
        shows(goods, R.id.goodsNameText, "电子血压计");
        // The card pays in full, so the order page's total is "¥0".
        OrderAct order = buy(goods, "¥0");
        shows(order, R.id.tvName, "王芳");
        order.findViewById(R.id.tvSubmit).performClick();
        // Submitting a fully paid order finishes the order page and opens the payment result
        // screen.
        assertTrue(AppRun.waitFor(order::isFinishing));
        controlsShow(AppRun.follow(order, PayStateAct.class));
        View listed = listRow(orderList(main(4)), "待发货");
        // The order is listed as awaiting shipment and marked as paid by gift card.
        assertNotNull(AppRun.withText(listed, "礼品卡兑换"));

        // The gift screen is still open, so the same card can be sent again, and it must be
        // refused as already redeemed.
        gift.findViewById(R.id.exchangeButton).performClick();
        assertTrue(AppRun.waitFor(() -> "礼品卡已被兑换".equals(AppRun.lastToast())));
    }

    @Test
    public void aSecondDefaultAddressReplacesTheFirst() throws Exception {
        AppRun.login(AppRun.newPhone());
        addAddress();
        Map<String, Object> second = new HashMap<>();
        second.put("username", "李雷");
        second.put("phoneNumber", "13987654321");
        second.put("areaDesc", "上海市,上海市,徐汇区");
        second.put("detailAddress", "光明路2号");
        second.put("isDefault", 0);
        AppRun.ok(cb -> ConsumerApi.addMallAddr(second, cb));

        OrderAct order = orderPage();
        // The second address added is the one the order page picks.
        shows(order, R.id.tvName, "李雷");
        order.findViewById(R.id.llAddress).performClick();
        AddressListAct addresses = AppRun.follow(order, AddressListAct.class);
        // The text joins name and phone with two spaces; only the second address's row shows the
        // default tag.
        assertTrue(listRow(addresses, "李雷  13987654321").findViewById(R.id.tv_default_tag).isShown());
        controlsShow(addresses);
        assertFalse(listRow(addresses, "王芳  13912345678").findViewById(R.id.tv_default_tag).isShown());
    }

    @Test
    public void payingAnUnpaidOrderAgainKeepsItsCoupon() throws Exception {
        AppRun.login(AppRun.newPhone());
        Map<String, Object> buy = new HashMap<>();
        buy.put("addressId", JSON.parseObject(addAddress()).getString("id"));
        buy.put("skuId", "3");
        buy.put("goodsCount", 2);
        buy.put("payType", 1);
        // The order is placed through the API with two units and coupon "1", and is left unpaid.
        buy.put("couponId", "1");
        AppRun.ok(cb -> ConsumerApi.addOrderPayment(buy, cb));

        View all = allOrders();
        View unpaid = rowIn(all, "待付款");
        // The listed total, "¥468.00", already has the coupon taken off.
        assertNotNull(AppRun.withText(unpaid, "¥468.00"));
        AppRun.withText(unpaid, "再次购买").performClick();
        OrderAct again = AppRun.follow((Activity) all.getContext(), OrderAct.class);
        // Buying again opens an order page with the same total, "¥468", so the coupon carries
        // over.
        shows(again, R.id.tvTotalPrice, "¥468");
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndTakesAnExchangeOrAnInvoice() throws Exception {
        AppRun.login(AppRun.newPhone());
        String addressId = JSON.parseObject(addAddress()).getString("id");
        String exchanged = order(addressId);
        TestOperator.markPaid(server, exchanged);
        // The operator ships the paid order with a carrier and waybill number, which the logistics
        // screen must then show.
        TestOperator.ship(server, exchanged, "中通快递", "ZT2026001");
        View all = allOrders();
        Activity orders = (Activity) all.getContext();
        View shipped = rowIn(all, "待收货");
        AppRun.withText(shipped, "查看物流").performClick();
        LogisticsAct logistics = AppRun.follow(orders, LogisticsAct.class);
        shows(logistics, R.id.companyText, "承运公司：中通快递");
        assertEquals("物流状态：已发货", text(logistics, R.id.statusText));
        assertEquals("运单编号：ZT2026001", text(logistics, R.id.numberText));
        controlsShow(logistics);

        AppRun.withText(shipped, "申请售后").performClick();
        AfterSalesAct afterSales = AppRun.follow(orders, AfterSalesAct.class);
        controlsShow(afterSales);
        // a picked picture without a file path is refused
        Robolectric.setupContentProvider(RecordsTest.PathlessPictures.class, "picker");
        afterSales.onActivityResult(19, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/1")));
        assertEquals("找不到图片", AppRun.lastToast());
        // a tap on the word reaches the row that holds it
        ((View) waitForText(afterSales, "show type picker").getParent()).performClick();
        assertTrue(AppRun.waitFor(() -> picker(afterSales.getWindow().getDecorView()) != null));
        // The first NumberPicker in the window is set to value 1 and confirmed, which titles the
        // request "换货".
        picker(afterSales.getWindow().getDecorView()).setValue(1);
        confirm(afterSales);
        shows(afterSales, R.id.titleText, "换货");
        waitForText(afterSales, "confirm").performClick();
        assertTrue(AppRun.waitFor(afterSales::isFinishing));
        String stored = AppRun.ok(cb -> ConsumerApi.getOrderList(new HashMap<>(), cb));
        // The first stored order must carry aftermarket "2" after the request is sent.
        assertEquals("2", JSON.parseObject(stored).getJSONArray("rows").getJSONObject(0).getString("aftermarket"));

        String invoiced = order(addressId);
        TestOperator.markPaid(server, invoiced);
        TestOperator.ship(server, invoiced, "中通快递", "ZT2026002");
        all = allOrders();
        // Confirming receipt moves the order to "已完成", where "申请发票" appears.
        AppRun.withText(rowIn(all, "待收货"), "确认收货").performClick();
        confirm((Activity) all.getContext());
        AppRun.withText(rowIn(all, "已完成"), "申请发票").performClick();
        InvoiceAct invoice = AppRun.follow((Activity) all.getContext(), InvoiceAct.class);
        View form = invoice.getWindow().getDecorView();
        // The hints of the visible inputs are compared in layout order, so each check shows
        // exactly which form is open.
        assertEquals("发票抬头 统一社会信用代码 邮箱", inputs(form).trim());
        waitForText(invoice, "normal ticket").performClick();
        assertEquals("发票抬头 统一社会信用代码 邮箱 开户银行账号 开户银行 注册地址 注册电话", inputs(form).trim());
        waitForText(invoice, "personal").performClick();
        assertEquals("姓名 邮箱 手机号码", inputs(form).trim());
        ((EditText) invoice.findViewById(R.id.personalTitleEdit)).setText("王芳");
        ((EditText) invoice.findViewById(R.id.personalMailboxEdit)).setText("wang@example.com");
        ((EditText) invoice.findViewById(R.id.personalPhoneEdit)).setText("13912345678");
        waitForText(invoice, "submit").performClick();
        assertTrue(AppRun.waitFor(invoice::isFinishing));
        assertEquals("申请开票成功", AppRun.lastToast());
        // Once an invoice has been requested, the finished order no longer offers "申请发票".
        assertEquals(null, AppRun.withText(rowIn(allOrders(), "已完成"), "申请发票"));
    }

    /** The hints of the inputs that show, in layout order. */
    private static String inputs(View root) {
        // An EditText contributes its hint and a space only when shown; hidden inputs add nothing,
        // and callers trim the trailing space.
        if (root instanceof EditText) return root.isShown() ? ((EditText) root).getHint() + " " : "";
        StringBuilder hints = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) hints.append(inputs(((ViewGroup) root).getChildAt(i)));
        return hints.toString();
    }

    private static NumberPicker picker(View root) {
        // Depth first; the first NumberPicker met in layout order is returned, or null when the
        // tree holds none.
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
