/*
 * Adds two ruble-and-penny amounts and converts an amount to a Double.
 */
package com.briritia.taxi10driver.api.responses

import java.io.Serializable

data class MoneyResponse(
    val rubles: Int,
    val penny: Int
) : Serializable {
    /**
     * Carries one ruble when the pennies reach 100, so (3, 70) + (2, 45) gives (6, 15).
     */
    operator fun plus(second: MoneyResponse): MoneyResponse {
        val rublesSum = rubles + second.rubles
        val pennySum = penny + second.penny

        return (if (pennySum >= 100) {
            MoneyResponse(rublesSum + 1, pennySum % 100)
        } else {
            MoneyResponse(rublesSum, pennySum)
        })
    }

    /**
     * Divides pennies by 100.0 for a fractional result, so (6, 15) gives 6.15.
     */
    fun toRealValue() = rubles + penny / 100.0
}
