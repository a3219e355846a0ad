package com.alvaria.hitech.compactlauncher.setting.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Background job that fetches one preview icon for LauncherState.apps[index]. It hands the drawable to the
 * UI thread, because views may only be changed there.
 */
class IconLoader implements Runnable {


        final IconPackActivity activity;
        final Context context;
        final int index;
        final RelativeLayout layout;

        IconLoader(IconPackActivity activity, Context context, int index, RelativeLayout relativeLayout) {
                this.activity = activity;
                this.context = context;
                this.index = index;
                this.layout = relativeLayout;
        }

        @Override
        public void run() {
                Context context = this.context;
                final Drawable drawable = LauncherUtils.loadAppIcon(context, LauncherState.apps.get(index).name, LauncherState.apps.get(index).tag, null, null);

                activity.activity.runOnUiThread(new IconDrawableTask(this, drawable));
        }

}
