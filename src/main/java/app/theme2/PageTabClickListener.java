package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageTabClickListener implements View.OnClickListener {
        public final SideListTheme owner;

        public PageTabClickListener(SideListTheme owner) {
            this.owner = owner;
        }

        /**
         * Switches the owner's pager to its rowCount; does nothing while the config holds no
         * pager.
         */
        @Override
        public void onClick(View v) {
            ViewPager pager = owner.config.viewPager;
            if (pager != null) {
                pager.setCurrentItem(owner.rowCount);
            }

        }
    }
