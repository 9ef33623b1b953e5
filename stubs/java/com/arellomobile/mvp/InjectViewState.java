// Stand-in for Moxy's @InjectViewState: marks a presenter whose view state comes from its
// $$ViewStateProvider (looked up through MoxyReflector; no annotation processor runs here).
package com.arellomobile.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface InjectViewState {
}
