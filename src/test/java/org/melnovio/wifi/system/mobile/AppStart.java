/*
 * Runs the app under Robolectric without asserting anything. It feeds Radio the networks listed in
 * a file, grants location, starts MainActivity, visits every tab and prints what each one shows,
 * then renders the first tab to a PNG. Both file paths come from system properties that have
 * defaults.
 */
package org.melnovio.wifi.system.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric on the networks of a file:
 * mvn test -Dtest=AppStart -Dnetworks=examples/networks.txt [-Dscreenshot=target/main.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Radio.load(Files.readAllLines(Paths.get(System.getProperty("networks", "examples/networks.txt"))));
        Radio.grantLocation();

        // setup() takes the activity through create, start, resume and visible before any tab is
        // selected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            Radio.idle(3000);
            System.out.println("== Tab " + tabs.getTabAt(i).getText());
            print(Radio.page(activity, i), "");
        }
        // Going back to the first tab makes the screenshot show that tab.
        tabs.getTabAt(0).select();
        Radio.idle(1000);

        View root = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out size of the decor view. Native graphics mode is what
        // makes this drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("screenshot", "target/main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png);
    }

    /** Prints the texts a user sees, one line per view, and the lines the chart draws. */
    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView prints nothing, and since a TextView is not a ViewGroup, nothing is
        // read below it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof LineChart && ((LineChart) view).getData() != null) {
            for (LineDataSet set : ((LineChart) view).getData().getDataSets()) {
                System.out.println(indent + "line " + set.getLabel() + ": " + set.getYVals().size() + " points");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only below groups that have an id, so unnamed wrapper layouts
                // add no depth.
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
