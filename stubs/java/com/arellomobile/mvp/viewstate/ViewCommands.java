// Stand-in for Moxy's ViewCommands: the queue of stored commands of one view state. Each
// command's strategy edits the queue before and after the command reaches the views; reapply
// replays the queue to a view that attaches.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewCommands<View extends MvpView> {
    private static final Map<Class<? extends StateStrategy>, StateStrategy> sStrategies = new HashMap<>();

    private final List<ViewCommand<View>> mState = new ArrayList<>();

    public void beforeApply(ViewCommand<View> command) {
        strategyOf(command).beforeApply(mState, command);
    }

    public void afterApply(ViewCommand<View> command) {
        strategyOf(command).afterApply(mState, command);
    }

    /** Applies every stored command, oldest first, to a view that has just attached. */
    public void reapply(View view) {
        for (ViewCommand<View> command : new ArrayList<>(mState)) {
            command.apply(view);
            afterApply(command);
        }
    }

    private static StateStrategy strategyOf(ViewCommand<?> command) {
        synchronized (sStrategies) {
            StateStrategy strategy = sStrategies.get(command.getStrategyType());
            if (strategy == null) {
                try {
                    strategy = command.getStrategyType().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot create " + command.getStrategyType(), e);
                }
                sStrategies.put(command.getStrategyType(), strategy);
            }
            return strategy;
        }
    }
}
