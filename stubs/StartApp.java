/*
 * Clicks each tab of MainActivity, waits, and prints its label plus every visible non-empty text
 * beneath fl_content.
 */
package com.quaralia.stub;

import android.view.*;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.view.*;

import org.junit.Test;

/**
 * Starts MainActivity under Robolectric against the server stand-in, shows each tab in turn and
 * prints its texts: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            idle(1000);
            System.out.println("== " + ((TextView) tabs.getChildAt(i)).getText());
            print(main.findViewById(R.id.fl_content));
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
