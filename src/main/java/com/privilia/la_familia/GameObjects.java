/*
 * Holds one scheduled game as read from the backend: record id, both team logos as files, and team
 * names, date, game number and result kept as plain strings for display.
 */
package com.privilia.la_familia;

import com.parse.ParseFile;

public class GameObjects {
	
	// Vars
	String objectID;
	/**
	 * Either logo may be null; the games list then skips that download and leaves the image empty.
	 */
	ParseFile awayLogo;
	ParseFile homeLogo;
	String awayName;
	String homeName;
	String date;
	String numberGame;
	String result;
	
	// Getters
	public String getObjectID() {
		return objectID;
	}
	
	public ParseFile getAwayLogo() {
		return awayLogo;
	}
	
	public ParseFile getHomeLogo() {
		return homeLogo;
	}
	
	public String getAwayName() {
		return awayName;
	}
	
	public String getHomeName() {
		return homeName;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getNumberGame() {
		return numberGame;
	}
	
	public String getResult() {
		return result;
	}
	
	// Contractor
	public GameObjects(String objectID, ParseFile awayLogo, ParseFile homeLogo, String awayName, 
				       String homeName, String date, String numberGame, String result) {
		this.objectID = objectID;
		this.awayLogo = awayLogo;
		this.homeLogo = homeLogo;
		this.awayName = awayName;
		this.homeName = homeName;
		this.date = date;
		this.numberGame = numberGame;
		this.result = result;
	}

}
