/*
 * Gives each RecyclerView grid cell left and right insets that split spaceSize across the columns,
 * plus a top gap of spacing for every item after the first spanCount positions.
 */
package nordatix.zendator.app.music;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final String TAG;
    private int spacing;
    private int spanCount;
    private int spaceSize;

    public GridSpaceItemDecoration(int spanCount, int spacing, int spaceSize) {
        this.TAG = "GridSpaceItemDecoration";
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spaceSize = spaceSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view); // 在全长列表中所处的位置
        int column = position % this.spanCount; // item 所处的列
        // With spanCount 3 and spaceSize 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
        // 10, 0. Each pair of neighbours totals 30, and the outer edges get none.
        rect.left = column * this.spaceSize / this.spanCount; // column * （列间距 * (1f / 列数)）
        rect.right = this.spaceSize - (column + 1) * this.spaceSize / this.spanCount; // 列间距 - （column + 1） * （列间距 * (1f /列数））

        if (position >= this.spanCount) {
            rect.top = this.spacing; // item top
        }
    }
}
