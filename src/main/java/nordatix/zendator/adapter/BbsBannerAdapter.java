/*
 * Shows a post's pictures as banner pages, loading each PicUrlsBean URL into iv_img with Glide.
 * When built with saveEnabled true, each page also gets two gestures. A tap posts an
 * ImageClickEvent through AnalyticsHelper. A long press asks for the storage permission and then
 * opens a one-entry popup that saves the shown image into the device gallery. The one-argument
 * constructor leaves saveEnabled false, so those pages only display.
 */
package nordatix.zendator.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import event.ImageClickEvent;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.bean.PostDetBean;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.lxj.xpopup.XPopup;

public class BbsBannerAdapter extends BaseBannerAdapter<PostDetBean.PicUrlsBean> {
    private final Context context;
    /**
     * Read on every bind; it is false unless the two-argument constructor set it, and nothing
     * changes it afterwards.
     */
    private boolean saveEnabled;

    public BbsBannerAdapter(Context context) {
        this.context = context;
    }

    public BbsBannerAdapter(Context context,boolean saveEnabled) {
        this.context = context;
        this.saveEnabled = saveEnabled;
    }

    @Override
    protected void bindData(BaseViewHolder<PostDetBean.PicUrlsBean> holder, PostDetBean.PicUrlsBean data, int position, int size) {

        ImageView iv_img = holder.findViewById(R.id.iv_img);
        Glide.with(context).load(data.getUrl()).into(iv_img);
        // Listeners are set anew on each bind, replacing those left by the previous item the
        // recycled view showed.
        if (saveEnabled) {
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsHelper.postEvent(new ImageClickEvent());
                }
            });
            iv_img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The image saved later is captured from the ImageView itself through
                    // view2Bitmap, so it is what the view currently draws, not the file behind the
                    // URL.
                    List<String> permList = new ArrayList<>();
                    permList.add(Permission.MANAGE_EXTERNAL_STORAGE);
                    XXPermissions.with(context)
                            .permission(permList)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> list, boolean b) {
                                    // In XXPermissions, b tells whether the whole request was
                                    // granted. Only then is the save menu built; otherwise the
                                    // not-granted message is shown instead.
                                    if (b) {
                                        new XPopup.Builder(context).asCenterList("", new String[]{"保存图片"}, new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String content) {
                                                // The menu has a single entry, so position and
                                                // content are not checked. The success toast appears
                                                // only when the album took the JPEG; otherwise
                                                // nothing is shown.
                                                if (MediaStore.Images.Media.insertImage(iv_img.getContext().getContentResolver(), ImageUtils.view2Bitmap(iv_img), "示例应用", null) != null) {
                                                    Tools.showToast("保存成功");
                                                }
                                            }
                                        }).show();
                                    } else {
                                        Tools.showToast(Tools.getStringById(context, R.string.lab_get_permission_false));
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> list, boolean b) {
                                    // Any denial, permanent or not, gets the same prompt text; the
                                    // flag is ignored.
                                    Tools.showToast(Tools.getStringById(context, R.string.lab_get_permission));

                                }
                            });
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still run when the press ends.
                    return false;
                }
            });
        }

    }




    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_bbs_view;
    }
}
