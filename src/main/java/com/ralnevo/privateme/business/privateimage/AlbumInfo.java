package com.ralnevo.privateme.business.privateimage;

/** An image album of the device: a folder holding images (its path is the id). */
public class AlbumInfo {
    public String albumId;
    public String albumName;
    public String coverPath;
    public int count;
}
