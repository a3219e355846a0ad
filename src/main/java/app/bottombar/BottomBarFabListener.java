/*
 * FloatingActionButton.a_2 callback bound to a bar and a position: in a it moves the button
 * horizontally to the offset that the bar's g returns for that position, then hands a further a_2
 * callback to the button's m with true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class BottomBarFabListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int position;

    public BottomBarFabListener(BottomAppBar bottomAppBar, int i) {
        this.bar = bottomAppBar;
        this.position = i;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.g(this.position));
        floatingActionButton.m(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bottomAppBar = BottomBarFabListener.this.bar;
                int i = BottomAppBar.o;
                // The only effect of b that this code shows is a NullPointerException when bar is
                // null.
                Objects.requireNonNull(bottomAppBar);
            }
        }, true);
    }
}
