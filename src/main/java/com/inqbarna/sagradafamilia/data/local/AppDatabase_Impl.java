/*
 * Keeps six SQLite tables: reservations, their tickets, each ticket's extras and complements, a
 * per-id `seenStops` text and a table of bare alarm ids. Deleting a reservation cascades through
 * tickets to their extras and complements. `createOpenHelper` gives Room a callback whose delegate
 * creates, drops, opens and validates this schema at version 10. Every open turns on foreign key
 * enforcement and starts the invalidation tracker, which watches the six tables listed in
 * `createInvalidationTracker`. Each DAO accessor lazily builds one shared implementation bound to
 * this database, and `clearAllTables` empties every table in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.inqbarna.sagradafamilia.data.local;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It supplies `AppDatabase`'s three DAO getters and the schema hooks that
 * Room's open and clear paths call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, set once by `reservationDAO`. It is volatile so a thread reading it outside the
  // lock sees a fully constructed object rather than a partly published one.
  private volatile ReservationDAO _reservationDAO;

  // Cached audio guide DAO, published the same way as `_reservationDAO` and set once by
  // `audioguideDAO`.
  private volatile AudioGuideDAO _audioGuideDAO;

  // Cached alarm DAO, set once by `alarmDAO` under the same locking scheme.
  private volatile AlarmDAO _alarmDAO;

  // Wires the schema delegate below into a `RoomOpenHelper` callback, then asks the configured
  // factory for the real helper. Every create, upgrade, open and validation of the file therefore
  // passes through this delegate.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 10 is the schema version this delegate describes. When the file on disk reports a different
    // version, `RoomOpenHelper` runs migrations or a destructive rebuild before `onOpen`.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and primary keys here must agree with `onValidateSchema`.
        // Otherwise a freshly created file would fail its own validation on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReservationEntity` (`currentTicketNumber` INTEGER NOT NULL, `email` TEXT NOT NULL, `eventStartDatetime` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `reservationId` INTEGER NOT NULL, `status` TEXT, `mapVersion` TEXT, PRIMARY KEY(`reservationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketEntity` (`barcode` TEXT NOT NULL, `buyerTypeId` INTEGER NOT NULL, `email` TEXT NOT NULL, `googleWalletToken` TEXT, `passbookUrl` TEXT, `reservationId` INTEGER NOT NULL, `status` TEXT NOT NULL, `ticketId` INTEGER NOT NULL, `validEndDatetime` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, `guidedVisitLanguage` TEXT, `fromShare` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `linked` INTEGER NOT NULL, PRIMARY KEY(`ticketId`), FOREIGN KEY(`reservationId`) REFERENCES `ReservationEntity`(`reservationId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Extras, like the complements in the next table, hang off a ticket. Deleting one
        // reservation therefore cascades two levels: first to its tickets, then to their extras
        // and complements.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketExtraEntity` (`validEndDatetime` INTEGER NOT NULL, `externalBarcode` TEXT, `extraId` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, `status` TEXT, `ticketExtraId` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, PRIMARY KEY(`ticketExtraId`), FOREIGN KEY(`ticketId`) REFERENCES `TicketEntity`(`ticketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketComplementEntity` (`status` TEXT NOT NULL, `ticketComplementId` INTEGER NOT NULL, `used` INTEGER, `venueId` INTEGER, `validEndDatetime` INTEGER NOT NULL, `validStartDatetime` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, `venueCapacityId` INTEGER, `venueCapacityName` TEXT, PRIMARY KEY(`ticketComplementId`), FOREIGN KEY(`ticketId`) REFERENCES `TicketEntity`(`ticketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // `seenStops` is a single NOT NULL text value per id, so an insert with a null value is
        // rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioGuideLocalInfo` (`id` INTEGER NOT NULL, `seenStops` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The id is both the only data and the primary key, so inserting an id that is already
        // present collides instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmIdEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table that `RoomOpenHelper` reads on later opens to check that the file
        // still holds this exact schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same as the first hash argument passed to `RoomOpenHelper` below. A
        // file storing a different value is treated as a schema mismatch. INSERT OR REPLACE keeps
        // one row if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c25bb9a92cb624530b465512e47ec63')");
      }

      // Discards all six tables when the stored schema cannot be migrated and a destructive
      // rebuild is allowed. `RoomOpenHelper` then calls `createAllTables` to rebuild them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ReservationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketExtraEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketComplementEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AudioGuideLocalInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AlarmIdEntity`");
        // Callbacks run after the drops, so they see the emptied file. `mCallbacks` is null when
        // none were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a brand-new file, after `createAllTables`. It only forwards the event to
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the base class holds the open handle before the tracker setup and
        // callbacks below use it.
        mDatabase = _db;
        // SQLite enforces foreign keys per connection and leaves them off by default. Without this
        // line, the CASCADE deletes declared above would never fire, and deleting a reservation
        // would leave orphan tickets.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection so later writes to the six tables
        // can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations touch the tables, so those
        // triggers cannot act on tables mid-migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what the file actually
      // contains, checking tables one at a time and stopping at the first mismatch. For example,
      // if `TicketEntity` on disk lacked `linked`, `ReservationEntity` would pass, and the result
      // would name `TicketEntity` with both descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsReservationEntity = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, SQL type, notNull, position in the primary key (0 means outside it),
        // default value and origin. Here `currentTicketNumber` is an INTEGER NOT NULL column
        // outside the key.
        _columnsReservationEntity.put("currentTicketNumber", new TableInfo.Column("currentTicketNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationEntity.put("eventStartDatetime", new TableInfo.Column("eventStartDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationEntity.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationEntity.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary key position 1 marks `reservationId` as the first and only key column, matching
        // `PRIMARY KEY(reservationId)` in `createAllTables`.
        _columnsReservationEntity.put("reservationId", new TableInfo.Column("reservationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches the nullable `status` column. Flipping either side alone makes
        // validation fail.
        _columnsReservationEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationEntity.put("mapVersion", new TableInfo.Column("mapVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `ReservationEntity` is a parent only, so it has no outgoing foreign keys and no indices
        // to compare.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReservationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReservationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReservationEntity = new TableInfo("ReservationEntity", _columnsReservationEntity, _foreignKeysReservationEntity, _indicesReservationEntity);
        // Reads the live columns, foreign keys and indices of the table from SQLite itself, so the
        // comparison reflects the file and not this code.
        final TableInfo _existingReservationEntity = TableInfo.read(_db, "ReservationEntity");
        // `equals` compares the whole description. One differing type, null flag, key position or
        // foreign key is enough to fail.
        if (!_infoReservationEntity.equals(_existingReservationEntity)) {
          // The message carries both descriptions, giving a maintainer the exact expected and
          // found shapes in the failure.
          return new RoomOpenHelper.ValidationResult(false, "ReservationEntity(com.inqbarna.sagradafamilia.data.models.local.ReservationEntity).\n"
                  + " Expected:\n" + _infoReservationEntity + "\n"
                  + " Found:\n" + _existingReservationEntity);
        }
        // The capacity 14 equals the number of `TicketEntity` columns put below.
        final HashMap<String, TableInfo.Column> _columnsTicketEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsTicketEntity.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("buyerTypeId", new TableInfo.Column("buyerTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("googleWalletToken", new TableInfo.Column("googleWalletToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("passbookUrl", new TableInfo.Column("passbookUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("reservationId", new TableInfo.Column("reservationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("validEndDatetime", new TableInfo.Column("validEndDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("validStartDatetime", new TableInfo.Column("validStartDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("guidedVisitLanguage", new TableInfo.Column("guidedVisitLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("fromShare", new TableInfo.Column("fromShare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("linked", new TableInfo.Column("linked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Argument order is referenced table, ON DELETE action, ON UPDATE action, local columns,
        // referenced columns. This mirrors the clause in the CREATE statement for `TicketEntity`.
        _foreignKeysTicketEntity.add(new TableInfo.ForeignKey("ReservationEntity", "CASCADE", "NO ACTION", Arrays.asList("reservationId"), Arrays.asList("reservationId")));
        final HashSet<TableInfo.Index> _indicesTicketEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketEntity = new TableInfo("TicketEntity", _columnsTicketEntity, _foreignKeysTicketEntity, _indicesTicketEntity);
        final TableInfo _existingTicketEntity = TableInfo.read(_db, "TicketEntity");
        if (!_infoTicketEntity.equals(_existingTicketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TicketEntity(com.inqbarna.sagradafamilia.data.models.local.TicketEntity).\n"
                  + " Expected:\n" + _infoTicketEntity + "\n"
                  + " Found:\n" + _existingTicketEntity);
        }
        // Same pattern for extras. Nullable here are `externalBarcode` and `status`;
        // `ticketExtraId` is the key.
        final HashMap<String, TableInfo.Column> _columnsTicketExtraEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsTicketExtraEntity.put("validEndDatetime", new TableInfo.Column("validEndDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketExtraEntity.put("externalBarcode", new TableInfo.Column("externalBarcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketExtraEntity.put("extraId", new TableInfo.Column("extraId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketExtraEntity.put("validStartDatetime", new TableInfo.Column("validStartDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketExtraEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketExtraEntity.put("ticketExtraId", new TableInfo.Column("ticketExtraId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketExtraEntity.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketExtraEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the CASCADE/NO ACTION clause on `ticketId` in the CREATE statement, or every
        // open would fail validation.
        _foreignKeysTicketExtraEntity.add(new TableInfo.ForeignKey("TicketEntity", "CASCADE", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("ticketId")));
        final HashSet<TableInfo.Index> _indicesTicketExtraEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketExtraEntity = new TableInfo("TicketExtraEntity", _columnsTicketExtraEntity, _foreignKeysTicketExtraEntity, _indicesTicketExtraEntity);
        final TableInfo _existingTicketExtraEntity = TableInfo.read(_db, "TicketExtraEntity");
        if (!_infoTicketExtraEntity.equals(_existingTicketExtraEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TicketExtraEntity(com.inqbarna.sagradafamilia.data.models.local.TicketExtraEntity).\n"
                  + " Expected:\n" + _infoTicketExtraEntity + "\n"
                  + " Found:\n" + _existingTicketExtraEntity);
        }
        // Complements allow nulls in `used`, `venueId` and both venue capacity columns. The rest
        // are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTicketComplementEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsTicketComplementEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("ticketComplementId", new TableInfo.Column("ticketComplementId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("used", new TableInfo.Column("used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("venueId", new TableInfo.Column("venueId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("validEndDatetime", new TableInfo.Column("validEndDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("validStartDatetime", new TableInfo.Column("validStartDatetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("venueCapacityId", new TableInfo.Column("venueCapacityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketComplementEntity.put("venueCapacityName", new TableInfo.Column("venueCapacityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketComplementEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTicketComplementEntity.add(new TableInfo.ForeignKey("TicketEntity", "CASCADE", "NO ACTION", Arrays.asList("ticketId"), Arrays.asList("ticketId")));
        final HashSet<TableInfo.Index> _indicesTicketComplementEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketComplementEntity = new TableInfo("TicketComplementEntity", _columnsTicketComplementEntity, _foreignKeysTicketComplementEntity, _indicesTicketComplementEntity);
        final TableInfo _existingTicketComplementEntity = TableInfo.read(_db, "TicketComplementEntity");
        if (!_infoTicketComplementEntity.equals(_existingTicketComplementEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TicketComplementEntity(com.inqbarna.sagradafamilia.data.models.local.TicketComplementEntity).\n"
                  + " Expected:\n" + _infoTicketComplementEntity + "\n"
                  + " Found:\n" + _existingTicketComplementEntity);
        }
        // `id` is the key (position 1), and `seenStops` must be non-null, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAudioGuideLocalInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsAudioGuideLocalInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioGuideLocalInfo.put("seenStops", new TableInfo.Column("seenStops", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioGuideLocalInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioGuideLocalInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioGuideLocalInfo = new TableInfo("AudioGuideLocalInfo", _columnsAudioGuideLocalInfo, _foreignKeysAudioGuideLocalInfo, _indicesAudioGuideLocalInfo);
        final TableInfo _existingAudioGuideLocalInfo = TableInfo.read(_db, "AudioGuideLocalInfo");
        if (!_infoAudioGuideLocalInfo.equals(_existingAudioGuideLocalInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioGuideLocalInfo(com.inqbarna.sagradafamilia.data.models.local.AudioGuideLocalInfo).\n"
                  + " Expected:\n" + _infoAudioGuideLocalInfo + "\n"
                  + " Found:\n" + _existingAudioGuideLocalInfo);
        }
        // A one-column table whose key is its only column.
        final HashMap<String, TableInfo.Column> _columnsAlarmIdEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsAlarmIdEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmIdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmIdEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmIdEntity = new TableInfo("AlarmIdEntity", _columnsAlarmIdEntity, _foreignKeysAlarmIdEntity, _indicesAlarmIdEntity);
        final TableInfo _existingAlarmIdEntity = TableInfo.read(_db, "AlarmIdEntity");
        if (!_infoAlarmIdEntity.equals(_existingAlarmIdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AlarmIdEntity(com.inqbarna.sagradafamilia.data.models.local.AlarmIdEntity).\n"
                  + " Expected:\n" + _infoAlarmIdEntity + "\n"
                  + " Found:\n" + _existingAlarmIdEntity);
        }
        // Reached only when all six tables matched, so the open continues to `onOpen`.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c25bb9a92cb624530b465512e47ec63", "89db20f7dead82a4e123c0cef50c5517");
    // The helper is built from the database name and context that Room was configured with. The
    // callback above drives schema work for that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the concrete SQLite helper is chosen by whoever
    // built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No shadow tables or views are declared, so both maps stay empty. Only writes to the six real
  // tables are tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered for any of these table names are notified when those tables change. A
    // table missing from this list would never trigger notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReservationEntity","TicketEntity","TicketExtraEntity","TicketComplementEntity","AudioGuideLocalInfo","AlarmIdEntity");
  }

  // Empties every table while keeping the schema. It refuses to run on the main thread because it
  // blocks on disk work.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign key checks can be deferred to commit time. Older devices switch
    // enforcement off entirely for the duration instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // Deferring lets parent rows go before their children without a mid-transaction violation.
      // At commit, all tables are empty, so no check fails.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // A reservation is deleted before its tickets. With cascades on, this also removes the
      // dependent rows, and the later DELETEs clear anything left.
      _db.execSQL("DELETE FROM `ReservationEntity`");
      _db.execSQL("DELETE FROM `TicketEntity`");
      _db.execSQL("DELETE FROM `TicketExtraEntity`");
      _db.execSQL("DELETE FROM `TicketComplementEntity`");
      _db.execSQL("DELETE FROM `AudioGuideLocalInfo`");
      _db.execSQL("DELETE FROM `AlarmIdEntity`");
      // Only marks the transaction for commit. If any DELETE throws, `endTransaction` in finally
      // rolls back every deletion.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, so the connection is never left
      // in a transaction from this method.
      super.endTransaction();
      // Restores enforcement on older devices even after a failure, so later writes are checked
      // again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces the write-ahead log into the main file so the deleted data leaves the log as well.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. This skips it when the call was nested in an outer
      // transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, letting the base
  // class check that all of them were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReservationDAO.class, ReservationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioGuideDAO.class, AudioGuideDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmDAO.class, AlarmDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty because no auto-migration specs are declared.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The list is empty, so schema changes rely on migrations supplied through the builder or on a
  // destructive rebuild.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ReservationDAO reservationDAO() {
    // Fast path without locking. If two threads arrive while the field is still null, both take
    // the lock in turn. The first creates the DAO, the second finds it set at the inner check and
    // returns the same instance.
    if (_reservationDAO != null) {
      return _reservationDAO;
    } else {
      synchronized(this) {
        // This second null check inside the lock keeps a thread that waited on the lock from
        // replacing the DAO already built by the first.
        if(_reservationDAO == null) {
          _reservationDAO = new ReservationDAO_Impl(this);
        }
        return _reservationDAO;
      }
    }
  }

  // Same double-checked creation as `reservationDAO`, yielding one shared `AudioGuideDAO_Impl` per
  // database.
  @Override
  public AudioGuideDAO audioguideDAO() {
    if (_audioGuideDAO != null) {
      return _audioGuideDAO;
    } else {
      synchronized(this) {
        if(_audioGuideDAO == null) {
          _audioGuideDAO = new AudioGuideDAO_Impl(this);
        }
        return _audioGuideDAO;
      }
    }
  }

  // Same double-checked creation, yielding one shared `AlarmDAO_Impl` per database.
  @Override
  public AlarmDAO alarmDAO() {
    if (_alarmDAO != null) {
      return _alarmDAO;
    } else {
      synchronized(this) {
        if(_alarmDAO == null) {
          _alarmDAO = new AlarmDAO_Impl(this);
        }
        return _alarmDAO;
      }
    }
  }
}
