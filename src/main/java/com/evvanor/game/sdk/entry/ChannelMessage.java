/*
 * Plain holder with public fields; no parsing or checks happen here.
 */
package com.evvanor.game.sdk.entry;

public class ChannelMessage {
    public int id;
    public String message;
    public String name;
    public String view;
}
