/*
 * Holds two strings, appName and appPkg, set by the constructor and publicly writable afterward.
 */
package com.galvitro.Voice.Search.Explorerit.models;

public class AppModelSirAmir {
    public String appName;
    public String appPkg;

    public AppModelSirAmir(String appName, String appPkg) {
        this.appName = appName;
        this.appPkg = appPkg;
    }
}
