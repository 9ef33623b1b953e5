package com.briritia.taxi10driver.utils.errors;

/**
 * Why a request failed, as the server names it in the "cause" of its error body. UNAUTHORIZED also
 * stands for any 401 reply; UNKNOWN for everything else.
 */
public enum Cause {
    UNAUTHORIZED,
    NO_BALANCE,
    HAS_ORDER,
    PAYMENT_FAILED,
    ORDER_NOT_IN_PROGRESS,
    UNKNOWN
}
