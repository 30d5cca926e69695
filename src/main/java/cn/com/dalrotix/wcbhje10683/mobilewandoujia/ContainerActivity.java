/*
 * Activity subclass that hides its title bar and returns null as its main view class, with the
 * feature requested first because Android takes window features only before content.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.framework.singleinstance.AbstractContainerActivity;
import android.os.Bundle;
import android.view.Window;

public class ContainerActivity extends AbstractContainerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//请求取消标题栏
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public Class<?> getMainView() {
		return null;
	}
}
