// Stand-in for the Fetch2 download manager's Error (com.tonyodev.fetch2, not served): why a download failed.
package com.tonyodev.fetch2;

public enum Error {
    /**
     * Fetch2's Error has many more values.
     */
    NONE, UNKNOWN_IO_ERROR, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL
}
