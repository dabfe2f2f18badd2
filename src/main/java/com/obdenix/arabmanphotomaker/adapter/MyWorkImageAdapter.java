/*
 * Supplies rows of saved images from a list of file paths, loading each into mywork_row's image
 * view with Glide and opening ResultActivity for the tapped one. getView inflates the layout only
 * when no recycled view is given and keeps its Holder in the view tag for reuse.
 */
package com.obdenix.arabmanphotomaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdenix.arabmanphotomaker.R;
import com.obdenix.arabmanphotomaker.ResultActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyWorkImageAdapter extends BaseAdapter {

    private Activity _activity;
    private ArrayList<String> _filePaths = new ArrayList<String>();
    LayoutInflater inflater = null;
    Holder holder;

    // constructor
    public MyWorkImageAdapter(Activity activity, ArrayList<String> filePaths,
                              int imageWidth) {
        // The activity serves both to get the inflater and to start ResultActivity from row
        // clicks.
        this._activity = activity;
        this._filePaths = filePaths;

        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this._filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this._filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift if the path list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            holder = new Holder();

            view = inflater.inflate(R.layout.mywork_row, null);

            holder.img = (ImageView) view.findViewById(R.id.imgMyWork);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }


        Glide.with(_activity)
                .load(this._filePaths.get(position))
                .placeholder(R.drawable.loader_small)
                .into(holder.img);

        // Set on every bind so a recycled row opens the path at its current position;
        // ResultActivity receives it under the extra key path.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(_activity, ResultActivity.class);
                i.putExtra("path", _filePaths.get(position));
                _activity.startActivity(i);
            }
        });
        return view;
    }

    public class Holder {
        ImageView img;
    }
}
