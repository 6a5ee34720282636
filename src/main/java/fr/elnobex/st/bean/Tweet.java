package fr.elnobex.st.bean;

import java.io.Serializable;

/**
 * One tweet of the channel's timeline, as the tweet list shows it: its text and the date it was
 * posted ("created_at" of the Twitter API, e.g. "Fri Mar 01 09:00:00 +0000 2024").
 */
public class Tweet implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text = "";
	private String createdAt = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
