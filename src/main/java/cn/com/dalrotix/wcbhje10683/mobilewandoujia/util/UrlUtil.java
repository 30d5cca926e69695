package cn.com.dalrotix.wcbhje10683.mobilewandoujia.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 主要处理Url字符串的一些方法
 *
 */
public class UrlUtil {

	/**
	 * 描述特殊字段的处理方式
	 * @param url
	 * @param charsetName
	 * @return
	 */
    public static String encodeUrl(String url, String charsetName) {
        // Characters above 255 are collected into runs, and each run is encoded in one call when a
        // lower character or the end of the string is reached.
        StringBuilder urlBuilder = new StringBuilder();
        StringBuilder nonAsciiBuilder = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // Characters up to 255, including '%', '?' and '&', pass through unchanged apart from
            // spaces. For example, with UTF-8, "/图 a" becomes "/", then the encoded "图", then
            // "%20a".
            if (c > 255) {
            	nonAsciiBuilder.append(c);
            } 
            else {
	            if (nonAsciiBuilder.length() != 0) {
	            	try {
	            		urlBuilder.append(URLEncoder.encode(nonAsciiBuilder.toString(), charsetName));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						// An unsupported charset name returns the input url untouched.
						return url;
					}
	            	// The buffer is emptied so that the next run encodes only its own characters.
	            	nonAsciiBuilder.delete(0, nonAsciiBuilder.length());
	            }
	            //空格用%20表示，与android不一样  
                urlBuilder.append(c == ' ' ? "%20" : String.valueOf(c));
            }
        }
        //末尾剩下的非ASCII字符也要编码
        if (nonAsciiBuilder.length() != 0) {
        	try {
        		urlBuilder.append(URLEncoder.encode(nonAsciiBuilder.toString(), charsetName));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return url;
			}
        }
        return urlBuilder.toString();
    }
    
    /**
     * 这个判断有一定的局限，只能是http！
     */
    public static boolean isAbsoluteUrl(String url){
    	if(url == null) return false;
    	if(url.startsWith("http://")) return true;
    	return false;
    }
    
    /**
     * 获得绝对的路径
     * @param baseUrl
     * @param fileName
     * @return
     */
    public static String getAbsoluteUrl(String baseUrl, String fileName){
    	// If either argument is null, fileName is returned as it is, without trimming.
    	String result = fileName;
    	if(fileName != null && baseUrl != null){
	    	result = fileName.trim();                              //去掉前后空格  
	    	if(baseUrl.indexOf("/", 7) == -1) baseUrl = baseUrl+"/";        //只有域名的，补上根目录的'/'  
	    	if(!result.startsWith("http://")){                     //不是以http://开头的才需要拼接  
		    	if(result.startsWith("/")){                 //以'/'开头的，取网站根目录  
		    		String urlDomain = baseUrl.substring(0, baseUrl.indexOf("/", 7));//跳过http://，从之后的字符开始查  
		            result = urlDomain+result;                      //urlDomain不以"/"结尾，result以'/'开头  
		    	}else{                                      //取所给url的目录  
		    		String urlPath = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
		            if(result.startsWith("./")){            //去掉"./"  
		                result = result.substring(2);       //urlPath不以"/"结尾，result不以'/'开头  
		            }else if(result.startsWith("../")){   //去掉"../"  
		                while(result.startsWith("../")) {  
		                    if(urlPath.indexOf("/", 7) != -1){ //7是开始搜索的起点，->http://  
		                    	urlPath = urlPath.substring(0, urlPath.lastIndexOf("/"));  
		                    }
		                    result = result.substring(result.indexOf("/")+1);  
		                }  
		            }
		            if(urlPath.endsWith("/")){  
		            	result = urlPath+result;   
		            }  
		            else{  
			            result = urlPath+"/"+result;  
		            }
		    	}
	    	}
    	}
    	return result;
    }
    
	/**
	 * 获得一个绝对地址中最终的文件地址
	 * @param redirectUrl
	 * @return
	 */
    public static String getReallyFileName(String redirectUrl){
        // This is the text after the last slash, or the whole string when there is no slash.
        String fileName = redirectUrl.substring(redirectUrl.lastIndexOf("/")+1);
        if(fileName != null){
        	int ind = fileName.indexOf("?");
        	// The cut happens only when the index is above 0, so "a.jpg?w=1" becomes "a.jpg",
        	// while a segment that starts with "?" keeps it.
        	if(ind>0) fileName = fileName.substring(0, ind);
        	ind = fileName.indexOf("&");
        	if(ind>0) fileName = fileName.substring(0, ind);
        }	
        return fileName;
    }
    
    //取得带请求参数的文件名，其中的特殊字符替换为"_"
    public static String getFileNameWithParams(String redirectUrl){
        String fileNameWithParams = redirectUrl.substring(redirectUrl.lastIndexOf("/")+1);
        if(fileNameWithParams != null){
        	// For example, "a.jpg?w=1&h=2" becomes "a.jpg_w_1_h_2".
        	fileNameWithParams = fileNameWithParams.replaceAll("\\?", "_").replaceAll("=", "_").replaceAll("&", "_").replaceAll("/", "_").replaceAll("\\\\", "_");
        }
        return fileNameWithParams;
    }
    
    /**
     * Manual check that prints one relative path resolved by getAbsoluteUrl and one substring to
     * standard output.
     */
    public static void main(String[] args){
    	String url ="http://images.sohu.com/bill/s2012/gates/html/Sohu-0.3.0.min.js?_r=0.3.0&abc=d";
    	System.out.println("--fileName="+UrlUtil.getAbsoluteUrl(url, "../test.html"));
    
    	String abc = "abcdefg";
    	System.out.println("--abc="+abc.substring(0, abc.length()-1));
    }
}
