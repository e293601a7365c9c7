/*
 * Shows a paged list of dated moment groups, each holding a comma-separated string of one to five
 * image URLs, and lets the user tick images and save them to the device gallery. start puts the
 * first page into the Intent, and initData restores it into rows and total. Pull-to-refresh and
 * load-more then call loadMoments, which replaces or extends rows depending on pageNum. The field
 * rows is shared by the adapter, the edit-mode handlers and the save path, and each group's
 * selection list is indexed by the position of a URL in its split string. Saving downloads the
 * chosen images on worker threads and posts a single completion callback to the main thread once
 * every download has been attempted.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.WonderMomentActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.GoodListBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class WonderMomentAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {

    private WonderMomentActBinding binding;
    /**
     * 1-based page number sent to the server; onRefresh resets it to 1, onLoadMore advances it,
     * and a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request; onLoadMore compares pageNum * pageSize with total to decide
     * whether another page exists.
     */
    private int pageSize = 10;

    private String fileId;

    /**
     * 设备码
     */
    private String deviceCode;

    private GoodListBean goodListBean;

    /**
     * Binds one RowsBean per row, drawing one of five grid layouts chosen by how many URLs the row
     * holds.
     */
    private BaseQuickAdapter<GoodListBean.RowsBean, BaseViewHolder> adapter;

    /**
     * Row count the server reports across all pages, not the size of rows; each response
     * overwrites it.
     */
    private int total = 0;

    /**
     * Same list the adapter is given: page 1 replaces it with the response's list, and later pages
     * append to it.
     */
    private List<GoodListBean.RowsBean> rows;

    /**
     * The bean is sent as a fastjson string and parsed back with fastjson in initData, so its
     * fields must survive that round trip.
     */
    public static void start(Context context, GoodListBean goodListBean, String fileId, String deviceCode) {
        Intent intent = new Intent(context, WonderMomentAct.class);
        intent.putExtra("goodListBean", JSON.toJSONString(goodListBean));
        intent.putExtra("fileId", fileId);
        intent.putExtra("deviceCode", deviceCode);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null) {
            // The parsed first page seeds rows and total, so the list shows without a network call
            // and paging continues from pageNum 1.
            goodListBean = JSON.parseObject(intent.getStringExtra("goodListBean"), GoodListBean.class);
            rows = goodListBean.getRows();
            total = goodListBean.getTotal();
            adapter.setNewData(rows);
            fileId = intent.getStringExtra("fileId");
            deviceCode = intent.getStringExtra("deviceCode");
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // actionButton's visibility doubles as the edit-mode flag: bindImageClick reads it to
        // block opening the viewer while images are being ticked.
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.subtitleText.setOnClickListener(this::enterEditMode);
        binding.titleText.setOnClickListener(this::selectAll);
        binding.footerText.setOnClickListener(this::exitEditMode);
        binding.actionButton.setOnClickListener(this::saveSelectedImages);
    }

    @Override
    public void initBinding() {
        super.initBinding();

        // Every other method reads binding, so the layout must be inflated here before they use
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.wonder_moment_act);
    }

    @Override
    public void initView() {
        super.initView();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_167AF0));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // The activity itself handles refresh and load-more through onRefresh and onLoadMore.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BaseQuickAdapter<GoodListBean.RowsBean, BaseViewHolder>(R.layout.wonder_moment_infinity_small_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, GoodListBean.RowsBean item) {
                helper.setText(R.id.timeText, item.getDate());
                // Java's split drops trailing empty strings, so "a,b," yields two URLs while "a"
                // yields one.
                String[] urls = item.getImg().split(",");
                List<String> images = Arrays.asList(urls);

                // The selection list is rebuilt when it is missing or its length differs from the
                // URL count, so the indexes bindImageCheck uses line up with urls.
                if (item.getImageSelectedList() == null || item.getImageSelectedList().size() != urls.length) {
                    item.initImageSelectedList(urls.length);
                }

                // All five layouts are hidden first so a recycled holder never keeps the layout of
                // the row it showed before.
                helper.setGone(R.id.checkLayoutFour, false);
                helper.setGone(R.id.checkLayoutThree, false);
                helper.setGone(R.id.checkLayoutTwo, false);
                helper.setGone(R.id.checkLayoutFive, false);
                helper.setGone(R.id.checkLayoutOne, false);

                // The URL count picks the layout: three URLs show checkLayoutThree and fill three
                // image views, and any count outside 1 to 5 leaves every layout hidden.
                switch (urls.length) {
                    case 1:
                        helper.setGone(R.id.checkLayoutOne, true);
                        ImageView qulianOneImage = (ImageView) helper.getView(R.id.qulianOneImage);
                        Glide.with(context).load(urls[0]).into(qulianOneImage);
                        // The index passed is the image's position in images, so the viewer opens
                        // on the picture that was tapped.
                        bindImageClick(qulianOneImage, images, item.getDate(), 0);
                        bindImageCheck(helper, R.id.checkOneImage, item.isShowDel(), 0, item);
                        break;
                    case 2:
                        helper.setGone(R.id.checkLayoutTwo, true);
                        ImageView qulianOneImageTwo = (ImageView) helper.getView(R.id.qulianOneImageTwo);
                        ImageView qulianOneImageOne = (ImageView) helper.getView(R.id.qulianOneImageOne);
                        Glide.with(context).load(urls[0]).into(qulianOneImageTwo);
                        Glide.with(context).load(urls[1]).into(qulianOneImageOne);
                        bindImageClick(qulianOneImageTwo, images, item.getDate(), 0);
                        bindImageClick(qulianOneImageOne, images, item.getDate(), 1);
                        bindImageCheck(helper, R.id.checkOneImageTwo, item.isShowDel(), 0, item);
                        bindImageCheck(helper, R.id.checkOneImageOne, item.isShowDel(), 1, item);
                        break;
                    case 3:
                        helper.setGone(R.id.checkLayoutThree, true);
                        ImageView qulianOneImageThree = (ImageView) helper.getView(R.id.qulianOneImageThree);
                        ImageView qulianOneImageFour = (ImageView) helper.getView(R.id.qulianOneImageFour);
                        ImageView qulianOneImageFive = (ImageView) helper.getView(R.id.qulianOneImageFive);
                        Glide.with(context).load(urls[0]).into(qulianOneImageThree);
                        Glide.with(context).load(urls[1]).into(qulianOneImageFour);
                        Glide.with(context).load(urls[2]).into(qulianOneImageFive);
                        bindImageClick(qulianOneImageThree, images, item.getDate(), 0);
                        bindImageClick(qulianOneImageFour, images, item.getDate(), 1);
                        bindImageClick(qulianOneImageFive, images, item.getDate(), 2);
                        bindImageCheck(helper, R.id.checkOneImageThree, item.isShowDel(), 0, item);
                        bindImageCheck(helper, R.id.checkOneImageFour, item.isShowDel(), 1, item);
                        bindImageCheck(helper, R.id.checkOneImageFive, item.isShowDel(), 2, item);
                        break;
                    case 4:
                        helper.setGone(R.id.checkLayoutFour, true);
                        ImageView qulianOneImageSix = (ImageView) helper.getView(R.id.qulianOneImageSix);
                        ImageView qulianOneImageSeven = (ImageView) helper.getView(R.id.qulianOneImageSeven);
                        ImageView qulianOneImageEight = (ImageView) helper.getView(R.id.qulianOneImageEight);
                        ImageView qulianOneImageNine = (ImageView) helper.getView(R.id.qulianOneImageNine);
                        Glide.with(context).load(urls[0]).into(qulianOneImageSix);
                        Glide.with(context).load(urls[1]).into(qulianOneImageSeven);
                        Glide.with(context).load(urls[2]).into(qulianOneImageEight);
                        Glide.with(context).load(urls[3]).into(qulianOneImageNine);
                        bindImageClick(qulianOneImageSix, images, item.getDate(), 0);
                        bindImageClick(qulianOneImageSeven, images, item.getDate(), 1);
                        bindImageClick(qulianOneImageEight, images, item.getDate(), 2);
                        bindImageClick(qulianOneImageNine, images, item.getDate(), 3);
                        bindImageCheck(helper, R.id.checkOneImageSix, item.isShowDel(), 0, item);
                        bindImageCheck(helper, R.id.checkOneImageSeven, item.isShowDel(), 1, item);
                        bindImageCheck(helper, R.id.checkOneImageEight, item.isShowDel(), 2, item);
                        bindImageCheck(helper, R.id.checkOneImageNine, item.isShowDel(), 3, item);
                        break;
                    case 5:
                        helper.setGone(R.id.checkLayoutFive, true);
                        ImageView qulianOneImageTen = (ImageView) helper.getView(R.id.qulianOneImageTen);
                        ImageView qulianOneImageEleven = (ImageView) helper.getView(R.id.qulianOneImageEleven);
                        ImageView qulianOneImageTwelve = (ImageView) helper.getView(R.id.qulianOneImageTwelve);
                        ImageView qulianOneImageThirteen = (ImageView) helper.getView(R.id.qulianOneImageThirteen);
                        ImageView qulianOneImageFourteen = (ImageView) helper.getView(R.id.qulianOneImageFourteen);
                        Glide.with(context).load(urls[0]).into(qulianOneImageTen);
                        Glide.with(context).load(urls[1]).into(qulianOneImageEleven);
                        Glide.with(context).load(urls[2]).into(qulianOneImageTwelve);
                        Glide.with(context).load(urls[3]).into(qulianOneImageThirteen);
                        Glide.with(context).load(urls[4]).into(qulianOneImageFourteen);
                        bindImageClick(qulianOneImageTen, images, item.getDate(), 0);
                        bindImageClick(qulianOneImageEleven, images, item.getDate(), 1);
                        bindImageClick(qulianOneImageTwelve, images, item.getDate(), 2);
                        bindImageClick(qulianOneImageThirteen, images, item.getDate(), 3);
                        bindImageClick(qulianOneImageFourteen, images, item.getDate(), 4);
                        bindImageCheck(helper, R.id.checkOneImageTen, item.isShowDel(), 0, item);
                        bindImageCheck(helper, R.id.checkOneImageEleven, item.isShowDel(), 1, item);
                        bindImageCheck(helper, R.id.checkOneImageTwelve, item.isShowDel(), 2, item);
                        bindImageCheck(helper, R.id.checkOneImageThirteen, item.isShowDel(), 3, item);
                        bindImageCheck(helper, R.id.checkOneImageFourteen, item.isShowDel(), 4, item);
                        break;
                }
            }
        };

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requests page pageNum of the consumer's moments; the callback uses pageNum to decide between
     * replacing and appending.
     */
    private void loadMoments() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("consumerFileId", fileId);
        param.put("deviceCode", deviceCode);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        ConsumerApi.getBabyGoodList(param, new ApiCallback() {
            @Override
            public void onSuccess(int code, int isEncode, String result) {
                super.onSuccess(code, isEncode, result);

                goodListBean = JSON.parseObject(result, GoodListBean.class);

                // Page 1 replaces the list and ends the refresh animation, while later pages add
                // to it and end the load-more animation.
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(rows)) {
                        rows.clear();
                    }
                    rows = goodListBean.getRows();
                    binding.refreshLayout.finishRefresh();
                } else {
                    rows.addAll(goodListBean.getRows());
                    binding.refreshLayout.finishLoadMore();
                }

                // total is refreshed from every response and drives the paging check in onLoadMore.
                total = goodListBean.getTotal();

                // The list is rebound only when rows has data; otherwise the empty view is
                // attached to the RecyclerView's parent.
                if (!CollectionUtils.isEmpty(rows)) {
                    adapter.setNewData(rows);
                } else {
                    //暂无数据
                    adapter.setEmptyView(R.layout.empty_data, (ViewGroup) binding.recyclerView.getParent());
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A failed later page rolls pageNum back, so a retry asks for the same page: if
                // page 3 fails, pageNum returns to 2 and the next load-more requests 3 again.
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh(false);
                } else {
                    pageNum--;
                    binding.refreshLayout.finishLoadMore(false);
                }
                Tools.showToast(message);
            }
        });
    }

    //按钮返回
    private void onBackClick(View view) {
        finish();
    }

    private void bindImageClick(View imageView, List<String> urls, String time, int index) {
        imageView.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                // While actionButton is visible the screen is in edit mode, and taps on images are
                // ignored so they only toggle ticks.
                if (binding.actionButton.getVisibility() == View.VISIBLE) {
                    return;
                }
                WonderMomentChooseAct.start(context, urls, time, index);
            }
        });
    }

    //进入删除编辑模式
    private void enterEditMode(View view) {
        // setEnableRefresh(false) here is paired with setEnableRefresh(true) in exitEditMode. Every row is switched to show its
        // tick boxes, and the adapter is rebound to draw them.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.VISIBLE);

        binding.refreshLayout.setEnableRefresh(false);

        if (!CollectionUtils.isEmpty(rows)) {
            for (GoodListBean.RowsBean dataBean : rows) {
                dataBean.setShowDel(true);
            }
            adapter.setNewData(rows);
        }
    }

    //全选
    private void selectAll(View view) {
        // Each group gets a fresh all-true list sized to its URL count, so "a,b,c" becomes [true,
        // true, true], and the adapter is rebound to redraw every tick icon.
        if (!CollectionUtils.isEmpty(rows)) {
            for (GoodListBean.RowsBean dataBean : rows) {
                // 设置全选状态为true
                dataBean.setAllSelect(true);
                // 设置显示删除图标
                dataBean.setShowDel(true);

                // 处理该组的所有图片
                String img = dataBean.getImg();
                String[] urls = img.split(",");

                // 创建新的选择状态列表，全部设为选中
                List<Boolean> imageSelectedList = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    imageSelectedList.add(true);
                }
                dataBean.setImageSelectedList(imageSelectedList);
            }
            adapter.setNewData(rows);
        }
    }

    //取消选中
    private void exitEditMode(View view) {
        binding.contentLayout.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.GONE);

        // Refresh is re-enabled here because enterEditMode turns it off.
        binding.refreshLayout.setEnableRefresh(true);

        // Every group is reset to an all-false list of its URL count with ticks hidden, so leaving
        // edit mode discards any earlier selection.
        if (!CollectionUtils.isEmpty(rows)) {
            for (GoodListBean.RowsBean dataBean : rows) {
                // 设置不显示删除状态
                dataBean.setShowDel(false);
                // 设置取消全选
                dataBean.setAllSelect(false);

                // 处理该组的所有图片
                String img = dataBean.getImg();
                String[] urls = img.split(",");

                // 创建新的选择状态列表，全部设为未选中
                List<Boolean> imageSelectedList = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    imageSelectedList.add(false);
                }
                dataBean.setImageSelectedList(imageSelectedList);
            }
            adapter.setNewData(rows);
        }
    }

    //保存
    private void saveSelectedImages(View view) {
        // The selection is collected only after the storage permission request returns granted.
        XXPermissions.with(getCurrentContext())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (CollectionUtils.isEmpty(rows)) {
                            Tools.showToast("无可保存的图片");
                            return;
                        }

                        // 收集所有选中的图片URL
                        List<String> allSelectedImages = new ArrayList<>();

                        for (GoodListBean.RowsBean dataBean : rows) {
                            String img = dataBean.getImg();
                            String[] urls = img.split(",");
                            List<Boolean> imageSelectedList = dataBean.getImageSelectedList();

                            // Only groups whose selection list matches their URL count contribute;
                            // for "a,b" with [false, true], only "b" is added.
                            if (urls.length > 0 && imageSelectedList != null && urls.length == imageSelectedList.size()) {
                                for (int i = 0; i < urls.length; i++) {
                                    if (imageSelectedList.get(i)) {
                                        String urlItem = urls[i];
                                        // Empty entries are skipped and the rest are trimmed, so
                                        // "a, b" saves "a" and "b".
                                        if (!TextUtils.isEmpty(urlItem)) {
                                            allSelectedImages.add(urlItem.trim());
                                        }
                                    }
                                }
                            }
                        }

                        if (allSelectedImages.isEmpty()) {
                            Tools.showToast("无可保存的图片");
                            return;
                        }

                        // The popup is kept in a field so onAllSaved can dismiss it from the main
                        // thread once all downloads end.
                        loadingPopup = Tools.showDimmedLoading(context, "");

                        saveImages(allSelectedImages);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean allGranted) {
                        showMessage(Tools.getStringById(getCurrentContext(), R.string.title_authority_applying2));
                    }
                });
    }

    /**
     * 多张图片保存
     */
    private void saveImages(List<String> imageUrls) {
        // 创建线程池
        ExecutorService executor = Executors.newFixedThreadPool(10);
        // 用于统计已保存的图片数量
        AtomicInteger savedCount = new AtomicInteger(0);
        // Captured by every task, so each one compares its own increment against the full batch
        // size.
        final int totalCount = imageUrls.size();

        // 提交所有任务到线程池
        for (String url : imageUrls) {
            String imageUrl = url;  // 创建final变量用于lambda表达式
            // Each URL becomes one task on a pool of ten threads, so up to ten downloads run at
            // once.
            executor.execute(() -> saveImage(imageUrl, savedCount, totalCount));
        }
        // 已提交的任务执行完后释放线程
        executor.shutdown();
    }

    /**
     * 全部完成
     */
    private void onAllSaved() {
        // Runs on the main thread through the Handler posted in saveImage, so touching the popup
        // and showing the toast is allowed here.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
        Tools.showToast("全部保存完成");
    }

    /**
     * Loading popup shown by saveSelectedImages and closed by onAllSaved.
     */
    private BasePopupView loadingPopup;

    /**
     * 保存单张图片
     */
    private void saveImage(String url, AtomicInteger savedCount, int totalCount) {
        // Runs on a pool thread: the blocking get() waits for the decoded bitmap, and that wait
        // must stay off the main thread. A failed load or insert is only printed, and the counter
        // still advances, so completion fires after every URL has been tried, whether or not it
        // succeeded.
        try {
            // 同步加载图片
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get(); // 阻塞当前线程直到图片加载完成

            // 保存图片到相册
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "示例相册", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新计数并检查是否全部完成
        if (savedCount.incrementAndGet() == totalCount) {
            // 使用主线程Handler更新UI
            new Handler(Looper.getMainLooper()).post(() -> {
                onAllSaved();
            });
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page loads only while the rows already requested are fewer than total. With
        // pageSize 10 and total 25, pages 2 and 3 load; after page 3, 30 is not below 25, so
        // refreshLayout.finishLoadMoreWithNoMoreData() runs instead.
        if (pageNum * pageSize < total) {
            pageNum++;
            loadMoments();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes loadMoments replace rows rather than append.
        pageNum = 1;
        loadMoments();
    }

    /**
     * 切换图片选中状态
     */
    private static void toggleImageSelected(GoodListBean.RowsBean group, int imageIndex,
                                            BaseViewHolder helper, int checkIds,
                                            View view) {
        // 获取当前图片选中状态
        List<Boolean> selectedList = group.getImageSelectedList();
        if (selectedList != null && imageIndex < selectedList.size()) {
            // The index is checked against the list size before flipping, so an out-of-range index
            // changes nothing.
            boolean newState = !selectedList.get(imageIndex);

            // 更新选中状态
            group.setImageSelected(imageIndex, newState);

            // 更新UI
            helper.setImageResource(checkIds,
                    newState ? R.mipmap.checked_shop : R.mipmap.noter_check_shop);
        }
    }

    /**
     * 绑定图片选中状态控件
     */
    private void bindImageCheck(BaseViewHolder helper, int checkIds,
                                boolean isShowDel, int imageIndex,
                                GoodListBean.RowsBean group) {
        // Tick boxes are visible only when the group's showDel flag is set, which enterEditMode
        // and selectAll turn on.
        helper.setVisible(checkIds, isShowDel);

        // 设置当前图片的选中状态
        boolean isSelected = group.isImageSelected(imageIndex);
        helper.setImageResource(checkIds,
                isSelected ? R.mipmap.checked_shop : R.mipmap.noter_check_shop);

        // The listener is set again on every bind, so it always refers to the group and holder of
        // the current binding.
        helper.getView(checkIds).setOnClickListener(v -> {
            // 切换图片选中状态
            toggleImageSelected(group, imageIndex, helper, checkIds, v);
        });
    }
}
