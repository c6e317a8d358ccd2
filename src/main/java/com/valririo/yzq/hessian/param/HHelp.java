/*
 * Serializable help entry with an id, title and content; it can be built empty, with only an id,
 * or with all three, and the title and content setters return this for chaining.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class HHelp implements Serializable {
	
	private static final long serialVersionUID = 5708462238919913869L;
	
	private Integer id;
	private String title;
	private String content;
	
	public HHelp() {
		
	}

	/**
	 * Sets only the id; title and content stay null until set.
	 */
	public HHelp(Integer id) {
		this.id = id;
		
	}

	public HHelp(Integer id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
		
	}

	public String getContent() {
		return this.content;
	}

	public Integer getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public HHelp setContent(String content) {
		this.content = content;
		return this;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public HHelp setTitle(String title) {
		this.title = title;
		return this;
	}

	@Override
	public String toString() {
		return "HHelp [id=" + this.id + ", title=" + this.title + ", content=" + this.content + "]";
	}

}
