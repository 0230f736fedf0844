/*
 * Lazy singleton: the nested Holder creates the only instance on first access.
 */
package com.mivorio.dev677622.app780628;

public final class InstanceHolderN {
    private InstanceHolderN() {
    }

    static final class Holder {
        public static final InstanceHolderN INSTANCE = new InstanceHolderN();
    }
}
