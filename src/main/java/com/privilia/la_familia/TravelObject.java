/*
 * Holds one travel entry's object id, game name, name and description, fixed at construction and
 * read by Travel's list adapter to fill each row.
 */
package com.privilia.la_familia;

public class TravelObject {

    private String objectID;
    private String gameName;
    private String name;
    private String description;

    public TravelObject(String objectID, String gameName, String name, String desciption)
    {

        this.objectID = objectID;
        this.gameName = gameName;
        this.name = name;
        this.description = desciption;

    }


    public String getObjectID() {
        return objectID;
    }

    public String getGameName() {
        return gameName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
