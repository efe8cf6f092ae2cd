/*
 * Groups three strings, title, description and distance, in public fields that the constructor
 * fills in one call.
 */
package com.galvitro.Voice.Search.Explorerit.models;

public class voice_navigation_modelSirAmir {
    public String title;
    public String description;
    public String distance;

    public voice_navigation_modelSirAmir(String title, String description, String distance) {
        this.title = title;
        this.description = description;
        this.distance = distance;
    }
}
