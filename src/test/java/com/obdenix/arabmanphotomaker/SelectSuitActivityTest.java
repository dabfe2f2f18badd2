/*
 * Drives the whole save path. Tapping a frame in SelectSuitActivity must write exactly one PNG
 * into the work folder and start ResultActivity with its path. ResultActivity must then load that
 * file.
 */
package com.obdenix.arabmanphotomaker;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectSuitActivityTest {

    @Test
    public void tappingAFrameSavesItAndShowsTheResult() throws Exception {
        SelectSuitActivity activity = Robolectric.buildActivity(SelectSuitActivity.class).setup().get();
        GridView gridTemplate = (GridView) activity.findViewById(R.id.gridTemplate);
        // Expects three frame files under assets/frames.
        assertEquals(3, gridTemplate.getAdapter().getCount());

        gridTemplate.getAdapter().getView(1, null, gridTemplate).findViewById(R.id.imgTemplate).performClick();
        // The start is polled for, because the save need not finish within the click itself.
        assertTrue(MainActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        File work = new File(intent.getStringExtra("path"));
        // Comparing whole lists proves the folder holds only the new file.
        assertEquals(Arrays.asList(work), Arrays.asList(SelectSuitActivity.getWorkFolder(activity).listFiles()));
        // Bytes 1 to 3 of any PNG signature read "PNG".
        assertEquals("PNG", new String(Files.readAllBytes(work.toPath()), 1, 3));
        // The saved bitmap is expected to be 160 pixels high.
        assertEquals(160, ImageIO.read(work).getHeight());

        ImageView imgResult = (ImageView) Robolectric.buildActivity(ResultActivity.class, intent).setup().get()
                .findViewById(R.id.imgResult);
        // A GradientDrawable counts as the placeholder still showing, so the wait ends only once a
        // different drawable is set.
        assertTrue(MainActivityTest.waitFor(() -> imgResult.getDrawable() != null
                && !(imgResult.getDrawable() instanceof GradientDrawable)));
    }
}
