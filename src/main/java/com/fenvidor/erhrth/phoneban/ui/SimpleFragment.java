/*
 * Adds nothing to RootFragment; subclasses still supply getLayoutResId.
 */
package com.fenvidor.erhrth.phoneban.ui;

import com.fenvidor.erhrth.phoneban.core.RootFragment;

public abstract class SimpleFragment extends RootFragment {
}
