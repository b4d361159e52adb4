/*
 * Stores and reads integer alarm ids in Room's AlarmIdEntity table. Every operation is a suspend
 * call run through CoroutinesRoom or withTransaction. The write methods open their own
 * transaction, and getAndDelete runs the inherited AlarmDAO logic inside one. The insert adapter
 * and the delete statement are built once in the constructor and reused.
 */
package com.inqbarna.sagradafamilia.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.inqbarna.sagradafamilia.data.models.local.AlarmIdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDAO_Impl extends AlarmDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmIdEntity> __insertionAdapterOfAlarmIdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIds;

  public AlarmDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmIdEntity = new EntityInsertionAdapter<AlarmIdEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint throws. insertAllAlarmsIds then
        // never marks its transaction successful, so ids already inserted from the same list are
        // rolled back.
        return "INSERT OR ABORT INTO `AlarmIdEntity` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmIdEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // A single reusable statement clears the whole table; deleteIds hands it out with acquire and
    // returns it with release.
    this.__preparedStmtOfDeleteIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AlarmIdEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllAlarmsIds(final List<AlarmIdEntity> ids,
      final Continuation<? super Unit> continuation) {
    // Passing true marks the work as transactional. The explicit begin, setTransactionSuccessful
    // and end sequence commits the whole list together, and an empty list commits with nothing
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlarmIdEntity.insert(ids);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAndDelete(final Continuation<? super List<Integer>> continuation) {
    // Runs the base implementation inside a single database transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<Integer>>, Object>() {
      @Override
      public java.lang.Object invoke(
          Continuation<? super List<Integer>> __cont) {
        // AlarmDAO_Impl.super is needed because a plain super inside this anonymous class would
        // name the anonymous class's own superclass, not AlarmDAO.
        return AlarmDAO_Impl.super.getAndDelete(__cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteIds(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIds.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction and inside finally, so it goes back for
          // reuse even when the delete throws.
          __preparedStmtOfDeleteIds.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllIds(final Continuation<? super List<AlarmIdEntity>> continuation) {
    final String _sql = "SELECT `AlarmIdEntity`.`id` AS `id` FROM AlarmIdEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened. The cancellation signal lets a cancelled coroutine
    // interrupt the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AlarmIdEntity>>() {
      @Override
      public List<AlarmIdEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // The list is sized from the row count, and column 0 is the only selected column. For
          // rows 3 and 7 the result holds AlarmIdEntity(3) and AlarmIdEntity(7) in cursor order,
          // which the query leaves unspecified. An empty table yields an empty list.
          final List<AlarmIdEntity> _result = new ArrayList<AlarmIdEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlarmIdEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            _item = new AlarmIdEntity(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This DAO uses no type converters, so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
