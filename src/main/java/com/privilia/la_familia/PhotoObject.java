/*
 * Pairs one photo file with its record id; both are set once in the constructor and only read
 * afterwards.
 */
package com.privilia.la_familia;

import com.parse.ParseFile;

public class PhotoObject {

	//Vars
	ParseFile photo;
	String objectID;
	
	//Getters
	public ParseFile getPhoto() {
		return photo;
	}
	
	public String getObjectID() {
		return objectID;
	}
	
	//Contractor
	public PhotoObject(ParseFile photo, String objectID){
		this.photo = photo;
		this.objectID = objectID;
	}
}
