/*
 * Stores reservations, their tickets, ticket extras and ticket complements in a Room SQLite
 * database and reads them back as nested groups. Writes go through insert-or-replace adapters or
 * reusable single-row update and delete statements, each run in its own transaction on Room's
 * coroutine executor. Point reads return one nullable Integer, while the list reads return Flows
 * that run their query again whenever any table they watch changes. Nested reads run the parent
 * query, collect parent keys into a LongSparseArray of empty lists, fill those lists with one
 * batched IN query per relation, then rewind the cursor and build each result from the filled map.
 * Date-times pass through Converters as longs, and MapVersion is written as its constant name.
 */
package com.inqbarna.sagradafamilia.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.inqbarna.sagradafamilia.data.models.local.ReservationEntity;
import com.inqbarna.sagradafamilia.data.models.local.ReservationWithTickets;
import com.inqbarna.sagradafamilia.data.models.local.TicketComplementEntity;
import com.inqbarna.sagradafamilia.data.models.local.TicketEntity;
import com.inqbarna.sagradafamilia.data.models.local.TicketExtraEntity;
import com.inqbarna.sagradafamilia.data.models.local.TicketsWithExtras;
import com.inqbarna.sagradafamilia.domain.models.MapVersion;
import com.inqbarna.sagradafamilia.domain.models.Reservation;
import com.inqbarna.sagradafamilia.domain.models.Ticket;
import com.inqbarna.sagradafamilia.domain.models.TicketComplement;
import com.inqbarna.sagradafamilia.domain.models.TicketExtra;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"})
public final class ReservationDAO_Impl extends ReservationDAO {
  // Database that every adapter, shared statement, query and transaction in this class runs
  // against; the constructor receives it.
  private final RoomDatabase __db;

  // Writes a Reservation as one ReservationEntity row. Because the SQL is INSERT OR REPLACE, a row
  // that clashes on a unique key is removed and the new values take its place, so inserting the
  // same reservation again overwrites it instead of failing.
  private final EntityInsertionAdapter<Reservation> __insertionAdapterOfReservationAsReservationEntity;

  // Writes a Ticket as one TicketEntity row with insert-or-replace, so a repeated insert
  // overwrites the earlier row.
  private final EntityInsertionAdapter<Ticket> __insertionAdapterOfTicketAsTicketEntity;

  // Writes a TicketExtra as one TicketExtraEntity row with insert-or-replace.
  private final EntityInsertionAdapter<TicketExtra> __insertionAdapterOfTicketExtraAsTicketExtraEntity;

  // Writes a TicketComplement as one TicketComplementEntity row with insert-or-replace.
  private final EntityInsertionAdapter<TicketComplement> __insertionAdapterOfTicketComplementAsTicketComplementEntity;

  // Reusable UPDATE statement for the shared and linked flags. Each use must pair acquire with
  // release, which happens in updateSharedStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSharedStatus;

  // Reusable DELETE of one ticket row by ticketId, acquired and released in deleteTicketById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketById;

  // Reusable DELETE of one reservation row by reservationId, acquired and released in
  // deleteReservationById. It touches only ReservationEntity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReservationById;

  // Date-time converter used by every bind and read below: instantToLong when writing and
  // longToInstant when reading.
  private final Converters __converters = new Converters();

  // Builds the four insertion adapters and three shared statements over the same database. In each
  // adapter, the order of the column list in createQuery fixes the placeholder positions that bind
  // fills, so a column added to one must be added to the other at the same position.
  public ReservationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservationAsReservationEntity = new EntityInsertionAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions: 1 currentTicketNumber, 2 email, 3 eventStartDatetime, 4
        // productId, 5 productName, 6 reservationId, 7 status, 8 mapVersion. They must stay in
        // step with the indexes in bind below.
        return "INSERT OR REPLACE INTO `ReservationEntity` (`currentTicketNumber`,`email`,`eventStartDatetime`,`productId`,`productName`,`reservationId`,`status`,`mapVersion`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reservation entity) {
        // Primitive columns are bound directly. Each nullable string gets an explicit null branch,
        // so a null value is stored as SQL NULL instead of being passed to bindString.
        statement.bindLong(1, entity.getCurrentTicketNumber());
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmail());
        }
        // The event start is bound without a null check and goes through the converter as a long;
        // reads turn it back with longToInstant.
        statement.bindLong(3, __converters.instantToLong(entity.getEventStartDatetime()));
        statement.bindLong(4, entity.getProductId());
        if (entity.getProductName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProductName());
        }
        statement.bindLong(6, entity.getReservationId());
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        // A null map version is stored as NULL. Any other value is stored as its constant name
        // through __MapVersion_enumToString, so renaming an enum constant changes what is written
        // from then on.
        if (entity.getMapVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, __MapVersion_enumToString(entity.getMapVersion()));
        }
      }
    };
    this.__insertionAdapterOfTicketAsTicketEntity = new EntityInsertionAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders in this order: barcode, buyerTypeId, email, googleWalletToken,
        // passbookUrl, reservationId, status, ticketId, validEndDatetime, validStartDatetime,
        // guidedVisitLanguage, fromShare, shared, linked. bind uses the same positions.
        return "INSERT OR REPLACE INTO `TicketEntity` (`barcode`,`buyerTypeId`,`email`,`googleWalletToken`,`passbookUrl`,`reservationId`,`status`,`ticketId`,`validEndDatetime`,`validStartDatetime`,`guidedVisitLanguage`,`fromShare`,`shared`,`linked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Ticket entity) {
        if (entity.getBarcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBarcode());
        }
        statement.bindLong(2, entity.getBuyerTypeId());
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getGoogleWalletToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGoogleWalletToken());
        }
        if (entity.getPassbookUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPassbookUrl());
        }
        statement.bindLong(6, entity.getReservationId());
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        statement.bindLong(8, entity.getTicketId());
        // Both validity bounds are stored as longs through the converter; position 9 is the end
        // and position 10 is the start, which matches the column order.
        statement.bindLong(9, __converters.instantToLong(entity.getValidEndDatetime()));
        statement.bindLong(10, __converters.instantToLong(entity.getValidStartDatetime()));
        if (entity.getGuidedVisitLanguage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getGuidedVisitLanguage());
        }
        // The three flags are stored as integers 1 or 0. The read paths treat any nonzero value as
        // true, so 1 becomes true and 0 becomes false.
        final int _tmp;
        _tmp = entity.getFromShare() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getShared() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getLinked() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
      }
    };
    this.__insertionAdapterOfTicketExtraAsTicketExtraEntity = new EntityInsertionAdapter<TicketExtra>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders. Position 1 is the validity end and position 4 the start, which
        // mirrors the column order in this SQL rather than the order in TicketEntity.
        return "INSERT OR REPLACE INTO `TicketExtraEntity` (`validEndDatetime`,`externalBarcode`,`extraId`,`validStartDatetime`,`status`,`ticketExtraId`,`ticketId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TicketExtra entity) {
        // Both date-times go through the converter. ticketId at position 7 links the extra to its
        // ticket, and the nested reads later group extras by that key.
        statement.bindLong(1, __converters.instantToLong(entity.getValidEndDatetime()));
        if (entity.getExternalBarcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExternalBarcode());
        }
        statement.bindLong(3, entity.getExtraId());
        statement.bindLong(4, __converters.instantToLong(entity.getValidStartDatetime()));
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        statement.bindLong(6, entity.getTicketExtraId());
        statement.bindLong(7, entity.getTicketId());
      }
    };
    this.__insertionAdapterOfTicketComplementAsTicketComplementEntity = new EntityInsertionAdapter<TicketComplement>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders. ticketId at position 7 links each complement to its ticket for the
        // nested reads.
        return "INSERT OR REPLACE INTO `TicketComplementEntity` (`status`,`ticketComplementId`,`used`,`venueId`,`validEndDatetime`,`validStartDatetime`,`ticketId`,`venueCapacityId`,`venueCapacityName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TicketComplement entity) {
        if (entity.getStatus() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStatus());
        }
        statement.bindLong(2, entity.getTicketComplementId());
        // used, venueId and venueCapacityId are nullable Integers. A null is stored as NULL, and
        // any other value is bound as a long.
        if (entity.getUsed() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUsed());
        }
        if (entity.getVenueId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getVenueId());
        }
        statement.bindLong(5, __converters.instantToLong(entity.getValidEndDatetime()));
        statement.bindLong(6, __converters.instantToLong(entity.getValidStartDatetime()));
        statement.bindLong(7, entity.getTicketId());
        if (entity.getVenueCapacityId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getVenueCapacityId());
        }
        if (entity.getVenueCapacityName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVenueCapacityName());
        }
      }
    };
    // Binds shared at position 1, linked at 2 and ticketId at 3. The WHERE clause matches at most
    // the rows with that ticketId, and no rows if none match.
    this.__preparedStmtOfUpdateSharedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TicketEntity SET shared = ?, linked = ? WHERE ticketId == ?";
        return _query;
      }
    };
    // Removes the TicketEntity rows with the given ticketId. Extras and complements rows are not
    // touched by this statement.
    this.__preparedStmtOfDeleteTicketById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TicketEntity WHERE ticketId = ?";
        return _query;
      }
    };
    // Removes the ReservationEntity rows with the given reservationId. Ticket rows are not touched
    // by this statement.
    this.__preparedStmtOfDeleteReservationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReservationEntity WHERE reservationId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction on Room's transaction executor and suspends the
  // caller until it finishes. If any row fails, setTransactionSuccessful is never reached, so
  // endTransaction rolls back every row of the list. An empty list commits an empty transaction.
  @Override
  public Object _insertReservations(final List<Reservation> reservations,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReservationAsReservationEntity.insert(reservations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and the failure path. It commits only after
          // setTransactionSuccessful ran and rolls back otherwise.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same all-or-nothing batch insert as _insertReservations, applied to TicketEntity through the
  // ticket adapter.
  @Override
  public Object _insertTicketList(final List<Ticket> tickets,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketAsTicketEntity.insert(tickets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All-or-nothing batch insert of TicketExtraEntity rows in one transaction.
  @Override
  public Object _insertTicketExtraList(final List<TicketExtra> ticketExtras,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketExtraAsTicketExtraEntity.insert(ticketExtras);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All-or-nothing batch insert of TicketComplementEntity rows in one transaction, through the
  // complement adapter.
  @Override
  public Object _insertTicketComplementList(final List<TicketComplement> ticketExtras,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketComplementAsTicketComplementEntity.insert(ticketExtras);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the inherited insertReservations body of ReservationDAO inside withTransaction. Every DAO
  // write that body makes then joins one transaction and commits or rolls back together.
  @Override
  public Object insertReservations(final Reservation reservation,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReservationDAO_Impl.super.insertReservations(reservation, __cont), $completion);
  }

  // Runs the inherited deleteTickets body inside withTransaction, so all the deletes it issues for
  // the id succeed or fail as a unit.
  @Override
  public Object deleteTickets(final int id,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReservationDAO_Impl.super.deleteTickets(id, __cont), $completion);
  }

  // Sets both flags of one ticket. Example: shared = true, linked = false, id = 42 binds 1, 0 and
  // 42 and updates the row whose ticketId is 42. An id with no row updates nothing and raises no
  // error.
  @Override
  public Object updateSharedStatus(final int id, final boolean shared, final boolean linked,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; the release in the finally block
        // returns it for reuse by later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSharedStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = shared ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = linked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        // Arguments are bound before the transaction opens. Only executeUpdateDelete runs inside
        // it, and it is committed once setTransactionSuccessful runs.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally block, so the statement is
          // given back even when the update throws.
          __preparedStmtOfUpdateSharedStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the ticket rows with this id in one transaction. A missing id affects zero rows and
  // returns normally.
  @Override
  public Object deleteTicketById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTicketById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the reservation rows with this id in one transaction. Tickets that refer to it are
  // left to whatever other code removes them.
  @Override
  public Object deleteReservationById(final int id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReservationById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReservationById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts the tickets of one reservation. An aggregate without GROUP BY always yields one row, so
  // a reservation with 3 tickets gives 3 and one with none gives 0. The null branches are reached
  // only if the cursor were empty or the value NULL.
  @Override
  public Object numberOfTicketsReservationHas(final int reservationId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT (*) FROM TicketEntity WHERE reservationId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservationId);
    // The query runs outside a transaction (false) and takes this cancellation signal, so
    // cancelling the calling coroutine can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled RoomSQLiteQuery is released together with the cursor after the single read.
          // This method does not reuse it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up which reservation a ticket belongs to. It reads only the first matching row: ticket 7
  // in reservation 3 gives 3, and a ticketId with no row gives null.
  @Override
  public Object findReservationByTicketId(final int idTicket,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT reservationId FROM TicketEntity WHERE ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTicket);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits every reservation with its tickets, and each ticket's extras and complements. The Flow
  // watches all four tables, so a change to any of them runs the whole callable again and emits a
  // fresh list.
  @Override
  public Flow<List<ReservationWithTickets>> getReservations() {
    // Aliasing each column fixes the cursor positions at 0 to 7, and the code below reads by those
    // positions. reservationId is position 5, which is the key that links tickets.
    final String _sql = "SELECT `ReservationEntity`.`currentTicketNumber` AS `currentTicketNumber`, `ReservationEntity`.`email` AS `email`, `ReservationEntity`.`eventStartDatetime` AS `eventStartDatetime`, `ReservationEntity`.`productId` AS `productId`, `ReservationEntity`.`productName` AS `productName`, `ReservationEntity`.`reservationId` AS `reservationId`, `ReservationEntity`.`status` AS `status`, `ReservationEntity`.`mapVersion` AS `mapVersion` FROM ReservationEntity";
    // Zero bind arguments. The query object is kept for every later run of the Flow and released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"TicketExtraEntity",
        "TicketComplementEntity","TicketEntity","ReservationEntity"}, new Callable<List<ReservationWithTickets>>() {
      @Override
      public List<ReservationWithTickets> call() throws Exception {
        // One transaction keeps the parent query and all the child queries reading one consistent
        // state, even when another write lands between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final LongSparseArray<ArrayList<TicketsWithExtras>> _collectionTicketsList = new LongSparseArray<ArrayList<TicketsWithExtras>>();
            // First pass: one empty list per distinct reservationId. Rows with the same key share
            // a single list, so the child fetch fills it once.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(5);
              ArrayList<TicketsWithExtras> _tmpRelation = _collectionTicketsList.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<TicketsWithExtras>();
                _collectionTicketsList.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row, so the second pass starts again at row 0 after the
            // child lists have been filled.
            _cursor.moveToPosition(-1);
            // Fills each reservation's list with its tickets, and through them their extras and
            // complements, before any result object is built.
            __fetchRelationshipTicketEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketsWithExtras(_collectionTicketsList);
            final List<ReservationWithTickets> _result = new ArrayList<ReservationWithTickets>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReservationEntity _tmpReservation;
              final boolean _tmp_isNullReservation;
              // When all eight columns are NULL the parent entity becomes null; otherwise it is
              // built. Primitive columns read with getInt, and a NULL there is read as 0.
              _tmp_isNullReservation = _cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7);
              if (_tmp_isNullReservation) {
                _tmpReservation = null;
              } else {
                final int _tmpCurrentTicketNumber;
                _tmpCurrentTicketNumber = _cursor.getInt(0);
                final String _tmpEmail;
                if (_cursor.isNull(1)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(1);
                }
                final ZonedDateTime _tmpEventStartDatetime;
                final long _tmp;
                _tmp = _cursor.getLong(2);
                _tmpEventStartDatetime = __converters.longToInstant(_tmp);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(3);
                final String _tmpProductName;
                if (_cursor.isNull(4)) {
                  _tmpProductName = null;
                } else {
                  _tmpProductName = _cursor.getString(4);
                }
                final int _tmpReservationId;
                _tmpReservationId = _cursor.getInt(5);
                final String _tmpStatus;
                if (_cursor.isNull(6)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(6);
                }
                final String _tmpMapVersion;
                if (_cursor.isNull(7)) {
                  _tmpMapVersion = null;
                } else {
                  _tmpMapVersion = _cursor.getString(7);
                }
                // The map version is kept as the raw stored string, because ReservationEntity
                // takes a String here, so no enum lookup happens on this read path.
                _tmpReservation = new ReservationEntity(_tmpCurrentTicketNumber,_tmpEmail,_tmpEventStartDatetime,_tmpProductId,_tmpProductName,_tmpReservationId,_tmpStatus,_tmpMapVersion);
              }
              final ArrayList<TicketsWithExtras> _tmpTicketsList;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(5);
              // Uses the list filled by the child fetch, or a new empty list if the key is
              // missing, so every item has a non-null ticket list.
              _tmpTicketsList = _collectionTicketsList.get(_tmpKey_1);
              final ArrayList<TicketsWithExtras> _tmpTicketsList_1;
              if (_tmpTicketsList == null) {
                _tmpTicketsList_1 = new ArrayList<TicketsWithExtras>();
              } else {
                _tmpTicketsList_1 = _tmpTicketsList;
              }
              final ReservationWithTickets _item;
              _item = new ReservationWithTickets(_tmpReservation,_tmpTicketsList_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query only when this callable is garbage collected, because the Flow
      // may run the same statement many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same nested read as getReservations but limited to rows whose reservationId equals refId, and
  // also watching all four tables. With SELECT * the positions are not fixed, so each column is
  // found by name, and getColumnIndexOrThrow throws if one is missing.
  @Override
  public Flow<List<ReservationWithTickets>> getTicketsForReservationID(final int refId) {
    final String _sql = "SELECT * FROM ReservationEntity WHERE reservationId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, refId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"TicketExtraEntity",
        "TicketComplementEntity","TicketEntity","ReservationEntity"}, new Callable<List<ReservationWithTickets>>() {
      @Override
      public List<ReservationWithTickets> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCurrentTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTicketNumber");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfEventStartDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDatetime");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mapVersion");
            // Keys come from the looked-up reservationId column instead of a fixed position.
            // Otherwise the two-pass build matches getReservations: collect keys, fetch children,
            // rewind, assemble.
            final LongSparseArray<ArrayList<TicketsWithExtras>> _collectionTicketsList = new LongSparseArray<ArrayList<TicketsWithExtras>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfReservationId);
              ArrayList<TicketsWithExtras> _tmpRelation = _collectionTicketsList.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<TicketsWithExtras>();
                _collectionTicketsList.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTicketEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketsWithExtras(_collectionTicketsList);
            final List<ReservationWithTickets> _result = new ArrayList<ReservationWithTickets>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReservationEntity _tmpReservation;
              final boolean _tmp_isNullReservation;
              // A parent row with every column NULL becomes a null entity, checked through the
              // resolved column indexes.
              _tmp_isNullReservation = _cursor.isNull(_cursorIndexOfCurrentTicketNumber) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEventStartDatetime) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfReservationId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMapVersion);
              if (_tmp_isNullReservation) {
                _tmpReservation = null;
              } else {
                final int _tmpCurrentTicketNumber;
                _tmpCurrentTicketNumber = _cursor.getInt(_cursorIndexOfCurrentTicketNumber);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final ZonedDateTime _tmpEventStartDatetime;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfEventStartDatetime);
                _tmpEventStartDatetime = __converters.longToInstant(_tmp);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                  _tmpProductName = null;
                } else {
                  _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                final int _tmpReservationId;
                _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpMapVersion;
                if (_cursor.isNull(_cursorIndexOfMapVersion)) {
                  _tmpMapVersion = null;
                } else {
                  _tmpMapVersion = _cursor.getString(_cursorIndexOfMapVersion);
                }
                _tmpReservation = new ReservationEntity(_tmpCurrentTicketNumber,_tmpEmail,_tmpEventStartDatetime,_tmpProductId,_tmpProductName,_tmpReservationId,_tmpStatus,_tmpMapVersion);
              }
              final ArrayList<TicketsWithExtras> _tmpTicketsList;
              final long _tmpKey_1;
              // The key is read again from the same column so the item gets the list the child
              // fetch filled, or a new empty list.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfReservationId);
              _tmpTicketsList = _collectionTicketsList.get(_tmpKey_1);
              final ArrayList<TicketsWithExtras> _tmpTicketsList_1;
              if (_tmpTicketsList == null) {
                _tmpTicketsList_1 = new ArrayList<TicketsWithExtras>();
              } else {
                _tmpTicketsList_1 = _tmpTicketsList;
              }
              final ReservationWithTickets _item;
              _item = new ReservationWithTickets(_tmpReservation,_tmpTicketsList_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every ticket with its extras and complements. The Flow watches only the three ticket
  // tables, so reservation changes alone do not trigger a new emission. The callable runs with
  // inTransaction false and opens no transaction of its own.
  @Override
  public Flow<List<TicketsWithExtras>> getTicketsFlow() {
    // Aliased columns fix positions 0 to 13. ticketId is position 7 and is the key for both child
    // relations.
    final String _sql = "SELECT `TicketEntity`.`barcode` AS `barcode`, `TicketEntity`.`buyerTypeId` AS `buyerTypeId`, `TicketEntity`.`email` AS `email`, `TicketEntity`.`googleWalletToken` AS `googleWalletToken`, `TicketEntity`.`passbookUrl` AS `passbookUrl`, `TicketEntity`.`reservationId` AS `reservationId`, `TicketEntity`.`status` AS `status`, `TicketEntity`.`ticketId` AS `ticketId`, `TicketEntity`.`validEndDatetime` AS `validEndDatetime`, `TicketEntity`.`validStartDatetime` AS `validStartDatetime`, `TicketEntity`.`guidedVisitLanguage` AS `guidedVisitLanguage`, `TicketEntity`.`fromShare` AS `fromShare`, `TicketEntity`.`shared` AS `shared`, `TicketEntity`.`linked` AS `linked` FROM TicketEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TicketExtraEntity",
        "TicketComplementEntity","TicketEntity"}, new Callable<List<TicketsWithExtras>>() {
      @Override
      public List<TicketsWithExtras> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Two maps keyed by ticketId, one for extras and one for complements. Each ticket key
          // gets an empty list in both maps during the first pass.
          final LongSparseArray<ArrayList<TicketExtraEntity>> _collectionExtraList = new LongSparseArray<ArrayList<TicketExtraEntity>>();
          final LongSparseArray<ArrayList<TicketComplementEntity>> _collectionComplementList = new LongSparseArray<ArrayList<TicketComplementEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(7);
            ArrayList<TicketExtraEntity> _tmpRelation = _collectionExtraList.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<TicketExtraEntity>();
              _collectionExtraList.put(_tmpKey, _tmpRelation);
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(7);
            ArrayList<TicketComplementEntity> _tmpRelation_1 = _collectionComplementList.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TicketComplementEntity>();
              _collectionComplementList.put(_tmpKey_1, _tmpRelation_1);
            }
          }
          // Rewinds so the assembly pass reads every ticket again from the first row.
          _cursor.moveToPosition(-1);
          // Each fetch runs one batched IN query per chunk of ticketIds and appends rows into the
          // matching lists in place.
          __fetchRelationshipTicketExtraEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketExtraEntity(_collectionExtraList);
          __fetchRelationshipTicketComplementEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketComplementEntity(_collectionComplementList);
          final List<TicketsWithExtras> _result = new ArrayList<TicketsWithExtras>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _tmpTicket;
            final boolean _tmp_isNullTicket;
            // A row with all fourteen columns NULL gives a null ticket; otherwise a TicketEntity
            // is built.
            _tmp_isNullTicket = _cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13);
            if (_tmp_isNullTicket) {
              _tmpTicket = null;
            } else {
              final String _tmpBarcode;
              if (_cursor.isNull(0)) {
                _tmpBarcode = null;
              } else {
                _tmpBarcode = _cursor.getString(0);
              }
              final int _tmpBuyerTypeId;
              _tmpBuyerTypeId = _cursor.getInt(1);
              final String _tmpEmail;
              if (_cursor.isNull(2)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(2);
              }
              final String _tmpGoogleWalletToken;
              if (_cursor.isNull(3)) {
                _tmpGoogleWalletToken = null;
              } else {
                _tmpGoogleWalletToken = _cursor.getString(3);
              }
              final String _tmpPassbookUrl;
              if (_cursor.isNull(4)) {
                _tmpPassbookUrl = null;
              } else {
                _tmpPassbookUrl = _cursor.getString(4);
              }
              final int _tmpReservationId;
              _tmpReservationId = _cursor.getInt(5);
              final String _tmpStatus;
              if (_cursor.isNull(6)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(6);
              }
              final int _tmpTicketId;
              _tmpTicketId = _cursor.getInt(7);
              final ZonedDateTime _tmpValidEndDatetime;
              final long _tmp;
              _tmp = _cursor.getLong(8);
              _tmpValidEndDatetime = __converters.longToInstant(_tmp);
              final ZonedDateTime _tmpValidStartDatetime;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(9);
              _tmpValidStartDatetime = __converters.longToInstant(_tmp_1);
              final String _tmpGuidedVisitLanguage;
              if (_cursor.isNull(10)) {
                _tmpGuidedVisitLanguage = null;
              } else {
                _tmpGuidedVisitLanguage = _cursor.getString(10);
              }
              final boolean _tmpFromShare;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(11);
              // The three flags are read back as integers, where any nonzero value means true;
              // this mirrors the 1/0 written by the ticket adapter.
              _tmpFromShare = _tmp_2 != 0;
              final boolean _tmpShared;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(12);
              _tmpShared = _tmp_3 != 0;
              final boolean _tmpLinked;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(13);
              _tmpLinked = _tmp_4 != 0;
              _tmpTicket = new TicketEntity(_tmpBarcode,_tmpBuyerTypeId,_tmpEmail,_tmpGoogleWalletToken,_tmpPassbookUrl,_tmpReservationId,_tmpStatus,_tmpTicketId,_tmpValidEndDatetime,_tmpValidStartDatetime,_tmpGuidedVisitLanguage,_tmpFromShare,_tmpShared,_tmpLinked);
            }
            final ArrayList<TicketExtraEntity> _tmpExtraList;
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(7);
            // Extras and complements are looked up by the same ticketId key. Either falls back to
            // a new empty list, so TicketsWithExtras never receives a null list.
            _tmpExtraList = _collectionExtraList.get(_tmpKey_2);
            final ArrayList<TicketExtraEntity> _tmpExtraList_1;
            if (_tmpExtraList == null) {
              _tmpExtraList_1 = new ArrayList<TicketExtraEntity>();
            } else {
              _tmpExtraList_1 = _tmpExtraList;
            }
            final ArrayList<TicketComplementEntity> _tmpComplementList;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(7);
            _tmpComplementList = _collectionComplementList.get(_tmpKey_3);
            final ArrayList<TicketComplementEntity> _tmpComplementList_1;
            if (_tmpComplementList == null) {
              _tmpComplementList_1 = new ArrayList<TicketComplementEntity>();
            } else {
              _tmpComplementList_1 = _tmpComplementList;
            }
            final TicketsWithExtras _item;
            _item = new TicketsWithExtras(_tmpTicket,_tmpExtraList_1,_tmpComplementList_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list. This class creates its own Converters instance in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns a MapVersion into the text stored in the mapVersion column. null gives null, each of the
  // five listed constants gives its own name, and any constant not listed throws
  // IllegalArgumentException.
  private String __MapVersion_enumToString(final MapVersion _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case V1: return "V1";
      case V2: return "V2";
      case V3: return "V3";
      case OpenDoorsMapCat: return "OpenDoorsMapCat";
      case OpenDoorsMap: return "OpenDoorsMap";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Fills the extras lists for a set of tickets. Map keys are ticketIds and values are the lists
  // to append to. Nothing is returned: results go into those lists in place. An empty map issues
  // no query.
  private void __fetchRelationshipTicketExtraEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketExtraEntity(
      final LongSparseArray<ArrayList<TicketExtraEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many arguments one statement may bind, so larger key sets are split.
    // Taking the limit as 999, 2100 keys go out as chunks of 999, 999 and 102. Each chunk is
    // handled by a recursive call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks that fit SQLite's bind-parameter limit
      LongSparseArray<ArrayList<TicketExtraEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<TicketExtraEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as the caller's map, so rows appended during a
        // chunk's query land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTicketExtraEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketExtraEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TicketExtraEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query is run.
      if (_tmpIndex > 0) {
        __fetchRelationshipTicketExtraEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketExtraEntity(_tmpInnerMap);
      }
      return;
    }
    // Builds one placeholder per key; for 3 ticketIds the clause ends in IN (?,?,?). No other
    // arguments come before them, so _argCount equals the key count.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `validEndDatetime`,`externalBarcode`,`extraId`,`validStartDatetime`,`status`,`ticketExtraId`,`ticketId` FROM `TicketExtraEntity` WHERE `ticketId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own order from position 1. The order does not matter to an IN
    // test.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is missing the method returns and the lists stay
      // empty; the cursor is still closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list order above, so a change to that column list must be
      // matched here.
      final int _cursorIndexOfValidEndDatetime = 0;
      final int _cursorIndexOfExternalBarcode = 1;
      final int _cursorIndexOfExtraId = 2;
      final int _cursorIndexOfValidStartDatetime = 3;
      final int _cursorIndexOfStatus = 4;
      final int _cursorIndexOfTicketExtraId = 5;
      final int _cursorIndexOfTicketId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose ticketId is not a key in this map are skipped. Rows sharing a ticketId are
        // appended to the same list in cursor order.
        final ArrayList<TicketExtraEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ZonedDateTime _tmpValidEndDatetime;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfValidEndDatetime);
          _tmpValidEndDatetime = __converters.longToInstant(_tmp);
          final String _tmpExternalBarcode;
          if (_cursor.isNull(_cursorIndexOfExternalBarcode)) {
            _tmpExternalBarcode = null;
          } else {
            _tmpExternalBarcode = _cursor.getString(_cursorIndexOfExternalBarcode);
          }
          final int _tmpExtraId;
          _tmpExtraId = _cursor.getInt(_cursorIndexOfExtraId);
          final ZonedDateTime _tmpValidStartDatetime;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfValidStartDatetime);
          _tmpValidStartDatetime = __converters.longToInstant(_tmp_1);
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final int _tmpTicketExtraId;
          _tmpTicketExtraId = _cursor.getInt(_cursorIndexOfTicketExtraId);
          final int _tmpTicketId;
          _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
          final TicketExtraEntity _item_1 = new TicketExtraEntity(_tmpValidEndDatetime,_tmpExternalBarcode,_tmpExtraId,_tmpValidStartDatetime,_tmpStatus,_tmpTicketExtraId,_tmpTicketId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the complement lists for a set of tickets keyed by ticketId, in place. It uses the same
  // empty-map return, chunking by the bind limit and single IN query as the extras fetch.
  private void __fetchRelationshipTicketComplementEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketComplementEntity(
      final LongSparseArray<ArrayList<TicketComplementEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks that fit SQLite's bind-parameter limit
      LongSparseArray<ArrayList<TicketComplementEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<TicketComplementEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Chunk maps share the caller's list objects, so complements appended during each chunk
        // reach the original lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTicketComplementEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketComplementEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TicketComplementEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTicketComplementEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketComplementEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nine columns, read below by fixed positions 0 to 8 in this order. ticketId at position 6 is
    // also found by name as the grouping key.
    _stringBuilder.append("SELECT `status`,`ticketComplementId`,`used`,`venueId`,`validEndDatetime`,`validStartDatetime`,`ticketId`,`venueCapacityId`,`venueCapacityName` FROM `TicketComplementEntity` WHERE `ticketId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If ticketId is not in the result, the method returns with every list left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStatus = 0;
      final int _cursorIndexOfTicketComplementId = 1;
      final int _cursorIndexOfUsed = 2;
      final int _cursorIndexOfVenueId = 3;
      final int _cursorIndexOfValidEndDatetime = 4;
      final int _cursorIndexOfValidStartDatetime = 5;
      final int _cursorIndexOfTicketId = 6;
      final int _cursorIndexOfVenueCapacityId = 7;
      final int _cursorIndexOfVenueCapacityName = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<TicketComplementEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final int _tmpTicketComplementId;
          _tmpTicketComplementId = _cursor.getInt(_cursorIndexOfTicketComplementId);
          final Integer _tmpUsed;
          // used, venueId and venueCapacityId keep NULL as a null Integer instead of 0, matching
          // the nullable bindings in the complement adapter.
          if (_cursor.isNull(_cursorIndexOfUsed)) {
            _tmpUsed = null;
          } else {
            _tmpUsed = _cursor.getInt(_cursorIndexOfUsed);
          }
          final Integer _tmpVenueId;
          if (_cursor.isNull(_cursorIndexOfVenueId)) {
            _tmpVenueId = null;
          } else {
            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          }
          final ZonedDateTime _tmpValidEndDatetime;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfValidEndDatetime);
          _tmpValidEndDatetime = __converters.longToInstant(_tmp);
          final ZonedDateTime _tmpValidStartDatetime;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfValidStartDatetime);
          _tmpValidStartDatetime = __converters.longToInstant(_tmp_1);
          final int _tmpTicketId;
          _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
          final Integer _tmpVenueCapacityId;
          if (_cursor.isNull(_cursorIndexOfVenueCapacityId)) {
            _tmpVenueCapacityId = null;
          } else {
            _tmpVenueCapacityId = _cursor.getInt(_cursorIndexOfVenueCapacityId);
          }
          final String _tmpVenueCapacityName;
          if (_cursor.isNull(_cursorIndexOfVenueCapacityName)) {
            _tmpVenueCapacityName = null;
          } else {
            _tmpVenueCapacityName = _cursor.getString(_cursorIndexOfVenueCapacityName);
          }
          final TicketComplementEntity _item_1 = new TicketComplementEntity(_tmpStatus,_tmpTicketComplementId,_tmpUsed,_tmpVenueId,_tmpValidEndDatetime,_tmpValidStartDatetime,_tmpTicketId,_tmpVenueCapacityId,_tmpVenueCapacityName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the ticket lists for a set of reservations keyed by reservationId. For each batch of
  // tickets it first loads their extras and complements, so one call builds all three levels with
  // one query per level per chunk. An empty map issues no query.
  private void __fetchRelationshipTicketEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketsWithExtras(
      final LongSparseArray<ArrayList<TicketsWithExtras>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunking works as in the other fetches. Each recursive chunk call runs its own extras and
    // complements fetch for the tickets that chunk returns.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks that fit SQLite's bind-parameter limit
      LongSparseArray<ArrayList<TicketsWithExtras>> _tmpInnerMap = new LongSparseArray<ArrayList<TicketsWithExtras>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTicketEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketsWithExtras(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TicketsWithExtras>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTicketEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketsWithExtras(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects tickets whose reservationId is among the keys. The fourteen columns are then read by
    // fixed positions 0 to 13 in this order.
    _stringBuilder.append("SELECT `barcode`,`buyerTypeId`,`email`,`googleWalletToken`,`passbookUrl`,`reservationId`,`status`,`ticketId`,`validEndDatetime`,`validStartDatetime`,`guidedVisitLanguage`,`fromShare`,`shared`,`linked` FROM `TicketEntity` WHERE `reservationId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The grouping key is reservationId, found by name. If it is missing the method returns and
      // every reservation's list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reservationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBarcode = 0;
      final int _cursorIndexOfBuyerTypeId = 1;
      final int _cursorIndexOfEmail = 2;
      final int _cursorIndexOfGoogleWalletToken = 3;
      final int _cursorIndexOfPassbookUrl = 4;
      final int _cursorIndexOfReservationId = 5;
      final int _cursorIndexOfStatus = 6;
      final int _cursorIndexOfTicketId = 7;
      final int _cursorIndexOfValidEndDatetime = 8;
      final int _cursorIndexOfValidStartDatetime = 9;
      final int _cursorIndexOfGuidedVisitLanguage = 10;
      final int _cursorIndexOfFromShare = 11;
      final int _cursorIndexOfShared = 12;
      final int _cursorIndexOfLinked = 13;
      // Maps local to this call, keyed by ticketId. They gather the ticket keys of this batch, so
      // the extras and complements fetched belong only to the tickets this query returned.
      final LongSparseArray<ArrayList<TicketExtraEntity>> _collectionExtraList = new LongSparseArray<ArrayList<TicketExtraEntity>>();
      final LongSparseArray<ArrayList<TicketComplementEntity>> _collectionComplementList = new LongSparseArray<ArrayList<TicketComplementEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfTicketId);
        ArrayList<TicketExtraEntity> _tmpRelation = _collectionExtraList.get(_tmpKey);
        if (_tmpRelation == null) {
          _tmpRelation = new ArrayList<TicketExtraEntity>();
          _collectionExtraList.put(_tmpKey, _tmpRelation);
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfTicketId);
        ArrayList<TicketComplementEntity> _tmpRelation_1 = _collectionComplementList.get(_tmpKey_1);
        if (_tmpRelation_1 == null) {
          _tmpRelation_1 = new ArrayList<TicketComplementEntity>();
          _collectionComplementList.put(_tmpKey_1, _tmpRelation_1);
        }
      }
      // Rewinds after the key-gathering pass, so the assembly pass below reads the same ticket
      // rows again from the first one.
      _cursor.moveToPosition(-1);
      // Both child lists are filled before any TicketsWithExtras is built, because each item takes
      // its lists straight from these maps.
      __fetchRelationshipTicketExtraEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketExtraEntity(_collectionExtraList);
      __fetchRelationshipTicketComplementEntityAscomInqbarnaSagradafamiliaDataModelsLocalTicketComplementEntity(_collectionComplementList);
      while (_cursor.moveToNext()) {
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // Finds the caller's list for this ticket's reservation. A row whose reservationId is not
        // a key is skipped.
        final ArrayList<TicketsWithExtras> _tmpRelation_2 = _map.get(_tmpKey_2);
        if (_tmpRelation_2 != null) {
          final TicketEntity _tmpTicket;
          final boolean _tmp_isNullTicket;
          // A ticket row with every column NULL gives a null TicketEntity; otherwise each nullable
          // string keeps NULL and each flag becomes true when nonzero.
          _tmp_isNullTicket = _cursor.isNull(_cursorIndexOfBarcode) && _cursor.isNull(_cursorIndexOfBuyerTypeId) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfGoogleWalletToken) && _cursor.isNull(_cursorIndexOfPassbookUrl) && _cursor.isNull(_cursorIndexOfReservationId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfValidEndDatetime) && _cursor.isNull(_cursorIndexOfValidStartDatetime) && _cursor.isNull(_cursorIndexOfGuidedVisitLanguage) && _cursor.isNull(_cursorIndexOfFromShare) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLinked);
          if (_tmp_isNullTicket) {
            _tmpTicket = null;
          } else {
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final int _tmpBuyerTypeId;
            _tmpBuyerTypeId = _cursor.getInt(_cursorIndexOfBuyerTypeId);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpGoogleWalletToken;
            if (_cursor.isNull(_cursorIndexOfGoogleWalletToken)) {
              _tmpGoogleWalletToken = null;
            } else {
              _tmpGoogleWalletToken = _cursor.getString(_cursorIndexOfGoogleWalletToken);
            }
            final String _tmpPassbookUrl;
            if (_cursor.isNull(_cursorIndexOfPassbookUrl)) {
              _tmpPassbookUrl = null;
            } else {
              _tmpPassbookUrl = _cursor.getString(_cursorIndexOfPassbookUrl);
            }
            final int _tmpReservationId;
            _tmpReservationId = _cursor.getInt(_cursorIndexOfReservationId);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpTicketId;
            _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
            final ZonedDateTime _tmpValidEndDatetime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfValidEndDatetime);
            _tmpValidEndDatetime = __converters.longToInstant(_tmp);
            final ZonedDateTime _tmpValidStartDatetime;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfValidStartDatetime);
            _tmpValidStartDatetime = __converters.longToInstant(_tmp_1);
            final String _tmpGuidedVisitLanguage;
            if (_cursor.isNull(_cursorIndexOfGuidedVisitLanguage)) {
              _tmpGuidedVisitLanguage = null;
            } else {
              _tmpGuidedVisitLanguage = _cursor.getString(_cursorIndexOfGuidedVisitLanguage);
            }
            final boolean _tmpFromShare;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFromShare);
            _tmpFromShare = _tmp_2 != 0;
            final boolean _tmpShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_3 != 0;
            final boolean _tmpLinked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLinked);
            _tmpLinked = _tmp_4 != 0;
            _tmpTicket = new TicketEntity(_tmpBarcode,_tmpBuyerTypeId,_tmpEmail,_tmpGoogleWalletToken,_tmpPassbookUrl,_tmpReservationId,_tmpStatus,_tmpTicketId,_tmpValidEndDatetime,_tmpValidStartDatetime,_tmpGuidedVisitLanguage,_tmpFromShare,_tmpShared,_tmpLinked);
          }
          final ArrayList<TicketExtraEntity> _tmpExtraList;
          final long _tmpKey_3;
          // Extras and complements are looked up by this ticket's ticketId, with a new empty list
          // when a ticket has none.
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfTicketId);
          _tmpExtraList = _collectionExtraList.get(_tmpKey_3);
          final ArrayList<TicketExtraEntity> _tmpExtraList_1;
          if (_tmpExtraList == null) {
            _tmpExtraList_1 = new ArrayList<TicketExtraEntity>();
          } else {
            _tmpExtraList_1 = _tmpExtraList;
          }
          final ArrayList<TicketComplementEntity> _tmpComplementList;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfTicketId);
          _tmpComplementList = _collectionComplementList.get(_tmpKey_4);
          final ArrayList<TicketComplementEntity> _tmpComplementList_1;
          if (_tmpComplementList == null) {
            _tmpComplementList_1 = new ArrayList<TicketComplementEntity>();
          } else {
            _tmpComplementList_1 = _tmpComplementList;
          }
          final TicketsWithExtras _item_1;
          _item_1 = new TicketsWithExtras(_tmpTicket,_tmpExtraList_1,_tmpComplementList_1);
          // Appends the assembled ticket to the reservation's list in cursor order. The parent
          // reads later hand that same list to ReservationWithTickets.
          _tmpRelation_2.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
