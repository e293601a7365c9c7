/*
 * Shows a list of image strings as banner pages. Each string is loaded by Glide into iv_img with
 * center crop, in the same item_mall_banner layout that MallBannerAdapter uses.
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
public class MallDetBannerAdapter extends BaseBannerAdapter<String> {
    private final Context context;

    public MallDetBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int size) {
        ImageView iv_img=holder.findViewById(R.id.iv_img);
        // The scale type is set in code on each bind, so it overrides whatever the layout
        // declares.
        iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data).into(iv_img);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mall_banner;
    }
}
