/*
 * Holds one public, non-final static string that any class can read or overwrite.
 */
package com.galvitro.Voice.Search.Explorerit;

public class Constants {

    public static String FBBannerID ="YOUR_FB_BANNER_PLACEMENT_ID";

}
