/*
 * Maps TaskModel objects to and from rows of the TaskModel table through Room, implementing
 * DaoVideoTask. The constructor builds one insert adapter, one delete-by-videoid adapter, one
 * full-row update adapter and two reusable DELETE statements, all tied to the same RoomDatabase.
 * Every write method wraps its statement in a transaction on that database, so a failure rolls the
 * change back. Read methods run a SELECT, find each column index by name and copy each cursor row
 * into a new TaskModel, turning the stored command string back into a list through ItemConverters
 * and the stored selected integer back into a boolean. The two LiveData queries run that same
 * mapping again whenever the table is reported changed.
 */
package lorlario.videojoiner.Database.Dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import lorlario.videojoiner.Database.TypeConverter.ItemConverters;
import lorlario.videojoiner.model.TaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared without type arguments, so calls such as insert(taskModels) on
 * them are unchecked; the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class DaoVideoTask_Impl implements DaoVideoTask {
  /**
   * Every adapter and shared statement below is bound to this database, each write method opens
   * its transaction on it, and each read runs through its query method and invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Shared by all three insert methods, which differ only in whether they pass an array, a list or
   * one entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskModel;

  /**
   * Matches rows only by videoid, so the other fields of the TaskModel passed to deleteRecord are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskModel;

  /**
   * Writes every column of the passed TaskModel over the row that has the same videoid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskModel;

  /**
   * Deletes by key_id rather than videoid; only deleteRecord(String) uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  /**
   * Statement with no WHERE clause; only nukeTable uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Builds the adapters and statements but runs no SQL; each one only supplies its SQL text
   * through createQuery and binds values when a method of this class uses it.
   */
  public DaoVideoTask_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskModel = new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order that bind follows, from videoid at 1 to
        // imagePath at 17. nullif(?, 0) binds a videoid of 0 as NULL instead of 0, while a videoid
        // of 7, for example, is inserted as 7. OR ABORT makes a constraint conflict such as a
        // duplicate key throw and undo the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `TaskModel`(`videoid`,`notificationId`,`key_id`,`command`,`progress`,`title`,`duration`,`VideoSourcePath`,`VideoDestinationPath`,`type`,`commandString`,`subcommandString`,`subVideoSourcePathSub`,`totalDuration`,`status`,`selected`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        stmt.bindLong(1, value.videoid);
        stmt.bindLong(2, value.notificationId);
        if (value.key_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key_id);
        }
        final String _tmp;
        // The command list is stored as one string built by ItemConverters; when the converter
        // returns null, the column receives NULL.
        _tmp = ItemConverters.convertListToString(value.command);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.progress);
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.duration == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.duration);
        }
        if (value.VideoSourcePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.VideoSourcePath);
        }
        if (value.VideoDestinationPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.VideoDestinationPath);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        if (value.commandString == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.commandString);
        }
        if (value.subcommandString == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.subcommandString);
        }
        if (value.subVideoSourcePathSub == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.subVideoSourcePathSub);
        }
        stmt.bindLong(14, value.totalDuration);
        stmt.bindLong(15, value.status);
        final int _tmp_1;
        // selected is stored as 1 for true and 0 for false; every reader in this class turns any
        // non-zero value back into true.
        _tmp_1 = value.selected ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.imagePath == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.imagePath);
        }
      }
    };
    this.__deletionAdapterOfTaskModel = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is bound, so deleting a TaskModel whose videoid matches no row
        // changes nothing.
        return "DELETE FROM `TaskModel` WHERE `videoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        stmt.bindLong(1, value.videoid);
      }
    };
    this.__updateAdapterOfTaskModel = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // All 17 columns are set, including videoid itself, and the WHERE clause takes the same
        // videoid as parameter 18, so the key stays the same. An entity whose videoid matches no
        // row updates nothing, and OR ABORT throws on a constraint conflict.
        return "UPDATE OR ABORT `TaskModel` SET `videoid` = ?,`notificationId` = ?,`key_id` = ?,`command` = ?,`progress` = ?,`title` = ?,`duration` = ?,`VideoSourcePath` = ?,`VideoDestinationPath` = ?,`type` = ?,`commandString` = ?,`subcommandString` = ?,`subVideoSourcePathSub` = ?,`totalDuration` = ?,`status` = ?,`selected` = ?,`imagePath` = ? WHERE `videoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        // Parameters 1 to 17 mirror the insert binding exactly; both bind methods and both column
        // lists must be changed together when a column is added.
        stmt.bindLong(1, value.videoid);
        stmt.bindLong(2, value.notificationId);
        if (value.key_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key_id);
        }
        final String _tmp;
        _tmp = ItemConverters.convertListToString(value.command);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.progress);
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.duration == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.duration);
        }
        if (value.VideoSourcePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.VideoSourcePath);
        }
        if (value.VideoDestinationPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.VideoDestinationPath);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        if (value.commandString == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.commandString);
        }
        if (value.subcommandString == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.subcommandString);
        }
        if (value.subVideoSourcePathSub == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.subVideoSourcePathSub);
        }
        stmt.bindLong(14, value.totalDuration);
        stmt.bindLong(15, value.status);
        final int _tmp_1;
        _tmp_1 = value.selected ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.imagePath == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.imagePath);
        }
        // Parameter 18 feeds the WHERE clause; it is the same value as parameter 1, so the row is
        // found by the entity's current videoid.
        stmt.bindLong(18, value.videoid);
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL bound here matches no row, because an equality comparison with NULL is never true
        // in SQL.
        final String _query = "DELETE FROM TaskModel WHERE key_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed in one statement.
        final String _query = "DELETE FROM TaskModel";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleRecord(TaskModel... taskModels) {
    // The transaction makes the whole vararg batch all-or-nothing: if the third of five entities
    // hits the OR ABORT conflict, the exception skips setTransactionSuccessful, and endTransaction
    // rolls back the first two as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskModel.insert(taskModels);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path and commits only if setTransactionSuccessful was reached; otherwise the
      // inserts are discarded.
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleListRecord(List<TaskModel> taskModels) {
    // Same all-or-nothing batch as the array version, taking its entities from a List instead.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskModel.insert(taskModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOnlySingleRecord(TaskModel taskModel) {
    // Even a single insert gets its own transaction, so a failed insert leaves nothing behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskModel.insert(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(TaskModel taskModel) {
    __db.beginTransaction();
    try {
      // Binds this entity's videoid and runs the DELETE inside the transaction.
      __deletionAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(TaskModel taskModel) {
    __db.beginTransaction();
    try {
      // Runs the full-row UPDATE for this entity; an exception from OR ABORT skips the commit and
      // rolls back.
      __updateAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(String id) {
    // The shared statement is acquired before the transaction and handed back in the finally block
    // after the transaction ends, so it is returned even when the delete throws and can be given
    // out again to the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, which key_id = ? never matches, so deleteRecord(null) removes
      // nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
    // Same acquire, execute, release order as deleteRecord(String), with no parameter to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TaskModel>> fetchAllDataLive() {
    // The query object is acquired once here but released only in finalize below, because compute
    // may run it many times over the life of the returned LiveData.
    final String _sql = "SELECT * FROM TaskModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TaskModel>>() {
      // Created lazily on the first compute, so no tracker registration happens until the LiveData
      // is first computed.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TaskModel> compute() {
        if (_observer == null) {
          // Watches the TaskModel table; a write that touches it, including the insert, update and
          // delete methods above, calls invalidate, which makes compute run again and publish a
          // fresh list.
          _observer = new InvalidationTracker.Observer("TaskModel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Added as a weak observer, so the tracker itself does not keep this LiveData alive; the
          // _observer field keeps the observer reachable for as long as this object is.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound query on every recomputation, which is why the statement cannot be
        // released after use.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name rather than assumed from SELECT *, so the
          // mapping does not depend on column order; a missing column makes getColumnIndexOrThrow
          // throw IllegalArgumentException.
          final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
          final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
          final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
          final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
          final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
          final int _cursorIndexOfSubcommandString = _cursor.getColumnIndexOrThrow("subcommandString");
          final int _cursorIndexOfSubVideoSourcePathSub = _cursor.getColumnIndexOrThrow("subVideoSourcePathSub");
          final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            _item.videoid = _cursor.getInt(_cursorIndexOfVideoid);
            _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            _item.key_id = _cursor.getString(_cursorIndexOfKeyId);
            // Turns the string written at insert time back into the command list through
            // ItemConverters.
            _item.command = ItemConverters.convertStringToList(_cursor.getString(_cursorIndexOfCommand));
            _item.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.duration = _cursor.getString(_cursorIndexOfDuration);
            _item.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
            _item.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.commandString = _cursor.getString(_cursorIndexOfCommandString);
            _item.subcommandString = _cursor.getString(_cursorIndexOfSubcommandString);
            _item.subVideoSourcePathSub = _cursor.getString(_cursorIndexOfSubVideoSourcePathSub);
            // totalDuration is read as a long, while the other numeric columns are read as int.
            _item.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // Any non-zero stored value counts as selected, not only 1.
            _item.selected = _tmp != 0;
            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws; the statement stays open for later
          // recomputations.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object only when this LiveData object is finalized, since compute may
        // still need it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<TaskModel>> fetchCurrentTaskLive(int status) {
    final String _sql = "SELECT * FROM TaskModel WHERE status =?";
    // status is bound once, when the method is called, so each returned LiveData stays tied to
    // that value; watching a different status needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    return new ComputableLiveData<List<TaskModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TaskModel> compute() {
        // Same lazy registration as in fetchAllDataLive; changes anywhere in TaskModel trigger a
        // recompute, even to rows with another status.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TaskModel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
          final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
          final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
          final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
          final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
          final int _cursorIndexOfSubcommandString = _cursor.getColumnIndexOrThrow("subcommandString");
          final int _cursorIndexOfSubVideoSourcePathSub = _cursor.getColumnIndexOrThrow("subVideoSourcePathSub");
          final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          // Only rows whose status equals the bound value reach this list; no match gives an empty
          // list.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            _item.videoid = _cursor.getInt(_cursorIndexOfVideoid);
            _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            _item.key_id = _cursor.getString(_cursorIndexOfKeyId);
            _item.command = ItemConverters.convertStringToList(_cursor.getString(_cursorIndexOfCommand));
            _item.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.duration = _cursor.getString(_cursorIndexOfDuration);
            _item.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
            _item.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.commandString = _cursor.getString(_cursorIndexOfCommandString);
            _item.subcommandString = _cursor.getString(_cursorIndexOfSubcommandString);
            _item.subVideoSourcePathSub = _cursor.getString(_cursorIndexOfSubVideoSourcePathSub);
            _item.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here, not after the query, for the same reuse reason as in fetchAllDataLive.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<TaskModel> fetchCurrentTask(int status) {
    final String _sql = "SELECT * FROM TaskModel WHERE status =?";
    // Unlike the LiveData version, this query runs at once on the caller's thread and returns a
    // snapshot that does not follow later changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
      final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
      final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
      final int _cursorIndexOfSubcommandString = _cursor.getColumnIndexOrThrow("subcommandString");
      final int _cursorIndexOfSubVideoSourcePathSub = _cursor.getColumnIndexOrThrow("subVideoSourcePathSub");
      final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      // An empty list, not null, is returned when no row has the given status.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        _item.videoid = _cursor.getInt(_cursorIndexOfVideoid);
        _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.key_id = _cursor.getString(_cursorIndexOfKeyId);
        _item.command = ItemConverters.convertStringToList(_cursor.getString(_cursorIndexOfCommand));
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
        _item.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.commandString = _cursor.getString(_cursorIndexOfCommandString);
        _item.subcommandString = _cursor.getString(_cursorIndexOfSubcommandString);
        _item.subVideoSourcePathSub = _cursor.getString(_cursorIndexOfSubVideoSourcePathSub);
        _item.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Nothing reuses this query object, so it is released right after the cursor is closed,
      // unlike in the LiveData queries.
      _statement.release();
    }
  }

  @Override
  public List<TaskModel> fetchAllData() {
    // A one-time read of every row, using the same column mapping as fetchAllDataLive.
    final String _sql = "SELECT * FROM TaskModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
      final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
      final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
      final int _cursorIndexOfSubcommandString = _cursor.getColumnIndexOrThrow("subcommandString");
      final int _cursorIndexOfSubVideoSourcePathSub = _cursor.getColumnIndexOrThrow("subVideoSourcePathSub");
      final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        _item.videoid = _cursor.getInt(_cursorIndexOfVideoid);
        _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.key_id = _cursor.getString(_cursorIndexOfKeyId);
        _item.command = ItemConverters.convertStringToList(_cursor.getString(_cursorIndexOfCommand));
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
        _item.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.commandString = _cursor.getString(_cursorIndexOfCommandString);
        _item.subcommandString = _cursor.getString(_cursorIndexOfSubcommandString);
        _item.subVideoSourcePathSub = _cursor.getString(_cursorIndexOfSubVideoSourcePathSub);
        _item.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released together with the cursor in finally, so an exception during mapping still frees
      // both.
      _statement.release();
    }
  }

  @Override
  public TaskModel getSingleRecord(String key_id) {
    final String _sql = "SELECT * FROM TaskModel WHERE key_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which key_id = ? never matches, so getSingleRecord(null) returns
    // null.
    if (key_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVideoid = _cursor.getColumnIndexOrThrow("videoid");
      final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfCommand = _cursor.getColumnIndexOrThrow("command");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSourcePath = _cursor.getColumnIndexOrThrow("VideoSourcePath");
      final int _cursorIndexOfVideoDestinationPath = _cursor.getColumnIndexOrThrow("VideoDestinationPath");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommandString = _cursor.getColumnIndexOrThrow("commandString");
      final int _cursorIndexOfSubcommandString = _cursor.getColumnIndexOrThrow("subcommandString");
      final int _cursorIndexOfSubVideoSourcePathSub = _cursor.getColumnIndexOrThrow("subVideoSourcePathSub");
      final int _cursorIndexOfTotalDuration = _cursor.getColumnIndexOrThrow("totalDuration");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final TaskModel _result;
      // Only the first matching row is read; if several rows share a key_id, the rest are ignored,
      // and with no ORDER BY the query does not fix which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new TaskModel();
        _result.videoid = _cursor.getInt(_cursorIndexOfVideoid);
        _result.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _result.key_id = _cursor.getString(_cursorIndexOfKeyId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCommand);
        // Same list conversion as in the list queries, through an extra local variable.
        _result.command = ItemConverters.convertStringToList(_tmp);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.duration = _cursor.getString(_cursorIndexOfDuration);
        _result.VideoSourcePath = _cursor.getString(_cursorIndexOfVideoSourcePath);
        _result.VideoDestinationPath = _cursor.getString(_cursorIndexOfVideoDestinationPath);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.commandString = _cursor.getString(_cursorIndexOfCommandString);
        _result.subcommandString = _cursor.getString(_cursorIndexOfSubcommandString);
        _result.subVideoSourcePathSub = _cursor.getString(_cursorIndexOfSubVideoSourcePathSub);
        _result.totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp_1 != 0;
        _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Freed on every path, including when the row has no match.
      _statement.release();
    }
  }
}
