/*
 * Declares saving, deleting and per-order lookup of recorded GPS points.
 */
package com.briritia.taxi10driver.repositories.database

interface DatabaseRepository {

    fun saveGpsPoint(pointGps: PointGps)

    fun deleteGpsPoints(listGpsPoint: List<PointGps>)

    fun getGpsPoints(orderId: Long): List<PointGps>
}
