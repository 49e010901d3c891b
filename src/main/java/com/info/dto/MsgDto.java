package com.info.dto;

/**
 * Text and link shown in the about / developer / disclaimer dialogs.
 */
public class MsgDto {

	private String masg;
	private String url;

	public String getMasg() {
		return masg;
	}
	public void setMasg(String masg) {
		this.masg = masg;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
