/*
 * Supplies adapter cells showing frame images from a list of strings that Glide loads, and sends a
 * chosen frame to the editor. Each cell's click listener asks Glide for the same string again as a
 * Bitmap. Once that is ready, it passes the Bitmap with the cell position to
 * SelectSuitActivity.gotoEditor, so the context given to the constructor must be that activity.
 */
package com.obdenix.arabmanphotomaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdenix.arabmanphotomaker.R;
import com.obdenix.arabmanphotomaker.SelectSuitActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {

    LayoutInflater inflater = null;
    ArrayList<String> frameList;
    Context context;
    /**
     * One holder field is shared across getView calls; it only refers to the cell currently being
     * bound.
     */
    Holder holder;

    public FrameAdapter(Context context, ArrayList<String> frameList) {

        this.frameList = frameList;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object getItem(int i) {
        return frameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Throws ClassCastException when the adapter was built with any other context.
        final SelectSuitActivity selectSuitActivity = (SelectSuitActivity) context;
        if (view == null) {
            holder = new Holder();

            view = inflater.inflate(R.layout.template_row, null);

            holder.img = (ImageView) view.findViewById(R.id.imgTemplate);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }


        Glide.with(context)
                .load(frameList.get(position))
                .placeholder(R.drawable.loader_small)
                .into(holder.img);

        // The listener is replaced on every bind so that a recycled view opens the frame at its
        // current position, not the one it was first built for.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(context)
                        .load(frameList.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                selectSuitActivity.gotoEditor(resource, position);

                            }
                        });

            }
        });
        return view;
    }

    public class Holder {
        ImageView img;
    }
}
