/*
 * Declares the Room database over ticket, reservation, extra, complement, audio guide and alarm id
 * tables, and hands out one shared instance of it. getAppDatabase builds that instance on the
 * first call with the given SQLCipher factory, and registers the step-by-step schema migrations
 * from version 1 to 10, which Room applies in sequence when it opens an older file.
 * fallbackToDestructiveMigration lets Room recreate the tables, losing their data, when no
 * migration path is registered. destroyInstance clears the cached reference, so the next call
 * builds a new instance.
 */
package com.inqbarna.sagradafamilia.data.local

import android.content.Context
import android.os.Build
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.inqbarna.sagradafamilia.data.models.local.*
import net.sqlcipher.database.SupportFactory
import timber.log.Timber

@Database(
    entities = [
        TicketEntity::class, ReservationEntity::class,
        TicketExtraEntity::class, TicketComplementEntity::class, AudioGuideLocalInfo::class, AlarmIdEntity::class
    ], version = 10, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun reservationDAO(): ReservationDAO
    abstract fun audioguideDAO(): AudioGuideDAO
    abstract fun alarmDAO(): AlarmDAO

    companion object {
        /**
         * The context and factory are used only when the instance is first built; later calls
         * return the cached instance whatever they pass.
         */
        fun getAppDatabase(context: Context, factory: SupportFactory): AppDatabase {
            // The encrypted open helper is not used on API 23
            val factoryToUse = if (Build.VERSION.SDK_INT == 23) null else factory
            if (INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    // Checked again under the lock, so two first callers build one database.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        DATABASE_NAME
                    )
                        .fallbackToDestructiveMigration()
                        .openHelperFactory(factoryToUse)
                        .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10
                        )
                        .build()
                }
            }
            return INSTANCE as AppDatabase

        }

        // destroy the database instance
        fun destroyInstance() {
            // Only the cached reference is dropped; the old instance is not closed here, and the
            // next getAppDatabase builds a new one.
            INSTANCE = null
        }

        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Room uses this name for the database file.
         */
        const val DATABASE_NAME = "sagrada-db"
    }
}

/**
 * Adds the alarm id table with the single integer id as primary key, so each id can be stored at
 * most once.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `AlarmIdEntity` " +
                    "(`id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }

}
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new column is nullable, so existing rows get NULL without a default.
        database.execSQL("ALTER TABLE TicketExtraEntity ADD COLUMN externalBarcode TEXT")
    }
}

/**
 * Instead of altering TicketEntity in place, it is rebuilt: its new shape is created under a
 * backup name, the listed columns are copied, the old table is dropped and the copy is renamed.
 * Columns of the old table that are missing from the SELECT are discarded.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Create new table
        database.execSQL("CREATE TABLE IF NOT EXISTS `TicketComplementEntity` (`status` TEXT NOT NULL, `ticketComplementId` INTEGER NOT NULL, `used` INTEGER, `venueId` INTEGER, `validEndDatetime` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, PRIMARY KEY(`ticketComplementId`), FOREIGN KEY(`ticketId`) REFERENCES `TicketEntity`(`ticketId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `TicketEntity_Backup` (`barcode` TEXT NOT NULL, `buyerTypeId` INTEGER NOT NULL, `email` TEXT NOT NULL, `googleWalletToken` TEXT, `passbookUrl` TEXT, `reservationId` INTEGER NOT NULL, `status` TEXT NOT NULL, `ticketId` INTEGER NOT NULL, `validEndDatetime` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, PRIMARY KEY(`ticketId`), FOREIGN KEY(`reservationId`) REFERENCES `ReservationEntity`(`reservationId`) ON UPDATE NO ACTION ON DELETE CASCADE )")

        // The INSERT has no column list, so SQLite fills the columns by position; the SELECT order
        // must match the order declared in the backup table.
        database.execSQL(
            "INSERT INTO TicketEntity_Backup " +
                    "SELECT barcode, buyerTypeId, email, googleWalletToken, passbookUrl, " +
                    "reservationId, status, ticketId, " +
                    "validEndDatetime, validStartDatetime " +
                    "FROM TicketEntity"
        )
        // The drop comes before the rename, because the rename needs the name TicketEntity to be
        // free.
        database.execSQL("DROP TABLE TicketEntity")
        database.execSQL("ALTER TABLE TicketEntity_Backup RENAME to TicketEntity")
    }
}

/**
 * TicketEntity was rebuilt the same way in the step before; ReservationEntity keeps the seven
 * columns that are copied here, and its other columns are lost.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Create new table
        database.execSQL("CREATE TABLE IF NOT EXISTS `ReservationEntity_Backup` (`currentTicketNumber` INTEGER NOT NULL, `email` TEXT NOT NULL, `eventStartDatetime` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `reservationId` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`reservationId`))")

        database.execSQL(
            "INSERT INTO ReservationEntity_Backup " +
                    "SELECT currentTicketNumber, email, eventStartDatetime, productId, productName, " +
                    "reservationId, status " +
                    "FROM ReservationEntity"
        )
        database.execSQL("DROP TABLE ReservationEntity")
        database.execSQL("ALTER TABLE ReservationEntity_Backup RENAME to ReservationEntity")
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE TicketEntity ADD COLUMN guidedVisitLanguage TEXT")
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows need a value for a NOT NULL column, so each new column gets DEFAULT 0.
        database.execSQL("ALTER TABLE TicketEntity ADD COLUMN fromShare INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE TicketEntity ADD COLUMN shared INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE TicketEntity ADD COLUMN linked INTEGER NOT NULL DEFAULT 0")
    }
}
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Any exception from the ALTER is only logged, so this step still completes and the
        // upgrade to version 8 goes on.
        try {
            database.execSQL("ALTER TABLE ReservationEntity ADD COLUMN mapVersion TEXT")
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }
}

val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable, so existing complements read NULL.
        database.execSQL("ALTER TABLE TicketComplementEntity ADD COLUMN venueCapacityName TEXT")

    }
}

val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable as well, so existing rows get NULL.
        database.execSQL("ALTER TABLE TicketComplementEntity ADD COLUMN venueCapacityId INTEGER")

    }
}
