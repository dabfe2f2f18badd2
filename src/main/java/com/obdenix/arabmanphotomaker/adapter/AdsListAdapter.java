/*
 * Supplies ListView rows for a list of maps, each showing an image that Glide loads from the
 * app_image_link entry plus the app_name and app_desc texts. getView inflates ads_list_item only
 * when no recycled view is given and stores a ViewHolder in its tag. Later binds take the three
 * views from that tag and refill them for the new position.
 */
package com.obdenix.arabmanphotomaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.arabmanphotomaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsListAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<HashMap<String, String>> data;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up in the next
     * getCount and getView calls.
     */
    public AdsListAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        data = arraylist;
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        final Activity mActivity = (Activity) mContext;
        ViewHolder v;

        if (view == null) {
            LayoutInflater inflater = mActivity
                    .getLayoutInflater();
            view = inflater.inflate(R.layout.ads_list_item, null);
            v = new ViewHolder();

            v.thumb_image = (ImageView) view
                    .findViewById(R.id.thumb_image);
            v.txtTitleText = (TextView) view
                    .findViewById(R.id.txtTitleText);
            v.txtContentText = (TextView) view
                    .findViewById(R.id.txtContentText);
            view.setTag(v);
        } else {
            v = (ViewHolder) view.getTag();
        }

        HashMap<String, String> contact = data.get(position);
        Log.e("URL", contact.get("app_image_link"));

        Glide.with(mContext)
                .load(contact.get("app_image_link"))
                .placeholder(R.drawable.loader_small)
                .into(v.thumb_image);

        v.txtTitleText.setText(contact.get("app_name"));

        v.txtContentText.setText(contact.get("app_desc"));

        return view;
    }

    static class ViewHolder {
        ImageView thumb_image;
        TextView txtTitleText;
        TextView txtContentText;
    }
}
