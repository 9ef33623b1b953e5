// Stand-in for Moxy's @StateStrategyType: names the strategy (and tag) of a view method. Only
// documentation here: the hand-written $$State classes pass the same values to each ViewCommand.
package com.arellomobile.mvp.viewstate.strategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface StateStrategyType {
    Class<? extends StateStrategy> value();

    String tag() default "";
}
