/*
 * Empty final class with no members, state or behaviour.
 */
package com.mivorio.dev677622.app780628;

public final class EmptyHolderI {
}
