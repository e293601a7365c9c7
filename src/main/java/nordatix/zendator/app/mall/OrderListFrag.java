/*
 * Shows one page-by-page list of mall orders for a single status tab. Pull-to-refresh and
 * load-more both go through loadOrders, which builds query parameters from orderStatus, pageNum
 * and pageSize. Its callback either replaces or extends the orders list, stores the server total,
 * and either hands the list to the adapter or puts up an empty view. The adapter decides which
 * action buttons each row shows from its order status, payment type and order type. Confirmed
 * actions call the order API and then trigger a refresh, which also happens when a PayStatusEvent
 * arrives.
 */
package nordatix.zendator.app.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.OrderListFragmentBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.PayStatusEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.bean.OrderListBean;
import nordatix.zendator.app.bean.SkuBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import zuo.biao.library.base.BaseFragment;

/**
 * Pages through the orders for one status tab; onLoadMore and onRefresh are the two refresh-layout callbacks that
 * this class registers for itself.
 */
public class OrderListFrag extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private OrderListFragmentBinding binding;
    private OrderListAct activity;
    /**
     * Built in initRecyclerView, which must run before any loadOrders callback because the
     * callbacks write into this adapter.
     */
    private BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder> adapter;
    /**
     * One-based page index. It resets to 1 on refresh, goes up by one on load-more, and goes back
     * down by one if a load-more request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total order count last reported by the server; onLoadMore compares it with pageSize *
     * pageNum to decide whether another page exists.
     */
    private int total = 0;
    /**
     * Tab value read from the fragment arguments in onCreate; 0 sends an empty status filter and
     * 10 sends a list of statuses.
     */
    private int orderStatus = 0;

    /**
     * The list handed to the adapter. On page 1 it is replaced by the parsed rows, and on later
     * pages the rows are appended to it.
     */
    private List<OrderListBean.RowsBean> orders = new ArrayList<>();
    /**
     * Created only in loadData, but dismissed in every loadOrders callback, so loadData has to run
     * before any other path reaches loadOrders.
     */
    private BasePopupView loadingPopup;


    /**
     * Factory that stores the tab status in the arguments bundle under "orderStatus", where
     * onCreate reads it back.
     */
    public static OrderListFrag newInstance(int orderStatus) {
        OrderListFrag fragment = new OrderListFrag();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout finisher) {
        if (pageSize * pageNum < total) {
            pageNum++;
            loadOrders();
        } else {
            finisher.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout finisher) {
        pageNum = 1;
        loadOrders();
    }

    /**
     * Sends one request for the current pageNum. The callbacks finish either the refresh or the
     * load-more animation depending on whether pageNum is 1, so pageNum must not change while a
     * request is in flight.
     */
    private void loadOrders() {
        Map<String, Object> params = new HashMap<>();
        // status 10 stands for all refund and after-sales states
        params.put("orderStatus", this.orderStatus == 0 ? "" : (this.orderStatus == 10 ? "6,7,8,9" : this.orderStatus));
        params.put("pageNum", this.pageNum);
        params.put("pageSize", this.pageSize);
        // Sent unchanged with every list request.
        params.put("pageType", 1);
        ConsumerApi.getOrderList(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int type, String body) {
                super.onSuccess(code, type, body);

                loadingPopup.smartDismiss();

                // The body is parsed as an OrderListBean; getRows and getTotal supply the page
                // content and the overall count.
                OrderListBean orders1 = JSON.parseObject(body, OrderListBean.class);

                List<OrderListBean.RowsBean> rows = orders1.getRows();
                // Page 1 means a refresh or the first load, so earlier rows are dropped and the
                // refresh header is closed. Any later page is appended and closes the load-more
                // footer instead.
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(orders)) {
                        orders.clear();
                    }
                    orders = rows;
                    binding.refreshLayout.finishRefresh(true);
                } else {
                    orders.addAll(rows);
                    binding.refreshLayout.finishLoadMore(true);
                }

                // Stored after every successful page; the next onLoadMore reads it.
                total = orders1.getTotal();
                if (!CollectionUtils.isEmpty(orders)) {
                    adapter.setNewData(orders);
                } else {
                    adapter.setNewData(null);
                    View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_cart, (ViewGroup) binding.recyclerView.getParent(), false);
                    emptyView.findViewById(R.id.emptyCartButton).setOnClickListener(view -> com.blankj.utilcode.util.ActivityUtils.startActivity(MallAct.class));
                    adapter.setEmptyView(emptyView);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);

                loadingPopup.smartDismiss();
                // Undoing the increment from onLoadMore means the next load-more asks for the same
                // page again. On page 1 only the refresh header is closed, marked as failed.
                if (pageNum > 1) {
                    pageNum--;
                    binding.refreshLayout.finishLoadMore(false);
                } else {
                    binding.refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must be an OrderListAct, because the cast fails for any other activity. The
        // reference is used as the Context for inflating views, Glide, popups and starting
        // activities.
        activity = (OrderListAct) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // Without arguments, orderStatus keeps its default of 0, which means no status filter.
            orderStatus = getArguments().getInt("orderStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The order of these calls matters. initRecyclerView creates the adapter and refresh
        // listeners before loadData starts the first request whose callback uses them.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_list_fragment, container, false);

        initRecyclerView();
        loadData();
        initEvents();
        return binding.getRoot();
    }

    public void loadData() {
        // Shows the blocking loading popup that the loadOrders callbacks dismiss, then fetches the
        // current page.
        loadingPopup = Tools.showLoadingPopup(activity, "");
        loadOrders();
    }

    public void initEvents() {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in onStart.
        AnalyticsHelper.unregisterSubscriber(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registers this fragment so that orderrefreshevent receives PayStatusEvent, which
        // PayStateAct posts through AnalyticsHelper.postEvent when its needRefresh flag is set.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderrefreshevent(PayStatusEvent event) {
        binding.recyclerView.scrollToPosition(0);
        binding.refreshLayout.autoRefresh(200);
    }

    public void initRecyclerView() {
        // This fragment is registered as both the refresh listener and the load-more listener, so
        // both gestures end up in loadOrders.
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder>(R.layout.order_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, OrderListBean.RowsBean item) {
                // This local orderStatus is the row's own status and shadows the tab field of the
                // same name.
                int orderStatus = item.getOrderStatus();
                String status = "";
                // action flags: 0 cancel, 1 refund, 2 cancel refund, 3 after-sales,
                // 4 service, 5 logistics, 6 confirm receipt, 7 pay, 8 invoice
                int[] actions = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

                switch (orderStatus) {
                    case 1:
                        actions = new int[]{1, 0, 0, 0, 0, 0, 0, 1, 0};
                        status = "待付款";
                        break;
                    case 2:
                        if (item.getPayType() == 3 || item.getOrderType() == 2) {
                            actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                            status = "待发货";
                        } else {
                            actions = new int[]{0, 1, 0, 0, 1, 0, 0, 0, 0};
                            status = "待发货";
                        }
                        break;
                    case 3:
                        if (item.getPayType() == 3 || item.getOrderType() == 2) {
                            actions = new int[]{0, 0, 0, 0, 0, 1, 1, 0, 0};
                        } else {
                            actions = new int[]{0, 0, 0, 1, 0, 1, 1, 0, 0};
                        }
                        status = "待收货";
                        break;
                    case 4:
                        if (item.getPayType() == 3 || item.getOrderType() == 2) {
                            actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        } else {
                            actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 1};
                        }
                        status = "已完成";
                        break;
                    case 5:
                        actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        status = "订单关闭";
                        break;
                    case 6:
                        actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        status = "已退款";
                        break;
                    case 7:
                        actions = new int[]{0, 1, 0, 0, 1, 0, 0, 0, 0};
                        status = "退款失败";
                        break;
                    case 8:
                        // Status 8 splits on the aftermarket string. "0" gets the pending-refund
                        // label plus the cancel-refund button; any other value gets the
                        // after-sales label with only the service button.
                        if (item.getAftermarket().equals("0")) {
                            status = "待退款";
                        } else {
                            status = "售后中";
                        }
                        if (item.getAftermarket().equals("0")) {
                            actions = new int[]{0, 0, 1, 0, 1, 0, 0, 0, 0};
                        } else {
                            actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        }
                        break;
                    case 9:
                        actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        status = "售后中";
                        break;
                    case 10:
                        actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        status = "待发货";
                        break;
                    // Unknown statuses keep an empty label and show only the service button.
                    default:
                        actions = new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
                        break;

                }

                Glide.with(activity).load(item.getGoodsCover()).into((RoundedImageView) helper.getView(R.id.goods_image));
                TextView textView = helper.getView(R.id.order_id);
                // Rows with orderType 2 get a suffix after the order number, and the copy button
                // copies this full text, suffix included.
                String type2 = item.getOrderType() == 2 ? " (补发订单)" : "";
                textView.setText(item.getOrderNo() + type2);
                helper.setText(R.id.order_status, status);
                helper.setText(R.id.goods_name, item.getGoodsName());
                helper.setText(R.id.goods_color, "颜色：" + item.getGoodsColors());
                helper.setText(R.id.goods_count, "数量：" + item.getGoodsCount());
                helper.setText(R.id.goods_price, "¥" + Tools.formatAmount(item.getGoodsPrice_YUAN().getMoney()));


                // A row counts as paid by gift card when payType is 3 and payStatus is 2. In that
                // case the amount text becomes a fixed label instead of a price, and
                // order_exchange gets the negated flag.
                boolean gift_card = item.getPayType() == 3 && item.getPayStatus() == 2;
                helper.setGone(R.id.order_exchange, !gift_card);
                helper.setText(R.id.order_amount, gift_card ? "礼品卡兑换" : "¥" + Tools.formatAmount(item.getGoodsAmount_YUAN().getMoney()));

                helper.getView(R.id.copy_button).setOnClickListener(v -> {
                    Tools.showToast("订单号已复制");
                    ClipboardUtils.copyText(textView.getText().toString());
                });

                // Both the invoice button and the invoice flag depend on it: the button also
                // requires invoiceState 1, so the flag alone is not enough.
                helper.setGone(R.id.order_cancel, actions[0] == 1);
                helper.setGone(R.id.order_refund, actions[1] == 1);
                helper.setGone(R.id.order_cancel_refund, actions[2] == 1);
                helper.setGone(R.id.order_after_sale, actions[3] == 1);
                helper.setGone(R.id.order_invoice, item.getInvoiceState() == 1 && actions[8] == 1);

                helper.setGone(R.id.order_service, actions[4] == 1);
                helper.setGone(R.id.order_logistics, actions[5] == 1);
                helper.setGone(R.id.order_sign_in, actions[6] == 1);
                helper.setGone(R.id.order_consumption, actions[7] == 1);

                // Listeners are set on every bind because recycled views keep the previous row's
                // listeners; each lambda captures the current item.
                helper.getView(R.id.order_cancel).setOnClickListener(v -> cancelOrder(item, v));
                helper.getView(R.id.order_refund).setOnClickListener(v -> applyRefund(item, v));
                helper.getView(R.id.order_cancel_refund).setOnClickListener(v -> cancelRefund(item, v));
                helper.getView(R.id.order_after_sale).setOnClickListener(v -> applyAfterSales(item, v));
                helper.getView(R.id.order_invoice).setOnClickListener(v -> applyInvoice(item, v));
                helper.getView(R.id.order_service).setOnClickListener(v -> callService(v));
                helper.getView(R.id.order_logistics).setOnClickListener(v -> viewLogistics(item, v));
                helper.getView(R.id.order_sign_in).setOnClickListener(v -> confirmReceipt(item, v));
                helper.getView(R.id.order_consumption).setOnClickListener(v -> rebuy(item, v));
            }

            // Rebuilds a SkuBean from the order row: price formatted from the yuan amount, colors
            // used as both sku name and colors, and goods count stored as the stock string. It
            // then passes the bean as Gson JSON, with the order id and goods name, to OrderAct.
            private void rebuy(OrderListBean.RowsBean item, View v) {
                SkuBean sku = new SkuBean();
                sku.setSkuPrice(Tools.formatAmount(item.getGoodsPrice_YUAN().getMoney()));
                sku.setSkuName(item.getGoodsColors());
                sku.setGoodsName(item.getGoodsName());
                sku.setSkuColors(item.getGoodsColors());
                sku.setSkuCover(item.getGoodsCover());
                sku.setConsumerRemarks(item.getConsumerRemarks());
                sku.setSkuStock(item.getGoodsCount() + "");
                sku.setGoodsId(item.getGoodsId());
                sku.setId(item.getSkuId());
                sku.setAddressId(item.getAddressId());
                sku.setSkipSource(true);
                sku.setCoupon(item.getCoupon());
                sku.setExchangeCode(item.getExchangeCode());
                sku.setPayType(item.getPayType());
                OrderAct.start(activity, item.getGoodsName(), item.getId(), com.blankj.utilcode.util.GsonUtils.toJson(sku));
            }

            private void confirmReceipt(OrderListBean.RowsBean item, View v) {
                // Index 3 makes showConfirmDialog call ConsumerApi.signIn.
                showConfirmDialog("确认收货", "为了保证您的售后权益，请收到商品确认无误后再确认收货", item.getId(), 3);
            }

            private void viewLogistics(OrderListBean.RowsBean item, View v) {
                LogisticsAct.start(activity, item.getId());
            }

            private void callService(View v) {
                // Opens the dialer with the fixed service number.
                PhoneUtils.dial("400-000-0000");
            }

            private void applyInvoice(OrderListBean.RowsBean item, View v) {
                InvoiceAct.start(activity, item.getId());
            }

            private void applyAfterSales(OrderListBean.RowsBean item, View v) {
                AfterSalesAct.start(activity, item.getId());
            }

            private void cancelRefund(OrderListBean.RowsBean item, View v) {
                // Index 2 makes showConfirmDialog call ConsumerApi.cancelRefund.
                showConfirmDialog("申请退款", "申请退款后请耐心等待我们与您核实情况", item.getId(), 2);
            }

            private void applyRefund(OrderListBean.RowsBean item, View v) {
                // Index 4 makes showConfirmDialog call ConsumerApi.userRefund.
                showConfirmDialog("申请退款", "申请退款后请耐心等待我们与您核实情况", item.getId(), 4);
            }

            private void cancelOrder(OrderListBean.RowsBean item, View v) {
                // Index 1 makes showConfirmDialog call ConsumerApi.cancelOrder.
                showConfirmDialog("取消订单", "是否确认取消订单？", item.getId(), 1);
            }

            // Asks for confirmation and, only after confirm, sends a form holding just orderId to
            // the API picked by index. Each success scrolls to the top and calls autoRefresh,
            // which reaches onRefresh and reloads page 1. Each failure only shows the server
            // message.
            private void showConfirmDialog(String title, String content, String orderId, int index) {
                new XPopup.Builder(activity).asConfirm(title, content, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, Object> form = new HashMap<>();
                        form.put("orderId", orderId);
                        if (index == 1) {
                            ConsumerApi.cancelOrder(form, new ApiCallback() {
                                @Override
                                public void onSuccess(int code, int type, String body) {
                                    super.onSuccess(code, type, body);
                                    Tools.showToast("取消订单成功");
                                    binding.recyclerView.scrollToPosition(0);
                                    binding.refreshLayout.autoRefresh();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    super.onFailure(code, msg);
                                    Tools.showToast(msg);
                                }
                            });
                        }
                        if (index == 2) {
                            ConsumerApi.cancelRefund(form, new ApiCallback() {
                                @Override
                                public void onSuccess(int code, int type, String body) {
                                    super.onSuccess(code, type, body);
                                    Tools.showToast("取消退款成功");
                                    binding.recyclerView.scrollToPosition(0);
                                    binding.refreshLayout.autoRefresh();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    super.onFailure(code, msg);
                                    Tools.showToast(msg);
                                }
                            });
                        }
                        if (index == 3) {
                            ConsumerApi.signIn(form, new ApiCallback() {
                                @Override
                                public void onSuccess(int code, int type, String body) {
                                    super.onSuccess(code, type, body);
                                    Tools.showToast("确认收货成功");
                                    binding.recyclerView.scrollToPosition(0);
                                    binding.refreshLayout.autoRefresh();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    super.onFailure(code, msg);
                                    Tools.showToast(msg);
                                }
                            });
                        }
                        if (index == 4) {
                            ConsumerApi.userRefund(form, new ApiCallback() {
                                @Override
                                public void onSuccess(int code, int type, String body) {
                                    super.onSuccess(code, type, body);
                                    binding.recyclerView.scrollToPosition(0);
                                    binding.refreshLayout.autoRefresh();

                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    super.onFailure(code, msg);
                                    Tools.showToast(msg);
                                }
                            });
                        }
                    }
                }).show();
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Does the same as onRefresh, but without the refresh gesture. It needs onCreateView to have
     * run, because the callbacks use binding, adapter and loadingPopup.
     */
    public void reload() {
        pageNum = 1;
        loadOrders();
    }
}
