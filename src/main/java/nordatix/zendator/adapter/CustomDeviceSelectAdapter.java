/*
 * Binds one DeviceInfo to each page of a device picker. A type-to-icon table picks the picture,
 * and the name goes through Tools.translateText. An online or offline label with a coloured dot
 * shows the status, and the row's selected state mirrors isSelectedState.
 */
package nordatix.zendator.adapter;

import android.content.Context;
import android.view.View;

import com.nordatix.zendator.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.Tools;

/*
* 选择设备的适配器
* */
public class CustomDeviceSelectAdapter extends BaseBannerAdapter<DeviceInfo> {
    private final Context context;

    public CustomDeviceSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder<DeviceInfo> holder, DeviceInfo data, int position, int size) {
        int deviceType = data.getDeviceType();
        // This is the fallback icon: any type not matched below, for example 2, keeps the
        // air-conditioner picture, as do 9 and 31 explicitly.
        int res = R.mipmap.ic_airconditioner;//空调
        // Types 3, 4, 5, 6, 7 and 1100 are sent to their own select-style icons inside this group,
        // and 5 and 7 share one icon.
        boolean needOnLine = deviceType == 3
                || deviceType == 5
                || deviceType == 4
                || deviceType == 6
                || deviceType == 7
                || deviceType == 1100;
        if (needOnLine) {
            if (deviceType == 3) {
                res = R.mipmap.ic_light_select;//灯的图标

            } else if (deviceType == 5 || deviceType == 7) {
                res = R.mipmap.ic_bb_select;

            } else if (deviceType == 4) {
                res = R.mipmap.ic_change_curtain_select;//窗帘机器人图标

            } else if (deviceType == 6) {
                res = R.mipmap.ic_aa_select;//护理机器人

            } else if (deviceType == 1100) {
                res = R.mipmap.ic_combined_hvac_select;//组合暖通

            } else {
                res = R.mipmap.ic_bb_select;

            }
        } else if (deviceType == 14) {
            res = R.mipmap.ic_select_device_heater1;
        } else if (deviceType == 8) {
            res = R.mipmap.ic_sterilize_vehicle_select;
        } else if (deviceType == 9 || deviceType == 31) {
            res = R.mipmap.ic_airconditioner;
        } else if (deviceType == 10) {
            res = R.mipmap.ic_water_select;
        } else if (deviceType == 15) {
            res = R.mipmap.ic_yin_select;
        } else if (deviceType == 12 || deviceType == 1500 || deviceType == 1510) {
            res = R.mipmap.ic_type12_select;
        } else if (deviceType == 1) {
            res = R.mipmap.ic_keyan;
        }
        holder.setImageResource(R.id.iv_img, res);
        holder.setText(R.id.tv_device_name_changed, Tools.translateText(data.getDeviceName()));
        // Type 14 hides both status views with INVISIBLE, which keeps their space in the layout.
        if (deviceType == 14) {
            //没有离线/在线状态
            holder.setVisibility(R.id.tv_device_status_changed, View.INVISIBLE);
            holder.setVisibility(R.id.tv_status_tag_changed, View.INVISIBLE);
        }else{
            holder.setVisibility(R.id.tv_device_status_changed, View.VISIBLE);
            holder.setVisibility(R.id.tv_status_tag_changed, View.VISIBLE);
            // Only the exact string "0" means offline; any other value, such as "1", shows online
            // with a green dot. getIsOnline() is dereferenced here, so it must not be null for any
            // type other than 14.
            holder.setText(R.id.tv_device_status_changed, Tools.getStringById(context, data.getIsOnline().equals("0") ? R.string.lab_offline : R.string.lab_online));
            holder.setBackgroundResource(R.id.tv_status_tag_changed, data.getIsOnline().equals("0") ? R.color.red_point : R.color.green_point);

        }


        // This is applied on every bind so that a recycled row does not keep the previous device's
        // selected state.
        holder.findViewById(R.id.ll_list_item_changed).setSelected(data.isSelectedState());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_device_changed;
    }
}
