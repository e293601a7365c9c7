/*
 * Fills each banner page from a list of image URL strings: the banner library inflates
 * item_banner_view for each page and calls bindData, which loads that page's string into iv_img
 * with Glide, cropped to fill the view.
 */
package nordatix.zendator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordatix.zendator.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/*
* banner的适配器
* */
public class BannerAdapter extends BaseBannerAdapter<String> {
    private final Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int size) {
        ImageView iv_img = holder.findViewById(R.id.iv_img);
        iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data).into(iv_img);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_view;
    }
}
