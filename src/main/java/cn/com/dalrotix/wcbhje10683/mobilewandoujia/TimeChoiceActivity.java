/*
 * Lists the available wallpaper change intervals, with a radio button checked on the one stored
 * under sleeptimenumber. Tapping a row saves that row's millisecond value to the default
 * preferences and closes the screen. The adapter and the click handler both index the same list
 * from SetUtil, so a displayed position always maps to the value that gets saved.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.TimeBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.util.SetUtil;

import java.util.List;

/**
 * 动态更换壁纸时间间隔的选择界面
 */
public class TimeChoiceActivity extends Activity {

	private SharedPreferences sharePreferences;
	/**
	 * Built once per activity instance; adapter positions and click positions index into it.
	 */
	private List<TimeBean> list = SetUtil.getTimeBeans();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sharePreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.time);

		ListView time_list = (ListView) this.findViewById(R.id.time_listView);
		time_list.setAdapter(new TimeAdapter());
		time_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//保存选中的时间间隔
				SharedPreferences.Editor edit = sharePreferences.edit();
				edit.putInt("sleeptimenumber", list.get(position).getTimeNum());
				// commit writes synchronously, so the value is already stored when the previous
				// screen resumes and reads it.
				edit.commit();
				finish();
			}
		});
	}

	private class TimeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public TimeBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused.
			View view = LayoutInflater.from(TimeChoiceActivity.this).inflate(R.layout.timechoice_item, null);
			TextView text = (TextView) view.findViewById(R.id.timechoice_item_text);
			RadioButton radio = (RadioButton) view.findViewById(R.id.timechoice_item_radio);
			TimeBean tb = getItem(position);
			text.setText(tb.getTimeStr());
			//当前保存的时间间隔被选中
			radio.setChecked(sharePreferences.getInt("sleeptimenumber", 5000) == tb.getTimeNum());
			return view;
		}
	}
}
