// Stand-in for Moxy's StateStrategy: decides what the command queue of a view state keeps.
// beforeApply runs when a command is issued (views attached or not); afterApply runs once the
// command has reached the attached views, or a view that attached and got it replayed.
package com.arellomobile.mvp.viewstate.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

public interface StateStrategy {
    <View extends MvpView> void beforeApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand);

    <View extends MvpView> void afterApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand);
}
