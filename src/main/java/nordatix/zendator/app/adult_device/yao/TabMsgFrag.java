/*
 * Shows a three-tab massage control panel for the selected bed and turns taps into shake commands
 * sent through ConsumerApi.sendBedsteadCmd. Three level counters (head, back and leg) are kept as
 * fields. A plus or minus button changes one counter inside animatePress. sendLevelCommand then
 * refreshes the matching level image and sends the command for the new level. sendCommand adds the
 * head level, mapped to a string, and the selected tab number to every request. Tapping a tab
 * re-sends the back and leg commands with the new tab number, and the shared animating flag lets
 * only one button press be handled at a time.
 */
package nordatix.zendator.app.adult_device.yao;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.YaoMassageBinding;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class TabMsgFrag extends BaseFragment{
    private YaoMassageBinding binding;

    /**
     * Stores the device code in the arguments under "deviceCode". The requests below read the
     * device code from Tools.getSelectedDevice() instead.
     */
    public static TabMsgFrag newInstance(String selectedDeviceCode) {
        TabMsgFrag fragment = new TabMsgFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", selectedDeviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tab number for the current tab: 38, 39 or 40 for the first, second or third layout.
     * sendCommand sends it as text with every command.
     */
    int selectedTab = 38;
    /**
     * Head level starts at 1, and animatePress keeps it within 1 to 4. sendCommand turns it into
     * the level string sent with each command.
     */
    int headLevel = 1;
    /**
     * Back and leg levels start at 0 (off), and animatePress keeps each within 0 to 3.
     */
    int backLevel = 0;
    int legLevel = 0;

    /**
     * True while a press animation runs. animatePress ignores any tap while it is set, so a second
     * tap within the 150 ms animation changes no level. animatingIndex records which button
     * started the animation, so a touch-up on a different button does not reset it.
     */
    private boolean animating = false;
    private int animatingIndex = -1;

    /**
     * Sets one image from one counter: positions 0 and 1 show headLevel in the first image, 2 and
     * 3 show backLevel in the second, and 4 and 5 show legLevel in the third. Any other position
     * changes nothing.
     */
    private void updateLevelImages(int position) {
        // 更新第一个层级显示
        if (position == 0 || position == 1) {
            // This initial value stays in use when headLevel matches no case.
            int imageRes = 2131624084;
            switch (headLevel) {
                case 0:
                    imageRes= 2131624084;
                    break;
                case 1:
                    imageRes = 2131624086;
                    break;
                case 2:
                    imageRes = 2131624085;
                    break;
                case 3:
                    imageRes = 2131624083;
                    break;
                case 4:
                    imageRes = 2131624082;
                    break;
            }
            binding.firstImage.setImageResource(imageRes);
        }

        // 更新第二个层级显示
        if (position == 2 || position == 3) {
            int imageRes = 2131623995;  // 默认为第0级图片
            switch (backLevel) {
                case 0:
                    imageRes = 2131623995;
                    break;
                case 1:
                    imageRes = 2131623998;
                    break;
                case 2:
                    imageRes = 2131623997;
                    break;
                case 3:
                    imageRes = 2131623994;
                    break;
            }
            binding.secondImage.setImageResource(imageRes);
        }

        // 更新第三个层级显示
        if (position == 4 || position == 5) {
            // The leg image uses the same resource for each level as the back image.
            int imageRes = 2131623995;  // 默认为第0级图片
            switch (legLevel) {
                case 0:
                    imageRes = 2131623995;
                    break;
                case 1:
                    imageRes = 2131623998;
                    break;
                case 2:
                    imageRes = 2131623997;
                    break;
                case 3:
                    imageRes = 2131623994;
                    break;
            }
            binding.thirdImage.setImageResource(imageRes);
        }
    }

    // 选择项卡
    private void selectTab(LinearLayout layout,boolean doNotAnim){
        // Highlights the tapped layout and resets the other two to the unselected background, so
        // only one tab looks selected. Layouts are compared by reference against the bound
        // layouts, so a layout that is none of them leaves selectedTab unchanged.
        layout.setBackgroundResource(2131624180);
        if (layout==binding.firstLayout){
            selectedTab=38;
        }
        if (layout==binding.secondLayout){
            selectedTab=39;
        }
        if (layout==binding.thirdLayout){
            selectedTab=40;
        }
        if (layout!=binding.firstLayout){
            binding.firstLayout.setBackgroundResource(2131624178);
        }
        if (layout!=binding.secondLayout){
            binding.secondLayout.setBackgroundResource(2131624178);
        }
        if (layout!=binding.thirdLayout){
            binding.thirdLayout.setBackgroundResource(2131624178);
        }
        // setupListeners uses this path to mark the first tab without sending anything to the
        // device.
        if (doNotAnim){
            return;
        }
        // A tab switch turns back and leg on at level 1 if they were off and refreshes both
        // images. sendLevelCommand(0) then sends the back command and then the leg command with
        // the new selectedTab. Example: back 0, leg 2, tap the third tab → selectedTab 40, back 1,
        // leg 2, and the commands BED_MOVE_SHAKE_ONE and BED_MOVE_SHAKE_LEG_TWO are sent.
        if (backLevel==0){
            backLevel=1;
        }
        if (legLevel==0){
            legLevel=1;
        }
        updateLevelImages(2);
        updateLevelImages(4);
        sendLevelCommand(0);
    }

    // 发送控制命令
    private void sendLevelCommand(int position) {
        // The image for the pressed position is refreshed before any request, so it shows the new
        // level whatever the request returns.
        updateLevelImages(position);

        // 第一或第二个按钮：同时发送背部和腿部指令
        if (position == 0 || position == 1) {
            // Head buttons have no command of their own. They raise back and leg to at least 1 and
            // send both commands, so the new head level reaches the device only through
            // sendCommand's level string. Example: headLevel goes from 2 to 3 with back 0 and leg
            // 0 → back and leg become 1, and two requests are sent, each with the level string
            // "71".
            if (backLevel==0){
                backLevel=1;
            }
            if (legLevel==0){
                legLevel=1;
            }
            updateLevelImages(2);
            updateLevelImages(4);
            if (backLevel > 0){
                String command = "";
                switch (backLevel) {
                    case 1:
                        command = "BED_MOVE_SHAKE_ONE";
                        break;
                    case 2:
                        command = "BED_MOVE_SHAKE_TWO";
                        break;
                    case 3:
                        command = "BED_MOVE_SHAKE_THREE";
                        break;
                }
                sendCommand(command);
            }
            if (legLevel>0){
                String command = "";
                switch (legLevel) {
                    case 1:
                        command = "BED_MOVE_SHAKE_LEG_ONE";
                        break;
                    case 2:
                        command = "BED_MOVE_SHAKE_LEG_TWO";
                        break;
                    case 3:
                        command = "BED_MOVE_SHAKE_LEG_THREE";
                        break;
                }
                sendCommand(command);
            }
        }

        // 背部指令 - 第三或第四个按钮
        if (position == 2 || position == 3) {
            // Back buttons send only the back command. Level 0 maps to the SHUT command, so
            // lowering the back level to 0 sends the back-off command.
            String command = "";
            switch (backLevel) {
                case 0:
                    command = "BED_MOVE_SHAKE_SHUT";
                    break;
                case 1:
                    command = "BED_MOVE_SHAKE_ONE";
                    break;
                case 2:
                    command = "BED_MOVE_SHAKE_TWO";
                    break;
                case 3:
                    command = "BED_MOVE_SHAKE_THREE";
                    break;
            }
            sendCommand(command);
        }

        // 腿部指令 - 第五或第六个按钮
        if (position == 4 || position == 5) {
            String command = "";
            switch (legLevel) {
                case 0:
                    command = "BED_MOVE_SHAKE_LEG_SHUT";
                    break;
                case 1:
                    command = "BED_MOVE_SHAKE_LEG_ONE";
                    break;
                case 2:
                    command = "BED_MOVE_SHAKE_LEG_TWO";
                    break;
                case 3:
                    command = "BED_MOVE_SHAKE_LEG_THREE";
                    break;
            }
            sendCommand(command);
        }
    }

    // 绑定按压效果和档位调整
    private void bindPressHandlers(View clickView, View targetView, int position) {
        // 点击事件
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus buttons (even positions) and minus buttons (odd positions) get different
                // pressed backgrounds, and all six share one released background.
                int selectedBackground = 2131623991;  // 默认按压效果

                switch (position) {
                    case 0:
                    case 2:
                    case 4:
                        selectedBackground = 2131623992;  // 按压效果1
                        break;
                    case 1:
                    case 3:
                    case 5:
                        selectedBackground = 2131623990;  // 按压效果2
                        break;
                }
                // The fixed 150 ms duration makes the animator end on its own and restore the
                // released background.
                animatePress(targetView, selectedBackground, 2131623991, 150, position);
            }
        });

        // 取消按压效果，恢复默认
        clickView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the view still handles the touch and fires the click. The
                // touch-up is seen before the click it produces, so the early reset only ends an
                // animation that an earlier tap of this same button started.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (animating && animatingIndex == position) {
                        resetPress(targetView, 2131623991,position);
                    }
                }
                return false;
            }
        });
    }

    private void animatePress(final View targetView, final int pressedDrawableResId,final int releaseDrawableId ,long duration,int index) {
        // Only one animation runs at a time across all six buttons. A tap made while one is
        // running is dropped, with no level change and no command.
        if (animating) {
            return;
        }

        animating = true;
        animatingIndex = index;
        // A positive duration plays once, and zero or negative repeats until cancelled. Every
        // caller in this class passes 150.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        if (duration > 0) {
            animator.setDuration(duration);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                targetView.setBackgroundResource(pressedDrawableResId);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                resetPress(targetView, releaseDrawableId,index);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                resetPress(targetView, releaseDrawableId,index);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        // The level change and command happen right after the animation starts, not when it ends.
        // At a limit the tap only shows a toast and sends nothing. Example: backLevel 3, tap back
        // plus (2) → toast, and the level stays 3; then tap back minus (3) → level 2, and
        // BED_MOVE_SHAKE_TWO is sent.
        animator.start();
        if (index == 0) {
            if (headLevel == 4) {
                Tools.showToast("当前已经是最高了~");
            } else {
                headLevel += 1;
                sendLevelCommand(index);
            }
        }

        if (index == 1) {
            if (headLevel == 1) {
                Tools.showToast("当前已经是最低了~");
            } else {
                headLevel -= 1;
                sendLevelCommand(index);
            }
        }

        if (index == 2) {
            if (backLevel == 3) {
                Tools.showToast("当前已经是最高了~");
            } else {
                backLevel += 1;
                sendLevelCommand(index);
            }
        }

        if (index == 3) {
            if (backLevel == 0) {
                Tools.showToast("当前已经是最低了~");
            } else {
                backLevel -= 1;
                sendLevelCommand(index);
            }
        }

        if (index == 4) {
            if (legLevel == 3) {
                Tools.showToast("当前已经是最高了~");
            } else {
                legLevel += 1;
                sendLevelCommand(index);
            }
        }

        if (index == 5) {
            if (legLevel == 0) {
                Tools.showToast("当前已经是最低了~");
            } else {
                legLevel -= 1;
                sendLevelCommand(index);
            }
        }
    }
    private void resetPress(View targetView, int releaseDrawableId,int index) {
        // Clearing animating here, on animation end, on cancel or on touch-up, is what lets the
        // next tap through.
        animating = false;
        targetView.setBackgroundResource(releaseDrawableId);
    }

    private void sendCommand(String command) {

        // Head levels 1 to 4 map to "69" to "72"; any other value keeps the "72" default.
        String levelValue="72";
        if (headLevel==1){
            levelValue="69";
        }
        if (headLevel==2){
            levelValue="70";
        }
        if (headLevel==3){
            levelValue="71";
        }
        if (headLevel==4){
            levelValue="72";
        }
        // The request carries the command, the selected device's code, the level string,
        // selectedTab as text and an empty last argument. Each call sends one request, so a head
        // or tab change produces two.
        ConsumerApi.sendBedsteadCmd(command, Tools.getSelectedDevice().getDeviceCode(), levelValue, selectedTab + "","", new ApiCallback() {
            @Override
            public void onSuccess(int code, int arg1, String rawMessage) {
                super.onSuccess(code, arg1, rawMessage);
                // The raw response is parsed as JSON into BaseResponse, and its toast message is
                // shown only when it is non-empty. A failure does nothing beyond what the
                // superclass does.
                BaseResponse result = JSON.parseObject(rawMessage, BaseResponse.class);
                String message = result.getToastMsg();
                if (!StringUtils.isEmpty(message)) {
                    Tools.showToast(message);
                }
            }

            @Override
            public void onFailure(int code, String rawMessage) {
                super.onFailure(code, rawMessage);
            }
        });

    }

    public void setupListeners() {
        // The first tab starts selected, with the default selectedTab 38 and no command sent.
        selectTab(binding.firstLayout,true);
        // Each tab tap is debounced for 300 ms, so a quick double tap sends only one pair of
        // commands.
        binding.firstLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                selectTab(binding.firstLayout,false);
            }
        });
        binding.secondLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                selectTab(binding.secondLayout,false);
            }
        });
        binding.thirdLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                selectTab(binding.thirdLayout,false);
            }
        });
        // 控制头部按钮 + 是0，- 是1
        bindPressHandlers(binding.secondDivider, binding.firstRelative, 0);
        bindPressHandlers(binding.firstDivider, binding.firstRelative, 1);

        // 背部两个按钮 + 是2，- 是3
        bindPressHandlers(binding.fourthDivider, binding.fourthLayout, 2);
        bindPressHandlers(binding.thirdDivider, binding.fourthLayout, 3);

        // 腿部两个按钮 + 是4，- 是5
        bindPressHandlers(binding.sixthDivider, binding.secondRelative, 4);
        bindPressHandlers(binding.fifthDivider, binding.secondRelative, 5);
    }

    public void initData() {

    }

    public void initEvents() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding must exist before setupListeners runs, because setupListeners reads every
        // view from it.
        binding = (YaoMassageBinding) DataBindingUtil.inflate(inflater, R.layout.yao_massage, container, false);
        setupListeners();
        initData();
        initEvents();
        return binding.getRoot();
    }

}
