/*
 * Mutable data holder of five string fields with no behaviour of its own.
 */
package com.evvanor.game.sdk.entry;

public class FlowImages {
    public String image;
    public String image2;
    public String name;
    public String view;
    public String gourl;
}
