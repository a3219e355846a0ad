/*
 * Runs on the UI thread after IconLoader fetches a drawable, wrapping it in the activity's shaped
 * backdrop through createShapedIcon and adding it to the loader's target layout.
 */
package com.alvaria.hitech.compactlauncher.setting.icon;

import android.graphics.drawable.Drawable;

class IconDrawableTask implements Runnable {
        private final IconLoader loader;
        private final Drawable drawable;

        IconDrawableTask(IconLoader loader, Drawable drawable) {
                this.loader = loader;
                this.drawable = drawable;
        }

        @Override
        public void run() {
                loader.layout.addView(loader.activity.createShapedIcon(loader.context, drawable, loader.activity.margin));

        }
}
