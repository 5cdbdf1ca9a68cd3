/*
 * Pairs a song's object id with its name, both set once in the constructor and read through
 * getters.
 */
package com.privilia.la_familia;

public class SongsObject {

    String objectID;
    String songName;

    public SongsObject(String objectID, String songName)
    {
        this.objectID = objectID;
        this.songName = songName;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getSongName() {
        return songName;
    }
}
