/*
 * Stores GPS points through one ORMLite DAO that is obtained once, at construction.
 */
package com.briritia.taxi10driver.repositories.database

import com.briritia.taxi10driver.dagger.components.Components
import com.j256.ormlite.dao.Dao
import javax.inject.Inject

class DatabaseRepositoryImpl : DatabaseRepository {

    @Inject lateinit var database: DatabaseHelper

    private lateinit var daoPointGps: Dao<PointGps, Long>

    /**
     * Injection must run first, because creating the DAO reads the injected helper.
     */
    init {
        Components.appComponent.inject(this)
        daoPointGps = database.create(PointGps::class.java)
    }

    override fun deleteGpsPoints(listGpsPoint: List<PointGps>) {
       daoPointGps.delete(listGpsPoint)
    }

    override fun saveGpsPoint(pointGps: PointGps) {
        daoPointGps.create(pointGps)
    }

    override fun getGpsPoints(orderId:Long): List<PointGps> {
       // Matches on the orderId column; an order with no points gives an empty list.
       return daoPointGps.queryForEq("orderId", orderId)
    }
}
