package com.dalrevex.gouliao.common.ui.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * AutoScrollViewPager的辅助计时器
 * 
 */
public class ViewPagerScheduler {
	private AutoScrollViewPager viewPager;

	/**
	 * Message code used by removeMessages, so that at most one scroll is pending.
	 */
	static final int MESSAGE = 520131474;

	public ViewPagerScheduler(AutoScrollViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setViewPagerScheduler(this);
	}

	/**
	 * 轮播处理
	 */
	@SuppressLint("HandlerLeak")
	private Handler scheduleTurnHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int fullImageCount = viewPager.getAdapter().getCount();

			// An empty adapter, or a pager whose screen has closed (off its window), ends the
			// cycle, because no new message is sent.
			if (fullImageCount == 0 || viewPager.getWindowToken() == null) {
				return;
			}

			int currentItem = viewPager.getCurrentItem() + 1;
			// Wraps the last page back to 0. For example, with count 5, item 4 goes to 0.
			currentItem %= fullImageCount;
			viewPager.setCurrentItem(currentItem, true);
			sendScrollMessage();
		}
	};

	/**
	 * 重置计时器
	 */
	public void restart() {
		sendScrollMessage();
	}

	/**
	 * 发送轮播消息
	 */
	public void sendScrollMessage() {
		// Removing first means every call restarts the 4-second delay.
		scheduleTurnHandler.removeMessages(MESSAGE);
		scheduleTurnHandler.sendEmptyMessageDelayed(MESSAGE, 4 * 1000);
	}
}
