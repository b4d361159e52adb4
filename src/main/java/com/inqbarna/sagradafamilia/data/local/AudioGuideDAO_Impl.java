/*
 * Stores and reads AudioGuideLocalInfo rows, each an integer id plus a seenStops list that a
 * Converters instance turns into one string column and back. Writes go through an insertion
 * adapter inside a transaction. Reads bind the id, run the query and map each cursor row back into
 * an AudioGuideLocalInfo. They do this either once, through suspending calls, or repeatedly,
 * through a Flow that Room re-runs when the table changes. addSeenStop runs the superclass logic
 * inside a database transaction.
 */
package com.inqbarna.sagradafamilia.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.inqbarna.sagradafamilia.data.models.local.AudioGuideLocalInfo;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AudioGuideDAO_Impl extends AudioGuideDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AudioGuideLocalInfo> __insertionAdapterOfAudioGuideLocalInfo;

  /**
   * One Converters instance serves the insertion adapter's bind and all three read paths;
   * getRequiredConverters returns an empty list, so nothing outside this class supplies it.
   */
  private final Converters __converters = new Converters();

  public AudioGuideDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioGuideLocalInfo = new EntityInsertionAdapter<AudioGuideLocalInfo>(__db) {
      @Override
      public String createQuery() {
        // If the new row clashes with an existing row's key, OR REPLACE deletes that row and
        // inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `AudioGuideLocalInfo` (`id`,`seenStops`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioGuideLocalInfo value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __converters.fromListOfStringsToInt(value.getSeenStops());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertLocalInfo(final AudioGuideLocalInfo audioGuideLocalInfo,
      final Continuation<? super Unit> continuation) {
    // The callable brackets the insert with begin and end transaction calls, so the row is
    // committed only if insert returns without throwing; otherwise endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioGuideLocalInfo.insert(audioGuideLocalInfo);
          // This must be reached before endTransaction runs in finally; if it is skipped, the
          // insert is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<AudioGuideLocalInfo> getSeenStops(final int id) {
    final String _sql = "SELECT * FROM AudioGuideLocalInfo WHERE id == ?";
    // The statement is reused by every re-run of the Flow, so it is released in finalize below
    // rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room re-runs the callable whenever the AudioGuideLocalInfo table is invalidated. Each write
    // to that table makes the Flow emit a fresh result, or null when no row has this id.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"AudioGuideLocalInfo"}, new Callable<AudioGuideLocalInfo>() {
      @Override
      public AudioGuideLocalInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Columns from SELECT * are looked up by name, and a missing column throws instead of
          // reading the wrong index.
          final int _cursorIndexOfSeenStops = CursorUtil.getColumnIndexOrThrow(_cursor, "seenStops");
          final AudioGuideLocalInfo _result;
          // Only the first matching row is read; an empty cursor yields null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenStops)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeenStops);
            }
            final List<Pair<Integer, ZonedDateTime>> _tmpSeenStops;
            _tmpSeenStops = __converters.toListOfInts(_tmp);
            _result = new AudioGuideLocalInfo(_tmpId,_tmpSeenStops);
          } else {
            _result = null;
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

  @Override
  public Object getAllSeenStops(final Continuation<? super List<AudioGuideLocalInfo>> continuation) {
    // Columns are aliased in a fixed order, which is why the loop reads id at index 0 and
    // seenStops at index 1 instead of looking indexes up by name.
    final String _sql = "SELECT `AudioGuideLocalInfo`.`id` AS `id`, `AudioGuideLocalInfo`.`seenStops` AS `seenStops` FROM AudioGuideLocalInfo ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioGuideLocalInfo>>() {
      @Override
      public List<AudioGuideLocalInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // The list is presized to the row count; with no rows the method returns an empty list,
          // not null.
          final List<AudioGuideLocalInfo> _result = new ArrayList<AudioGuideLocalInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioGuideLocalInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            final List<Pair<Integer, ZonedDateTime>> _tmpSeenStops;
            _tmpSeenStops = __converters.toListOfInts(_tmp);
            _item = new AudioGuideLocalInfo(_tmpId,_tmpSeenStops);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the read because this query runs once, unlike the Flow in
          // getSeenStops.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object addSeenStop(final int stopId, final int audioguideId,
      final Continuation<? super Unit> $completion) {
    // The read and the replace in AudioGuideDAO run inside one withTransaction, so a stop marked
    // seen meanwhile is not lost.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AudioGuideDAO_Impl.super.addSeenStop(stopId, audioguideId, __cont), $completion);
  }

  /**
   * One-shot suspending form of getSeenStops, with the same query and row mapping. It can be
   * cancelled through _cancellationSignal, and its statement is released after the single read.
   */
  @Override
  public Object getLocalInfo(final int id,
      final Continuation<? super AudioGuideLocalInfo> continuation) {
    final String _sql = "SELECT * FROM AudioGuideLocalInfo WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudioGuideLocalInfo>() {
      @Override
      public AudioGuideLocalInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSeenStops = CursorUtil.getColumnIndexOrThrow(_cursor, "seenStops");
          final AudioGuideLocalInfo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeenStops)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeenStops);
            }
            final List<Pair<Integer, ZonedDateTime>> _tmpSeenStops;
            _tmpSeenStops = __converters.toListOfInts(_tmp);
            _result = new AudioGuideLocalInfo(_tmpId,_tmpSeenStops);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because Converters is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
