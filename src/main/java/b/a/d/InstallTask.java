package b.a.d;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Posts the install record for one value in the background, then on the UI thread may show a
 * pending message.
 */
class InstallTask extends AsyncTask {
	private String value = "";

 final AppConnect connect ;
	
	public InstallTask(AppConnect paramAppConnect, String paramString) {
		this.connect=paramAppConnect;
		value = paramString;
	}

 protected Boolean work(Void[] params) {

	    String url = ai.c() + AppConnect.aB;
	    String str2 =  AppConnect.c;
	    str2 = str2 + "&" + AppConnect.aC + "=" + value;
	    // The combined string is lowercased before being passed to AppConnect.a, so letter case in
	    // the inputs never changes the x parameter.
	    String str3 = ("developer@mail.example" + AppConnect.b_3 + connect.z+value).toLowerCase();
	    String userid = AppConnect.a(str3.getBytes()).toLowerCase();
	    str2 = str2 + "&x=" + userid;
	    String str4 = AppConnect.s.a(url, str2);
	    // Only a non-empty reply from a URL containing the install path is handed on; anything
	    // else yields false.
	    if (!ck.b(str4) && url.contains("receiver/install?")) {
	      return AppConnect.access$1700(connect, str4);
	    }
		return false;
 
}

 protected void postResult(Boolean result) {
    // Runs only while aQ is neither "true" nor "false"; clearing ac.d keeps it from running again.
    if (!"true".equals(connect.aQ) && !"false".equals(connect.aQ) && ac.d) {
      AppConnect.getInstance(connect.a).package_receiver(value, 0);
      ac.d = false;
    }
    if (!ck.b(connect.aP)) {
      // A false flag skips the toast but keeps the message and sets the flag, so a later run shows
      // it.
      if (connect.k) {
        Toast.makeText(connect.a, connect.aP, 1).show();
        connect.aP = "";
        if (connect.aV != null)
          connect.aV.a();
      }
      connect.k = true;
    } 
 }

@Override
protected Object doInBackground(Object[] params) {
	return 	work((Void[])params);
}

@Override
protected void onPostExecute(Object result) {
	postResult((Boolean)result);
}



}
