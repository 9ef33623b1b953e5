package com.briritia.taxi10driver.utils.moxystrategies;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * A command replaces every stored command with its tag, so of the calls that share a tag only the
 * newest is replayed.
 */
public class ReplaceByTagStrategy extends AddToEndSingleStrategy {
}
