/*
 * Looks up the card's three child views by id and keeps them with the root LinearLayout. The
 * constructor is private, so bind() is the only way to build an instance.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout device_song_card, a plain layout (no data-binding root tag) that
 * device_home_panel_yyc5 includes three times; the including binding calls bind() on each card.
 */
public final class DeviceSongCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cardDeviceName;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView songTitle;

    private DeviceSongCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardDeviceName,
            @NonNull ImageView playIcon, @NonNull TextView songTitle) {
        this.rootView = rootView;
        this.cardDeviceName = cardDeviceName;
        this.playIcon = playIcon;
        this.songTitle = songTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSongCardBinding bind(@NonNull View rootView) {
        // Each lookup sets id before it runs, so when a check fails the nested ifs fall through
        // with id still naming the first missing view. For example, a card without playIcon ends
        // in an exception whose message ends with the resource name of playIcon.
        int id = com.nordatix.zendator.R.id.cardDeviceName;
        TextView cardDeviceName = ViewBindings.findChildViewById(rootView, id);
        if (cardDeviceName != null) {
            id = com.nordatix.zendator.R.id.playIcon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon != null) {
                id = com.nordatix.zendator.R.id.songTitle;
                TextView songTitle = ViewBindings.findChildViewById(rootView, id);
                if (songTitle != null) {
                    // The root cast throws ClassCastException if the view passed in is not a
                    // LinearLayout, even when all three children exist.
                    return new DeviceSongCardBinding((LinearLayout) rootView, cardDeviceName, playIcon, songTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
