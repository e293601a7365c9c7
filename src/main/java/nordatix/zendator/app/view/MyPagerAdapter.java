/*
 * Feeds a ViewPager with fragments and tab titles held in two caller-supplied lists, which
 * updateData clears and refills in place before telling the pager to rebuild. getItemPosition
 * keeps pages whose fragment is still in the list and drops the rest.
 */
package nordatix.zendator.app.view;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * The lists are stored as given, so updateData changes the caller's list objects too; titles
     * must have an entry for every fragment position.
     */
    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Titles are always replaced, but fragments only when newData is non-empty, so an empty or
     * null newData keeps the old pages under the new titles.
     */
    public void updateData(List<String> newTitles, List<Fragment> newData){
        titles.clear();
        titles.addAll(newTitles);
        if(!CollectionUtils.isEmpty(newData)){
            fragments.clear();
            fragments.addAll(newData);
        }
        notifyDataSetChanged();
    }



    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment) {
            // A fragment still in the list reports its index, so the pager keeps it at that
            // position; one that is gone gets POSITION_NONE and is destroyed.
            int index = fragments.indexOf(object);
            if (index != -1) {
                return index; // 返回在列表中新的位置
            }
            return PagerAdapter.POSITION_NONE; // 如果未找到相同的 Fragment，则返回 POSITION_NONE
        }
        return super.getItemPosition(object);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no saved adapter state, so no fragment state is restored
        // through this adapter.
        return null;
    }
}
