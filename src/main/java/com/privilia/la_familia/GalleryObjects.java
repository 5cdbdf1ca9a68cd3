/*
 * Holds one gallery record as read from the backend query: its id, the gallery name passed on when
 * a row is tapped, the image file and the display name.
 */
package com.privilia.la_familia;

import com.parse.ParseFile;

public class GalleryObjects {
	
 // Vars
 String objectID;
 String galleryName;
 ParseFile image;
 String displayName;
	
 // Getters
 public String getObjectID() {
	return objectID;
 }
	
 public String getGalleryName() {
	return galleryName;
 }
	
 public ParseFile getImage() {
	return image;
 }
	
 public String getDisplayName() {
	return displayName;
 }
	
 // Constractor
 public GalleryObjects(String objectID, String galleryName, ParseFile image, String displayName) {
	this.objectID = objectID;
	this.galleryName = galleryName;
	this.image = image;
	this.displayName = displayName;
 }
}
