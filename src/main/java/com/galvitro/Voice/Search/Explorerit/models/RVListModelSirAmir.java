/*
 * Holds a title and a detail string, filled either by the two-argument constructor or by the empty
 * constructor followed by the setters.
 */
package com.galvitro.Voice.Search.Explorerit.models;

public class RVListModelSirAmir {
    private String title;
    private String childDetails;

    public RVListModelSirAmir() {
    }

    /**
     * The second argument is stored as childDetails.
     */
    public RVListModelSirAmir(String title, String recipe) {
        this.title = title;
        this.childDetails = recipe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChildDetails() {
        return childDetails;
    }

    public void setChildDetails(String childDetails) {
        this.childDetails = childDetails;
    }
}
