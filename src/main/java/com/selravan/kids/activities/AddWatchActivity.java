/*
 * Lets the user pick a watch model from a list of product images and opens the matching add-device
 * screen. Each row's item id is the drawable resource id of its image, so onItemClick switches on
 * that id to choose the entry screen. The build channel picks which pair of images is shown, and
 * the device language picks the title text.
 */
package com.selravan.kids.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selravan.kids.BuildConfig;
import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;

import java.util.Locale;

public class AddWatchActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_watch);
		initView();
	}

	private void initView() {
		findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
		TextView add_notice_tv = (TextView)findViewById(R.id.add_notice_tv);
		TextView title_bar_name = (TextView) findViewById(R.id.title_bar_title_tv);
		// Only the language is compared, so a Chinese locale in any region gets the Chinese title
		// and keeps the layout's notice text. All other languages get the English title and
		// notice.
		if (Locale.CHINESE.equals(new Locale( Locale.getDefault().getLanguage(), ""))) {
			title_bar_name.setText("手表型号");
		} else {
			title_bar_name.setText("Watch Model");
			add_notice_tv.setText("Please Select Watch Type");
		}
		
		int[] iconIds = new int[2];
		if (BuildConfig.CHANNEL.equals("\u4e00\u7c73\u9633\u5149")) {
			iconIds[0] = R.drawable.product_yimi_g1;
			iconIds[1] = R.drawable.product_yimi_g2;
		} else {
			iconIds[0] = R.drawable.product_w03;
			iconIds[1] = R.drawable.product_w13;
		}
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(new MyAdapter(iconIds, this));
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar back button registers this listener, so any click that reaches here
		// closes the screen.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 列表项的 id 就是图片资源 id
		switch((int)id){
		case R.drawable.product_w03:
		case R.drawable.product_yimi_g1:
			// The screen finishes after launching, so going back from the add screen skips this
			// picker.
			startActivity(AddWatchWidActivity_.class);
			finish();
			break;
		case R.drawable.product_w13:
		case R.drawable.product_yimi_g2:
			startActivity(AddWatchCidActivity_.class);
			finish();
			break;
		}
	}
	
	static class MyAdapter extends BaseAdapter {

		private int[] resIds;
		private final LayoutInflater inflater;
		
		public MyAdapter(int[] resIds, Context context) {
			super();
			this.resIds = resIds;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null array shows an empty list instead of throwing.
			return resIds != null ? resIds.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return resIds[position];
		}

		@Override
		public long getItemId(int position) {
			return resIds[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_item_products, null);
				iv = (ImageView) convertView.findViewById(R.id.iv_icon);
				// The ImageView is stored as the row's tag, so recycled rows skip findViewById.
				convertView.setTag(iv);
			} else {
				iv = (ImageView) convertView.getTag();
			}
			iv.setImageResource(resIds[position]);
			return convertView;
		}
	}
}
