/*
 * Watches a RecyclerView's scroll and touch events to gauge how close and how fast the list is
 * moving toward its end, and to trigger feed updates. The constructor registers the instance as
 * both scroll listener and touch listener. onTouch records whether a finger is down and when it
 * was lifted. onScrolled reads that state, so reaching the last item only triggers an end-of-list
 * update while touching or within three seconds of a lift. It also refreshes tracked item ranges
 * and, unless the list is idle, hands visible-range figures to updateScrollLevel, which keeps
 * direction, delta, timing and position across calls.
 */
package com.torrovo.circuit.common.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.ConversationFragment;
import unnamed.FeedContract;
import unnamed.FeedItem;
import unnamed.ItemRangeTracker;
import unnamed.ScrollThresholdConfig;

/*
  Tracks the scrolling of a feed list and tells its listeners about the
  current scroll level and about reaching the end of the list.
*/

public class ScrollingThresholdHandler extends RecyclerView.OnScrollListener implements View.OnTouchListener {

    public static final String TAG = ScrollingThresholdHandler.class.getSimpleName();

    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final SpinnerListener spinnerListener;
    public final ThresholdListener thresholdListener;
    public final ScrollThresholdConfig layoutConfig;
    /**
     * Wall-clock milliseconds of the last ACTION_UP; 0 means no pending lift, and onScrolled
     * resets it to 0 once it has handled the end of the list.
     */
    public long lastTouchUpTime;

    public ScrollLevel scrollLevel = ScrollLevel.NO_SCROLL;
    /**
     * Holds the last newState passed to onScrollStateChanged(); 0 matches SCROLL_STATE_IDLE.
     */
    public int scrollState = 0;
    /**
     * First visible index from the previous updateScrollLevel call that got past its early return;
     * if the index is unchanged, that method returns false and leaves all other state alone.
     */
    public int lastPosition = 0;
    public long lastScrollTime = 0;
    /**
     * Item count recorded when a scroll-level change was last accepted; a change only counts if
     * the count differs, so one list size is acted on once.
     */
    public int lastItemCount = 0;
    /**
     * Running sum of dy in the current direction; when its magnitude passes 5, the direction flag
     * flips and the sum resets to 0.
     */
    public int scrollDelta = 0;
    public boolean scrollingDown = true;
    public boolean touching = false;

    /**
     * SHOW_SPINNER means the remaining items fit within one visible page, FAST_SCROLL means a fast
     * approach within four pages, and SLOW_SCROLL means within two pages.
     */
    public enum ScrollLevel {
        NO_SCROLL,
        SHOW_SPINNER,
        SLOW_SCROLL,
        FAST_SCROLL
    }

    public interface SpinnerListener {
    }

    public interface ThresholdListener {
    }

    @SuppressLint("ClickableViewAccessibility")
    public ScrollingThresholdHandler(RecyclerView recyclerView, LinearLayoutManager layoutManager,
            SpinnerListener spinnerListener, ScrollThresholdConfig layoutConfig,
            ThresholdListener thresholdListener) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.spinnerListener = spinnerListener;
        this.thresholdListener = thresholdListener;
        this.layoutConfig = layoutConfig;
        // Registering both listeners here lets onTouch and onScrolled share the touching and
        // lift-time state; setOnTouchListener replaces any touch listener the view already had.
        recyclerView.addOnScrollListener(this);
        recyclerView.setOnTouchListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only stored here; onScrolled reads it to skip scroll-level work while the list is idle.
        this.scrollState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (this.thresholdListener != null) {
            // The listener must be a ConversationFragment, or this cast throws; this block
            // sits outside the try below, so that exception is not caught here.
            ConversationFragment feedFragment = (ConversationFragment) this.thresholdListener;
            if (feedFragment.feedPresenter.needsUpdate(feedFragment.layoutManager.findFirstVisibleItemPosition(),
                    feedFragment.layoutManager.findLastVisibleItemPosition())) {
                ((FeedContract.Presenter) feedFragment.feedPresenter).update();
            }
            // The tracked ids are copied first, so the loop is not disturbed if the tracker's
            // collection changes during the updates below.
            for (String itemId : new ArrayList<>(feedFragment.rangeTracker.getTrackedIds())) {
                String lastVisibleItemId = feedFragment.feedAdapter.getItemIdAt(feedFragment.layoutManager.findLastVisibleItemPosition());
                // An id is processed when it is not yet handled and is either not shown or is the
                // last visible item; && binds tighter than ||, so each branch makes its own
                // isHandled check.
                if (!feedFragment.isItemShown(itemId) && !feedFragment.rangeTracker.isHandled(itemId)
                        || lastVisibleItemId.equals(itemId) && !feedFragment.rangeTracker.isHandled(itemId)) {
                    int startPosition = feedFragment.feedAdapter.getPosition(itemId);
                    feedFragment.rangeTracker.setStart(feedFragment.feedAdapter.getItems(), itemId, startPosition);
                    // The end is searched from the start position; the end item's active flag
                    // (false when no item exists for that id) is passed to update along with both
                    // positions.
                    int endPosition = feedFragment.rangeTracker.findEnd(feedFragment.feedAdapter.getItems(),
                            startPosition, itemId);
                    String endItemId = feedFragment.feedAdapter.getItemIdAt(endPosition);
                    ItemRangeTracker tracker = feedFragment.rangeTracker;
                    FeedItem endItem = feedFragment.feedAdapter.getItem(endItemId);
                    tracker.update(itemId, endItem != null && endItem.active, startPosition, endPosition);
                }
            }
        }

        try {

            int firstVisibleIndex = this.layoutManager.findFirstVisibleItemPosition();
            int lastVisibleIndex = this.layoutManager.findLastVisibleItemPosition();
            int itemCount = this.layoutManager.getItemCount();
            // For an empty list this is -1, and the lastIndex > 0 test below keeps end-of-list
            // handling off for lists of 0 or 1 items.
            int lastIndex = itemCount - 1;

            if (firstVisibleIndex == 0 && itemCount > 0
                    && this.spinnerListener != null) {
                ConversationFragment feedFragment = (ConversationFragment) this.spinnerListener;
            }

            if (lastVisibleIndex >= lastIndex && lastIndex > 0 && (touching
                    || lastTouchUpTime > 0) && this.spinnerListener != null) {

                // Milliseconds since the last lift: lifted at 10000 and now 12500 gives 2500,
                // which is under 3000, so the end-of-list update runs.
                long sincelastTouchNS = System.currentTimeMillis() - lastTouchUpTime;

                if (touching || sincelastTouchNS < 3000) {
                    ConversationFragment feedFragment = (ConversationFragment) this.spinnerListener;
                    feedFragment.scrollHelper.onScrolledToEnd();
                    ((FeedContract.Presenter) feedFragment.feedPresenter).update();
                }

                // Clearing the lift time means reaching the end again without a new touch does
                // nothing, unless a finger is still down.
                lastTouchUpTime = 0;
            }

            // While idle, scroll-level tracking is skipped, though the presenter and range work
            // above has already run.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            // Counts the items left beyond the visible window; in a normal layout, 50 items with
            // last visible 40 gives 50 - 39 = 11. In reverse layout it is firstVisible - 1, but
            // never less than 1.
            int bottomRange = layoutConfig.reverseLayout ? Math.max(1, firstVisibleIndex - 1) : itemCount
                    - (lastVisibleIndex - 1);
            int visibleSize = lastVisibleIndex - firstVisibleIndex;

            if (updateScrollLevel(firstVisibleIndex, visibleSize, bottomRange, dy) &&
                    lastItemCount != itemCount) {
                lastItemCount = itemCount;
                if (spinnerListener != null) {
                    ConversationFragment feedFragment = (ConversationFragment) this.spinnerListener;
                }
            }
        } catch (Exception ex) {
            // Exceptions from the block are logged and swallowed, so a failure here does not
            // escape the scroll callback.
            AppLogger.errorWithThrowable(TAG, ex);
        }
    }

    public final boolean updateScrollLevel(int firstVisibleIndex, int visibleSize, int bottomRange,
            int dy) {

        boolean scrollLevelChanged = false;

        if (lastPosition == firstVisibleIndex) {
            return false;
        }

        int SCROLL_THRESHOLD = 5;
        // While the flag is true, only positive dy is added; once the sum passes 5, the flag turns
        // false. The mirror rule with negative dy turns it back to true.
        if (scrollDelta > SCROLL_THRESHOLD && scrollingDown) {
            scrollingDown = false;
            scrollDelta = 0;
            if (spinnerListener != null) {
                ConversationFragment feedFragment = (ConversationFragment) this.spinnerListener;
            }
        } else if (scrollDelta < -SCROLL_THRESHOLD && !scrollingDown) {
            scrollingDown = true;
            scrollDelta = 0;
            if (spinnerListener != null) {
                ConversationFragment feedFragment = (ConversationFragment) this.spinnerListener;
            }
        }

        if (scrollingDown && dy > 0 || !scrollingDown &&
                dy < 0) {
            scrollDelta += dy;
        }

        long scrollTime = System.currentTimeMillis();
        long duration = scrollTime - lastScrollTime;
        // Levels are only judged when the first visible index moved toward the end: up in a normal
        // layout, down in a reversed one.
        if (lastPosition < firstVisibleIndex && !layoutConfig.reverseLayout
                || lastPosition > firstVisibleIndex && layoutConfig.reverseLayout) {            // it's "scrolling"
            double duration_seconds = duration;
            duration_seconds /= 1000.0;
            // Position changes per second, based on the gap since the last call: 250 ms gives 4.0,
            // and a 0 ms gap gives infinity.
            double scrollRate = 1.0 / duration_seconds;  // setup to measure per second

            if (bottomRange <= visibleSize) {
                scrollLevel = ScrollLevel.SHOW_SPINNER;
                scrollLevelChanged = true;
            } else if (scrollRate >= bottomRange / 2 * 2 &&
                    bottomRange <= visibleSize * 4) {
                scrollLevel = ScrollLevel.FAST_SCROLL;
                scrollLevelChanged = true;
            } else if (bottomRange <= 2 * visibleSize) {
                scrollLevel = ScrollLevel.SLOW_SCROLL;
                scrollLevelChanged = true;
            }
        }

        // Time and position are stored only after passing the early return, so the next rate is
        // measured from the last real position change.
        lastScrollTime = scrollTime;
        lastPosition = firstVisibleIndex;
        return scrollLevelChanged;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                lastTouchUpTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }

        // Returning false leaves the touch unconsumed, so the RecyclerView still handles scrolling
        // itself.
        return false;
    }
}
