/*
 * Plain holder for one image entry: a description, a local name and a web address, filled by
 * JsonUtil from each element of a JSON asset's results array.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean;

/**
 * 描述图片的web端地址和本地地址的类
 *
 */
public class ImgBean {

	//图片描述
	public String desc;
	
	//本地名称
	public String localName;
	
	//图片的web端地址
	public String Url;
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getLocalName() {
		return localName;
	}
	public void setLocalName(String localName) {
		this.localName = localName;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}

}
