package com.dalvotor.utils.futils;

/**
 * Second name of the utils' logger (same output as {@link FLogger}).
 */
public class Logger extends FLogger {
}
