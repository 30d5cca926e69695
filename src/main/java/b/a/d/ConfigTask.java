package b.a.d;

import android.os.AsyncTask;

/**
 * Fetches configuration in the background, then applies the stored values on the UI thread.
 */
class ConfigTask extends AsyncTask 
{
final AppConnect connect;
	
	ConfigTask(AppConnect paramAppConnect) 
	{
		super();
		this.connect = paramAppConnect;
	}

	protected Boolean  work(Void[] params) {
		  String str = AppConnect.c;
		  // Extra parameters are appended only when H is non-empty.
		  if (!connect.H.equals(""))
		    str = str + "&" + connect.H;
		  AppConnect.j = AppConnect.s.a(ai.c() + ai.p(), str);
		  if ((new SDKUtils(connect.a)).isConnect()&&(AppConnect.j == null || !AppConnect.j.contains("Success")))
		    ai.a();
		  if (!ck.b(AppConnect.j))
		    return AppConnect.access$1400(connect, AppConnect.j);
		  // With an empty reply, the cached "AttrConfig" string is used instead; failures are only
		  // logged and the task returns false.
		  try {
		    String str1 = AppConnect.t.getString("AttrConfig", "");
		    if (!ck.b(str1))
		      connect.b(str1);
		  } catch (Exception ex) {
		    ex.printStackTrace();
		  }
		  return false;
	}

	/**
	 * Runs whatever the result, including false.
	 */
	protected void postResult(Boolean result) {
	  connect.a(connect.T, AppConnect.M, connect.L, AppConnect.A, AppConnect.N, AppConnect.aM, AppConnect.aL);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return work((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		postResult((Boolean) result);
		
	}
}
