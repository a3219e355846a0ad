package app.theme2;

import android.view.View;

public final class SettingsClickListener5 implements View.OnClickListener {
    public final BatteryTouchListener2 listener;

    public SettingsClickListener5(BatteryTouchListener2 batteryTouchListener2) {
        this.listener = batteryTouchListener2;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when config has no pager; otherwise it shows the stored page.
        if (this.listener.config.pager != null) {
            this.listener.config.pager.setCurrentItem(this.listener.pageIndex);
        }
    }
}
