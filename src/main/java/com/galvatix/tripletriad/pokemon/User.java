package com.galvatix.tripletriad.pokemon;

/**
 * The player's row of the User table, as DBAdapter.getUsuarioById reads it.
 */
public class User {

	private int id;
	private String name;
	private int score;
	private int level;
	private int avatar;
	private long online;
	private String extra;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAvatar() {
		return avatar;
	}

	public void setAvatar(int avatar) {
		this.avatar = avatar;
	}

	/**
	 * The time of the player's creation in milliseconds, which Ranking sends as the player's id.
	 */
	public long getOnline() {
		return online;
	}

	public void setOnline(long online) {
		this.online = online;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
