/*
 * Holds a single checksumHash string exposed through one getter.
 */
package com.appx.core.model;

public class Checksum {
    private String checksumHash;

    public String getChecksumHash() { return checksumHash; }
}
