// Stand-in for the BlurEffect library's ImageUtils (com.npi.blureffect), which no reachable
// registry serves: only the screen-width helper the app calls.
package com.npi.blureffect;

import android.app.Activity;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** The display's width in pixels, as the activity's resources see it. */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
