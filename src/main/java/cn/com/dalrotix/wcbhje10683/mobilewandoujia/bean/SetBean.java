/*
 * Value for one settings row: a preference key plus the title and the description shown under it.
 * All three are set once in the constructor and only read afterwards.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean;

/**
 * 描述一个设置项，id为偏好参数的键
 *
 */
public class SetBean {

	private String setId;
	private String setTitle;
	private String setEssay;
	
	public String getSetId() {
		return setId;
	}
	public String getSetTitle() {
		return setTitle;
	}
	public String getSetEssay() {
		return setEssay;
	}
	public SetBean(String setId, String setTitle, String setEssay) {
		super();
		this.setId = setId;
		this.setTitle = setTitle;
		this.setEssay = setEssay;
	}
	
}
