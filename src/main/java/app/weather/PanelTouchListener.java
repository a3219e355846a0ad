package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener extends GestureTouchListener {
    public final DialView host;
    public final int width;
    public final int height;

    public PanelTouchListener(DialView dialView, Context context, int i, int i2) {
        super(context);
        this.host = dialView;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void onLongPressed() {
        this.host.isLoaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.host.isDark = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                DialView dialView = this.host;
                if (LauncherUtils.isTapGesture(dialView.tickStep, x, dialView.spacing, y, dialView.isLoaded, dialView.isDark)) {
                    dialView = this.host;
                    // X (tickStep) is bounded by height and Y (spacing) by width, as the fields
                    // are passed in.
                    float halfPadding = dialView.padding4 / 2.0f;
                    // With width 800 and padding4 40, upperEdge is 600, so the center button spans
                    // Y in (520, 600) and X within 20 of centerX. The bottom strip starts at Y
                    // 640.
                    float upperEdge = ((float) this.width) - (((float) this.width) / 4.0f);
                    // center button, the row band, or the bottom strip
                    if ((dialView.tickStep > dialView.centerX - halfPadding && dialView.tickStep < halfPadding + dialView.centerX && dialView.spacing > upperEdge - ((float) (dialView.padding4 * 2)) && dialView.spacing < upperEdge)
                            || (dialView.tickStep > ((float) dialView.marginX) && dialView.tickStep < this.height - dialView.marginX && dialView.spacing > dialView.rowY1 && dialView.spacing < dialView.rowY3)
                            || (dialView.tickStep > ((float) dialView.marginX) && dialView.tickStep < this.height - dialView.marginX && dialView.spacing > ((float) this.width) - (((float) this.width) / 5.0f) && dialView.spacing < this.width - dialView.bottomMargin)) {
                        LauncherUtils.openDefaultFragment(this.host.context);
                    }
                }
            }
            return;
        }
        // tickStep and spacing hold the press X and Y. Both flags are cleared so each gesture is
        // judged on its own.
        this.host.tickStep = motionEvent.getX();
        this.host.spacing = motionEvent.getY();
        this.host.isLoaded = false;
        this.host.isDark = false;
    }
}
