/*
 * Holds one match's team names, its scores as text and its kick-off time in two forms. A score of
 * "-1", the default, is read back as "?". parseTimestamp fills the time fields that getTimestamp
 * and getTime return.
 */
package com.zennozo.thail.calendar.model;

import com.zennozo.thail.calendar.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Match {

	private String teamA = "";
	private String teamB = "";
	private String scoreA = "-1";
	private String scoreB = "-1";


	private String timestamp = "";
	private String displayTime = "";

	public String getTeamA() {
		return teamA;
	}

	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}

	public String getTeamB() {
		return teamB;
	}

	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
	}

	public String getScoreA() {
		if (scoreA.equals("-1"))
			return "?";
		return scoreA;
	}

	/**
	 * Parses the input in the default zone and rewrites it in DateUtils.getTimeZone() with the
	 * same pattern. It then reparses that text and formats it with DateUtils.timeFormat. If the
	 * first parse fails, timestamp keeps the raw input and displayTime keeps its earlier value.
	 */
	public void parseTimestamp(String timeparam) {
		timestamp = timeparam;

		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date tempDate;
		try {
			tempDate = format.parse(timestamp);
			timestamp = DateUtils.convertToTimeZone(tempDate, DateUtils.getTimeZone(), "yyyy-MM-dd HH:mm:ss");
			displayTime = timestamp;
			tempDate = format.parse(displayTime);
			displayTime = DateUtils.timeFormat.format(tempDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public String getScoreB() {
		if (scoreA.equals("-1"))
			return "?";
		return scoreB;
	}

	public void setScoreA(String scoreA) {
		this.scoreA = scoreA;
	}

	public String getTime( ) {
		// An unplayed match ("-1" or "?") shows its kick-off time.
		if (getScoreA().equals("?"))
			return displayTime;
		else
			return "FT";
	}

	public void setScoreB(String scoreB) {
		this.scoreB = scoreB;
	}
}
