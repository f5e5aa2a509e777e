/*
 * Plain holder of an id string and a name string, with no logic.
 */
package com.evvanor.game.sdk.entry;

public class GameService {
    public String id;
    public String name;
}
