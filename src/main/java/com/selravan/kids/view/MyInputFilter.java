package com.selravan.kids.view;

import android.text.InputFilter;

/** Caps a relation or a name at 12 characters. */
public class MyInputFilter extends InputFilter.LengthFilter {

	public MyInputFilter() {
		super(12);
	}
}
