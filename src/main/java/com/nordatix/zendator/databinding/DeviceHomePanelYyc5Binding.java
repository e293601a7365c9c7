package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_home_panel_yyc5: the three song cards of the device page, each an
 * include of the plain layout device_song_card.
 */
public abstract class DeviceHomePanelYyc5Binding extends ViewDataBinding {

    @NonNull
    public final DeviceSongCardBinding firstCard;

    @NonNull
    public final DeviceSongCardBinding secondCard;

    @NonNull
    public final DeviceSongCardBinding thirdCard;

    protected DeviceHomePanelYyc5Binding(Object bindingComponent, View root, int localFieldCount
            , DeviceSongCardBinding firstCard
            , DeviceSongCardBinding secondCard
            , DeviceSongCardBinding thirdCard
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }
}
