/*
 * Plain holder pairing a number string with a name string.
 */
package com.evvanor.game.sdk.entry;

public class GameQun {
    public String number;
    public String name;
}
