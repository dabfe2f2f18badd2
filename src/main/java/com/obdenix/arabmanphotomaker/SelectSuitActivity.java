/*
 * Offers the frame images bundled under assets/frames and saves a chosen bitmap as a PNG in the
 * app's private MyWork folder. It then opens ResultActivity on that file. getWorkFolder is shared
 * with MainActivity and the tests, so writers and readers agree on one folder.
 */
package com.obdenix.arabmanphotomaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.obdenix.arabmanphotomaker.adapter.FrameAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SelectSuitActivity extends AppCompatActivity {

    /**
     * Only builds the File and never creates the directory. Writers must call mkdirs first, and
     * readers must handle a folder that is missing.
     */
    public static File getWorkFolder(Context context) {
        return new File(context.getFilesDir(), "MyWork");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_suit);

        ArrayList<String> frameList = new ArrayList<String>();
        try {
            for (String name : getAssets().list("frames")) {
                frameList.add("file:///android_asset/frames/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView gridTemplate = (GridView) findViewById(R.id.gridTemplate);
        gridTemplate.setAdapter(new FrameAdapter(this, frameList));
    }

    public void gotoEditor(Bitmap bitmap, int position) {
        File folder = getWorkFolder(this);
        // mkdirs returns false when the folder already exists; that result is ignored, and the
        // write below is what matters.
        folder.mkdirs();
        File file = new File(folder, "suit_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the method returns, so ResultActivity is never opened on a
            // missing file.
            return;
        }
        Intent i = new Intent(this, ResultActivity.class);
        i.putExtra("path", file.getAbsolutePath());
        startActivity(i);
    }
}
