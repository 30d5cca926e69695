/*
 * Runs a configuration request on a background thread, stores the reply in AppConnect.j, and
 * passes it to applyConfig; otherwise it falls back to the cached AttrConfig preference.
 * onPostExecute then calls connect.a with shared AppConnect fields, whatever the result was.
 */
package b.a.d;

import android.os.AsyncTask;

class ConfigTask extends AsyncTask<Void, Void, Boolean> 
{
final AppConnect connect;
	
	ConfigTask(AppConnect connect) 
	{
		this.connect = connect;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		  String query = AppConnect.c;
		  if (!connect.H.equals(""))
		    query = query + "&" + connect.H;
		  AppConnect.j = AppConnect.s.a(ai.c() + ai.p(), query);
		  // ai.a() runs only when SDKUtils reports a connection but the reply is null or lacks
		  // Success.
		  if ((new SDKUtils(connect.a)).isConnect()&&(AppConnect.j == null || !AppConnect.j.contains("Success")))
		    ai.a();
		  if (!ck.b(AppConnect.j))
		    return connect.applyConfig(AppConnect.j);
		  try {
		    String cached = AppConnect.t.getString("AttrConfig", "");
		    if (!ck.b(cached))
		      connect.b(cached);
		  } catch (Exception ex) {
		    ex.printStackTrace();
		  }
		  return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
	  connect.a(connect.T, AppConnect.M, connect.L, AppConnect.A, AppConnect.N, AppConnect.aM, AppConnect.aL);
	}

}
