// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoManager: holds the options handed to the player.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds the option list; setting replaces it whole.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setOptionModelList(List<VideoOptionModel> list) {
        optionModelList = list;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }
}
