/*
 * Opens the app's SQLite database through ORMLite and creates the PointGps table on first open. On
 * an upgrade it drops that table and creates it again, so all stored points are discarded. The
 * generic create method hands out typed DAOs bound to this helper's connection source.
 */
package com.briritia.taxi10driver.repositories.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

class DatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {


    companion object {

        private val TAG = "DatabaseHelper"

        private val DATABASE_NAME = "data.db"

        /**
         * Raising this number makes the next open run onUpgrade, which deletes every stored
         * PointGps row.
         */
        private val DATABASE_VERSION = 6

    }


    @Throws(InstantiationException::class, SQLException::class)
    fun <D : Dao<T, Long>, T> create(cls: Class<T>): D {
        // Unchecked cast: the caller chooses D, so a mismatched type fails only where the result
        // is used.
        return (DaoManager.createDao(connectionSource, cls) as D)
    }

    override fun onCreate(db: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, PointGps::class.java)
        } catch (e: SQLException) {
            Log.e(TAG, "error creating DB $DATABASE_NAME")
            throw RuntimeException(e)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, connectionSource: ConnectionSource, oldVer: Int, newVer: Int) {
        try {
            TableUtils.dropTable<PointGps, Long>(create(PointGps::class.java), true)
            onCreate(db, connectionSource)
        } catch (e: SQLException) {
            Log.d(TAG, "error upgrading database")
        }
    }

    override fun close() {
        super.close()
    }
}
