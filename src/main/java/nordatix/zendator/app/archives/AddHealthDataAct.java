/*
 * Shows a three-tab screen that filters two device cards and hands the chosen device type to
 * DeviceSearchAct. Tab handlers set tabIndex, then updateTabColors and updatePanelVisibility
 * redraw the tabs and cards from it. Each card and its matching button start a search for result
 * with request code 1001. When that search comes back with RESULT_OK, onActivityResult closes this
 * screen too.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ActivityAddHealthDataBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class AddHealthDataAct extends BaseCompatAct {
    private ActivityAddHealthDataBinding binding;

    /**
     * Holds "" rather than null whenever the launching intent exists, and is passed on unchanged
     * to every device search.
     */
    private String adultFileId;
    /**
     * Only 0, 1 or 2 are ever assigned. The default 0 shows both cards on first display.
     */
    private int tabIndex = 0;

    public static void start(Context context, String adultFileId) {
        Intent intent = new Intent(context, AddHealthDataAct.class);
        // A null id is sent as "", so initData never has to tell a missing extra from an empty
        // one.
        intent.putExtra("adultFileId", adultFileId != null ? adultFileId : "");
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent i = getIntent();
        // With no intent, adultFileId stays null. startDeviceSearch guards that case by sending
        // "".
        if (i != null) {
            adultFileId = i.getStringExtra("adultFileId");
            if (adultFileId == null) adultFileId = "";
        }

        binding.titleText.setText("\u6dfb\u52a0\u5065\u5eb7\u6570\u636e");
        // Renders the default tab, so the first frame matches tabIndex before any click.
        updateTabColors();
        updatePanelVisibility();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.back.setOnClickListener(this::onBackClick);
        binding.firstTab.setOnClickListener(this::onFirstTabClick);
        binding.secondTab.setOnClickListener(this::onSecondTabClick);
        binding.thirdTab.setOnClickListener(this::onThirdTabClick);
        binding.cardOne.setOnClickListener(this::onCardOneClick);
        binding.cardTwo.setOnClickListener(this::onCardTwoClick);
        binding.buttonOne.setOnClickListener(this::onButtonOneClick);
        binding.buttonTwo.setOnClickListener(this::onButtonTwoClick);
    }

    @Override
    public void initViews() {
        super.initViews();
        // binding is assigned only here. initData, initListeners and initStatusBar all dereference
        // it, so they rely on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_health_data);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Adds top margin equal to the status bar height, so the title bar sits below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code in startDeviceSearch. A cancelled search leaves this
        // screen open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFirstTabClick(View view) {
        // Every tab handler follows this order: set the index, then refresh both tabs and cards.
        tabIndex = 0;
        updateTabColors();
        updatePanelVisibility();
    }

    private void onSecondTabClick(View view) {
        tabIndex = 1;
        updateTabColors();
        updatePanelVisibility();
    }

    private void onThirdTabClick(View view) {
        tabIndex = 2;
        updateTabColors();
        updatePanelVisibility();
    }

    private void onCardOneClick(View view) {
        // The card and buttonOne both map to type 1, and cardTwo and buttonTwo both map to type 2.
        startDeviceSearch(1);
    }

    private void onCardTwoClick(View view) {
        startDeviceSearch(2);
    }

    private void onButtonOneClick(View view) {
        startDeviceSearch(1);
    }

    private void onButtonTwoClick(View view) {
        startDeviceSearch(2);
    }

    private void startDeviceSearch(int deviceType) {
        Intent intent = new Intent(this, DeviceSearchAct.class);
        intent.putExtra("adultFileId", adultFileId != null ? adultFileId : "");
        intent.putExtra("deviceType", deviceType);
        startActivityForResult(intent, 1001);
    }

    private void updateTabColors() {
        // These are opaque ARGB values, with the selected text darker than the rest.
        int selectedTextColor = 0xFF181818;
        int normalTextColor = 0xFF85858B;

        binding.firstTabText.setTextColor(tabIndex == 0 ? selectedTextColor : normalTextColor);
        binding.secondTabText.setTextColor(tabIndex == 1 ? selectedTextColor : normalTextColor);
        binding.thirdTabText.setTextColor(tabIndex == 2 ? selectedTextColor : normalTextColor);

        // INVISIBLE keeps each indicator's space, so the tab row does not shift when the selection
        // changes.
        binding.firstTabIndicator.setVisibility(tabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.secondTabIndicator.setVisibility(tabIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.thirdTabIndicator.setVisibility(tabIndex == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void updatePanelVisibility() {
        // Tab 1 shows only cardOne and tab 2 shows only cardTwo. GONE frees the hidden card's
        // layout space.
        switch (tabIndex) {
            case 0:
                binding.cardOne.setVisibility(View.VISIBLE);
                binding.cardTwo.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.cardOne.setVisibility(View.VISIBLE);
                binding.cardTwo.setVisibility(View.GONE);
                break;
            case 2:
                binding.cardOne.setVisibility(View.GONE);
                binding.cardTwo.setVisibility(View.VISIBLE);
                break;
        }
    }
}
