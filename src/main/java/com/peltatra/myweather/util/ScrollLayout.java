/*
 * Horizontal pager that lays children side by side at their measured widths and shows page n by
 * scrolling to n × width. It takes over a touch once a horizontal drag passes the touch slop and
 * follows the finger. On release it settles on a page by fling velocity or by rounding to the
 * nearest page. Every settle goes through scrollToPage, which notifies the PageChangeListener as a
 * scroll starts; computeScroll then drives any animated scroll frame by frame.
 */
package com.peltatra.myweather.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {
	private Scroller scroller;
	/**
	 * Index of the page last targeted by scrollToPage. onLayout re-applies it after each layout,
	 * so a width change keeps the same page in view.
	 */
	private int currentPage;

	private float downX;
	private float downY;
	private int touchSlop;
	private boolean isDragging = false;
	private VelocityTracker velocityTracker;
	private PageChangeListener listener;

	public ScrollLayout(Context context) {
		super(context);
		initScroller();
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}
	
	private void initScroller() {
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public final void scrollToPage(int page, boolean animate) {
		int childCount = getChildCount();
		if (childCount > 0) {
			// The modulo wraps a too-large index: for example, page 5 with 3 children becomes 2.
			currentPage = page % childCount;
			int newX = currentPage * getWidth();
			int scrollX = getScrollX();
			// The listener fires only when the position actually changes, and it fires before an
			// animated scroll has finished.
			if (scrollX != newX) {
				int deltaX = newX - scrollX;
				if (animate) {
					scroller.startScroll(scrollX, 0, deltaX, 0, 500);
				}else {
				    scroller.forceFinished(true);
				    scrollBy(deltaX, 0);
				}
				int nextPage = currentPage;
				if (null != listener) {
					listener.onPageSelected(nextPage);
				}
				invalidate();
			}
		}
	}
	
    public final void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

	@Override
	public void computeScroll() {
		// computeScrollOffset stays true while an animation runs. Each frame scrolls to the
		// interpolated position and posts another redraw, which calls this method again.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(),scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				// A down that lands during a running animation is intercepted at once, so the user
				// can catch a moving page.
				isDragging = !scroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (isDragging) {
					return true;
				} else {
					int dx = (int) Math.abs(downX - x);
					int dy = (int) Math.abs(downY - y);
					// The gesture is claimed only when horizontal travel exceeds the slop and also
					// outweighs vertical travel, which leaves vertical drags to the children.
					if (dx > touchSlop && dy < dx) {
						isDragging = true;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isDragging = false;
				break;
		}
		return isDragging;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childTop = 0;
		int childCount = getChildCount();
		int childLeft = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			child.layout(childLeft, childTop, childLeft + width, childTop + height);
			childLeft += width;
		}
		scrollToPage(currentPage, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Each child gets the layout's own specs, so with an exact width every page is as wide
			// as the layout. The page × width arithmetic in scrollToPage depends on this.
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				this.downX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = (int) (this.downX - x);
				int scrollX = getScrollX();
				int rightBorder = (getChildCount() - 1) * getMeasuredWidth();
				// Allow overscrolling by at most a third of the width at either end.
				if ((scrollX > -getMeasuredWidth() / 3 || deltaX >= 0)
						&& (scrollX < rightBorder + getMeasuredWidth() / 3 || deltaX <= 0)) {
					// downX advances only when a step is applied, so a blocked drag keeps
					// measuring from the same point. Example with width 900: once scrollX reaches
					// -300, further finger movement to the right is ignored, while movement to the
					// left still scrolls.
					this.downX = x;
					this.scrollBy(deltaX, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A unit of 1000 gives pixels per second. A positive value means the finger moved
				// right, which goes back one page.
				velocityTracker.computeCurrentVelocity(1000);
				int xVelocity = (int) velocityTracker.getXVelocity();
				if (xVelocity > 600 && this.currentPage > 0) {
					this.scrollToPage(this.currentPage - 1,true);
				} else if (xVelocity < -600 && this.currentPage < getChildCount() - 1) {
					this.scrollToPage(this.currentPage + 1,true);
				} else {
					int w = this.getWidth();
					// Otherwise the position rounds to the nearest page: with width 1080, scrollX
					// 600 gives (600 + 540) / 1080 = 1, and scrollX 500 gives 0.
					int targetX = (this.getScrollX() + w / 2) / w;
					this.scrollToPage(targetX,true);
				}
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				isDragging = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				this.scrollToPage(this.currentPage, true);
				isDragging = false;
				break;
		}
		return true;
	}

}
