/*
 * Empty marker class with no members and no state.
 */
package com.pelreto.rudoplaylist;

public final class RudoPlaylistApplication_ComponentTreeDeps {
}
