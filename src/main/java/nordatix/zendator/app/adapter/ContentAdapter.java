/*
 * Binds forum post cards showing a cover image, title, author avatar and name, a star count and a
 * star toggle; tapping the card opens the post's detail screen. A star tap checks for a stored
 * token, sends the star request and, on success, flips the item's star flag and moves its count by
 * one. formatStarCount turns the stored number into the short label, both on bind and after a star
 * reply.
 */
package nordatix.zendator.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nordatix.zendator.R;

import nordatix.zendator.app.bbs.PostDetailsAct;
import nordatix.zendator.app.bean.BbsContentBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

public class ContentAdapter extends BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder> {

    Context context;

    public ContentAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BbsContentBean.RowsBean item ) {
        RoundedImageView ivImg = helper.getView(2131362539);

        ViewGroup.LayoutParams lp = ivImg.getLayoutParams();

        
        // Cover height in pixels depends only on image height: over 1200 gives 668, anything else
        // 560. Width -1 is MATCH_PARENT.
        int bgHeight =  item.getImageHeight() > 1200 ? 668 : 560;
        item.getImageWidth();

        lp.width = -1;
        lp.height = bgHeight;


        ivImg.setLayoutParams(lp);

        Glide.with(context).load(item.getNoteIndexPicUrl()).into(ivImg);
        
        helper.setText(2131364001, item.getTitle());

        RoundedImageView iv_header = helper.getView(R.id.image);
        Glide.with(context).load(item.getAvatarUrl()).into(iv_header);

        helper.setText(2131364446, item.getNickName());

        int stars = item.getStars();

        // The raw count is the fallback text used for counts below 1000.
        helper.setText(2131364175, formatStarCount(stars, ""+stars));

        ImageView iv_is_u = helper.getView(2131362533);

        iv_is_u.setImageResource(item.isCurrentStarFlag() ? 2131624443 : 2131624442);

        // The success handler counts from the item's current stars, so replies that overlap each
        // count from the latest total.
        iv_is_u.setOnClickListener(view -> {
            onStarClick(item, helper, iv_is_u, view);
        });


        helper.getView(2131362814).setOnClickListener(view -> openPostDetail(item, view));

    }

    private void onStarClick(BbsContentBean.RowsBean item, BaseViewHolder helper, ImageView iv_is_u, android.view.View view) {
        // When StringUtils.isEmpty(token) holds, the login screen opens and no request is sent.
        String token = SPStaticUtils.getString("token_key");
        if(StringUtils.isEmpty(token)){
            LoginPhoneActivity.start(context);
            return;
        }
        ConsumerApi.starNote(item.getNoteId(), new ApiCallback(){
            @Override
            public void onSuccess(int codeType, int code, String message) {
                super.onSuccess(codeType, code, message);
                // The new flag is the inverse of the item's flag when the reply arrives; a post at
                // 12 stars that was not starred becomes starred at 13.
                boolean isCurrentStarFlag = !item.isCurrentStarFlag();
                item.setCurrentStarFlag(isCurrentStarFlag);

                int goodCount = item.getStars();

                if(isCurrentStarFlag){
                    goodCount ++;
                } else {
                    goodCount --;
                }

                item.setStars(goodCount);

                // The card's views are set directly, then the whole list is rebound from the
                // updated item.
                helper.setText(2131364175, formatStarCount(goodCount, ""+goodCount));
                iv_is_u.setImageResource(isCurrentStarFlag ? 2131624443 : 2131624442);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // On failure the item and its views keep their previous state, and only the
                // message is shown.
                Tools.showToast(message);
            }
        });
    }

    /**
     * Zero gives an empty label, so no count shows. From 1000 up the label is whole thousands:
     * 1500 gives 1K+, 99999 gives 99K+, and 100000 or more also gives 99K+. Below 1000, negatives
     * included, the fallback text is returned trimmed.
     */
    private String formatStarCount(int stars, String defaultValue) {
        if(stars == 0){
            return "";
        }
        
        if(stars >= 1000){
            int wanCount = stars / 1000;
            if(wanCount > 99){
                return "99K+";
            }
            return wanCount + "K+";
        }
        
        return defaultValue.trim();
    }
    
    
    private void openPostDetail(BbsContentBean.RowsBean item, android.view.View view) {
        // Opens the detail screen by note id alone; the tapped view is not used.
        PostDetailsAct.start(context, item.getNoteId());
    }
}
