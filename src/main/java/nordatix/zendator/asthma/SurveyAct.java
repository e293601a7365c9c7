/*
 * Runs one questionnaire screen. It reads the title, survey type and bracelet file id from its
 * launch intent, fetches the questions through ConsumerApi, and shows them one at a time, with the
 * current question's options in a RecyclerView. Tapping an option makes it the single selection
 * for that question and, after a 500 ms delay, advances to the next question. Once the last
 * question has been passed, the selected options of every question are collected and uploaded with
 * the filling uuid from the fetch, and the reply replaces the question area with a result page.
 * currentIndex, questionCount, questionList and optionList are shared by the navigation methods
 * and the option adapter, and submitting keeps the upload from starting twice.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SurveyActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.SurveryBean;
import nordatix.zendator.asthma.bean.SurveySuccessBean;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import event.SurveyFinishEvent;

import callback.ApiCallback;

/**
 * 问卷调查界面 <br>
 */
public class SurveyAct extends BaseCompatAct {

    /**
     * Set in initBinding; initIntentData and initViews both use it, so it must be set before
     * either runs.
     */
    private SurveyActBinding binding;
    private String braceletFileId;
    /**
     * Returned by the questionnaire fetch and sent back with the answers; it stays null until
     * loadSurvey succeeds.
     */
    private String userFillingUuid;
    /**
     * The question shown for currentIndex n is entry n - 1, so currentIndex counts from 1 while a
     * question is on screen.
     */
    private List<SurveryBean.QuestionListBean> questionList;
    /**
     * Options of the question on screen, taken from questionList at currentIndex - 1; the option
     * click handler sets the selected flags on its entries.
     */
    private List<SurveryBean.QuestionListBean.OptionListBean> optionList;
    private BaseQuickAdapter<SurveryBean.QuestionListBean.OptionListBean, BaseViewHolder> optionAdapter;
    /**
     * Is 0 until the first showNextQuestion raises it to 1. It equals questionCount while the last
     * question is shown, and the next advance then submits.
     */
    private int currentIndex = 0;
    /**
     * Comes from the server's questionCount, not from questionList's size; it decides when an
     * advance turns into the upload.
     */
    private int questionCount = 0;
    /**
     * The strings "1", "3" and "4" pick the hint text and the result heading.
     */
    private String type;
    /**
     * Becomes true when an upload starts and is reset only on failure, so after a success further
     * advances do nothing.
     */
    private boolean submitting = false;

    /**
     * Puts the three extras under the keys title, type and braceletFileId, which initIntentData
     * reads back.
     */
    public static void start(Context context, String content, String type, String braceletFileId) {
        Intent starter = new Intent(context, SurveyAct.class);
        starter.putExtra("title", content);
        starter.putExtra("type", type);
        starter.putExtra("braceletFileId", braceletFileId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(starter);
    }

    /**
     * Reads the launch extras, sets the title, sets the hint for the type, then starts the fetch.
     */
    @Override
    public void initIntentData() {
        super.initIntentData();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        braceletFileId = intent.getStringExtra("braceletFileId");
        binding.tvTitle.setText(title);
        // Type "1" hides the hint. Any other type shows it, but only "3" and "4" replace its text,
        // so other types keep the text already on the view.
        if (type.equals("1")) {
            binding.tvHint.setVisibility(View.GONE);
        } else {
            binding.tvHint.setVisibility(View.VISIBLE);
            if (type.equals("3")) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("亲爱的同学，在过去的7天，你的哮喘是如何影响你的？请结合自己上一星期得情况来完成该问卷。年龄较小的儿童可由家长解释");
                // Colours chars 10 to 11 and 30 to 33: the span start is inclusive and the end
                // exclusive, counted in UTF-16 chars. Editing the sentence shifts what is
                // highlighted.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3AD0AE")), 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3AD0AE")), 30, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHint.setText(ssb);
            } else if (type.equals("4")) {
                SpannableString ss = new SpannableString("亲爱的同学，请结合你最近7天的身体情况和心理感受来完成以下题目。");
                // Same colour on chars 11 to 13; the offsets fit only this exact string.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3AD0AE")), 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHint.setText(ss);
            }
        }
        // Runs after type and braceletFileId are set, because the fetch sends both.
        loadSurvey();
    }

    /**
     * Shows a loading popup and requests the questionnaire for braceletFileId and type. On success
     * it stores the filling uuid, the count and the questions, then shows the first question. The
     * popup is dismissed on both outcomes; on failure a toast shows the message and no question
     * appears.
     */
    private void loadSurvey() {
        BasePopupView popup = Tools.showLoadingPopup(SurveyAct.this.context, "");
        ConsumerApi.getQuestionnaire(braceletFileId, type, new ApiCallback() {
            @Override
            public void onSuccess(int code, int totalCount, String data) {
                super.onSuccess(code, totalCount, data);
                SurveryBean surveryBean = JSON.parseObject(data, SurveryBean.class);
                popup.smartDismiss();
                userFillingUuid = surveryBean.getUserFillingUuid();
                questionCount = surveryBean.getQuestionCount();
                binding.tvQuestionCount.setText("共" + questionCount + "题");
                binding.progressView.setTotalCount(questionCount);
                questionList = surveryBean.getQuestionList();
                // With currentIndex at 0 this shows question 1. If questionCount is 0,
                // currentIndex already equals it, so the call goes straight to an upload with an
                // empty answer list.
                showNextQuestion();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                popup.smartDismiss();
            }
        });
    }

    /**
     * Wires the back arrow and the previous and done buttons; option rows get their listeners in
     * the adapter's convert.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.btnPrevious.setOnClickListener(v -> onPrevClick(v));
        binding.btnDone.setOnClickListener(v -> onExitClick(v));
    }

    /**
     * Posts SurveyFinishEvent before closing, whereas onBackClick closes without it.
     */
    private void onExitClick(View v) {
        AnalyticsHelper.postEvent(new SurveyFinishEvent());
        finish();
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Inflates the layout with this resource id as the content view; the generated binding
        // class has to match that layout.
        binding = (SurveyActBinding) DataBindingUtil.setContentView(this, 2131558948);
    }

    @Override
    public void initViews() {
        super.initViews();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBarView);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(SurveyAct.this.context));
        // convert binds each option row and installs its click handler.
        optionAdapter = new BaseQuickAdapter<SurveryBean.QuestionListBean.OptionListBean, BaseViewHolder>(2131558949) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SurveryBean.QuestionListBean.OptionListBean item) {
                List<SurveryBean.QuestionListBean.OptionListBean> data = optionAdapter.getData();
                LinearLayout lo = helper.getView(R.id.root);
                ViewGroup.LayoutParams layoutParams = lo.getLayoutParams();
                // Row height depends on how many options the question has: more than 4 gives 47 dp
                // rows, and 4 or fewer gives 69 dp. For example, 5 options give five 47 dp rows.
                if (data.size() > 4) {
                    layoutParams.height = Tools.dpToPx(SurveyAct.this.context, 47);
                } else {
                    layoutParams.height = Tools.dpToPx(SurveyAct.this.context, 69);
                }
                lo.setLayoutParams(layoutParams);
                helper.setText(R.id.content, item.getDescription());
                // Taps within the 500 ms debounce window are dropped.
                lo.setOnClickListener(new ClickUtils.OnDebouncingClickListener(500L) {
                    @Override
                    public void onDebouncingClick(View v) {
                        // The position is read at tap time, not at bind time, so it matches the
                        // row's current place in the list.
                        int position = helper.getAdapterPosition();
                        if (!item.isSelected()) {
                            // Leaves the tapped option as the only one selected by comparing each
                            // index with the tapped position. For example, tapping position 2 of 4
                            // leaves the flags false, false, true, false.
                            for (int i = 0; i < optionList.size(); i++) {
                                optionList.get(i).setSelected(i == position);
                            }
                            // Rebinds all rows so the row of the earlier selection clears its
                            // state.
                            optionAdapter.setNewData(optionList);
                        }
                        // Every tap, even on an already selected option, passes showNextQuestion
                        // to ThreadUtils.runOnUiThreadDelayed. A tap on the last question therefore leads to the upload.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNextQuestion();
                            }
                        }, 500L);
                    }
                });
                // Set on every bind because rows are reused, and a reused row must not keep
                // another option's state.
                lo.setSelected(item.isSelected());
            }
        };
        binding.recyclerView.setAdapter(optionAdapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onPrevClick(View v) {
        showPrevQuestion();
    }

    /**
     * Steps back one question and reloads its options with their earlier selection flags. It needs
     * currentIndex to be at least 2, or the lookup at currentIndex - 1 falls below index 0. For
     * example, from 2 it moves to 1, shows entry 0 and hides the previous button.
     */
    private void showPrevQuestion() {
        currentIndex--;
        binding.tvQuestionIndex.setText("第" + currentIndex + "题");
        binding.progressView.setCurrentCount(currentIndex);
        if (currentIndex == 1) {
            binding.btnPrevious.setVisibility(View.INVISIBLE);
        } else {
            binding.btnPrevious.setVisibility(View.VISIBLE);
        }
        optionList = questionList.get(currentIndex - 1).getOptionList();
        optionAdapter.setNewData(optionList);
        binding.tvQuestion.setText(questionList.get(currentIndex - 1).getDescription());
    }

    /**
     * Advances to the next question or, once currentIndex has reached questionCount, builds and
     * uploads the answers instead.
     */
    private void showNextQuestion() {
        if (currentIndex == questionCount) {
            // Each tap on the last question schedules its own call, and this check lets only the
            // first of them start an upload.
            if (submitting) {
                return;
            }
            submitting = true;
            ArrayList<Object> answerList = new ArrayList<>();
            // Adds one entry per selected option, each a map of the question id and a one-element
            // optionIds list. With 3 questions answered once each, answerList holds 3 maps; an
            // unanswered question adds none.
            for (SurveryBean.QuestionListBean questionListBean : questionList) {
                for (SurveryBean.QuestionListBean.OptionListBean optionListBean : questionListBean.getOptionList()) {
                    if (optionListBean.isSelected()) {
                        Map<String, Object> map = new HashMap<>();
                        List<Object> ids = new ArrayList<>();
                        ids.add(optionListBean.getId());
                        map.put("id", questionListBean.getId());
                        map.put("optionIds", ids);
                        answerList.add(map);
                    }
                }
            }
            ConsumerApi.uploadQuestionnaire(userFillingUuid, answerList, new ApiCallback() {
                @Override
                public void onSuccess(int code, int totalCount, String data) {
                    super.onSuccess(code, totalCount, data);
                    SurveySuccessBean surveySuccessBean = JSON.parseObject(data, SurveySuccessBean.class);
                    // Swaps the question area for the result area before filling it.
                    binding.surveyLayout.setVisibility(View.GONE);
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    String surveyTitle = "";
                    // The type picks the result heading; any other type leaves it empty.
                    if (type.equals("1")) {
                        surveyTitle = "AI测算此次哮喘控制测评的结果";
                    } else if (type.equals("3")) {
                        surveyTitle = "AI测算此次哮喘生活质量问卷的结果";
                    } else if (type.equals("4")) {
                        surveyTitle = "AI测算此次抑郁焦虑测评的结果";
                    }
                    binding.tvResultTitle.setText(surveyTitle);
                    List<SurveySuccessBean.ScoreEndPageBean> scoreEndPage = surveySuccessBean.getScoreEndPage();
                    // When CollectionUtils.isEmpty(scoreEndPage) is true, the result page keeps only its title.
                    if (CollectionUtils.isEmpty(scoreEndPage)) {
                        return;
                    }
                    // The first score entry fills the main result block, and a second entry, if
                    // present, fills the second block; entries past the second are not shown.
                    SurveySuccessBean.ScoreEndPageBean scoreEndPageBean = scoreEndPage.get(0);
                    binding.tvDescription.setText(scoreEndPageBean.getDescription());
                    binding.tvContent.setText(scoreEndPageBean.getContent());
                    binding.tvSuggestion.setText(scoreEndPageBean.getSuggestion());
                    if (scoreEndPage.size() > 1) {
                        binding.secondResultLayout.setVisibility(View.VISIBLE);
                        SurveySuccessBean.ScoreEndPageBean scoreEndPageBean2 = scoreEndPage.get(1);
                        binding.tvSecondDescription.setText(scoreEndPageBean2.getDescription());
                        binding.tvSecondContent.setText(scoreEndPageBean2.getContent());
                        binding.tvSecondSuggestion.setText(scoreEndPageBean2.getSuggestion());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    Tools.showToast(msg);
                    // Clearing the flag lets the next tap on the last question retry the upload.
                    submitting = false;
                }
            });
            // Stops here so an upload never also moves currentIndex past questionCount.
            return;
        }
        // Moves forward. Question n reads questionList entry n - 1, so questionCount must not
        // exceed questionList's size.
        currentIndex++;
        binding.tvQuestionIndex.setText("第" + currentIndex + "题");
        binding.progressView.setCurrentCount(currentIndex);
        // This code only ever shows the button; hiding it at question 1 happens in
        // showPrevQuestion.
        if (binding.btnPrevious.getVisibility() == View.INVISIBLE && currentIndex != 1) {
            binding.btnPrevious.setVisibility(View.VISIBLE);
        }
        optionList = questionList.get(currentIndex - 1).getOptionList();
        optionAdapter.setNewData(optionList);
        binding.tvQuestion.setText(questionList.get(currentIndex - 1).getDescription());
    }
}
