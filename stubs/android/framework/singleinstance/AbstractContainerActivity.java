// Stand-in for the helper library's container activity (android.framework.*, served by no registry):
// shows a new instance of getMainView()'s View class as the content, nothing when it is null.
package android.framework.singleinstance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class AbstractContainerActivity extends Activity {

	public abstract Class<?> getMainView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Class<?> mainView = getMainView();
		if (mainView == null) return;
		try {
			setContentView((View) mainView.getConstructor(Context.class).newInstance(this));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
