/*
 * Sends a package name to a server endpoint in the background and hands the reply to
 * readInstallReply. The x parameter is made by lowercasing a fixed string joined with
 * AppConnect.b_3, connect.z and the package name, then passing it through AppConnect.a. On the UI
 * thread it may forward the package to package_receiver and show the message held in connect.aP.
 */
package b.a.d;

import android.os.AsyncTask;
import android.widget.Toast;

class InstallTask extends AsyncTask<Void, Void, Boolean> {
	private String value = "";

 final AppConnect connect ;
	
	public InstallTask(AppConnect connect, String packageName) {
		this.connect=connect;
		value = packageName;
	}

 @Override
 protected Boolean doInBackground(Void... params) {

	    String url = ai.c() + AppConnect.aB;
	    String query =  AppConnect.c;
	    query = query + "&" + AppConnect.aC + "=" + value;
	    String key = ("developer@mail.example" + AppConnect.b_3 + connect.z+value).toLowerCase();
	    String userid = AppConnect.a(key.getBytes()).toLowerCase();
	    query = query + "&x=" + userid;
	    String reply = AppConnect.s.a(url, query);
	    // The reply is parsed only when the URL targets the receiver/install path.
	    if (!ck.b(reply) && url.contains("receiver/install?")) {
	      return connect.readInstallReply(reply);
	    }
		return false;
 
}

 @Override
 protected void onPostExecute(Boolean result) {
    // Runs once per set ac.d flag, and only while aQ is neither "true" nor "false", because the
    // flag is cleared right after.
    if (!"true".equals(connect.aQ) && !"false".equals(connect.aQ) && ac.d) {
      AppConnect.getInstance(connect.a).package_receiver(value, 0);
      ac.d = false;
    }
    if (!ck.b(connect.aP)) {
      // When k is false, a pending message is kept and only k is set, so the toast appears on the
      // next run, which also clears aP.
      if (connect.k) {
        Toast.makeText(connect.a, connect.aP, Toast.LENGTH_LONG).show();
        connect.aP = "";
        if (connect.aV != null)
          connect.aV.a();
      }
      connect.k = true;
    } 
 }

}
