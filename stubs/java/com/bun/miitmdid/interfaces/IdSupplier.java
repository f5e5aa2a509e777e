/* Stand-in for the handset's device-identifier SDK (MSA OAID, not served on Maven Central): the
 * identifiers the device service hands over. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
