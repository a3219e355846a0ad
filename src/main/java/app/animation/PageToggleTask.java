package app.animation;

public final class PageToggleTask implements Runnable {

    @Override
    public final void run() {
        // Flips between pages 0 and 1 only; on any other page, or once the screen's view is gone,
        // it does nothing.
        if (PagerAnimationFragment.animationPager == null) {
            return;
        }
        if (PagerAnimationFragment.animationPager.getCurrentItem() == 0) {
            PagerAnimationFragment.animationPager.setCurrentItem(1);
        } else if (PagerAnimationFragment.animationPager.getCurrentItem() == 1) {
            PagerAnimationFragment.animationPager.setCurrentItem(0);
        }
    }
}
