/*
 * String constants "1" to "8", one per tracked event name, such as register, login or exit.
 */
package com.evvanor.game.sdk.entry;

public class StatisticsType {
    public static  final String register = "1";
    public static  final String login = "2";
    public static  final String activation = "3";
    public static final String exit="4";
    public static final String click="5";
    public static final  String download="6";
    public static final String downloaded="7";
    public static final  String openApp="8";

}
