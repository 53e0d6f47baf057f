// Stand-in for the Fetch2 download manager's Func callback (com.tonyodev.fetch2, not served).
package com.tonyodev.fetch2;

public interface Func<T> {
    void call(T result);
}
