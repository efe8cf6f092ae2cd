/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvitro.Voice.Search.Explorerit;

public  class MobileAdsSirAmir {

}
