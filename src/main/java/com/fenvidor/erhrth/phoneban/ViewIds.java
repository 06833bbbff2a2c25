/*
 * Re-exports six view ids from R.id under the same names, so callers can reach them through one
 * class; it holds no other state.
 */
package com.fenvidor.erhrth.phoneban;

public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int recyclerMain1 = R.id.recyclerMain1;
    public static final int ivEmpty = R.id.ivEmpty;
    public static final int ivFeedback = R.id.ivFeedback;
    public static final int ivPrivacyType1 = R.id.ivPrivacyType1;
    public static final int ivPrivacyType0 = R.id.ivPrivacyType0;
}
