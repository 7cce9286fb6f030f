/*
 * Listens to a ViewPager's page changes and makes it wrap around, jumping without animation from
 * the first page to the last and from the last to the first. onPageSelected records the position
 * and passes it to an optional listener. onPageScrollStateChanged checks for a wrap before it
 * stores the new state. Because of that order, the settling test in setNextItemIfNeeded sees the
 * previous state. A wrap therefore happens only when the pager goes idle right after a state other
 * than settling.
 */
package com.obbetix.animal.sounds.free.babies.frames.custom;

import android.support.v4.view.ViewPager;

import com.obbetix.animal.sounds.free.babies.frames.ChooseFrameActivity;

public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    /**
     * Updated only by onPageSelected and starts at 0, so if the pager goes idle before any
     * selection it is treated as the first page and jumps to the last.
     */
    private int mCurrentPosition;
    /**
     * Holds the state from the previous callback, because it is written only after
     * handleScrollState has used it.
     */
    private int mScrollState;
    /**
     * May stay null; onPageSelected checks it before use.
     */
    ChooseFrameActivity.PageSelectedListener mPageSelectedListener;

    private ViewPager mViewPager;

    public CircularViewPagerHandler(final ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        mCurrentPosition = position;
        if(mPageSelectedListener!= null)
        {
            mPageSelectedListener.onPageSelected(position);
        }
    }

    public CircularViewPagerHandler setPageSelectedListener(ChooseFrameActivity.PageSelectedListener pageSelectedListener)
    {
        mPageSelectedListener = pageSelectedListener;
        // Returns this so the listener can be set while the handler is built and registered in one
        // expression.
        return this;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Must run before mScrollState is updated; if the two lines were swapped, idle would
        // compare against itself and the settling check could never block a wrap.
        handleScrollState(state);
        mScrollState = state;
    }

    private void handleScrollState(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setNextItemIfNeeded();
        }
    }

    private void setNextItemIfNeeded() {
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }

    private boolean isScrollStateSettling() {
        return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void handleSetNextItem() {
        // With 5 pages lastPosition is 4: position 0 jumps to 4 and 4 jumps to 0, while 1 to 3 do
        // nothing. Passing false turns off the smooth scroll, so the jump is instant.
        final int lastPosition = mViewPager.getAdapter().getCount() - 1;
        if (mCurrentPosition == 0) {
            mViewPager.setCurrentItem(lastPosition, false);
        } else if (mCurrentPosition == lastPosition) {
            mViewPager.setCurrentItem(0, false);
        }
    }
}
