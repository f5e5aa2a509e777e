/*
 * Plain holder for update check results; all fields start at their defaults.
 */
package com.evvanor.game.sdk.entry;

public class UpdateInfo {

    public int code;
    public boolean needUpdate;
    public String updateContent;
    public String updateVersionName;
    public String updateUrl;
    public String fileName;
}
