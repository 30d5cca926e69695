/*
 * Shows the app's wallpaper list as a 3D gallery and saves the tapped wallpaper as the user's
 * choice. onCreate takes the ImgBean list from WallPaperApplication and hands it to
 * GalleryAdapter. The adapter loads each image from assets at 200 by 300 pixels into a
 * MyImageView, which is reused when possible. A tap writes the asset name under the picturenumber
 * key in the default shared preferences, shows a toast and closes the activity.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.ImgBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.util.ChapterUtil;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.view.GalleryFlow;

import java.util.List;

public class Picture3DChoiceActivity extends Activity 
{
	public final static String tag = Picture3DChoiceActivity.class.getSimpleName();
	
	private WallPaperApplication app;				//应用程序类，负责全局的资源管理和共享
	private SharedPreferences sharePreferences;   	//用于保存用户对应用程序的偏好设置信息
	private List<ImgBean> imgBeans;   				//封装壁纸文件名
	private TextView picture3d_textView;			//显示选中位置/壁纸总数
	private GalleryFlow mGallery = null; 			//内置封装好的的gallery

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.e(tag, "------------onCreate()-------------");
		app = (WallPaperApplication)getApplication();
		sharePreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		imgBeans = app.getImgBeans();
	      
		// The title bar is removed after super.onCreate but before setContentView, the point up to
		// which Android still accepts window features.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//请求取消标题栏
		setContentView(R.layout.picture3d);			//设置布局
		picture3d_textView = (TextView)findViewById(R.id.picture3d_textView);
		mGallery = (GalleryFlow)findViewById(R.id.gallery_flow);
		mGallery.setSpacing(50);				//设置项间距50像素
		mGallery.setFadingEdgeLength(0);		//边缘无渐变
		mGallery.setGravity(Gravity.CENTER_VERTICAL);	//垂直居中对齐
		mGallery.setAdapter(new GalleryAdapter(imgBeans, getApplicationContext()));		//设置适配器
		
		mGallery.setOnItemClickListener(new OnItemClickListener()		//gallery单击事件回调函数
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)//四个参数：包含数据的适配器、被点击的项、被点击项的位置、被点击行的id
			{
				// Positions start at zero, so the first of five wallpapers shows as 0/5.
				picture3d_textView.setText(position + "/" + imgBeans.size());
				SharedPreferences.Editor edit = sharePreferences.edit();
				// commit writes the choice synchronously before finish closes the screen.
				edit.putString("picturenumber", imgBeans.get(position).getLocalName());
				edit.commit();
				Toast.makeText(getApplicationContext(), "壁纸设置成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});   
	}
	
	private class GalleryAdapter extends BaseAdapter   
	{
		private List<ImgBean> list;
		private Context context;
	 
		public GalleryAdapter(List<ImgBean> list, Context context) //构造
		{
			this.context = context;
			this.list = list;
		}
	  
		public int getCount() 
		{
			// A null or empty list gives zero items, so the gallery stays empty.
			return list != null && !list.isEmpty() ? list.size() : 0;       
		}
		 
		public ImgBean getItem(int position)      
		{    
			return list != null && !list.isEmpty() ? list.get(position) : null;  
		}
		
		public long getItemId(int position)   
		{
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) //返回view的情况
		{
			ImgBean imgBean = getItem(position);
			Drawable drawable = null;   
			// Only beans with a local name get a drawable; otherwise the image is set to null and
			// shows nothing.
			if(imgBean.getLocalName() != null)						//本地壁纸
				drawable = ChapterUtil.getDrawableByAssetsFileName(context, 200, 300, imgBean.getLocalName());
				
			ImageView image;
			// A view is created only when the gallery has none to recycle; a recycled view is cast
			// back to the ImageView made here.
			if(convertView == null) {
				image = new MyImageView(Picture3DChoiceActivity.this);
				image.setLayoutParams(new Gallery.LayoutParams(200, 300));
			} else {
				image = (ImageView) convertView;
			}
			image.setImageDrawable(drawable);
			image.setScaleType(ImageView.ScaleType.FIT_XY); //图片拉伸填满控件
			return image;
		}  
	}
	
	/**
	 * ImageView subclass whose onDraw only calls the parent, so it draws just like ImageView.
	 */
	private class MyImageView extends ImageView
	{

		public MyImageView(Context context) 
		{
			// Each constructor chains to the three-argument form with null attributes and default
			// style 0.
			this(context,null);
		}

		public MyImageView(Context context, AttributeSet attrs)
		{
			this(context, attrs, 0);
		}

		public MyImageView(Context context, AttributeSet attrs, int defStyle) 
		{
			super(context, attrs, defStyle);
		}
		
		@Override
		protected void onDraw(Canvas canvas) 
		{
			super.onDraw(canvas);
		}
	 
	}

	/**
	 * Has the View-argument signature Android uses for onClick handlers named in layout XML, and
	 * closes the activity.
	 */
	public void Picture_go_back(View view)
	{
		finish();
	}
}
