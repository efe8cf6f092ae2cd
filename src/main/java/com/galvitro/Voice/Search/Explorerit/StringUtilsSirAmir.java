/*
 * Holds one shared mutable static string, which the activities read when a launched activity
 * returns.
 */
package com.galvitro.Voice.Search.Explorerit;

public class StringUtilsSirAmir {

    public static String searchedText = "";

}
