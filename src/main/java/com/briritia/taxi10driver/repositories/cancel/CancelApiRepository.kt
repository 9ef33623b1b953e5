/*
 * Gives read access to a list of cancellation reasons.
 */
package com.briritia.taxi10driver.repositories.cancel

import com.briritia.taxi10driver.api.responses.CancellationReason

interface CancelApiRepository {
    val cancellationReasons: List<CancellationReason>
}
