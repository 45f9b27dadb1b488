/*
 * Fills the room's info slot with a plain image of the prize, loaded from the host activity's game
 * URL.
 */
package com.jalvelix.app.activity.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvelix.app.R;
import com.bumptech.glide.Glide;

/**
 * The prize shown under the play view of an ordinary device: the device's doll picture.
 */
public class PlayPrizeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // The cast assumes the host is a BasePlayInfoActivity whose mGameUrl is already set; a
        // null URL shows the logo through the error image.
        Glide.with(this).load(((BasePlayInfoActivity) getActivity()).mGameUrl).error(R.mipmap.logo).into(imageView);
        return imageView;
    }
}
