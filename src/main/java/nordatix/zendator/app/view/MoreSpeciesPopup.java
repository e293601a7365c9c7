/*
 * Full-width attach popup that shows the given MusicListHead entries four per row and marks the
 * entry at the starting index as selected. Tapping an entry moves the selection, dismisses the
 * popup, and once dismissal finishes posts a SelectSpeciesBean carrying that entry's key through
 * AnalyticsHelper. The allSolid view closes the popup without posting anything.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.MusicListHead;
import nordatix.zendator.app.bean.SelectSpeciesBean;
import nordatix.zendator.app.music.GridSpaceItemDecoration;
import com.lxj.xpopup.core.AttachPopupView;

import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

public class MoreSpeciesPopup extends AttachPopupView {
    private Context context;
    private List<MusicListHead> items;
    private BaseQuickAdapter<MusicListHead, BaseViewHolder> adapter;
    /**
     * Adapter position to highlight; it changes on tap and is compared in convert for every bound
     * row.
     */
    private int selectedIndex;

    public MoreSpeciesPopup(@NonNull Context context, List<MusicListHead> data, int index) {
        super(context);
        this.context = context;
        this.items = data;
        this.selectedIndex = index;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.list_all_species_music;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getPopupHeight() {
        // Fixed height of 162 dp converted to pixels, whatever the number of items.
        return Tools.dpToPx(this.context, 162);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rlv = this.findViewById(R.id.rlv);

        this.findViewById(R.id.allSolid).setOnClickListener(v -> onCloseClick(v));

        rlv.setLayoutManager(new GridLayoutManager(context, 4));
        // Four columns to match the GridLayoutManager, with 15 dp and 6 dp spacing converted to
        // pixels.
        rlv.addItemDecoration(new GridSpaceItemDecoration(4, Tools.dpToPx(context, 15), Tools.dpToPx(context, 6)));

        adapter = new BaseQuickAdapter<MusicListHead, BaseViewHolder>(R.layout.style_item) {
            private void selectItem(BaseViewHolder holder, MusicListHead item, View view) {
                // Reads the position at tap time, so it matches the row's current place in the
                // adapter even if the holder was rebound.
                selectedIndex = holder.getAbsoluteAdapterPosition();
                notifyDataSetChanged();

                // The event is posted in the dismiss callback, so listeners receive the key only
                // after the popup has closed.
                MoreSpeciesPopup.this.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsHelper.postEvent(new SelectSpeciesBean(item.getKey()));
                    }
                });
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, MusicListHead item) {
                // Text color and selected state both follow selectedIndex; the click listener is
                // set again on every bind because holders are reused for other items.
                holder.setText(R.id.styleName, item.getValue());
                holder.setTextColor(
                        R.id.styleName,
                        mContext.getResources().getColor(holder.getAbsoluteAdapterPosition() == selectedIndex ? R.color.selected : R.color.unselected)
                );

                LinearLayout layout = holder.getView(R.id.itemLayout);
                if (holder.getAbsoluteAdapterPosition() == selectedIndex)
                    layout.setSelected(true);
                else
                    layout.setSelected(false);
                layout.setOnClickListener(v -> selectItem(holder, item, v));
            }
        };

        rlv.setAdapter(adapter);
        // Shows the list passed to the constructor; an index outside its range highlights nothing.
        adapter.setNewData(items);
    }

    private void onCloseClick(View v) {
        smartDismiss();
    }
}
