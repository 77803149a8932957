package com.rendanix.math.game.free;

/**
 * One row of a score list: username, level and point, each held as the text that is shown.
 */
public class ScoreListProperty {
	private String username;
	private String level;
	private String point;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}
}
