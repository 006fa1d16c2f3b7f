package com.selravan.kids.base;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the main looper, for callers to subclass. */
public class MyHandler extends Handler {

	public MyHandler() {
		super(Looper.getMainLooper());
	}
}
