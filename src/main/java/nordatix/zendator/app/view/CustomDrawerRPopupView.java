/*
 * Shows a drawer popup that lists one chatId's chat sessions, loaded page by page from
 * ConsumerApi.getChatSessionList. Pulling down reloads page 1 and pulling up appends the next
 * page. onCreate builds the list and starts the first load behind a loading popup. loadPage's
 * callbacks then replace or extend dialogues, update total and end the refresh layout's refresh or
 * load-more state, sharing pageIndex, total and dialogues with the refresh listeners. The row for
 * selectedSessionKey carries a selection mark, and tapping any row posts that row's key as a
 * SessionKeyEvent and closes the drawer.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.SessionKeyEvent;

import java.util.List;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.DialogueBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class CustomDrawerRPopupView
        extends DrawerPopupView
        implements OnRefreshListener,
        OnLoadMoreListener {
        private RecyclerView recyclerView;
        private BaseQuickAdapter<DialogueBean.RowsBean,BaseViewHolder> adapter;
        /**
         * Rows shown so far: a page-1 response replaces it, later pages append to it, and the same
         * list is handed to the adapter.
         */
        List<DialogueBean.RowsBean> dialogues;
        private SmartRefreshLayout refreshLayout;
        private final Context context;
        private final String chatId;
        private final String selectedSessionKey;
        /**
         * 1-based page last requested; total is the row count from the latest successful response
         * and stays 0 until one arrives, so onLoadMore reports no more data before then.
         */
        private int pageIndex = 1;
        private int pageSize = 20;
        private int total = 0;
        /**
         * Created in onCreate and dismissed by every response, success or failure.
         */
        private BasePopupView loadingPopup;

        public CustomDrawerRPopupView(final Context context,
                                      final String chatId,
                                      String sessionKey) {
                super(context);
                this.context = context;
                this.chatId = chatId;
                this.selectedSessionKey = sessionKey;
        }

        @Override
        protected int getImplLayoutId() {
                return R.layout.popup_dialogue;
        }

        @Override
        protected void onCreate() {
                super.onCreate();
                refreshLayout = findViewById(R.id.refreshLayout);
                recyclerView = findViewById(R.id.recyclerView);

                refreshLayout.setRefreshHeader(new ClassicsHeader(context));
                refreshLayout.setRefreshFooter(new ClassicsFooter(context));

                refreshLayout.setOnRefreshListener(this);
                refreshLayout.setOnLoadMoreListener(this);

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new BaseQuickAdapter<DialogueBean.RowsBean,BaseViewHolder>(R.layout.item_dialogue) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder baseViewHolder,
                                               DialogueBean.RowsBean item) {
                                baseViewHolder.setText(R.id.item_dialogue_title,item.getSessionName());
                                baseViewHolder.setText(R.id.item_dialogue_date,item.getCreateTime());
                                // Captured per row so the click handler posts the key of the row
                                // that was bound.
                                final String sessionKey = item.getSessionKey();
                                // The mark shows only when a session key was passed in and it
                                // equals this row's key.
                                baseViewHolder.setVisible(R.id.item_dialogue_select,
                                        !StringUtils.isEmpty(selectedSessionKey) && selectedSessionKey.equals(sessionKey));

                                // Hides the divider under the last row of the current data.
                                baseViewHolder.setGone(R.id.item_dialogue_divider,
                                        baseViewHolder.getAbsoluteAdapterPosition() == (getData().size() - 1));

                                baseViewHolder.getView(R.id.item_dialogue_root)
                                              .setOnClickListener(view -> onSessionClick(sessionKey,view));
                        }

                        private void onSessionClick(final String sessionKey,
                                                    View view) {
                                // Posts the clicked session's key and then calls smartDismiss() on the
                                // enclosing popup.
                                AnalyticsHelper.postEvent(new SessionKeyEvent(sessionKey));
                                CustomDrawerRPopupView.this.smartDismiss();
                        }
                };
                recyclerView.setAdapter(adapter);

                // Shown before the first load. Both the success and the error callbacks call smartDismiss()
                // on it.
                loadingPopup = Tools.showLoadingPopup(context,"");
                loadPage();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout loadMoreFinisher) {//加载更多
                // Loads another page only while the rows requested so far are fewer than total;
                // with pageSize 20 and total 45, pages 2 and 3 load, and after page 3 the check
                // finds 60 ≥ 45 and stops.
                if(pageSize * pageIndex < total) {
                        pageIndex++;
                        loadPage();
                } else {
                        loadMoreFinisher.finishLoadMoreWithNoMoreData();
                }
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout loadMoreFinisher) {//刷新
                // Resets paging so the response replaces the list instead of appending to it.
                pageIndex = 1;
                loadPage();
        }

        private void loadPage() {
                // Captured so each callback acts on the page it asked for, even if a refresh or
                // load-more changed pageIndex while the request was in flight.
                final int requestedPage = pageIndex;
                ConsumerApi.getChatSessionList(chatId,requestedPage,pageSize,new ApiCallback() {
                        @Override
                        public void onSuccess(int i,
                                      int page,
                                      String data) {
                                super.onSuccess(i,page,data);
                                DialogueBean dialogueBean = JSON.parseObject(data,DialogueBean.class);
                                loadingPopup.smartDismiss();
                                // The page number is taken when the request is sent, not when
                                // the response arrives.
                                if(requestedPage == 1) {
                                        // Empties the previous list before dialogues is pointed at
                                        // the new page's rows.
                                        if(!CollectionUtils.isEmpty(dialogues)) {
                                                dialogues.clear();
                                        }
                                        dialogues = dialogueBean.getRows();
                                        // c() after page 1 and dismiss() after later pages. The error
                                        // path makes the same choice, so the refresh state is
                                        // updated whether the request succeeds or fails.
                                        refreshLayout.finishRefresh();
                                } else {
                                        // Later pages append to the existing list, and
                                        // finishLoadMore then ends the load-more state.
                                        dialogues.addAll(dialogueBean.getRows());
                                        refreshLayout.finishLoadMore();
                                }
                                // This response's total drives the next onLoadMore check.
                                total = dialogueBean.getTotal();
                                // An empty result clears the adapter and shows an inflated empty
                                // view with a fixed message; the parent is passed only so the view
                                // gets layout parameters, and the view is not attached to it.
                                if(!CollectionUtils.isEmpty(dialogues)) {
                                        adapter.setNewData(dialogues);
                                } else {
                                        adapter.setNewData(null);
                                        View view = LayoutInflater.from(context)
                                                                  .inflate(R.layout.view_empty_layout,
                                                                          (ViewGroup) recyclerView.getParent(),
                                                                          false);
                                        TextView viewById = view.findViewById(R.id.text_empty);
                                        viewById.setText("还没有和小贝AI对话过哦");
                                        adapter.setEmptyView(view);
                                }
                        }

                        @Override
                        public void onFailure(int code,
                                      String errorMsg) {
                                super.onFailure(code,errorMsg);
                                // An error whose message contains the no-permission text is shown
                                // as the empty list; any other error appears as a toast.
                                if(errorMsg.contains("无权限")) {
                                        adapter.setNewData(null);
                                        View view = LayoutInflater.from(context)
                                                                  .inflate(R.layout.view_empty_layout,
                                                                          (ViewGroup) recyclerView.getParent(),
                                                                          false);
                                        TextView viewById = view.findViewById(R.id.text_empty);
                                        viewById.setText("还没有和小贝AI对话过哦");
                                        adapter.setEmptyView(view);
                                } else {
                                        Tools.showToast(errorMsg);
                                }
                                loadingPopup.smartDismiss();
                                if(requestedPage == 1) {
                                        refreshLayout.finishRefresh();
                                } else {
                                        // Undoes the increment made in onLoadMore so the next pull
                                        // retries the same page; if pageIndex has already moved,
                                        // for example reset to 1 by a refresh, it is left alone.
                                        if(pageIndex == requestedPage) {
                                                pageIndex--;
                                        }
                                        refreshLayout.finishLoadMore();
                                }
                        }
                });
        }

        @Override
        protected int getPopupWidth() {
                // Width is 70% of ScreenUtils.getScreenWidth(), rounded; for example, 1080 gives 756.
                return (int) Math.round(ScreenUtils.getScreenWidth() * (0.7));
        }

        @Override
        protected int getPopupHeight() {
                return 0;
        }
}
