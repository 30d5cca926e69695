/*
 * Shows the wallpaper settings as a list. Each row either opens another settings screen or flips a
 * boolean stored in the default SharedPreferences under the row's id. Every row action first calls
 * SpendScoreUtil.hasSpendOffer with a needed score of 100 and goes ahead only when it returns
 * true. onCreate loads the setting and image beans, sets up the handler and the ad-setting
 * request, and then binds ListViewAdapter. When the ad settings load and isActiveOpen is positive,
 * a handler message builds the points notifier and initialises the offers. onResume queries points
 * with that notifier, and a positive total is spent, added to the local score, uploaded and
 * refreshed.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.framework.util.Mylog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import b.m.b.m.ConsoleUtil;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.ImgBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.SetBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.TimeBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.util.SetUtil;

import java.util.List;

import s.b.c.w.AdManager;
import s.b.c.w.IGetAdSettingNotifier;
import s.b.c.w.SpendScoreUtil;
import s.b.c.w.c.ServerConfig;
import s.b.c.w.w.IONotifier;
import s.b.c.w.w.IOffer;
import s.b.c.w.w.IOfferFactory;
import s.b.c.w.w.ScoreConfig;

/**
 * 设置选项界面
 */
public class SettingChoiceActivity extends Activity{
	public static final String tag = SettingChoiceActivity.class.getSimpleName();
	
	private WallPaperApplication app;
	//获取偏好参数
	private SharedPreferences sharePreferences;
	private ListView set_list;
	private ListViewAdapter listViewAdapter;
	/**
	 * Sleep-time options that the sleeptime row searches to turn the stored number into a label.
	 */
	private List<TimeBean> list = SetUtil.getTimeBeans();
	private List<SetBean> setBeans;
	private List<ImgBean> imgBeans;
	private Handler handler;
	/**
	 * Message code that tells the handler to build iONotifier and initialise the offers once the
	 * ad settings have loaded.
	 */
	private static final int INIT_SCORE_WALL = 11111;
	
	/**
	 * Returns the activity itself, so anonymous listeners can pass the Activity where the ad and
	 * score calls need one.
	 */
	private Activity getSelf(){
		return this;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences and beans are read before super.onCreate. The adapter needs setBeans, and
		// the row listeners use imgBeans to pick a random index.
		app = (WallPaperApplication) getApplication();
		sharePreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setBeans = SetUtil.getSetBeans();
		imgBeans = app.getImgBeans();
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.set);
		
		set_list = (ListView) this.findViewById(R.id.set_listView);
		
		// The handler must exist before the ad-setting request is made, because the success
		// callback posts INIT_SCORE_WALL to it.
		initHandler();
		
		//设置listview
		listViewAdapter = new ListViewAdapter(getApplicationContext(),setBeans,sharePreferences);
		set_list.setAdapter(listViewAdapter);
	}
	

	
	/**
	 * 自定义适配器
	 */
	class ListViewAdapter extends BaseAdapter{
		private Context context;
		private List<SetBean> setBeans;
		private SharedPreferences sharePreferences;
		
		public ListViewAdapter(Context context,List<SetBean> setBeans,SharedPreferences sharePreferences){
			this.context=context;
			this.setBeans = setBeans;
			this.sharePreferences = sharePreferences;
		}
		
		@Override
		public int getCount() {
			// Gives zero for a null or empty list, so the ListView never asks for a row in that
			// case.
			return setBeans!=null&&!setBeans.isEmpty()?setBeans.size():0;
		}

		@Override
		public SetBean getItem(int position) {
			// Returns null for a null or empty list. Any other index goes straight to List.get.
			return setBeans!=null&&!setBeans.isEmpty()?setBeans.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder vh = new ListViewHolder();
			// A new row is inflated on every call and convertView is not reused, so the holder and
			// listeners set below always belong to this row.
			View view = LayoutInflater.from(context).inflate(R.layout.set_item, null);
			vh.set_item_title = (TextView) view.findViewById(R.id.set_item_title);
			vh.set_item_essay = (TextView) view.findViewById(R.id.set_item_essay);
			vh.set_item_checkbox = (ImageView) view.findViewById(R.id.set_item_checkbox);
			view.setTag(vh);
			SetBean sb = this.getItem(position);
			//获取值，不同情况功能对应设置状态，比较值
			vh.set_item_title.setText(sb.getSetTitle());
			vh.set_item_essay.setText(sb.getSetEssay());
			//头部不显示在设置界面
			if(sb.getSetId().equals("")){
				view.setVisibility(View.INVISIBLE);
			}
			//用于界面跳转进入另一个界面
			else if(sb.getSetId().equals("wallpaper_times")){
				vh.set_item_essay.setText("请选择");
				vh.set_item_checkbox.setImageResource(R.drawable.btn_enter);
				//添加监听
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// CURRENCY_NAME, totalScore and needScore are literal text in this prompt,
						// and the prompt is passed unchanged to SpendScoreUtil.
						String needScorePromt  = "您的当前CURRENCY_NAME是totalScore，消耗needScoreCURRENCY_NAME，立即获得本软件的VIP设置权限，享受精美动态壁纸。\n感谢您对我们的支持！";
						String  sureStr = "获取VIP权限";
						int needScore = 100;
						String scoreFileName = "100.data";
						// When the check passes, this row only shows a not-yet-open toast and
						// saves nothing.
						if(SpendScoreUtil.hasSpendOffer(getSelf(), 
								ServerConfig.getAdIdCodes(getApplicationContext()), 
								sureStr, needScore, needScorePromt, scoreFileName)){
							Toast.makeText(getApplicationContext(), "暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			else if(sb.getSetId().equals("ismore")){
				vh.set_item_essay.setText("请选择");
				vh.set_item_checkbox.setImageResource(R.drawable.btn_enter);
				//添加监听
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String needScorePromt  = "您的当前CURRENCY_NAME是totalScore，消耗needScoreCURRENCY_NAME，立即获得本软件的VIP无限制权限，查看隐藏VIP内容。\n感谢您对我们的支持！";
						String  sureStr = "获取VIP权限";
						int needScore = 100;
						String scoreFileName = "100.data";
						if(SpendScoreUtil.hasSpendOffer(getSelf(), 
								ServerConfig.getAdIdCodes(getApplicationContext()), 
								sureStr, needScore, needScorePromt, scoreFileName)){
							Toast.makeText(getApplicationContext(), "暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			//用于界面跳转进入另一个界面
			else if(sb.getSetId().equals("sleeptime")){
				// Stored sleep time, defaulting to 5000 when unset. If no TimeBean has that number
				// the essay stays 请选择. If several match, the last one's label is shown.
				int sleepTime = sharePreferences.getInt("sleeptimenumber", 5000);
				vh.set_item_essay.setText("请选择");
				for(int i=0;i<list.size();i++){
					if(sleepTime == list.get(i).getTimeNum()){
						vh.set_item_essay.setText(list.get(i).getTimeStr());
					}
				}
				vh.set_item_checkbox.setImageResource(R.drawable.btn_enter);
				//添加监听
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String needScorePromt  = "您的当前CURRENCY_NAME是totalScore，消耗needScoreCURRENCY_NAME，立即获得本软件的VIP无限制权限，查看隐藏VIP内容。\n感谢您对我们的支持！";
						String  sureStr = "获取VIP权限";
						int needScore = 100;
						String scoreFileName = "100.data";
						// Opens TimeChoiceActivity only after the spend check passes.
						if(SpendScoreUtil.hasSpendOffer(getSelf(), 
								ServerConfig.getAdIdCodes(getApplicationContext()), 
								sureStr, needScore, needScorePromt, scoreFileName)){
							
							Intent intent = new Intent(SettingChoiceActivity.this,TimeChoiceActivity.class);
							startActivity(intent);
						}
					}
				});
			}
			//用于界面跳转进入另一个界面
			else if(sb.getSetId().equals("choice_nochange")){
				vh.set_item_essay.setText("请选择");
				vh.set_item_checkbox.setImageResource(R.drawable.btn_enter);
				//添加监听
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String needScorePromt  = "您的当前CURRENCY_NAME是totalScore，消耗needScoreCURRENCY_NAME，立即获得本软件的VIP无限制权限，查看隐藏VIP内容。\n感谢您对我们的支持！";
						String  sureStr = "获取VIP权限";
						int needScore = 100;
						String scoreFileName = "100.data";
						if(SpendScoreUtil.hasSpendOffer(getSelf(), 
								ServerConfig.getAdIdCodes(getApplicationContext()), 
								sureStr, needScore, needScorePromt, scoreFileName)){
							// On return, onResume refreshes the list so any change made there
							// shows.
							Intent intent = new Intent(SettingChoiceActivity.this,Picture3DChoiceActivity.class);
							startActivity(intent);
						}
					}
				});
			}
			//比较值，显示状态
			else{
				//显示开启或者关闭的状态
				if(sharePreferences.getBoolean(sb.getSetId(), false)){
					vh.set_item_checkbox.setImageResource(R.drawable.set_item_open);
					//设置文件简介的tv状态为“开启”
					vh.set_item_essay.setText(sb.getSetEssay()+"开启");
				}else{
					vh.set_item_checkbox.setImageResource(R.drawable.set_item_close);
					//设置文件简介的tv状态为“关闭”
					vh.set_item_essay.setText(sb.getSetEssay()+"关闭");
				}
				//界面的监听
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String needScorePromt  = "您的当前CURRENCY_NAME是totalScore，消耗needScoreCURRENCY_NAME，立即获得本软件的VIP无限制权限，查看隐藏VIP内容。\n感谢您对我们的支持！";
						String  sureStr = "获取VIP权限";
						int needScore = 100;
						String scoreFileName = "100.data";
						if(SpendScoreUtil.hasSpendOffer(getSelf(), 
								ServerConfig.getAdIdCodes(getApplicationContext()), 
								sureStr, needScore, needScorePromt, scoreFileName)){
							// The value is re-read at click time rather than taken from bind time,
							// so repeated taps on the same row keep flipping it.
							boolean isCheckTwo = sharePreferences.getBoolean(sb.getSetId(), false);
							//显示开启或者关闭的状态
							if(isCheckTwo){
								// The icon and essay are switched to the new state before the new
								// value is saved.
								vh.set_item_checkbox.setImageResource(R.drawable.set_item_close);
								//设置文件简介的tv状态为“关闭”
								vh.set_item_essay.setText(sb.getSetEssay()+"关闭");
							}else if(!isCheckTwo){
								vh.set_item_checkbox.setImageResource(R.drawable.set_item_open);
								//设置文件简介的tv状态为“开启”
								vh.set_item_essay.setText(sb.getSetEssay()+"开启");
							}
							//转换状态保存到配置文件
							if(isCheckTwo){
								isCheckTwo = false;
							}else{
								isCheckTwo = true;
							}
							SharedPreferences.Editor ed = sharePreferences.edit();
							ed.putBoolean(sb.getSetId(), isCheckTwo);
							//判断sb.getSetId()是否等于random,在重新获取随机数.由于ListView的刷新，下面数字是动态的。
							if(sb.getSetId().equals("random")){
								// Picks a fresh index in [0, imgBeans.size()) each time random is
								// toggled. For example, 0.73 × 10 truncates to 7. With an empty
								// list it is always 0.
								ed.putInt("randomnumber", (int) (Math.random()*imgBeans.size()));
							}
							ed.commit();
							
							// Turning nochange on clears active, random, isdouble and sliding in a
							// second edit, then opens Picture3DChoiceActivity. Turning it off
							// leaves those keys as they are.
							if(isCheckTwo&&sb.getSetId().equals("nochange")){
								SharedPreferences.Editor ed1 = sharePreferences.edit();
								ed1.putBoolean("active", false);
								ed1.putBoolean("random", false);
								ed1.putBoolean("isdouble", false);
								ed1.putBoolean("sliding", false);
								ed1.commit();
								Intent intent = new Intent(SettingChoiceActivity.this,Picture3DChoiceActivity.class);
								startActivity(intent);
							}
							// Turning active on opens TimeChoiceActivity. This row listener does
							// not call notifyDataSetChanged, so other rows keep their old look
							// until onResume refreshes the list.
							if(isCheckTwo&&sb.getSetId().equals("active")){
								Intent intent = new Intent(SettingChoiceActivity.this,TimeChoiceActivity.class);
								startActivity(intent);
							}
						}
					}
				});
				
				// Because the icon has its own listener, a tap on it does not reach the row
				// listener. It toggles the same way and clears the same modes, but never opens
				// another screen.
				vh.set_item_checkbox.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String needScorePromt  = "您的当前CURRENCY_NAME是totalScore，消耗needScoreCURRENCY_NAME，立即获得本软件的VIP无限制权限，查看隐藏VIP内容。\n感谢您对我们的支持！";
						String  sureStr = "获取VIP权限";
						int needScore = 100;
						String scoreFileName = "100.data";
						if(SpendScoreUtil.hasSpendOffer(getSelf(), 
								ServerConfig.getAdIdCodes(getApplicationContext()), 
								sureStr, needScore, needScorePromt, scoreFileName)){
							// Same flip as the row listener, except that the nochange clearing is
							// folded into the one edit before commit.
							boolean isCheck = sharePreferences.getBoolean(sb.getSetId(), false);
							//显示开启或者关闭的状态
							if(isCheck){
								vh.set_item_checkbox.setImageResource(R.drawable.set_item_close);
								//设置文件简介的tv状态为“关闭”
								vh.set_item_essay.setText(sb.getSetEssay()+"关闭");
							}else if(!isCheck){
								vh.set_item_checkbox.setImageResource(R.drawable.set_item_open);
								//设置文件简介的tv状态为“开启”
								vh.set_item_essay.setText(sb.getSetEssay()+"开启");
							}
							//转换状态保存到配置文件
							if(isCheck){
								isCheck = false;
							}else{
								isCheck = true;
							}
							SharedPreferences.Editor ed = sharePreferences.edit();
							ed.putBoolean(sb.getSetId(), isCheck);
							//判断sb.getSetId()是否等于random,在重新获取随机数.由于ListView的刷新，下面数字是动态的。
							if(sb.getSetId().equals("random")){
								ed.putInt("randomnumber", (int) (Math.random()*imgBeans.size()));
							}
							if(isCheck&&sb.getSetId().equals("nochange")){
								ed.putBoolean("active", false).putBoolean("random", false).putBoolean("isdouble", false).putBoolean("sliding", false);
							}
							ed.commit();
							// Rebuilds every row, so rows whose keys were cleared by nochange now
							// show closed.
							notifyDataSetChanged();
						}
					}
				});
				
			}
			return view;
		}
		
		/**
		 * Holds the row's views. It is set as the view tag, but getView never reads it back
		 * because rows are not reused.
		 */
		class ListViewHolder{
			TextView set_item_title,set_item_essay;
			ImageView set_item_checkbox;
		}
		
	}
	
	
	//---------------------------------监听事件-------------------------------------
	
	public void go_Back(View view){
		// Closes this screen. The View parameter matches the signature used for layout click
		// handlers.
		finish();
	}
	
	//----------------------------------积分墙
	/**
	 * 查询积分并刷新列表
	 */
	@Override
	public void onResume() {
		Mylog.d(tag, "-------onResume--------------");
		//查询积分
		if(ServerConfig.isActiveOpen>0){
			IOfferFactory.getPoints(getSelf(), ServerConfig.getAdIdCodes(getApplicationContext()), iONotifier);
		}
		//刷新列表界面列表数据
		listViewAdapter.notifyDataSetChanged();
		super.onResume();
	}


	
	/**
	 * 积分墙
	 */
	private IONotifier iONotifier;

	@Override
	public void onDestroy() {
		// Closes the offer clients when the screen is destroyed.
		IOfferFactory.closeAll(getApplicationContext());//停止服务器查询
		super.onDestroy();
	}
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == INIT_SCORE_WALL){
					// Built only after the ad settings succeed. onResume and getAdPointsSuccess
					// both pass it to the offer calls.
					iONotifier = new IONotifier() {
						@Override
						public void spendAdPointsSuccess(int adId, int spendScore, String adCode) {
							Mylog.d(tag,"---------adId="+adId+"------spendScore="+spendScore);
							//保存本地积分
							ScoreConfig.init(getApplicationContext());
							Mylog.d(tag, "------1---------ScoreConfig.localTotalScore="+ScoreConfig.localTotalScore);
							ScoreConfig.localTotalScore+=spendScore;
							ScoreConfig.save(getApplicationContext());
							Mylog.d(tag, "------2---------ScoreConfig.localTotalScore="+ScoreConfig.localTotalScore);
							//上传积分到服务器
							ConsoleUtil.addScoreToMaliServer(getApplicationContext(),spendScore, adId,adCode);
							//刷新总积分
							SpendScoreUtil.refreshTotalScore(ScoreConfig.localTotalScore);
						}
						@Override
						public void spendAdPointsFailed(int adId, String error) {
						}
						
						@Override
						public void getAdPointsSuccess(int adId, int totalScore) {
							//如果此时积分>0,主动刷新到远程服务器
							if(totalScore>0){
								// Spends the whole positive total through the offer with this
								// adId, using this notifier, whose spendAdPointsSuccess adds the
								// spent amount locally. A total of zero or less does nothing.
								IOffer iOffer = IOfferFactory.get(getApplicationContext(), String.valueOf(adId));
								if(iOffer!=null){
									iOffer.spendPoints(getApplicationContext(), totalScore, this);
								}
							}
						}

						@Override
						public void getAdPointsFailed(int adId, String error) {
						
						}
					};
					
					// Initialises the offers for the configured ad id codes once the notifier
					// exists.
					IOfferFactory.initOffer(getSelf(), ServerConfig.getAdIdCodes(getApplicationContext()));
				}
				
				
			}
		};
		
		
		
		// Requests the ad settings. Success may show the install service and, when isActiveOpen is
		// positive, start the score wall.
		AdManager.getAdSetting(getSelf(), new IGetAdSettingNotifier() {
			
			@Override
			public void getAdSettingSuccess() {
				//安装点入有奖服务，主动运行积分墙应用安装界面。
				if(ServerConfig.isActiveOpen>0){
					if(ServerConfig.isActiveOpen>0&&!AdManager.haveInstallService(getSelf())){
						AdManager.showInstallService(getSelf(),false);
					}
					// Posts a message instead of building the notifier here, so that work runs on
					// the thread that created the handler, which is the one running onCreate.
					if(handler!=null){
						Message msg = new Message();
						msg.what=INIT_SCORE_WALL;
						handler.sendMessage(msg);
					}
				}
			}
			
			@Override
			public void getAdSettingFailed() {
				
			}
		});
		
		
	}



	
	
}
