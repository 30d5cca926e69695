/*
 * Loads image descriptions from a JSON asset. readJson reads the asset into one string, and
 * getImgInfo parses it, walks the "results" array and turns each element into an ImgBean. Relative
 * image addresses are made absolute against the cache server root from ServerConfig. Each failure
 * path returns null instead of a partial result.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.util;

import android.content.Context;
import android.framework.util.FileCloseUtil;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.ImgBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.b.c.w.c.ServerConfig;

public class JsonUtil {

	/**
	 * These are the key names read from each results element, and the local name is stored under
	 * "afName".
	 */
	private static final String description = "desc";
	    
	  private static final String localName = "afName";
	    
	  private static final String imgUrlS = "httpUrl";
	    
	  public final static String arrayName = "results";
	    
	  public final static String baseUrlS = "baseUrl";
	  
	  
	  public static String readJson(Context mContext, String fileName) {      
		    String result = "";      
		    InputStream is = null;
		    try {      
		        is = mContext.getAssets().open(fileName);
		        InputStreamReader inputReader = new InputStreamReader(is);      
		        BufferedReader bufReader = new BufferedReader(inputReader);      
		        String line="";      
		  
		        // Lines are joined with no separator, so line breaks are lost, which JSON parsing
		        // tolerates.
		        while((line = bufReader.readLine()) != null)      
		            result += line;      
		    } 	catch (Exception e) {
		        e.printStackTrace(); 
		        // Any read failure gives null rather than the text read so far.
		        result = null;
		    }finally{
		        FileCloseUtil.closeInputStream(is);
		    }     
		    return result;      
	}
	  
	public static List<ImgBean> getImgInfo(Context mContext, String fileName){
	        
    List<ImgBean> alImgBean = null;      
      
	        try {      
	            alImgBean = new ArrayList<ImgBean>();      
	            JSONObject jsonObjs = new JSONObject(readJson(mContext, fileName));  
	            
	            String baseUrl = "http://" + ServerConfig.getCacheServer(mContext) + "/";      
	            JSONArray jsonObjs_Menu = jsonObjs.getJSONArray(arrayName);      
	              
	            for (int i = 0; i < jsonObjs_Menu.length(); i++) {      
	                ImgBean imgBean = new ImgBean();
	                JSONObject imgJson = jsonObjs_Menu.getJSONObject(i);
	                
	                // optString returns an empty string for a missing key, so absent fields become
	                // "" rather than null.
	                String localNameStr = imgJson.optString(localName);
	                imgBean.setLocalName(localNameStr);
	                String descStr = imgJson.optString(description);
	                imgBean.setDesc(descStr);
	                
	                String urlStr = imgJson.optString(imgUrlS);
	                // Values starting with "http" are kept as they are. All others, including "",
	                // go through getAbsoluteUrl, which turns "" into the server root itself.
	                if(!urlStr.startsWith("http")){
	                	imgBean.setUrl(UrlUtil.getAbsoluteUrl(baseUrl, urlStr));
	                }else{
	                	imgBean.setUrl(urlStr);
	                }
	                alImgBean.add(imgBean);      
	            }      
	        } catch (JSONException e) {      
	            e.printStackTrace();   
	            // A malformed document or a missing results array discards the whole list and
	            // returns null.
	            return null;
	        } 
	        return alImgBean;      
	}
}
