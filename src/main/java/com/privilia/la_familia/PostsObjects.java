/*
 * Holds one post's fields exactly as passed to the constructor, with a getter for each. The image
 * height is stored as text and only turned into an int when it is read.
 */
package com.privilia.la_familia;

import com.parse.ParseFile;

import java.util.Date;

public class PostsObjects {

    private String objectId;
    private String title;
    private Date date;
    private String description;
    private ParseFile imageData;
    private String imageHeight;

    public PostsObjects(String objectId, String title, Date date, String description, ParseFile imageData, String imageHeight) {
        this.objectId = objectId;
        this.title = title;
        this.date = date;
        this.description = description;
        this.imageData = imageData;
        this.imageHeight = imageHeight;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public ParseFile getImageData() {
        return imageData;
    }

    /**
     * Parses the stored text on every call, so a null or non-numeric height throws
     * NumberFormatException here rather than at construction; "240" returns 240.
     */
    public int getImageHeight() {
        return Integer.parseInt(imageHeight);
    }
}
