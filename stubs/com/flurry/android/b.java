/* Stand-in for the Flurry agent's listener (see a.java): told when the session has opened. */
package com.flurry.android;

public interface b {
    void a();
}
