/*
 * Loads one mall banner image per page with Glide. It reads the URL from either the dict value or
 * the rotation image field of MallBannerBean, depending on a flag fixed at construction.
 */
package nordatix.zendator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordatix.zendator.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import nordatix.zendator.app.bean.MallBannerBean;

/**
 * The type Mall banner adapter.
 */
public class MallBannerAdapter extends BaseBannerAdapter<MallBannerBean> {
    private final Context context;
    /**
     * False by default, so the one-argument constructor uses getRotationImg; true switches every
     * page to getDictValue.
     */
    private boolean useDictValue =false;

    public MallBannerAdapter(Context context) {
        this.context = context;
    }
    public MallBannerAdapter(Context context,boolean useDictValue) {
        this.context = context;
        this.useDictValue = useDictValue;
    }

    @Override
    protected void bindData(BaseViewHolder<MallBannerBean> holder, MallBannerBean data, int position, int size) {
        ImageView iv_img=holder.findViewById(R.id.iv_img);
        // The empty start value is always replaced by one of the two branches below.
        String cover="";
        if (useDictValue){
            cover=data.getDictValue();
        }else {
            cover=data.getRotationImg();
        }
        Glide.with(context).load(cover).into(iv_img);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mall_banner;
    }
}
