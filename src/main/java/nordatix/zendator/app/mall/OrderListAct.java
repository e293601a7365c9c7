/*
 * List of the user's orders in six tabs, each an OrderListFrag created with its own status number.
 * A ViewPager holds the fragments, the tab strip follows the pager, and selecting a page reloads
 * that page's fragment so its list is fetched again.
 */
package nordatix.zendator.app.mall;

import com.nordatix.zendator.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.databinding.OrderListActBinding;

import java.util.ArrayList;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.MyPagerAdapter;

public class OrderListAct extends BaseCompatAct {
    private OrderListActBinding binding;
    private ArrayList<String> titles;
    /**
     * Filled in the same order as titles, so tab i shows fragments.get(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(@NonNull Context from) {
        ActivityUtils.startActivity(new Intent(from, OrderListAct.class));
    }

    @Override
    public void initData() {
        super.initData();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("退款/售后");
        titles.add("已完成");
        for (int i = 0; i < titles.size(); i++) {
            // Tab indexes 0 to 3 pass their own index; index 4 passes 10 and index 5 passes 4, so
            // the tab order does not have to follow the status numbers.
            fragments.add(OrderListFrag.newInstance(i <= 3 ? i : i == 4 ? 10 : i == 5 ? 4 : 0));
        }
        // The adapter pairs each title with the fragment at the same position; the tab strip is
        // bound after the pager has its adapter.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), titles, fragments);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs for each page change, so a tab's list is reloaded every time it becomes the
                // selected page, not only when it is first created.
                Fragment item = adapter.getItem(i);
                if (item instanceof OrderListFrag) {
                    ((OrderListFrag) item).reload();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, com.nordatix.zendator.R.layout.order_list_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.nordatix.zendator.R.color.white));
    }

    private void onBackClick(View view) {
        finish();
    }
}
