/*
 * Click handler that, when the given SnappyTheme's config has a pager, switches it to the page
 * index in that theme's rowCount field.
 */
package app.theme2;

import android.view.View;

public final class PageSwitchClickListener5 implements View.OnClickListener {
    public final SnappyTheme snappyTheme;

    public PageSwitchClickListener5(SnappyTheme snappyTheme) {
        super();
        this.snappyTheme = snappyTheme;
    }

    @Override
    public void onClick(View v) {
        if (snappyTheme.config.viewPager != null) {
            snappyTheme.config.viewPager.setCurrentItem(snappyTheme.rowCount);
        }
    }
}
