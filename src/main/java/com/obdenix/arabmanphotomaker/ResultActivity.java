/*
 * Shows one saved work. Glide loads the absolute file path from the "path" extra, and loader_small
 * is shown until the image is ready.
 */
package com.obdenix.arabmanphotomaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ImageView imgResult = (ImageView) findViewById(R.id.imgResult);
        Glide.with(this)
                .load(getIntent().getStringExtra("path"))
                .placeholder(R.drawable.loader_small)
                .into(imgResult);
    }
}
