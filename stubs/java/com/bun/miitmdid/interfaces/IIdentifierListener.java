/* Stand-in for the handset's device-identifier SDK (MSA OAID, not served on Maven Central): the
 * listener that the device service answers with whether identifiers are supported and where to
 * read them. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
